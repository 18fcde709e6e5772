/*
 * Shows the top tier of a three-tier teaching list: each ProductTeachBean row gets its level name
 * as a title and a nested vertical list. ProductTeachTwoAdapter fills that nested list from the
 * bean's second-tier entries, and each of those nests ProductVideoAdapter rows.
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

public class ProductTeachAdapter extends BaseQuickAdapter<ProductTeachBean,ProductTeachAdapter.ViewHolder>{

    /**
     * Context used on every bind to build the nested layout manager, the adapter and the empty
     * placeholder.
     */
    private Context context;
    public ProductTeachAdapter(List<ProductTeachBean> list, Context context) {
        super(R.layout.item_productteach,list);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, ProductTeachBean bean) {

        helper.tvTitle.setText(bean.getLevelName());
        // A fresh layout manager and adapter are created on each bind, so a recycled row drops
        // whatever nested list it showed before.
        helper.mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        ProductTeachTwoAdapter productTeachTwoAdapter = new ProductTeachTwoAdapter(bean.getGradeTwoVO(),context);
        helper.mRecyclerView.setAdapter(productTeachTwoAdapter);
        // When the second-tier list has no entries, the nested list shows the no-video placeholder
        // instead of staying blank.
        productTeachTwoAdapter.setEmptyView(View.inflate(context,R.layout.emtpy_novideodata,null));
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
