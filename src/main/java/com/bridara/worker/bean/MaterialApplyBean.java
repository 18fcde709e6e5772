/*
 * Holds one material that can be applied for: id, name and unit price, all as strings.
 */
package com.bridara.worker.bean;

/**
 * 可申请的配件规格（findApplyMaterial）。
 */
public class MaterialApplyBean {
    // 物料 id
    private String id;
    private String materialName;
    // 单价，由调用方 parseDouble
    private String price;

    public MaterialApplyBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Stored without checking, so a non-numeric or null price fails only when a caller parses it.
     */
    public void setPrice(String price) {
        this.price = price;
    }
}
