/*
 * Holds the details of one extra-fee application: status, fee subject, amount, reason, remarks,
 * and a list of attachments that each carry one path.
 */
package com.bridara.worker.bean;

import java.util.List;

/**
 * 一条额外费用申请的详情（/api/wom/m/cost/detail/{id}）。
 */
public class ExceptionFeeDetailBean {
    // 1 通过，-1 驳回，0 申请中
    private int status;
    // 费用类型名称
    private String subject;
    /**
     * cost is a double and reads 0.0 when it was never set.
     */
    private double cost;
    // 驳回原因
    private String reason;
    private String remarks;
    /**
     * May be null when never set and may be empty, so callers iterating the attachments should
     * guard against both cases.
     */
    private List<AttachmentsBean> attachments;

    public ExceptionFeeDetailBean() {
    }

    /**
     * status is an int, so a value that was never set reads 0 and cannot be told apart from an
     * explicit 0.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public List<AttachmentsBean> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachmentsBean> attachments) {
        this.attachments = attachments;
    }

    public static class AttachmentsBean {
        // 图片地址
        private String path;

        public AttachmentsBean() {
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
