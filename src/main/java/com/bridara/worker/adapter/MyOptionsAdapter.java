/*
 * Binds option rows with a title and a drawable icon, and hides the divider line under the final
 * row.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.MyOptionsBean;

import java.util.List;

public class MyOptionsAdapter extends BaseQuickAdapter<MyOptionsBean, MyOptionsAdapter.ViewHolder> {
    private Context context;

    public MyOptionsAdapter(List<MyOptionsBean> data, Context context) {
        super(R.layout.item_my_options, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, MyOptionsBean bean) {
        holder.tv.setText(bean.getTitle());
        // getImgRes() must be a valid drawable resource id. It is applied as the view's
        // background.
        holder.iv.setBackground(context.getResources().getDrawable(bean.getImgRes()));
        // getItemCount() in BaseQuickAdapter also counts header and footer rows. So the divider
        // hides only on the row that is last among all adapter items, and the else branch restores
        // it on reused holders.
        if (holder.getLayoutPosition() == getItemCount() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        TextView tv;
        ImageView iv;
        View line;

        public ViewHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.item_my_options_tv);
            iv = view.findViewById(R.id.item_my_options_iv);
            line = view.findViewById(R.id.item_my_options_line);
        }
    }
}
