/*
 * Lists fault names as bordered text rows with at most one selected. setPosRadio marks the item at
 * pos and clears the others in the beans, then redraws the list. convert shows a selected flag as
 * a yellow border and an unselected one as gray.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.LvMalfunctionMethodBean;

import java.util.List;

public class LvMalfunctionNameAdapter extends BaseQuickAdapter<LvMalfunctionMethodBean, LvMalfunctionNameAdapter.ViewHolder> {

    private Context context;

    public LvMalfunctionNameAdapter(Context context, List<LvMalfunctionMethodBean> dataBeans) {
        super(R.layout.item_lv_malfunction, dataBeans);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, LvMalfunctionMethodBean bean) {
        if (bean.isSelect()) {
            helper.tv.setBackground(context.getResources().getDrawable(R.drawable.item_lv_malfunction_yellow_border));
        } else {
            helper.tv.setBackground(context.getResources().getDrawable(R.drawable.item_lv_malfunction_gray_border));
        }
        helper.tv.setText(bean.getFaultName());
    }

    public void setPosRadio(int pos) {
        // The loop covers data rows only, with header and footer counts subtracted. A pos outside
        // that range clears every item.
        for (int i = 0; i < getItemCount() - getHeaderLayoutCount() - getFooterLayoutCount(); i++) {
            getItem(i).setSelect(i == pos);
        }
        notifyDataSetChanged();
    }


    public static class ViewHolder extends BaseViewHolder {

        TextView tv;

        public ViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.item_lv_malfunction_tv);
        }
    }
}
