/*
 * Binds an ArrayList of image paths to 200×200-pixel cells, and a tap on any cell opens the
 * full-screen viewer at its index. Unlike the other image grids there is no display-only mode: a
 * listener is set on every bind. The same ArrayList field drives the count, the image loaded into
 * each cell and the extra sent on a tap.
 */
package com.bridara.worker.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bridara.worker.R;
import com.bridara.worker.activity.ShowImgAc;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 工单详情里的图片网格（门锁照片、返工照片）。每格固定 200×200 像素，点击进入大图浏览。
 * 调用方常传 getApplicationContext()，所以跳转时加 NEW_TASK 标志。
 */
public class ImgGridViewAdapter extends BaseAdapter {

    /**
     * Typed as ArrayList, not List, so it can be handed straight to putStringArrayListExtra.
     */
    private ArrayList<String> imgs;
    private Context context;

    public ImgGridViewAdapter(ArrayList<String> imgs, Context context) {
        this.imgs = imgs;
        this.context = context;
    }

    @Override
    public int getCount() {
        return imgs == null ? 0 : imgs.size();
    }

    @Override
    public Object getItem(int position) {
        return imgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.itemImage);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Raw pixels, not dp: 200 px is about 100dp at density 2.0 and about 67dp at density 3.0.
        layoutParams.width = 200;
        layoutParams.height = 200;
        imageView.setLayoutParams(layoutParams);
        ImageLoader.getInstance().displayImage(imgs.get(position), imageView);
        // A fresh listener on each bind replaces the one left on a recycled cell, so the tap opens
        // at the cell's current position, not the one it showed first.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShowImgAc.class);
                // The viewer receives the full path list plus the start index, so it can page
                // through every image.
                intent.putStringArrayListExtra("list", imgs);
                intent.putExtra("position", position);
                intent.putExtra("flag", 2);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
