/*
 * Lists window entries with one label each and forwards taps on their delete and edit icons to the
 * adapter's child-click listener, which the host sets.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.WindowInfoBean;

import java.util.List;

public class WindowInfoAdapter extends BaseQuickAdapter<WindowInfoBean.ListBean, WindowInfoAdapter.ViewHolder> {
    private Context context;


    public WindowInfoAdapter(Context context, List<WindowInfoBean.ListBean> data) {
        super(R.layout.item_gd, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, WindowInfoBean.ListBean bean) {
        // The label joins room, track shape and track count with dashes; for example "A", "L" and
        // "2" give "A-L-2".
        holder.tv.setText(bean.getRoom() + "-" + bean.getTrackShape() + "-" + bean.getTrackNumbers());
        // The icons are registered by view id, so their clicks go through the adapter's
        // child-click callback rather than through ivDel or ivEdit.
        holder.addOnClickListener(R.id.item_gd_iv_del).addOnClickListener(R.id.item_gd_iv_edit);
    }


    public static class ViewHolder extends BaseViewHolder {
        TextView tv;
        ImageView ivEdit;
        ImageView ivDel;

        public ViewHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.item_gd_tv);
            ivEdit = view.findViewById(R.id.item_gd_iv_edit);
            ivDel = view.findViewById(R.id.item_gd_iv_del);

        }
    }
}
