/*
 * Carries registration and profile details between screens as a Parcelable. writeToParcel flattens
 * the sixteen string fields in one fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Plain getters and setters are the only other
 * access, with no validation, so any field may be null or empty.
 */
package com.bridara.worker.request.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 注册/完善资料时在各步骤之间传递的信息（Intent extra "bean"）。
 */
public class RegisterBean implements Parcelable {

    /**
     * Every field is a String, so each maps to one writeString/readString pair, and a null value
     * comes back as null.
     */
    private String phone;
    private String pwd;
    private String name;
    private String idcard;
    private String sex;
    private String address;
    private String detailAddress;
    private String edu;
    private String tools;
    private String skill;
    private String installType;
    private String installExperience;
    private String local_contract_price;
    private String fw_province;
    private String fw_city;
    private String fw_district;

    public RegisterBean() {
    }

    /**
     * Reads fields strictly in the order writeToParcel wrote them. Adding, removing or reordering
     * a field must change both methods identically, or every value after the change shifts into
     * the wrong field.
     */
    protected RegisterBean(Parcel in) {
        phone = in.readString();
        pwd = in.readString();
        name = in.readString();
        idcard = in.readString();
        sex = in.readString();
        address = in.readString();
        detailAddress = in.readString();
        edu = in.readString();
        tools = in.readString();
        skill = in.readString();
        installType = in.readString();
        installExperience = in.readString();
        local_contract_price = in.readString();
        fw_province = in.readString();
        fw_city = in.readString();
        fw_district = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the layout the Parcel constructor expects; the flags argument is not used.
        dest.writeString(phone);
        dest.writeString(pwd);
        dest.writeString(name);
        dest.writeString(idcard);
        dest.writeString(sex);
        dest.writeString(address);
        dest.writeString(detailAddress);
        dest.writeString(edu);
        dest.writeString(tools);
        dest.writeString(skill);
        dest.writeString(installType);
        dest.writeString(installExperience);
        dest.writeString(local_contract_price);
        dest.writeString(fw_province);
        dest.writeString(fw_city);
        dest.writeString(fw_district);
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by name when unparcelling, so it must keep this name
     * and type.
     */
    public static final Creator<RegisterBean> CREATOR = new Creator<RegisterBean>() {
        @Override
        public RegisterBean createFromParcel(Parcel in) {
            return new RegisterBean(in);
        }

        @Override
        public RegisterBean[] newArray(int size) {
            // Used when an array of beans is unparcelled; the slots start as null.
            return new RegisterBean[size];
        }
    };

    public String getPhone() {
        return phone;
    }

    /**
     * Setters store the given reference as is, with no trimming or checks.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getEdu() {
        return edu;
    }

    public void setEdu(String edu) {
        this.edu = edu;
    }

    public String getTools() {
        return tools;
    }

    public void setTools(String tools) {
        this.tools = tools;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getInstallType() {
        return installType;
    }

    public void setInstallType(String installType) {
        this.installType = installType;
    }

    public String getInstallExperience() {
        return installExperience;
    }

    public void setInstallExperience(String installExperience) {
        this.installExperience = installExperience;
    }

    public String getLocal_contract_price() {
        return local_contract_price;
    }

    public void setLocal_contract_price(String local_contract_price) {
        this.local_contract_price = local_contract_price;
    }

    public String getFw_province() {
        return fw_province;
    }

    public void setFw_province(String fw_province) {
        this.fw_province = fw_province;
    }

    public String getFw_city() {
        return fw_city;
    }

    public void setFw_city(String fw_city) {
        this.fw_city = fw_city;
    }

    public String getFw_district() {
        return fw_district;
    }

    public void setFw_district(String fw_district) {
        this.fw_district = fw_district;
    }
}
