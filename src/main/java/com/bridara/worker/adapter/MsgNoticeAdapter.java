/*
 * Renders notification entries with title, description and date, styling the title and an
 * indicator view from the record's isActive flag.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.MsgBean;

import java.util.List;

public class MsgNoticeAdapter extends BaseQuickAdapter<MsgBean.ListBean, MsgNoticeAdapter.ViewHolder> {
    private Context context;

    public MsgNoticeAdapter(Context context, List<MsgBean.ListBean> data) {
        super(R.layout.item_msgnotice, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, MsgBean.ListBean item) {
        holder.tvTitle.setText(item.getNotifyTitle());
        holder.tvContent.setText(item.getNotifyDescribe());
        // Grant time is shown when it is non-empty. When it is null or empty, the creation time is
        // shown instead.
        holder.tvDate.setText(TextUtils.isEmpty(item.getGrantTime()) ? item.getCrtTime() : item.getGrantTime());
        // isActive 0 gives a yellow title and a visible indicator. Any other value gives a black
        // title and hides the indicator. Both branches set both properties, so a recycled holder
        // never keeps the previous row's styling. getRecord() must not be null.
        if (item.getRecord().getIsActive() == 0) {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.yellow_ffdd4f));
            holder.v_isActive.setVisibility(View.VISIBLE);
        } else {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.black_28));
            holder.v_isActive.setVisibility(View.GONE);

        }
    }

    public static class ViewHolder extends BaseViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvDate;
        /**
         * Indicator view shown only while the record's isActive is 0.
         */
        View v_isActive;

        public ViewHolder(View view) {
            super(view);
            v_isActive=view.findViewById(R.id.item_msgnotice_ll_isactive);
            tvTitle = view.findViewById(R.id.item_msgnotice_tv_title);
            tvContent = view.findViewById(R.id.item_msgnotice_tv_content);
            tvDate = view.findViewById(R.id.item_msgnotice_tv_date);
        }
    }
}
