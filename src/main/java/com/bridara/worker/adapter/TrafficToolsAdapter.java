/*
 * Shows vehicle options as chips labelled with region_name and styled by each bean's flag. After
 * setIndex turns selection on, each bound row matching index is marked and styled as chosen, and
 * every other bound row is cleared, with the result written back into the beans.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.SkillsBean;

import java.util.List;

/**
 * 交通工具选择
 */

public class TrafficToolsAdapter extends BaseQuickAdapter<SkillsBean, TrafficToolsAdapter.ViewHolder> {
    /**
     * -1 matches no row. While selectionEnabled is false, the beans' own flags alone decide the
     * styling.
     */
    private int index = -1;
    private boolean selectionEnabled;
    private Context context;

    public TrafficToolsAdapter(List<SkillsBean> list, Context context) {
        super(R.layout.item_gr_myskills, list);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, SkillsBean data) {
        // The bean's flag sets the style first; the selection block below may then override it.
        if (data.isFlag()) {
            viewHolder.tv.setBackground(context.getResources().getDrawable(R.drawable.border_orage_solid));
            viewHolder.tv.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            viewHolder.tv.setBackground(context.getResources().getDrawable(R.drawable.gray_border));
            viewHolder.tv.setTextColor(context.getResources().getColor(R.color.black_3));
        }

        // Flags are rewritten only for beans whose rows are actually bound, so beans of rows that
        // were never shown keep their earlier flags.
        if (selectionEnabled) {
            if (index == viewHolder.getLayoutPosition()) {
                data.setFlag(true);
                viewHolder.tv.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.tv.setBackground(context.getResources().getDrawable(R.drawable.border_orage_solid));
            } else {
                data.setFlag(false);
                viewHolder.tv.setTextColor(context.getResources().getColor(R.color.black_3));
                viewHolder.tv.setBackground(context.getResources().getDrawable(R.drawable.gray_border));
            }
        }


        viewHolder.tv.setText(data.getRegion_name());
        viewHolder.tv.setTextSize(12);


    }

    /**
     * Only stores the values and does not refresh the list, so the caller must notify the adapter
     * before the change is drawn.
     */
    public void setIndex(int index, boolean selectionEnabled) {
        this.index = index;
        this.selectionEnabled = selectionEnabled;
    }

    public static class ViewHolder extends BaseViewHolder {
        TextView tv;

        public ViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.item_gr_myskills_tv);
        }
    }
}
