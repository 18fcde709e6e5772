/*
 * Backs a grid of images to upload and appends an add cell after the pictures while there is room.
 * Each picture cell shows a status overlay, a delete icon and a tap-to-preview action, and the add
 * cell opens a photo source dialog. The grid and its host share one list by reference, so deleting
 * removes the entry from that list and then refreshes. The host context receives source choices,
 * the storage keys of deleted uploads and retry requests through OnImgClickListener.
 */
package com.bridara.worker.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.activity.ShowImgAc;
import com.bridara.worker.bean.UpLoadImgBean;
import com.bridara.worker.util.PickUtils;
import com.bridara.worker.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择的适配器（上传使用）
 */


public class UpLoadImgGridViewAdapter extends BaseAdapter {
    /**
     * Read only by getCount to choose the cap on cells.
     */
    private int type = 0;//0: 最多显示四项，其他: 最多九十九项


    /**
     * 上下文
     */
    private Context context;

    /**
     * 屏幕管理类
     */
    private WindowManager windowManager;

    /**
     * 接口类
     */
    OnImgClickListener onImgClickListener;

    /**
     * 图片的集合
     */
    private ArrayList<UpLoadImgBean> upLoadImgBeanArrayList;

    /**
     * Casting the context means a host that does not implement OnImgClickListener fails here with
     * ClassCastException.
     */
    public UpLoadImgGridViewAdapter(Context context, WindowManager windowManager, ArrayList<UpLoadImgBean> upLoadImgBeanArrayList) {
        this.context = context;
        this.windowManager = windowManager;
        this.upLoadImgBeanArrayList = upLoadImgBeanArrayList;
        onImgClickListener = (OnImgClickListener) context;
    }

    public UpLoadImgGridViewAdapter(Context context, WindowManager windowManager, ArrayList<UpLoadImgBean> upLoadImgBeanArrayList, int type) {
        this.context = context;
        this.windowManager = windowManager;
        this.upLoadImgBeanArrayList = upLoadImgBeanArrayList;
        onImgClickListener = (OnImgClickListener) context;
        this.type = type;
    }

    @Override
    public int getCount() {
        int size;
        if (type == 0) {
            // Type 0 gives size plus one while there are fewer than four pictures, so three
            // pictures give four cells and the last one is the add cell. At four or more pictures
            // the count stays at 4 and no cell reaches the add position.
            size = upLoadImgBeanArrayList.size() >= 4 ? 4 : upLoadImgBeanArrayList.size() + 1;
        } else {
            // Other types follow the same rule with 99, but only a size of exactly 99 stops the
            // add cell.
            size = upLoadImgBeanArrayList.size() == 99 ? 99 : upLoadImgBeanArrayList.size() + 1;

        }
        return size;
    }

    /**
     * Cells are addressed only by position, so no item object or id is exposed.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Shared by all three dialog buttons: the host gets the tapped view and tells camera, pick and
     * cancel apart by its id, then the dialog is closed.
     */
    private class MyClick implements View.OnClickListener {
        private Dialog dialog;

        public MyClick(Dialog dialog) {
            this.dialog = dialog;

        }

        @Override
        public void onClick(View view) {
            onImgClickListener.imgClick(view);
            dialog.dismiss();
        }
    }


    @Override
    public View getView(final int position, View contentView, ViewGroup viewGroup) {
        // A new cell is inflated on every call; the view passed in is not reused.
        contentView = LayoutInflater.from(context).inflate(R.layout.gridview_item, null);
        ImageView imageView = contentView.findViewById(R.id.itemImage);
        ImageView deleteImage = contentView.findViewById(R.id.delete);
        ImageView issuccessful_bg = contentView.findViewById(R.id.issuccessful_bg);
        TextView tvRetry = contentView.findViewById(R.id.retry);

        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        /**
         * 宽高取屏幕宽度的五分之一
         */
        params.width = windowManager.getDefaultDisplay().getWidth() / 5;
        // Height matches the width: a fifth of the screen width, so a 1080 px wide screen gives
        // 216 px square images.
        params.height = windowManager.getDefaultDisplay().getWidth() / 5;
        imageView.setLayoutParams(params);
        // The position equal to the list size is the add cell, and every lower position is a
        // picture.
        if (position == upLoadImgBeanArrayList.size()) {//显示添加按钮 在最后展示图标
            imageView.setImageResource(R.drawable.addimg);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog helper returns its content view at index 0 and the dialog itself
                    // at index 1.
                    List<Object> list = PickUtils.showDialog(context);
                    View view = (View) list.get(0);
                    Dialog dialog = (Dialog) list.get(1);
                    view.findViewById(R.id.photo_choose_dialog_camera).setOnClickListener(new MyClick(dialog));
                    view.findViewById(R.id.photo_choose_dialog_cancel).setOnClickListener(new MyClick(dialog));
                    view.findViewById(R.id.photo_choose_dialog_pick).setOnClickListener(new MyClick(dialog));

                }
            });


        } else {
            issuccessful_bg.setVisibility(View.GONE);
            tvRetry.setVisibility(View.GONE);

            // Status 1 gives a green overlay, status 2 a red overlay plus a retry text that calls
            // the host, and 0 or below no overlay.
            if (upLoadImgBeanArrayList.get(position).getIsSuccessfulStatus() > 0) {
                issuccessful_bg.setVisibility(View.VISIBLE);

                if (upLoadImgBeanArrayList.get(position).getIsSuccessfulStatus() == 1) {
                    tvRetry.setVisibility(View.GONE);
                    issuccessful_bg.setBackground(context.getResources().getDrawable(R.color.bill_green));
                } else if (upLoadImgBeanArrayList.get(position).getIsSuccessfulStatus() == 2) {
                    issuccessful_bg.setBackground(context.getResources().getDrawable(R.color.red));
                    tvRetry.setVisibility(View.VISIBLE);
                    tvRetry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onImgClickListener.retry();
                        }
                    });
                }
            }

            deleteImage.setVisibility(View.VISIBLE);
            try {
                // Paths containing "/storage" are treated as local files and wrapped in the file
                // scheme for the image loader; any other path is passed as it is.
                if (upLoadImgBeanArrayList.get(position).getPath().contains("/storage")) {//判断是否有存储路径

                    ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(upLoadImgBeanArrayList.get(position).getPath()), imageView);

                } else {
                    ImageLoader.getInstance().displayImage(upLoadImgBeanArrayList.get(position).getPath(), imageView);
                }

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ShowImgAc.class);
                        // The preview gets every non-empty path, this cell's position and flag 1.
                        intent.putStringArrayListExtra("list", getPhotoPaths(upLoadImgBeanArrayList));//传递需要展示的照片
                        intent.putExtra("position", position);
                        intent.putExtra("flag", 1);
                        context.startActivity(intent);
                    }
                });
            } catch (Exception e) {
                // A null path makes contains throw, so the image load and the preview listener are
                // both skipped and the cell stays blank.
                e.printStackTrace();
            }
            deleteImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (null != upLoadImgBeanArrayList && upLoadImgBeanArrayList.size() > 0) {
                        // Only entries with a non-empty storage key notify the host, and they do
                        // so before removal, while the entry still exists.
                        if (!StringUtil.isEmpty(upLoadImgBeanArrayList.get(position).getOssKey()))
                            onImgClickListener.delImg(upLoadImgBeanArrayList.get(position).getOssKey());
                        upLoadImgBeanArrayList.remove(position);//删除该照片
                    }
                    // Refreshing recounts the cells, so deleting a picture when type 0 is at four
                    // brings the add cell back.
                    notifyDataSetChanged();//在刷新显示
                }
            });
        }
        return contentView;
    }

    /**
     * 取出集合中所有非空的图片路径
     *
     * @param upLoadImgBeanList
     */


    public ArrayList<String> getPhotoPaths(List<UpLoadImgBean> upLoadImgBeanList) {

        // Null entries and empty paths are skipped, and list order is kept.
        ArrayList<String> strings = new ArrayList<>();

        for (int i = 0; i < upLoadImgBeanList.size(); i++) {

            UpLoadImgBean upLoadImgBean = upLoadImgBeanList.get(i);

            if (null != upLoadImgBean && !StringUtil.isEmpty(upLoadImgBean.getPath()))
                strings.add(upLoadImgBean.getPath());

        }

        return strings;

    }




    /**
     * Implemented by the host context. imgClick receives the tapped dialog button, delImg the
     * storage key of a removed picture, and retry a tap on a failed upload.
     */
    public interface OnImgClickListener {
        void imgClick(View v);

        void delImg(String key);

        void retry();
    }
}
