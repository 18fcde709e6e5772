/*
 * Binds each attachment to a JzvdStd video player row: the attachment's URL becomes the video
 * source and its name the title. Every row loads the same fixed thumbnail image through Glide.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.View;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.ProductTeachBean;

import java.util.List;

public class ProductVideoAdapter extends BaseQuickAdapter<ProductTeachBean.GradeTwoVOBean.AttachmentsBean,ProductVideoAdapter.ViewHolder>{

    private Context context;
    public ProductVideoAdapter(List<ProductTeachBean.GradeTwoVOBean.AttachmentsBean> list, Context context) {
        super(R.layout.item_productvideo,list);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, ProductTeachBean.GradeTwoVOBean.AttachmentsBean bean) {

        // The player is set up again on each bind, so a recycled row's player switches to this
        // attachment's URL and name.
        helper.jzVideoPlayerStandard.setUp(bean.getAttaUrl()
                ,bean.getAttaName(), 1);

        // The thumbnail does not depend on the bean, so each row shows the same image.
        Glide.with(context).load("http://img.thumbhost.example/video/640.jpg").into(helper.jzVideoPlayerStandard.thumbImageView);
    }


    public static class ViewHolder extends BaseViewHolder {

        JzvdStd jzVideoPlayerStandard;


        public ViewHolder(View view) {

            super(view);
            jzVideoPlayerStandard = (JzvdStd) view.findViewById(R.id.videoplayer);

        }
    }

}
