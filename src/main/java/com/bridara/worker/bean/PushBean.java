/*
 * Parcelable holder of nine values (eight Strings and one int) whose only constructor reads them
 * from a Parcel. CREATOR calls that constructor, and writeToParcel writes the values back in the
 * same sequence.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PushBean implements Parcelable{

    /**
     * Fields are declared in a different order from the parcel order, where workorder_status comes
     * second; the read and write code must agree on the parcel order, not on this list.
     */
    private String workorder_id;
    private String linkman_name;
    private String linkman_mobile;
    private String install_address;
    private int workorder_status;
    private String urge_type;
    private String urge_status;
    private String urge_remark;
    private String push_type;


    /**
     * The constructor is protected and takes only a Parcel, so code outside this package and its
     * subclasses gets new objects through CREATOR. It reads the int second, matching the writeInt
     * in writeToParcel.
     */
    protected PushBean(Parcel in) {
        workorder_id = in.readString();
        workorder_status = in.readInt();
        urge_type = in.readString();
        urge_status = in.readString();
        urge_remark = in.readString();
        linkman_name = in.readString();
        linkman_mobile = in.readString();
        install_address = in.readString();
        push_type = in.readString();
    }


    public String getWorkorder_id() {
        return workorder_id;
    }

    public void setWorkorder_id(String workorder_id) {
        this.workorder_id = workorder_id;
    }

    public int getWorkorder_status() {
        return workorder_status;
    }

    public void setWorkorder_status(int workorder_status) {
        this.workorder_status = workorder_status;
    }

    public String getUrge_type() {
        return urge_type;
    }

    public void setUrge_type(String urge_type) {
        this.urge_type = urge_type;
    }

    public String getUrge_status() {
        return urge_status;
    }

    public void setUrge_status(String urge_status) {
        this.urge_status = urge_status;
    }

    public String getUrge_remark() {
        return urge_remark;
    }

    public void setUrge_remark(String urge_remark) {
        this.urge_remark = urge_remark;
    }

    public String getLinkman_name() {
        return linkman_name;
    }

    public void setLinkman_name(String linkman_name) {
        this.linkman_name = linkman_name;
    }

    public String getLinkman_mobile() {
        return linkman_mobile;
    }

    public void setLinkman_mobile(String linkman_mobile) {
        this.linkman_mobile = linkman_mobile;
    }

    public String getInstall_address() {
        return install_address;
    }

    public void setInstall_address(String install_address) {
        this.install_address = install_address;
    }

    public String getPush_type() {
        return push_type;
    }

    public void setPush_type(String jpush_type) {
        this.push_type = jpush_type;
    }

    /**
     * Returns 0, as no value is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(workorder_id);
        dest.writeInt(workorder_status);
        dest.writeString(urge_type);
        dest.writeString(urge_status);
        dest.writeString(urge_remark);
        dest.writeString(linkman_name);
        dest.writeString(linkman_mobile);
        dest.writeString(install_address);
        dest.writeString(push_type);
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array whose
     * slots are all null.
     */
    public static final Creator<PushBean> CREATOR = new Creator<PushBean>() {
        @Override
        public PushBean createFromParcel(Parcel in) {
            return new PushBean(in);
        }

        @Override
        public PushBean[] newArray(int size) {
            return new PushBean[size];
        }
    };
}
