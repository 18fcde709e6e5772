/*
 * Holds pending-settlement data in two parts: an InfoBean with the overall amount and count, and a
 * list of per-work-order rows. The summary and the rows are separate fields, so nothing here
 * checks that total_num equals the list size or that total_amount equals the sum of the rows.
 */
package com.bridara.worker.bean;

import java.util.List;

/**
 * 待结算工单（旧版接口）。
 */
public class DaiJsBean {
    private InfoBean info;
    private List<ListBean> list;

    public DaiJsBean() {
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Uses snake_case field and accessor names such as getTotal_amount, unlike the camelCase names
     * in ListBean. Keep each spelling as it is when editing.
     */
    public static class InfoBean {
        // 待结算总金额
        private String total_amount;
        // 待结算工单数
        private int total_num;

        public InfoBean() {
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public int getTotal_num() {
            return total_num;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
        }
    }

    /**
     * One work order awaiting settlement. Its money values are Strings, while avgScore is a
     * double.
     */
    public static class ListBean {
        /**
         * workorderId is a long, so ids beyond the int range are held without overflow. An id that
         * was never set reads 0.
         */
        private long workorderId;
        // 质保金，可为空
        private String primiseAmount;
        // 结单时间 yyyy-MM-dd HH:mm:ss
        private String closedDate;
        // 评价均分，0 为未评价
        private double avgScore;
        /**
         * totalAmount, like total_amount in InfoBean, is a String, so it must be parsed before any
         * arithmetic, with null handled.
         */
        private String totalAmount;

        public ListBean() {
        }

        public long getWorkorderId() {
            return workorderId;
        }

        public void setWorkorderId(long workorderId) {
            this.workorderId = workorderId;
        }

        public String getPrimiseAmount() {
            return primiseAmount;
        }

        public void setPrimiseAmount(String primiseAmount) {
            this.primiseAmount = primiseAmount;
        }

        public String getClosedDate() {
            return closedDate;
        }

        public void setClosedDate(String closedDate) {
            this.closedDate = closedDate;
        }

        public double getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(double avgScore) {
            this.avgScore = avgScore;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
}
