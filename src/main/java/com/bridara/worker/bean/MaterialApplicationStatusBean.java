/*
 * Describes one material application record: id, status code and text, payment status, total
 * price, recipient contact and address, remark and creation time. It is Parcelable, so the record
 * can be handed to another screen whole. The Parcel constructor and writeToParcel must keep the
 * same order of ten fields, with the two ints in second and fourth place.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 配件申请记录（findMaterialApplyRecording）。作为 Parcelable extra "materialBean" 传给 MaterialDetailAc。
 */
public class MaterialApplicationStatusBean implements Parcelable {
    // 申请单号
    private String id;
    // 3 为已发货，可确认收货
    private int status;
    /**
     * Display text for the status; nothing here derives it from the status code or checks it
     * against that code.
     */
    private String statusStr;
    // 0 未付款
    private int payStatus;
    /**
     * Price kept as text, so any arithmetic needs the caller to parse it first.
     */
    private String totalPrice;
    private String recipient;
    private String recipientMobile;
    private String recipientAddress;
    private String remark;
    private String crtTime;

    public MaterialApplicationStatusBean() {
    }

    /**
     * Reads id, status, statusStr, payStatus and then six strings; reading an int where a string
     * was written would shift every later field.
     */
    protected MaterialApplicationStatusBean(Parcel in) {
        id = in.readString();
        status = in.readInt();
        statusStr = in.readString();
        payStatus = in.readInt();
        totalPrice = in.readString();
        recipient = in.readString();
        recipientMobile = in.readString();
        recipientAddress = in.readString();
        remark = in.readString();
        crtTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(status);
        dest.writeString(statusStr);
        dest.writeInt(payStatus);
        dest.writeString(totalPrice);
        dest.writeString(recipient);
        dest.writeString(recipientMobile);
        dest.writeString(recipientAddress);
        dest.writeString(remark);
        dest.writeString(crtTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild this record from an Intent extra.
     */
    public static final Creator<MaterialApplicationStatusBean> CREATOR = new Creator<MaterialApplicationStatusBean>() {
        @Override
        public MaterialApplicationStatusBean createFromParcel(Parcel in) {
            return new MaterialApplicationStatusBean(in);
        }

        @Override
        public MaterialApplicationStatusBean[] newArray(int size) {
            return new MaterialApplicationStatusBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getRecipientMobile() {
        return recipientMobile;
    }

    public void setRecipientMobile(String recipientMobile) {
        this.recipientMobile = recipientMobile;
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    public void setRecipientAddress(String recipientAddress) {
        this.recipientAddress = recipientAddress;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }
}
