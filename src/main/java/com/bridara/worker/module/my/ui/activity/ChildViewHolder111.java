package com.bridara.worker.module.my.ui.activity;

import android.view.View;

/**
 * 购物车页面的商品行，与 MaterialApplyChildViewHolder 相同：规格名称、单价和可加减的数量。
 */
public class ChildViewHolder111 extends MaterialApplyChildViewHolder {

    public ChildViewHolder111(View itemView, int chekbox_id) {
        super(itemView, chekbox_id);
    }
}
