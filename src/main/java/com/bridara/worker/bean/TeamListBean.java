/*
 * Describes one team with its leader and a list of members. The outer class is not Parcelable;
 * only MembersBean is, so a page that needs the members gets just that list. Each member can also
 * carry schedule data attached locally after loading, but that list is kept out of both the Parcel
 * and Java serialization, so it must be attached again wherever a member arrives through a Bundle.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 团队（执行组）：团队信息与成员列表。成员以 Parcelable 列表传给成员页。
 */
public class TeamListBean {
    private String id;
    private String groupNo;
    private String groupName;
    private String leader;//团长技师 id
    private String leaderName;
    /**
     * num is a stored value, not computed from members.size(), so the two can disagree and code
     * must choose which one to show.
     */
    private int num;//成员人数
    private String crtTime;
    /**
     * May be null when the team data has no members; callers check before iterating.
     */
    private List<MembersBean> members;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getLeader() {
        return leader;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public List<MembersBean> getMembers() {
        return members;
    }

    public void setMembers(List<MembersBean> members) {
        this.members = members;
    }

    /**
     * 团队成员。status 2 为已实名认证。planScheduleBeanList 是本地查询到的该成员档期，
     * 不来自团队接口，也不随 Parcel 传递。
     */
    public static class MembersBean implements Parcelable {
        /**
         * Only the seven fields from technicianId to status cross a Parcel, in the order
         * writeToParcel writes them.
         */
        private String technicianId;
        private String name;
        private String mobile;
        private String address;
        private String joinTime;
        private int installNum;//安装单量
        private int status;
        /**
         * The transient modifier keeps this list out of Java serialization, and the Parcel methods
         * below skip it too.
         */
        private transient List<PlanScheduleBean> planScheduleBeanList;

        public MembersBean() {
        }

        /**
         * Reads strings then two ints in writeToParcel's order; planScheduleBeanList is not read,
         * so on the receiving side it is null until setPlanScheduleBeanList is called again.
         */
        protected MembersBean(Parcel in) {
            technicianId = in.readString();
            name = in.readString();
            mobile = in.readString();
            address = in.readString();
            joinTime = in.readString();
            installNum = in.readInt();
            status = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(technicianId);
            dest.writeString(name);
            dest.writeString(mobile);
            dest.writeString(address);
            dest.writeString(joinTime);
            dest.writeInt(installNum);
            // Adding a field means writing it here and reading it at the same position in the
            // Parcel constructor; otherwise every later value shifts.
            dest.writeInt(status);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no member field holds a file descriptor.
            return 0;
        }

        /**
         * Parcel looks up this public static final CREATOR by name to rebuild members from a
         * Bundle or Intent.
         */
        public static final Creator<MembersBean> CREATOR = new Creator<MembersBean>() {
            @Override
            public MembersBean createFromParcel(Parcel in) {
                return new MembersBean(in);
            }

            @Override
            public MembersBean[] newArray(int size) {
                return new MembersBean[size];
            }
        };

        public String getTechnicianId() {
            return technicianId;
        }

        public void setTechnicianId(String technicianId) {
            this.technicianId = technicianId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getJoinTime() {
            return joinTime;
        }

        public void setJoinTime(String joinTime) {
            this.joinTime = joinTime;
        }

        public int getInstallNum() {
            return installNum;
        }

        public void setInstallNum(int installNum) {
            this.installNum = installNum;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns null after unparceling and for any member whose schedule was never attached.
         */
        public List<PlanScheduleBean> getPlanScheduleBeanList() {
            return planScheduleBeanList;
        }

        public void setPlanScheduleBeanList(List<PlanScheduleBean> planScheduleBeanList) {
            this.planScheduleBeanList = planScheduleBeanList;
        }
    }
}
