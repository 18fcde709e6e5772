/*
 * Shows the schedule dates as a selectable list: the first three positions are labeled today,
 * tomorrow and the day after, and later ones show their date without the year. The selection lives
 * in each bean's select flag. setBg moves that flag to one position, refreshes the list and
 * returns the chosen date's status and date, and convert draws the selected row in the dark color
 * with its underline visible.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.PlanScheduleBean;

import java.util.List;

public class TeamPlanDateAdapter extends BaseQuickAdapter<PlanScheduleBean, TeamPlanDateAdapter.ViewHolder>{

    Context context;
    public TeamPlanDateAdapter(Context context, List<PlanScheduleBean> list) {
        super(R.layout.item_teamplandate_time,list);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper,PlanScheduleBean dateTimeBean) {

        // This is the layout position rather than the data index, so any header view shifts the
        // day labels.
        int pos =helper.getLayoutPosition();
        String time ="";
        // Positions 0, 1 and 2 read "今天", "明天" and "后天" (today, tomorrow, the day after); from
        // position 3 on, the leading four-digit year and dash are cut from planDate.
        if (pos == 0){
            time = "今天";
        }else if (pos ==1 ){
            time = "明天";
        }else if (pos == 2){
            time = "后天";
        }else {
            // strip the leading year, e.g. "2019-"
            time = dateTimeBean.getPlanDate().replaceFirst("^\\d{4}-","");
        }
        helper.tv.setText(time);
        if(dateTimeBean.isSelect()){
            helper.tv.setTextColor(context.getResources().getColor(R.color.black_28));
            helper.vLine.setVisibility(View.VISIBLE);
        }else {
            helper.vLine.setVisibility(View.GONE);
            helper.tv.setTextColor(context.getResources().getColor(R.color.bridara_txt_black_9));
        }
    }

    /**
     * Selects the data item at position and returns its status then its planDate, read before any
     * flag changes. Every data item's flag is rewritten, so exactly one stays selected, e.g.
     * setBg(2) on four dates leaves only index 2 true.
     */
    public String[] setBg(int position){
        String[] strs = new String[]{getItem(position).getStatus(),getItem(position).getPlanDate()};
        // The loop bound counts data items only, by subtracting header and footer views from the
        // total item count.
        for (int i=0;i<getItemCount()-getFooterLayoutCount()-getHeaderLayoutCount();i++){
            if(i == position){
                getItem(i).setSelect(true);
            }else {
                getItem(i).setSelect(false);
            }
        }
        // Rebinds all rows, so the previous selection loses its underline and dark text.
        notifyDataSetChanged();
        return strs;
    }

    public static class ViewHolder extends BaseViewHolder {

        View vLine;
        TextView tv;

        public ViewHolder(View view) {
            super(view);
            vLine = (View) view.findViewById(R.id.item_plandatetime_line);
            tv = (TextView) view.findViewById(R.id.item_plandatetime_tv);

        }
    }


}
