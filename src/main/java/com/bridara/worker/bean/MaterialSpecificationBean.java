/*
 * Holds one stock line for a material: id, name, current stock count and used count.
 */
package com.bridara.worker.bean;

/**
 * 我的配件库存明细（findMaterialStockDetail）。
 */
public class MaterialSpecificationBean {
    private String materialId;
    private String materialName;
    // 库存
    private int stock;
    // 已使用
    private int used;

    public MaterialSpecificationBean() {
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    /**
     * stock and used are independent ints; nothing here derives one from the other or checks that
     * used stays within stock.
     */
    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }
}
