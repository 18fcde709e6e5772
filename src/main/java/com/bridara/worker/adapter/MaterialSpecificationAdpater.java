/*
 * Shows one row per material with its name, stock and used amount in three columns. The adapter
 * has no selection or click handling; it only copies bean values into text views.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.MaterialSpecificationBean;

import java.util.List;

public class MaterialSpecificationAdpater  extends BaseQuickAdapter<MaterialSpecificationBean, MaterialSpecificationAdpater.ViewHolder> {

    private Context context;

    public MaterialSpecificationAdpater(Context context, List<MaterialSpecificationBean> dataBeans) {
        super(R.layout.item_lookmaterial, dataBeans);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, MaterialSpecificationBean dataBean) {
            helper.tvOne.setText(dataBean.getMaterialName());
            // Appending an empty string turns each value into text, so a stock of 12 shows as
            // "12". An int passed straight to setText would be treated as a string resource id.
            helper.tvTwo.setText(dataBean.getStock()+"");
            helper.tvThree.setText(dataBean.getUsed()+"");
    }

    public static class ViewHolder extends BaseViewHolder {

        TextView tvOne,tvTwo,tvThree;

        public ViewHolder(View view) {
            super(view);
            tvOne = (TextView)view.findViewById(R.id.item_lookmaterial_tv_one);
            tvTwo = (TextView)view.findViewById(R.id.item_lookmaterial_tv_two);
            tvThree = (TextView)view.findViewById(R.id.item_lookmaterial_tv_three);
        }
    }
}
