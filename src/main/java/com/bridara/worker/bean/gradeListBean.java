/*
 * Carries a numeric code together with a list of ListBean entries, each a flat record of ids, int
 * flags, a subject name and several loosely typed values. Neither class has logic: every member is
 * a plain field with a getter and setter, so values are only what a caller has set, and Java
 * defaults apply until then (0 for ints, null for references).
 */
package com.bridara.worker.bean;

import java.util.List;

public class gradeListBean {

    /**
     * No range is checked here; it holds whatever int was last set.
     */
    private int code;
    /**
     * setList stores the given reference without copying it, so later changes to the caller's list
     * show through getList.
     */
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so entries can be created without an outer gradeListBean instance, and
     * each entry is independent of the outer code field.
     */
    public static class ListBean {

        /**
         * The int ids default to 0 when never set, so 0 cannot be told apart from a missing value.
         */
        private int resultId;
        private int technicianId;
        private int sbId;
        /**
         * Typed Object, like the other loosely typed fields below: nothing here fixes their
         * runtime type, so readers must check with instanceof before casting.
         */
        private Object fraction;
        /**
         * isLock and isComplete are plain ints rather than booleans, and no set of allowed values
         * is enforced.
         */
        private int isLock;
        private int isComplete;
        private Object passDate;
        private Object creator;
        private Object createDate;
        private Object modifier;
        private Object modifyDate;
        private String subjectName;
        private Object describe;
        /**
         * Declared as Object, not as a List, so it cannot be iterated without a cast.
         */
        private Object hisList;

        public int getResultId() {
            return resultId;
        }

        public void setResultId(int resultId) {
            this.resultId = resultId;
        }

        public int getTechnicianId() {
            return technicianId;
        }

        public void setTechnicianId(int technicianId) {
            this.technicianId = technicianId;
        }

        public int getSbId() {
            return sbId;
        }

        public void setSbId(int sbId) {
            this.sbId = sbId;
        }

        public Object getFraction() {
            return fraction;
        }

        public void setFraction(Object fraction) {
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

        public Object getPassDate() {
            return passDate;
        }

        public void setPassDate(Object passDate) {
            this.passDate = passDate;
        }

        public Object getCreator() {
            return creator;
        }

        public void setCreator(Object creator) {
            this.creator = creator;
        }

        public Object getCreateDate() {
            return createDate;
        }

        public void setCreateDate(Object createDate) {
            this.createDate = createDate;
        }

        public Object getModifier() {
            return modifier;
        }

        public void setModifier(Object modifier) {
            this.modifier = modifier;
        }

        public Object getModifyDate() {
            return modifyDate;
        }

        public void setModifyDate(Object modifyDate) {
            this.modifyDate = modifyDate;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public Object getDescribe() {
            return describe;
        }

        public void setDescribe(Object describe) {
            this.describe = describe;
        }

        public Object getHisList() {
            return hisList;
        }

        public void setHisList(Object hisList) {
            this.hisList = hisList;
        }
    }
}
