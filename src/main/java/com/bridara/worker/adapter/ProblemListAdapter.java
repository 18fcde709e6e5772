/*
 * Lists problem titles as single text rows and staggers each row's entry animation by its index.
 */
package com.bridara.worker.adapter;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.ProblemListBean;

import java.util.List;

public class ProblemListAdapter extends BaseQuickAdapter<ProblemListBean,ProblemListAdapter.ViewHolder> {
    private Context context;

    public ProblemListAdapter(Context context, List<ProblemListBean> data) {
        super(R.layout.item_newchat_lv, data);
        this.context=context;
    }

    @Override
    protected void convert(ViewHolder holder, ProblemListBean bean) {
        holder.textView.setText(bean.getProblemTitle());
    }

    /**
     * The start delay is set before super.startAnim runs, so the animator already carries it when
     * the base implementation receives it.
     */
    @Override
    protected void startAnim(Animator anim, int index) {
        // Entry animations are staggered 40 ms per index, so index 2 starts 80 ms late. Only
        // indexes below getItemCount() get a delay.
        if (index < getItemCount()) {
            anim.setStartDelay(index * 40);
        }
        super.startAnim(anim, index);
    }

    public static class ViewHolder extends BaseViewHolder{
        TextView textView;
        public ViewHolder(View view) {
            super(view);
            textView=view.findViewById(R.id.item_newchat_lv_tv);
        }
    }
}
