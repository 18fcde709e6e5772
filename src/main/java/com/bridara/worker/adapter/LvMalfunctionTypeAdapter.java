/*
 * Lists fault types as bordered rows, with one type selectable at a time. setPos writes the choice
 * into the beans and redraws the list. convert uses the select flag to pick the yellow or gray
 * border and shows the type name.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.LvMalfunctionTypeBean;

import java.util.List;

public class LvMalfunctionTypeAdapter extends BaseQuickAdapter<LvMalfunctionTypeBean, LvMalfunctionTypeAdapter.ViewHolder> {

    private Context context;

    public LvMalfunctionTypeAdapter(Context context, List<LvMalfunctionTypeBean> dataBeans) {
        super(R.layout.item_lv_malfunction, dataBeans);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, LvMalfunctionTypeBean dataBean) {
        if (dataBean.isSelect()) {
            holder.tv.setBackground(context.getResources().getDrawable(R.drawable.item_lv_malfunction_yellow_border));
        }else {
            holder.tv.setBackground(context.getResources().getDrawable(R.drawable.item_lv_malfunction_gray_border));
        }
        holder.tv.setText(dataBean.getTypeName());
    }

    public void setPos(int pos){
        // With five types and no header or footer, the loop visits 0 to 4. For pos 2, only item 2
        // ends up selected; a negative or too-large pos leaves none selected.
        for (int i = 0 ; i < getItemCount() -getHeaderLayoutCount() -getFooterLayoutCount();i++){
            if (i == pos){
                getItem(i).setSelect(true);
            }else {
                getItem(i).setSelect(false);
            }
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
