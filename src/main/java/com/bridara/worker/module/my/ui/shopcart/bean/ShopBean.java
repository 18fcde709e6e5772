/*
 * A cart group header that adds only a display name to the CartItemBean row fields and can be
 * parcelled like the goods rows.
 */
package com.bridara.worker.module.my.ui.shopcart.bean;

import android.os.Parcel;

import com.bridara.worker.module.my.ui.shopcart.cartlib.bean.CartItemBean;

/**
 * 购物车中的分组头（TYPE_GROUP 行），shop_name 是分组名称，例如 "品牌-配件类型"。
 */
public class ShopBean extends CartItemBean {

    private String shop_name;

    /**
     * Headers are TYPE_GROUP from construction, which is the type CartAdapter and the check
     * listener key on.
     */
    public ShopBean() {
        setItemType(TYPE_GROUP);
    }

    /**
     * Base fields come first, then shop_name, matching the order in writeToParcel.
     */
    protected ShopBean(Parcel in) {
        super(in);
        shop_name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(shop_name);
    }

    public static final Creator<ShopBean> CREATOR = new Creator<ShopBean>() {
        @Override
        public ShopBean createFromParcel(Parcel in) {
            return new ShopBean(in);
        }

        @Override
        public ShopBean[] newArray(int size) {
            return new ShopBean[size];
        }
    };

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }
}
