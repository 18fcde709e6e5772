/*
 * Shows consultation-type names in a grid and colours each cell from the select flag stored on its
 * bean. The selection therefore lives in the data, not in the adapter. Callers change the flags on
 * the beans and redraw, or call setDefaultBg to clear them all and redraw in one step.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.bean.LineServiceBean;

import java.util.List;

/**
 * 在线客服 "咨询类型" 网格：每格一个类型名，选中的格子用橙色底。
 */
public class LineServiceAdapter extends BaseAdapter {

    /**
     * The wildcard accepts a list of any ChildsBean subtype; the adapter only reads the name and
     * reads or writes the select flag.
     */
    private List<? extends LineServiceBean.ChildsBean> list;
    private Context context;

    public LineServiceAdapter(List<? extends LineServiceBean.ChildsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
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
     * 取消本网格的全部选中（另一个网格被点时调用）
     */
    public void setDefaultBg() {
        if (list != null) {
            for (LineServiceBean.ChildsBean bean : list) {
                bean.setSelect(false);
            }
        }
        // Redraw is needed because the flags were changed on the beans, which the list cannot
        // observe by itself.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with false gives the row layout params matching the grid without
            // attaching it, because the grid adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gr_billstatus, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.item_gr_myskills_tv);
        LineServiceBean.ChildsBean bean = list.get(position);
        tv.setText(bean.getGroupName());
        // Both branches set the background and the text colour, because a recycled cell may still
        // carry the look of the other state.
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
