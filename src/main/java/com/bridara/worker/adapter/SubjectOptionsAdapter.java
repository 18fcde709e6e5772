/*
 * Binds a question's answer options: view type 1 shows each option as a radio button labelled with
 * its sequence and text, and view type 2 shows the same label in a plain text view. Radio rows
 * share a per-position flag array and one selected index. Checking a radio button records its
 * position as the index and refreshes all rows, so on rebind only that position shows checked.
 */
package com.bridara.worker.adapter;

import java.util.Arrays;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.SubjectBean;

/**
 * 来处理选项和填空
 */

public class SubjectOptionsAdapter extends BaseMultiItemQuickAdapter<SubjectBean.InfoBean.ItemListBean.AnswerListBean, SubjectOptionsAdapter.ViewHolder> {

    /**
     * Checked state per adapter position, kept outside the recycled views so that it survives
     * rebinding.
     */
    private boolean[] flag;
    /**
     * Selected position; it starts at 0, so the first row shows checked before any choice is made.
     */
    private int index;

    protected SubjectOptionsAdapter() {
        super(null);
    }

    @Override
    protected void convert(ViewHolder holder, SubjectBean.InfoBean.ItemListBean.AnswerListBean answerListBean) {
        switch (holder.getItemViewType()) {
            case 1:
                holder.rb.setText(answerListBean.getAnswerSeq() +"."+ answerListBean.getAnswerContent());
                //复用问题，先移除旧的监听
                holder.rb.setOnCheckedChangeListener(null);
                // Grows the array to the item count and keeps the old values; for example, 3 flags
                // with 5 items become 5 flags with the last two false. The array never shrinks.
                if (flag == null || flag.length < getItemCount()) {
                    flag = flag == null ? new boolean[getItemCount()] : Arrays.copyOf(flag, getItemCount());
                }
                //获取状态值（是否为以选中状态（true、false））
                holder.rb.setChecked(flag[holder.getLayoutPosition()]);
                //设置点击事件监听，状态改变后，马上修改数据源中的状态
                holder.rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The position is read at click time through getLayoutPosition and not
                        // captured at bind time, because by then the holder may show another
                        // position.
                        flag[holder.getLayoutPosition()] = isChecked;
                        if(isChecked){
                            index=holder.getLayoutPosition();
                            notifyDataSetChanged();
                        }
                    }
                });

                // The shown state is decided here from index, so at most one bound radio button
                // ends up checked.
                if(index==holder.getLayoutPosition()){
                    holder.rb.setChecked(true);
                }else{
                    holder.rb.setChecked(false);
                }

                break;
            // Text options carry no selection state and only show their label.
            case 2:
                holder.tv.setText(answerListBean.getAnswerSeq()+"."+answerListBean.getAnswerContent());
                break;

            default:
                break;
        }
    }


    public static class ViewHolder extends BaseViewHolder{

        TextView tv;
        RadioButton rb;
        public ViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.item_subjectoptions_tv_body);
            rb = (RadioButton)view.findViewById(R.id.rb);
        }
    }

}
