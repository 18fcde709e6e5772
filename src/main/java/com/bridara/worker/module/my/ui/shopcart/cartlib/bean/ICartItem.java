/*
 * Describes one row of the flat cart list by id, row type, checked state and group index, and
 * defines the three type values that the adapter also uses as view types.
 */
package com.bridara.worker.module.my.ui.shopcart.cartlib.bean;

/**
 * 购物车列表中的一行。行的种类由 itemType 决定：普通行、分组（店铺/品牌）头、分组下的商品。
 * 一个分组的商品就是紧跟在分组头后面的那些 TYPE_CHILD 行。
 */
public interface ICartItem {
    int TYPE_NORMAL = 0;
    int TYPE_GROUP = 1;
    int TYPE_CHILD = 2;

    long getItemId();

    void setItemId(long itemId);

    int getItemType();

    void setItemType(int itemType);

    boolean isChecked();

    void setChecked(boolean checked);

    /**
     * 商品所属分组的序号（第几个分组，从 0 起）
     */
    int getGroupId();

    void setGroupId(int groupId);
}
