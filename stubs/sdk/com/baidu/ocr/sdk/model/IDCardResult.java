/* Stand-in for the OCR SDK's IDCardResult (vendor download, no registry). The stand-in OCR never
 * produces one. */
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private String imageStatus;
    private String birthday;
    private String idNumber;
    private String name;
    private String gender;
    private String ethnic;
    private String address;

    /** "normal" when the photo could be read. */
    public String getImageStatus() {
        return imageStatus;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getEthnic() {
        return ethnic;
    }

    public String getAddress() {
        return address;
    }
}
