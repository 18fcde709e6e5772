/*
 * Holds a status notice as three strings (creation time, message and message type), each read back
 * through a getter.
 */
package com.bridara.worker.module.socket.bean;

public class StatusBean {

    private String createtime;
    private String message;
    private String messageType;
    public String getMessage() {
        return message;
    }
    public String getMessageType() {
        return messageType;
    }

    public String getCreatetime() {
        return createtime;
    }
}
