/*
 * Lists product categories in item_home_productclass rows and highlights one of them: the category
 * whose have flag is set is drawn bold and dark, and the rest are drawn normal and grey. setPos
 * moves the highlight by rewriting that flag on every data item and then rebinding the whole list.
 */
package com.bridara.worker.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.TechAbilityBean;

import java.util.List;

public class HomeProductClassAdapter extends BaseQuickAdapter<TechAbilityBean.CategoriesBean, HomeProductClassAdapter.ViewHolder> {

    public HomeProductClassAdapter(List<TechAbilityBean.CategoriesBean> data) {
        super(R.layout.item_home_productclass, data);
    }

    @Override
    protected void convert(ViewHolder holder, TechAbilityBean.CategoriesBean bean) {
        holder.tv.setText(bean.getCategoryName());
        if (bean.isHave()) {
            holder.tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.tv.setTextColor(Color.parseColor("#282828"));
            // Size 15 is set in both branches, so every row ends up at the same size whatever it
            // showed before.
            holder.tv.setTextSize(15);
        } else {
            holder.tv.setTextSize(15);
            holder.tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.tv.setTextColor(Color.parseColor("#666666"));
        }
    }


    public   static class ViewHolder extends BaseViewHolder {
        TextView tv;

        public ViewHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.item_home_product_class_tv);

        }
    }

    /**
     * Counts only data items by subtracting header and footer rows from getItemCount. A pos
     * outside that range clears every flag, so pos -1 leaves no category highlighted.
     */
    public void setPos(int pos) {
        for (int i = 0; i < getItemCount() - getFooterLayoutCount() - getHeaderLayoutCount(); i++) {
            if (i == pos) getItem(i).setHave(true);
            else getItem(i).setHave(false);
        }
        // A full refresh is used because the previously highlighted row changes too, not only the
        // new one.
        notifyDataSetChanged();
    }
}
