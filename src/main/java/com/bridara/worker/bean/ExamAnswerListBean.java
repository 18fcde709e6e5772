/*
 * Holds one answer option of an exam question, with accessors for its id, parent item id, text and
 * two int flags. The four audit fields creator, createDate, modifier and modifyDate have no
 * getters or setters and appear only in toString.
 */
package com.bridara.worker.bean;

/**
 * 考试题目（ExamItemListBean）的一个选项。字段与 ExamItemListBean 一样是包内可见的；
 * itemId 是所属题目的 id，isRight 为 1 表示正确答案。
 */
public class ExamAnswerListBean {
    /**
     * Fields are package-private, so other classes in this package can read or write them without
     * going through the accessors.
     */
    int answerId;
    int itemId;
    String answerContent;
    int isRight;
    int isEffective;
    String creator;
    String createDate;
    String modifier;
    String modifyDate;

    public int getAnswerId() {
        return answerId;
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public int getIsRight() {
        return isRight;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public int getIsEffective() {
        return isEffective;
    }

    public void setIsEffective(int isEffective) {
        this.isEffective = isEffective;
    }

    @Override
    public String toString() {
        // Builds a debug string of all nine fields and wraps the String ones in quotes. A null
        // String prints as 'null' inside the quotes.
        return "ExamAnswerListBean{" +
                "answerId=" + answerId +
                ", itemId=" + itemId +
                ", answerContent='" + answerContent + '\'' +
                ", isRight=" + isRight +
                ", isEffective=" + isEffective +
                ", creator='" + creator + '\'' +
                ", createDate='" + createDate + '\'' +
                ", modifier='" + modifier + '\'' +
                ", modifyDate='" + modifyDate + '\'' +
                '}';
    }
}
