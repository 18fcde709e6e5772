package com.bridara.worker.module.socket.utils;

import com.bridara.worker.app.LasDApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SocketUtils {

    /**
     * INSTANCE
     */
    private static SocketUtils mInstance;

    /**
     * Lazily creates the single instance. The second check inside the lock stops two threads that
     * both passed the first check from each creating one.
     */
    public static SocketUtils getInstance() {
        if (mInstance == null) {
            synchronized (SocketUtils.class) {
                if (mInstance == null) {
                    mInstance = new SocketUtils();
                }
            }
        }
        return mInstance;
    }


    /**
     * 聊天服务的网页地址（图片上传 /im/image/upload 和聊天图片）: the setting "bridara.chat.url" (a
     * system property), by default the given server.
     */
    public static String getChatUrl() {
        return System.getProperty("bridara.chat.url", "http://chat.example");
    }

    /**
     * 聊天图片的主机（MessageAdapter 把内网地址换成它）: the setting "bridara.chat.image.host", by
     * default the given host.
     */
    public static String getChatImageHost() {
        return System.getProperty("bridara.chat.image.host", "www.chat-server.example");
    }

    /**
     * The host is the setting "bridara.chat.host" (a system property), by default the given server.
     * Every value is read from the session at call time, so this must run after those keys are
     * stored. The title is fixed, and osname, browser and url are always sent empty.
     */
    public static String getSocketConfig(){
        String socketConfig = LasDApplication.mApp.getSession().get("schema") +
                "://" + System.getProperty("bridara.chat.host", "www.im-service.example") + ":" +
                LasDApplication.mApp.getSession().get("port") +
                "/im/user?userid=" +
                LasDApplication.mApp.getSession().get("tId") +
                "&orgi=" +
                LasDApplication.mApp.getSession().get("orgi") +
                "&session=" +
                LasDApplication.mApp.getSession().get("Sessionid") +
                "&appid=" + LasDApplication.mApp.getSession().get("appid") +
                "&osname=&browser=&skill=" +
                encodeParam(LasDApplication.mApp.getSession().get("skill")) +
                "&nickname=" +
                encodeParam(LasDApplication.mApp.getSession().get("nickname")) +
                "&title=钉客服" +
                "&workorderid=" +
                LasDApplication.mApp.getSession().get("workorderid") +
                "&url=&traceid=" +
                LasDApplication.mApp.getSession().get("traceid");
        return socketConfig;
    }

    private static String encodeParam(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }
}
