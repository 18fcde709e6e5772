/*
 * Copies login and technician data into the application session, a string-to-string store reached
 * through LasDApplication.mApp.getSession(). For the technician beans it also saves the bean
 * object through ObjectSaveUtil. Every method is static, so the lazily created singleton holds no
 * state of its own. Values are turned into strings before storing: booleans become "true" or
 * "false", numbers their decimal text, and null becomes "" wherever textOf or an isEmpty check is
 * used.
 */
package com.bridara.worker.util;

import android.content.Context;
import android.text.TextUtils;

import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.bean.LoginInfoBean;
import com.bridara.worker.bean.TechBaseInfoBean;
import com.bridara.worker.bean.TechInfoBean;

import java.util.HashMap;

/**
 * 保存用户登录信息
 */
public class LoginInfoUtils {


    private static LoginInfoUtils mInstance = null;

    public static LoginInfoUtils getInstance() {

        // The null check is repeated inside the class lock so a thread that waited on the lock
        // does not build a second instance.
        if (mInstance == null) {
            synchronized (LoginInfoUtils.class) {
                if (mInstance == null) {
                    mInstance = new LoginInfoUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 保存旧版登录（HttpRequestUtils.Login，UpdatePerfectDataAc 重新取 SID）返回的技师信息；session 中其余的值（账号、密码）不变。
     */
    public static LoginInfoBean saveLoginInfo(String result) {
        // The JSON must include a token object, because getToken() is dereferenced for SID, userid
        // and Expire without a null check.
        LoginInfoBean userBean = GsonUtils.getInstance().fromJson(result, LoginInfoBean.class);
        HashMap<String, String> vals = new HashMap<String, String>();
        // String concatenation turns the boolean into "true" or "false".
        vals.put("ActiveFlag", userBean.isActive_flag() + "");
        vals.put("tId", userBean.getTechnician_id() + "");
        vals.put("TeamType", userBean.isIs_leader() + "");
        vals.put("QnToken", userBean.getQn_token());
        vals.put("SID", userBean.getToken().getSid());
        vals.put("userid", userBean.getToken().getUserid());
        vals.put("Expire", userBean.getToken().getExpire() + "");
        vals.put("is_pwd", userBean.getPassword());
        vals.put("Complete_flag", userBean.isComplete_flag() + "");
        LasDApplication.mApp.getSession().set(vals);
        return userBean;
    }

    /**
     * 保存师傅登录信息
     */
    public static TechInfoBean saveTechInfo(Context context, TechInfoBean techInfoBean) {
        // Fields whose getter returns null are stored as "".
        HashMap<String, String> vals = new HashMap<String, String>();
        vals.put("CityCode", textOf(techInfoBean.getCity()));
        vals.put("lastName", textOf(techInfoBean.getLastName()));
        vals.put("phone", TextUtils.isEmpty(techInfoBean.getMobile()) ? "" : techInfoBean.getMobile());
        vals.put("id", textOf(techInfoBean.getId()));
        // The chat (SocketUtils, SocketFragment) and the problem records read the technician id as "tId".
        vals.put("tId", vals.get("id"));
        vals.put("tno", textOf(techInfoBean.getTechnicianNo()));
        vals.put("name", TextUtils.isEmpty(techInfoBean.getName()) ? "" : techInfoBean.getName());
        LasDApplication.mApp.getSession().set(vals);
        // Besides the flattened session keys, the whole bean is saved so its other fields remain
        // available.
        ObjectSaveUtil.saveObject(context, techInfoBean);

        return techInfoBean;
    }

    private static String textOf(Object value) {
        // String.valueOf gives the text of any non-null value, so an id of 42 becomes "42".
        return value == null ? "" : String.valueOf(value);
    }


    /**
     * 保存师傅基础信息
     */
    public static TechBaseInfoBean saveTechBaseInfo(Context context, TechBaseInfoBean techInfoBean) {

        // Stores the same keys as saveTechInfo except tId and name, so those session values are
        // left as they were.
        HashMap<String, String> vals = new HashMap<String, String>();
        vals.put("CityCode", textOf(techInfoBean.getCity()));
        vals.put("lastName", textOf(techInfoBean.getLastName()));
        vals.put("phone", TextUtils.isEmpty(techInfoBean.getMobile()) ? "" : techInfoBean.getMobile());
        vals.put("id", textOf(techInfoBean.getId()));
        vals.put("tno", textOf(techInfoBean.getTechnicianNo()));
        LasDApplication.mApp.getSession().set(vals);
        ObjectSaveUtil.saveObject(context, techInfoBean);

        return techInfoBean;
    }
}
