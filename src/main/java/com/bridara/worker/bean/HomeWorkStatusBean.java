/*
 * Carries one home-page work-status entry: an icon resource, a title, a status string used as a
 * list query value, a badge count and an optional description resource. Because it is
 * Serializable, the whole entry can be passed between screens.
 */
package com.bridara.worker.bean;

import java.io.Serializable;

/**
 * 首页工单状态入口。作为 Serializable extra "HOMEWORKSTATUSBEAN" 传给 HomeWorkOrderListAc。
 */
public class HomeWorkStatusBean implements Serializable {
    /**
     * Kept at 1L so serialized copies keep matching this class; changing a field's type still
     * breaks reading older copies.
     */
    private static final long serialVersionUID = 1L;

    // 图标资源
    private int iconRes;
    private String title;
    // 列表查询用的 navigation 值，空串表示超时工单
    private String status;
    // 角标数量
    private int num;
    // 列表页说明文字资源，0 表示无
    private int describeStrRes;

    public HomeWorkStatusBean() {
    }

    /**
     * Takes the fields in declaration order, so the two int resource arguments, iconRes and
     * describeStrRes, can be swapped without a compile error.
     */
    public HomeWorkStatusBean(int iconRes, String title, String status, int num, int describeStrRes) {
        this.iconRes = iconRes;
        this.title = title;
        this.status = status;
        this.num = num;
        this.describeStrRes = describeStrRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getDescribeStrRes() {
        return describeStrRes;
    }

    public void setDescribeStrRes(int describeStrRes) {
        this.describeStrRes = describeStrRes;
    }
}
