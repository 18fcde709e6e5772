package com.bridara.worker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridara.worker.bean.OrderMaterialBean;

import java.util.List;

/**
 * 核销耗材下拉框：显示耗材名称，setSelect 记录选中的那一项。
 */
public class HxSpAdapter extends BaseAdapter {

    private Context context;
    private List<OrderMaterialBean.MaterialsBean> list;

    public HxSpAdapter(Context context, List<OrderMaterialBean.MaterialsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public OrderMaterialBean.MaterialsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 只让 position 这一项处于选中状态（提交核销时按 isSelect 取耗材 id）
     */
    public void setSelect(int position) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(i == position);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindText(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindText(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bindText(int position, View convertView, ViewGroup parent, int layout) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        OrderMaterialBean.MaterialsBean bean = list.get(position);
        String text = bean.getName();
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(text == null ? "" : text);
        return convertView;
    }
}
