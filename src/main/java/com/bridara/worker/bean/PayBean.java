/*
 * Gson model for the bill returned after a material request. All three fields are Strings that
 * stay null when the reply omits them; nothing here checks or derives them.
 */
package com.bridara.worker.bean;

/**
 * 申请材料后返回的待支付账单：billId 与 sign 用于支付，sourceId 为申请单 id。
 */
public class PayBean {
    private String billId;
    private String sign;
    private String sourceId;

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
