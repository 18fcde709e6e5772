/*
 * Binds urgent work orders into item_exigency_orderwork rows with the product name and icon, order
 * id, a lock count, address, appointment label and date, and a status text. flowStatus and status
 * together decide both the date text and the status text: status "4" switches to a
 * next-appointment date and a rework label, and a SHARED flow replaces the date with a new-order
 * notice. Items also animate in with a start delay that grows with their position.
 */
package com.bridara.worker.adapter;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.OrderListBean;
import com.bridara.worker.util.DateUtil;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.Tool;

import java.util.List;

public class ExigencyOrderWorkAdapter extends BaseQuickAdapter<OrderListBean.ListBean, ExigencyOrderWorkAdapter.ViewHolder> {


    private Context context;

    public ExigencyOrderWorkAdapter(Context context, List<OrderListBean.ListBean> data) {
        super(R.layout.item_exigency_orderwork, data);
        this.context = context;
    }

    /**
     * The whole bind sits in a try with an empty catch. Any other exception silently stops binding
     * the rest of the row.
     */
    @Override
    protected void convert(ExigencyOrderWorkAdapter.ViewHolder holder, OrderListBean.ListBean bean) {
        try {
            holder.tvSuoName.setText(bean.getProductNameStr());
            holder.ivIcon.setBackground(context.getResources().getDrawable(bean.getDrawableRes()));
            holder.tvWorkOrderId.setText(bean.getId());
            // The count text is "x1" for every order.
            holder.tvCntLock.setText("x" + 1);
            holder.tvAddress.setText(bean.getAddress());
            // A status that StringUtil treats as empty is turned into a string by concatenation,
            // and that string never equals "4"; so only a NEXT flow or status "4" gets the
            // next-appointment label.
            if ("NEXT".equals(bean.getFlowStatus()) || (StringUtil.isEmpty(bean.getStatus()) ? "" + bean.getStatus() : bean.getStatus()).equals("4")) {
                holder.tvPlanDateStr.setText("下次预约日期：");
            } else {
                holder.tvPlanDateStr.setText("预约日期：");
            }

            // Branch order matters: SHARED wins over status "4" and also blanks the label set just
            // above. For example, status "4" with flow SHARED shows the new-order notice and no
            // label.
            if ("SHARED".equals(bean.getFlowStatus())) {
                holder.tvPlanDate.setText("新工单来啦！");
                holder.tvPlanDateStr.setText("");
            } else if ((StringUtil.isEmpty(bean.getStatus()) ? "" + bean.getStatus() : bean.getStatus()).equals("4")) {
                // Status "4" shows the plan date and time slot even when the flow is RECEIVED,
                // because this check comes before the RECEIVED check.
                holder.tvPlanDate.setText(DateUtil.getFormatDateStr(bean.getPlanDate(), 435) + " " + bean.getTimeSlotVal());
            } else if ("RECEIVED".equals(bean.getFlowStatus())) {
                holder.tvPlanDate.setText("待预约");
            } else {
                // This gives the same date text as the status "4" branch and is reached by every
                // flow other than SHARED or RECEIVED.
                holder.tvPlanDate.setText(DateUtil.getFormatDateStr(bean.getPlanDate(), 435) + " " + bean.getTimeSlotVal());
            }
            String status = bean.getFlowStatus();
            // For status "4", the status text reads as reworked unless the flow falls through to
            // Tool's mapping below.
            if ("4".equals(bean.getStatus())) {
                // This is a substring test on the literal: IDENTIFY and END match, and so does any
                // fragment of the literal, such as an empty flow. String.valueOf turns a null flow
                // into "null", which does not match.
                if ("IDENTIFY,END".contains(String.valueOf(bean.getFlowStatus()))) {
                    Tool.workorderstatus1(holder.tvWorkStatus, status);
                } else {
                    holder.tvWorkStatus.setText("已返工");
                }
            } else {
                Tool.workorderstatus1(holder.tvWorkStatus, status);
            }
        }catch (Exception e){
        }


    }

    /**
     * Caches the row's views by id once per inflated row, so convert only sets their contents.
     */
    public static class ViewHolder extends BaseViewHolder {
        TextView tvOrderType, tvPlanDateStr;
        LinearLayout llOne;
        TextView tvWorkStatus;
        TextView tvAddress;//地址
        TextView tvSuoName;//锁名
        TextView tvPlanDate;//预约日期
        TextView tvCntLock;//数量
        TextView tvWorkOrderId;//工单编号
        ImageView ivIcon;

        public ViewHolder(View view) {
            super(view);
            tvOrderType = (TextView) view.findViewById(R.id.todayorderwork_tv_ordertype);
            tvPlanDateStr = (TextView) view.findViewById(R.id.item_orderlist_tvplandate_str);
            llOne = (LinearLayout) view.findViewById(R.id.todayorderwork_ll_one);
            tvWorkStatus = (TextView) view.findViewById(R.id.item_main_todayorderwork_tvworkstatus);
            tvAddress = (TextView) view.findViewById(R.id.item_orderlist_tvaddress);
            tvSuoName = (TextView) view.findViewById(R.id.item_orderlist_tvsuoname);
            tvPlanDate = (TextView) view.findViewById(R.id.item_orderlist_tvplandate);
            tvCntLock = (TextView) view.findViewById(R.id.item_orderlist_tvcnt_lock);
            tvWorkOrderId = (TextView) view.findViewById(R.id.item_orderlist_tvworkid);
            ivIcon = (ImageView) view.findViewById(R.id.item_orderlist_ivdianicon);
        }
    }

    /**
     * Each item waits 40 ms per index, so index 3 starts after 120 ms. This applies to every
     * index above zero.
     */
    @Override
    protected void startAnim(Animator anim, int index) {
        // Index 0 keeps whatever start delay the animator already has.
        if (index > 0) {
            // stagger the start of each item's animation
            anim.setStartDelay(index * 40);
        }
        // Delegates to the library after the delay is set, so it still starts the animator.
        super.startAnim(anim, index);
    }
}
