/*
 * Wraps a list of deposit flow records. Each record can be flattened into an Android Parcel and
 * rebuilt from one, so single records or lists can be passed between screens as Parcelable extras;
 * the outer wrapper itself is not Parcelable. writeToParcel writes the eight fields in one fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 保证金流水（/api/tech/app/deposit/queryList）。
 */
public class DepositFlowRecordBean {
    private List<ListBean> list;

    public DepositFlowRecordBean() {
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一条保证金充值/提现记录。作为 Parcelable 传给 TobePaidAc 与 DepositFlowRecordAc。
     */
    public static class ListBean implements Parcelable {
        // 流水号
        private String recordNo;
        // 保证金账户 id
        private String acId;
        // "1" 充值，其他为提现
        private String recordType;
        // 1 进行中，3 已完成，4 已关闭
        private int recordStatus;
        // 申请金额
        private double applyMoney;
        // 实际金额，可为空
        private String actualMoney;
        // ALIPAY 或 LPAY
        private String payAccountType;
        private String crtTime;

        public ListBean() {
        }

        /**
         * Reads must follow exactly the order writeToParcel uses: string, string, string, int,
         * double, string, string, string. Moving one line shifts every later value, so reading
         * applyMoney before recordStatus would decode the int bytes as part of a double.
         */
        protected ListBean(Parcel in) {
            recordNo = in.readString();
            acId = in.readString();
            recordType = in.readString();
            recordStatus = in.readInt();
            applyMoney = in.readDouble();
            actualMoney = in.readString();
            payAccountType = in.readString();
            crtTime = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Any field added here must also be read at the same position in the Parcel
            // constructor. writeString accepts null, so a missing actualMoney or payAccountType
            // round-trips as null.
            dest.writeString(recordNo);
            dest.writeString(acId);
            dest.writeString(recordType);
            dest.writeInt(recordStatus);
            dest.writeDouble(applyMoney);
            dest.writeString(actualMoney);
            dest.writeString(payAccountType);
            dest.writeString(crtTime);
        }

        @Override
        public int describeContents() {
            // Returning 0 declares that the parcel contains no file descriptors.
            return 0;
        }

        /**
         * Android looks up this static field by name to unparcel a ListBean, so it must stay
         * public, static and named CREATOR.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Used when a typed array of records is read from a Parcel. It returns an array of
                // the requested size filled with nulls.
                return new ListBean[size];
            }
        };

        public String getRecordNo() {
            return recordNo;
        }

        public void setRecordNo(String recordNo) {
            this.recordNo = recordNo;
        }

        public String getAcId() {
            return acId;
        }

        public void setAcId(String acId) {
            this.acId = acId;
        }

        public String getRecordType() {
            return recordType;
        }

        public void setRecordType(String recordType) {
            this.recordType = recordType;
        }

        public int getRecordStatus() {
            return recordStatus;
        }

        public void setRecordStatus(int recordStatus) {
            this.recordStatus = recordStatus;
        }

        public double getApplyMoney() {
            return applyMoney;
        }

        public void setApplyMoney(double applyMoney) {
            this.applyMoney = applyMoney;
        }

        /**
         * actualMoney is a String while applyMoney is a double, so the two cannot be compared
         * without parsing, and actualMoney may be null.
         */
        public String getActualMoney() {
            return actualMoney;
        }

        public void setActualMoney(String actualMoney) {
            this.actualMoney = actualMoney;
        }

        public String getPayAccountType() {
            return payAccountType;
        }

        public void setPayAccountType(String payAccountType) {
            this.payAccountType = payAccountType;
        }

        public String getCrtTime() {
            return crtTime;
        }

        public void setCrtTime(String crtTime) {
            this.crtTime = crtTime;
        }
    }
}
