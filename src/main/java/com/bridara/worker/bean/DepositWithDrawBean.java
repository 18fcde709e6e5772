/*
 * Holds one deposit withdrawal record of twenty-eight fields: two doubles, three ints and
 * twenty-three strings. It passes between Android components as a Parcelable. The only constructor
 * takes a Parcel and is protected, so Java adds no default constructor. Code outside the package
 * or a subclass gets instances through CREATOR or reflection, then changes fields with the
 * setters. Reading and writing follow one fixed field order that both sides must share.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @class 保证金提现bean
 */

public class DepositWithDrawBean implements Parcelable {

    /**
     * Required public static CREATOR. createFromParcel calls the protected constructor, and
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<DepositWithDrawBean> CREATOR = new Creator<DepositWithDrawBean>() {
        @Override
        public DepositWithDrawBean createFromParcel(Parcel in) {
            return new DepositWithDrawBean(in);
        }

        @Override
        public DepositWithDrawBean[] newArray(int size) {
            return new DepositWithDrawBean[size];
        }
    };

    private String acId;
    /**
     * Amounts are doubles, so values like 0.1 are held as binary approximations.
     */
    private double actualMoney;
    private double applyMoney;
    private String billType;
    private String closeTime;
    private String crtName;
    private String crtTime;
    /**
     * An int, so it can hold whole numbers only; assigning from a double needs an explicit cast,
     * which truncates, for example 12.9 becomes 12.
     */
    private int currtBalance;
    private String dictType;
    /**
     * Held as text, so any arithmetic with the double amounts first needs parsing, which fails for
     * non-numeric or null text.
     */
    private String fee;
    private String payAccount;
    private String payAccountName;
    private String payAccountType;
    private String payNo;
    private String payTime;
    private String recAccount;
    private String recAccountName;
    private String recAccountType;
    private String recordDescribe;
    private String recordId;
    private String recordNo;
    /**
     * The recordStatus and recordType ints carry codes whose meanings are not defined in this
     * class; unset they read 0.
     */
    private int recordStatus;
    private int recordType;
    private String remark;
    private String sign;
    /**
     * The accessors for this field are named getTRealName and setTRealName, with a capital T.
     */
    private String tRealName;
    private String technicianNo;
    private String tid;

    /**
     * Reads the same sequence writeToParcel writes. The three int reads sit at positions 8, 22 and
     * 23, and the two double reads at positions 2 and 3. The rest are strings, which may come back
     * null.
     */
    protected DepositWithDrawBean(Parcel in) {
        acId = in.readString();
        actualMoney = in.readDouble();
        applyMoney = in.readDouble();
        billType = in.readString();
        closeTime = in.readString();
        crtName = in.readString();
        crtTime = in.readString();
        // readInt here must stay paired with writeInt for currtBalance; reading it as a double
        // would misalign every later field.
        currtBalance = in.readInt();
        dictType = in.readString();
        fee = in.readString();
        payAccount = in.readString();
        payAccountName = in.readString();
        payAccountType = in.readString();
        payNo = in.readString();
        payTime = in.readString();
        recAccount = in.readString();
        recAccountName = in.readString();
        recAccountType = in.readString();
        recordDescribe = in.readString();
        recordId = in.readString();
        recordNo = in.readString();
        // Two consecutive ints, status and then type. Swapping them on only one side exchanges
        // their values without any error.
        recordStatus = in.readInt();
        recordType = in.readInt();
        remark = in.readString();
        sign = in.readString();
        tRealName = in.readString();
        technicianNo = in.readString();
        tid = in.readString();
    }

    public String getAcId() {
        return acId;
    }

    public void setAcId(String acId) {
        this.acId = acId;
    }

    public double getActualMoney() {
        return actualMoney;
    }

    public void setActualMoney(double actualMoney) {
        this.actualMoney = actualMoney;
    }

    public double getApplyMoney() {
        return applyMoney;
    }

    public void setApplyMoney(double applyMoney) {
        this.applyMoney = applyMoney;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getCrtName() {
        return crtName;
    }

    public void setCrtName(String crtName) {
        this.crtName = crtName;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public int getCurrtBalance() {
        return currtBalance;
    }

    public void setCurrtBalance(int currtBalance) {
        this.currtBalance = currtBalance;
    }

    public String getDictType() {
        return dictType;
    }

    public void setDictType(String dictType) {
        this.dictType = dictType;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getPayAccount() {
        return payAccount;
    }

    public void setPayAccount(String payAccount) {
        this.payAccount = payAccount;
    }

    public String getPayAccountName() {
        return payAccountName;
    }

    public void setPayAccountName(String payAccountName) {
        this.payAccountName = payAccountName;
    }

    public String getPayAccountType() {
        return payAccountType;
    }

    public void setPayAccountType(String payAccountType) {
        this.payAccountType = payAccountType;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getRecAccount() {
        return recAccount;
    }

    public void setRecAccount(String recAccount) {
        this.recAccount = recAccount;
    }

    public String getRecAccountName() {
        return recAccountName;
    }

    public void setRecAccountName(String recAccountName) {
        this.recAccountName = recAccountName;
    }

    public String getRecAccountType() {
        return recAccountType;
    }

    public void setRecAccountType(String recAccountType) {
        this.recAccountType = recAccountType;
    }

    public String getRecordDescribe() {
        return recordDescribe;
    }

    public void setRecordDescribe(String recordDescribe) {
        this.recordDescribe = recordDescribe;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getRecordNo() {
        return recordNo;
    }

    public void setRecordNo(String recordNo) {
        this.recordNo = recordNo;
    }

    public int getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(int recordStatus) {
        this.recordStatus = recordStatus;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTRealName() {
        return tRealName;
    }

    public void setTRealName(String tRealName) {
        this.tRealName = tRealName;
    }

    public String getTechnicianNo() {
        return technicianNo;
    }

    public void setTechnicianNo(String technicianNo) {
        this.technicianNo = technicianNo;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * Returns 0 because the fields hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in declaration order, which is the order the Parcel constructor expects. The
     * flags argument is not used.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(acId);
        dest.writeDouble(actualMoney);
        dest.writeDouble(applyMoney);
        dest.writeString(billType);
        dest.writeString(closeTime);
        dest.writeString(crtName);
        dest.writeString(crtTime);
        // The only int among the early fields; its type here must match readInt in the
        // constructor.
        dest.writeInt(currtBalance);
        dest.writeString(dictType);
        dest.writeString(fee);
        dest.writeString(payAccount);
        dest.writeString(payAccountName);
        dest.writeString(payAccountType);
        dest.writeString(payNo);
        dest.writeString(payTime);
        dest.writeString(recAccount);
        dest.writeString(recAccountName);
        dest.writeString(recAccountType);
        dest.writeString(recordDescribe);
        dest.writeString(recordId);
        dest.writeString(recordNo);
        // Status then type, the same order the constructor reads them.
        dest.writeInt(recordStatus);
        dest.writeInt(recordType);
        dest.writeString(remark);
        dest.writeString(sign);
        dest.writeString(tRealName);
        dest.writeString(technicianNo);
        // Last write, so it must also be the constructor's last read.
        dest.writeString(tid);
    }
}
