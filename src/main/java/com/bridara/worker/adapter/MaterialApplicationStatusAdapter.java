/*
 * Shows material application orders as cards with order number, recipient and phone, address,
 * status text, creation time and total price. Two numeric fields control optional views: a status
 * of 3 shows the confirm button, and a payStatus of 0 shows the pay label. Taps on the confirm
 * button reach the owning screen through the adapter's child-click listener.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.MaterialApplicationStatusBean;

import java.util.List;

public class MaterialApplicationStatusAdapter extends BaseQuickAdapter<MaterialApplicationStatusBean, MaterialApplicationStatusAdapter.ViewHolder> {

    private Context context;

    public MaterialApplicationStatusAdapter(Context context, List<MaterialApplicationStatusBean> dataBeans) {
        super(R.layout.item_material_application_status, dataBeans);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, MaterialApplicationStatusBean dataBean) {

        // The label starts with "order number:" in Chinese, and the amount is prefixed with the
        // yuan sign. Both use plain string concatenation, so a null field appears as the text
        // "null".
        helper.tvNo.setText("订单号：" + dataBean.getId());
        helper.tvContact.setText(dataBean.getRecipient() + " " + dataBean.getRecipientMobile());
        helper.tvAddress.setText(dataBean.getRecipientAddress());
        helper.tvStatus.setText(dataBean.getStatusStr());
        helper.tvDate.setText(dataBean.getCrtTime());
        helper.tvMoney.setText("￥" + dataBean.getTotalPrice());

        // Visibility is set in both branches because rows are recycled. Otherwise a button shown
        // for one order would carry over to an order with a different status.
        if (dataBean.getStatus() == 3) {
            helper.tvConfirm.setVisibility(View.VISIBLE);
        } else {
            helper.tvConfirm.setVisibility(View.GONE);
        }

        if (dataBean.getPayStatus() == 0) {
            helper.tvPay.setVisibility(View.VISIBLE);
        } else {
            helper.tvPay.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.item_material_application_status_tv_confirm);
    }

    public static class ViewHolder extends BaseViewHolder {

        TextView tvPay, tvNo, tvContact, tvAddress, tvStatus, tvDate, tvMoney, tvConfirm;

        public ViewHolder(View view) {
            super(view);
            tvPay = (TextView) view.findViewById(R.id.item_material_application_status_tv_pay);
            tvNo = (TextView) view.findViewById(R.id.item_material_application_status_tv_d_no);
            tvContact = (TextView) view.findViewById(R.id.item_material_application_status_tv_contact);
            tvAddress = (TextView) view.findViewById(R.id.item_material_application_status_tv_address);
            tvStatus = (TextView) view.findViewById(R.id.item_material_application_status_tv_d_status);
            tvDate = (TextView) view.findViewById(R.id.item_material_application_status_tv_d_date);
            tvMoney = (TextView) view.findViewById(R.id.item_material_application_status_tv_money);
            tvConfirm = (TextView) view.findViewById(R.id.item_material_application_status_tv_confirm);
        }
    }
}
