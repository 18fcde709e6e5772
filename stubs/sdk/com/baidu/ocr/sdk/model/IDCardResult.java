/* Stand-in for the OCR SDK's IDCardResult (vendor download, no registry). The stand-in OCR produces
 * one only when a test gives it one (OCR.setNextIDCardResult). */
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private String imageStatus;
    private String birthday;
    private String idNumber;
    private String name;
    private String gender;
    private String ethnic;
    private String address;

    /** For tests: a card read as it would be; birthday as the SDK gives it, e.g. "19900501". */
    public IDCardResult(String imageStatus, String name, String gender, String ethnic, String birthday,
                        String idNumber, String address) {
        this.imageStatus = imageStatus;
        this.name = name;
        this.gender = gender;
        this.ethnic = ethnic;
        this.birthday = birthday;
        this.idNumber = idNumber;
        this.address = address;
    }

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
