/*
 * Binds LockInfoRbBean options to rows that hold a radio button and an optional image, and keeps
 * one choice at a time. setPos writes the choice into the beans and redraws the list. convert then
 * reads each bean's select flag back into its radio button, so the selection is stored in the data
 * rather than in the views.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.LockInfoRbBean;

import java.util.List;

/**
 * item_lockinfo_doororientation
 */

public class LockOrientationAdapter  extends BaseQuickAdapter<LockInfoRbBean, LockOrientationAdapter.ViewHolder> {

    private Context context;

    public LockOrientationAdapter(List<LockInfoRbBean> data, Context context) {
        super(R.layout.item_lockinfo_doororientation, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, LockInfoRbBean item) {
        // The image is set to GONE when there is none because rows are recycled; otherwise an
        // option without an image would show the previous row's picture.
        if (item.isImg()) {
            helper.iv.setImageResource(item.getImgResId());
            helper.iv.setVisibility(View.VISIBLE);
        } else {
            helper.iv.setVisibility(View.GONE);
        }
        helper.rb.setText(item.getText());
        if (item.isSelect()) {
            helper.rb.setChecked(true);
        } else {
            helper.rb.setChecked(false);
        }
    }

    public void setPos(int pos){
        // The loop covers data rows only, because header and footer counts are subtracted. With 4
        // options and one header, getItemCount is 5 and i runs from 0 to 3. A pos outside that
        // range leaves every option unselected.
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

        RadioButton rb;
        ImageView iv;

        public ViewHolder(View view) {
            super(view);
            rb = (RadioButton)view.findViewById(R.id.item_lockinfo_doororientation_rb);
            iv = (ImageView) view.findViewById(R.id.item_lockinfo_doororientation_iv);
        }
    }
}
