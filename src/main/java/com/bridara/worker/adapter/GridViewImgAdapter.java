/*
 * Lays out images in square cells whose side is the display width divided by the column count,
 * recomputed on each bind. When type is 0, a tap opens the full-screen viewer at that index. A
 * column count of zero or less is clamped to one in the constructor, so the division in getView
 * never divides by zero. On a tap, the viewer receives a new ArrayList built from the list's
 * current contents.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bridara.worker.R;
import com.bridara.worker.activity.ShowImgAc;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片网格（只显示）。每格的宽高 = 屏幕宽度 / 列数，例如 1080 像素宽、5 列时每格 216×216。
 * 图片路径可以是网络地址，也可以是 "drawable://资源id" 这类 ImageLoader 认识的地址。
 */
public class GridViewImgAdapter extends BaseAdapter {

    private List<String> list;
    private Context context;
    /**
     * Used only to read the default display's width for cell sizing.
     */
    private WindowManager windowManager;
    /**
     * 每行的格数，用来算格子的边长
     */
    private int columns;
    /**
     * 0: 点击图片进入大图浏览；其他: 只显示（例如示例图）
     */
    private int type;

    public GridViewImgAdapter(List<String> list, Context context, WindowManager windowManager, int columns, int type) {
        this.list = list;
        this.context = context;
        this.windowManager = windowManager;
        // The clamp keeps the width division valid. For example, columns 0 or -3 become 1, so each
        // cell spans the full display width.
        this.columns = columns <= 0 ? 1 : columns;
        this.type = type;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item, null);
        }
        imageView = (ImageView) convertView.findViewById(R.id.itemImage);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Integer division drops the remainder: 1080 / 7 gives 154, so seven cells cover 1078 px.
        int side = windowManager.getDefaultDisplay().getWidth() / columns;
        params.width = side;
        params.height = side;
        imageView.setLayoutParams(params);
        // Crops to fill the square instead of letterboxing a non-square image.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage(list.get(position), imageView);
        if (type == 0) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ShowImgAc.class);
                    // The list is copied into a new ArrayList because putStringArrayListExtra
                    // accepts only an ArrayList, while the field is a List.
                    intent.putStringArrayListExtra("list", new ArrayList<String>(list));
                    intent.putExtra("position", position);
                    intent.putExtra("flag", 2);
                    if (!(context instanceof android.app.Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            });
        } else {
            imageView.setOnClickListener(null);
            // setOnClickListener marks a view clickable even when it is given null. Clickable is
            // cleared afterwards so display-only cells do not take the tap.
            imageView.setClickable(false);
        }
        return convertView;
    }
}
