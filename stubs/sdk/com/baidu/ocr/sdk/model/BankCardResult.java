/* Stand-in for the OCR SDK's BankCardResult (vendor download, no registry). The stand-in OCR never
 * produces one. */
package com.baidu.ocr.sdk.model;

public class BankCardResult {
    public enum BankCardType {
        Unknown
    }

    private BankCardType bankCardType = BankCardType.Unknown;
    private String bankCardNumber;
    private String bankName;

    public BankCardType getBankCardType() {
        return bankCardType;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getBankName() {
        return bankName;
    }
}
