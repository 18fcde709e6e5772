package com.bridara.worker.module.socket.utils;

import com.bridara.worker.app.LasDApplication;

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
     * Every value is read from the session at call time, so this must run after those keys are
     * stored. The title is fixed, and osname, browser and url are always sent empty.
     */
    public static String getSocketConfig(){
        String socketConfig = LasDApplication.mApp.getSession().get("schema") +
                "://www.im-service.example:" +
                LasDApplication.mApp.getSession().get("port") +
                "/im/user?userid=" +
                LasDApplication.mApp.getSession().get("tId") +
                "&orgi=" +
                LasDApplication.mApp.getSession().get("orgi") +
                "&session=" +
                LasDApplication.mApp.getSession().get("Sessionid") +
                "&appid=" + LasDApplication.mApp.getSession().get("appid") +
                "&osname=&browser=&skill=" +
                LasDApplication.mApp.getSession().get("skill") +
                "&nickname=" +
                LasDApplication.mApp.getSession().get("nickname") +
                "&title=钉客服" +
                "&workorderid=" +
                LasDApplication.mApp.getSession().get("workorderid") +
                "&url=&traceid=" +
                LasDApplication.mApp.getSession().get("traceid");
        return socketConfig;
    }
}
