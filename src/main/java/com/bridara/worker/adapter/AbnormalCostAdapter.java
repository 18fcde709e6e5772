/*
 * Binds a list of ExceptionFeeListBean records to item_abnormalcost rows. Each row shows the fee's
 * subject, its amount in yuan, its creation time and a colored review status. The four text views
 * are looked up once per inflated row in the nested ViewHolder and reused by convert on every
 * bind.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.ExceptionFeeListBean;

import java.util.List;

public class AbnormalCostAdapter extends BaseQuickAdapter<ExceptionFeeListBean, AbnormalCostAdapter.ViewHolder> {

    Context context = null;


    public AbnormalCostAdapter(List<ExceptionFeeListBean> data) {
        super(R.layout.item_abnormalcost, data);

    }

    @Override
    protected void convert(ViewHolder viewHolder, ExceptionFeeListBean bean) {

        // The subject gets a trailing colon and the cost a leading ￥ sign, e.g. subject "Parking"
        // and cost 20 show "Parking:" and "￥20".
        viewHolder.tvCostType.setText(bean.getSubject()+":");
        viewHolder.tvCostMoney.setText("￥"+bean.getCost());
        viewHolder.tvCostDate.setText(bean.getCrtTime());
        // Status codes: 1 is approved (green), -1 is rejected (red), 0 is pending (grey) and 2 is
        // not activated (grey). Any other value sets nothing, so the reused status view keeps what
        // it last showed.
        if (bean.getStatus() == 1) {
            viewHolder.tvCostStatus.setText("(通过)");
            viewHolder.tvCostStatus.setTextColor(Color.parseColor("#009900"));
        } else if (bean.getStatus() == -1) {
            viewHolder.tvCostStatus.setText("(驳回)");
            viewHolder.tvCostStatus.setTextColor(Color.parseColor("#ff0000"));
        }else if (bean.getStatus() == 0) {
            viewHolder.tvCostStatus.setText("(申请中)");
            viewHolder.tvCostStatus.setTextColor(Color.parseColor("#cccccc"));
        }else if (bean.getStatus() == 2) {
            viewHolder.tvCostStatus.setText("(未激活)");
            viewHolder.tvCostStatus.setTextColor(Color.parseColor("#cccccc"));
        }

    }


    public static class ViewHolder extends BaseViewHolder {

        TextView tvCostType, tvCostMoney, tvCostDate, tvCostStatus;

        public ViewHolder(View view) {
            super(view);
            tvCostType = (TextView) view.findViewById(R.id.item_abnormalcost_tv_cost_str);
            tvCostMoney = (TextView) view.findViewById(R.id.item_abnormalcost_tv_cost_money);
            tvCostDate = (TextView) view.findViewById(R.id.item_abnormalcost_tv_cost_date);
            tvCostStatus = (TextView) view.findViewById(R.id.item_abnormalcost_tv_cost_status);
        }
    }


}
