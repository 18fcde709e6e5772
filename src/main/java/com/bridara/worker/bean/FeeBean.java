/*
 * Holds one selectable fee entry as three plain strings (a display title, a cost-type code and a
 * remark) with no checks or derived values.
 */
package com.bridara.worker.bean;

/**
 * 费用类型下拉项，由 wom_cost_type 字典构造。
 */
public class FeeBean {
    // 显示文字
    private String title;
    // 费用类型编码
    private String costType;
    private String remark;

    public FeeBean() {
    }

    /**
     * Assigns all three fields as given, so nulls are stored unchanged; the no-argument
     * constructor leaves every field null.
     */
    public FeeBean(String title, String costType, String remark) {
        this.title = title;
        this.costType = costType;
        this.remark = remark;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCostType() {
        return costType;
    }

    public void setCostType(String costType) {
        this.costType = costType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
