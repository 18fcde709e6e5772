/*
 * Shows top-up amounts as tiles labelled with each amount. Selection lives in each bean's
 * is_select flag: setPos marks one position and redraws, and convert then styles each tile. The
 * first position uses the recommended drawables and the others use border drawables, each in a
 * selected or unselected form, with larger text when selected.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.TopUpMoneyBean;

import java.util.List;

public class TopUpMoneyAdapter extends BaseQuickAdapter<TopUpMoneyBean, TopUpMoneyAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept so that setPos can set the flag on every bean in the list it was given.
     */
    private List<TopUpMoneyBean> list;

    public TopUpMoneyAdapter(Context context, List<TopUpMoneyBean> data) {
        super(R.layout.item_topup_money, data);
        this.context = context;
        this.list = data;
    }


    @Override
    protected void convert(TopUpMoneyAdapter.ViewHolder viewHolder, final TopUpMoneyBean bean) {
        viewHolder.tv.setText("充" + bean.getRecharge_amount() + "元");
        // Selection sets the text size (17 when selected, 16 when not), and selection together
        // with position picks one of four backgrounds. Position 0 always uses one of the
        // recommended pair.
        if (bean.isIs_select()) {
            viewHolder.tv.setTextSize(17);
            if (viewHolder.getLayoutPosition() == 0) {//第一个推荐
                viewHolder.ll.setBackground(context.getResources().getDrawable(R.drawable.payment_recommend));
            } else {
                viewHolder.ll.setBackground(context.getResources().getDrawable(R.drawable.topup_unselect_yellow_border));
            }
        } else {
            viewHolder.tv.setTextSize(16);
            if (viewHolder.getLayoutPosition() == 0) {//第一个推荐
                viewHolder.ll.setBackground(context.getResources().getDrawable(R.drawable.payment_recommend_unselect));
            } else {
                viewHolder.ll.setBackground(context.getResources().getDrawable(R.drawable.topup_unselect_white_border));
            }
        }
    }


    public static class ViewHolder extends BaseViewHolder {
        TextView tv;
        LinearLayout ll;

        public ViewHolder(View view) {
            super(view);
            ll = (LinearLayout) view.findViewById(R.id.item_topup_ll);
            tv = (TextView) view.findViewById(R.id.item_topup_tv);
        }
    }

    public void setPos(int pos) {
        // Marks only the bean at pos and clears the rest; for example, pos 2 of four tiles selects
        // only the third. A pos outside the list, such as -1, clears them all, and
        // notifyDataSetChanged then restyles every tile.
        for (int i = 0; i < list.size(); i++) {
            if (i == pos) {
                list.get(i).setIs_select(true);
            } else {
                list.get(i).setIs_select(false);
            }
        }
        notifyDataSetChanged();
    }

}
