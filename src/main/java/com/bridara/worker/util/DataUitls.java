/*
 * Static helpers for a worker app. They build option lists for pickers, look up rating bands,
 * produce an agreement page as HTML and compute countdown and progress-bar values for work orders.
 * The lookup methods build a fresh list on every call. `initOrderListData` and
 * `initOrderDetailData` choose a base timestamp from each order's flow status and pass it to
 * `makeOrderListData` or `makeOrderDetailData`, which call `getTimeMillis1` to get the countdown
 * end time. The only shared state is the lazily created singleton and the three parallel arrays
 * behind `getMyOptions`.
 */
package com.bridara.worker.util;

import android.util.Log;

import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.bean.AvgFrationBean;
import com.bridara.worker.bean.CountDownInfo;
import com.bridara.worker.bean.MyOptionsBean;
import com.bridara.worker.bean.OptionsBean;
import com.bridara.worker.bean.OrderListBean;
import com.bridara.worker.bean.WorkOrderDetailBean1;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Holds no instance fields except the singleton reference, and every other member is static, so
 * the instance returned by `getInstance` carries no state of its own.
 */
public class DataUitls {
    private static DataUitls mInstance;

    /**
     * Double-checked lazy creation: the unsynchronized null test skips the lock once the instance
     * exists, and the second test inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static DataUitls getInstance() {
        if (mInstance == null) {
            synchronized (DataUitls.class) {
                if (mInstance == null) {
                    mInstance = new DataUitls();
                }
            }
        }
        return mInstance;
    }


    /*
     * 学历
     * */
    public static List<OptionsBean> setEduList(int pos) {
        // Entries carry codes 6 down to 0 and the shared group value 100; list order is the index
        // that `pos` refers to.
        List<OptionsBean> list = new ArrayList<>();
        list.add(new OptionsBean("硕士", 6, 100, true));
        list.add(new OptionsBean("本科", 5, 100, false));
        list.add(new OptionsBean("专科", 4, 100, false));
        list.add(new OptionsBean("高中", 3, 100, false));
        list.add(new OptionsBean("初中", 2, 100, false));
        list.add(new OptionsBean("小学", 1, 100, false));
        list.add(new OptionsBean("其他", 0, 100, false));
        // Marks exactly the entry at index `pos` as selected and clears all others, so a negative
        // or out-of-range `pos` leaves every entry unselected whatever the constructors set.
        for (int i = 0; i < list.size(); i++) {
            if (pos == i) {
                list.get(i).setPos(true);
            } else {
                list.get(i).setPos(false);
            }
        }
        return list;
    }

    /**
     * Rebuilds the list and returns the entry whose code equals `code`, or null when none matches.
     * `pos` only affects the selection flag on the returned object: `getEduList(5, 1)` returns the
     * second entry, flagged selected.
     */
    public static OptionsBean getEduList(int code, int pos) {
        OptionsBean optionsBean = null;
        List<OptionsBean> list = setEduList(pos);
        for (int i = 0; i < list.size(); i++) {
            OptionsBean bb = list.get(i);
            if (bb.getCode() == code) {
                optionsBean = bb;
            }
        }
        return optionsBean;
    }

    /*
     * 工具
     * */
    public static List<OptionsBean> setToolsList(int pos) {
        // Same pattern as the education list, with group value 200 and codes 1 to 4 plus 0 for the
        // last entry, so code order differs from index order.
        List<OptionsBean> list = new ArrayList<>();
        list.add(new OptionsBean("私家车", 1, 200, true));
        list.add(new OptionsBean("摩托车", 2, 200, false));
        list.add(new OptionsBean("公交地铁", 3, 200, false));
        list.add(new OptionsBean("步行", 4, 200, false));
        list.add(new OptionsBean("其他", 0, 200, false));
        for (int i = 0; i < list.size(); i++) {
            if (pos == i) {
                list.get(i).setPos(true);
            } else {
                list.get(i).setPos(false);
            }
        }
        return list;
    }

    /**
     * Returns the entry with the given code or null. Because codes don't match indexes here,
     * `getToolsList(0, 4)` returns the last entry, flagged selected.
     */
    public static OptionsBean getToolsList(int code, int pos) {
        OptionsBean optionsBean = null;
        List<OptionsBean> list = setToolsList(pos);
        for (int i = 0; i < list.size(); i++) {
            OptionsBean bb = list.get(i);
            if (bb.getCode() == code) {
                optionsBean = bb;
            }
        }
        return optionsBean;
    }

    /*
     * 请假类型
     * */
    public static List<OptionsBean> setLeaveType(int pos) {
        // Three entries with codes 1 to 3 under group value 777. Selection again follows the index
        // `pos`, not the code.
        List<OptionsBean> list = new ArrayList<>();
        list.add(new OptionsBean("过春节", 1, 777, true));
        list.add(new OptionsBean("病假", 2, 777, false));
        list.add(new OptionsBean("事假", 3, 777, false));
        for (int i = 0; i < list.size(); i++) {
            if (pos == i) {
                list.get(i).setPos(true);
            } else {
                list.get(i).setPos(false);
            }
        }
        return list;
    }

    /**
     * Linear search by code over a freshly built list; any code outside 1 to 3 yields null.
     */
    public static OptionsBean getLeaveType(int code, int pos) {
        OptionsBean optionsBean = null;
        List<OptionsBean> list = setLeaveType(pos);
        for (int i = 0; i < list.size(); i++) {
            OptionsBean bb = list.get(i);
            if (bb.getCode() == code) {
                optionsBean = bb;
            }
        }
        return optionsBean;
    }


    /*
     * 工作经验
     * */
    public static List<OptionsBean> setExperienceList(int pos) {
        // Codes are the lower bound in years of each band (10, 5, 3, 1, 0), and the list runs from
        // longest to shortest. No code-based lookup is provided for this list.
        List<OptionsBean> list = new ArrayList<>();
        list.add(new OptionsBean("10年以上", 10, 500, true));
        list.add(new OptionsBean("5-10年", 5, 500, false));
        list.add(new OptionsBean("3-5年", 3, 500, false));
        list.add(new OptionsBean("1-3年", 1, 500, false));
        list.add(new OptionsBean("1年以内", 0, 500, false));
        for (int i = 0; i < list.size(); i++) {
            if (pos == i) {
                list.get(i).setPos(true);
            } else {
                list.get(i).setPos(false);
            }
        }
        return list;

    }

    /*
     * 服务类型
     * */
    public static List<OptionsBean> setInstallTypeList(int pos) {
        // Codes 1 and 2 are the two single-service choices and 0 is the combined choice, listed
        // last.
        List<OptionsBean> list = new ArrayList<>();
        list.add(new OptionsBean("仅安装", 1, 400, true));
        list.add(new OptionsBean("仅维修", 2, 400, false));
        list.add(new OptionsBean("既能安装,也能维修", 0, 400, false));
        for (int i = 0; i < list.size(); i++) {
            if (pos == i) {
                list.get(i).setPos(true);
            } else {
                list.get(i).setPos(false);
            }
        }
        return list;

    }



    /**
     * Rating bands as inclusive start and stop values, each with a message and a color resource;
     * bands below 3.0 use red and the rest use the green text color.
     */
    public static List<AvgFrationBean> setAvgFration() {
        List<AvgFrationBean> list = new ArrayList<>();
        list.add(new AvgFrationBean(0.0f, 0.0f, "高于0%的技师，请加油!", R.color.red));
        list.add(new AvgFrationBean(0.1f, 0.4f, "高于5.7%的技师，请加油!", R.color.red));
        list.add(new AvgFrationBean(0.5f, 0.9f, "高于13.9%的技师，请加油!", R.color.red));
        list.add(new AvgFrationBean(1.0f, 1.4f, "高于23.3%的技师，请加油!", R.color.red));
        list.add(new AvgFrationBean(1.5f, 1.9f, "高于32.6%的技师，请加油!", R.color.red));
        list.add(new AvgFrationBean(2.0f, 2.4f, "高于45.7%的技师，请加油!", R.color.red));
        list.add(new AvgFrationBean(2.5f, 2.9f, "高于52.8%的技师，请加油!", R.color.red));
        list.add(new AvgFrationBean(3.0f, 3.4f, "高于67.6%的技师，请加油!", R.color.bridara_txt_green));
        list.add(new AvgFrationBean(3.5f, 3.9f, "高于78.1%的技师，请加油!", R.color.bridara_txt_green));
        list.add(new AvgFrationBean(4.0f, 4.1f, "高于85.3%的技师，还不错!", R.color.bridara_txt_green));
        list.add(new AvgFrationBean(4.2f, 4.3f, "高于87.3%的技师，还不错!", R.color.bridara_txt_green));
        list.add(new AvgFrationBean(4.4f, 4.5f, "高于89.2%的技师，还不错!", R.color.bridara_txt_green));
        list.add(new AvgFrationBean(4.6f, 4.7f, "高于92.3%的技师，请保持!", R.color.bridara_txt_green));
        list.add(new AvgFrationBean(4.7f, 4.8f, "高于93.7%的技师，请保持!", R.color.bridara_txt_green));
        list.add(new AvgFrationBean(4.9f, 4.9f, "高于95.1%的技师，很棒!", R.color.bridara_txt_green));
        list.add(new AvgFrationBean(5.0f, 5.0f, "高于98.9%的技师，非常棒!", R.color.bridara_txt_green));
        return list;
    }

    /**
     * Scans every band and keeps the last one whose inclusive range holds `fration`, so a value
     * inside two bands gets the later one. For example, 4.7 falls in both 4.6–4.7 and 4.7–4.8 and
     * returns the 4.7–4.8 band. A value in no band, such as 0.05 or anything above 5.0, returns
     * null.
     */
    public static AvgFrationBean getAvgFration(float fration) {
        List<AvgFrationBean> list = setAvgFration();
        AvgFrationBean avgFrationBean = null;
        for (int i = 0; i < list.size(); i++) {
            AvgFrationBean b = list.get(i);
            float start = b.getStartfration();
            float stop = b.getStopfration();
            // Only the band limits are rounded to one decimal through format and parse; the input
            // value is compared as given.
            DecimalFormat dff = new DecimalFormat("0.0");//格式化小数
            start = Float.parseFloat(dff.format(start));
            stop = Float.parseFloat(dff.format(stop));
            if (fration >= start && fration <= stop) {
                avgFrationBean = b;
            }
        }
        return avgFrationBean;

    }

    /**
     * Returns a complete HTML page whose onload script reads the numbers in the elements with ids
     * `count` and `proportion`, writes `count` times the percentage into `x` and the rest into
     * `y`.
     */
    public static String getHtmlStr() {
        String str = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\"\n" +
                "        \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n" +
                "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n" +
                "<head>\n" +
                "    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\"/>\n" +
                "    <meta charset=\"utf-8\">\n" +
                "    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" +
                "    <!-- 上述3个meta标签*必须*放在最前面，任何其他内容都*必须*跟随其后！ -->\n" +
                "    <title>小螺钉</title>\n" +
                "    <meta name=\"description\" content=\"\">\n" +
                "    <meta name=\"author\" content=\"\">\n" +
                "\n" +
                "    <style>\n" +
                "\n" +
                "tr{\n" +
                "text-align:center;\n" +
                "\n" +
                "}\n" +
                ".txt_color_red{\n" +
                "color:#FF0000;\n" +
                "\n" +
                " }\n" +
                "#txt_color_orage{\n" +
                "color: #FF9966;}\n" +
                "\n" +
                ".d{\n" +
                "padding-left:5px;\n" +
                "padding-right:5px;\n" +
                "}\n" +
                "\n" +
                "\n" +
                "\n" +
                "    </style>\n" +
                "    <script>\n" +
                "\tfunction sum(){\n" +
                "\t var count = document.getElementById('count').innerHTML;//180  工单价格\n" +
                "\t \t var proportion = document.getElementById('proportion').innerHTML;//10% 比例 押质保金\n" +
                "\t\t var proportion_float=toPoint(proportion);\n" +
                "\t\t \t  var x = document.getElementById('x');//\n" +
                "\t   var y = document.getElementById('y');//\n" +
                "\t   x.innerHTML=count*proportion_float;\n" +
                "\t   y.innerHTML=count-count*proportion_float;\n" +
                "\t}\n" +
                "\n" +
                "\t/*百分数转小数*/\n" +
                "function toPoint(percent){\n" +
                "    var str=percent.replace(\"%\",\"\");\n" +
                "    str= str/100;\n" +
                "    return str;\n" +
                "}\n" +
                "\t</script>\n" +
                "</head>\n" +
                "\n" +
                "<body onload=\"sum()\">\n" +
                "<div class=\"d\">\n" +
                "    <h3 align=\"center\">接单补充协议</h3>\n" +
                "    <p>平台为了更好的管理技师们执行工单和保障质保中的工单，现平台对质保金做如下说明：</p>\n" +
                "    <p>1、质保金是为了保障质保中的工单的保修服务质量的一种方式，质保金会在解约后退还。</p>\n" +
                "    <p>2、若3个月技师未接到新工单，或技师解约后的3个月，平台均会解冻质保金，技师可通过提现的方式将质保金提到自己的支付宝或银行卡。</p>\n" +
                "    <p>3、质保金最高冻结300元。每次冻结工单总费用的<font  id=\"proportion\" color=\"#FF0000\">30%</font>，直到冻结满300元将停止冻结。（例如工单1018905的总费用为<span id=\"count\">180</span>元，平台将冻结其<span id=\"x\">0</span>元，可提现的费用为<span id=\"y\">0</span>元。）</p>\n" +
                "    <p>4、从12月10日开始，月结的技师，从第6单开始，将冻结质保金。周结的技师，从第11单开始冻结质保金。如有异议，可拒单，或向平台反馈原因：400-000-0000。</p>\n" +
                "    <p>5、今后对技师的处罚规则，如涉及到罚款的，将从质保金中进行扣除。如惩罚的金额大于质保金，则分次处罚。</p>\n" +
                "    <p>6、平台处罚的金额如下：</p>\n" +
                "    <table width=\"100%\" border=\"1\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\">\n" +
                "        <tr>\n" +
                "            <td height=\"27\">序号</td>\n" +
                "            <td>处罚行为类型</td>\n" +
                "            <td>金额</td>\n" +
                "        </tr>\n" +
                "        <tr>\n" +
                "            <td height=\"27\">1</td>\n" +
                "            <td>上门前不检查锁体是否正常运转的</td>\n" +
                "            <td>5元/次</td>\n" +
                "        </tr>\n" +
                "        <tr>\n" +
                "            <td height=\"27\">2</td>\n" +
                "            <td>虚假操作APP中各节点的</td>\n" +
                "            <td>10元/次</td>\n" +
                "        </tr>\n" +
                "        <tr>\n" +
                "            <td height=\"27\">3</td>\n" +
                "            <td>虚假预约工单的</td>\n" +
                "            <td>20元/次</td>\n" +
                "        </tr>\n" +
                "        <tr>\n" +
                "            <td height=\"27\">4</td>\n" +
                "            <td>不按照开孔标准开孔/扩孔的</td>\n" +
                "            <td>50元/次</td>\n" +
                "        </tr>\n" +
                "        <tr>\n" +
                "            <td height=\"27\">5</td>\n" +
                "            <td>与用户发生口角、肢体冲突等的</td>\n" +
                "            <td>200元/次</td>\n" +
                "        </tr>\n" +
                "        <tr>\n" +
                "            <td height=\"27\">6</td>\n" +
                "            <td>诋毁产品及平台的\n" +
                "            </td>\n" +
                "            <td>300元/次</td>\n" +
                "        </tr>\n" +
                "    </table>\n" +
                "    <p>7、质保金如何解冻？</p>\n" +
                "    <p>A、解约后解冻</p>\n" +
                "    解约后，若在解约日期之前，还有工单的质保期仍未满3个月的，需要继续冻结质保金。在您的最后一个质保工单过了核销日期后的3个月，进行解冻，然后提现。\n" +
                "    <span id=\"txt_color_orage\">（比如：X技师在2017年5月18日提出退出平台，最后一个工单的核销时间是2017年5月18日，那么其保修期限至2017年8月17日。在8月18日质保金解冻，进入可提现中，质保金可在相应的提现日进行提现。）</span><br/>\n" +
                "\n" +
                "    <p>B、3个月内接单未超过10单的。</p>\n" +
                "    技师未解约，但是3个月内所接的工单（不包含作废单）未超过10单，解冻质保金，然后可提现。<br/>\n" +
                "</body>\n" +
                "</html>\n";

        // Swaps the literal "30%" placeholder for the session's "proportion" value plus a percent
        // sign. The match needs the exact attribute text `color="#FF0000">30%</font>`, so editing
        // that span in the template silently stops the substitution. With a value of 10 and count
        // 180, the script shows 18 and 162.
        return str.replace("color=\"#FF0000\">30%</font>", "color=\"#FF0000\">" + LasDApplication.mApp.getSession().get("proportion") + "%</font>");
    }


    /**
     * Returns the countdown end time: four hours after `timeinmillis` for SHARED and RECEIVED, and
     * `timeinmillis` unchanged for any other status. `status` must be non-null because `equals` is
     * called on it.
     */
    public static long getTimeMillis1(String status, long timeinmillis) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(timeinmillis);
        Log.e("ssssss=分单日期", DateUtil.getFormatDate(new Date(ca.getTimeInMillis()), "yyyy-MM-dd HH:mm:ss"));
        // Both branches add the same four hours, which matches the 240-minute totals used in the
        // countdown builders.
        if (status.equals("SHARED")) {
            //分单节点倒计时
            ca.add(Calendar.HOUR, 4);
        } else if (status.equals("RECEIVED")) {
            ca.add(Calendar.HOUR, 4);
        }
        Log.e("ssssss=分单日期倒计时结束日期", DateUtil.getFormatDate(new Date(ca.getTimeInMillis()), "yyyy-MM-dd HH:mm:ss"));
        return ca.getTimeInMillis();
    }

    /**
     * Builds list-item countdown data. `total` is the bar's full length in minutes, and the
     * remaining time is measured against the device clock at call time.
     */
    public static CountDownInfo makeOrderListData(OrderListBean.ListBean workOrderListBean, long timeinmillis) {
        String status = workOrderListBean.getFlowStatus();
        /* 1s=1000ms 1ms=1000us 1us=1000ns */
        long nd = 86400000;// 1000 * 24 * 60 * 60;一天的毫秒
        long nh = 3600000;// 1000 * 60 * 60;一小时
        long nm = 60000;// 1000 * 60;1分
        // `total` stays 0 for statuses not named here. For NEXT, "4", ASSIGNED and LEAVE it is the
        // minutes from the recorded flow time to `timeinmillis`. For example, a SHARED record at
        // 10:00 and a plan end at 13:30 give 210.
        int total = 0;
        // The flow status is matched against "4" here, while the caller tests "4" against the
        // separate `getStatus` field.
        if (status.equals("SHARED")) {
            total = 240;
        } else if (status.equals("RECEIVED")) {
            total = 240;
        } else if (status.equals("REACHED")) {
            total = 23 * 60;
        } else if (status.equals("NEXT")) {
            total = (int) ((timeinmillis - DateUtil.dateToStamp(workOrderListBean.getFlowRecordingsMap().get("NEXT"), "yyyy-MM-dd HH:mm:ss")) / nm);

        } else if (status.equals("4")) {
            total = (int) ((timeinmillis - DateUtil.dateToStamp(workOrderListBean.getFlowRecordingsMap().get("4"), "yyyy-MM-dd HH:mm:ss")) / nm);

        } else if (status.equals("ASSIGNED") || status.equals("LEAVE")) {
            total = (int) ((timeinmillis - DateUtil.dateToStamp(workOrderListBean.getFlowRecordingsMap().get("SHARED"), "yyyy-MM-dd HH:mm:ss")) / nm);

        }
        // `longTime2` is how long remains until the end time and may be negative. For statuses
        // without the four-hour offset, a base of 0 makes it strongly negative, so every field
        // below is zeroed.
        long endMillis = getTimeMillis1(status, timeinmillis);
        long longTime2 = endMillis - System.currentTimeMillis();//传过来的倒计时时间-当前时间，动态。
        CountDownInfo mCountDownInfo = new CountDownInfo();
        // When time remains, the flag is set, the tick interval is 1000 ms, and the end time and
        // total are kept. Otherwise the interval, millis and total are all 0.
        mCountDownInfo.setCountDownFlag(longTime2 > 0);
        mCountDownInfo.setCountDownInterval(longTime2 > 0 ? 1000 : 0);
        mCountDownInfo.setMillis(longTime2 <= 0 ? 0 : endMillis);
        mCountDownInfo.setProbarTotalCount(longTime2 <= 0 ? 0 : total);
        if (longTime2 > 0) {
            long days = longTime2 / nd; // 天
            // Only the part under one day is kept. Example: 2 h 30 min left is 9,000,000 ms,
            // giving days 0, remainder 9,000,000, minutes 150 and current 150.
            long hours = longTime2 % nd; //不足一天的毫秒
            long minutes = hours / nm;//分钟
            // Whole days are added back as 1440 minutes each, so `current` equals the remaining
            // time in whole minutes. For example, 88,200,000 ms gives days 1, remainder 1,800,000,
            // minutes 30 and current 1470.
            long current = minutes + 24 * 60 * days;
            mCountDownInfo.setProbarCurrent((int) current);//进度条当前进度
        } else {
            mCountDownInfo.setProbarCurrent(0);//进度条当前进度
        }
        // Holds the raw remaining milliseconds, negative when expired, while `setMillis` above
        // holds the absolute end time or 0.
        mCountDownInfo.setTimeMillisCurrent(longTime2);
        return mCountDownInfo;
    }


    /**
     * 初始化工单列表数据，为每个工单设置倒计时信息
     */

    public static List<OrderListBean.ListBean> initOrderListData(List<OrderListBean.ListBean> temp) {
        // Updates each element in place and returns the same list. An element whose flow status is
        // null would throw on the first `equals`.
        for (int i = 0; i < temp.size(); i++) {
            OrderListBean.ListBean bb = temp.get(i);
            long mills = 0;
            // The base time depends on the flow status. SHARED uses its recorded SHARED time, to
            // which `getTimeMillis1` adds four hours.
            if (bb.getFlowStatus().equals("SHARED")) {
                mills = DateUtil.dateToStamp(bb.getFlowRecordingsMap().get("SHARED"), "yyyy-MM-dd HH:mm:ss");
            } else if (bb.getFlowStatus().equals("RECEIVED") || bb.getFlowStatus().equals("NEXT")) {
                // RECEIVED and NEXT prefer the planned date. Only when it is empty do they fall
                // back to the recorded RECEIVED time.
                if (StringUtil.isEmpty(bb.getPlanDate())) {
                    mills = DateUtil.dateToStamp(bb.getFlowRecordingsMap().get("RECEIVED"), "yyyy-MM-dd HH:mm:ss");
                } else {

                    mills = DateUtil.dateToStamp(bb.getPlanDate(), "yyyy-MM-dd HH:mm:ss");
                }
            } else if (bb.getFlowStatus().equals("REACHED")) {
                // Reformats the planned date to its day and appends 23:59:59, so a plan at 2:15 pm
                // counts down to the last second of that same day.
                String dd = DateUtil.getFormatDate(new Date(DateUtil.dateToStamp(bb.getPlanDate(), "yyyy-MM-dd HH:mm:ss")), "yyyy-MM-dd");
                mills = DateUtil.dateToStamp(dd + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
            } else if (bb.getFlowStatus().equals("ASSIGNED") || bb.getFlowStatus().equals("LEAVE")) {
                // ASSIGNED and LEAVE count down to the planned end time, with no offset added
                // later.
                mills = DateUtil.dateToStamp(bb.getPlanDateEnd(), "yyyy-MM-dd HH:mm:ss");
            } else {
                // A null or empty status becomes "", which never equals "4", so those orders get
                // base time 0 and no countdown.
                String str = StringUtil.isEmpty(bb.getStatus()) ? "" : bb.getStatus();
                if (str.equals("4")) {
                    // `contains` is a substring test on "IDENTIFY,END", so "END", "IDENTIFY" and
                    // any other substring of that text, including an empty string, take the
                    // no-countdown branch.
                    if ("IDENTIFY,END".contains(bb.getFlowStatus())) {
                        //IDENTIFY、END 节点不倒计时
                        mills = 0;
                    } else {
                        mills = DateUtil.dateToStamp(bb.getPlanDate(), "yyyy-MM-dd HH:mm:ss");
                    }
                } else {
                    mills = 0;
                }
            }
            // Must run after the base time is chosen, because `makeOrderListData` derives both the
            // end time and the NEXT, "4", ASSIGNED and LEAVE totals from it.
            bb.setCountDownInfo(makeOrderListData(bb, mills));
        }

        return temp;
    }


    /**
     * Same computation as `makeOrderListData`, but it reads the detail bean and fills the detail
     * bean's own `CountDownInfo` type. Changes to one should be mirrored in the other.
     */
    public static WorkOrderDetailBean1.CountDownInfo makeOrderDetailData(WorkOrderDetailBean1 workOrderListBean, long timeinmillis) {
        String status = workOrderListBean.getFlowStatus();
        /* 1s=1000ms 1ms=1000us 1us=1000ns */
        long nd = 86400000;// 1000 * 24 * 60 * 60;一天的毫秒
        long nh = 3600000;// 1000 * 60 * 60;一小时
        long nm = 60000;// 1000 * 60;1分
        int total = 0;
        // Totals per status match the list version: 240, 1380, or elapsed minutes since the
        // relevant flow record.
        if (status.equals("SHARED")) {
            total = 240;
        } else if (status.equals("RECEIVED")) {
            total = 240;
        } else if (status.equals("REACHED")) {
            total = 23 * 60;
        } else if (status.equals("NEXT")) {
            total = (int) ((timeinmillis - DateUtil.dateToStamp(workOrderListBean.getFlowRecordingsMap().get("NEXT"), "yyyy-MM-dd HH:mm:ss")) / nm);

        } else if (status.equals("4")) {
            total = (int) ((timeinmillis - DateUtil.dateToStamp(workOrderListBean.getFlowRecordingsMap().get("4"), "yyyy-MM-dd HH:mm:ss")) / nm);

        } else if (status.equals("ASSIGNED") || status.equals("LEAVE")) {
            total = (int) ((timeinmillis - DateUtil.dateToStamp(workOrderListBean.getFlowRecordingsMap().get("SHARED"), "yyyy-MM-dd HH:mm:ss")) / nm);

        }
        // End time and remaining time follow the same rules as the list version, so expired or
        // zero-based orders produce an all-zero record with the flag cleared.
        long endMillis = getTimeMillis1(status, timeinmillis);
        long longTime2 = endMillis - System.currentTimeMillis();//传过来的倒计时时间-当前时间，动态。
        WorkOrderDetailBean1.CountDownInfo mCountDownInfo = new WorkOrderDetailBean1.CountDownInfo();
        mCountDownInfo.setCountDownFlag(longTime2 > 0);
        mCountDownInfo.setCountDownInterval(longTime2 > 0 ? 1000 : 0);
        mCountDownInfo.setMillis(longTime2 <= 0 ? 0 : endMillis);
        mCountDownInfo.setProbarTotalCount(longTime2 <= 0 ? 0 : total);
        // `current` again equals the remaining whole minutes, with days converted to 1440 minutes
        // each.
        if (longTime2 > 0) {
            long days = longTime2 / nd; // 天
            long hours = longTime2 % nd; //不足一天的毫秒
            long minutes = hours / nm;//分钟
            long current = minutes + 24 * 60 * days;
            mCountDownInfo.setProbarCurrent((int) current);//进度条当前进度
        } else {
            mCountDownInfo.setProbarCurrent(0);//进度条当前进度
        }
        mCountDownInfo.setTimeMillisCurrent(longTime2);
        return mCountDownInfo;
    }

    /**
     * Single-order counterpart of `initOrderListData`. It selects the base time by the same branch
     * rules and stores the result on the bean instead of returning it.
     */
    public static void initOrderDetailData(WorkOrderDetailBean1 bb) {
        long mills = 0;
        if (bb.getFlowStatus().equals("SHARED")) {
            mills = DateUtil.dateToStamp(bb.getFlowRecordingsMap().get("SHARED"), "yyyy-MM-dd HH:mm:ss");
        } else if (bb.getFlowStatus().equals("RECEIVED") || bb.getFlowStatus().equals("NEXT")) {
            if (StringUtil.isEmpty(bb.getPlanDate())) {
                mills = DateUtil.dateToStamp(bb.getFlowRecordingsMap().get("RECEIVED"), "yyyy-MM-dd HH:mm:ss");
            } else {
                mills = DateUtil.dateToStamp(bb.getPlanDate(), "yyyy-MM-dd HH:mm:ss");
            }
        } else if (bb.getFlowStatus().equals("REACHED")) {
            String dd = DateUtil.getFormatDate(new Date(DateUtil.dateToStamp(bb.getPlanDate(), "yyyy-MM-dd HH:mm:ss")),
                    "yyyy-MM-dd");
            mills = DateUtil.dateToStamp(dd + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
        } else if (bb.getFlowStatus().equals("ASSIGNED") || bb.getFlowStatus().equals("LEAVE")) {
            mills = DateUtil.dateToStamp(bb.getPlanDateEnd(), "yyyy-MM-dd HH:mm:ss");
        } else {
            // Empty status falls to base time 0. Status "4" counts down to the planned date unless
            // the flow status is a substring of "IDENTIFY,END".
            String str = StringUtil.isEmpty(bb.getStatus()) ? "" : bb.getStatus();
            if (str.equals("4")) {
                if ("IDENTIFY,END".contains(bb.getFlowStatus())) {
                    //IDENTIFY、END 节点不倒计时
                    mills = 0;
                } else {
                    mills = DateUtil.dateToStamp(bb.getPlanDate(), "yyyy-MM-dd HH:mm:ss");
                }
            } else {
                mills = 0;
            }
        }
        // Replaces any countdown info already on the bean, using the device clock at the moment of
        // this call.
        bb.setCountDownInfo(makeOrderDetailData(bb, mills));
    }


    /**
     * Three parallel arrays read by the same index: id, drawable and title. All three hold six
     * entries.
     */
    public static int[] myOptionIds = {911, 912, 913, 914, 915, 916};
    public static int[] myOptionRes = {R.drawable.shouzhi, R.drawable.new_myteam, R.drawable.new_pay, R.drawable.fuliao,
            R.drawable.new_help, R.drawable.new_set};
    public static String[] myOptiontitles = {"账单", "我的团队", "支付方式", "我的配件", "帮助中心", "设置"};

    /**
     * Builds a fresh list on each call. Because the loop runs to the length of the id array,
     * adding an id without a matching drawable and title throws `ArrayIndexOutOfBoundsException`.
     */
    public static List<MyOptionsBean> getMyOptions() {
        List<MyOptionsBean> optionsBeanList = new ArrayList<>();
        for (int i = 0; i < myOptionIds.length; i++) {
            optionsBeanList.add(new MyOptionsBean(myOptionIds[i],myOptionRes[i],myOptiontitles[i]));
        }


        return optionsBeanList;
    }

}
