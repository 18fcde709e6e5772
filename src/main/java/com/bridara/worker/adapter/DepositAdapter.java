/*
 * Binds deposit-group entries into item_deposit rows that show the group title, the amount still
 * owed and the amount already paid. Which group relation is present decides the layout: the
 * current group shows its type label and an owed amount, while the fallback relation from
 * getDelRelaDepositGroup only supplies the title.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.DepositListBean;

import java.util.List;

public class DepositAdapter extends BaseQuickAdapter<DepositListBean,DepositAdapter.ViewHolder> {
    private Context context;

    public DepositAdapter(Context context,  List<DepositListBean> data) {
        super(R.layout.item_deposit,data);
        this.context= context;
    }

    @Override
    protected void convert(ViewHolder holder, DepositListBean bean) {
        if(bean.getRelaDepositGroup()!=null&&bean.getRelaDepositGroup().getDepositGroup()!=null){
            holder.tvTitle.setText(bean.getRelaDepositGroup().getDepositGroup().getGroupName());
            // The owed amount is the group's limit minus the balance already paid, formatted
            // through the rmb string resource; for example, a limit of 500 and a balance of 200
            // show 300.
            holder.tvLimitMoney.setText("待缴:" + context.getResources().getString(R.string.rmb, bean.getRelaDepositGroup().getDepositGroup().getLimitMoney()-bean.getBalanceMoney()));
            holder.tvType.setVisibility(View.VISIBLE);
        }else{
            // With no current group, the title comes from the other relation; if neither relation
            // holds a group, the title is not set on this bind.
            if(bean.getDelRelaDepositGroup()!=null&&bean.getDelRelaDepositGroup().getDepositGroup()!=null) {
                holder.tvTitle.setText(bean.getDelRelaDepositGroup().getDepositGroup().getGroupName());
            }
            holder.tvType.setVisibility(View.GONE);
            // The owed text is cleared here so that a recycled row does not keep the owed amount
            // of an earlier item.
            holder.tvLimitMoney.setText("");
        }
        // The paid amount is set on every bind, whichever branch ran above.
        holder.tvBalance.setText("已缴:"+context.getResources().getString(R.string.rmb,bean.getBalanceMoney()));
    }

    /**
     * Looks up the four text views once per inflated row, so convert only has to set their
     * contents.
     */
    public    static class ViewHolder extends BaseViewHolder {
        TextView tvLimitMoney, tvBalance, tvType,tvTitle;

        public ViewHolder(View view) {
            super(view);
            tvLimitMoney =  view.findViewById(R.id.item_deposit_list_tv_limitMoney);
            tvBalance =  view.findViewById(R.id.item_deposit_list_tv_balance);
            tvType =  view.findViewById(R.id.item_deposit_list_tv_type);
            tvTitle =  view.findViewById(R.id.item_deposit_list_tv_title);
        }
    }
}
