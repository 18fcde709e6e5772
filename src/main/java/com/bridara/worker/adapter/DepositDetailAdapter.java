/*
 * Declares an adapter for deposit detail items whose bind step sets nothing and whose constructor
 * passes 0 as the layout resource.
 */
package com.bridara.worker.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.DepositDetailBean;

public class DepositDetailAdapter extends BaseQuickAdapter<DepositDetailBean, DepositDetailAdapter.ViewHolder> {
    @Override
    protected void convert(ViewHolder helper, DepositDetailBean item) {

    }

    /**
     * The constructor is protected, so only subclasses or classes in this package can create the
     * adapter.
     */
    protected DepositDetailAdapter() {
        super(0);
    }

 /**
  * Holds two text views that are looked up by ids named after the order-list item layouts.
  */
 public    static class ViewHolder extends BaseViewHolder {
        TextView tvOrderType, tvPlanDateStr;

        public ViewHolder(View view) {
            super(view);
            tvOrderType = (TextView) view.findViewById(R.id.todayorderwork_tv_ordertype);
            tvPlanDateStr = (TextView) view.findViewById(R.id.item_orderlist_tvplandate_str);
        }
    }
}
