package com.bridara.worker.bean;

/**
 * 锁的一项核销属性：属性 id（43 锁型、44 品牌、4 导向片宽、5 导向片高，与 LockBrandBean 的 mflied_id 一致）及填写的值。
 */
public class lockAttributes {
    private int mflied_id;
    private String mflied_value;

    public lockAttributes() {
    }

    public lockAttributes(int mflied_id, String mflied_value) {
        this.mflied_id = mflied_id;
        this.mflied_value = mflied_value;
    }

    public int getMflied_id() {
        return mflied_id;
    }

    public void setMflied_id(int mflied_id) {
        this.mflied_id = mflied_id;
    }

    public String getMflied_value() {
        return mflied_value;
    }

    public void setMflied_value(String mflied_value) {
        this.mflied_value = mflied_value;
    }
}
