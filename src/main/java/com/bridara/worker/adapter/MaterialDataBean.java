/*
 * Mutable pair of a display label and its value. Nothing here rejects null for either field.
 */
package com.bridara.worker.adapter;

/**
 * 物料详情中的一行 "名称 / 值"，由 MaterialDataAdapter 显示。
 */
public class MaterialDataBean {
    private String key;
    private String value;

    public MaterialDataBean(String key, String value) {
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
