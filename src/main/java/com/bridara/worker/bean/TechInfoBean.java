/*
 * Holds a technician's login record as nine nullable string fields behind plain getters and
 * setters, with no parsing, defaults or checks of its own. Because it is Serializable with a
 * pinned serialVersionUID, a copy written by one build reads back in another as long as field
 * types stay compatible. Callers interpret flowStatus and completeLevel themselves.
 */
package com.bridara.worker.bean;

import java.io.Serializable;

/**
 * 技师登录信息。保存到本地（ObjectSaveUtil）并以 Serializable 在页面间传递。
 * flowStatus 为认证状态（AUDITING、APPROVED、REFUSED，空为未认证）；
 * completeLevel 为已完善的资料项，以分号连接，如 "PASSWORD;BASIC;ABILITY"。
 */
public class TechInfoBean implements Serializable {
    /**
     * Fixed at 1 so Java serialization does not compute a version from the class shape. Adding or
     * removing a field keeps older stored copies readable, with new fields read as null, but
     * changing a field's type breaks reading them.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String technicianNo;
    private String name;
    private String lastName;
    private String mobile;
    private String city;
    private String flowStatus;
    private String flowRemark;//认证失败原因
    private String completeLevel;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTechnicianNo() {
        return technicianNo;
    }

    public void setTechnicianNo(String technicianNo) {
        this.technicianNo = technicianNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getFlowStatus() {
        return flowStatus;
    }

    public void setFlowStatus(String flowStatus) {
        this.flowStatus = flowStatus;
    }

    public String getFlowRemark() {
        return flowRemark;
    }

    public void setFlowRemark(String flowRemark) {
        this.flowRemark = flowRemark;
    }

    public String getCompleteLevel() {
        return completeLevel;
    }

    public void setCompleteLevel(String completeLevel) {
        this.completeLevel = completeLevel;
    }
}
