/*
 * Bundles identifiers, a service type, two success flags and an image path into one mutable result
 * object; nothing is computed or validated.
 */
package com.bridara.worker.bean;

public class MsfResult {
    private String orderIds;
    private String outerId;
    private int serviceType;
    private boolean siginsuccess;
    private String tpId;
    private boolean verifysuccess;
    private String imgpath;

    /**
     * Leaves both flags false, serviceType 0 and every string null until the setters run.
     */
    public MsfResult() {
    }

    /**
     * Arguments are positional, and several share a type. Swapping orderIds and outerId, tpId and
     * imgpath, or the two booleans still compiles but stores each value in the other's field.
     */
    public MsfResult(String orderIds, String outerId, int serviceType, boolean siginsuccess, String tpId, boolean verifysuccess, String imgpath) {
        this.orderIds = orderIds;
        this.outerId = outerId;
        this.serviceType = serviceType;
        this.siginsuccess = siginsuccess;
        this.tpId = tpId;
        this.verifysuccess = verifysuccess;
        this.imgpath = imgpath;
    }

    public String getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }

    public String getOuterId() {
        return outerId;
    }

    public void setOuterId(String outerId) {
        this.outerId = outerId;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public boolean isSiginsuccess() {
        return siginsuccess;
    }

    public void setSiginsuccess(boolean siginsuccess) {
        this.siginsuccess = siginsuccess;
    }

    public String getTpId() {
        return tpId;
    }

    public void setTpId(String tpId) {
        this.tpId = tpId;
    }

    public boolean isVerifysuccess() {
        return verifysuccess;
    }

    public void setVerifysuccess(boolean verifysuccess) {
        this.verifysuccess = verifysuccess;
    }

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }
}
