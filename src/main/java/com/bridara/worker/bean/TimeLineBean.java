/*
 * One timeline entry made of two display strings. The two-argument constructor fills both at once,
 * while the no-argument one leaves both null for setter-based filling.
 */
package com.bridara.worker.bean;

/**
 * 工单时间轴的一个节点：操作标题与时间。
 */
public class TimeLineBean {
    private String title;
    private String date;

    public TimeLineBean() {
    }

    public TimeLineBean(String title, String date) {
        this.title = title;
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
