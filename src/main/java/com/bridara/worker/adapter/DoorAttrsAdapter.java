/*
 * Feeds a list or grid with door-lock attributes, one label and value row for each bean. getCount,
 * getItem and getView all read the same list, which is held by reference, and a null list gives
 * zero rows. Rows are recycled through a ViewHolder kept in the view's tag, so the two TextViews
 * are looked up only when a row is first inflated.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.bean.WorkOrderDetailsBean;

import java.util.List;

/**
 * 门锁属性网格：每格一行 "属性名 / 属性值"。值为空时显示 "无"。
 */
public class DoorAttrsAdapter extends BaseAdapter {

    private Context context;
    private List<WorkOrderDetailsBean.DoorAttrsBean> list;

    public DoorAttrsAdapter(Context context, List<WorkOrderDetailsBean.DoorAttrsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public WorkOrderDetailsBean.DoorAttrsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the root's layout_* attributes in the row layout
            // are not applied; the row takes the layout params its list gives it.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_materialdetail_data, null);
            holder = new ViewHolder();
            holder.tvKey = (TextView) convertView.findViewById(R.id.item_materialdetail_data_tv_key);
            holder.tvValue = (TextView) convertView.findViewById(R.id.item_materialdetail_data_tv_value);
            // The holder is stored as the tag here, and the else branch depends on that: every
            // recycled view must have passed through this branch once.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WorkOrderDetailsBean.DoorAttrsBean bean = list.get(position);
        // A null name gives an empty label with no colon. Any non-null name, even an empty one,
        // gets the full-width colon appended, so "A" shows as "A：" and "" shows as a lone "：".
        holder.tvKey.setText(bean.getField_name() == null ? "" : bean.getField_name() + "：");
        holder.tvValue.setText(TextUtils.isEmpty(bean.getField_value()) ? "无" : bean.getField_value());
        return convertView;
    }

    static class ViewHolder {
        TextView tvKey;
        TextView tvValue;
    }
}
