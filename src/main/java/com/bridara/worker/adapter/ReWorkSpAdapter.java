package com.bridara.worker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridara.worker.bean.ReWorkCauseBean;

import java.util.List;

/**
 * 返工原因下拉框：显示原因标题。第 0 项是 "请选择…" 占位。
 */
public class ReWorkSpAdapter extends BaseAdapter {

    private Context context;
    private List<ReWorkCauseBean> list;

    public ReWorkSpAdapter(Context context, List<ReWorkCauseBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ReWorkCauseBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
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
        ReWorkCauseBean bean = list.get(position);
        String text = bean.getTitle();
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(text == null ? "" : text);
        return convertView;
    }
}
