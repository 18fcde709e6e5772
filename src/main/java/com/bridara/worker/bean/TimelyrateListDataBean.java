/*
 * A work-order row in a timeliness list that can be handed between screens as a Parcelable. The
 * Parcel constructor reads its six strings in the same order writeToParcel writes them, and
 * CREATOR rebuilds it on the receiving side. All three reason fields travel together, so the
 * receiving screen still has whichever one type selects.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 及时率明细中的一张工单：sid 工单号，crtTime 时间，以及预约/回访/核销不及时的原因。
 * type 由页面本地设置（"1" 预约，"2" 回访，"3" 核销），决定显示哪一个原因。
 */
public class TimelyrateListDataBean implements Parcelable {
    private String sid;
    private String crtTime;
    private String planRemark;
    private String visitRemark;
    private String identifyRemark;
    /**
     * type goes through the Parcel like the server fields, so a value set before passing survives
     * the trip, and a null type stays null because writeString and readString preserve null.
     */
    private String type;

    public TimelyrateListDataBean() {
    }

    /**
     * Reads sid, crtTime, planRemark, visitRemark, identifyRemark and type in that order. The
     * order must match writeToParcel field by field, since a Parcel keeps no field names.
     */
    protected TimelyrateListDataBean(Parcel in) {
        sid = in.readString();
        crtTime = in.readString();
        planRemark = in.readString();
        visitRemark = in.readString();
        identifyRemark = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sid);
        dest.writeString(crtTime);
        dest.writeString(planRemark);
        dest.writeString(visitRemark);
        dest.writeString(identifyRemark);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TimelyrateListDataBean> CREATOR = new Creator<TimelyrateListDataBean>() {
        @Override
        public TimelyrateListDataBean createFromParcel(Parcel in) {
            return new TimelyrateListDataBean(in);
        }

        @Override
        public TimelyrateListDataBean[] newArray(int size) {
            return new TimelyrateListDataBean[size];
        }
    };

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public String getPlanRemark() {
        return planRemark;
    }

    public void setPlanRemark(String planRemark) {
        this.planRemark = planRemark;
    }

    public String getVisitRemark() {
        return visitRemark;
    }

    public void setVisitRemark(String visitRemark) {
        this.visitRemark = visitRemark;
    }

    public String getIdentifyRemark() {
        return identifyRemark;
    }

    public void setIdentifyRemark(String identifyRemark) {
        this.identifyRemark = identifyRemark;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
