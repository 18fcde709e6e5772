/*
 * Renders feedback entries, each with a type, comment, date, attachment grid and a nested vertical
 * list of replies shown through OrderFeedBackReplyAdapter. A tap on tvLeave reports the row's
 * position to the registered listener. convert builds a new grid adapter, layout manager and reply
 * adapter on every bind, replacing whatever a recycled holder showed.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.OrderFeedBackListBean;
import com.bridara.worker.widgets.MyGridView;

import java.util.List;

public class OrderFeebBackListAdapter extends BaseQuickAdapter<OrderFeedBackListBean, OrderFeebBackListAdapter.ViewHolder> {
    private Context context;
    /**
     * Overwritten on every convert call, so it holds only the reply adapter of the row bound most
     * recently, not the adapter of any particular row.
     */
    OrderFeedBackReplyAdapter feedBackReplyAdapter;

    public OrderFeebBackListAdapter(Context context, List<OrderFeedBackListBean> data) {
        super(R.layout.item_workordertailsfeedbacklist, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, OrderFeedBackListBean item) {
        holder.tvTitle.setText(item.getType());
        holder.tvBody.setText(item.getComment());
        holder.tvDate.setText(item.getCrtTime());
        // A fresh grid adapter per bind means a reused holder shows this entry's attachments, not
        // the previous entry's.
        FeedBackGridViewAdapter adapter = new FeedBackGridViewAdapter(context, item.getAttachments(), 0);
        holder.myGridView.setAdapter(adapter);
        // The nested RecyclerView needs a layout manager before its adapter can lay out rows, so a
        // new LinearLayoutManager is set on each bind.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        feedBackReplyAdapter = new OrderFeedBackReplyAdapter(context, item.getReplyList());
        holder.recyclerView.setAdapter(feedBackReplyAdapter);
        // The position is read when the click happens, not when the row is bound, so it follows
        // the row if it moves. It is the adapter-wide layout position, which includes any header
        // rows.
        holder.tvLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderFeebBackListOnClickListener != null) {
                    orderFeebBackListOnClickListener.addMessage(holder.getLayoutPosition());
                }
            }
        });
    }

    public static class ViewHolder extends BaseViewHolder {
        MyGridView myGridView;
        RecyclerView recyclerView;
        TextView tvLeave;
        TextView tvTitle;
        TextView tvBody;
        TextView tvDate;

        public ViewHolder(View view) {
            super(view);
            myGridView = view.findViewById(R.id.orderfeedbacklist_gr);
            recyclerView = view.findViewById(R.id.orderfeedbacklist_recyclerview);
            tvLeave = view.findViewById(R.id.orderfeedbacklist_tv_leave);
            tvTitle = view.findViewById(R.id.orderfeedbacklist_tv_title);
            tvBody = view.findViewById(R.id.orderfeedbacklist_tv_body);
            tvDate = view.findViewById(R.id.orderfeedbacklist_tv_date);
        }
    }

    /**
     * Null until setOrderFeebBackListOnClickListener is called. Clicks on tvLeave are ignored
     * until then.
     */
    OrderFeebBackListOnClickListener orderFeebBackListOnClickListener = null;

    public void setOrderFeebBackListOnClickListener(OrderFeebBackListOnClickListener listener) {
        this.orderFeebBackListOnClickListener = listener;
    }

    /**
     * Callback that receives the layout position of the row whose tvLeave view was tapped.
     */
    public interface OrderFeebBackListOnClickListener {
        void addMessage(int posiotion);
    }
}
