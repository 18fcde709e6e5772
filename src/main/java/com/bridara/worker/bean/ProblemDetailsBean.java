/*
 * Gson model for a FAQ problem's detail, with solved and unsolved counters and this technician's
 * own records. Each record's recordType tells whether that attempt solved the problem.
 */
package com.bridara.worker.bean;

import java.util.List;

/**
 * 问题详情：标题、描述、解答正文（remark，可能是 html），已解决/未解决次数，
 * 以及本技师的解决记录（recordType 3 已解决，4 未解决）。
 */
public class ProblemDetailsBean {
    private String title;
    private String describe;
    /**
     * Shown as the answer body; when it holds HTML tags, setting it as plain text shows the tags
     * literally.
     */
    private String remark;
    /**
     * Both counts are int, so a missing key reads as 0.
     */
    private int onCount;//已解决次数
    private int outCount;//未解决次数
    /**
     * Null when the reply omits the key.
     */
    private List<ListTCrmProblemRecordBean> listTCrmProblemRecord;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getOnCount() {
        return onCount;
    }

    public void setOnCount(int onCount) {
        this.onCount = onCount;
    }

    public int getOutCount() {
        return outCount;
    }

    public void setOutCount(int outCount) {
        this.outCount = outCount;
    }

    public List<ListTCrmProblemRecordBean> getListTCrmProblemRecord() {
        return listTCrmProblemRecord;
    }

    public void setListTCrmProblemRecord(List<ListTCrmProblemRecordBean> listTCrmProblemRecord) {
        this.listTCrmProblemRecord = listTCrmProblemRecord;
    }

    public static class ListTCrmProblemRecordBean {
        /**
         * Any value other than 3 or 4 means neither solved nor unsolved; 0 is what a missing key
         * gives.
         */
        private int recordType;

        public int getRecordType() {
            return recordType;
        }

        public void setRecordType(int recordType) {
            this.recordType = recordType;
        }
    }
}
