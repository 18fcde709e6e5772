/*
 * Holds one question of an exam subject, tied to its parent ExamInfoBean through sbId, with its
 * score in fraction and a nested list of ExamAnswerListBean entries. It is a plain mutable holder:
 * getters return fields as set, with no validation or defaults. Other classes in this package can
 * also touch the package-private fields directly.
 */
package com.bridara.worker.bean;

import java.util.List;

public class ExamItemListBean {
    int itemId;
    /**
     * Back-reference to the parent subject's sbId, kept only as a value and never checked against
     * any ExamInfoBean.
     */
    int sbId;
    String subjectContent;
    int isEffective;
    /**
     * Stored as an int with default 0; no constants or checks here restrict which values are
     * allowed.
     */
    int itemType;
    int fraction;
    String creator;
    String createDate;
    String modifier;
    String modifyDate;
    /**
     * Null until set; the getter returns this same list object rather than a copy.
     */
    List<ExamAnswerListBean> answerList;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getSbId() {
        return sbId;
    }

    public void setSbId(int sbId) {
        this.sbId = sbId;
    }

    public String getSubjectContent() {
        return subjectContent;
    }

    public void setSubjectContent(String subjectContent) {
        this.subjectContent = subjectContent;
    }

    public int getIsEffective() {
        return isEffective;
    }

    public void setIsEffective(int isEffective) {
        this.isEffective = isEffective;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getFraction() {
        return fraction;
    }

    public void setFraction(int fraction) {
        this.fraction = fraction;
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

    public List<ExamAnswerListBean> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<ExamAnswerListBean> answerList) {
        this.answerList = answerList;
    }

    @Override
    public String toString() {
        // Includes answerList through List.toString, so the output nests each answer's own
        // toString; a null list prints as null.
        return "ExamItemListBean{" +
                "itemId=" + itemId +
                ", sbId=" + sbId +
                ", subjectContent='" + subjectContent + '\'' +
                ", isEffective=" + isEffective +
                ", itemType=" + itemType +
                ", fraction=" + fraction +
                ", creator='" + creator + '\'' +
                ", createDate='" + createDate + '\'' +
                ", modifier='" + modifier + '\'' +
                ", modifyDate='" + modifyDate + '\'' +
                ", answerList=" + answerList +
                '}';
    }
}
