/*
 * Pairs a float start and stop value with a remark text and an int resource id for text colour.
 * The four-argument constructor sets all of them at once, while the no-argument one leaves the
 * floats at 0, remark null and the id at 0.
 */
package com.bridara.worker.bean;

public class AvgFrationBean {
    private float startfration;
    private float stopfration;
    private String remark;

    public AvgFrationBean() {}

    public float getStartfration() {
        return startfration;
    }

    public void setStartfration(float startfration) {
        this.startfration = startfration;
    }

    public float getStopfration() {
        return stopfration;
    }

    public void setStopfration(float stopfration) {
        this.stopfration = stopfration;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getTxtColorResId() {
        return txtColorResId;
    }

    public void setTxtColorResId(int txtColorResId) {
        this.txtColorResId = txtColorResId;
    }

    /**
     * Declared below its accessors, but it is an ordinary instance field; placement has no effect
     * on initialisation here.
     */
    private int txtColorResId;

    /**
     * Arguments are assigned in order: start, stop, remark, colour id.
     */
    public AvgFrationBean(float startfration, float stopfration, String remark, int txtColorResId) {
        this.startfration = startfration;
        this.stopfration = stopfration;
        this.remark = remark;
        this.txtColorResId = txtColorResId;
    }
}
