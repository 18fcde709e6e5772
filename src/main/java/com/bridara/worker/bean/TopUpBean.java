/*
 * A single-field holder: sign is null until set and is passed on unchanged, with no checks here.
 */
package com.bridara.worker.bean;

/**
 * 充值下单结果：sign 为支付宝支付所需的签名订单串。
 */
public class TopUpBean {
    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
