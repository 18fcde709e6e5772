/*
 * A base cart row holding an id, a row type, a checked flag and a group index, and it can serve on
 * its own as a normal row. It also defines the Parcel layout that subclasses extend. The Parcel
 * constructor and writeToParcel must keep the same order, and subclasses append their own fields
 * after these four.
 */
package com.bridara.worker.module.my.ui.shopcart.cartlib.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ICartItem 的基本实现。可放进 Intent（购物车列表以 Parcelable 列表传给 ShopCartActivity），
 * 子类要在 writeToParcel 中先调用 super，并提供自己的 CREATOR。
 */
public class CartItemBean implements ICartItem, Parcelable {

    private long itemId;
    /**
     * Defaults to TYPE_NORMAL, so a plain CartItemBean is drawn with the normal layout.
     */
    private int itemType = TYPE_NORMAL;
    private boolean checked;
    private int groupId;

    public CartItemBean() {
    }

    protected CartItemBean(Parcel in) {
        itemId = in.readLong();
        itemType = in.readInt();
        // The checked flag travels as a byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        checked = in.readByte() != 0;
        groupId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(itemId);
        dest.writeInt(itemType);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeInt(groupId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds base rows only; a subclass needs its own CREATOR to come back as that subclass.
     */
    public static final Creator<CartItemBean> CREATOR = new Creator<CartItemBean>() {
        @Override
        public CartItemBean createFromParcel(Parcel in) {
            return new CartItemBean(in);
        }

        @Override
        public CartItemBean[] newArray(int size) {
            return new CartItemBean[size];
        }
    };

    @Override
    public long getItemId() {
        return itemId;
    }

    @Override
    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int getGroupId() {
        return groupId;
    }

    @Override
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
