/*
 * Plain holder for one settings row; both strings stay null when the no-argument constructor is
 * used and no setter is called afterwards.
 */
package com.bridara.worker.bean;

/**
 * 设置页的一行：标题和右侧说明文字。
 */
public class SetOptionsBean {
    private String title;
    private String reMark;

    public SetOptionsBean() {
    }

    public SetOptionsBean(String title, String reMark) {
        this.title = title;
        this.reMark = reMark;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReMark() {
        return reMark;
    }

    public void setReMark(String reMark) {
        this.reMark = reMark;
    }
}
