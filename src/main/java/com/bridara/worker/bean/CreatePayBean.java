/*
 * Holds the bill id and signature returned when a payment is created. Both are Strings and stay
 * null until set.
 */
package com.bridara.worker.bean;

/**
 * createPay 返回的待支付账单。
 */
public class CreatePayBean {
    private String billId;
    // 支付签名，随 bill/pay 一起提交
    private String sign;

    public CreatePayBean() {
    }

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
}
