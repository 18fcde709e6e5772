/*
 * Holds one payout account as returned by the server, in either the newer field set (name, cardNo,
 * bankNo, bankName, bankType) or the older one (accountType, accountBelong, accountName,
 * accountNumber). It also carries two local fields used for display. The bean is copied across
 * screens by writing every field to a Parcel and reading them back in the same order through
 * CREATOR.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 提现收款账户（支付宝 / 微信 / 银行卡）。bankType 为 ALIPAY、WX、UNIONPAY；
 * choice 与 iconResid 是本地显示用的状态。通过 Intent 以 Parcelable 传递。
 */
public class PayAccountInfoBean implements Parcelable {
    private String id;
    private String name;
    private String cardNo;//账号
    private String bankNo;
    private String bankName;
    private String bankType;
    // 旧版接口字段：accountType 为 A(支付宝)、W(微信)、U(银行卡)
    private String accountType;
    private String accountBelong;
    private String accountName;
    private String accountNumber;
    /**
     * Marks the account picked in the list. Because it is parceled, the selection survives the
     * trip through an Intent.
     */
    private boolean choice;
    /**
     * Drawable resource id for the account icon. It stays 0 until set, and 0 is never a valid
     * resource id.
     */
    private int iconResid;

    public PayAccountInfoBean() {
    }

    /**
     * Must read in the same order that writeToParcel writes. Moving one line shifts every later
     * field into the wrong slot, for example cardNo would receive bankNo.
     */
    protected PayAccountInfoBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        cardNo = in.readString();
        bankNo = in.readString();
        bankName = in.readString();
        bankType = in.readString();
        accountType = in.readString();
        accountBelong = in.readString();
        accountName = in.readString();
        accountNumber = in.readString();
        // The boolean travels as one byte: the writer stores 1 or 0, and any non-zero byte reads
        // back as true.
        choice = in.readByte() != 0;
        iconResid = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(cardNo);
        dest.writeString(bankNo);
        dest.writeString(bankName);
        dest.writeString(bankType);
        dest.writeString(accountType);
        dest.writeString(accountBelong);
        dest.writeString(accountName);
        dest.writeString(accountNumber);
        dest.writeByte((byte) (choice ? 1 : 0));
        dest.writeInt(iconResid);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds no file descriptors.
        return 0;
    }

    /**
     * The platform looks this up by name when unparceling single beans or arrays. newArray only
     * allocates the array, leaving its slots null.
     */
    public static final Creator<PayAccountInfoBean> CREATOR = new Creator<PayAccountInfoBean>() {
        @Override
        public PayAccountInfoBean createFromParcel(Parcel in) {
            return new PayAccountInfoBean(in);
        }

        @Override
        public PayAccountInfoBean[] newArray(int size) {
            return new PayAccountInfoBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountBelong() {
        return accountBelong;
    }

    public void setAccountBelong(String accountBelong) {
        this.accountBelong = accountBelong;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    public int getIconResid() {
        return iconResid;
    }

    public void setIconResid(int iconResid) {
        this.iconResid = iconResid;
    }
}
