/*
 * Binds image address strings to fixed square cells and, when type is 0, opens the full-screen
 * viewer at the tapped index with the whole list. Each string is trimmed before it is loaded, and
 * trimmed again when a tap builds the path list. The grid and the viewer therefore use identical
 * addresses. The cell is sized in raw pixels, not dp, so it appears physically smaller on denser
 * screens.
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
import java.util.List;

/**
 * 测量信息里的图片网格，每个地址一格（200×200 像素）。
 * type 0: 点击进入大图浏览；其他: 只显示。
 */
public class GridViewAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    /**
     * 0 makes cells open the viewer; any other value shows images only.
     */
    private int type;

    public GridViewAdapter(Context context, List<String> list, int type) {
        this.context = context;
        this.list = list;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.itemImage);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // 200 is pixels: about 100dp at density 2.0 and about 67dp at density 3.0.
        layoutParams.width = 200;
        layoutParams.height = 200;
        imageView.setLayoutParams(layoutParams);
        // 逗号分隔时每段可能带空格，先去掉
        ImageLoader.getInstance().displayImage(list.get(position).trim(), imageView);
        if (type == 0) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> paths = new ArrayList<>();
                    // Builds a trimmed copy for the viewer and leaves the adapter's own list
                    // untouched.
                    for (String s : list) {
                        paths.add(s.trim());
                    }
                    Intent intent = new Intent(context, ShowImgAc.class);
                    intent.putStringArrayListExtra("list", paths);
                    intent.putExtra("position", position);
                    intent.putExtra("flag", 2);
                    // A non-Activity context needs NEW_TASK, otherwise startActivity fails.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            });
        } else {
            // Display-only cells get no listener, so a tap does nothing.
            imageView.setOnClickListener(null);
        }
        return convertView;
    }
}
