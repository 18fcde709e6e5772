/*
 * Builds one legend row per chart slice, reading the colour, key text and label text from each
 * PieData in list order. Each row therefore matches the slice at the same position. A recycled row
 * is fully refilled on every bind.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridara.worker.R;

import org.xclcharts.chart.PieData;

import java.util.List;

/**
 * 饼图图例：每行一个扇区，色块 + 名称（如 "待预约50单"）+ 比例文字（如 "61%"）。
 */
public class PieAdpater extends BaseAdapter {

    private Context context;
    private List<PieData> list;

    public PieAdpater(Context context, List<PieData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public PieData getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with false applies the row's layout params without attaching it; the
            // list adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pie_legend, parent, false);
        }
        PieData data = list.get(position);
        // setBackgroundColor replaces any background drawable that the swatch view had in the
        // layout with the plain slice colour.
        convertView.findViewById(R.id.item_pie_legend_color).setBackgroundColor(data.getSliceColor());
        ((TextView) convertView.findViewById(R.id.item_pie_legend_tv_key)).setText(data.getKey());
        ((TextView) convertView.findViewById(R.id.item_pie_legend_tv_label)).setText(data.getLabel());
        return convertView;
    }
}
