/*
 * Wraps an exam response as a history flag, an int code and a nested ExamInfoBean. The fields have
 * package access, so same-package code can read them directly.
 */
package com.bridara.worker.bean;

public class ExamBean {

    boolean is_history;
    int code;
    ExamInfoBean info;

    /**
     * Getter keeps the field's name with its underscore, is_history().
     */
    public boolean is_history() {
        return is_history;
    }

    public void setIs_history(boolean is_history) {
        this.is_history = is_history;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ExamInfoBean getInfo() {
        return info;
    }

    public void setInfo(ExamInfoBean info) {
        this.info = info;
    }

    @Override
    public String toString() {
        // info is printed through its own toString, or as null when unset.
        return "ExamBean{" +
                "is_history=" + is_history +
                ", code=" + code +
                ", info=" + info +
                '}';
    }

}
