/*
 * Holds one product category as four independent fields with getters and setters and no logic.
 * category_id is an int while category_number is text, so the two cannot be compared directly. A
 * number such as "01" keeps its leading zero where the int field would not.
 */
package com.bridara.worker.bean;

/**
 * 工单的产品大类（与 WorkOrderSubcategory 对应）。由 Gson 填充；不是 Parcelable，也不是 Serializable。
 * 缺少的键：int 字段为 0，字符串为 null。
 */
public class WorkOrderCategory {

    private int category_id;
    private String category_number;
    private String category_name;
    private String image_url;

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getCategory_number() {
        return category_number;
    }

    public void setCategory_number(String category_number) {
        this.category_number = category_number;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
