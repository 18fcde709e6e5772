/*
 * Holds one group row of the shopping cart list: the base CartViewHolder receives the row view and
 * checkbox id, and this class adds the row's TextView with id tv.
 */
package com.bridara.worker.module.my.ui.shopcart.viewholder;

import android.view.View;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.module.my.ui.shopcart.cartlib.viewholder.CartViewHolder;

public class GroupViewHolder extends CartViewHolder {

    public TextView textView;

    public GroupViewHolder(View itemView, int chekbox_id) {
        super(itemView, chekbox_id);
        textView = (TextView) itemView.findViewById(R.id.tv);
    }
}
