/*
 * Carries one list tab's filter values, title and date range. A caller fills it with the
 * five-argument constructor or the setters and hands it to a fragment, where the getters read it
 * back. Every field is a String, so any field left unset is null rather than empty.
 */
package com.bridara.worker.bean;

import java.io.Serializable;

/**
 * 分页标签的参数，作为 Serializable 参数 "bean" 传给各列表 Fragment。
 */
public class MyWorkOrderBean implements Serializable {
    /**
     * This value is fixed so that copies serialized into saved state still load after fields
     * change. Changing it makes copies written with the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    // 状态/类型筛选值
    private String workder_status;
    private String payment_flag;
    // 标签页标题
    private String title;
    // 开始时间 yyyy-MM-dd HH:mm:ss
    private String from_date;
    // 结束时间
    private String to_date;

    /**
     * Leaves all five fields null, for callers that fill the bean through the setters.
     */
    public MyWorkOrderBean() {
    }

    /**
     * Parameter order is status, payment flag, title, from date, to date. All five are String, so
     * swapped arguments still compile and silently land in the wrong fields.
     */
    public MyWorkOrderBean(String workder_status, String payment_flag, String title, String from_date, String to_date) {
        this.workder_status = workder_status;
        this.payment_flag = payment_flag;
        this.title = title;
        this.from_date = from_date;
        this.to_date = to_date;
    }

    public String getWorkder_status() {
        return workder_status;
    }

    public void setWorkder_status(String workder_status) {
        this.workder_status = workder_status;
    }

    public String getPayment_flag() {
        return payment_flag;
    }

    public void setPayment_flag(String payment_flag) {
        this.payment_flag = payment_flag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFrom_date() {
        return from_date;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public String getTo_date() {
        return to_date;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }
}
