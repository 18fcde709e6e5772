/*
 * Holds a grade's subjects. Each ListBean is Parcelable, so one subject can be handed to another
 * screen intact, while the outer wrapper is not Parcelable. Each subject's Parcel constructor
 * reads six strings and then two ints in the order writeToParcel writes them, and CREATOR rebuilds
 * the subject on the other side.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 某年级下的科目列表（list 为科目）。科目以 Parcelable 传给考试页。
 */
public class UniversityCollegeBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一个科目（subjectId 为科目 id）：isLock 1 已解锁；subjectType "1"（或空）需要考试；fraction 为空表示从未考试，
     * isComplete 1 表示已通过；videoUrl 为学习视频。
     */
    public static class ListBean implements Parcelable {
        /**
         * subjectId has a getter but, unlike every other field here, no setter, so within this
         * class it is assigned only by the Parcel constructor.
         */
        private String subjectId;
        private String subjectName;
        private String describe;
        private String videoUrl;
        private String subjectType;
        /**
         * fraction is a string, so "never examined" shows up as null or empty rather than as a
         * number. A score of 0 arrives as a non-empty value such as "0", which still counts as an
         * attempt.
         */
        private String fraction;
        private int isLock;
        private int isComplete;

        public ListBean() {
        }

        /**
         * Reads subjectId, subjectName, describe, videoUrl, subjectType and fraction as strings,
         * then isLock and isComplete as ints. Any change must be made at the same position in
         * writeToParcel.
         */
        protected ListBean(Parcel in) {
            subjectId = in.readString();
            subjectName = in.readString();
            describe = in.readString();
            videoUrl = in.readString();
            subjectType = in.readString();
            fraction = in.readString();
            isLock = in.readInt();
            isComplete = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(subjectId);
            dest.writeString(subjectName);
            dest.writeString(describe);
            dest.writeString(videoUrl);
            dest.writeString(subjectType);
            dest.writeString(fraction);
            dest.writeInt(isLock);
            dest.writeInt(isComplete);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * CREATOR lets a single subject, not the whole list wrapper, be put into an Intent or
         * Bundle and rebuilt there.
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

        public String getSubjectId() {
            return subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getSubjectType() {
            return subjectType;
        }

        public void setSubjectType(String subjectType) {
            this.subjectType = subjectType;
        }

        public String getFraction() {
            return fraction;
        }

        public void setFraction(String fraction) {
            this.fraction = fraction;
        }

        public int getIsLock() {
            return isLock;
        }

        public void setIsLock(int isLock) {
            this.isLock = isLock;
        }

        public int getIsComplete() {
            return isComplete;
        }

        public void setIsComplete(int isComplete) {
            this.isComplete = isComplete;
        }
    }
}
