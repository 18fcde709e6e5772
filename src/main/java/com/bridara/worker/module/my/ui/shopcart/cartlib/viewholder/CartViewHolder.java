/*
 * Base holder for cart rows that finds an optional check box by id and gives subclasses two hooks,
 * one for showing the item and one for reporting changes that affect totals.
 */
package com.bridara.worker.module.my.ui.shopcart.cartlib.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.bridara.worker.module.my.ui.shopcart.cartlib.bean.ICartItem;

/**
 * 购物车行的 ViewHolder。chekbox_id 是行内勾选框的 id；传 -1 表示该行没有勾选框。
 */
public class CartViewHolder extends RecyclerView.ViewHolder {

    /**
     * 行内勾选框，没有时为 null
     */
    public CheckBox mCheckBox;

    public CartViewHolder(View itemView, int chekbox_id) {
        super(itemView);
        if (chekbox_id != -1) {
            View v = itemView.findViewById(chekbox_id);
            // If the id exists but is not a CheckBox, mCheckBox stays null and CartAdapter skips
            // all check handling for that row.
            if (v instanceof CheckBox) {
                mCheckBox = (CheckBox) v;
            }
        }
    }

    /**
     * CartAdapter 绑定这一行时调用。子类按需显示 item 的内容。
     */
    public void bindData(ICartItem item) {
    }

    /**
     * 行内改变了数量等会影响合计的数据后调用。适配器创建 ViewHolder 时重写它来通知监听者。
     */
    public void onNeedCalculate() {
    }
}
