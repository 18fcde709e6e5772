/*
 * Holds private countdown durations in milliseconds and request path strings.
 */
package com.bridara.worker.util;

/*
* 获取所有路径
 */
public class WorkPath {

    /**
     * 30 * 1000 gives 30000 ms, which is 30 seconds, as the comment states.
     */
    private int TV_CODE_TIME = 30 * 1000;  //设置短信倒计时的时间长度 30秒
    private int TV_CODE_LONG_TIME = 60 * 1000;  //设置发送验证码倒计时的时间长度 60秒
    private int TV_CODE_INTERVAL_TIME = 1000;  //设置倒计时间隔时间 1秒

    /**
     * These paths are relative and start with a slash, like the one getListData in
     * WorkStatusFragment passes to postRequset.
     */
    private String CODE_PATH = "/api/smsSend";
    private String LOGIN_PATH = "/api/technician";
    private String GPS_PATH = "api/technician";
    private String PATH = "http://www.service.example/mcs/tech/";

    private String HOMEFRAGMENT_PATH = "";
    private String ORDERFRAGMENT_PATH = "";
    /**
     * 详情
     */
    private String ORDER_DETAILS_PATH = "";

}
