/*
 * Collects the contact details and door and lock measurements of one lock survey as strings and
 * int options, plus a list of surveyed locks. It implements Parcelable so the whole record can
 * move between Android components. The Parcel constructor and writeToParcel form a pair: they read
 * and write the same twenty values in the same order with matching types. Adding, removing or
 * reordering a field therefore means changing both. Apart from getIsHookType, every getter returns
 * the field exactly as set, so string fields may be null.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bridara.worker.util.StringUtil;

import java.util.ArrayList;

public class LockInfoBean implements Parcelable {

    /**
     * 联系人
     */
    private String linkName;
    /**
     * 手机号
     */
    private String linkMobile;
    /**
     * 详细地址
     */
    private String address;

    /**
     * 门方向
     */
    private String doorOrientation;
    /**
     * 门方向的选项
     */
    private int doorOrientationType = -1;

    /**
     * 是否带门勾
     */
    private String isHook;
    /**
     * 钩的种类
     */
    private String isHookType;

    /**
     * 门厚
     */
    private String doorThick;

    /**
     * 斜舌高度
     */
    private String dxpHeight;
    /**
     * 斜舌宽度
     */
    private String dxpWidth;
    /**
     * 斜舌尺寸
     */
    private String dxp;
    /**
     * 斜舌是否内嵌
     */
    private int dxpType = -1;

    /**
     * 门体材质
     */
    private String doorMaterial;

    /**
     * 门材质
     */
    private int doorMaterialType = -1;


    /**
     * 门高
     */
    private String doorHeight;
    /**
     * 门宽
     */
    private String doorWidth;
    /**
     * 旧锁孔距
     */
    private String doorDistance;

    /**
     * 备注信息
     */
    private String remark;

    /**
     * 所勘察锁
     */
    private ArrayList<String> measureLockList;

    /**
     * 换锁芯品牌
     */
    private String Hxm;

    /**
     * Leaves the three option ints at -1 rather than Java's default 0, so an untouched bean can be
     * told apart from one where option 0 was chosen; the strings and measureLockList start null.
     */
    public LockInfoBean() {
    }


    /**
     * Reads in exactly the order writeToParcel writes. A read out of step would take the bytes of
     * a neighbouring field and shift every value after it.
     */
    protected LockInfoBean(Parcel in) {
        linkName = in.readString();
        linkMobile = in.readString();
        address = in.readString();
        doorOrientation = in.readString();
        // Ints cross the parcel as-is, so an unset -1 option survives the round trip.
        doorOrientationType = in.readInt();
        isHook = in.readString();
        isHookType = in.readString();
        doorThick = in.readString();
        dxpHeight = in.readString();
        dxpWidth = in.readString();
        dxp = in.readString();
        dxpType = in.readInt();
        doorMaterial = in.readString();
        doorMaterialType = in.readInt();
        doorHeight = in.readString();
        doorWidth = in.readString();
        doorDistance = in.readString();
        remark = in.readString();
        // Pairs with writeStringList. A null list is written as a -1 length and read back as null,
        // while an empty list comes back as an empty ArrayList.
        measureLockList = in.createStringArrayList();
        Hxm = in.readString();
    }

    public static final Creator<LockInfoBean> CREATOR = new Creator<LockInfoBean>() {
        @Override
        public LockInfoBean createFromParcel(Parcel in) {
            return new LockInfoBean(in);
        }

        @Override
        public LockInfoBean[] newArray(int size) {
            return new LockInfoBean[size];
        }
    };

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getLinkMobile() {
        return linkMobile;
    }

    public void setLinkMobile(String linkMobile) {
        this.linkMobile = linkMobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDoorOrientation() {
        return doorOrientation;
    }

    public void setDoorOrientation(String doorOrientation) {
        this.doorOrientation = doorOrientation;
    }

    public int getDoorOrientationType() {
        return doorOrientationType;
    }

    public void setDoorOrientationType(int doorOrientationType) {
        this.doorOrientationType = doorOrientationType;
    }

    public String getIsHook() {
        return isHook;
    }

    public void setIsHook(String isHook) {
        this.isHook = isHook;
    }

    public String getIsHookType() {
        // Only this getter normalises: whatever StringUtil.isEmpty reports as empty comes back as
        // "". The field keeps the raw value and is parceled unchanged.
        return StringUtil.isEmpty(isHookType) ? "" : isHookType;
    }

    public void setIsHookType(String isHookType) {
        this.isHookType = isHookType;
    }

    public String getDoorThick() {
        return doorThick;
    }

    public void setDoorThick(String doorThick) {
        this.doorThick = doorThick;
    }

    public String getDxpHeight() {
        return dxpHeight;
    }

    public void setDxpHeight(String dxpHeight) {
        this.dxpHeight = dxpHeight;
    }

    public String getDxpWidth() {
        return dxpWidth;
    }

    public void setDxpWidth(String dxpWidth) {
        this.dxpWidth = dxpWidth;
    }

    public String getDxp() {
        return dxp;
    }

    public void setDxp(String dxp) {
        this.dxp = dxp;
    }

    public int getDxpType() {
        return dxpType;
    }

    public void setDxpType(int dxpType) {
        this.dxpType = dxpType;
    }

    public String getDoorMaterial() {
        return doorMaterial;
    }

    public void setDoorMaterial(String doorMaterial) {
        this.doorMaterial = doorMaterial;
    }

    public int getDoorMaterialType() {
        return doorMaterialType;
    }

    public void setDoorMaterialType(int doorMaterialType) {
        this.doorMaterialType = doorMaterialType;
    }

    public String getDoorHeight() {
        return doorHeight;
    }

    public void setDoorHeight(String doorHeight) {
        this.doorHeight = doorHeight;
    }

    public String getDoorWidth() {
        return doorWidth;
    }

    public void setDoorWidth(String doorWidth) {
        this.doorWidth = doorWidth;
    }

    public String getDoorDistance() {
        return doorDistance;
    }

    public void setDoorDistance(String doorDistance) {
        this.doorDistance = doorDistance;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getHxm() {
        return Hxm;
    }

    public void setHxm(String hxm) {
        // Assigns the capitalised field Hxm; because the parameter name differs by case only, no
        // this. prefix is needed.
        Hxm = hxm;
    }

    public ArrayList<String> getMeasureLockList() {
        // Returns the stored list itself, so changes made by the caller show up in this bean and
        // in a later writeToParcel.
        return measureLockList;
    }

    public void setMeasureLockList(ArrayList<String> measureLockList) {
        // Keeps the caller's list by reference, so later edits to that list change this bean too.
        this.measureLockList = measureLockList;
    }

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors; every field written is a string, int or
        // string list.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(linkName);
        dest.writeString(linkMobile);
        dest.writeString(address);
        dest.writeString(doorOrientation);
        dest.writeInt(doorOrientationType);
        dest.writeString(isHook);
        dest.writeString(isHookType);
        dest.writeString(doorThick);
        dest.writeString(dxpHeight);
        dest.writeString(dxpWidth);
        dest.writeString(dxp);
        dest.writeInt(dxpType);
        dest.writeString(doorMaterial);
        dest.writeInt(doorMaterialType);
        dest.writeString(doorHeight);
        dest.writeString(doorWidth);
        dest.writeString(doorDistance);
        dest.writeString(remark);
        // Writes the list length and then each string, or -1 for null. It must stay between remark
        // and Hxm to match the Parcel constructor.
        dest.writeStringList(measureLockList);
        dest.writeString(Hxm);
    }
}
