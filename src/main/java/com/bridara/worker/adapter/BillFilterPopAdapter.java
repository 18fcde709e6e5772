/*
 * Renders DataDictionaryBean entries as filter chips in a popup: orange when selected,
 * grey-bordered otherwise. convert first paints each chip from its bean's stored flag. Once
 * setIndex has enabled single-select, it instead forces the row at the stored index on and all
 * others off, and saves that back into the beans.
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

public class BillFilterPopAdapter extends BaseQuickAdapter<DataDictionaryBean, BillFilterPopAdapter.ViewHolder> {

    private Context context;
    /**
     * Starts at -1, which no layout position equals, so turning on single-select without a
     * position deselects every bound row.
     */
    private int index = -1;
    private boolean singleSelect;

    public BillFilterPopAdapter(List<DataDictionaryBean> data, Context c) {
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

        if (singleSelect) {
            // Compares against the layout position, so index must be given in those terms; beans
            // of rows not yet bound keep their previous flag.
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
     * Stores the position and mode without redrawing; callers must notify the adapter before the
     * change appears.
     */
    public void setIndex(int position, boolean singleSelect) {
        index = position;
        this.singleSelect = singleSelect;
    }
}
