/*
 * Holder for normal cart rows that keeps the row's tv TextView and inherits the check-box lookup
 * from CartViewHolder.
 */
package com.bridara.worker.module.my.ui.shopcart.viewholder;

import android.view.View;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.module.my.ui.shopcart.cartlib.viewholder.CartViewHolder;

/**
 * 普通行（既不是分组头也不是商品）。布局中 id 为 tv 的 TextView 供适配器填写内容。
 */
public class NormalViewHolder extends CartViewHolder {

    public TextView textView;

    public NormalViewHolder(View itemView, int chekbox_id) {
        super(itemView, chekbox_id);
        // A layout without a tv view leaves textView null; a tv view that is not a TextView makes
        // this cast throw.
        textView = (TextView) itemView.findViewById(R.id.tv);
    }
}
