/*
 * Gson model for a technician's schedule on one day, in two shapes. The current shape has
 * planDate, status and a list of TimeSlotsBean; the older one has date and a list of PlanBean.
 * Only the keys present in a reply are filled, so the other shape's fields stay null. The select
 * flags at day and slot level are local UI state.
 */
package com.bridara.worker.bean;

import java.util.List;

/**
 * 技师某一天的档期：日期 planDate（yyyy-MM-dd）、状态和当天的时间段 timeSlots。
 * select 为本地选中状态。
 */
public class PlanScheduleBean {
    private String planDate;
    /**
     * Kept as a String here, while TimeSlotsBean.status is an int, so day and slot states are
     * compared differently.
     */
    private String status;
    private boolean select;
    /**
     * Null when the reply carries no slots for the day.
     */
    private List<TimeSlotsBean> timeSlots;
    // 旧版接口字段（备份页面使用）
    private String date;
    private List<PlanBean> plan;

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<TimeSlotsBean> getTimeSlots() {
        return timeSlots;
    }

    public void setTimeSlots(List<TimeSlotsBean> timeSlots) {
        this.timeSlots = timeSlots;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<PlanBean> getPlan() {
        return plan;
    }

    public void setPlan(List<PlanBean> plan) {
        this.plan = plan;
    }

    /**
     * 一个时间段：timeSlot 为提交用的值，showSlot 为显示文字；num 为已约单量；
     * status 0 空闲，大于 0 休假。select 为本地选中状态。
     */
    public static class TimeSlotsBean {
        /**
         * Repeats the day's date on each slot, so a slot on its own still tells which day it
         * belongs to.
         */
        private String planDate;
        private String timeSlot;
        private String showSlot;
        /**
         * Example: num 2 with status 0 is a free slot that already has two bookings.
         */
        private int num;
        private int status;
        private boolean select;

        public String getPlanDate() {
            return planDate;
        }

        public void setPlanDate(String planDate) {
            this.planDate = planDate;
        }

        public String getTimeSlot() {
            return timeSlot;
        }

        public void setTimeSlot(String timeSlot) {
            this.timeSlot = timeSlot;
        }

        public String getShowSlot() {
            return showSlot;
        }

        public void setShowSlot(String showSlot) {
            this.showSlot = showSlot;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * 旧版时间段（备份页面使用）：status 1 可约，0 休假。
     */
    public static class PlanBean {
        private String plan_date;
        private String plan_time;
        /**
         * Opposite sense to TimeSlotsBean.status: here 1 is bookable and 0 is leave, while there 0
         * is free. Code that moves data between the two shapes must translate the value.
         */
        private int status;

        public String getPlan_date() {
            return plan_date;
        }

        public void setPlan_date(String plan_date) {
            this.plan_date = plan_date;
        }

        public String getPlan_time() {
            return plan_time;
        }

        public void setPlan_time(String plan_time) {
            this.plan_time = plan_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
