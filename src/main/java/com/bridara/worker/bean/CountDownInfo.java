/*
 * Holds a countdown's state, made of interval and remaining milliseconds, progress bar counts, a
 * started flag and a start time. It implements Parcelable so the state can be handed between
 * Android components and rebuilt later. The six fields are written and read in the same fixed
 * order: long, long, int, int, byte, long. The boolean goes through the parcel as a single byte,
 * and the class does no timing or arithmetic itself.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @class 计时bean
 */

public class CountDownInfo implements Parcelable {

    /**
     * The Android framework finds this public static CREATOR field to rebuild instances.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of
     * nulls.
     */
    public static final Creator<CountDownInfo> CREATOR = new Creator<CountDownInfo>() {
        @Override
        public CountDownInfo createFromParcel(Parcel in) {
            return new CountDownInfo(in);
        }

        @Override
        public CountDownInfo[] newArray(int size) {
            return new CountDownInfo[size];
        }
    };
    /**
     * 倒计时的总时长 毫秒
     */
    private long countDownInterval;

    /**
     * 当前剩余时长 毫秒
     */
    private long millis;

    /**
     * 进度条的总时间
     */
    private int probarTotalCount;

    /**
     * 进度条当前的时间
     */
    private int probarCurrent;

    /**
     * 本地的计时是否开始
     */
    private boolean isCountDownFlag;

    /**
     * 本地的时间开始当前的毫秒数
     */
    private long timeMillisCurrent;

    /**
     * Leaves the longs and ints at 0 and the flag false.
     */
    public CountDownInfo() {
    }

    /**
     * Argument order matches the field order used in the parcel. Swapping two longs, such as
     * countDownInterval and millis, compiles but silently exchanges their meanings.
     */
    public CountDownInfo(long countDownInterval, long millis, int probarTotalCount, int probarCurrent, boolean isCountDownFlag, long timeMillisCurrent) {
        this.countDownInterval = countDownInterval;
        this.millis = millis;
        this.probarTotalCount = probarTotalCount;
        this.probarCurrent = probarCurrent;
        this.isCountDownFlag = isCountDownFlag;
        this.timeMillisCurrent = timeMillisCurrent;
    }

    protected CountDownInfo(Parcel in) {
        countDownInterval = in.readLong();
        millis = in.readLong();
        probarTotalCount = in.readInt();
        probarCurrent = in.readInt();
        // Any non-zero byte reads back as true; the writer only ever stores 1 or 0.
        isCountDownFlag = in.readByte() != 0;
        timeMillisCurrent = in.readLong();
    }

    public long getCountDownInterval() {
        return countDownInterval;
    }

    public void setCountDownInterval(long countDownInterval) {
        this.countDownInterval = countDownInterval;
    }

    public long getMillis() {
        return millis;
    }

    public void setMillis(long millis) {
        this.millis = millis;
    }

    public int getProbarTotalCount() {
        return probarTotalCount;
    }

    public void setProbarTotalCount(int probarTotalCount) {
        this.probarTotalCount = probarTotalCount;
    }

    public int getProbarCurrent() {
        return probarCurrent;
    }

    public void setProbarCurrent(int probarCurrent) {
        this.probarCurrent = probarCurrent;
    }

    public boolean isCountDownFlag() {
        return isCountDownFlag;
    }

    /**
     * The setter drops the is prefix, setCountDownFlag, while the getter is isCountDownFlag. The
     * unqualified assignment targets the field because the parameter name differs.
     */
    public void setCountDownFlag(boolean countDownFlag) {
        isCountDownFlag = countDownFlag;
    }

    public long getTimeMillisCurrent() {
        return timeMillisCurrent;
    }

    public void setTimeMillisCurrent(long timeMillisCurrent) {
        this.timeMillisCurrent = timeMillisCurrent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must mirror the Parcel constructor exactly, because Parcel reads values back by
        // position.
        dest.writeLong(countDownInterval);
        dest.writeLong(millis);
        dest.writeInt(probarTotalCount);
        dest.writeInt(probarCurrent);
        // Stores true as 1 and false as 0, matching the non-zero check on read.
        dest.writeByte((byte) (isCountDownFlag ? 1 : 0));
        dest.writeLong(timeMillisCurrent);
    }
}
