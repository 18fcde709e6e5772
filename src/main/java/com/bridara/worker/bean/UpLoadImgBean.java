/*
 * Tracks one image through an upload. The usual flow starts with the path-only constructor, then
 * sets ossKey and the status once the upload finishes; the three-argument constructor builds all
 * three at once. isSuccessfulStatus is a primitive int, so a fresh object reads 0.
 */
package com.bridara.worker.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 待上传 / 已上传的图片。path 为本地路径或图片地址，ossKey 为上传后的文件键
 * （上传成功时由七牛返回体解析得到）；isSuccessfulStatus 0 未上传，1 成功，2 失败。
 */
public class UpLoadImgBean {
    // 七牛默认返回体中文件键名为 "key"
    @SerializedName(value = "ossKey", alternate = {"key"})
    private String ossKey;
    private String path;
    private int isSuccessfulStatus;

    public UpLoadImgBean() {
    }

    /**
     * Leaves ossKey null and the status at 0, the not-yet-uploaded state.
     */
    public UpLoadImgBean(String path) {
        this.path = path;
    }

    public UpLoadImgBean(String ossKey, String path, int isSuccessfulStatus) {
        this.ossKey = ossKey;
        this.path = path;
        this.isSuccessfulStatus = isSuccessfulStatus;
    }

    public String getOssKey() {
        return ossKey;
    }

    public void setOssKey(String ossKey) {
        this.ossKey = ossKey;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getIsSuccessfulStatus() {
        return isSuccessfulStatus;
    }

    public void setIsSuccessfulStatus(int isSuccessfulStatus) {
        this.isSuccessfulStatus = isSuccessfulStatus;
    }
}
