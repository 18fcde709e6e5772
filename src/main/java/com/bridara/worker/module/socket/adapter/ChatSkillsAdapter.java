/*
 * Adapter that shows one skill-group name per row from a list of SocketSkills1, reusing recycled
 * rows. The list is held by reference, so a caller that changes it must call notifyDataSetChanged
 * to refresh the rows.
 */
package com.bridara.worker.module.socket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.module.socket.bean.SocketSkills1;

import java.util.List;

/**
 * 客服技能组列表：每行一个技能组名称，点击后进入对应的在线客服会话。
 */
public class ChatSkillsAdapter extends BaseAdapter {

    private Context context;
    private List<SocketSkills1> list;

    public ChatSkillsAdapter(Context context, List<SocketSkills1> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is shown as empty rather than failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public SocketSkills1 getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_newchat_lv, parent, false);
        }
        // No view holder is cached, so the TextView is looked up on every bind; recycled rows
        // always get their text overwritten.
        TextView tv = (TextView) convertView.findViewById(R.id.item_newchat_lv_tv);
        String name = list.get(position).getName();
        // A null name is shown as blank instead of the text "null".
        tv.setText(name == null ? "" : name);
        return convertView;
    }
}
