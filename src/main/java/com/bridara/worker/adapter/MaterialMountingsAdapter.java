/*
 * Lists data dictionary entries as text chips, using the same item layout as the brand list and
 * showing each entry's label. setPos stores one selection in the beans. convert shows the selected
 * entry with an orange background and the rest with none.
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

public class MaterialMountingsAdapter extends BaseQuickAdapter<DataDictionaryBean, MaterialMountingsAdapter.ViewHolder> {

    private Context context;

    public MaterialMountingsAdapter(Context context, List<DataDictionaryBean> dataBeans) {
        super(R.layout.item_mymaterial, dataBeans);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, DataDictionaryBean dataDictionaryBean) {
        helper.tvName.setText(dataDictionaryBean.getDictLabel());
        if (dataDictionaryBean.isSelect()) {
            helper.tvName.setBackground(context.getResources().getDrawable(R.drawable.orderlist_orage));
        }else {
            helper.tvName.setBackground(null);
        }
    }

    public void setPos(int pos) {
        // The loop covers data rows only. With four entries and pos 3, the last entry is selected,
        // the first three are cleared, and the whole list redraws.
        for (int i = 0; i < getItemCount() - getHeaderLayoutCount() - getFooterLayoutCount(); i++) {
            if (i == pos) {
                getItem(i).setSelect(true);
            } else {
                getItem(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder extends BaseViewHolder {

        TextView tvName;

        public ViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.item_mymaterial_tv);
        }
    }
}
