/*
 * Builds the request bodies for the worker app's server calls and passes each one to the
 * OKHttpUtils singleton, together with a path and an Action tag that identifies the reply. Most
 * methods fill a JSONObject from their arguments, leave out optional values that
 * StringUtil.isEmpty rejects, and POST its string form. A few send a GET with a query string,
 * upload a file, or post a raw string. Many bodies read values from the session held by
 * LasDApplication, such as the technician id, tId, userid, SID and chat token, so those keys must
 * be set before the calls run. Some methods are static and some are instance methods, which
 * callers reach through getInstance().
 */
package com.bridara.worker.http;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.bean.LockInfoBean;
import com.bridara.worker.bean.LvMalfunctionAvailableMaterialsBean;
import com.bridara.worker.bean.WindowInfoBean;
import com.bridara.worker.module.my.ui.shopcart.bean.GoodsBean;
import com.bridara.worker.module.my.ui.shopcart.cartlib.bean.ICartItem;
import com.bridara.worker.util.DateUtil;
import com.bridara.worker.util.NameUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.SystemUtil;
import com.bridara.worker.util.Tool;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求工具
 */

public class HttpRequestUtils {
    /**
     * Lazily created single instance. It is volatile so that a thread passing the unsynchronized
     * check in getInstance sees a fully constructed object once another thread has assigned it.
     */
    private static volatile HttpRequestUtils mInstance;
    private static int fetchSize = 20;//默认每页的大小

    /**
     * Double-checked locking. The outer check keeps later calls free of the lock. The inner check,
     * made while holding the class lock, stops two threads that both saw null from each creating
     * an instance. Only the non-static request methods need this instance; the static ones are
     * called on the class.
     */
    public static HttpRequestUtils getInstance() {
        if (mInstance == null) {
            synchronized (HttpRequestUtils.class) {
                if (mInstance == null) {
                    mInstance = new HttpRequestUtils();
                }
            }
        }
        return mInstance;
    }


    /**
     * 发送验证码
     * @param phoStr  号码
     */
    public static void SendYzm(Context context, String phoStr, String type, final Action action) {
        // The phone number is appended to the path, and the type string itself is the whole POST
        // body, not wrapped in a JSON object.
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/msg/producer/sendCode/" + phoStr, type, action);
    }

    /**
     * 登录发送短信验证码
     *
     * @param phoStr 手机号
     */
    public static void SendYzm1(Context context, String phoStr, String type, Action action) {
        // Same shape as SendYzm with a different path: the number goes in the path and the raw
        // type string is the body.
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/msg/producer/sendSMSCode/" + phoStr, type, action);
    }

    /**
     * 查询提现账号
     *
     * @param accountType 银行卡类型
     */
    public static void selectpayaccountinfo(Context context, String accountType, Action action) {
        JSONObject jsonObject = new JSONObject();

        try {
            // bankType is added only when accountType is non-empty, so an empty or null argument
            // posts the body {}.
            if (!StringUtil.isEmpty(accountType)) {
                jsonObject.put("bankType", accountType);
            }
        } catch (JSONException e) {
            // Here and in every method below, a JSONException is only printed. The request is
            // still sent with whatever keys were put before the failure.
            e.printStackTrace();
        }

        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/technician/findBankcard", jsonObject.toString(), action);
    }

    /**
     * 新增提现账号
     *
     * @param cardNo     银行卡号
     * @param bankNo     银行编号
     * @param bankName   银行名称
     * @param bankType   银行卡类型
     * @param name       真实姓名
     */
    public static void AddPayMode(Context context, String cardNo, String bankNo, String bankName, String bankType, String name, final Action action) {
        JSONObject jo = new JSONObject();
        try {
            // Spaces are removed from the card number before sending, so a grouped entry such as
            // "6222 0200 1234" goes out as "622202001234". The other four fields are sent as
            // given.
            jo.put("cardNo", cardNo.replace(" ", ""));
            jo.put("bankNo", bankNo);
            jo.put("bankName", bankName);
            jo.put("bankType", bankType);
            jo.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/technician/bankcard/save", jo.toString(), action);
    }

    /**
     * 校验支币密码是否正确
     *
     * @param paypwd    密码
     */
    public static void CheckPayPwdCorrect(Context context, String paypwd, final Action action) {
        // The password string is the entire request body. It is sent as-is, not inside a JSON
        // object, unlike most calls here.
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/account/validate/pay", paypwd, action);
    }

    /**
     * 提现
     *
     * @param payAmount   金额
     * @param tAccountId  提现帐号id
     * @param payPassword 支币密码
     */
    public static void WithdDraw(Context context, String tAccountId, String payAmount, String payPassword, final Action action) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("amount", payAmount);
            jo.put("password", payPassword);
            jo.put("inAccountId", tAccountId);
            // The technician id is read from the session key "id", so this call only carries a
            // real id after login has stored it there.
            jo.put("technicianId", LasDApplication.getApp().getSession().get("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/account/withdraw", jo.toString(), action);
    }

    /**
     * 更新检测
     */
    public static void queryVersion(Context context, Action action) {
        JSONObject jsonObject = new JSONObject();
        // The body is an empty JSON object. The fixed number at the end of the path is the same
        // constant that checkDevice sends as softId.
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/admin/app/version/loadByApp/2002", jsonObject.toString(), action);
    }

    /**
     * 设置支付密码
     *
     * @param yzmCode 验证码
     * @param pwd1    密码
     */
    public void setPayPwd(Context context, String yzmCode, String pwd1, Action action) {
        // This is an instance method, so callers go through getInstance(). tid comes from the
        // session key "id", the same key WithdDraw uses for technicianId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("authentication", yzmCode);
            jsonObject.put("password", pwd1);
            jsonObject.put("tid", LasDApplication.getApp().getSession().get("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/technician/setPayPass", jsonObject.toString(), action);

    }

    /**
     * 忘记密码，token验证方式 不输入原密码，直接输入密码
     *
     * @param pho  手机号
     * @param pwd1 重置密码
     */
    public static void resetPasswordToken(Context context, String pho, String pwd1, Action action) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", pho);
            // type is the literal "TECH", the same value New_Login sends in its login body.
            jsonObject.put("type", "TECH");
            jsonObject.put("password", pwd1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/auth/jwt/forget", jsonObject.toString(), action);
    }

    /**
     * 忘记密码，验证码方式 不输入原密码，直接输入密码
     *
     * @param pwd1 重置密码
     */
    public static void resetPassword(Context context, String pwd1, Action action) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the password is sent. Unlike resetPasswordToken, no username or type goes in
            // the body.
            jsonObject.put("password", pwd1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/technician/resetPassword", jsonObject.toString(), action);

    }

    /**
     * 工单统计
     * @param fromStr 开始时间
     * @param toStr 结束时间
     */
    public static void findWorkOrderQuota(Context context, String fromStr, String toStr, Action action) {
        JSONObject jsonObject = new JSONObject();
        try {
            // beginTime and endTime are passed through unformatted. findStatis builds the same
            // body and differs only in the path.
            jsonObject.put("beginTime", fromStr);
            jsonObject.put("endTime", toStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/quota/findStatisWithData", jsonObject.toString(), action);

    }

    /**
     * 工单检索条件
     * @param fromStr 开始时间
     * @param toStr 结束时间
     */
    public static void findStatis(Context context, String fromStr, String toStr, Action action) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("beginTime", fromStr);
            jsonObject.put("endTime", toStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/quota/findStatis", jsonObject.toString(), action);

    }

    /**
     * 工单转交
     * @param workorder_id 工单id
     * @param groupId  小组id
     * @param t_id  转交人id
     */
    public static void TransOrder(Context context, String workorder_id, String t_id, String groupId, Action action) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The work order id is appended to the path, while the body names the receiving group
            // and technician.
            jsonObject.put("groupId", groupId);
            jsonObject.put("technicianId", t_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/workOrder/transfer/" + workorder_id, jsonObject.toString(), action);
    }

    /**
     * 获取师傅未来7天的休假安排
     */
    public static void findTechnicianPlan(Context context, String tId, Action action) {
        //计算当前时间七天后日期
        Calendar calendar = Calendar.getInstance();
        // beginDate is today formatted as yyyy-MM-dd. It must be formatted before the add below,
        // because Calendar.add changes the same Calendar object in place.
        String beginDate = DateUtil.getFormatDate(new Date(calendar.getTimeInMillis()), "yyyy-MM-dd");
        // Adding 7 to Calendar.DATE rolls over month and year ends, so endDate is seven calendar
        // days after beginDate in every case.
        calendar.add(Calendar.DATE, 7);
        String endDate = DateUtil.getFormatDate(new Date(calendar.getTimeInMillis()), "yyyy-MM-dd");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("beginDate", beginDate);
            jsonObject.put("endDate", endDate);
            // When tId is empty, the body has no technicianId key and carries only the date range.
            if (!StringUtil.isEmpty(tId)) {
                jsonObject.put("technicianId", tId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/technician/findTimeSlotSchedule", jsonObject.toString(), action);
    }

    /**
     * 设置休假安排
     */
    public static void freeOrLeave(Context context, String plan_date, String plan_time, Action action) {
        JSONObject jsonObject = new JSONObject();
        try {
            // plan_date is sent as leaveDate and plan_time as timeSlot, both unchanged.
            jsonObject.put("leaveDate", plan_date);
            jsonObject.put("timeSlot", plan_time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/technician/leave/update", jsonObject.toString(), action);

    }

    /**
     * 工人注册
     */
    public static void New_Register(Context context, String mobile, String yzmCode, Action action) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            // The yzmCode argument is sent under the key "password".
            jsonObject.put("password", yzmCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/technician/register", jsonObject.toString(), action);
    }

    /**
     * 工人登录
     */
    public static void New_Login(Context context, String mobile, String pwd, String mode, Action action) {
        // A leading "000" is removed before sending, so "000123" becomes "123". checkDevice tests
        // the same prefix to pick its type. substring(0, 3) requires mobile to have at least three
        // characters.
        if (mobile.substring(0, 3).equals("000")) {
            mobile = mobile.substring(3);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", mobile);
            jsonObject.put("password", pwd);
            jsonObject.put("type", "TECH");
            // mode is passed through unchanged beside the fixed type "TECH".
            jsonObject.put("mode", mode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/auth/jwt/token", jsonObject.toString(), action);
    }

    /**
     * 旧版登录：JSON-RPC 的 techincianLogin（旧版登录页与 UpdatePerfectDataAc 重新取 SID），返回技师信息 LoginInfoBean
     *
     * @param loginType PASS 密码登录，SMS 验证码登录
     */
    public static void Login(Context context, String mobile, String pwd, String loginType, Action action) {
        JSONObject jsonObject = new JSONObject();
        try {
            // This is the fixed request id string of the JSON-RPC style envelope. oldApiBody puts
            // the same literal under "id".
            jsonObject.put("id", "-31817889336715976");
            jsonObject.put("method", "techincianLogin");
            // Unlike oldApiBody, params does not start with the session userid and SID. It holds
            // only mobile, pwd and loginType, in that order.
            JSONArray arrs = new JSONArray();
            arrs.put(mobile);
            arrs.put(pwd);
            arrs.put(loginType);
            jsonObject.put("params", arrs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/mobileAuth", jsonObject.toString(), action);
    }

    /**
     * 查询是否有请假单（没有时返回 "{}"）
     */
    public static void SelectLeave(Context context, Action action) {
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/technician/leave/select", new JSONObject().toString(), action);
    }

    /**
     * 检测技师状态（是否有培训权限、培训是否超时，见 CheckTechBean）
     */
    public static void CheckTech(Context context, Action action) {
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/technician/checkTech", new JSONObject().toString(), action);
    }

    /**
     * 按技师 id 查询：把 session 中的 tId 发到 url
     */
    public static void ChecktIdTickets(Context context, String url, Action action) {
        JSONObject jsonObject = new JSONObject();
        try {
            // tId is read from the session and posted to whatever path the caller passes in url,
            // so the caller chooses the endpoint.
            jsonObject.put("tId", LasDApplication.getApp().getSession().get("tId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, url, jsonObject.toString(), action);
    }

    /**
     * 注册前检查手机号能否注册（旧版注册页 RegisterAc）
     */
    public static void technicianPrepare(Context context, String mobile, Action action) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/technician/prepare", jsonObject.toString(), action);
    }

    /**
     * 完善个人资料（旧版资料页 PerfectinformationThreeAc），四张照片为 Base64
     */
    public static void upDatePerfectData(Context context, String price, String name, String sex, String address, String skill, String fwProvince,
                                         String edu, String tools, String installType, String installExperience, String fwCity, String fwDistrict,
                                         String idcard, String headImg, String idcardFront, String idcardBack, String idcardHand, Action action) {
        // The profile object comes from perfectData, which technicianRegisterNew also uses, so
        // both calls send the same key names.
        JSONObject jsonObject = perfectData(price, name, sex, address, skill, fwProvince, edu, tools, installType, installExperience,
                fwCity, fwDistrict, idcard, headImg, idcardFront, idcardBack, idcardHand);
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/technician/perfectData", jsonObject.toString(), action);
    }

    /**
     * 注册并提交个人资料（旧版资料页 PerfectinformationThreeAc），isDebug 时打印注册的手机号和姓名
     */
    public static void technicianRegisterNew(boolean isDebug, Context context, String price, String mobile, String pwd, String name, String sex,
                                             String address, String skill, String fwProvince, String edu, String tools, String installType,
                                             String installExperience, String fwCity, String fwDistrict, String idcard, String headImg,
                                             String idcardFront, String idcardBack, String idcardHand, Action action) {
        // mobile and password are put on top of the shared profile object. perfectData sets
        // neither key, so nothing is replaced.
        JSONObject jsonObject = perfectData(price, name, sex, address, skill, fwProvince, edu, tools, installType, installExperience,
                fwCity, fwDistrict, idcard, headImg, idcardFront, idcardBack, idcardHand);
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("password", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the phone number and the name are logged, and only when the caller passes isDebug
        // as true.
        if (isDebug) {
            Log.d("technicianRegisterNew", mobile + " " + name);
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/technician/registerNew", jsonObject.toString(), action);
    }

    /**
     * 个人资料字段（照片名与 UpdatePerfectDataAc 的 technicianModify 相同）
     */
    private static JSONObject perfectData(String price, String name, String sex, String address, String skill, String fwProvince,
                                          String edu, String tools, String installType, String installExperience, String fwCity,
                                          String fwDistrict, String idcard, String headImg, String idcardFront, String idcardBack,
                                          String idcardHand) {
        // Maps the camelCase arguments to the server's snake_case keys. For example, fwProvince
        // goes under fw_province, and the hand-held ID photo idcardHand goes under "other". For a
        // null argument, org.json's put removes the key, so that field is absent from the body
        // rather than sent as null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("local_contract_price", price);
            jsonObject.put("technician_name", name);
            jsonObject.put("gender_id", sex);
            jsonObject.put("address", address);
            jsonObject.put("skill", skill);
            jsonObject.put("fw_province", fwProvince);
            jsonObject.put("fw_city", fwCity);
            jsonObject.put("fw_district", fwDistrict);
            jsonObject.put("edu", edu);
            jsonObject.put("tools", tools);
            jsonObject.put("install_type", installType);
            jsonObject.put("install_experience", installExperience);
            jsonObject.put("idcard", idcard);
            jsonObject.put("headimage", headImg);
            jsonObject.put("idcardfront", idcardFront);
            jsonObject.put("idcardback", idcardBack);
            jsonObject.put("other", idcardHand);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 设置密码   注册
     */
    public static void completePwd(Context context, String pwd1, Action action) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("password", pwd1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/technician/password/save", jsonObject.toString(), action);
    }

    /**
     * 完善身份认证信息
     */
    public static void completeInfo(Context context, String addressCode, String vehicle, String education, String nation, String name, String idcard, String birthday, String gender,
                                    String hometown, String address, String authentication, JSONObject imgs, final Action action) {
        String lastName, firstName;
        // Splits the full name by character count. A name of three or more characters takes a
        // two-character lastName when NameUtils.getNames(name) returns true, and one character
        // otherwise. A name of one or two characters always takes one, so "张三" gives lastName "张"
        // and firstName "三". An empty name makes substring(0, 1) throw before any request is
        // built.
        if (name.length() > 2) {
            if (NameUtils.getNames(name)) {
                lastName = name.substring(0, 2);
                firstName = name.substring(2);
            } else {
                lastName = name.substring(0, 1);
                firstName = name.substring(1);
            }
        } else {
            lastName = name.substring(0, 1);
            firstName = name.substring(1);
        }


        JSONObject jsonObject = new JSONObject();
        try {
            // addressCode must hold "province,city,district" with at least three comma-separated
            // parts, which are put under separate keys by position. For example, "11,1101,110101"
            // fills province 11, city 1101 and district 110101.
            if (addressCode != null && addressCode.split(",").length > 0) {
                jsonObject.put("province", addressCode.split(",")[0]);
                jsonObject.put("city", addressCode.split(",")[1]);
                jsonObject.put("district", addressCode.split(",")[2]);
            }
            jsonObject.put("vehicle", vehicle);
            jsonObject.put("education", education);
            jsonObject.put("nation", nation);
            jsonObject.put("lastName", lastName);
            jsonObject.put("firstName", firstName);
            jsonObject.put("idcard", idcard);
            jsonObject.put("birthday", birthday);
            // gender becomes "1" only for exactly "男". Any other text, including an empty string,
            // becomes "2". A null gender throws on equals.
            jsonObject.put("gender", gender.equals("男") ? "1" : "2");
            jsonObject.put("hometown", hometown);
            jsonObject.put("address", address);
            jsonObject.put("authentication", authentication);
            // imgs is nested as a JSON object inside the body, not as its string form.
            jsonObject.put("imgs", imgs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/technician/basic/save", jsonObject.toString(), action);

    }

    /**
     * 上传图片
     */
    public static void upLoadFile(Context context, File file, final Action action) {
        // The file goes through the file-upload helper with a null parameter map, so only the file
        // is posted.
        OKHttpUtils.getInstance().postFileRequestNew(context, file, null, "/api/oss/attachment/uploadOne", action);
    }

    /**
     * 获取七牛云token
     */
    public static void getQnToken(Context context, Action action) {
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/oss/qiniu/getQnToken", new JSONObject().toString(), action);
    }

    /**
     * 删除图片
     */
    public static void delFile(Context context, String fileKey, final Action action) {
        // When fileKey is empty, nothing is sent and the Action gets no reply at all. Callers
        // should not wait for a response in that case.
        if (!StringUtil.isEmpty(fileKey)) {
            Map<String, Object> map = new HashMap<>();
            map.put("key", fileKey);
            // This file-helper call passes no file, only the key as a form parameter.
            OKHttpUtils.getInstance().postFileRequestNew(context, null, map, "/api/oss/attachment/attachment/del", action);
        }
    }

    /**
     * 获取三级条目分类
     */
    public void queryInstallSkills(Context context, final Action action) {
        // GET request with no body. This is an instance method, reached through getInstance().
        OKHttpUtils.getInstance().getRequestNew(context, "/api/order/web/category/findSubcategoryList", action);
    }

    /**
     * 获取工人数据
     */
    public static void queryTechCurr(Context context, final Action action) {
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/technician/curr", new JSONObject().toString(), action);
    }

    /**
     * 获取县级列表
     */
    public void queryDistrictList(Context context, final Action action) {
        // The region id in the path is read from the session key "CityCode", so that key must be
        // set first.
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/admin/sys/region/findByPid/" + LasDApplication.getApp().getSession().get("CityCode"), new JSONObject().toString(), action);
    }


    /**
     * 保存到岗信息
     */
    public void saveAbility(Context context, String remark, String money, String province, String city, String areaName, String skillsName, String areaCode, String skillsCode, final Action action) {
        JSONObject jsonObject = new JSONObject();
        // If either skills string is empty, both are replaced with the fixed three-item defaults.
        // This keeps codes and names the same length for the index pairing below.
        if (StringUtil.isEmpty(skillsCode) || StringUtil.isEmpty(skillsName)) {
            skillsCode = "1,2,3";
            skillsName = "电子门锁,窗帘,晾衣架";
        }
        try {
            JSONArray jar = new JSONArray();
            // Builds one area object per code, each with the same province and city. areaCode
            // "101,102" with areaName "A,B" gives two entries: district 101 with districtName A,
            // and district 102 with districtName B. areaName needs at least as many parts as
            // areaCode, or the index throws.
            for (int i = 0; i < areaCode.split(",").length; i++) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("province", province);
                jsonObject1.put("city", city);
                jsonObject1.put("district", areaCode.split(",")[i]);
                jsonObject1.put("districtName", areaName.split(",")[i]);
                jar.put(jsonObject1);
            }

            JSONArray jar1 = new JSONArray();
            // Categories are paired the same way: the code and the name at the same comma position
            // form one entry.
            for (int i = 0; i < skillsCode.split(",").length; i++) {
                JSONObject jo = new JSONObject();
                jo.put("category", skillsCode.split(",")[i]);
                jo.put("categoryName", skillsName.split(",")[i]);
                jar1.put(jo);
            }


            // The top-level keys are put only after both loops finish. If either loop throws, the
            // catch below leaves the body as {} and it is still sent.
            jsonObject.put("expectPrice", money);
            jsonObject.put("remark", remark);
            jsonObject.put("categories", jar1);
            jsonObject.put("areas", jar);

        } catch (Exception e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/technician/ability/save", jsonObject.toString(), action);
    }

    /**
     * 查询所有数据字典
     */
    public static void findDictType(Context context, String typeStr, final Action action) {
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/admin/dict/find/" + typeStr, new JSONObject().toString(), action);
    }

    /**
     * 获取个人信息
     */
    public static void queryTechInfo(Context context, final Action action) {
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/technician/detail", new JSONObject().toString(), action);
    }

    /**
     * 获取个人能力
     */
    public static void queryTechAbility(Context context, final Action action) {
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/technician/ability", new JSONObject().toString(), action);
    }


    /**
     * 创建或修改小组名称
     */
    public static void groupSaveUpadate(Context context, int type, String groupId, String groupName, final Action action) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Type 1 adds the group id so the save applies to that group. Any other type sends
            // only groupName.
            if (type == 1) {//修改
                jsonObject.put("id", groupId);
            }
            jsonObject.put("groupName", groupName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/group/save", jsonObject.toString(), action);
    }

    /**
     * 获取小组成员
     */
    public static void groupFindAll(Context context, final Action action) {
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/group/find", new JSONObject().toString(), action);
    }

    /**
     * 获取单个小组成员
     * @param groupId  小组id
     */
    public static void groupFindTechnicianByGroup(Context context, String groupId, final Action action) {
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/group/findTechnicianByGroup/" + groupId, new JSONObject().toString(), action);
    }

    /**
     * 邀请小组成员
     * @param groupId    小组ID
     * @param technicianNo   工号
     */
    public static void groupInvite(Context context, String groupId, String technicianNo, final Action action) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupId", groupId);
            jsonObject.put("technicianNo", technicianNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/group/invite", jsonObject.toString(), action);
    }

    /**
     * 加入小组
     * @param groupNo    小组编号
     */
    public static void groupJoin(Context context, String groupNo, final Action action) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupNo", groupNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/group/joinByGroupNo", jsonObject.toString(), action);
    }

    /**
     * 踢出小组成员
     */
    public static void groupRemoveGroupMember(Context context, String g_id, String t_id, final Action action) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("technicianId", t_id);
            jsonObject.put("groupId", g_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/group/delGroupMember", jsonObject.toString(), action);
    }

    /**
     * 删除某个小组
     * @param groupId   小组ID
     */
    public static void groupRemove(Context context, String groupId, final Action action) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupId", groupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/group/delGroup", jsonObject.toString(), action);
    }

    /**
     * 查询作为当前登录成员作为组长的小组
     */
    public static void findByLeader(Context context, final Action action) {
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/group/findByLeader", new JSONObject().toString(), action);
    }

    /**
     * 获取工单列表
     * @param navigation 搜索框
     * @param serviceId   订单id
     * @param sourceType  订单类型
     * @param linkman    联系人
     * @param flowType  工单状态，逗号分隔
     * @param beginTime 开始时间
     * @param endTime  结束时间
     * @param status  工单类型
     * @param groupIds  小组id
     * @param technicianId  工人id
     */
    public static void findWorkOrderList(Context context, String navigation, String serviceId, String sourceType, String linkman, String flowStatus,
                                         String flowType, String beginTime, String endTime, String status, String groupIds, String technicianId, int pageNum, int pageSize, final Action action) {
        JSONArray flows = null;
        // flowType arrives comma-separated and is sent as the flows array instead: "A,B" becomes
        // ["A","B"]. Clearing flowType afterwards makes the isEmpty check below skip it, so this
        // body never contains a flowType key.
        if (!StringUtil.isEmpty(flowType)) {
            flows = new JSONArray();
            for (int i = 0; i < flowType.split(",").length; i++) {
                flows.put(flowType.split(",")[i]);
            }
            flowType = "";
        }

        JSONObject jsonObject = new JSONObject();
        try {
            if (!StringUtil.isEmpty(navigation)) {
                jsonObject.put("navigation", navigation);
            }
            // pageNum and pageSize are always sent. Every other filter is added only when
            // non-empty, so an all-empty call sends just the two paging fields.
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
            if (!StringUtil.isEmpty(serviceId)) {
                jsonObject.put("serviceId", serviceId);
            }
            if (!StringUtil.isEmpty(sourceType)) {
                jsonObject.put("sourceType", sourceType);
            }
            if (!StringUtil.isEmpty(linkman)) {
                jsonObject.put("linkman", linkman);
            }
            if (!StringUtil.isEmpty(flowType)) {
                jsonObject.put("flowType", flowType);
            }
            if (!StringUtil.isEmpty(beginTime)) {
                jsonObject.put("beginTime", beginTime);
            }
            if (!StringUtil.isEmpty(endTime)) {
                jsonObject.put("endTime", endTime);
            }
            if (!StringUtil.isEmpty(status)) {
                jsonObject.put("status", status);
            }

            if (flows != null) {
                jsonObject.put("flows", flows);
            }

            if (!StringUtil.isEmpty(groupIds)) {
                // The groupIds argument is sent under the singular key "groupId", unchanged.
                jsonObject.put("groupId", groupIds);
            }

            if (!StringUtil.isEmpty(technicianId)) {
                jsonObject.put("technicianId", technicianId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/workOrder/find", jsonObject.toString(), action);
    }

    /**
     * 获取小组工单列表
     * @param serviceId   订单id
     * @param sourceType  订单类型
     * @param linkman    联系人
     * @param flowType  工单状态，逗号分隔
     * @param beginTime 开始时间
     * @param endTime  结束时间
     * @param status  工单类型
     * @param groupIds  小组id
     * @param technicianId  工人id
     */
    public static void findGroupWorkOrderList(Context context, String serviceId, String sourceType, String linkman, String flowStatus,
                                              String flowType, String beginTime, String endTime, String status, String groupIds, String technicianId, int pageNum, int pageSize, final Action action) {
        // Builds the same body as findWorkOrderList, including the flowType-to-flows conversion,
        // but without the navigation search text, and sends it to the findByGroup path.
        JSONArray flows = null;
        if (!StringUtil.isEmpty(flowType)) {
            flows = new JSONArray();
            for (int i = 0; i < flowType.split(",").length; i++) {
                flows.put(flowType.split(",")[i]);
            }
            flowType = "";
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
            if (!StringUtil.isEmpty(serviceId)) {
                jsonObject.put("serviceId", serviceId);
            }
            if (!StringUtil.isEmpty(sourceType)) {
                jsonObject.put("sourceType", sourceType);
            }
            if (!StringUtil.isEmpty(linkman)) {
                jsonObject.put("linkman", linkman);
            }
            if (!StringUtil.isEmpty(flowType)) {
                jsonObject.put("flowType", flowType);
            }
            if (!StringUtil.isEmpty(beginTime)) {
                jsonObject.put("beginTime", beginTime);
            }
            if (!StringUtil.isEmpty(endTime)) {
                jsonObject.put("endTime", endTime);
            }
            if (!StringUtil.isEmpty(status)) {
                jsonObject.put("status", status);
            }

            if (flows != null) {
                jsonObject.put("flows", flows);
            }

            if (!StringUtil.isEmpty(groupIds)) {
                jsonObject.put("groupId", groupIds);
            }

            if (!StringUtil.isEmpty(technicianId)) {
                jsonObject.put("technicianId", technicianId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/workOrder/findByGroup", jsonObject.toString(), action);
    }

    /**
     * 接单
     * @param serviceId   订单id
     */
    public static void receive(Context context, String serviceId, final Action action) {
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/workOrder/receive/" + serviceId, new JSONObject().toString(), action);
    }


    /**
     * 指定师傅
     * @param serviceId 订单id
     * @param refuseCode  拒绝原因筛选模板id
     * @param refuseRemark 拒绝原因
     * @param refuseReason  拒绝原因
     * @param planDate  指定日期
     * @param timeSlot   时间段
     */
    public static void assign(Context context, String refuseCode, String refuseRemark, String refuseReason, String serviceId, String planDate, String timeSlot, final Action action) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("planDate", planDate);
            jo.put("timeSlot", timeSlot);
            // The three refuse fields are included only when refuseRemark is non-empty. In that
            // case refuseCode and refuseReason are sent as given, even when empty.
            if (!StringUtil.isEmpty(refuseRemark)) {
                jo.put("refuseCode", refuseCode);
                jo.put("refuseRemark", refuseRemark);
                jo.put("refuseReason", refuseReason);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/workOrder/assign/" + serviceId, jo.toString(), action);
    }

    /**
     * 指定师傅  下个工作日
     * @param serviceId  订单ID
     * @param planDate  指定日期
     * @param refuseCode  拒绝原因筛选模板id
     * @param refuseRemark 拒绝原因
     * @param refuseReason 拒绝原因
     */
    public static void nextAssign(Context context, String serviceId, String planDate, String refuseCode, String refuseRemark, String refuseReason, final Action action) {
        JSONObject jo = new JSONObject();
        try {
            // Unlike assign, there is no timeSlot and the refuse fields are always included, with
            // no emptiness check.
            jo.put("planDate", planDate);
            jo.put("refuseCode", refuseCode);
            jo.put("refuseRemark", refuseRemark);
            jo.put("refuseReason", refuseReason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/workOrder/nextAssign/" + serviceId, jo.toString(), action);
    }

    /**
     * 拒单
     * @param serviceId  订单ID
     * @param refuseRemark  拒绝原因
     * @param refuseCode   拒绝原因筛选模板id
     */
    public static void refuse(Context context, String serviceId, String refuseRemark, String refuseCode, final Action action) {
        JSONObject jo = new JSONObject();
        try {
            // The order id goes in the path and only the remark and template code go in the body.
            jo.put("refuseRemark", refuseRemark);
            jo.put("refuseCode", refuseCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/workOrder/refuse/" + serviceId, jo.toString(), action);
    }

    /**
     * 工单详情
     * @param serviceId 订单id
     */
    public static void workorderDetail(Context context, String serviceId, final Action action) {
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/workOrder/detail/" + serviceId, new JSONObject().toString(), action);
    }

    /*-----------------------旧版接口（安装步骤、安装详情）：请求体为 {id, method, params}，params 以 userid、SID 开头----------------------------*/

    private static String oldApiBody(String method, Object... params) {
        // Builds the legacy envelope {id, method, params}. params starts with the session userid
        // and SID, followed by the varargs in order. For loadWorkOrderDetail this gives [userid,
        // SID, tId, workorder_id]. With no varargs, as in GetQnToken, params holds only those two
        // values.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", "-31817889336715976");
            jsonObject.put("method", method);
            JSONArray jar = new JSONArray();
            jar.put(LasDApplication.mApp.getSession().get("userid"));
            jar.put(LasDApplication.mApp.getSession().get("SID"));
            for (Object param : params) {
                // JSONArray.put keeps each argument's type, so a nested JSONObject, a JSONArray or
                // JSONObject.NULL goes in as JSON, not as text.
                jar.put(param);
            }
            jsonObject.put("params", jar);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 工单详情（旧版），回复为 WorkOrderDetailsBean
     * @param workorder_id 工单id
     */
    public static void loadWorkOrderDetail(Context context, String workorder_id, final Action action) {
        String body = oldApiBody("loadWorkOrderDetail", LasDApplication.mApp.getSession().get("tId"), workorder_id);
        // Posts to /api/technician, as done_WorkOrder, uploadWorkorderNode and
        // loadWorkorderAttachment also do.
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/technician", body, action);
    }

    /**
     * 安装完成或返工（旧版）
     * @param imgs 图片地址，逗号分隔
     * @param is_repaired true 安装完成，false 返工
     * @param unrepairecode 返工原因编号，安装完成为 -999
     * @param coords 定位信息 json
     */
    public static void done_WorkOrder(Context context, String workorder_id, String plandate, String plantime, String imgs, boolean is_repaired,
                                      int unrepairecode, String comments, String coords, final Action action) {
        JSONObject jo = new JSONObject();
        try {
            // The completion details are bundled into one object that becomes the last element of
            // params, after workorder_id, tId, plandate and plantime. is_repaired stays a JSON
            // boolean and unrepairecode a JSON number.
            jo.put("images", imgs);
            jo.put("is_repaired", is_repaired);
            jo.put("unrepairecode", unrepairecode);
            jo.put("comments", comments);
            jo.put("coords", coords);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = oldApiBody("done_WorkOrder", workorder_id, LasDApplication.mApp.getSession().get("tId"), plandate, plantime, jo);
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/technician", body, action);
    }

    /**
     * 获取七牛token（旧版），回复的 data 即 token
     */
    public static void GetQnToken(Context context, final Action action) {
        // Uses the legacy envelope with only userid and SID in params, and posts to
        // /api/mobileAuth like Login, not to /api/technician.
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/mobileAuth", oldApiBody("getQNToken"), action);
    }

    /**
     * 上传安装步骤（节点）的图片
     * @param node 节点：1 画线，3 导向片，4 门框片，5 完工照片
     * @param imgs 图片地址，null 表示该节点没有图片
     */
    public static void uploadWorkorderNode(Context context, String workorder_id, String node, String[] imgs, final Action action) {
        // A null imgs becomes JSONObject.NULL, so params still has this position and it holds JSON
        // null. Otherwise the URLs become a JSON array in the given order, e.g. [userid, SID, tId,
        // workorder_id, node, ["u1","u2"]].
        Object media = imgs == null ? JSONObject.NULL : new JSONArray(Arrays.asList(imgs));
        String body = oldApiBody("uploadWorkorderNode", LasDApplication.mApp.getSession().get("tId"), workorder_id, node, media);
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/technician", body, action);
    }

    /**
     * 已上传的安装步骤图片，回复为 OrderNodeBean
     * @param type 附件类型：drewing、guide、doorframe
     */
    public static void loadWorkorderAttachment(Context context, String workorder_id, String type, final Action action) {
        // type is passed through unchanged as the last param, after tId and workorder_id.
        String body = oldApiBody("loadWorkorderAttachment", LasDApplication.mApp.getSession().get("tId"), workorder_id, type);
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/technician", body, action);
    }

    /**
     * 出发
     * @param serviceId 服务id
     * @param startPoint 当前位置
     * @param startLongitude  开始经度
     * @param startLatitude  开始纬度
     * @param estimateDuration 预估时间
     * @param estimateDistance  预估距离
     */

    public void leaveRoute(Context context, String serviceId, String startPoint, String startLongitude, String startLatitude, String estimateDuration, String estimateDistance, final Action action) {
        // The route details are nested under a "route" key. startRoute instead sends the same kind
        // of fields as the top-level body.
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("startPoint", startPoint);
            jsonObject1.put("startLongitude", startLongitude);
            jsonObject1.put("startLatitude", startLatitude);
            jsonObject1.put("estimateDuration", estimateDuration);
            jsonObject1.put("estimateDistance", estimateDistance);
            jsonObject.put("route", jsonObject1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/workOrder/leave/" + serviceId, jsonObject.toString(), action);
    }

    /**
     * 到达
     * @param snCode 扫码信息
     * @param installationAddress 安装地址
     * @param locationAddress  定位地址
     * @param imgList 图片信息
     * @param serviceId 服务id
     * @param id  id
     * @param endPoint 目的地点
     * @param endLongitude 结束经度
     * @param endLatitude  结束纬度
     * @param actualDistance 实际距离
     * @param actualDuration 实际时间
     */
    public void reachRoute(Context context, String snCode, String installationAddress, String locationAddress, List<String> imgList, String serviceId, String id, String endPoint, String endLongitude, String endLatitude, String actualDistance, String actualDuration, final Action action) {
        JSONObject jsonObject = new JSONObject();

        try {
            // address uses the located address and falls back to installationAddress when the
            // located one is empty.
            jsonObject.put("address", !StringUtil.isEmpty(locationAddress) ? locationAddress : installationAddress);
            if (!StringUtil.isEmpty(snCode)) {
                jsonObject.put("sourceNo", snCode);
            }
            // id, the end point, coordinates, duration and distance are each added only when
            // non-empty, so a reach without route data sends just address and any sourceNo.
            if (!StringUtil.isEmpty(id)) {
                jsonObject.put("id", id);
            }
            if (!StringUtil.isEmpty(endPoint)) {
                jsonObject.put("endPoint", endPoint);
            }
            if (!StringUtil.isEmpty(endLongitude)) {
                jsonObject.put("endLongitude", endLongitude);
            }
            if (!StringUtil.isEmpty(endLatitude)) {
                jsonObject.put("endLatitude", endLatitude);
            }

            if (!StringUtil.isEmpty(actualDuration)) {
                jsonObject.put("actualDuration", actualDuration);
            }

            if (!StringUtil.isEmpty(actualDistance)) {
                jsonObject.put("actualDistance", actualDistance);
            }

            // Images are sent as an object whose keys are the image URLs and whose values are the
            // stage tag "REACH". Empty entries are skipped and duplicates collapse into one key,
            // so ["u1","","u1"] gives {"u1":"REACH"}. A list of only empty strings still sends
            // "imgs": {}.
            if (imgList != null && imgList.size() > 0) {
                JSONObject imgsjo = new JSONObject();
                for (int i = 0; i < imgList.size(); i++) {
                    if (!StringUtil.isEmpty(imgList.get(i))) {
                        imgsjo.put(imgList.get(i), "REACH");
                    }
                }
                jsonObject.put("imgs", imgsjo);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/workOrder/reach/" + serviceId, jsonObject.toString(), action);
    }

    /**
     * 结束路径
     * @param routeId   路径id
     * @param endPoint 目的地点
     * @param endLongitude  结束经度
     * @param endLatitude  结束纬度
     * @param actualDistance 实际距离
     * @param actualDuration 实际时间
     */
    public void endRoute(Context context, String routeId, String endPoint, String endLongitude, String endLatitude, String actualDistance, String actualDuration, final Action action) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject jsonObject1 = new JSONObject();
            // All five fields are put without emptiness checks. This call posts to the route
            // endpoint keyed by routeId, not to the work-order endpoints keyed by service id that
            // leaveRoute and reachRoute use.
            jsonObject1.put("endPoint", endPoint);
            jsonObject1.put("endLongitude", endLongitude);
            jsonObject1.put("endLatitude", endLatitude);
            jsonObject1.put("actualDuration", actualDuration);
            jsonObject1.put("actualDistance", actualDistance);
            jsonObject.put("route", jsonObject1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/route/end/" + routeId, jsonObject.toString(), action);
    }

    /**
     * 开始路径
     * @param serviceId  订单id
     * @param startPoint  开始点
     * @param startLongitude  开始点经度
     * @param startLatitude   开始点纬度
     * @param estimateDuration  估计时间
     * @param estimateDistance  估计距离
     */
    public void startRoute(Context context, String serviceId, String startPoint, String startLongitude, String startLatitude, String estimateDuration, String estimateDistance,  final Action action) {

        // Here the route fields form the whole body, not a nested "route" object. The service id
        // goes in the path.
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("startPoint", startPoint);
            jsonObject1.put("startLongitude", startLongitude);
            jsonObject1.put("startLatitude", startLatitude);
            jsonObject1.put("estimateDuration", estimateDuration);
            jsonObject1.put("estimateDistance", estimateDistance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/route/start/" + serviceId, jsonObject1.toString(), action);
    }

    /**
     * 上传测量信息
     * @param snCode  编码信息
     * @param materialList   辅材信息
     * @param windowList  帘杆
     * @param lockInfoBean  门锁信息
     * @param hxImgList  主材
     * @param serviceId  订单id
     * @param identifyCode   时间戳
     */
    public void identify(Context context, String snCode, List<String> materialList, List<WindowInfoBean.ListBean> windowList, LockInfoBean lockInfoBean, List<String> hxImgList, String serviceId, String identifyCode, final Action action) {

        JSONObject jsonObject = new JSONObject();
        try {
            // identifyCode is always sent. The materials, main images, curtain tracks and door
            // lock are each added only when that input is non-null and non-empty.
            jsonObject.put("identifyCode", identifyCode);

            jsonObject.put("sourceNo", snCode);
            // useMaterials copies the list in order, without the empty-string filtering applied to
            // the images below.
            if (materialList != null && materialList.size() > 0) {
                JSONArray useMaterialsJar = new JSONArray();
                for (int i = 0; i < materialList.size(); i++) {
                    useMaterialsJar.put(materialList.get(i));
                }
                jsonObject.put("useMaterials", useMaterialsJar);
            }
            if (hxImgList != null && hxImgList.size() > 0) {
                // Main images are keyed by URL with the tag "DONE", skipping empty entries.
                // Duplicates collapse as in reachRoute.
                JSONObject imgsjo = new JSONObject();
                for (int i = 0; i < hxImgList.size(); i++) {
                    if (!StringUtil.isEmpty(hxImgList.get(i))) {
                        imgsjo.put(hxImgList.get(i), "DONE");
                    }
                }
                jsonObject.put("imgs", imgsjo);
            }
            if (windowList != null && windowList.size() > 0) {
                JSONArray jar = new JSONArray();
                for (int i = 0; i < windowList.size(); i++) {
                    JSONObject jo = new JSONObject();
                    JSONObject joj = new JSONObject();
                    joj.put("room", windowList.get(i).getRoom());
                    joj.put("hierarchy", windowList.get(i).getTrackNumbers());
                    joj.put("installMode", windowList.get(i).getInstallStr());
                    joj.put("layoutMode", windowList.get(i).getFullWallStr());
                    // The shape code selects which getters are used. Shape "1" sends its single
                    // length as l1Length with a 毫米 suffix, and as totalLength unchanged. Shape "2"
                    // adds l2Length and an integer total, so L1 "1200" and L2 "800" give
                    // totalLength 2000. Shape "3" sums three lengths. Any other code sends none of
                    // these keys.
                    if (windowList.get(i).getTrackShapeType().equals("1")) {
                        joj.put("clhWH", windowList.get(i).getzWindowWith());
                        joj.put("angleDir", "");
                        joj.put("height", windowList.get(i).getzHeight());
                        joj.put("l1Length", windowList.get(i).getzTrackLen() + "毫米");
                        joj.put("totalLength", windowList.get(i).getzTrackLen());
                    } else if (windowList.get(i).getTrackShapeType().equals("2")) {
                        joj.put("clhWH", windowList.get(i).getlWindowWith());
                        joj.put("angleDir", windowList.get(i).getlAngleOrientation());
                        joj.put("height", windowList.get(i).getlHeight());
                        joj.put("l1Length", windowList.get(i).getlL1Len() + "毫米");
                        joj.put("l2Length", windowList.get(i).getlL2Len() + "毫米");
                        // Integer.parseInt needs plain digits. A blank or decimal length throws
                        // NumberFormatException, which the catch(Exception) below absorbs, and the
                        // request then goes out without the attributes array.
                        int parseInt = Integer.parseInt(windowList.get(i).getlL1Len());
                        joj.put("totalLength", (Integer.parseInt(windowList.get(i).getlL2Len()) + parseInt));
                    } else if (windowList.get(i).getTrackShapeType().equals("3")) {
                        joj.put("clhWH", windowList.get(i).getuWindowWith());
                        joj.put("angleDir", "");
                        joj.put("height", windowList.get(i).getuHeight());
                        joj.put("l1Length", windowList.get(i).getuL1Len() + "毫米");
                        joj.put("l2Length", windowList.get(i).getuL2Len() + "毫米");
                        joj.put("l3Length", windowList.get(i).getuL3Len() + "毫米");
                        int i1 = Integer.parseInt(windowList.get(i).getuL1Len()) + Integer.parseInt(windowList.get(i).getuL2Len());
                        joj.put("totalLength", (Integer.parseInt(windowList.get(i).getuL3Len()) + i1));
                    }

                    // remark, switchMode and type are set for every shape, including unrecognised
                    // shape codes.
                    joj.put("remark", windowList.get(i).getRemark());
                    joj.put("switchMode", windowList.get(i).getSwitchStr());

                    joj.put("type", windowList.get(i).getTrackShape());
                    // The measurement image URLs are joined with a trailing comma, so ["a","","b"]
                    // becomes "a,b,". A null or empty list gives "", and img is always present.
                    String imgs = "";
                    if (windowList.get(i).getMeasureScriptList() != null && windowList.get(i).getMeasureScriptList().size() > 0) {
                        for (int j = 0; j < windowList.get(i).getMeasureScriptList().size(); j++) {
                            if (!StringUtil.isEmpty(windowList.get(i).getMeasureScriptList().get(j))) {
                                imgs += windowList.get(i).getMeasureScriptList().get(j) + ",";
                            }
                        }
                    }
                    joj.put("img", imgs);

                    // Each track is wrapped as {"wom_supply_track": {...}} and added to the
                    // attributes array in list order.
                    jo.put("wom_supply_track", joj);
                    jar.put(jo);
                }
                jsonObject.put("attributes", jar);
            }
            // The lock block writes its own one-element "attributes" array. When it has images, it
            // also writes its own "imgs" object. Because JSONObject.put replaces an existing key,
            // these replace any track attributes or main images set above in the same body.
            if (lockInfoBean != null) {
                JSONArray jar = new JSONArray();
                JSONObject jo = new JSONObject();
                JSONObject joj = new JSONObject();
                joj.put("doordirection", lockInfoBean.getDoorOrientation());
                joj.put("doorThickness", lockInfoBean.getDoorThick());
                joj.put("doorMaterial", lockInfoBean.getDoorMaterial());
                joj.put("baffleHigh", lockInfoBean.getDoorHeight());
                joj.put("baffleWide", lockInfoBean.getDoorWidth());
                joj.put("hook", lockInfoBean.getIsHook());
                joj.put("guideSteelHigh", lockInfoBean.getDxpHeight());
                joj.put("guideSteelWide", lockInfoBean.getDxpWidth());
                joj.put("guideSteelType", lockInfoBean.getDxp());
                joj.put("doorFrameDistance", lockInfoBean.getDoorDistance());
                joj.put("remark", lockInfoBean.getRemark());

                if (lockInfoBean.getMeasureLockList() != null && lockInfoBean.getMeasureLockList().size() > 0) {
                    String imgs = "";
                    JSONObject imgsjo = new JSONObject();
                    // Each non-empty lock image goes both into the imgs map with the tag "LOCK"
                    // and into the comma-joined img string, so ["x","y"] gives "x,y,".
                    for (String str : lockInfoBean.getMeasureLockList()) {
                        if (!StringUtil.isEmpty(str)) {
                            imgsjo.put(str, "LOCK");
                            imgs += str + ",";
                        }
                    }
                    jsonObject.put("imgs", imgsjo);
                    joj.put("img", imgs);
                }


                // The lock data is wrapped as {"wom_door_check": {...}}, matching the wrapper
                // style of the track entries.
                jo.put("wom_door_check", joj);
                jar.put(jo);

                jsonObject.put("attributes", jar);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/workOrder/identify/" + serviceId, jsonObject.toString(), action);
    }

    /**
     * 上传测量信息 故障
     */
    public void identifyMalfunction(Context context, String snCode, String faultIds, String methodIds, List<LvMalfunctionAvailableMaterialsBean> bomListBeanList, List<String> materialList, List<WindowInfoBean.ListBean> windowList, List<String> hxImgList, String serviceId, String identifyCode, final Action action) {

        JSONObject jsonObject = new JSONObject();
        try {

            // Posts to the same identify endpoint as identify, adding a faultItemVo object. Here
            // sourceNo is sent only when non-empty, and there is no door-lock branch.
            jsonObject.put("identifyCode", identifyCode);
            if (!StringUtil.isEmpty(snCode)) {
                jsonObject.put("sourceNo", snCode);
            }

            JSONObject jMalfunction = new JSONObject();
            // faultIds and methodIds are split on commas into string arrays, so "3,7" becomes
            // ["3","7"]. methodIds is sent under "faultWayIds". faultItemVo is always put, as {}
            // when all three fault inputs are empty.
            if (!StringUtil.isEmpty(faultIds)) {
                JSONArray ja1 = new JSONArray();
                for (int i = 0; i < faultIds.split(",").length; i++) {
                    ja1.put(faultIds.split(",")[i]);
                }
                jMalfunction.put("faultIds", ja1);
            }
            if (!StringUtil.isEmpty(methodIds)) {
                JSONArray ja2 = new JSONArray();
                for (int i = 0; i < methodIds.split(",").length; i++) {
                    ja2.put(methodIds.split(",")[i]);
                }
                jMalfunction.put("faultWayIds", ja2);
            }
            if (bomListBeanList != null && bomListBeanList.size() > 0) {
                JSONArray ja3 = new JSONArray();
                for (int i = 0; i < bomListBeanList.size(); i++) {
                    JSONObject jo = new JSONObject();
                    // For each BOM entry, the inner loop keeps the id of the last selected
                    // material, since each put replaces materialId. An entry with nothing selected
                    // and no snCode is still added, as {}.
                    for (int j = 0; j < bomListBeanList.get(i).getMaterials().size(); j++) {
                        if (bomListBeanList.get(i).getMaterials().get(j).isSelect()) {
                            jo.put("materialId", bomListBeanList.get(i).getMaterials().get(j).getId());
                        }
                    }
                    if (!StringUtil.isEmpty(bomListBeanList.get(i).getSnCode())) {
                        jo.put("snCode", bomListBeanList.get(i).getSnCode());
                    }
                    ja3.put(jo);
                }
                jMalfunction.put("materials", ja3);
            }

            jsonObject.put("faultItemVo", jMalfunction);

            if (materialList != null && materialList.size() > 0) {
                JSONArray useMaterialsJar = new JSONArray();
                for (int i = 0; i < materialList.size(); i++) {
                    useMaterialsJar.put(materialList.get(i));
                }
                jsonObject.put("useMaterials", useMaterialsJar);
            }
            if (hxImgList != null && hxImgList.size() > 0) {
                JSONObject imgsjo = new JSONObject();
                for (int i = 0; i < hxImgList.size(); i++) {
                    if (!StringUtil.isEmpty(hxImgList.get(i))) {
                        imgsjo.put(hxImgList.get(i), "DONE");
                    }
                }
                jsonObject.put("imgs", imgsjo);
            }
            // The track attributes are built exactly as in identify, with the same shape codes,
            // length sums and trailing-comma img string. A change to one mapping needs the same
            // change in the other.
            if (windowList != null && windowList.size() > 0) {
                JSONArray jar = new JSONArray();
                for (int i = 0; i < windowList.size(); i++) {
                    JSONObject jo = new JSONObject();

                    JSONObject joj = new JSONObject();
                    joj.put("room", windowList.get(i).getRoom());
                    joj.put("hierarchy", windowList.get(i).getTrackNumbers());
                    joj.put("installMode", windowList.get(i).getInstallStr());
                    joj.put("layoutMode", windowList.get(i).getFullWallStr());
                    if (windowList.get(i).getTrackShapeType().equals("1")) {
                        joj.put("clhWH", windowList.get(i).getzWindowWith());
                        joj.put("angleDir", "");
                        joj.put("height", windowList.get(i).getzHeight());
                        joj.put("l1Length", windowList.get(i).getzTrackLen() + "毫米");
                        joj.put("totalLength", windowList.get(i).getzTrackLen());
                    } else if (windowList.get(i).getTrackShapeType().equals("2")) {
                        joj.put("clhWH", windowList.get(i).getlWindowWith());
                        joj.put("angleDir", windowList.get(i).getlAngleOrientation());
                        joj.put("height", windowList.get(i).getlHeight());
                        joj.put("l1Length", windowList.get(i).getlL1Len() + "毫米");
                        joj.put("l2Length", windowList.get(i).getlL2Len() + "毫米");
                        int parseInt = Integer.parseInt(windowList.get(i).getlL1Len());
                        joj.put("totalLength", (Integer.parseInt(windowList.get(i).getlL2Len()) + parseInt));
                    } else if (windowList.get(i).getTrackShapeType().equals("3")) {
                        joj.put("clhWH", windowList.get(i).getuWindowWith());
                        joj.put("angleDir", "");
                        joj.put("height", windowList.get(i).getuHeight());
                        joj.put("l1Length", windowList.get(i).getuL1Len() + "毫米");
                        joj.put("l2Length", windowList.get(i).getuL2Len() + "毫米");
                        joj.put("l3Length", windowList.get(i).getuL3Len() + "毫米");
                        int i1 = Integer.parseInt(windowList.get(i).getuL1Len()) + Integer.parseInt(windowList.get(i).getuL2Len());
                        joj.put("totalLength", (Integer.parseInt(windowList.get(i).getuL3Len()) + i1));
                    }

                    joj.put("remark", windowList.get(i).getRemark());
                    joj.put("switchMode", windowList.get(i).getSwitchStr());

                    joj.put("type", windowList.get(i).getTrackShape());
                    String imgs = "";
                    if (windowList.get(i).getMeasureScriptList() != null && windowList.get(i).getMeasureScriptList().size() > 0) {
                        for (int j = 0; j < windowList.get(i).getMeasureScriptList().size(); j++) {
                            if (!StringUtil.isEmpty(windowList.get(i).getMeasureScriptList().get(j))) {
                                imgs += windowList.get(i).getMeasureScriptList().get(j) + ",";
                            }
                        }
                    }
                    joj.put("img", imgs);

                    jo.put("wom_supply_track", joj);
                    jar.put(jo);
                }
                jsonObject.put("attributes", jar);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("sssssssssssss", jsonObject.toString());
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/workOrder/identify/" + serviceId, jsonObject.toString(), action);

    }

    /**
     * 工单打回重做
     * @param planDate    预约时间
     * @param timeSlot      时间段
     * @param imgList   图片
     * @param serviceId   服务id
     * @param refuseRemark   打回详情
     * @param refuseCode     打回详情编码
     * @param refuseReason   打回原因
     */
    public static void womReWork(Context context, String planDate, String timeSlot, List<String> imgList, String serviceId, String refuseRemark, String refuseCode, String refuseReason, final Action action) {
        JSONObject jo = new JSONObject();
        try {
            // The refuse fields, timeSlot and planDate are always sent. Rework images are keyed by
            // URL with the tag "REWORK".
            jo.put("refuseRemark", refuseRemark);
            jo.put("refuseCode", refuseCode);
            jo.put("refuseReason", refuseReason);
            jo.put("timeSlot", timeSlot);
            jo.put("planDate", planDate);
            if (imgList != null && imgList.size() > 0) {
                JSONObject imgsjo = new JSONObject();
                for (int i = 0; i < imgList.size(); i++) {
                    if (!StringUtil.isEmpty(imgList.get(i))) {
                        imgsjo.put(imgList.get(i), "REWORK");
                    }
                }
                jo.put("imgs", imgsjo);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/workOrder/rework/" + serviceId, jo.toString(), action);
    }

    /**
     * 新建费用
     * @param imgList 图片
     * @param costType 费用类型编号
     * @param remark  备注信息
     * @param sid    服务id
     * @param subject     费用类型
     */
    public static void createCost(Context context, List<String> imgList, String costType, String remark, String sid, String subject, final Action action) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The service id goes in the body as sid, not in the path. Cost images are keyed by
            // URL with the tag "COSTTYPE".
            jsonObject.put("costType", costType);
            jsonObject.put("remark", remark);
            jsonObject.put("sid", sid);
            jsonObject.put("subject", subject);
            if (imgList != null && imgList.size() > 0) {
                JSONObject imgsjo = new JSONObject();
                for (int i = 0; i < imgList.size(); i++) {
                    if (!StringUtil.isEmpty(imgList.get(i))) {
                        imgsjo.put(imgList.get(i), "COSTTYPE");
                    }
                }
                jsonObject.put("imgs", imgsjo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/cost/create", jsonObject.toString(), action);
    }

    /**
     * 获取费用列表
     * @param sid  服务id
     */
    public static void findCostList(Context context, String sid, final Action action) {
        JSONObject jsonObject = new JSONObject();
        // Here the service id goes in the path and the body is empty, unlike createCost.
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/cost/findBySid/" + sid, jsonObject.toString(), action);
    }

    /**
     * 工单的用户评价
     * @param sid  服务id
     */
    public static void findAppraise(Context context, String sid, final Action action) {
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/appraise/findBySid/" + sid, new JSONObject().toString(), action);
    }

    /**
     * 天猫工单的物流信息
     * @param sid  服务id
     */
    public static void loadLogistic(Context context, String sid, final Action action) {
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/workOrder/logistics/" + sid, new JSONObject().toString(), action);
    }

    /**
     * 工单的耗材
     * @param sid  服务id
     */
    public static void orderMaterial(Context context, String sid, final Action action) {
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/workOrder/materials/" + sid, new JSONObject().toString(), action);
    }

    /**
     * 查看费用详情
     */
    public void findCostDetail(Context context, String sid, final Action action) {
        JSONObject jsonObject = new JSONObject();
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/cost/detail/" + sid, jsonObject.toString(), action);
    }

    /**
     * 取消费用
     * @param sid id
     */
    public void cancelCost(Context context, String sid, final Action action) {
        JSONObject jsonObject = new JSONObject();
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/cost/cancelCost/" + sid, jsonObject.toString(), action);
    }

    /**
     * 查询师傅可提现金额
     */
    public void queryTechAccount(Context context, final Action action) {
        JSONObject jsonObject = new JSONObject();
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/account/loadAccount", jsonObject.toString(), action);
    }

    /**
     * 查询师傅收益列表
     */
    public static void queryTechInComeList1(Context context, int pageNum, String beginTime, String endTime, String billType, String subcategory, final Action action) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("pageNum", pageNum);
            // This list uses pages of 5, while queryTechInComeList and billList use 20.
            jo.put("pageSize", 5);
            // The date range is sent only when both ends are present. A single begin or end time
            // is dropped.
            if (!StringUtil.isEmpty(beginTime) && !StringUtil.isEmpty(endTime)) {
                jo.put("beginTime", beginTime);
                jo.put("endTime", endTime);
            }
            // The literal text "null" is treated like an empty string, so no billType filter is
            // sent.
            if (!StringUtil.isEmpty(billType) && !billType.equals("null")) {
                jo.put("billType", billType);
            }
            // The literal "全部" is treated like an empty string, so no subcategory filter is sent.
            if (!StringUtil.isEmpty(subcategory) && !subcategory.equals("全部")) {
                jo.put("subcategory", subcategory);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/account/findBillWithSticky", jo.toString(), action);
    }

    /**
     * 查询师傅收支明细（按页，不分月）
     */
    public static void queryTechInComeList(Context context, int pageNum, final Action action) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("pageNum", pageNum);
            jo.put("pageSize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/account/findBill", jo.toString(), action);
    }

    /**
     * 获取消息列表
     * @param noticeType  消息类型
     */
    public static void findMessageList(Context context, String noticeType, final Action action) {
        // GET with the filters in the query string: targetId from the session key "tno", target
        // fixed at 1, then noticeType.
        OKHttpUtils.getInstance().getRequestNew(context, "/api/order/app/msg/findMessage?targetId=" + LasDApplication.getApp().getSession().get("tno") + "&target=" + 1 + "&noticeType=" + noticeType, action);
    }

    /**
     * 获取消息详情
     * @param noticeType    消息类型
     * @param noticeId    消息id
     */
    public static void findDetail(Context context, String noticeType, String noticeId, final Action action) {
        // Same query as findMessageList, with noticeId appended.
        OKHttpUtils.getInstance().getRequestNew(context, "/api/order/app/msg/findDetail?targetId=" + LasDApplication.getApp().getSession().get("tno") + "&target=" + 1 + "&noticeType=" + noticeType + "&noticeId=" + noticeId, action);
    }

    /**
     * 获取消息统计
     */
    public static void findMsgStatis(Context context, final Action action) {
        // Same targetId and target as the other message queries, with no notice filters.
        OKHttpUtils.getInstance().getRequestNew(context, "/api/order/app/msg/findMsgStatis?targetId=" + LasDApplication.getApp().getSession().get("tno") + "&target=" + 1, action);
    }


    /**
     * 添加一条问题（消费/充值）
     */
    public static void insertSolveRecordType(Context context, String describe, int fromPlatform, int lineId,
                                             int recordType, String technicianId, final Action action) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("describe", describe);
            jsonObject.put("fromPlatform", fromPlatform);
            jsonObject.put("lineId", lineId);
            jsonObject.put("recordType", recordType);
            jsonObject.put("technicianId", technicianId);
            // crtName is read from the session key "username", while technicianId comes from the
            // argument.
            jsonObject.put("crtName", LasDApplication.getApp().getSession().get("username"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/order/problemRecordApi/insertSolveRecordType", jsonObject.toString(), action);

    }

    /**
     * 获取聊天token
     */
    public static void getChatToken(Context context, final Action action) {
        JSONObject jsonObject = new JSONObject();
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/im/m/chat/token", jsonObject.toString(), action);
    }

    /**
     * 查询绑定客服（聊天服务的连接参数和技能组），带上会话里的聊天token "chat_token"
     */
    public static void selectChatSkills(Context context, final Action action) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Reads "chat_token" from the session, so a token must already be stored under that
            // key when this runs.
            jsonObject.put("token", LasDApplication.getApp().getSession().get("chat_token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/im/m/chat/skills", jsonObject.toString(), action);
    }

    /**
     * 查询聊天记录
     *
     * @param jsonObject {userid, orgi}
     */
    public static void historyChatData(Context context, JSONObject jsonObject, final Action action) {
        // The caller builds the body, and it is sent unchanged.
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/im/m/chat/record", jsonObject.toString(), action);
    }

    /**
     * 培训学院的年级列表
     */
    public static void queryGrade(Context context, final Action action) {
        JSONObject jsonObject = new JSONObject();
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/university/findGrade", jsonObject.toString(), action);
    }

    /**
     * 培训学院一个年级的科目列表
     */
    public static void queryGradeSubject(Context context, String gradeId, final Action action) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gradeId", gradeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/university/findSubject", jsonObject.toString(), action);
    }

    /**
     * 查询一个科目的考试题目
     */
    public static void querySubjectData(Context context, String subjectId, final Action action) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subjectId", subjectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/university/findItem", jsonObject.toString(), action);
    }

    /**
     * 提交一个科目的考试成绩
     */
    public static void submitResult(Context context, String subjectId, int fraction, final Action action) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subjectId", subjectId);
            // fraction is sent as a JSON number, not a string.
            jsonObject.put("fraction", fraction);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/university/submitResult", jsonObject.toString(), action);
    }

    /**
     * 查询产品下视频和评价  详情
     *
     * @param proId 产品ID
     */
    public static void getProductVideo(Context context, String proId) {
        JSONObject jsonObject = null;

        if (!StringUtil.isEmpty(proId)) {
            try {
                jsonObject = new JSONObject();
                jsonObject.put("proId", proId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The reply is tagged Action.newProductVideo. This method takes no Action argument of its
        // own.
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/order/product/queryProVideoAttaGrade", jsonObject.toString(), Action.newProductVideo);
    }

    /**
     * 订单详情 - 添加反馈
     */
    public static void orderDetailAddComment(Context context, List<String> imgList, String comment, String sid, String code, String label, final Action action) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("comment", comment);
            jsonObject.put("sid", sid);
            jsonObject.put("type", code);
            jsonObject.put("label", label);
            if (imgList != null && imgList.size() > 0) {
                JSONObject imgsjo = new JSONObject();
                for (int i = 0; i < imgList.size(); i++) {
                    if (!StringUtil.isEmpty(imgList.get(i))) {
                        imgsjo.put(imgList.get(i), "COMMENT");
                    }
                }
                // Feedback images are keyed by URL with the tag "COMMENT" and go under
                // "attachments", not "imgs". The code argument is sent as type.
                jsonObject.put("attachments", imgsjo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/comment/addComment", jsonObject.toString(), action);
    }

    /**
     * 判定工单是否需要重新识别
     *
     * @param workorder_id 工单id
     */
    public static void checkIsIdentify(Context context, String workorder_id, final Action action) {
        JSONObject jsonObject = new JSONObject();
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/workOrder/checkIsIdentify/" + workorder_id, jsonObject.toString(), action);
    }

    /**
     * 查询最重要的一条消息
     */
    public static void findImportant(Context context, final Action action) {
        JSONObject jsonObject = new JSONObject();
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/workOrder/findImportant", jsonObject.toString(), action);
    }

    /**
     * 查询技师的全部工单（所有状态，不分页），回复为 WorkOrderListBean 列表
     */
    public static void queryAllWorkOrder(Context context, final Action action) {
        JSONObject jsonObject = new JSONObject();
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/workOrder/findAll", jsonObject.toString(), action);
    }

    /**
     * 提现记录
     */
    public void billList(Context context, int pageNum, final Action action) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", pageNum);
            // This list uses pages of 20, like queryTechInComeList.
            jsonObject.put("pageSize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/account/findWithdrawBill", jsonObject.toString(), action);
    }

    /**
     * 查询提现统计
     */
    public void queryBillStatis(Context context, final Action action) {
        // GET request with no body.
        OKHttpUtils.getInstance().getRequestNew(context, "/api/tech/m/account/countWithdrawBill", action);
    }


    /**
     * 删除收款账户
     */
    public void removeAcoount(Context context, String id, Action action) {
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/technician/bankcard/remove/" + id, new JSONObject().toString(), action);
    }

    /**
     * 根据编码查看辅材库存
     */
    public void findMaterial(Context context, String brandId, String materialCode, final Action action) {
        JSONObject jsonObject = new JSONObject();

        try {
            // materialCode is sent under the key "typeNo". findApplyMaterial builds the same body
            // and differs only in the path.
            jsonObject.put("brandId", brandId);
            jsonObject.put("typeNo", materialCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/material/findMaterialStockDetail", jsonObject.toString(), action);
    }

    /**
     * 根据编码查看辅材库存(包含申请中的)
     */
    public void findApplyMaterial(Context context, String brandId, String materialCode, final Action action) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("brandId", brandId);
            jsonObject.put("typeNo", materialCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/material/findApplyMaterial", jsonObject.toString(), action);
    }

    /**
     * 根据状态查看辅材申请记录
     */
    public void findApplyRecording(Context context, String status, final Action action) {
        JSONObject jsonObject = new JSONObject();

        try {
            // Without a status, the body is {}.
            if (!StringUtil.isEmpty(status)) {
                jsonObject.put("status", status);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/material/findMaterialApplyRecording", jsonObject.toString(), action);
    }

    /**
     * 完成补货
     */
    public void completeMaterialApply(Context context, String applyId, final Action action) {
        JSONObject jsonObject = new JSONObject();

        try {
            if (!StringUtil.isEmpty(applyId)) {
                jsonObject.put("applyId", applyId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/material/completeMaterialApply", jsonObject.toString(), action);
    }

    /**
     * 取消补货
     */
    public void cancelMaterialApply(Context context, String applyId, String remark, final Action action) {
        JSONObject jsonObject = new JSONObject();

        try {
            // applyId and remark are each sent only when non-empty.
            if (!StringUtil.isEmpty(applyId)) {
                jsonObject.put("applyId", applyId);
            }

            if (!StringUtil.isEmpty(remark)) {
                jsonObject.put("remark", remark);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/material/cancelMaterialApply", jsonObject.toString(), action);
    }

    /**
     * 申请补充材料
     */
    public static void createMaterialApplyRecord(Context context, String name, String phone, String address, List<ICartItem> cartItemBeanList, final Action action) {
        JSONObject object = new JSONObject();
        JSONArray jar = new JSONArray();
        try {
            object.put("recipient", name);
            object.put("recipientMobile", phone);
            object.put("recipientAddress", address);
            // Only cart rows with item type 2 and an amount above zero become stock entries of the
            // form {num, materialId}. The cast relies on type-2 rows being GoodsBean. A null list
            // leaves out "stocks"; a list with no qualifying rows sends an empty array.
            if (cartItemBeanList != null) {
                for (ICartItem iCartItem : cartItemBeanList) {
                    // 类型 2 为商品条目
                    if (iCartItem.getItemType() == 2 && ((GoodsBean) iCartItem).getGoods_amount() > 0) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("num", ((GoodsBean) iCartItem).getGoods_amount());
                        jsonObject.put("materialId", ((GoodsBean) iCartItem).getMaterialId());
                        jar.put(jsonObject);
                    }
                }
                object.put("stocks", jar);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/material/applyMaterial", object.toString(), action);
    }

    /**
     * 申领商城补充辅材
     */
    public static void report(Context context, List<ICartItem> cartItemBeanList, final Action action) {
        JSONObject object = new JSONObject();
        JSONArray jar = new JSONArray();

        // Builds the same stock rows as createMaterialApplyRecord but without recipient fields.
        // With a null list, the body is {}.
        if (cartItemBeanList != null) {
            try {
                for (ICartItem iCartItem : cartItemBeanList) {
                    // 类型 2 为商品条目
                    if (iCartItem.getItemType() == 2 && ((GoodsBean) iCartItem).getGoods_amount() > 0) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("num", ((GoodsBean) iCartItem).getGoods_amount());
                        jsonObject.put("materialId", ((GoodsBean) iCartItem).getMaterialId());
                        jar.put(jsonObject);
                    }
                }
                object.put("stocks", jar);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/material/stock/report", object.toString(), action);
    }

    /**
     * 支付提现账单
     */
    public static void paybill(Context context, String billId, String payMode, String sign, String password, final Action action) {

        JSONObject jsonObject = new JSONObject();
        try {
            // payMode is always sent as "LPAY".
            jsonObject.put("payMode", "LPAY");
            jsonObject.put("billId", billId);
            jsonObject.put("sign", sign);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/account/bill/pay", jsonObject.toString(), action);
    }

    /**
     * 确认支付立即补货
     * @param applyId 购货id
     */
    public void confirmMaterialPay(Context context, String applyId, final Action action) {
        JSONObject jsonObject = new JSONObject();
        // The apply id goes in the path, with an empty body.
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/material/confirmMaterialPay/" + applyId, jsonObject.toString(), action);
    }

    /**
     * 评论回复
     *
     * @param comment  留言
     * @param sid      订单号
     * @param pid      ID
     * @param replyId  ID
     * @param action   action
     */
    public void replyComment(Context context, String comment, String sid, String pid, String replyId, final Action action) {
        JSONObject jsonObject = new JSONObject();

        try {
            // comment, sid and pid are always sent. replyId is added only when non-empty.
            jsonObject.put("comment", comment);
            jsonObject.put("sid", sid);
            jsonObject.put("pid", pid);

            if (!StringUtil.isEmpty(replyId)) {
                jsonObject.put("replyId", replyId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/comment/replyComment", jsonObject.toString(), action);
    }

    /**
     * 上传手机信息  app登录时候调用
     */
    public void checkDevice(Context context,String pho, Action action) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Gathers device and app details from SystemUtil, Tool and android.os.Build. Note that
            // systemVersion carries Build.MANUFACTURER and systemVersionNo carries Build.ID.
            jsonObject.put("deviceName", SystemUtil.getDeviceBrand());
            jsonObject.put("deviceVersion", SystemUtil.getSystemVersion());
            jsonObject.put("model", SystemUtil.getSystemModel());
            jsonObject.put("serialNo", SystemUtil.getSerialNumber(context));
            jsonObject.put("softId", 2002);
            jsonObject.put("softVersion", Tool.getAppVersionName(context));
            jsonObject.put("softVersionNo", Tool.getAppVersionCode(context));
            jsonObject.put("systemVersion", Build.MANUFACTURER);
            jsonObject.put("systemVersionNo", Build.ID);
            // uuid is the value from getBlueTooth: the Bluetooth adapter address, or a random UUID
            // when that address is empty.
            jsonObject.put("uuid", getBlueTooth());
            // The same "000" prefix test as New_Login sets type to "MN" instead of "NORMAL". pho
            // needs at least three characters.
            if (pho.substring(0, 3).equals("000")) {
                jsonObject.put("type", "MN");
            } else {
                jsonObject.put("type", "NORMAL");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is tagged Action.newCheckDevice.
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/technician/checkDevice", jsonObject.toString(), Action.newCheckDevice);
    }

    private String getBlueTooth() {
        // When no address is returned, each call makes a new random UUID, so the value differs
        // between calls in that case.
        String m_szBTMAC = BluetoothAdapter.getDefaultAdapter().getAddress();
        if (StringUtil.isEmpty(m_szBTMAC)) {
            m_szBTMAC = UUID.randomUUID().toString();
        }
        return m_szBTMAC;
    }

    /**
     * 查询某个产品的所有问题点
     * @param product  产品id
     */
    public void queryProProblem(Context context, String product, final Action action) {
        // GET with the product id in the proId query parameter.
        OKHttpUtils.getInstance().getRequestNew(context, "/api/order/app/pro/queryProProblem?proId=" + product, action);
    }

    /**
     * 支币充值
     * @param acId LPAY支币账户id
     * @param tAccountType 充值渠道
     * @param applyMoney 充值金额
     * @param pwd     密码
     */
    public void recharge(Context context, String acId, String tAccountType, String applyMoney, String pwd, final Action action) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("acId", acId);

            // The password is added only for the "LPAY" channel. Other channels send acId,
            // tAccountType and applyMoney alone. tAccountType must be non-null for this equals
            // call.
            if (tAccountType.equals("LPAY")) {
                jsonObject.put("password", pwd);
            }
            jsonObject.put("tAccountType", tAccountType);
            jsonObject.put("applyMoney", applyMoney);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/app/deposit/recharge", jsonObject.toString(), action);
    }

    /**
     * 支币提现
     * @param tAccountId 接收的账号id
     * @param password 支币密码
     */
    public void depositWithDraw(Context context, String acId, String tAccountId, String password, final Action action) {
        JSONObject jo = new JSONObject();
        try {
            // acId, tAccountId and password are all sent without emptiness checks.
            jo.put("acId", acId);
            jo.put("tAccountId", tAccountId);
            jo.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/app/deposit/withdrawDeposit", jo.toString(), action);
    }

    /**
     * 上传帘杆信息
     * @param windowList 帘杆信息
     * @param serviceId 订单id
     */
    public void upLoadWindowListInfo(Context context, WindowInfoBean.ListBean windowList, String serviceId, final Action action) {
        JSONObject jsonObject = new JSONObject();

        try {
            // Maps one track with the same rules as identify, but serviceId goes in the body, not
            // the path. Also, img is put only when the measurement list has entries, so an empty
            // list leaves that key out.
            jsonObject.put("serviceId", serviceId);
            if (windowList != null) {
                JSONArray jar = new JSONArray();
                JSONObject jo = new JSONObject();
                JSONObject joj = new JSONObject();
                joj.put("room", windowList.getRoom());
                joj.put("hierarchy", windowList.getTrackNumbers());
                joj.put("installMode", windowList.getInstallStr());
                joj.put("layoutMode", windowList.getFullWallStr());
                if (windowList.getTrackShapeType().equals("1")) {
                    joj.put("clhWH", windowList.getzWindowWith());
                    joj.put("angleDir", "");
                    joj.put("height", windowList.getzHeight());
                    joj.put("l1Length", windowList.getzTrackLen() + "毫米");
                    joj.put("totalLength", windowList.getzTrackLen());
                } else if (windowList.getTrackShapeType().equals("2")) {
                    joj.put("clhWH", windowList.getlWindowWith());
                    joj.put("angleDir", windowList.getlAngleOrientation());
                    joj.put("height", windowList.getlHeight());
                    joj.put("l1Length", windowList.getlL1Len() + "毫米");
                    joj.put("l2Length", windowList.getlL2Len() + "毫米");
                    joj.put("totalLength", (Integer.parseInt(windowList.getlL1Len()) + Integer.parseInt(windowList.getlL2Len())));
                } else if (windowList.getTrackShapeType().equals("3")) {
                    joj.put("clhWH", windowList.getuWindowWith());
                    joj.put("angleDir", "");
                    joj.put("height", windowList.getuHeight());
                    joj.put("l1Length", windowList.getuL1Len() + "毫米");
                    joj.put("l2Length", windowList.getuL2Len() + "毫米");
                    joj.put("l3Length", windowList.getuL3Len() + "毫米");
                    joj.put("totalLength", (Integer.parseInt(windowList.getuL1Len()) + Integer.parseInt(windowList.getuL2Len()) + Integer.parseInt(windowList.getuL3Len())));
                }

                joj.put("remark", windowList.getRemark());
                joj.put("switchMode", windowList.getSwitchStr());

                joj.put("type", windowList.getTrackShape());
                String imgs = "";
                if (windowList.getMeasureScriptList() != null && windowList.getMeasureScriptList().size() > 0) {
                    for (int j = 0; j < windowList.getMeasureScriptList().size(); j++) {
                        if (!StringUtil.isEmpty(windowList.getMeasureScriptList().get(j))) {
                            imgs += windowList.getMeasureScriptList().get(j) + ",";
                        }
                    }
                    joj.put("img", imgs);
                }
                jo.put("wom_supply_track", joj);
                jar.put(jo);
                jsonObject.put("attributes", jar);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/workOrder/createAttributes", jsonObject.toString(), action);
    }

    /**
     * 查询可用材料
     */
    public void getAvailableMaterials(Context context, String partnerId, String womType,String faultWayId, final Action action) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("partnerId", partnerId);
            // productId is read from the session key "product_id", not from an argument.
            jsonObject.put("productId", LasDApplication.getApp().getSession().get("product_id"));
            jsonObject.put("womType", womType);
            jsonObject.put("faultWayId", faultWayId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/material/findValidMaterial", jsonObject.toString(), action);
    }

    /**
     * 完成页面支付
     * @param sourceId 订单id
     */
    public static void createPay(Context context, String sourceId, final Action action) {
        JSONObject jsonObject = new JSONObject();
        try {
            // source is fixed to "MATERIAL"; only sourceId varies between calls.
            jsonObject.put("source", "MATERIAL");
            jsonObject.put("sourceId", sourceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(context, "/api/tech/m/account/createPay", jsonObject.toString(), action);
    }
}
