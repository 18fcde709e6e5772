/*
 * Shows dictionary entries as radio buttons whose checked state mirrors each bean's select flag.
 * setPosSelect and resetData change those flags across the data items and then redraw the list.
 */
package com.bridara.worker.adapter;

import android.view.View;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.DataDictionaryBean;

import java.util.List;

public class PlandateRadioAdapter extends BaseQuickAdapter<DataDictionaryBean, PlandateRadioAdapter.ViewHolder> {

    public PlandateRadioAdapter(List<DataDictionaryBean> data) {
        super(R.layout.item_plandate_layout, data);

    }

    @Override
    protected void convert(ViewHolder holder, DataDictionaryBean item) {

        // The checked state is set in both directions because holders are recycled. The bean flag
        // is the only source of truth.
        if (item.isSelect()) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }
        holder.radioButton.setText(item.getDictLabel());
    }

    public void setPosSelect(int pos) {
        // The bound subtracts header and footer rows from getItemCount(), so i runs over data
        // items read through getItem(i). A pos outside that range leaves every item unselected.
        for (int i = 0; i < getItemCount() - getFooterLayoutCount() - getHeaderLayoutCount(); i++) {
            if (i == pos) {
                getItem(i).setSelect(true);
            } else {
                getItem(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clears every data item's select flag, and the redraw unchecks every button.
     */
    public void resetData() {
        for (int i = 0; i < getItemCount() - getFooterLayoutCount() - getHeaderLayoutCount(); i++) {
            getItem(i).setSelect(false);
        }
        notifyDataSetChanged();
    }


    public static class ViewHolder extends BaseViewHolder {
        RadioButton radioButton;

        public ViewHolder(View view) {
            super(view);
            radioButton = view.findViewById(R.id.item_plandate_rb);
        }
    }
}
