/*
 * Grid adapter that binds each ClassIficationBean to an icon and a group name, caching a
 * ViewHolder in the tag of each inflated cell. Every bind first sets a bundled placeholder
 * drawable. Universal Image Loader then replaces the placeholder only when the bean has a
 * non-empty picture URL.
 */
package com.bridara.worker.module.socket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.bean.ClassIficationBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 帮助页 "问题分类" 网格：每格一个分类图标和分类名称。
 */
public class ChatSkillsAdapter111 extends BaseAdapter {

    private Context context;
    private List<ClassIficationBean> list;

    public ChatSkillsAdapter111(Context context, List<ClassIficationBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ClassIficationBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_classification, parent, false);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.item_chat_classification_iv);
            holder.tv = (TextView) convertView.findViewById(R.id.item_chat_classification_tv);
            convertView.setTag(holder);
        } else {
            // Recycled cells already carry the holder set when they were inflated, so no lookup is
            // needed here.
            holder = (ViewHolder) convertView.getTag();
        }
        ClassIficationBean bean = list.get(position);
        holder.tv.setText(bean.getGroupName() == null ? "" : bean.getGroupName());
        // The placeholder is reset on every bind, so a recycled cell does not keep a previous
        // item's downloaded picture when this item has no URL.
        holder.iv.setImageResource(R.drawable.newchat_classification);
        // A null or empty URL leaves the placeholder in place.
        if (bean.getPictureUrl() != null && bean.getPictureUrl().length() > 0) {
            ImageLoader.getInstance().displayImage(bean.getPictureUrl(), holder.iv);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView iv;
        TextView tv;
    }
}
