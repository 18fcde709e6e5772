/*
 * Models the grade list as an outer wrapper around ListBean items, each carrying display text, two
 * int gates, a read count and pass counts. Neither class is Parcelable or Serializable, and no
 * method computes anything from the fields.
 */
package com.bridara.worker.bean;

import java.util.List;

/**
 * 培训学院的年级（等级）列表（分页，list 为年级）。
 */
public class UniversityBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一个年级：isLock 与 isEffective 都为 1 时可进入；successCount/totalCount 为已通过/总科目数。
     */
    public static class ListBean {
        private String gradeId;
        private String gradeName;
        private String gradeIcon;
        private String describe;
        private int clickCount;//阅读数
        /**
         * isLock and isEffective are plain ints, so an unset value reads 0. Under the both-equal-1
         * rule, a missing value keeps the grade closed just like an explicit 0.
         */
        private int isLock;
        private int isEffective;
        /**
         * Progress comes from dividing the two counts; for example, 3 of 5 subjects gives 0.6. A
         * totalCount of 0 must be checked first, because integer division by zero throws.
         */
        private int successCount;
        private int totalCount;

        public String getGradeId() {
            return gradeId;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getGradeIcon() {
            return gradeIcon;
        }

        public void setGradeIcon(String gradeIcon) {
            this.gradeIcon = gradeIcon;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public int getClickCount() {
            return clickCount;
        }

        public void setClickCount(int clickCount) {
            this.clickCount = clickCount;
        }

        public int getIsLock() {
            return isLock;
        }

        public void setIsLock(int isLock) {
            this.isLock = isLock;
        }

        public int getIsEffective() {
            return isEffective;
        }

        public void setIsEffective(int isEffective) {
            this.isEffective = isEffective;
        }

        public int getSuccessCount() {
            return successCount;
        }

        public void setSuccessCount(int successCount) {
            this.successCount = successCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }
}
