/*
 * Binds each install video to a player row: the video address and name set up the player, and one
 * fixed image fills its thumbnail.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.View;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.InstallVideoBean;

import java.util.List;

/**
 * 资料视频
 */

public class VideoAdapter extends BaseQuickAdapter<InstallVideoBean, VideoAdapter.ViewHolder> {
    private Context context;

    public VideoAdapter(List<InstallVideoBean> data, Context context) {
        super(R.layout.item_video, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, InstallVideoBean bean) {

        // Each row passes the same third argument to the player, whatever the bean holds.
        holder.jzVideoPlayerStandard.setUp(bean.getVideoUrl()
                , bean.getVideoName(), 1);
        Glide.with(context).load("http://img.media-cdn.example/video/640.jpg").into(holder.jzVideoPlayerStandard.thumbImageView);


    }


    public static class ViewHolder extends BaseViewHolder {
        JzvdStd jzVideoPlayerStandard;

        public ViewHolder(View view) {
            super(view);
            // The player is the only child this row binds.
            jzVideoPlayerStandard = view.findViewById(R.id.videoplayer);

        }
    }
}
