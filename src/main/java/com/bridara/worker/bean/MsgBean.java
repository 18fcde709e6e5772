/*
 * Holds one page of messages as a list of ListBean entries. Each ListBean is Parcelable and
 * carries an id, type, title, description, HTML content, creation and grant times, and a nested
 * RecordBean read flag. Writing an entry writes its seven strings in order and then the record
 * through writeParcelable; reading restores them in the same order. RecordBean is itself
 * Parcelable and holds a single int.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 消息分页结果（/api/order/app/msg/findMessage）。
 */
public class MsgBean {
    /**
     * Null until set; check it before iterating.
     */
    private List<ListBean> list;

    public MsgBean() {
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一条通知/消息，作为 Parcelable extra "bean" 传给 MsgDetailsAc。
     */
    public static class ListBean implements Parcelable {
        private String noticeId;
        private String noticeType;
        private String notifyTitle;
        private String notifyDescribe;
        // HTML 正文
        private String content;
        private String crtTime;
        // 发布时间，为空时显示 crtTime
        private String grantTime;
        // 阅读记录
        private RecordBean record;

        public ListBean() {
        }

        /**
         * Must mirror writeToParcel field for field; the record comes last and is read with
         * RecordBean's class loader so that its CREATOR can be found.
         */
        protected ListBean(Parcel in) {
            noticeId = in.readString();
            noticeType = in.readString();
            notifyTitle = in.readString();
            notifyDescribe = in.readString();
            content = in.readString();
            crtTime = in.readString();
            grantTime = in.readString();
            // readParcelable returns null when a null record was written, so an entry without a
            // read record keeps record null.
            record = in.readParcelable(RecordBean.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(noticeId);
            dest.writeString(noticeType);
            dest.writeString(notifyTitle);
            dest.writeString(notifyDescribe);
            dest.writeString(content);
            dest.writeString(crtTime);
            dest.writeString(grantTime);
            // writeParcelable writes the record's class name before its data and passes flags on
            // unchanged.
            dest.writeParcelable(record, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Lets Android rebuild an entry, for example when reading it from an Intent extra.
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

        public String getNoticeId() {
            return noticeId;
        }

        public void setNoticeId(String noticeId) {
            this.noticeId = noticeId;
        }

        public String getNoticeType() {
            return noticeType;
        }

        public void setNoticeType(String noticeType) {
            this.noticeType = noticeType;
        }

        public String getNotifyTitle() {
            return notifyTitle;
        }

        public void setNotifyTitle(String notifyTitle) {
            this.notifyTitle = notifyTitle;
        }

        public String getNotifyDescribe() {
            return notifyDescribe;
        }

        public void setNotifyDescribe(String notifyDescribe) {
            this.notifyDescribe = notifyDescribe;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCrtTime() {
            return crtTime;
        }

        public void setCrtTime(String crtTime) {
            this.crtTime = crtTime;
        }

        public String getGrantTime() {
            return grantTime;
        }

        public void setGrantTime(String grantTime) {
            this.grantTime = grantTime;
        }

        /**
         * May return null when no record was set or parcelled, so check it before reading
         * isActive.
         */
        public RecordBean getRecord() {
            return record;
        }

        public void setRecord(RecordBean record) {
            this.record = record;
        }

        /**
         * Read state of a message; it is Parcelable so it can be nested inside ListBean.
         */
        public static class RecordBean implements Parcelable {
            // 0 未读
            private int isActive;

            public RecordBean() {
            }

            /**
             * One int in and one int out; any added field must be written and read at the same
             * position on both sides.
             */
            protected RecordBean(Parcel in) {
                isActive = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(isActive);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<RecordBean> CREATOR = new Creator<RecordBean>() {
                @Override
                public RecordBean createFromParcel(Parcel in) {
                    return new RecordBean(in);
                }

                @Override
                public RecordBean[] newArray(int size) {
                    return new RecordBean[size];
                }
            };

            public int getIsActive() {
                return isActive;
            }

            public void setIsActive(int isActive) {
                this.isActive = isActive;
            }
        }
    }
}
