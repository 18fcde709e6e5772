/*
 * Models a response with an integer code and a list of ListBean rows, each row carrying a
 * workorderId, amounts, a closing date and several loosely typed values. Field names are
 * camelCase, so with Gson's default naming the JSON keys must be camelCase too. Nothing here
 * interprets code or checks the list. Callers read code and then walk getList.
 */
package com.bridara.worker.bean;

import java.util.List;

public class ZhiBaoJinBean {

    /**
     * Defaults to 0 when the key is absent. Nothing in the class checks or interprets it.
     */
    private int code;
    /**
     * Null when the response has no list key. Callers iterating it should check for null first.
     */
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Many fields are typed Object, so Gson stores whatever JSON value appears: Double for
     * numbers, String for text, a map for objects, or null. Reading them needs an instanceof check
     * or a cast matching the actual JSON type. For example, a baseAmount of 5 comes back as the
     * Double 5.0.
     */
    public static class ListBean {

        private Object billId;
        private Object technicianId;
        private int workorderId;
        private Object executorId;
        private Object executorType;
        private Object baseAmount;
        private Object otherAmount;
        /**
         * totalAmount and primiseAmount are ints, so a fractional JSON number such as 12.5 makes
         * Gson fail the whole parse instead of rounding. A missing key yields 0.
         */
        private int totalAmount;
        private int primiseAmount;
        /**
         * Kept exactly as the server sent it. No date parsing happens here.
         */
        private String closedDate;
        private Object avgScore;
        private Object ignoreScore;
        private Object auditor;
        private Object createDate;
        private Object modifyDate;

        public Object getBillId() {
            return billId;
        }

        public void setBillId(Object billId) {
            this.billId = billId;
        }

        public Object getTechnicianId() {
            return technicianId;
        }

        public void setTechnicianId(Object technicianId) {
            this.technicianId = technicianId;
        }

        public int getWorkorderId() {
            return workorderId;
        }

        public void setWorkorderId(int workorderId) {
            this.workorderId = workorderId;
        }

        public Object getExecutorId() {
            return executorId;
        }

        public void setExecutorId(Object executorId) {
            this.executorId = executorId;
        }

        public Object getExecutorType() {
            return executorType;
        }

        public void setExecutorType(Object executorType) {
            this.executorType = executorType;
        }

        public Object getBaseAmount() {
            return baseAmount;
        }

        public void setBaseAmount(Object baseAmount) {
            this.baseAmount = baseAmount;
        }

        public Object getOtherAmount() {
            return otherAmount;
        }

        public void setOtherAmount(Object otherAmount) {
            this.otherAmount = otherAmount;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(int totalAmount) {
            this.totalAmount = totalAmount;
        }

        public int getPrimiseAmount() {
            return primiseAmount;
        }

        public void setPrimiseAmount(int primiseAmount) {
            this.primiseAmount = primiseAmount;
        }

        public String getClosedDate() {
            return closedDate;
        }

        public void setClosedDate(String closedDate) {
            this.closedDate = closedDate;
        }

        public Object getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(Object avgScore) {
            this.avgScore = avgScore;
        }

        public Object getIgnoreScore() {
            return ignoreScore;
        }

        public void setIgnoreScore(Object ignoreScore) {
            this.ignoreScore = ignoreScore;
        }

        public Object getAuditor() {
            return auditor;
        }

        public void setAuditor(Object auditor) {
            this.auditor = auditor;
        }

        public Object getCreateDate() {
            return createDate;
        }

        public void setCreateDate(Object createDate) {
            this.createDate = createDate;
        }

        public Object getModifyDate() {
            return modifyDate;
        }

        public void setModifyDate(Object modifyDate) {
            this.modifyDate = modifyDate;
        }
    }
}
