/*
 * Lists the materials of one application as rows with a name, two prices and a quantity. Both
 * prices are formatted with the same rmb_X string resource, so changing that resource changes how
 * both are shown.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.MaterialDetialBean;

import java.util.List;

public class MaterialDetailAdpater  extends BaseQuickAdapter<MaterialDetialBean.DetailsBean, MaterialDetailAdpater.ViewHolder> {

    private Context context;

    public MaterialDetailAdpater(Context context, List<MaterialDetialBean.DetailsBean> dataBeans) {
        super(R.layout.item_materialdetail,dataBeans);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, MaterialDetialBean.DetailsBean dataBean) {
        helper.tvName.setText(dataBean.getMaterialName());
        // The view named for specification shows the total price, and the money view shows the
        // unit price. Each getter's value is passed as the format argument of rmb_X.
        helper.tvSpecification.setText(context.getResources().getString(R.string.rmb_X,dataBean.getTotalPrice()));
        helper.tvMoney.setText(context.getResources().getString(R.string.rmb_X,dataBean.getUnitPrice()));
        // Concatenation builds the quantity label; for example, a stock of 2 becomes " x 2".
        helper.tvNum.setText(" x "+dataBean.getStock());
    }

    public static class ViewHolder extends BaseViewHolder {

        TextView tvName,tvSpecification,tvMoney,tvNum;

        public ViewHolder(View view) {
            super(view);
            tvName = (TextView)view.findViewById(R.id.item_materialdetail_tv_name);
            tvSpecification = (TextView)view.findViewById(R.id.item_materialdetail_tv_specification);
            tvMoney = (TextView)view.findViewById(R.id.item_materialdetail_tv_money);
            tvNum = (TextView)view.findViewById(R.id.item_materialdetail_tv_num);
        }
    }
}
