/*
 * Adapts the shared cart list to the material application screen by supplying its own layouts and
 * view holders for normal, group and child rows. The CartAdapter base picks the row type for each
 * position and calls the matching factory method. onBindViewHolder then fills child rows from the
 * GoodsBean at that position. Child holders call onNeedCalculate, which forwards the call to the
 * base class's onCheckChangeListener.
 */
package com.bridara.worker.module.my.ui.activity;

import android.content.Context;
import android.view.View;

import com.bridara.worker.R;
import com.bridara.worker.module.my.ui.shopcart.bean.GoodsBean;
import com.bridara.worker.module.my.ui.shopcart.cartlib.CartAdapter;
import com.bridara.worker.module.my.ui.shopcart.cartlib.viewholder.CartViewHolder;
import com.bridara.worker.module.my.ui.shopcart.viewholder.NormalViewHolder;

import java.util.List;

public class MaterialApplyShopCartAdapter extends CartAdapter<CartViewHolder> {
    public MaterialApplyShopCartAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    protected CartViewHolder getNormalViewHolder(View convertView) {
        return new NormalViewHolder(convertView, -1);
    }

    @Override
    protected CartViewHolder getGroupViewHolder(View convertView) {
        return new GroupViewHolder1(convertView, -1);
    }

    @Override
    protected CartViewHolder getChildViewHolder(View convertView) {
        return new MaterialApplyChildViewHolder(convertView, -1) {
            @Override
            public void onNeedCalculate() {
                // The listener is optional; if none is set, the request is dropped. It is passed
                // null instead of an item, so the listener gets no hint about which row triggered
                // it.
                if (null != onCheckChangeListener) {
                    onCheckChangeListener.onCalculateChanged(null);
                }
            }
        };
    }

    @Override
    protected int getChildItemLayout() {
        return R.layout.activity_shopcart_item_child1;
    }

    @Override
    protected int getGroupItemLayout() {
        return R.layout.activity_shopcart_item_group1;
    }

    @Override
    protected int getNormalItemLayout() {
        return R.layout.activity_shopcart_item_normal;
    }

    @Override
    public void onBindViewHolder(CartViewHolder holder, int position) {
        // Base binding runs first, and then child rows get their description, price and amount.
        // Every child position in mDatas must hold a GoodsBean, or the cast throws.
        super.onBindViewHolder(holder, position);

        if (holder instanceof MaterialApplyChildViewHolder) {
            MaterialApplyChildViewHolder holder1 = (MaterialApplyChildViewHolder) holder;
            holder1.textView.setText(((GoodsBean) mDatas.get(position)).getDescribe());
            // The price is formatted through the rmb_X string resource. The amount goes through
            // String.valueOf so that a numeric amount is never read by setText as a resource ID.
            holder1.textViewPrice.setText(mContext.getString(R.string.rmb_X, ((GoodsBean) mDatas.get(position)).getGoods_price()));
            holder1.textViewNum.setText(String.valueOf(((GoodsBean) mDatas.get(position)).getGoods_amount()));
        }
    }
}
