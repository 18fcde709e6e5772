/*
 * Gives each row an item type through MultiItemEntity, which the adapter library reads via
 * getItemType to pick a layout. The constructor and setter accept any int, not only TYPE_HEADER or
 * TYPE_DATA.
 */
package com.bridara.worker.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MyEarningsBean implements MultiItemEntity {

    private int itemType;//类型

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public MyEarningsBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_DATA = 2;
}
