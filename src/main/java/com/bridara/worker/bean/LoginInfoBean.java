/*
 * Holds a technician's login result: an id, flags for active, leader and completed profile, an
 * upload token string, a password and a nested session token. TokenBean keeps a session id, a user
 * id and an expiry as a long. NoticeInfoBean wraps a list of notice entries. Only the innermost
 * ListBean is Parcelable, so notice entries can go into an Intent while LoginInfoBean and
 * TokenBean themselves cannot.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 旧版（JSON-RPC）登录返回的技师信息（UpdatePerfectDataAc 重新取 SID 时、LoginInfoUtils.saveLoginInfo 读取），
 * notice_info 为登录页带到首页的公告轮播图（Parcelable extra "bannerimgs"）。
 */
public class LoginInfoBean {
    private int technician_id;
    private boolean active_flag;
    private boolean is_leader;
    private boolean complete_flag;
    private String qn_token;
    private String password;
    private TokenBean token;
    private NoticeInfoBean notice_info;

    public LoginInfoBean() {
    }

    public int getTechnician_id() {
        return technician_id;
    }

    public void setTechnician_id(int technician_id) {
        this.technician_id = technician_id;
    }

    public boolean isActive_flag() {
        return active_flag;
    }

    public void setActive_flag(boolean active_flag) {
        this.active_flag = active_flag;
    }

    /**
     * Named isIs_leader so that the bean property name derived from it is is_leader, matching the
     * field.
     */
    public boolean isIs_leader() {
        return is_leader;
    }

    public void setIs_leader(boolean is_leader) {
        this.is_leader = is_leader;
    }

    public boolean isComplete_flag() {
        return complete_flag;
    }

    public void setComplete_flag(boolean complete_flag) {
        this.complete_flag = complete_flag;
    }

    public String getQn_token() {
        return qn_token;
    }

    public void setQn_token(String qn_token) {
        this.qn_token = qn_token;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public TokenBean getToken() {
        return token;
    }

    public void setToken(TokenBean token) {
        this.token = token;
    }

    public NoticeInfoBean getNotice_info() {
        return notice_info;
    }

    public void setNotice_info(NoticeInfoBean notice_info) {
        this.notice_info = notice_info;
    }

    public static class NoticeInfoBean {
        /**
         * Null until set; check it before reading notices.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A notice entry with title, image URL and link URL; the Parcel constructor reads the
         * three strings in the same order writeToParcel writes them.
         */
        public static class ListBean implements Parcelable {
            private String title;
            private String imgUrl;
            private String openUrl;

            public ListBean() {
            }

            protected ListBean(Parcel in) {
                title = in.readString();
                imgUrl = in.readString();
                openUrl = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(title);
                dest.writeString(imgUrl);
                dest.writeString(openUrl);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Lets Android rebuild single entries and arrays of entries, for example from an
             * ArrayList extra.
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
        }
    }

    /**
     * Session token holder; expire is a plain long, and nothing here compares it with the current
     * time.
     */
    public static class TokenBean {
        private String sid;
        private String userid;
        private long expire;

        public TokenBean() {
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public long getExpire() {
            return expire;
        }

        public void setExpire(long expire) {
            this.expire = expire;
        }
    }
}
