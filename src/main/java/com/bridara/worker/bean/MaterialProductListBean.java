/*
 * Holds one material brand option: brand id and name, material name and model, plus a local
 * selection flag.
 */
package com.bridara.worker.bean;

/**
 * 配件品牌（findMaterialBrand）。
 */
public class MaterialProductListBean {
    private String brandId;
    private String brandName;
    private String materialName;
    private String materialModel;
    // 是否选中（本地）
    private boolean select;

    public MaterialProductListBean() {
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialModel() {
        return materialModel;
    }

    public void setMaterialModel(String materialModel) {
        this.materialModel = materialModel;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Changes only this item's flag; nothing here clears the flag on other items, so whoever holds
     * the list must enforce single selection.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
