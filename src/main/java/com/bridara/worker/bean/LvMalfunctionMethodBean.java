/*
 * Describes one fault as strings plus a list of WaysBean repair methods. An isSelect flag at both
 * levels lets a fault and each of its methods be marked separately. Each WaysBean repeats
 * faultName, faultId and faultNo from its parent; nothing here copies or checks them, so whoever
 * fills them in must keep the two levels consistent. All fields start at Java defaults: strings
 * and ways null, flags false, womType 0.
 */
package com.bridara.worker.bean;

import java.util.List;

public class LvMalfunctionMethodBean {

    //故障名称
    private String faultName;
    private String faultExtend;
    private String faultNo;
    private String faultId;
    private String faultTypeName;
    private String faultTypeNo;
    /**
     * Selection state for the fault itself. It is independent of the isSelect flags inside ways,
     * and setting one never changes the others.
     */
    private boolean isSelect;
    //维修方法
    private List<WaysBean> ways;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getFaultExtend() {
        return faultExtend;
    }

    public void setFaultExtend(String faultExtend) {
        this.faultExtend = faultExtend;
    }

    public String getFaultId() {
        return faultId;
    }

    public void setFaultId(String faultId) {
        this.faultId = faultId;
    }

    public String getFaultName() {
        return faultName;
    }

    public void setFaultName(String faultName) {
        this.faultName = faultName;
    }

    public String getFaultNo() {
        return faultNo;
    }

    public void setFaultNo(String faultNo) {
        this.faultNo = faultNo;
    }

    public String getFaultTypeName() {
        return faultTypeName;
    }

    public void setFaultTypeName(String faultTypeName) {
        this.faultTypeName = faultTypeName;
    }

    public String getFaultTypeNo() {
        return faultTypeNo;
    }

    public void setFaultTypeNo(String faultTypeNo) {
        this.faultTypeNo = faultTypeNo;
    }

    public List<WaysBean> getWays() {
        // Null until setWays is called, and the same list object is returned, so callers must
        // check for null before iterating.
        return ways;
    }

    public void setWays(List<WaysBean> ways) {
        this.ways = ways;
    }

    /**
     * A static nested class, so instances hold no reference to an outer LvMalfunctionMethodBean
     * and can be created on their own.
     */
    public static class WaysBean {

        private String faultName;
        private String faultId;
        private String faultWayName;
        private String faultWayExtend;
        /**
         * sort is kept as a String; if it is compared as text rather than parsed, "10" sorts
         * before "9".
         */
        private String sort;
        private String faultNo;
        private String faultWayNo;
        private String faultWayId;
        private boolean isSelect;
        /**
         * A plain int defaulting to 0; nothing here limits its range.
         */
        private int womType;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getFaultId() {
            return faultId;
        }

        public void setFaultId(String faultId) {
            this.faultId = faultId;
        }

        public String getFaultName() {
            return faultName;
        }

        public void setFaultName(String faultName) {
            this.faultName = faultName;
        }

        public String getFaultNo() {
            return faultNo;
        }

        public void setFaultNo(String faultNo) {
            this.faultNo = faultNo;
        }

        public String getFaultWayExtend() {
            return faultWayExtend;
        }

        public void setFaultWayExtend(String faultWayExtend) {
            this.faultWayExtend = faultWayExtend;
        }

        public String getFaultWayId() {
            return faultWayId;
        }

        public void setFaultWayId(String faultWayId) {
            this.faultWayId = faultWayId;
        }

        public String getFaultWayName() {
            return faultWayName;
        }

        public void setFaultWayName(String faultWayName) {
            this.faultWayName = faultWayName;
        }

        public String getFaultWayNo() {
            return faultWayNo;
        }

        public void setFaultWayNo(String faultWayNo) {
            this.faultWayNo = faultWayNo;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public int getWomType() {
            return womType;
        }

        public void setWomType(int womType) {
            this.womType = womType;
        }
    }
}
