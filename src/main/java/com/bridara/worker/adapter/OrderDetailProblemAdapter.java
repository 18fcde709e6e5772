/*
 * Lists problem groups by name and adds a per-index start delay to row entry animations.
 */
package com.bridara.worker.adapter;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.WorkOrderDetailPropr0blemBean;

import java.util.List;

public class OrderDetailProblemAdapter extends BaseQuickAdapter<WorkOrderDetailPropr0blemBean, OrderDetailProblemAdapter.ViewHolder> {
    private Context context;

    public OrderDetailProblemAdapter(Context context, List<WorkOrderDetailPropr0blemBean> data) {
        super(R.layout.item_orderdetail_problem, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, WorkOrderDetailPropr0blemBean item) {
        helper.textView.setText(item.getGroupName());
    }

    @Override
    protected void startAnim(Animator anim, int index) {
        super.startAnim(anim, index);
        if (index < getLoadMoreViewCount()) {
            anim.setStartDelay(index * 40);
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        TextView textView;

        public ViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.item_orderproblem_tv);
        }

    }
}
