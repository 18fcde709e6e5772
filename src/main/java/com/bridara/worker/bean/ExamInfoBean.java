/*
 * Holds one exam subject as a mutable data holder. Scalar fields describe the subject, and
 * itemList nests its ExamItemListBean entries, each of which nests its own answer list. Nothing
 * here computes or checks anything: every getter returns the field as last set. So counts and sums
 * such as subjectItemCount and fractionSum stay whatever the caller stored and are not derived
 * from itemList. The fields have no access modifier, so classes in the same package can read and
 * write them directly without the setters.
 */
package com.bridara.worker.bean;

import java.util.List;

public class ExamInfoBean {
    /**
     * sbId matches the field of the same name on each ExamItemListBean; no code here checks that
     * the two agree.
     */
    int sbId;
    String subjectName;
    String subjectGrade;
    int isEffective;
    String creator;
    String createDate;
    String modifier;
    String modifyDate;
    int subjectItemCount;
    /**
     * Unlike subjectItemCount, this count is a String, so callers must parse it before doing
     * arithmetic and must handle null or non-numeric text themselves.
     */
    String subjectValidCount;
    int subjectRidio;
    int subjectMultiselect;
    int fractionSum;
    /**
     * Null until setItemList is called; getItemList hands back the stored list itself, so edits
     * made through it change this bean.
     */
    List<ExamItemListBean> itemList;

    public int getSbId() {
        return sbId;
    }

    public void setSbId(int sbId) {
        this.sbId = sbId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectGrade() {
        return subjectGrade;
    }

    public void setSubjectGrade(String subjectGrade) {
        this.subjectGrade = subjectGrade;
    }

    public int getIsEffective() {
        return isEffective;
    }

    public void setIsEffective(int isEffective) {
        this.isEffective = isEffective;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getModifier() {
        return modifier;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public int getSubjectItemCount() {
        return subjectItemCount;
    }

    public void setSubjectItemCount(int subjectItemCount) {
        this.subjectItemCount = subjectItemCount;
    }

    public String getSubjectValidCount() {
        return subjectValidCount;
    }

    public void setSubjectValidCount(String subjectValidCount) {
        this.subjectValidCount = subjectValidCount;
    }

    public int getSubjectRidio() {
        return subjectRidio;
    }

    public void setSubjectRidio(int subjectRidio) {
        this.subjectRidio = subjectRidio;
    }

    public int getSubjectMultiselect() {
        return subjectMultiselect;
    }

    public void setSubjectMultiselect(int subjectMultiselect) {
        this.subjectMultiselect = subjectMultiselect;
    }

    public int getFractionSum() {
        return fractionSum;
    }

    public void setFractionSum(int fractionSum) {
        this.fractionSum = fractionSum;
    }

    public List<ExamItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ExamItemListBean> itemList) {
        this.itemList = itemList;
    }

    @Override
    public String toString() {
        // List.toString calls toString on each ExamItemListBean, so one call prints the whole
        // nested tree; null fields and a null itemList print as the text null.
        return "ExamInfoBean{" +
                "sbId=" + sbId +
                ", subjectName='" + subjectName + '\'' +
                ", subjectGrade='" + subjectGrade + '\'' +
                ", isEffective=" + isEffective +
                ", creator='" + creator + '\'' +
                ", createDate='" + createDate + '\'' +
                ", modifier='" + modifier + '\'' +
                ", modifyDate='" + modifyDate + '\'' +
                ", subjectItemCount=" + subjectItemCount +
                ", subjectValidCount='" + subjectValidCount + '\'' +
                ", subjectRidio=" + subjectRidio +
                ", subjectMultiselect=" + subjectMultiselect +
                ", fractionSum=" + fractionSum +
                ", itemList=" + itemList +
                '}';
    }
}
