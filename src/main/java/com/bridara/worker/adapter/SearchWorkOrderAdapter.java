/*
 * Backs a grid of selectable filter cells built from MyOrderBean items. Each cell shows its title
 * in a highlighted or plain style, chosen by the bean's select flag. The adapter keeps the
 * caller's list reference, so the selection lives in the beans themselves. resetData rewrites
 * those flags and redraws the grid.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.bean.MyOrderBean;

import java.util.List;

/**
 * 搜索抽屉里的筛选格（工单状态、执行团队）：每格显示标题，isSelect 的格子用橙色底。
 * 选中状态由调用方改 bean 后 notifyDataSetChanged。
 */
public class SearchWorkOrderAdapter extends BaseAdapter {

    private List<MyOrderBean> list;
    private Context context;

    public SearchWorkOrderAdapter(List<MyOrderBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty grid. getItem and getView index the list directly and are
        // only called for counted positions.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 清除筛选：只保留 "全部"（状态为空的那一项）选中，其余取消；没有 "全部" 时全部取消。
     */
    public void resetData() {
        if (list != null) {
            for (MyOrderBean bean : list) {
                // An item whose status is null or empty counts as "all". For example, statuses "",
                // "1" and "2" end as true, false and false. If several items have an empty status,
                // all of them stay selected.
                bean.setSelect(bean.getWorkorder_status() == null || bean.getWorkorder_status().isEmpty());
            }
        }
        // Runs even when the list is null, so an attached grid still redraws.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled cell is offered. The TextView is looked up on every
            // call.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gr_billstatus, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.item_gr_myskills_tv);
        MyOrderBean bean = list.get(position);
        tv.setText(bean.getTitle());
        // Both branches set background and text colour, so a recycled cell never keeps the
        // previous item's style.
        if (bean.isSelect()) {
            tv.setBackgroundResource(R.drawable.border_orage_solid);
            tv.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            tv.setBackgroundResource(R.drawable.authentication_gray_options_border);
            tv.setTextColor(context.getResources().getColor(R.color.black_28));
        }
        return convertView;
    }
}
