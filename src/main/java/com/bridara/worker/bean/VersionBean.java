/*
 * A version-check result. version is a primitive int and reads 0 if never set, while version_code
 * is text that must be parsed before any numeric comparison.
 */
package com.bridara.worker.bean;

/**
 * 版本检测结果：version 为服务器最新版本号（与本机 versionCode 比较）。
 * version_code 为旧接口的同义字段（文本）。
 */
public class VersionBean {
    private int version;
    private String version_code;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }
}
