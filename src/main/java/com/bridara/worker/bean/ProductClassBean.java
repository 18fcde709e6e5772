/*
 * One installable product subcategory, holding its id, code, name and a local checked flag. A list
 * of these is parceled into the skill picker, which toggles select.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 可选安装技能（产品小类）。select 为本地勾选状态。通过 Intent 以 Parcelable 列表传给技能选择页。
 */
public class ProductClassBean implements Parcelable {
    private String subcategoryId;
    private String subcategoryNumber;//小类编码
    private String subcategoryName;//小类名称
    private boolean select;

    public ProductClassBean() {
    }

    /**
     * Reads in write order: id, code, name, then the flag byte. Any mismatch with writeToParcel
     * scrambles the fields.
     */
    protected ProductClassBean(Parcel in) {
        subcategoryId = in.readString();
        subcategoryNumber = in.readString();
        subcategoryName = in.readString();
        // A non-zero byte reads as true, matching the 1 written for a checked item, so the checked
        // state survives the Intent.
        select = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subcategoryId);
        dest.writeString(subcategoryNumber);
        dest.writeString(subcategoryName);
        dest.writeByte((byte) (select ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds no file descriptors.
        return 0;
    }

    /**
     * The platform finds this under the name CREATOR when a list is unparceled. newArray returns
     * an array of nulls of the requested size.
     */
    public static final Creator<ProductClassBean> CREATOR = new Creator<ProductClassBean>() {
        @Override
        public ProductClassBean createFromParcel(Parcel in) {
            return new ProductClassBean(in);
        }

        @Override
        public ProductClassBean[] newArray(int size) {
            return new ProductClassBean[size];
        }
    };

    public String getSubcategoryId() {
        return subcategoryId;
    }

    public void setSubcategoryId(String subcategoryId) {
        this.subcategoryId = subcategoryId;
    }

    public String getSubcategoryNumber() {
        return subcategoryNumber;
    }

    public void setSubcategoryNumber(String subcategoryNumber) {
        this.subcategoryNumber = subcategoryNumber;
    }

    public String getSubcategoryName() {
        return subcategoryName;
    }

    public void setSubcategoryName(String subcategoryName) {
        this.subcategoryName = subcategoryName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
