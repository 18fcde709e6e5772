/*
 * Holds one problem group for the self-help screens: its id, display name and icon address, all as
 * Strings with a no-arg constructor and plain accessors.
 */
package com.bridara.worker.bean;

/**
 * 自助帮助的问题分组（/api/order/problemGroup/findAll）。
 */
public class ClassIficationBean {
    // 问题分组 id，以字符串传给 ProblemListAc
    private String groupId;
    private String groupName;
    // 分组图标地址
    private String pictureUrl;

    public ClassIficationBean() {
    }

    /**
     * The id is a String, so a receiver that expects a number must parse it.
     */
    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
