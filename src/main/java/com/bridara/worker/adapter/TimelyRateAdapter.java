/*
 * Shows timeliness-rate records as rows of the item_timelyrate layout, each with a remark chosen
 * by the record's type code, its sid and its creation time. The library calls convert once per
 * bound row and passes a ViewHolder that looked up its views once, when the row was built.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.TimelyrateListDataBean;

import java.util.List;

/*
 *及时率adapter
 *
 */

public class TimelyRateAdapter extends BaseQuickAdapter<TimelyrateListDataBean, TimelyRateAdapter.ViewHolder> {

    /**
     * Stored from the constructor, but convert does not read it.
     */
    private Context context;


    public TimelyRateAdapter(Context context, List<TimelyrateListDataBean> list) {
        super(R.layout.item_timelyrate, list);
        this.context = context;
    }

    @Override
    protected void convert(TimelyRateAdapter.ViewHolder viewHolder, final TimelyrateListDataBean bean) {

        // The type code picks the remark: "1" gives the plan remark, "2" the visit remark, and any
        // other value the identify remark. getType() must not be null, because equals is called on
        // it.
        String cause_str = "";
        if (bean.getType().equals("1")){
            cause_str = bean.getPlanRemark();
        }else if (bean.getType().equals("2")){
            cause_str = bean.getVisitRemark();
        }else {
            cause_str =bean.getIdentifyRemark();
        }

        viewHolder.tvCause.setText(cause_str);
        // Adding an empty string turns the sid into text before it is shown.
        viewHolder.tvWorkOrderId.setText(bean.getSid()+"");
        viewHolder.tvDate.setText(bean.getCrtTime());

    }


    public static class ViewHolder extends BaseViewHolder {
        TextView tvWorkOrderId,tvDate,tvCause;
        View vll;

        public ViewHolder(View view) {
            super(view);
            vll =  view.findViewById(R.id.item_timelyrate_ll);
            tvWorkOrderId = (TextView) view.findViewById(R.id.item_timelyrate_tv_workorderid);
            tvDate = (TextView) view.findViewById(R.id.item_timelyrate_tv_date);
            tvCause = (TextView) view.findViewById(R.id.item_timelyrate_tv_cause);
        }
    }

}
