/*
 * Holds the full content of one message (title, short description, HTML body and creation time),
 * all as strings.
 */
package com.bridara.worker.bean;

/**
 * 消息详情（/api/order/app/msg/findDetail）。
 */
public class MsgDetailsBean {
    private String notifyTitle;
    private String notifyDescribe;
    // HTML 正文
    private String content;
    /**
     * Creation time text as received; this class does no date parsing or formatting.
     */
    private String crtTime;

    public MsgDetailsBean() {
    }

    public String getNotifyTitle() {
        return notifyTitle;
    }

    public void setNotifyTitle(String notifyTitle) {
        this.notifyTitle = notifyTitle;
    }

    public String getNotifyDescribe() {
        return notifyDescribe;
    }

    public void setNotifyDescribe(String notifyDescribe) {
        this.notifyDescribe = notifyDescribe;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }
}
