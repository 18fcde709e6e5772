/*
 * Shows feedback attachment images in square cells and, when type is 0, opens the full-screen
 * viewer at the tapped index with every attachment path. The cell side comes from cellSideDp(),
 * which subclasses override, and it is converted to pixels with the screen density on each bind.
 * Images load asynchronously through the ImageLoader singleton. Because the list is held by
 * reference, the paths gathered on a tap reflect the list as it is at tap time, not at bind time.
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
import com.bridara.worker.bean.OrderFeedBackListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单反馈的附件图片网格（每格 70dp 见方）。
 * type 0: 点击进入大图浏览；其他: 只显示。
 */
public class FeedBackGridViewAdapter extends BaseAdapter {

    private Context context;
    private List<OrderFeedBackListBean.AttachmentsBean> list;
    /**
     * Switch for the click-through: 0 lets a tap open the viewer, and any other value leaves the
     * cell for display only.
     */
    private int type;

    public FeedBackGridViewAdapter(Context context, List<OrderFeedBackListBean.AttachmentsBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public OrderFeedBackListBean.AttachmentsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** 每格边长（dp） */
    protected int cellSideDp() {
        // Overridable hook. getView multiplies it by density, so the cell keeps the same physical
        // size on screens of different density.
        return 70;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.itemImage);
        // Converts dp to pixels: 70 at density 3.0 gives 210 px. The int cast truncates, so 50 at
        // density 1.33 gives 66, not 66.5.
        int side = (int) (cellSideDp() * context.getResources().getDisplayMetrics().density);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = side;
        params.height = side;
        imageView.setLayoutParams(params);
        // CENTER_CROP fills the square and trims whichever side of a non-square image overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage(list.get(position).getPath(), imageView);
        if (type == 0) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path list is built at click time from the whole list, so the viewer can
                    // page through every attachment, not only the tapped one.
                    ArrayList<String> paths = new ArrayList<>();
                    for (OrderFeedBackListBean.AttachmentsBean bean : list) {
                        paths.add(bean.getPath());
                    }
                    Intent intent = new Intent(context, ShowImgAc.class);
                    intent.putStringArrayListExtra("list", paths);
                    // position is the final parameter captured by this listener, so the viewer
                    // opens on the image that was bound to this cell.
                    intent.putExtra("position", position);
                    intent.putExtra("flag", 2);
                    // Starting an activity from a non-Activity context, such as the application
                    // context, requires FLAG_ACTIVITY_NEW_TASK.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            });
        } else {
            // Display-only grids get no listener, so a tap on the image runs no code.
            imageView.setOnClickListener(null);
        }
        return convertView;
    }
}
