/*
 * Adapts the shopping-cart list built on CartAdapter: it supplies the layouts and view holders for
 * normal, group and child rows, and fills child rows from GoodsBean data after the base class
 * binds them. The child holder's recalculation hook is routed to the adapter's
 * onCheckChangeListener.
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

public class ShopCartAdapter1111 extends CartAdapter<CartViewHolder> {

    public ShopCartAdapter1111(Context mContext, List datas) {
        super(mContext, datas);
    }

    @Override
    protected CartViewHolder getNormalViewHolder(View view) {
        return new NormalViewHolder(view, -1);
    }

    @Override
    protected CartViewHolder getGroupViewHolder(View view) {
        return new GroupViewHolder1(view, -1);
    }

    @Override
    protected CartViewHolder getChildViewHolder(View view) {
        // An anonymous subclass lets the child holder reach the adapter's onCheckChangeListener.
        // When a child row asks for a recalculation, it fires onCalculateChanged(null), and
        // nothing happens while no listener is set.
        return new ChildViewHolder111(view, -1) {
            @Override
            public void onNeedCalculate() {
                if (onCheckChangeListener != null) {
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
        // The base class binds first, and the child-specific text is set after it, so these values
        // are the ones left on screen.
        super.onBindViewHolder(holder, position);
        // Only child rows get description, price and amount. The cast on the next lines assumes
        // the item at a child position is a GoodsBean, otherwise it throws ClassCastException.
        if (holder instanceof ChildViewHolder111) {
            ChildViewHolder111 holder1 = (ChildViewHolder111) holder;
            holder1.textView.setText(((GoodsBean)mDatas.get(position)).getDescribe());
            // The price goes through the rmb_X format string as its argument, not by joining
            // strings.
            holder1.textViewPrice.setText(mContext.getString(R.string.rmb_X,((GoodsBean)mDatas.get(position)).getGoods_price()));
            holder1.textViewNum.setText(String.valueOf(((GoodsBean)mDatas.get(position)).getGoods_amount()));
        }
    }



}
