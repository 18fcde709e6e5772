/*
 * A technician profile snapshot passed between screens as a Parcelable, with twenty-one string
 * fields and one int, mostly kept as raw server text. The Parcel constructor and writeToParcel
 * walk the fields in the same fixed order, with gender_id as the only int. Adding a field
 * therefore means inserting it at the same position in both. Numeric-looking values such as the
 * rating, day count and order count stay strings, and the caller must parse them.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 技师个人信息（我的、个人资料、服务区域页使用）。以 Parcelable 通过 Intent 的 "bean" 传递。
 */
public class UserBigInfoBean implements Parcelable {
    private String head_image;//头像地址
    private String name;
    /**
     * A primitive int, so an unset gender reads 0, which matches neither listed code. A screen
     * mapping 8 and 9 to labels needs a third branch for that case.
     */
    private int gender_id;//8 男，9 女
    private String mobile;
    private String birthday;
    private String idcard;//身份证号
    private String email;
    private String work_year;//工作年限
    private String address;
    private String description;//个性描述
    private String flow_status;//签约状态：APPROVED、CANCELLED、REOPENED、LAUNCHED
    /**
     * education and vehicle hold their codes as text. This class has no mapping from a code to a
     * label.
     */
    private String education;//学历编码（数字文本）
    private String vehicle;//交通工具编码（数字文本）
    private String idcard_front_url;
    private String idcard_back_url;
    private String idcard_hand_url;
    private String fw_province;//服务省
    private String fw_city;//服务市
    /**
     * One string holding several districts joined by commas; for example, "A,B,C" splits into
     * three. An empty string split on "," still yields one empty item, so check for empty before
     * splitting.
     */
    private String fw_district;//服务区，逗号分隔
    /**
     * avg, join_days and cnt_history_order are text. Parsing them, for example with
     * Double.parseDouble or Integer.parseInt, throws on null or non-numeric text, so guard before
     * converting.
     */
    private String avg;//平均评分（文本）
    private String join_days;//加入天数
    private String cnt_history_order;//累计接单数

    public UserBigInfoBean() {
    }

    /**
     * Reads the fields in exactly writeToParcel's order. The third value is read with readInt for
     * gender_id and every other value with readString. Moving gender_id on one side only would
     * read four bytes of string data as the int and misalign everything after it.
     */
    protected UserBigInfoBean(Parcel in) {
        head_image = in.readString();
        name = in.readString();
        gender_id = in.readInt();
        mobile = in.readString();
        birthday = in.readString();
        idcard = in.readString();
        email = in.readString();
        work_year = in.readString();
        address = in.readString();
        description = in.readString();
        flow_status = in.readString();
        education = in.readString();
        vehicle = in.readString();
        idcard_front_url = in.readString();
        idcard_back_url = in.readString();
        idcard_hand_url = in.readString();
        fw_province = in.readString();
        fw_city = in.readString();
        fw_district = in.readString();
        avg = in.readString();
        join_days = in.readString();
        cnt_history_order = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes each field in the order the Parcel constructor reads it. A null string is
        // recorded by writeString and read back as null, so unset fields survive the trip.
        dest.writeString(head_image);
        dest.writeString(name);
        dest.writeInt(gender_id);
        dest.writeString(mobile);
        dest.writeString(birthday);
        dest.writeString(idcard);
        dest.writeString(email);
        dest.writeString(work_year);
        dest.writeString(address);
        dest.writeString(description);
        dest.writeString(flow_status);
        dest.writeString(education);
        dest.writeString(vehicle);
        dest.writeString(idcard_front_url);
        dest.writeString(idcard_back_url);
        dest.writeString(idcard_hand_url);
        dest.writeString(fw_province);
        dest.writeString(fw_city);
        dest.writeString(fw_district);
        dest.writeString(avg);
        dest.writeString(join_days);
        dest.writeString(cnt_history_order);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field the Parcelable mechanism looks up by name when the bean is read
     * back from an Intent extra. newArray only allocates an empty array of the requested size.
     */
    public static final Creator<UserBigInfoBean> CREATOR = new Creator<UserBigInfoBean>() {
        @Override
        public UserBigInfoBean createFromParcel(Parcel in) {
            return new UserBigInfoBean(in);
        }

        @Override
        public UserBigInfoBean[] newArray(int size) {
            return new UserBigInfoBean[size];
        }
    };

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGender_id() {
        return gender_id;
    }

    public void setGender_id(int gender_id) {
        this.gender_id = gender_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWork_year() {
        return work_year;
    }

    public void setWork_year(String work_year) {
        this.work_year = work_year;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFlow_status() {
        return flow_status;
    }

    public void setFlow_status(String flow_status) {
        this.flow_status = flow_status;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getIdcard_front_url() {
        return idcard_front_url;
    }

    public void setIdcard_front_url(String idcard_front_url) {
        this.idcard_front_url = idcard_front_url;
    }

    public String getIdcard_back_url() {
        return idcard_back_url;
    }

    public void setIdcard_back_url(String idcard_back_url) {
        this.idcard_back_url = idcard_back_url;
    }

    public String getIdcard_hand_url() {
        return idcard_hand_url;
    }

    public void setIdcard_hand_url(String idcard_hand_url) {
        this.idcard_hand_url = idcard_hand_url;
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

    public String getAvg() {
        return avg;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public String getJoin_days() {
        return join_days;
    }

    public void setJoin_days(String join_days) {
        this.join_days = join_days;
    }

    public String getCnt_history_order() {
        return cnt_history_order;
    }

    public void setCnt_history_order(String cnt_history_order) {
        this.cnt_history_order = cnt_history_order;
    }

}
