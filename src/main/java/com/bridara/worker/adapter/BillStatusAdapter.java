/*
 * Shows TechAbilityBean categories as toggle chips, letting the user pick up to a limit tracked in
 * selectedCount. Each bind paints the chip from the bean's isHave flag and attaches a fresh click
 * listener. That listener flips the flag, updates the count and repaints the chip directly,
 * without notifying the adapter.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.TechAbilityBean;
import com.bridara.worker.util.ToastUtil;

import java.util.List;

public class BillStatusAdapter extends BaseQuickAdapter<TechAbilityBean.CategoriesBean, BillStatusAdapter.ViewHolder> {

    private Context context;
    /**
     * Starts from the constructor's count, and a new selection is allowed while the count is at
     * most 3. Example: starting at 1 with nothing selected, three taps take it to 2, 3 and 4; a
     * fourth tap on an unselected chip only shows the at-most-3 toast.
     */
    int selectedCount = 1;

    public BillStatusAdapter(List<TechAbilityBean.CategoriesBean> data, Context c, int count) {
        super(R.layout.item_gr_billstatus, data);
        context = c;
        selectedCount = count;
    }


    @Override
    protected void convert(ViewHolder holder, TechAbilityBean.CategoriesBean bean) {
        if (bean.isHave()) {
            holder.tv.setBackground(context.getResources().getDrawable(R.drawable.border_orage_solid));
        } else {
            holder.tv.setBackground(context.getResources().getDrawable(R.drawable.authentication_gray_options_border));
        }

        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deselecting always works and decrements the count in either branch; only a new
                // selection is blocked once the count exceeds 3.
                if (selectedCount <= 3) {
                    if (!bean.isHave()) {
                        bean.setHave(true);
                        selectedCount++;
                        holder.tv.setBackground(context.getResources().getDrawable(R.drawable.border_orage_solid));
                    } else {
                        selectedCount--;
                        bean.setHave(false);
                        holder.tv.setBackground(context.getResources().getDrawable(R.drawable.authentication_gray_options_border));
                    }
                } else {
                    if(!bean.isHave()){
                        ToastUtil.showShort(context, "最多3个");
                    }else {
                        selectedCount--;
                        bean.setHave(false);
                        holder.tv.setBackground(context.getResources().getDrawable(R.drawable.authentication_gray_options_border));
                    }

                }
            }
        });

        holder.tv.setText(bean.getCategoryName());
    }

    public static class ViewHolder extends BaseViewHolder {

        TextView tv;

        public ViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.item_gr_myskills_tv);
        }
    }


}
