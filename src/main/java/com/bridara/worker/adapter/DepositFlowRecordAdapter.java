/*
 * Binds each deposit flow record into an item_deposit_flow_record row with its record number,
 * amount, top-up or withdrawal type, status label and creation time. Every view is written on each
 * bind, so a recycled row carries nothing over from its previous item.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.DepositFlowRecordBean;
import com.bridara.worker.util.StringUtil;

import java.util.List;

public class DepositFlowRecordAdapter extends BaseQuickAdapter<DepositFlowRecordBean.ListBean, DepositFlowRecordAdapter.ViewHolder> {

    private Context context;


    public DepositFlowRecordAdapter(Context context, List<DepositFlowRecordBean.ListBean> data) {
        super(R.layout.item_deposit_flow_record, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, DepositFlowRecordBean.ListBean bean) {

        holder.tvNumber.setText(bean.getRecordNo());
        // Prefers the actual amount; when that is empty, it falls back to the applied amount
        // converted to text, so an empty actual amount and an applied amount of 100 show "100".
        holder.tvMoney.setText(StringUtil.isEmpty(bean.getActualMoney()) ? (bean.getApplyMoney() + "") : bean.getActualMoney());
        // Only type "1" reads as a top-up; every other value, including an unknown code, reads as
        // a withdrawal.
        holder.tvType.setText(bean.getRecordType().equals("1") ? "充值" : "提现");

        // Only statuses 1, 3 and 4 set a label. Any other status clears the label on this bind.
        if (bean.getRecordStatus() == 1) {
            holder.tvStatus.setText("进行中");
        } else if (bean.getRecordStatus() == 3) {
            holder.tvStatus.setText("已完成");
        } else if (bean.getRecordStatus() == 4) {
            holder.tvStatus.setText("已关闭");
        } else {
            holder.tvStatus.setText("");
        }
        // Turns every space into a newline, so a date and a time separated by one space are shown
        // on two lines.
        holder.tvDate.setText(bean.getCrtTime().replace(" ", "\n").toString());
    }


    /**
     * Caches the five text views of the record row.
     */
    public static class ViewHolder extends BaseViewHolder {
        TextView tvNumber, tvMoney, tvType, tvStatus, tvDate;

        public ViewHolder(View view) {
            super(view);
            tvNumber = view.findViewById(R.id.item_deposit_flow_record_tv_number);
            tvMoney = view.findViewById(R.id.item_deposit_flow_record_tv_money);
            tvType = view.findViewById(R.id.item_deposit_flow_record_tv_type);
            tvStatus = view.findViewById(R.id.item_deposit_flow_record_tv_status);
            tvDate = view.findViewById(R.id.item_deposit_flow_record_tv_date);
        }


    }
}
