/*
 * Represents one leave request and makes it Parcelable so it can be put into an Intent. The Parcel
 * constructor and writeToParcel must read and write the same six fields in the same order: three
 * ints, then three strings. CREATOR rebuilds instances from that stream.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条请假申请，作为 Parcelable extra "leavebean" 传给 LeaveAc。
 */
public class LeaveBean implements Parcelable {
    private int application_id;
    // 请假类型 code，见 DataUitls.setLeaveType
    private int type;
    // 0 新建，1/2/3 已处理
    private int status;
    private String begin_time;
    private String finish_time;
    private String address;

    public LeaveBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a new field must be added at
     * the same position on both sides, or every later field is misread.
     */
    protected LeaveBean(Parcel in) {
        application_id = in.readInt();
        type = in.readInt();
        status = in.readInt();
        begin_time = in.readString();
        finish_time = in.readString();
        address = in.readString();
    }

    /**
     * writeString and readString carry null, so null times and a null address survive the round
     * trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(application_id);
        dest.writeInt(type);
        dest.writeInt(status);
        dest.writeString(begin_time);
        dest.writeString(finish_time);
        dest.writeString(address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this required static field to rebuild a LeaveBean from a Parcel and to create
     * typed arrays of them.
     */
    public static final Creator<LeaveBean> CREATOR = new Creator<LeaveBean>() {
        @Override
        public LeaveBean createFromParcel(Parcel in) {
            return new LeaveBean(in);
        }

        @Override
        public LeaveBean[] newArray(int size) {
            return new LeaveBean[size];
        }
    };

    public int getApplication_id() {
        return application_id;
    }

    public void setApplication_id(int application_id) {
        this.application_id = application_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
