/*
 * Holds one label/value pair for a detail row, with plain mutable string fields set through either
 * constructor or the setters.
 */
package com.bridara.worker.bean;

/**
 * 账单详情页的一行“标签-内容”，仅在本地构造。
 */
public class BillDatailListBean {
    // 左侧标签
    private String key;
    // 右侧内容，为空时该行隐藏
    private String value;

    public BillDatailListBean() {
    }

    /**
     * Stores both arguments as given, nulls included.
     */
    public BillDatailListBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
