/*
 * A plain data holder with a single group-name property, set and read through its accessor pair.
 */
package com.bridara.worker.bean;

/**
 * 工单详情页的产品常见问题分组，列表只显示分组名。
 */
public class WorkOrderDetailPropr0blemBean {
    private String groupName;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
