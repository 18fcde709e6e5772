/*
 * Holds a technician wallet account as numeric amounts plus a few text fields, and lets it travel
 * between Android components as a Parcelable. All amounts are doubles that default to 0.0, and the
 * text fields default to null until a setter or the parcel constructor fills them. Writing and
 * reading go through writeToParcel and the protected Parcel constructor. Parcel data is
 * positional, so both must handle the same sixteen fields in the same order: eleven doubles and
 * five strings. If one side changes without the other, values land in the wrong fields or the read
 * runs out of step.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @class 技师钱包账户bean
 */
public class AccountBean implements Parcelable {

    /**
     * Amounts use binary floating point, so sums can pick up rounding; for example 0.1 + 0.2
     * evaluates to 0.30000000000000004 rather than 0.3. Compare or format these values with that
     * in mind.
     */
    private double balance;
    private double cautionMoney;
    private double coolingMoney;
    private double depositMoney;
    private double freezeMoney;
    private double maxDayCash;
    /**
     * The String fields may stay null. Parcel.writeString records null and readString returns null
     * for it, so a null here survives a round trip.
     */
    private String mobile;
    private String name;
    private String nextEntryDate;
    private double paidIncome;
    /**
     * Written into the parcel like every other field, so it goes with any Bundle or Intent extra
     * this bean is put into.
     */
    private String password;
    private double payingMoney;
    private double punishMoney;
    private double rewardMoney;
    private String technicianId;
    private double totalIncome;


    /**
     * Android looks up a public static field named CREATOR to rebuild the object on the receiving
     * side, and this one hands the parcel straight to the protected constructor.
     */
    public static final Creator<AccountBean> CREATOR = new Creator<AccountBean>() {
        @Override
        public AccountBean createFromParcel(Parcel in) {
            return new AccountBean(in);
        }

        @Override
        public AccountBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null; Parcel uses it when
            // reading arrays of this type.
            return new AccountBean[size];
        }
    };

    /**
     * Leaves every double at 0.0 and every String null, for callers that fill the bean through
     * setters.
     */
    public AccountBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: six doubles, three strings, a double, a
     * string, three doubles, a string and a double. Reordering a line here without the same change
     * below shifts every later value.
     */
    protected AccountBean(Parcel in) {
        balance = in.readDouble();
        cautionMoney = in.readDouble();
        coolingMoney = in.readDouble();
        depositMoney = in.readDouble();
        freezeMoney = in.readDouble();
        maxDayCash = in.readDouble();
        // Reading a string where a double was written, or the reverse, misreads everything after
        // it, so the types at each position must match the writer.
        mobile = in.readString();
        name = in.readString();
        nextEntryDate = in.readString();
        paidIncome = in.readDouble();
        password = in.readString();
        payingMoney = in.readDouble();
        punishMoney = in.readDouble();
        rewardMoney = in.readDouble();
        technicianId = in.readString();
        totalIncome = in.readDouble();
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getCautionMoney() {
        return cautionMoney;
    }

    public void setCautionMoney(double cautionMoney) {
        this.cautionMoney = cautionMoney;
    }

    public double getCoolingMoney() {
        return coolingMoney;
    }

    public void setCoolingMoney(double coolingMoney) {
        this.coolingMoney = coolingMoney;
    }

    public double getDepositMoney() {
        return depositMoney;
    }

    public void setDepositMoney(double depositMoney) {
        this.depositMoney = depositMoney;
    }

    public double getFreezeMoney() {
        return freezeMoney;
    }

    public void setFreezeMoney(double freezeMoney) {
        this.freezeMoney = freezeMoney;
    }

    public double getMaxDayCash() {
        return maxDayCash;
    }

    public void setMaxDayCash(double maxDayCash) {
        this.maxDayCash = maxDayCash;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNextEntryDate() {
        return nextEntryDate;
    }

    public void setNextEntryDate(String nextEntryDate) {
        this.nextEntryDate = nextEntryDate;
    }

    public double getPaidIncome() {
        return paidIncome;
    }

    public void setPaidIncome(double paidIncome) {
        this.paidIncome = paidIncome;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public double getPayingMoney() {
        return payingMoney;
    }

    public void setPayingMoney(double payingMoney) {
        this.payingMoney = payingMoney;
    }

    public double getPunishMoney() {
        return punishMoney;
    }

    public void setPunishMoney(double punishMoney) {
        this.punishMoney = punishMoney;
    }

    public double getRewardMoney() {
        return rewardMoney;
    }

    public void setRewardMoney(double rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    public String getTechnicianId() {
        return technicianId;
    }

    public void setTechnicianId(String technicianId) {
        this.technicianId = technicianId;
    }

    public double getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(double totalIncome) {
        this.totalIncome = totalIncome;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not consulted. A new field must be written here and read in the Parcel
     * constructor at the same position.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeDouble(balance);
        dest.writeDouble(cautionMoney);
        dest.writeDouble(coolingMoney);
        dest.writeDouble(depositMoney);
        dest.writeDouble(freezeMoney);
        dest.writeDouble(maxDayCash);
        dest.writeString(mobile);
        dest.writeString(name);
        dest.writeString(nextEntryDate);
        dest.writeDouble(paidIncome);
        dest.writeString(password);
        dest.writeDouble(payingMoney);
        dest.writeDouble(punishMoney);
        dest.writeDouble(rewardMoney);
        dest.writeString(technicianId);
        // Last value written, so it must also be the last value read.
        dest.writeDouble(totalIncome);
    }
}
