/*
 * Holds a contact name, mobile number and address together with a list of track measurement
 * records, and carries all of it between Android components as a Parcel. The outer writeToParcel
 * writes the three strings and then the list, and each ListBean writes its own twenty-nine values
 * through writeTypedList, so every read sequence must mirror its write sequence. ListBean stores
 * measurements for three track shapes, prefixed z, l and u, as strings alongside status text, a
 * remark, a list of strings and an edit flag. Six of its getters turn values flagged by
 * StringUtil.isEmpty into "", and clear() blanks the fourteen z, l and u values while keeping the
 * rest.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bridara.worker.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class WindowInfoBean implements Parcelable {
    private String linkName;
    private String linkMobile;
    private String address;
    /**
     * Read back with ListBean.CREATOR; a null list is written as a marker and comes back null, not
     * empty.
     */
    private List<ListBean> trackList;

    public WindowInfoBean() {
    }

    /**
     * Reads in the order writeToParcel writes: linkName, linkMobile, address, then trackList;
     * changing one side without the other shifts every later value.
     */
    protected WindowInfoBean(Parcel in) {
        linkName = in.readString();
        linkMobile = in.readString();
        address = in.readString();
        trackList = in.createTypedArrayList(ListBean.CREATOR);
    }

    /**
     * Static CREATOR field that Android looks up by name to rebuild a WindowInfoBean; newArray
     * returns an array of nulls.
     */
    public static final Creator<WindowInfoBean> CREATOR = new Creator<WindowInfoBean>() {
        @Override
        public WindowInfoBean createFromParcel(Parcel in) {
            return new WindowInfoBean(in);
        }

        @Override
        public WindowInfoBean[] newArray(int size) {
            return new WindowInfoBean[size];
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

    public List<ListBean> getTrackList() {
        return trackList;
    }

    public void setTrackList(List<ListBean> trackList) {
        this.trackList = trackList;
    }

    @Override
    public int describeContents() {
        // Zero means neither this object nor its ListBean items hold file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(linkName);
        dest.writeString(linkMobile);
        dest.writeString(address);
        // writeTypedList calls each ListBean's writeToParcel in turn, so the items' own write
        // order becomes part of this Parcel's layout.
        dest.writeTypedList(trackList);
    }

    /**
     * One measured entry in trackList. Its fields are all Strings except isEdit and
     * measureScriptList, and none is parsed or checked here, so a length such as "1.5" and a blank
     * value are stored alike.
     */
    public static class ListBean implements Parcelable {
        /**
         * Used both by Android directly and by the outer class's createTypedArrayList to rebuild
         * each list item.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        /**
         * Writes twenty-six strings, then measureScriptList, then isEdit, then times; the Parcel
         * constructor must read them in exactly this order, because a Parcel keeps no field names.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(room);
            dest.writeString(trackShape);
            dest.writeString(trackShapeType);
            dest.writeString(zTrackLen);
            dest.writeString(zWindowWith);
            dest.writeString(zHeight);
            dest.writeString(lAngleOrientation);
            dest.writeString(lAngleOrientationType);
            dest.writeString(lL1Len);
            dest.writeString(lL2Len);
            dest.writeString(lWindowWith);
            dest.writeString(lHeight);
            dest.writeString(uL1Len);
            dest.writeString(uL2Len);
            dest.writeString(uL3Len);
            dest.writeString(uWindowWith);
            dest.writeString(uHeight);
            dest.writeString(trackNumbers);
            dest.writeString(trackNumbersType);
            dest.writeString(fullWallStr);
            dest.writeString(fullWallStatus);
            dest.writeString(switchStr);
            dest.writeString(switchStatus);
            dest.writeString(installStr);
            dest.writeString(installStatus);
            dest.writeString(remark);
            // writeStringList writes the list length and each string; a null list reads back as
            // null through createStringArrayList.
            dest.writeStringList(measureScriptList);
            // A boolean travels as one byte, 1 for true and 0 for false, and the constructor turns
            // any non-zero byte back into true.
            dest.writeByte((byte) (isEdit ? 1 : 0));
            dest.writeString(times);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Starts with isEdit false and every other field null, so getters without an isEmpty check
         * return null until a value is set.
         */
        public ListBean() {
        }

        /**
         * Kept in the Parcel, so the flag survives being passed between components.
         */
        private boolean isEdit = false;
        private String room;
        private String trackShape;
        private String trackShapeType;
        private String zTrackLen;
        private String zWindowWith;
        private String zHeight;

        public boolean isEdit() {
            return isEdit;
        }

        public void setEdit(boolean edit) {
            isEdit = edit;
        }

        public String getzWindowWith() {
            return zWindowWith;
        }

        public void setzWindowWith(String zWindowWith) {
            this.zWindowWith = zWindowWith;
        }

        public String getzHeight() {
            return zHeight;
        }

        public void setzHeight(String zHeight) {
            this.zHeight = zHeight;
        }

        public String getlL1Len() {
            return lL1Len;
        }

        public void setlL1Len(String lL1Len) {
            this.lL1Len = lL1Len;
        }

        public String getlL2Len() {
            return lL2Len;
        }

        public void setlL2Len(String lL2Len) {
            this.lL2Len = lL2Len;
        }

        public String getlWindowWith() {
            return lWindowWith;
        }

        public void setlWindowWith(String lWindowWith) {
            this.lWindowWith = lWindowWith;
        }

        public String getlHeight() {
            return lHeight;
        }

        public void setlHeight(String lHeight) {
            this.lHeight = lHeight;
        }

        public String getuL1Len() {
            return uL1Len;
        }

        public void setuL1Len(String uL1Len) {
            this.uL1Len = uL1Len;
        }

        public String getuL2Len() {
            return uL2Len;
        }

        public void setuL2Len(String uL2Len) {
            this.uL2Len = uL2Len;
        }

        public String getuL3Len() {
            return uL3Len;
        }

        public void setuL3Len(String uL3Len) {
            this.uL3Len = uL3Len;
        }

        public String getuWindowWith() {
            return uWindowWith;
        }

        public void setuWindowWith(String uWindowWith) {
            this.uWindowWith = uWindowWith;
        }

        public String getuHeight() {
            return uHeight;
        }

        public void setuHeight(String uHeight) {
            this.uHeight = uHeight;
        }

        private String lL1Len;
        private String lL2Len;
        private String lWindowWith;
        private String lHeight;
        private String uL1Len;
        private String uL2Len;
        private String uL3Len;
        private String uWindowWith;
        private String uHeight;
        private String trackNumbers;
        private String trackNumbersType;
        private String fullWallStr;
        private String fullWallStatus;
        private String switchStr;
        private String switchStatus;
        private String installStr;
        private String installStatus;
        private String remark;
        /**
         * Declared as ArrayList because createStringArrayList in the Parcel constructor returns an
         * ArrayList.
         */
        private ArrayList<String> measureScriptList;

        /**
         * Mirror of writeToParcel: the same twenty-nine values in the same order. A new field must
         * be added at the same position in both methods; if, for example, the read of lL1Len were
         * removed, lL2Len would receive the value written for lL1Len and each later field would
         * shift by one.
         */
        protected ListBean(Parcel in) {
            room = in.readString();
            trackShape = in.readString();
            trackShapeType = in.readString();
            zTrackLen = in.readString();
            zWindowWith = in.readString();
            zHeight = in.readString();
            lAngleOrientation = in.readString();
            lAngleOrientationType = in.readString();
            lL1Len = in.readString();
            lL2Len = in.readString();
            lWindowWith = in.readString();
            lHeight = in.readString();
            uL1Len = in.readString();
            uL2Len = in.readString();
            uL3Len = in.readString();
            uWindowWith = in.readString();
            uHeight = in.readString();
            trackNumbers = in.readString();
            trackNumbersType = in.readString();
            fullWallStr = in.readString();
            fullWallStatus = in.readString();
            switchStr = in.readString();
            switchStatus = in.readString();
            installStr = in.readString();
            installStatus = in.readString();
            remark = in.readString();
            // createStringArrayList returns a new ArrayList of the written strings, or null when a
            // null list was written.
            measureScriptList = in.createStringArrayList();
            isEdit = in.readByte() != 0;
            times = in.readString();

        }


        /**
         * Written last and read last in the Parcel.
         */
        private String times;

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getFullWallStr() {
            return fullWallStr;
        }

        public void setFullWallStr(String fullWallStr) {
            this.fullWallStr = fullWallStr;
        }

        public String getSwitchStr() {
            return switchStr;
        }

        public void setSwitchStr(String switchStr) {
            this.switchStr = switchStr;
        }

        public String getInstallStr() {
            return installStr;
        }

        public void setInstallStr(String installStr) {
            this.installStr = installStr;
        }

        public String getFullWallStatus() {
            // Returns "" in place of any value StringUtil.isEmpty flags, while the field keeps
            // what was stored; the switchStatus, installStatus, trackShapeType,
            // lAngleOrientationType and trackNumbersType getters follow the same pattern.
            return StringUtil.isEmpty(fullWallStatus) ? "" : fullWallStatus;
        }

        public void setFullWallStatus(String fullWallStatus) {
            this.fullWallStatus = fullWallStatus;
        }

        public String getSwitchStatus() {
            return StringUtil.isEmpty(switchStatus) ? "" : switchStatus;
        }

        public void setSwitchStatus(String switchStatus) {
            this.switchStatus = switchStatus;
        }

        public String getInstallStatus() {
            return StringUtil.isEmpty(installStatus) ? "" : installStatus;
        }

        public void setInstallStatus(String installStatus) {
            this.installStatus = installStatus;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public ArrayList<String> getMeasureScriptList() {
            // Returns the stored list itself, not a copy, so changes made through it change this
            // item.
            return measureScriptList;
        }

        public void setMeasureScriptList(ArrayList<String> measureScriptList) {
            this.measureScriptList = measureScriptList;
        }

        public String getTrackShapeType() {
            // Same "" substitution as getFullWallStatus; the plain getTrackShape getter does not
            // substitute.
            return StringUtil.isEmpty(trackShapeType) ? "" : trackShapeType;
        }

        public void setTrackShapeType(String trackShapeType) {
            this.trackShapeType = trackShapeType;
        }

        public String getzTrackLen() {
            return zTrackLen;
        }

        public void setzTrackLen(String zTrackLen) {
            this.zTrackLen = zTrackLen;
        }

        public String getlAngleOrientation() {
            return lAngleOrientation;
        }

        public void setlAngleOrientation(String lAngleOrientation) {
            this.lAngleOrientation = lAngleOrientation;
        }

        public String getlAngleOrientationType() {
            return StringUtil.isEmpty(lAngleOrientationType) ? "" : lAngleOrientationType;
        }

        public void setlAngleOrientationType(String lAngleOrientationType) {
            this.lAngleOrientationType = lAngleOrientationType;
        }

        public String getTrackNumbersType() {
            return StringUtil.isEmpty(trackNumbersType) ? "" : trackNumbersType;
        }

        public void setTrackNumbersType(String trackNumbersType) {
            this.trackNumbersType = trackNumbersType;
        }

        /**
         * Declared here but written and read in the Parcel right after zHeight, since the Parcel
         * order follows the write and read methods, not declaration order.
         */
        private String lAngleOrientation;
        private String lAngleOrientationType;


        public String getRoom() {
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public String getTrackShape() {
            return trackShape;
        }

        public void setTrackShape(String trackShape) {
            this.trackShape = trackShape;
        }

        public String getTrackNumbers() {
            return trackNumbers;
        }

        public void setTrackNumbers(String trackNumbers) {
            this.trackNumbers = trackNumbers;
        }

        // Resets all shape-specific measurements (straight, L and U track)
        public void clear() {
            // Sets "" rather than null, so after clear() these getters return "" while room,
            // trackShape, trackShapeType, trackNumbers, trackNumbersType, the status and text
            // fields, remark, measureScriptList, isEdit and times keep their values.
            setzTrackLen("");
            setzHeight("");
            setzWindowWith("");

            // The l group includes the orientation and its type, not only the lengths and sizes.
            setlAngleOrientation("");
            setlAngleOrientationType("");
            setlL1Len("");
            setlL2Len("");
            setlHeight("");
            setlWindowWith("");

            // The u group has three lengths, one more than the l group, for five fields in all;
            // with three z and six l fields, clear() blanks fourteen fields.
            setuL1Len("");
            setuL2Len("");
            setuL3Len("");
            setuHeight("");
            setuWindowWith("");
        }
    }
}
