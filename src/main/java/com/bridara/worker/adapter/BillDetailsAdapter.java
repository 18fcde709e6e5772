/*
 * Shows key/value rows from BillDatailListBean in item_billdetails, hiding any row whose value is
 * empty.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.BillDatailListBean;
import com.bridara.worker.util.StringUtil;

import java.util.List;

public class BillDetailsAdapter extends BaseQuickAdapter<BillDatailListBean, BillDetailsAdapter.ViewHolder> {

    private Context context;

    public BillDetailsAdapter(List<BillDatailListBean> data, Context c) {
        super(R.layout.item_billdetails, data);
        context = c;

    }


    @Override
    protected void convert(ViewHolder holder, BillDatailListBean bean) {
        // A row with an empty value is collapsed with GONE so it takes no space. The visible
        // branch sets VISIBLE again because holders are reused and may have been hidden for an
        // earlier item. The key is only set on rows that are shown.
        if (!StringUtil.isEmpty(bean.getValue())) {
            holder.tvValue.setText(bean.getValue());
            holder.tvKey.setText(bean.getKey());
            holder.ll.setVisibility(View.VISIBLE);
        }else {
            holder.ll.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends BaseViewHolder {

        LinearLayout ll;
        TextView tvKey, tvValue;

        public ViewHolder(View view) {
            super(view);
            ll = (LinearLayout) view.findViewById(R.id.item_billdetails_ll);
            tvKey = (TextView) view.findViewById(R.id.item_billdetails_tv_key);
            tvValue = (TextView) view.findViewById(R.id.item_billdetails_tv_value);

        }
    }


}
