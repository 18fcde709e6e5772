/*
 * Shows flex attributes from the work order detail as label and value rows, using the same row
 * layout as the door-attribute grid. A view is inflated only when no recycled view is passed in,
 * and both TextViews are looked up again on every bind because no holder is kept. A null list
 * yields no rows.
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
import com.bridara.worker.bean.WorkOrderDetailBean1;

import java.util.List;

/**
 * 测量信息网格（新版工单详情的扩展属性）：每格一行 "属性名 / 属性值"，值为空时显示 "无"。
 */
public class DoorAttrsTwoAdapter extends BaseAdapter {

    private Context context;
    private List<WorkOrderDetailBean1.FlexAttribute> list;

    public DoorAttrsTwoAdapter(Context context, List<WorkOrderDetailBean1.FlexAttribute> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public WorkOrderDetailBean1.FlexAttribute getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_materialdetail_data, null);
        }
        // The lookups repeat on each call. A recycled view always comes from this same layout, so
        // both ids are present and the casts hold.
        TextView tvKey = (TextView) convertView.findViewById(R.id.item_materialdetail_data_tv_key);
        TextView tvValue = (TextView) convertView.findViewById(R.id.item_materialdetail_data_tv_value);
        WorkOrderDetailBean1.FlexAttribute attr = list.get(position);
        // Unlike the door-attribute adapter, an empty name is treated like null here, so "" gives
        // a blank label rather than a lone "：".
        tvKey.setText(TextUtils.isEmpty(attr.getFieldName()) ? "" : attr.getFieldName() + "：");
        tvValue.setText(TextUtils.isEmpty(attr.getFieldVal()) ? "无" : attr.getFieldVal());
        return convertView;
    }
}
