package com.bridara.worker.module.my.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.module.my.ui.shopcart.bean.GoodsBean;
import com.bridara.worker.module.my.ui.shopcart.cartlib.bean.ICartItem;
import com.bridara.worker.module.my.ui.shopcart.cartlib.viewholder.CartViewHolder;

/**
 * 申请物料页面的商品行：规格名称、单价和可加减的数量。
 * 点 "＋"/"－" 改变 GoodsBean 的数量（不小于 0），数量大于 0 的商品视为已勾选，然后调用 onNeedCalculate 重新计算合计。
 */
public class MaterialApplyChildViewHolder extends CartViewHolder {

    public TextView textView;
    public TextView textViewPrice;
    public TextView textViewNum;
    public View viewAdd;
    public View viewReduce;

    private GoodsBean goodsBean;

    public MaterialApplyChildViewHolder(View itemView, int chekbox_id) {
        super(itemView, chekbox_id);
        textView = (TextView) itemView.findViewById(R.id.shopcart_child_tv_name);
        textViewPrice = (TextView) itemView.findViewById(R.id.shopcart_child_tv_price);
        textViewNum = (TextView) itemView.findViewById(R.id.shopcart_child_tv_num);
        viewAdd = itemView.findViewById(R.id.shopcart_child_tv_add);
        viewReduce = itemView.findViewById(R.id.shopcart_child_tv_reduce);
        if (viewAdd != null) {
            viewAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeAmount(1);
                }
            });
        }
        if (viewReduce != null) {
            viewReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeAmount(-1);
                }
            });
        }
    }

    @Override
    public void bindData(ICartItem item) {
        goodsBean = item instanceof GoodsBean ? (GoodsBean) item : null;
    }

    private void changeAmount(int delta) {
        if (goodsBean == null) {
            return;
        }
        int amount = Math.max(0, goodsBean.getGoods_amount() + delta);
        if (amount == goodsBean.getGoods_amount()) {
            return;
        }
        goodsBean.setGoods_amount(amount);
        goodsBean.setChecked(amount > 0);
        if (textViewNum != null) {
            textViewNum.setText(String.valueOf(amount));
        }
        onNeedCalculate();
    }
}
