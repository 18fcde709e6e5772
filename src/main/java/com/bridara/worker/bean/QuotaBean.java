/*
 * Holds a set of score values and their remarks as Strings, kept as a Parcelable so it can be
 * passed between Android components. The Parcel constructor and writeToParcel move the twelve
 * fields in alphabetical order rather than declaration order, and the two must stay in step.
 * CREATOR rebuilds an instance through the protected constructor.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuotaBean implements Parcelable{
    /**
     * The score fields are Strings, not numbers, so any parsing or range check falls to the code
     * that reads them.
     */
    private String visit;
    private String identify;
    private String plan;
    private String receive;
    private String score;
    private String tid;
    private String sid;
    private String remark;

    private String identifyRemark;// 核定评分备注（可为空）
    private String planRemark;// 方案评分备注（可为空）
    private String receiveRemark;// 受理评分备注（可为空）
    private String visitRemark;// 回访评分备注（可为空）

    /**
     * The no-argument constructor leaves all twelve fields null for filling through setters.
     */
    public QuotaBean() {
    }

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public String getIdentifyRemark() {
        return identifyRemark;
    }

    public void setIdentifyRemark(String identifyRemark) {
        this.identifyRemark = identifyRemark;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getPlanRemark() {
        return planRemark;
    }

    public void setPlanRemark(String planRemark) {
        this.planRemark = planRemark;
    }

    public String getReceive() {
        return receive;
    }

    public void setReceive(String receive) {
        this.receive = receive;
    }

    public String getReceiveRemark() {
        return receiveRemark;
    }

    public void setReceiveRemark(String receiveRemark) {
        this.receiveRemark = receiveRemark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getVisit() {
        return visit;
    }

    public void setVisit(String visit) {
        this.visit = visit;
    }

    public String getVisitRemark() {
        return visitRemark;
    }

    public void setVisitRemark(String visitRemark) {
        this.visitRemark = visitRemark;
    }


    /**
     * Reads in the same sequence writeToParcel writes. For example, the third string read is plan
     * because plan is the third written; shifting one read would put every later value in the
     * wrong field.
     */
    protected QuotaBean(Parcel in) {
        identify = in.readString();
        identifyRemark = in.readString();
        plan = in.readString();
        planRemark = in.readString();
        receive = in.readString();
        receiveRemark = in.readString();
        remark = in.readString();
        score = in.readString();
        sid = in.readString();
        tid = in.readString();
        visit = in.readString();
        visitRemark = in.readString();
    }

    /**
     * Required by the platform under this exact name. newArray only allocates, leaving each slot
     * null.
     */
    public static final Creator<QuotaBean> CREATOR = new Creator<QuotaBean>() {
        @Override
        public QuotaBean createFromParcel(Parcel in) {
            return new QuotaBean(in);
        }

        @Override
        public QuotaBean[] newArray(int size) {
            return new QuotaBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identify);
        dest.writeString(identifyRemark);
        dest.writeString(plan);
        dest.writeString(planRemark);
        dest.writeString(receive);
        dest.writeString(receiveRemark);
        dest.writeString(remark);
        dest.writeString(score);
        dest.writeString(sid);
        dest.writeString(tid);
        dest.writeString(visit);
        dest.writeString(visitRemark);
    }
}
