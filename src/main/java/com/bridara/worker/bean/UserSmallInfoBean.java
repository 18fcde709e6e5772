/*
 * Holds one worker's profile and order counts as a plain bean, and lets it pass between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor write and read the same
 * nineteen int and String fields in the same order. CREATOR is how the framework reaches that
 * constructor. The roll_images list of RollImagesBean image URL holders has only a getter and
 * setter and is not among the parcelled fields.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserSmallInfoBean implements Parcelable{

    private int gender_id;
    private int cnt_history_order;
    private int recent_add_num;
    private String default_bank;
    private String app_version;
    private int tomorrow_num;
    private String fw_city;
    private int technician_id;
    private int un_plan_num;
    private int join_days;
    private String fw_district;
    private int un_closed_num;
    private String fw_province;
    private String skill;
    private String income;
    private String name;
    private String head_image;
    private int today_num;
    private String mobile;
    /**
     * Set only through setRoll_images; the Parcel constructor does not read it, so an instance
     * built by CREATOR holds null here until the setter runs.
     */
    private List<RollImagesBean> roll_images;

    /**
     * Reads fields strictly in the order writeToParcel wrote them, because a Parcel tracks only a
     * position and no field names. Swapping two reads, or adding a field to one method but not the
     * other, shifts every later value, so an int can land in the wrong field or a string can be
     * read from int data. readString returns null where null was written, so null strings survive
     * the round trip.
     */
    protected UserSmallInfoBean(Parcel in) {
        gender_id = in.readInt();
        cnt_history_order = in.readInt();
        recent_add_num = in.readInt();
        default_bank = in.readString();
        app_version = in.readString();
        tomorrow_num = in.readInt();
        fw_city = in.readString();
        technician_id = in.readInt();
        un_plan_num = in.readInt();
        join_days = in.readInt();
        fw_district = in.readString();
        un_closed_num = in.readInt();
        fw_province = in.readString();
        skill = in.readString();
        income = in.readString();
        name = in.readString();
        head_image = in.readString();
        today_num = in.readInt();
        mobile = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gender_id);
        dest.writeInt(cnt_history_order);
        dest.writeInt(recent_add_num);
        dest.writeString(default_bank);
        dest.writeString(app_version);
        dest.writeInt(tomorrow_num);
        dest.writeString(fw_city);
        dest.writeInt(technician_id);
        dest.writeInt(un_plan_num);
        dest.writeInt(join_days);
        dest.writeString(fw_district);
        dest.writeInt(un_closed_num);
        dest.writeString(fw_province);
        dest.writeString(skill);
        dest.writeString(income);
        dest.writeString(name);
        dest.writeString(head_image);
        dest.writeInt(today_num);
        dest.writeString(mobile);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, which fits since only ints and strings
        // are written.
        return 0;
    }

    /**
     * Parcel finds this public static field by the name CREATOR to rebuild instances;
     * createFromParcel just delegates to the protected constructor.
     */
    public static final Creator<UserSmallInfoBean> CREATOR = new Creator<UserSmallInfoBean>() {
        @Override
        public UserSmallInfoBean createFromParcel(Parcel in) {
            return new UserSmallInfoBean(in);
        }

        @Override
        public UserSmallInfoBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, used when a whole array of these
            // beans is unparcelled.
            return new UserSmallInfoBean[size];
        }
    };

    public int getGender_id() {
        return gender_id;
    }

    public void setGender_id(int gender_id) {
        this.gender_id = gender_id;
    }

    public int getCnt_history_order() {
        return cnt_history_order;
    }

    public void setCnt_history_order(int cnt_history_order) {
        this.cnt_history_order = cnt_history_order;
    }

    public int getRecent_add_num() {
        return recent_add_num;
    }

    public void setRecent_add_num(int recent_add_num) {
        this.recent_add_num = recent_add_num;
    }

    public String getDefault_bank() {
        return default_bank;
    }

    public void setDefault_bank(String default_bank) {
        this.default_bank = default_bank;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public int getTomorrow_num() {
        return tomorrow_num;
    }

    public void setTomorrow_num(int tomorrow_num) {
        this.tomorrow_num = tomorrow_num;
    }

    public String getFw_city() {
        return fw_city;
    }

    public void setFw_city(String fw_city) {
        this.fw_city = fw_city;
    }

    public int getTechnician_id() {
        return technician_id;
    }

    public void setTechnician_id(int technician_id) {
        this.technician_id = technician_id;
    }

    public int getUn_plan_num() {
        return un_plan_num;
    }

    public void setUn_plan_num(int un_plan_num) {
        this.un_plan_num = un_plan_num;
    }

    public int getJoin_days() {
        return join_days;
    }

    public void setJoin_days(int join_days) {
        this.join_days = join_days;
    }

    public String getFw_district() {
        return fw_district;
    }

    public void setFw_district(String fw_district) {
        this.fw_district = fw_district;
    }

    public int getUn_closed_num() {
        return un_closed_num;
    }

    public void setUn_closed_num(int un_closed_num) {
        this.un_closed_num = un_closed_num;
    }

    public String getFw_province() {
        return fw_province;
    }

    public void setFw_province(String fw_province) {
        this.fw_province = fw_province;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public int getToday_num() {
        return today_num;
    }

    public void setToday_num(int today_num) {
        this.today_num = today_num;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<RollImagesBean> getRoll_images() {
        return roll_images;
    }

    public void setRoll_images(List<RollImagesBean> roll_images) {
        this.roll_images = roll_images;
    }

    /**
     * Holds a single image URL for roll_images. It is not Parcelable and has only the implicit
     * no-arg constructor, so its value is set through setImage_url.
     */
    public static class RollImagesBean {

        private String image_url;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }
}
