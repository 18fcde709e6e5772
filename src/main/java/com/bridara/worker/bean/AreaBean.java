/*
 * Represents one region entry with a code, a name and a grade. It is parcelled as two strings
 * followed by an int, so it can pass between screens.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 省/市/区/街道条目（/api/admin/sys/region/...）。在选择页之间作为 Parcelable extra "bean" 传递。
 */
public class AreaBean implements Parcelable {
    // 行政区划编码，findByPid/{regionCode} 查询下级
    private String regionCode;
    private String regionName;
    // 层级，4 为街道
    private int regionGrade;

    public AreaBean() {
    }

    /**
     * Must mirror writeToParcel: code, then name, then grade.
     */
    protected AreaBean(Parcel in) {
        regionCode = in.readString();
        regionName = in.readString();
        regionGrade = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(regionCode);
        dest.writeString(regionName);
        dest.writeInt(regionGrade);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    /**
     * Android looks this field up by the name CREATOR when rebuilding a parcelled AreaBean.
     */
    public static final Creator<AreaBean> CREATOR = new Creator<AreaBean>() {
        @Override
        public AreaBean createFromParcel(Parcel in) {
            return new AreaBean(in);
        }

        @Override
        public AreaBean[] newArray(int size) {
            return new AreaBean[size];
        }
    };

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public int getRegionGrade() {
        return regionGrade;
    }

    public void setRegionGrade(int regionGrade) {
        this.regionGrade = regionGrade;
    }
}
