/*
 * Renders TodayWorkOrder rows into the item_completeworkorder layout for screens told apart by the
 * int i, reusing recycled rows through a ViewHolder kept in the view's tag. Each row shows the
 * order id, a status label from Tool.workorderstatus, category, subject, contact, address, and a
 * time chosen by the status.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.module.my.team.activity.OneMemberInfoAc;
import com.bridara.worker.bean.TodayWorkOrder;
import com.bridara.worker.util.Tool;

import java.util.List;

public class WorkOrderInfoAdapter extends BaseAdapter {

    private Context context;
    private List<TodayWorkOrder> list;
    //i的值说明是哪个界面
    private int i;
    /**
     * Set only when i is 2.
     */
    OneMemberInfoAc ac;
    public int wangong = 0;
    public int daiwangong = 0;

    public WorkOrderInfoAdapter(Context context, List<TodayWorkOrder> list, int i) {
        this.context = context;
        this.list = list;
        this.i = i;
        // With i equal to 2, the context must be a OneMemberInfoAc, or this cast throws
        // ClassCastException.
        if (i == 2) {
            ac = (OneMemberInfoAc) context;
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its eight TextViews looked up once, then stored in the tag. A
        // recycled row takes its holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_completeworkorder, null);
            holder.tvWorkOrder = (TextView) convertView.findViewById(R.id.completeworkorder_tv_workorder);
            holder.tvWorkOrderStatus = (TextView) convertView.findViewById(R.id.completeworkorder_tv_workorderstatus);
            holder.tvWorkOrderMoney = (TextView) convertView.findViewById(R.id.completeworkorder_tv_money);
            holder.tvWorkOrderDianName = (TextView) convertView.findViewById(R.id.completeworkorder_tv_dianname);
            holder.tvWorkOrderSuoName = (TextView) convertView.findViewById(R.id.completeworkorder_tv_suoname);
            holder.tvWorkOrderNameAndPho = (TextView) convertView.findViewById(R.id.completeworkorder_tv_nameandphone);
            holder.tvWorkOrderAddress = (TextView) convertView.findViewById(R.id.completeworkorder_tv_address);
            holder.tvWorkOrderCompleteDate = (TextView) convertView.findViewById(R.id.completeworkorder_tv_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TodayWorkOrder bean = list.get(position);
        // Money is hidden for i values 1 and 2. For any other value, its visibility is left as the
        // layout or the recycled row had it.
        if (i == 1) {
            holder.tvWorkOrderMoney.setVisibility(View.GONE);
        } else if (i == 2) {
            holder.tvWorkOrderMoney.setVisibility(View.GONE);
        }
        int state = bean.getWorkorder_status();
        // Status 9 passes "N" as the last argument, and every other status passes an empty string.
        Tool.workorderstatus(context, holder.tvWorkOrderStatus, state, state == 9 ? "N" : "");
        holder.tvWorkOrder.setText("工单号：" + bean.getWorkorder_id());
        holder.tvWorkOrderDianName.setText("" + bean.getCategoryDisplay());
        holder.tvWorkOrderSuoName.setText("" + bean.getSubject());
        holder.tvWorkOrderNameAndPho.setText(bean.getLinkman_name() + " " + bean.getLinkman_mobile());
        holder.tvWorkOrderAddress.setText("" + bean.getAddress());
        // Status 9 shows the closed time and status 3 the picked time. A null time leaves the
        // field empty.
        holder.tvWorkOrderCompleteDate.setText("");
        if (state == 9) {
            if (bean.getClosed_time() != null) {
                holder.tvWorkOrderCompleteDate.setText("完成时间：" + bean.getClosed_time());
            }
        } else if (state == 3) {
            if (bean.getPicked_time() != null) {
                holder.tvWorkOrderCompleteDate.setText("接单时间：" + bean.getPicked_time());
            }
        }
        return convertView;
    }


    /**
     * Holds one row's TextViews so findViewById runs only when the row is first inflated.
     */
    class ViewHolder {
        private TextView tvWorkOrder;
        private TextView tvWorkOrderStatus;
        private TextView tvWorkOrderMoney;
        private TextView tvWorkOrderDianName;
        private TextView tvWorkOrderSuoName;
        private TextView tvWorkOrderNameAndPho;
        private TextView tvWorkOrderAddress;
        private TextView tvWorkOrderCompleteDate;
    }
}
