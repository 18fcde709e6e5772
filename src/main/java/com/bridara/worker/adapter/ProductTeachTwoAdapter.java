/*
 * Fills the middle tier of the teaching list: each second-tier entry shows its level name and a
 * nested vertical list of its attachments drawn by ProductVideoAdapter. When there are no
 * attachments, the no-video placeholder is shown instead. It reuses the top tier's row layout and
 * view ids, so both tiers share one look.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.ProductTeachBean;

import java.util.List;

public class ProductTeachTwoAdapter extends BaseQuickAdapter<ProductTeachBean.GradeTwoVOBean,ProductTeachTwoAdapter.ViewHolder>{

    private Context context;
    public ProductTeachTwoAdapter(List<ProductTeachBean.GradeTwoVOBean> list, Context context) {
        // Same row layout as ProductTeachAdapter, which is why the ViewHolder below looks up the
        // same title and list ids.
        super(R.layout.item_productteach,list);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, ProductTeachBean.GradeTwoVOBean bean) {

        helper.tvTitle.setText(bean.getLevelName());
        helper.mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Built anew on each bind from this entry's attachments, so a row's videos always match
        // the bean it was last bound to.
        ProductVideoAdapter productVideoAdapter = new ProductVideoAdapter(bean.getAttachments(),context);
        helper.mRecyclerView.setAdapter(productVideoAdapter);
        productVideoAdapter.setEmptyView(View.inflate(context,R.layout.emtpy_novideodata,null));
    }


    public static class ViewHolder extends BaseViewHolder {

        TextView tvTitle;
        RecyclerView mRecyclerView;


        public ViewHolder(View view) {

            super(view);
            tvTitle = (TextView) view.findViewById(R.id.item_productteach_tv);
            mRecyclerView = (RecyclerView) view.findViewById(R.id.item_productteach_recyclerview);

        }
    }

}
