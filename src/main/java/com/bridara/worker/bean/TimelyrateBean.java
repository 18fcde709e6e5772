/*
 * Holds one technician's row of counts, totals and ratios, each kept as a String. No arithmetic,
 * parsing or formatting happens here, so callers convert the text themselves and must allow for
 * null or non-numeric values. Nothing ties a count to its total or ratio; each setter stores its
 * text as given.
 */
package com.bridara.worker.bean;

public class TimelyrateBean {
    private String identify;
    /**
     * Stored text only, so it is not recomputed when identify or totalIdentify change; the same
     * applies to planRatio, receiveRatio and visitRatio.
     */
    private String identifyRatio;
    private String plan;
    private String planRatio;
    private String receive;
    private String receiveRatio;
    /**
     * Under JavaBean naming, getTMobile and setTMobile name the property TMobile, not tMobile,
     * because its first two letters are capitals; the same applies to tName and TName.
     */
    private String tMobile;
    private String tName;
    /**
     * Kept as a String, so an id compared with an int technician_id elsewhere must be converted
     * first.
     */
    private String tid;
    /**
     * The four total fields are independent Strings; none is a sum of the per-row counts.
     */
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
