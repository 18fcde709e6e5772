/*
 * One selectable day cell: the date text, an extra note and a local selected flag, built with the
 * three-argument constructor or the setters.
 */
package com.bridara.worker.bean;

/**
 * 预约日期格子：日期文字、附加说明和是否选中。
 */
public class PlanDateTimeBean {
    private String title;//日期
    private String content;//附加说明
    private boolean select;

    /**
     * Leaves both texts null and the cell unselected.
     */
    public PlanDateTimeBean() {
    }

    public PlanDateTimeBean(String title, String content, boolean select) {
        this.title = title;
        this.content = content;
        this.select = select;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
