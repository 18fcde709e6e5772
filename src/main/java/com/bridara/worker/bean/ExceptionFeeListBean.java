/*
 * Holds one fee line of a work order and can be written into an Android Parcel and rebuilt from
 * it, so lists of these lines can be passed as Parcelable extras. writeToParcel and the Parcel
 * constructor handle the five fields in the same fixed order, and CREATOR connects Android's
 * unparceling to that constructor.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 工单的额外费用条目（/api/wom/m/cost/findBySid/{sid}）。以 Parcelable 列表传给 ExceptionfeeListAc。
 */
public class ExceptionFeeListBean implements Parcelable {
    // 人工申请的 id，为空表示系统费用
    private String applyId;
    private String subject;
    private double cost;
    // 1 通过，-1 驳回，0 申请中，2 未激活
    private int status;
    private String crtTime;

    public ExceptionFeeListBean() {
    }

    protected ExceptionFeeListBean(Parcel in) {
        // Read order must match writeToParcel exactly: string, string, double, int, string. A null
        // applyId written by writeString comes back as null.
        applyId = in.readString();
        subject = in.readString();
        cost = in.readDouble();
        status = in.readInt();
        crtTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(applyId);
        dest.writeString(subject);
        dest.writeDouble(cost);
        dest.writeInt(status);
        dest.writeString(crtTime);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are inside the parcel.
        return 0;
    }

    /**
     * Android finds this field by name when unparceling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<ExceptionFeeListBean> CREATOR = new Creator<ExceptionFeeListBean>() {
        @Override
        public ExceptionFeeListBean createFromParcel(Parcel in) {
            return new ExceptionFeeListBean(in);
        }

        @Override
        public ExceptionFeeListBean[] newArray(int size) {
            return new ExceptionFeeListBean[size];
        }
    };

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }
}
