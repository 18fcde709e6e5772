/*
 * Holds a list of quality-check ratings. Each entry carries three integer scores, a remark and an
 * image string, and is Parcelable so lists of entries can travel in Intents.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 工单质检评价列表，详情页只用第一条。
 */
public class AppraiseBean {
    /**
     * Null until it is set.
     */
    private List<ListBean> list;

    public AppraiseBean() {
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一条质检评价。通过 putParcelableArrayListExtra("list") 传给 EvaluationdetailsAc，所以是 Parcelable。
     */
    public static class ListBean implements Parcelable {
        // 安装质量评分
        private int qualityScore;
        // 准时评分
        private int inTimeScore;
        // 服务态度评分
        private int attitudeScore;
        private String remark;
        // 逗号分隔的图片地址
        private String imgUrls;

        public ListBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: three ints, then two strings. Changing
         * one order without the other shifts every later field.
         */
        protected ListBean(Parcel in) {
            qualityScore = in.readInt();
            inTimeScore = in.readInt();
            attitudeScore = in.readInt();
            remark = in.readString();
            imgUrls = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here must match the Parcel constructor field for field.
            dest.writeInt(qualityScore);
            dest.writeInt(inTimeScore);
            dest.writeInt(attitudeScore);
            dest.writeString(remark);
            dest.writeString(imgUrls);
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        /**
         * Android finds this public static final field by the name CREATOR to rebuild instances,
         * so it must keep that name.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Supplies typed arrays for unparceling arrays of this class.
                return new ListBean[size];
            }
        };

        public int getQualityScore() {
            return qualityScore;
        }

        public void setQualityScore(int qualityScore) {
            this.qualityScore = qualityScore;
        }

        public int getInTimeScore() {
            return inTimeScore;
        }

        public void setInTimeScore(int inTimeScore) {
            this.inTimeScore = inTimeScore;
        }

        public int getAttitudeScore() {
            return attitudeScore;
        }

        public void setAttitudeScore(int attitudeScore) {
            this.attitudeScore = attitudeScore;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getImgUrls() {
            return imgUrls;
        }

        public void setImgUrls(String imgUrls) {
            this.imgUrls = imgUrls;
        }
    }
}
