/*
 * Shows the time slots of one schedule day, each row with its hour and a status: the order count
 * when the slot has orders, otherwise a leave or free marker chosen by the slot's status.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.PlanScheduleBean;

import java.util.List;

public class TeamPlanTimeAdapter extends BaseQuickAdapter<PlanScheduleBean.TimeSlotsBean, TeamPlanTimeAdapter.ViewHolder> {


    private Context context;
    public TeamPlanTimeAdapter(List<PlanScheduleBean.TimeSlotsBean> list, Context context) {
        super(R.layout.item_teamplandate_lv_time,list);
        this.context=context;
    }

    @Override
    protected void convert(ViewHolder helper, PlanScheduleBean.TimeSlotsBean bean) {

        // Strips every "点" (o'clock) from showSlot and appends exactly one, so "9点" and "9" both
        // show "9点".
        helper.tvTime.setText(bean.getShowSlot().replace("点","")+"点");

        // With no orders, a positive status shows "假" (leave) and status 0 shows "空" (free). With
        // orders, the count is shown with a "单" suffix whatever the status, e.g. 3 becomes "3单".
        if(bean.getNum() == 0){
            if(bean.getStatus()>0){
                helper.tvStatus.setText("假");
                helper.tvStatus.setTextColor(Color.parseColor("#ADADAD"));
            }else if(bean.getStatus()==0){
                helper.tvStatus.setText("空");
                helper.tvStatus.setTextColor(Color.parseColor("#FEDD5F"));
            }
        }else{
            helper.tvStatus.setText(""+bean.getNum()+"单");
            helper.tvStatus.setTextColor(Color.parseColor("#FF0000"));
        }

    }

    public static class ViewHolder extends BaseViewHolder {

        TextView tvTime;
        TextView tvStatus;
        View vll;


        public ViewHolder(View view) {
            super(view);
            tvTime = (TextView) view.findViewById(R.id.item_plantime_tv);
            tvStatus = (TextView) view.findViewById(R.id.item_plantime_tv_status);
            vll = view.findViewById(R.id.item_plantime_ll);
        }
    }


}
