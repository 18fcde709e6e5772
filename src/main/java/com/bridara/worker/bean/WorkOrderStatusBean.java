/*
 * Holds four string values describing one work order status entry: id, title, status code and
 * payment flag. The class is Serializable, so instances can be placed in an Intent or Bundle as
 * extras.
 */
package com.bridara.worker.bean;

import java.io.Serializable;

public class WorkOrderStatusBean implements Serializable {

    private String id;

    private String title;


    private String workorder_status;


    private String payment_flag;

    /**
     * All four parameters are Strings in the order id, title, workorder_status, payment_flag.
     * Swapping two arguments still compiles and silently stores the values under the wrong fields.
     */
    public WorkOrderStatusBean(String id, String title, String workorder_status, String payment_flag) {
        this.id = id;
        this.title = title;
        this.workorder_status = workorder_status;
        this.payment_flag = payment_flag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWorkorder_status() {
        return workorder_status;
    }

    public void setWorkorder_status(String workorder_status) {
        this.workorder_status = workorder_status;
    }

    public String getPayment_flag() {
        return payment_flag;
    }

    public void setPayment_flag(String payment_flag) {
        this.payment_flag = payment_flag;
    }
}
