/*
 * Carries a data string and a status string with plain getters and setters; both start null and
 * neither is parsed here.
 */
package com.bridara.worker.bean;

public class ExaminationQuestionBean {
    private String data;
    private String status;

    public String getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
