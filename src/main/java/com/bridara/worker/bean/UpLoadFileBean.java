/*
 * A single-field holder for the upload response's key. ossKey is null until set and is not checked
 * here.
 */
package com.bridara.worker.bean;

/**
 * 文件上传结果：ossKey 为服务器保存的文件键，提交资料时按键引用图片。
 */
public class UpLoadFileBean {
    private String ossKey;

    public String getOssKey() {
        return ossKey;
    }

    public void setOssKey(String ossKey) {
        this.ossKey = ossKey;
    }
}
