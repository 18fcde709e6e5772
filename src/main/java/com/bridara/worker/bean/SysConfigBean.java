/*
 * Wraps one configuration value as text; getConfigValue returns null when no value was set.
 */
package com.bridara.worker.bean;

/**
 * 系统配置项（如单次生成计划量），configValue 按文本存入会话。
 */
public class SysConfigBean {
    private String configValue;

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }
}
