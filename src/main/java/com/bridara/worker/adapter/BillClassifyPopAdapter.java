/*
 * Shows DataDictionaryBean labels as selectable chips in a popup list, with selected chips on an
 * orange background. In single-select mode, set through setIndex, convert rewrites each bean's
 * select flag so that only the row at the stored position stays selected.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.DataDictionaryBean;

import java.util.List;

public class BillClassifyPopAdapter extends BaseQuickAdapter<DataDictionaryBean, BillClassifyPopAdapter.ViewHolder> {

    private Context context;
    /**
     * -1 matches no layout position, so in single-select mode every bound row is cleared.
     */
    private int index = -1;
    private boolean singleSelect;

    public BillClassifyPopAdapter(List<DataDictionaryBean> data, Context c) {
        super(R.layout.item_gr_billstatus, data);
        context = c;

    }


    @Override
    protected void convert(ViewHolder holder, DataDictionaryBean bean) {
        if (bean.isSelect()) {
            holder.tv.setBackground(context.getResources().getDrawable(R.drawable.border_orage_solid));
        } else {
            holder.tv.setBackground(context.getResources().getDrawable(R.drawable.authentication_gray_options_border));
        }

        // Overrides the flag-based background and writes the result back into the bean; flags only
        // change for rows that actually get bound.
        if (singleSelect) {
            if (index == holder.getLayoutPosition()) {
                bean.setSelect(true);
                holder.tv.setBackground(context.getResources().getDrawable(R.drawable.border_orage_solid));
            } else {
                bean.setSelect(false);
                holder.tv.setBackground(context.getResources().getDrawable(R.drawable.authentication_gray_options_border));
            }
        }

        holder.tv.setText(bean.getDictLabel());
    }

    public static class ViewHolder extends BaseViewHolder {

        TextView tv;

        public ViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.item_gr_myskills_tv);
        }
    }


    /**
     * Only stores the values; rows show the new selection once the adapter is notified.
     */
    public void setIndex(int position, boolean singleSelect) {
        index = position;
        this.singleSelect = singleSelect;
    }
}
