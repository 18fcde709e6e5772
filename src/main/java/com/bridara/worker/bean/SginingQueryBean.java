/*
 * Wraps a single nested InfoBean that holds the whole signing status. Every value is kept as the
 * raw string received, so callers parse the dates with the formats noted on each field and split
 * the agreement list themselves.
 */
package com.bridara.worker.bean;

/**
 * 技师签约状态查询：info 中为签约流程状态、已签协议（逗号结尾的编号串，如 "1,2,"）、
 * 审核结果与签约有效期。
 */
public class SginingQueryBean {
    /**
     * getInfo returns null until info is set, so nested fields need a null check first.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * The dates here use two different patterns, so one SimpleDateFormat cannot parse both
     * approvedDate and invalidDate.
     */
    public static class InfoBean {
        private String flowStatus;//APPROVED、CANCELLED、REOPENED、LAUNCHED 等
        /**
         * With String.split(",") the trailing comma adds no empty element: "1,2," splits into
         * ["1", "2"], and an empty string splits into [""].
         */
        private String techAgreement;
        private String approvedType;
        private String approvedDescribe;
        private String approvedDate;//yyyy-MM-dd HH:mm:ss
        /**
         * This value has no time part, so parsing it with the approvedDate pattern fails; it must
         * be parsed with "yyyy-MM-dd".
         */
        private String invalidDate;//yyyy-MM-dd

        public String getFlowStatus() {
            return flowStatus;
        }

        public void setFlowStatus(String flowStatus) {
            this.flowStatus = flowStatus;
        }

        public String getTechAgreement() {
            return techAgreement;
        }

        public void setTechAgreement(String techAgreement) {
            this.techAgreement = techAgreement;
        }

        public String getApprovedType() {
            return approvedType;
        }

        public void setApprovedType(String approvedType) {
            this.approvedType = approvedType;
        }

        public String getApprovedDescribe() {
            return approvedDescribe;
        }

        public void setApprovedDescribe(String approvedDescribe) {
            this.approvedDescribe = approvedDescribe;
        }

        public String getApprovedDate() {
            return approvedDate;
        }

        public void setApprovedDate(String approvedDate) {
            this.approvedDate = approvedDate;
        }

        public String getInvalidDate() {
            return invalidDate;
        }

        public void setInvalidDate(String invalidDate) {
            this.invalidDate = invalidDate;
        }
    }
}
