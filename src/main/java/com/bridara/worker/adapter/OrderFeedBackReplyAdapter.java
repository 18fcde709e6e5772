/*
 * Renders replies under a feedback entry: the author name followed by " 回复：", the comment, the
 * date, and an attachment grid only when the reply has attachments.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.OrderFeedBackListBean;
import com.bridara.worker.widgets.MyGridView;

import java.util.List;

public class OrderFeedBackReplyAdapter extends BaseQuickAdapter<OrderFeedBackListBean.ReplyListBean, OrderFeedBackReplyAdapter.ViewHolder> {
    private Context context;

    public OrderFeedBackReplyAdapter(Context context, List<OrderFeedBackListBean.ReplyListBean> data) {
        super(R.layout.item_relpy, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, OrderFeedBackListBean.ReplyListBean item) {
        holder.tvTitle.setText(item.getCrtName() + " 回复：");
        holder.tvBody.setText(item.getComment());
        holder.tvDate.setText(item.getCrtTime());
        // A null attachment list and an empty one both clear the grid adapter. This keeps a
        // recycled holder from showing the previous reply's attachments.
        if (item.getAttachments() != null && item.getAttachments().size() > 0) {
            FeedBackItemGridViewAdapter adapter = new FeedBackItemGridViewAdapter(context, item.getAttachments(), 0);
            holder.myGridView.setAdapter(adapter);
        } else {
            holder.myGridView.setAdapter(null);
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        MyGridView myGridView;
        TextView tvTitle;
        TextView tvBody;
        TextView tvDate;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.orderfeedbacklist_tv_gm_title);
            tvBody = view.findViewById(R.id.orderfeedbacklist_tv_gm_body);
            tvDate = view.findViewById(R.id.orderfeedbacklist_tv_gm_date);
            // The id is looked up only inside this reply item's view. Any same-named grid in the
            // parent row is not affected.
            myGridView = view.findViewById(R.id.orderfeedbacklist_gr);
        }
    }
}
