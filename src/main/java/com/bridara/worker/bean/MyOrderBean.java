/*
 * Holds one order entry: a status string, a local icon resource, a payment flag, a title, a work
 * order count and a selection flag. It implements Parcelable so it can move between Android
 * components. The Parcel constructor must read the six values in the order writeToParcel writes
 * them, and the boolean travels as a byte. Instances are mutable, so isSelect and workorder_num
 * can change after construction.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyOrderBean implements Parcelable {

    private String workorder_status;
    private int IconRes; // icon的本地的资源图片
    private String payment_flag;
    private String title;
    private int workorder_num;
    private boolean isSelect;

    public MyOrderBean() {
    }

    public MyOrderBean(String workorder_status, int iconRes, String payment_flag, String title, int workorder_num, boolean isSelect) {
        this.workorder_status = workorder_status;
        IconRes = iconRes;
        this.payment_flag = payment_flag;
        this.title = title;
        this.workorder_num = workorder_num;
        this.isSelect = isSelect;
    }

    /**
     * Same as the six-argument form but leaves isSelect false.
     */
    public MyOrderBean(String workorder_status, int iconRes, String payment_flag, String title, int workorder_num) {
        this.workorder_status = workorder_status;
        IconRes = iconRes;
        this.payment_flag = payment_flag;
        this.title = title;
        this.workorder_num = workorder_num;
    }

    protected MyOrderBean(Parcel in) {
        workorder_status = in.readString();
        IconRes = in.readInt();
        payment_flag = in.readString();
        title = in.readString();
        workorder_num = in.readInt();
        // Any non-zero byte reads as true; writeToParcel only writes 1 or 0.
        isSelect = in.readByte() != 0;
    }

    /**
     * Android looks up this public static CREATOR to rebuild instances; newArray returns an array
     * of nulls of the requested size.
     */
    public static final Creator<MyOrderBean> CREATOR = new Creator<MyOrderBean>() {
        @Override
        public MyOrderBean createFromParcel(Parcel in) {
            return new MyOrderBean(in);
        }

        @Override
        public MyOrderBean[] newArray(int size) {
            return new MyOrderBean[size];
        }
    };

    public String getWorkorder_status() {
        return workorder_status;
    }

    public void setWorkorder_status(String workorder_status) {
        this.workorder_status = workorder_status;
    }

    public int getIconRes() {
        return IconRes;
    }

    public void setIconRes(int iconRes) {
        IconRes = iconRes;
    }

    public String getPayment_flag() {
        return payment_flag;
    }

    public void setPayment_flag(String payment_flag) {
        this.payment_flag = payment_flag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWorkorder_num() {
        return workorder_num;
    }

    public void setWorkorder_num(int workorder_num) {
        this.workorder_num = workorder_num;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(workorder_status);
        // IconRes is parceled as a raw int, so the receiver gets the same number and has to
        // resolve it against the same app's resources.
        dest.writeInt(IconRes);
        dest.writeString(payment_flag);
        dest.writeString(title);
        dest.writeInt(workorder_num);
        // Stored as byte 1 or 0 so it pairs with readByte() != 0 in the Parcel constructor;
        // changing the type on only one side would misread the flag.
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }
}
