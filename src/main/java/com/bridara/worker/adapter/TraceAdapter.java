/*
 * Draws a vertical timeline of Trace records in a RecyclerView. Each row has a connector above and
 * below its dot, plus a message and a time. Connectors are hidden at the two ends, so the line
 * starts at the first row and stops at the last. Dot and text colours depend on the record's type.
 * Message and time each fall back from the waybill field to a second field.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.bean.Trace;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流时间线：最新的一条（type 0）用绿色圆点和深色文字，其余用灰色。
 * 第一行不画上半段竖线，最后一行不画下半段竖线。
 */
public class TraceAdapter extends BaseQuickAdapter<Trace, TraceAdapter.ViewHolder> {

    /**
     * Used only to read colour resources.
     */
    private Context context;

    public TraceAdapter(Context context, List<Trace> list) {
        // A null list is replaced by an empty ArrayList, so the adapter starts with an empty list
        // rather than null.
        super(R.layout.item_trace, list == null ? new ArrayList<Trace>() : list);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, Trace trace) {
        // Subtracting the header count gives the data index, so the first trace is pos 0.
        int pos = holder.getLayoutPosition() - getHeaderLayoutCount();
        // INVISIBLE hides the segment but keeps its space. With three items, pos 0 hides the top
        // line, pos 2 hides the bottom line and pos 1 shows both; a single item hides both.
        holder.lineTop.setVisibility(pos == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.lineBottom.setVisibility(pos == getData().size() - 1 ? View.INVISIBLE : View.VISIBLE);

        // 物流说明优先用运单消息，没有时用动作名
        String message = !TextUtils.isEmpty(trace.getWb_message()) ? trace.getWb_message() : trace.getAction();
        holder.tvMessage.setText(message == null ? "" : message);
        // The time follows the same rule as the message: wb_tm first, then create_tm, and a null
        // result shows as empty text.
        String time = !TextUtils.isEmpty(trace.getWb_tm()) ? trace.getWb_tm() : trace.getCreate_tm();
        holder.tvTime.setText(time == null ? "" : time);

        // Any type other than 0 gets the grey dot and grey text.
        if (trace.getType() == 0) {
            holder.dot.setBackgroundResource(R.drawable.circle_green);
            holder.tvMessage.setTextColor(context.getResources().getColor(R.color.black_28));
            holder.tvTime.setTextColor(context.getResources().getColor(R.color.black_28));
        } else {
            holder.dot.setBackgroundResource(R.drawable.circle_gray);
            holder.tvMessage.setTextColor(context.getResources().getColor(R.color.bridara_txt_black_9));
            holder.tvTime.setTextColor(context.getResources().getColor(R.color.bridara_txt_black_9));
        }
    }

    /**
     * Caches the five views of item_trace once per holder, so convert does no lookups.
     */
    public static class ViewHolder extends BaseViewHolder {
        View lineTop, dot, lineBottom;
        TextView tvMessage, tvTime;

        public ViewHolder(View view) {
            super(view);
            lineTop = view.findViewById(R.id.item_trace_line_top);
            dot = view.findViewById(R.id.item_trace_dot);
            lineBottom = view.findViewById(R.id.item_trace_line_bottom);
            tvMessage = (TextView) view.findViewById(R.id.item_trace_tv_message);
            tvTime = (TextView) view.findViewById(R.id.item_trace_tv_time);
        }
    }
}
