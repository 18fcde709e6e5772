/*
 * Parcelable record of 22 values (8 ints, 13 Strings and one long) with a no-argument constructor,
 * an all-values constructor and a getter and setter for each value. Android passes it between
 * components through writeToParcel, which writes the values in one fixed order. CREATOR rebuilds
 * an object with the Parcel constructor, which reads them back in that same order.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 异常费用实体类
 */
public class ExceptionFeeDetailsBean implements Parcelable {

    /**
     * Declaration order matches the order in which writeToParcel writes and the Parcel constructor
     * reads, so a new field belongs at the same position in all three places.
     */
    private int adjust_id;
    /**
     * settle_id and workcard_id are Strings while the other ids are ints, so their parcel slots
     * use writeString and readString rather than the int calls.
     */
    private String settle_id;
    private int technician_id;
    private int workorder_id;
    private String workcard_id;
    private String source_type;
    private int type;
    private int cost;
    private int apply_cost;
    private String description;
    private String picture_urls;
    private int status;
    private String tmall_status;
    private String apply_picture_urls;
    private String prop_remark;
    private String remark;
    private int lock_num;
    private String type_str;
    private String status_str;
    private String start_date;
    /**
     * This is the only long value, while start_date is held as a String, and nothing in this class
     * converts one into the other.
     */
    private long create_date;
    private String refuse_reason;

    /**
     * Leaves every int and the long at 0 and every String at null until setters fill them.
     */
    public ExceptionFeeDetailsBean() {

    }

    /**
     * Takes all 22 values in declaration order and assigns each one unchanged, with no checks on
     * ranges or nulls.
     */
    public ExceptionFeeDetailsBean(int adjust_id, String settle_id, int technician_id,
                                   int workorder_id, String workcard_id, String source_type,
                                   int type, int cost, int apply_cost, String description,
                                   String picture_urls, int status, String tmall_status,
                                   String apply_picture_urls, String prop_remark, String remark,
                                   int lock_num, String type_str, String status_str,
                                   String start_date, long create_date, String refuse_reason) {
        this.adjust_id = adjust_id;
        this.settle_id = settle_id;
        this.technician_id = technician_id;
        this.workorder_id = workorder_id;
        this.workcard_id = workcard_id;
        this.source_type = source_type;
        this.type = type;
        this.cost = cost;
        this.apply_cost = apply_cost;
        this.description = description;
        this.picture_urls = picture_urls;
        this.status = status;
        this.tmall_status = tmall_status;
        this.apply_picture_urls = apply_picture_urls;
        this.prop_remark = prop_remark;
        this.remark = remark;
        this.lock_num = lock_num;
        this.type_str = type_str;
        this.status_str = status_str;
        this.start_date = start_date;
        this.create_date = create_date;
        this.refuse_reason = refuse_reason;
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them, because a Parcel holds no
     * field names, only a sequence. For example, if the write of settle_id were moved after
     * technician_id, readString would run where an int sits and every later value would come from
     * the wrong position.
     */
    protected ExceptionFeeDetailsBean(Parcel in) {
        adjust_id = in.readInt();
        // A null written by writeString comes back as null here, so a missing String survives the
        // round trip.
        settle_id = in.readString();
        technician_id = in.readInt();
        workorder_id = in.readInt();
        workcard_id = in.readString();
        source_type = in.readString();
        type = in.readInt();
        cost = in.readInt();
        apply_cost = in.readInt();
        description = in.readString();
        picture_urls = in.readString();
        status = in.readInt();
        tmall_status = in.readString();
        apply_picture_urls = in.readString();
        prop_remark = in.readString();
        remark = in.readString();
        lock_num = in.readInt();
        type_str = in.readString();
        status_str = in.readString();
        start_date = in.readString();
        // This readLong pairs with the writeLong in writeToParcel; reading the slot as an int
        // would take only part of it and shift refuse_reason.
        create_date = in.readLong();
        refuse_reason = in.readString();
    }

    /**
     * Android requires this to rebuild objects from a Parcel. createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<ExceptionFeeDetailsBean> CREATOR = new Creator<ExceptionFeeDetailsBean>() {
        @Override
        public ExceptionFeeDetailsBean createFromParcel(Parcel in) {
            return new ExceptionFeeDetailsBean(in);
        }

        @Override
        public ExceptionFeeDetailsBean[] newArray(int size) {
            return new ExceptionFeeDetailsBean[size];
        }
    };

    /**
     * Returns 0 because none of the values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 22 values and ignores the flags argument i. The order here is the contract that
     * the Parcel constructor reads against.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(adjust_id);
        parcel.writeString(settle_id);
        parcel.writeInt(technician_id);
        parcel.writeInt(workorder_id);
        parcel.writeString(workcard_id);
        parcel.writeString(source_type);
        parcel.writeInt(type);
        parcel.writeInt(cost);
        parcel.writeInt(apply_cost);
        parcel.writeString(description);
        parcel.writeString(picture_urls);
        parcel.writeInt(status);
        parcel.writeString(tmall_status);
        parcel.writeString(apply_picture_urls);
        parcel.writeString(prop_remark);
        parcel.writeString(remark);
        parcel.writeInt(lock_num);
        parcel.writeString(type_str);
        parcel.writeString(status_str);
        parcel.writeString(start_date);
        parcel.writeLong(create_date);
        parcel.writeString(refuse_reason);
    }

    public int getAdjust_id() {
        return adjust_id;
    }

    /**
     * Setters store the value unchanged with no checks, and none of them touches any other field,
     * so each value changes on its own.
     */
    public void setAdjust_id(int adjust_id) {
        this.adjust_id = adjust_id;
    }

    public String getSettle_id() {
        return settle_id;
    }

    public void setSettle_id(String settle_id) {
        this.settle_id = settle_id;
    }

    public int getTechnician_id() {
        return technician_id;
    }

    public void setTechnician_id(int technician_id) {
        this.technician_id = technician_id;
    }

    public int getWorkorder_id() {
        return workorder_id;
    }

    public void setWorkorder_id(int workorder_id) {
        this.workorder_id = workorder_id;
    }

    public String getWorkcard_id() {
        return workcard_id;
    }

    public void setWorkcard_id(String workcard_id) {
        this.workcard_id = workcard_id;
    }

    public String getSource_type() {
        return source_type;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * cost and apply_cost are separate ints with their own setters; nothing here keeps them in
     * step or compares them.
     */
    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public int getApply_cost() {
        return apply_cost;
    }

    public void setApply_cost(int apply_cost) {
        this.apply_cost = apply_cost;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPicture_urls() {
        return picture_urls;
    }

    public void setPicture_urls(String picture_urls) {
        this.picture_urls = picture_urls;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTmall_status() {
        return tmall_status;
    }

    public void setTmall_status(String tmall_status) {
        this.tmall_status = tmall_status;
    }

    public String getApply_picture_urls() {
        return apply_picture_urls;
    }

    public void setApply_picture_urls(String apply_picture_urls) {
        this.apply_picture_urls = apply_picture_urls;
    }

    public String getProp_remark() {
        return prop_remark;
    }

    public void setProp_remark(String prop_remark) {
        this.prop_remark = prop_remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getLock_num() {
        return lock_num;
    }

    public void setLock_num(int lock_num) {
        this.lock_num = lock_num;
    }

    public String getType_str() {
        return type_str;
    }

    public void setType_str(String type_str) {
        this.type_str = type_str;
    }

    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public long getCreate_date() {
        return create_date;
    }

    public void setCreate_date(long create_date) {
        this.create_date = create_date;
    }

    public String getRefuse_reason() {
        return refuse_reason;
    }

    public void setRefuse_reason(String refuse_reason) {
        this.refuse_reason = refuse_reason;
    }
}
