/*
 * Holds one material line of the cart: name, description, unit price, requested amount and
 * material id, on top of the row fields from CartItemBean. It travels between screens as a
 * Parcelable. For that to work, the Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, with the base-class fields first.
 */
package com.bridara.worker.module.my.ui.shopcart.bean;

import android.os.Parcel;

import com.bridara.worker.module.my.ui.shopcart.cartlib.bean.CartItemBean;

/**
 * 购物车中的一个物料规格（TYPE_CHILD 行）。goods_amount 是申请数量，materialId 是提交申请/报备时的物料 id。
 */
public class GoodsBean extends CartItemBean {

    private String goods_name;
    private String describe;
    /**
     * goods_price times goods_amount is this line's share of the cart total; goods_amount alone
     * adds to the piece count.
     */
    private double goods_price;
    private int goods_amount;
    private String materialId;

    /**
     * A bean created with new GoodsBean() is a child row by default; ShopCartActivity.group sets
     * TYPE_CHILD again when it assigns the groupId.
     */
    public GoodsBean() {
        setItemType(TYPE_CHILD);
    }

    /**
     * Reads the base fields through super, then its own five fields in writeToParcel's order;
     * swapping any two reads corrupts that value and every value after it.
     */
    protected GoodsBean(Parcel in) {
        super(in);
        goods_name = in.readString();
        describe = in.readString();
        goods_price = in.readDouble();
        goods_amount = in.readInt();
        materialId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(goods_name);
        dest.writeString(describe);
        dest.writeDouble(goods_price);
        dest.writeInt(goods_amount);
        dest.writeString(materialId);
    }

    /**
     * CREATOR rebuilds GoodsBean instances from the Intent, so the instanceof GoodsBean checks in
     * ShopCartActivity hold for unparcelled items.
     */
    public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel in) {
            return new GoodsBean(in);
        }

        @Override
        public GoodsBean[] newArray(int size) {
            return new GoodsBean[size];
        }
    };

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public double getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(double goods_price) {
        this.goods_price = goods_price;
    }

    public int getGoods_amount() {
        return goods_amount;
    }

    public void setGoods_amount(int goods_amount) {
        this.goods_amount = goods_amount;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }
}
