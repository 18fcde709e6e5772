/*
 * Binds common-problem beans to single-TextView rows that show each bean's title. The list is held
 * by reference, so the caller must call notifyDataSetChanged after changing it. A null list shows
 * no rows.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.bean.CommonProblemsBean;

import java.util.List;

/**
 * 帮助页 "常见问题" 列表：每行显示一个问题标题。
 */
public class NewChatLvAdapter extends BaseAdapter {

    private Context context;
    private List<CommonProblemsBean> list;

    public NewChatLvAdapter(Context context, List<CommonProblemsBean> list) {
        this.context = context;
        this.list = list;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        if (convertView == null) {
            // Passing parent with false applies the row's layout params without attaching it,
            // because the list adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_newchat_lv, parent, false);
        }
        tv = (TextView) convertView.findViewById(R.id.item_newchat_lv_tv);
        // TextView shows a null title as empty text.
        tv.setText(list.get(position).getProblemTitle());
        return convertView;
    }
}
