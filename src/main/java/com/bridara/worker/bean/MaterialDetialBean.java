/*
 * Wraps the detail lines of one material application; each line has a name, unit and total prices
 * as text, and an integer quantity.
 */
package com.bridara.worker.bean;

import java.util.List;

/**
 * 配件申请详情（loadMaterialApplyDetail/{id}）。
 */
public class MaterialDetialBean {
    /**
     * Null until set; check it before iterating.
     */
    private List<DetailsBean> details;

    public MaterialDetialBean() {
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public static class DetailsBean {
        private String materialName;
        private String unitPrice;
        /**
         * Stored as received; this class never computes it from unitPrice and stock, so any
         * mismatch comes from the source data.
         */
        private String totalPrice;
        // 数量
        private int stock;

        public DetailsBean() {
        }

        public String getMaterialName() {
            return materialName;
        }

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }
    }
}
