/*
 * Renders bill rows with the category and subcategory joined together, a signed amount and the
 * creation time.
 */
package com.bridara.worker.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.AccountListBean;

import java.util.List;

public class PaymentDetailAdapter extends BaseQuickAdapter<AccountListBean.ListBean, PaymentDetailAdapter.ViewHolder> {


    /**
     * Passes layout id 0 and no data. Being protected, it is reachable only from subclasses or the
     * same package.
     */
    protected PaymentDetailAdapter() {
        super(0);
    }

    public PaymentDetailAdapter(List<AccountListBean.ListBean> data) {
        super(R.layout.item_paymentdetails, data);
    }

    @Override
    protected void convert(ViewHolder holder, AccountListBean.ListBean item) {
        // Category and subcategory are joined with no separator between them.
        holder.tvPaymentType.setText(item.getCategory() + item.getSubcategory());
        // The sign comes from the bill type. "IN" prefixes "+", while "OUT" and "PAY" both prefix
        // "-", so a PAY of 50 shows "-50". Any other type shows the amount unsigned. getBillType()
        // must not be null, since equals is called on it.
        if (item.getBillType().equals("IN")) {
            holder.tvMoney.setText("+" + item.getAmount());
        } else if (item.getBillType().equals("OUT")) {
            holder.tvMoney.setText("-" + item.getAmount());
        } else if (item.getBillType().equals("PAY")) {
            holder.tvMoney.setText("-" + item.getAmount());
        } else {
            holder.tvMoney.setText(item.getAmount());
        }
        holder.tvDate.setText(item.getCrtTime());
    }

    public static class ViewHolder extends BaseViewHolder {
        TextView tvPaymentType;
        TextView tvDate;
        TextView tvMoney;

        public ViewHolder(View view) {
            super(view);
            tvPaymentType = view.findViewById(R.id.item_paymentdetails_tv_paymenttype);
            tvDate = view.findViewById(R.id.item_paymentdetails_tv_date);
            tvMoney = view.findViewById(R.id.item_paymentdetails_tv_money);
        }
    }
}
