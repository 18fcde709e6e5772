/*
 * Shows payout accounts with a channel prefix on the name, the card and bank numbers, a channel
 * icon and a check mark on the chosen entry. The selection lives in each bean's choice flag, so
 * code that changes the choice must update the beans and then refresh the list.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.PayAccountInfoBean;

import java.util.List;

public class WithDrawMethodAdapter extends BaseQuickAdapter<PayAccountInfoBean, WithDrawMethodAdapter.ViewHolder> {
    private Context context;


    public WithDrawMethodAdapter(Context context, List<PayAccountInfoBean> data) {
        super(R.layout.item_withdrawmethod, data);
        this.context = context;

    }

    @Override
    protected void convert(ViewHolder holder, PayAccountInfoBean bean) {

        // Three bank types get a prefix, and any other type sets no name text on this row.
        if (bean.getBankType().equals("ALIPAY")) {
            holder.tvName.setText("支付宝 " + bean.getName());

        } else if (bean.getBankType().equals("WX")) {
            holder.tvName.setText("微信 " + bean.getName());

        } else if (bean.getBankType().equals("UNIONPAY")) {
            holder.tvName.setText("银行卡 " + bean.getName());
        }

        // Card number and bank number appear on one line, separated by a space.
        holder.tvAcoountNumber.setText(bean.getCardNo() + " " + bean.getBankNo());
        // The check mark follows only the bean's flag; no other row is changed here.
        if (bean.isChoice()) {
            holder.ivChoice.setVisibility(View.VISIBLE);

        } else {
            holder.ivChoice.setVisibility(View.GONE);

        }
        // The icon is a resource id carried by the bean itself.
        holder.ivPaymentIcon.setImageResource(bean.getIconResid());

    }

    public static class ViewHolder extends BaseViewHolder {
        TextView tvName;
        TextView tvAcoountNumber;
        ImageView ivPaymentIcon;
        ImageView ivChoice;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.item_withdrawmethod_tv_paymentname);
            tvAcoountNumber = view.findViewById(R.id.item_withdrawmethod_tv_paymentaccountnumber);
            ivPaymentIcon = view.findViewById(R.id.item_withdrawmethod_iv_payment_icon);
            ivChoice = view.findViewById(R.id.item_withdrawmethod_iv_choice);

        }
    }
}
