/*
 * Carries one withdrawal result to another screen through Android's Parcel. writeToParcel writes
 * two strings and a double, the protected constructor reads them back in that same order, and
 * CREATOR is what the framework calls to rebuild the object.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 余额提现结果：到账账户类型（ALIPAY、WX、UNIONPAY）、账号和金额。以 Parcelable 传给提现结果页。
 */
public class TiXianBean implements Parcelable {
    private String inAccountType;
    private String inAccount;
    private double amount;

    public TiXianBean() {
    }

    /**
     * Must read inAccountType, inAccount and amount in exactly writeToParcel's order, because a
     * Parcel stores values without names and any mismatch shifts every later read.
     */
    protected TiXianBean(Parcel in) {
        inAccountType = in.readString();
        inAccount = in.readString();
        amount = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(inAccountType);
        dest.writeString(inAccount);
        dest.writeDouble(amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TiXianBean> CREATOR = new Creator<TiXianBean>() {
        @Override
        public TiXianBean createFromParcel(Parcel in) {
            return new TiXianBean(in);
        }

        @Override
        public TiXianBean[] newArray(int size) {
            return new TiXianBean[size];
        }
    };

    public String getInAccountType() {
        return inAccountType;
    }

    public void setInAccountType(String inAccountType) {
        this.inAccountType = inAccountType;
    }

    public String getInAccount() {
        return inAccount;
    }

    public void setInAccount(String inAccount) {
        this.inAccount = inAccount;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
