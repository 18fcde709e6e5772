/*
 * Carries an image message's creation time, content and sender nickname as strings, each readable
 * only through a getter.
 */
package com.bridara.worker.module.socket.bean;

public class SocketImgBean {

    private String createtime;
    private String message;
    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatetime() {
        return createtime;
    }
}
