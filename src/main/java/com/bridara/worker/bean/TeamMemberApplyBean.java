/*
 * Holds one page of team join records, each a flat set of ids, names, a type, a status and a
 * creation time. The class carries no page number or total, so any paging state is kept by the
 * caller.
 */
package com.bridara.worker.bean;

import java.util.List;

/**
 * 团队申请/邀请记录（分页，list 为记录）。type 1 申请，其他为邀请；
 * status 1 申请中，2 已通过，0 已拒绝。
 */
public class TeamMemberApplyBean {
    /**
     * Null when the page has no list; callers check before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String id;
        /**
         * As an int, type reads 0 when never filled, and any value other than 1 counts as an
         * invitation, so a record without a type is treated as an invitation.
         */
        private int type;
        /**
         * A status that was never filled also reads 0, which the status rule treats as rejected
         * rather than pending, so an incomplete record looks rejected.
         */
        private int status;
        private String groupName;
        private String technicianId;
        private String technicianName;
        private String inviteName;
        private String crtTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getTechnicianId() {
            return technicianId;
        }

        public void setTechnicianId(String technicianId) {
            this.technicianId = technicianId;
        }

        public String getTechnicianName() {
            return technicianName;
        }

        public void setTechnicianName(String technicianName) {
            this.technicianName = technicianName;
        }

        public String getInviteName() {
            return inviteName;
        }

        public void setInviteName(String inviteName) {
            this.inviteName = inviteName;
        }

        public String getCrtTime() {
            return crtTime;
        }

        public void setCrtTime(String crtTime) {
            this.crtTime = crtTime;
        }
    }
}
