/*
 * Base for spinner adapters that turn each list item into one line of text. Subclasses supply only
 * textOf. Both the collapsed view and the dropdown rows go through bindText, using the platform's
 * simple spinner layouts and their text1 view. The list is kept by reference and read on every
 * call.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉框：每一项显示 textOf 给出的文字（收起时 simple_spinner_item，展开时 simple_spinner_dropdown_item）。
 */
public abstract class TextSpAdapter<T> extends BaseAdapter {

    private Context context;
    protected List<T> list;

    protected TextSpAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /** 这一项显示的文字 */
    protected abstract String textOf(T item);

    @Override
    public int getCount() {
        // A null list gives zero items, so the spinner shows nothing.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The collapsed view and the dropdown rows differ only in the layout passed to bindText.
        return bindText(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindText(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * A recycled view has its text1 overwritten. A null from textOf becomes an empty string, so
     * old text never shows through.
     */
    private View bindText(int position, View convertView, ViewGroup parent, int layout) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        String text = textOf(list.get(position));
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(text == null ? "" : text);
        return convertView;
    }
}
