package com.bridara.worker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridara.worker.bean.LvMalfunctionAvailableMaterialsBean;

import java.util.List;

/**
 * 故障核销可用物料下拉框：显示物料名称，setPos 记录选中的那一项。
 */
public class MalfunctionSpAdapter extends BaseAdapter {

    private Context context;
    private List<LvMalfunctionAvailableMaterialsBean.MaterialsBean> list;

    private int pos = -1;

    public MalfunctionSpAdapter(Context context, List<LvMalfunctionAvailableMaterialsBean.MaterialsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public LvMalfunctionAvailableMaterialsBean.MaterialsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 记录下拉框当前选中的位置，并把对应物料标为选中（提交时按 isSelect 取物料 id）
     */
    public void setPos(int position) {
        this.pos = position;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(i == position);
        }
    }

    public int getPos() {
        return pos;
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
        LvMalfunctionAvailableMaterialsBean.MaterialsBean bean = list.get(position);
        String text = bean.getMaterialName();
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(text == null ? "" : text);
        return convertView;
    }
}
