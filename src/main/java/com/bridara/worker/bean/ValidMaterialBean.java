package com.bridara.worker.bean;

/**
 * 物料的扩展信息（物料 extend 字段中的 JSON）：snState 为 "1" 时使用该物料必须填写 SN 码，
 * "-111" 表示不校验。
 */
public class ValidMaterialBean {
    private String snState;

    public String getSnState() {
        return snState;
    }

    public void setSnState(String snState) {
        this.snState = snState;
    }
}
