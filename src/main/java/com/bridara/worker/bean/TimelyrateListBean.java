/*
 * Holds one response made of a summary record and three lists of TimelyrateListDataBean items, and
 * passes the lists between Android components as a Parcel. writeToParcel and the Parcel
 * constructor carry only the three lists, in the fixed order identifyDto, planDto, visitDto, and
 * both sides must keep that order. The summary, StatisDtoBean, is a plain holder of strings that
 * is filled through setters and is not written to the Parcel.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TimelyrateListBean implements Parcelable {
    /**
     * Not read from or written to the Parcel, so an instance rebuilt through CREATOR has this
     * field null until setStatisDto is called.
     */
    private  StatisDtoBean statisDto;
    private List<TimelyrateListDataBean> identifyDto;
    private List<TimelyrateListDataBean> planDto;
    private List<TimelyrateListDataBean> visitDto;

    protected TimelyrateListBean(Parcel in) {
        // createTypedArrayList reads back what writeTypedList wrote: a list of the same length
        // built with TimelyrateListDataBean.CREATOR, or null if the written list was null. These
        // three reads must stay in the same order as the writes in writeToParcel, because a Parcel
        // keeps no field names.
        identifyDto = in.createTypedArrayList(TimelyrateListDataBean.CREATOR);
        planDto = in.createTypedArrayList(TimelyrateListDataBean.CREATOR);
        visitDto = in.createTypedArrayList(TimelyrateListDataBean.CREATOR);
    }

    /**
     * Static CREATOR field that the Android Parcelable mechanism looks up by name to rebuild
     * instances; newArray only allocates a null-filled array of the requested size.
     */
    public static final Creator<TimelyrateListBean> CREATOR = new Creator<TimelyrateListBean>() {
        @Override
        public TimelyrateListBean createFromParcel(Parcel in) {
            return new TimelyrateListBean(in);
        }

        @Override
        public TimelyrateListBean[] newArray(int size) {
            return new TimelyrateListBean[size];
        }
    };

    public StatisDtoBean getStatisDto() {
        return statisDto;
    }

    public void setStatisDto(StatisDtoBean statisDto) {
        this.statisDto = statisDto;
    }

    public List<TimelyrateListDataBean> getIdentifyDto() {
        return identifyDto;
    }

    public void setIdentifyDto(List<TimelyrateListDataBean> identifyDto) {
        this.identifyDto = identifyDto;
    }

    public List<TimelyrateListDataBean> getPlanDto() {
        return planDto;
    }

    public void setPlanDto(List<TimelyrateListDataBean> planDto) {
        this.planDto = planDto;
    }

    public List<TimelyrateListDataBean> getVisitDto() {
        return visitDto;
    }

    public void setVisitDto(List<TimelyrateListDataBean> visitDto) {
        this.visitDto = visitDto;
    }

    /**
     * Every value, including counts and ratios, is kept as a String exactly as set, with no
     * parsing or checks, and this class does not implement Parcelable.
     */
    public static class StatisDtoBean{
        private String identify;
        private String identifyRatio;
        private String plan;
        private String planRatio;
        private String receive;
        private String receiveRatio;
        private String tMobile;
        private String tName;
        private String tid;
        private String totalIdentify;
        private String totalPlan;
        private String totalReceive;
        private String totalVisit;
        private String visit;
        private String visitRatio;

        public String getIdentify() {
            return identify;
        }

        public void setIdentify(String identify) {
            this.identify = identify;
        }

        public String getIdentifyRatio() {
            return identifyRatio;
        }

        public void setIdentifyRatio(String identifyRatio) {
            this.identifyRatio = identifyRatio;
        }

        public String getPlan() {
            return plan;
        }

        public void setPlan(String plan) {
            this.plan = plan;
        }

        public String getPlanRatio() {
            return planRatio;
        }

        public void setPlanRatio(String planRatio) {
            this.planRatio = planRatio;
        }

        public String getReceive() {
            return receive;
        }

        public void setReceive(String receive) {
            this.receive = receive;
        }

        public String getReceiveRatio() {
            return receiveRatio;
        }

        public void setReceiveRatio(String receiveRatio) {
            this.receiveRatio = receiveRatio;
        }

        public String getTMobile() {
            return tMobile;
        }

        public void setTMobile(String tMobile) {
            this.tMobile = tMobile;
        }

        public String getTName() {
            return tName;
        }

        public void setTName(String tName) {
            this.tName = tName;
        }

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getTotalIdentify() {
            return totalIdentify;
        }

        public void setTotalIdentify(String totalIdentify) {
            this.totalIdentify = totalIdentify;
        }

        public String getTotalPlan() {
            return totalPlan;
        }

        public void setTotalPlan(String totalPlan) {
            this.totalPlan = totalPlan;
        }

        public String getTotalReceive() {
            return totalReceive;
        }

        public void setTotalReceive(String totalReceive) {
            this.totalReceive = totalReceive;
        }

        public String getTotalVisit() {
            return totalVisit;
        }

        public void setTotalVisit(String totalVisit) {
            this.totalVisit = totalVisit;
        }

        public String getVisit() {
            return visit;
        }

        public void setVisit(String visit) {
            this.visit = visit;
        }

        public String getVisitRatio() {
            return visitRatio;
        }

        public void setVisitRatio(String visitRatio) {
            this.visitRatio = visitRatio;
        }
    }

    @Override
    public int describeContents() {
        // Zero means the Parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes each element through its own writeToParcel; a null list is written
        // as a marker that reads back as null rather than as an empty list.
        dest.writeTypedList(identifyDto);
        dest.writeTypedList(planDto);
        dest.writeTypedList(visitDto);
    }
}
