/*
 * Binds today's work-order rows: quota circles, order id, cost, lock count, address, a reservation
 * text chosen by status, a source icon, a personal or team layout, and, for status 9, a rating and
 * a warranty badge. For the six countdown statuses, convert first refreshes the remaining-time
 * digits through countdown, which also sets the item's CountDownInfo flag. That flag then decides
 * whether the row registers with the shared CountDownTask or cancels it. Ticks from the task
 * re-run countdown, and its finish callback switches the row to timeout text. No timer runs until
 * setCountDownTask supplies a non-null task.
 */
package com.bridara.worker.adapter;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.WorkOrderListBean;
import com.bridara.worker.util.DateUtil;
import com.bridara.worker.util.Tool;

import io.github.erehmi.countdown.CountDownTask;
import io.github.erehmi.countdown.CountDownTimers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class ToDayOrderWorkAdapter1 extends BaseQuickAdapter<WorkOrderListBean,ToDayOrderWorkAdapter1.ViewHolder> {

    private Context context;
    /**
     * Shared timer that drives every row's countdown, keyed by row view; while it is null, rows
     * show static digits only.
     */
    private CountDownTask mCountDownTask;

    public ToDayOrderWorkAdapter1(Context context, List<WorkOrderListBean> _list) {
        super(R.layout.item_main_todayorderwork,_list);
        this.context = context;
    }

    /**
     * Objects.equals needs API 19, hence the KitKat target; rows are refreshed only on a real
     * change, so they rebind and register with the new task.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setCountDownTask(CountDownTask countDownTask) {
        if (!Objects.equals(mCountDownTask, countDownTask)) {
            mCountDownTask = countDownTask;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(final ViewHolder holder, final WorkOrderListBean item) {

        // Both panels start hidden on each bind; the countdown branch near the end shows one of
        // them again.
        holder.Vline.setVisibility(View.GONE);
        holder.llProBar.setVisibility(View.GONE);

        setBg(item.getPlan_quota(),holder.tvPlanDateCircle);
        setBg(item.getClosed_quota(),holder.tvHeXiaoCircle);
        setBg(item.getOnboard_quota(),holder.tvSginInCircle);

        holder.tvWorkOrderId.setText(""+item.getWorkorder_id());
        // A null cost shows "0"; a cnt_lock of 0 shows "x1", and 3 shows "x3".
        holder.tvMoney.setText(item.getTechnician_cost()==null?"0":""+item.getTechnician_cost());
        holder.tvCntLock.setText(item.getCnt_lock()==0?"x1":"x"+item.getCnt_lock());
        holder.tvAddress.setText(item.getAddress());

        if (item.getWorkorder_status() == 33||item.getWorkorder_status() == 6) {
            holder.tvPlanDateStr.setText("下次预约日期：");
        }else{
            holder.tvPlanDateStr.setText("预约日期：");
        }

        // Statuses 0, 1 and 32 show the new-order text and clear the label set just above, so this
        // check must stay after that one.
        if (item.getWorkorder_status() == 0||1 == item.getWorkorder_status()||32 == item.getWorkorder_status()) {
            holder.tvPlanDate.setText("新工单来啦！");
            holder.tvPlanDateStr.setText("");
        } else {
            // Statuses 33 and 6 show next_reservation_date as yyyy-MM-dd, 28 shows the
            // awaiting-reservation text, and all other statuses show plan_date as yyyy-MM-dd
            // followed by a space and plan_time.
            if (item.getWorkorder_status() == 33||item.getWorkorder_status() == 6) {
                holder.tvPlanDate.setText(DateUtil.getFormatDate(new Date(item.getNext_reservation_date()),"yyyy-MM-dd"));
            }else {
                if (item.getWorkorder_status() == 28) {
                    holder.tvPlanDate.setText("待预约");
                } else {
                    holder.tvPlanDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(item.getPlan_date())) + " " + (item.getWorkorder_status() == 33||item.getWorkorder_status() == 6 ? ""  : item.getPlan_time()));
                }
            }
        }
        // An empty source uses the platform icon; a source matching none of the four values sets
        // nothing, so a recycled row keeps its previous icon.
        if(TextUtils.isEmpty(item.getSource_type())){
            holder.ivIcon.setBackground(context.getResources().getDrawable(R.drawable.today_workorder_select));
        }else {
            if (item.getSource_type().equals("tmall")) {
                holder.ivIcon.setBackground(context.getResources().getDrawable(R.drawable.tmall_icon));
            } else if (item.getSource_type().equals("none")) {
                //来自自主接单显示平台图标
                holder.ivIcon.setBackground(context.getResources().getDrawable(R.drawable.today_workorder_select));
            } else if (item.getSource_type().equals("link")) {
                //微修阿姨显示微修阿姨图标
                holder.ivIcon.setBackground(context.getResources().getDrawable(R.drawable.weixiu));
            }else if(item.getSource_type().equals("trade")){
                holder.ivIcon.setBackground(context.getResources().getDrawable(R.drawable.today_workorder_select));
            }
        }

        // Appending "" turns is_one into a string whatever its type; a value other than 0, 1 or 2
        // leaves the visibilities from the previous bind.
        String is_one = item.getIs_one()+"";
        if(is_one.equals("0")){
            //0个人工单；1团员工单；2团队工单
            holder.tvTeamType.setVisibility(View.GONE);
            holder.llMoney.setVisibility(View.VISIBLE);
            holder.llTeam.setVisibility(View.GONE);
        }else if(is_one.equals("1")){
            //0个人工单；1团员工单；2团队工单
            holder.llMoney.setVisibility(View.VISIBLE);
            holder.llTeam.setVisibility(View.GONE);
            holder.tvTeamType.setText("团员");
            holder.tvTeamType.setVisibility(View.VISIBLE);
        }else if(is_one.equals("2")){
            //0个人工单；1团员工单；2团队工单
            holder.llMoney.setVisibility(View.GONE);
            holder.llTeam.setVisibility(View.VISIBLE);
            holder.tvTeamType.setText("团队");
            holder.tvTeamType.setVisibility(View.VISIBLE);
        }

        int status = item.getWorkorder_status();
        Tool.workorderstatus(context,holder.tvWorkStatus,status,item.getPayment_flag());

        // Status 9 shows the rating panel and warranty badge; every other status hides both.
        if(status == 9){
            holder.llPj.setVisibility(View.VISIBLE);
            holder.ivZbq.setVisibility(View.VISIBLE);

            if(TextUtils.isEmpty(item.getAvg_score())){
                holder.ivPj.setBackground(context.getResources().getDrawable(R.drawable.xing_gray));
                holder.tvPj.setText("待评价");
                holder.tvPj.setTextColor(context.getResources().getColor(R.color.gray2));
            }else{
                holder.ivPj.setBackground(context.getResources().getDrawable(R.drawable.xing_yellow));
                // A score of "4" parses to 4.0 and is shown as 4.0 with the points suffix; a
                // non-numeric score throws NumberFormatException.
                holder.tvPj.setText(Double.parseDouble(item.getAvg_score())+"分");
                holder.tvPj.setTextColor(context.getResources().getColor(R.color.bridara_txt_orage));
            }
            // The warranty runs 365 days from closed_time; an order closed 100 days ago has 265
            // days left and gets zbz, while one closed 400 days ago gets zbgq.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(item.getClosed_time());
            calendar.add(Calendar.DATE,365);
            if((calendar.getTimeInMillis()-System.currentTimeMillis())>0){
                holder.ivZbq.setBackground(context.getResources().getDrawable(R.drawable.zbz));
            }else{
                holder.ivZbq.setBackground(context.getResources().getDrawable(R.drawable.zbgq));
            }

        }else {
            holder.ivZbq.setVisibility(View.GONE);
            holder.llPj.setVisibility(View.GONE);
        }

        // countdown must run before the flag check because it sets the flag from the remaining
        // time, so only a target still in the future starts the timer.
        if(isStatus(status)){
            holder.Vline.setVisibility(View.GONE);
            holder.llProBar.setVisibility(View.VISIBLE);
            countdown(item,holder,item.getCountDownInfo());
            if (item.getCountDownInfo().isCountDownFlag()) {
                //开启倒计时
                startCountDown(item,item.getCountDownInfo(),holder.getConvertView(), holder);
            } else {
                //取消倒计时
                cancelCountDown(item,item.getCountDownInfo(),holder.getConvertView(),holder);
            }
        }else {
            holder.Vline.setVisibility(View.VISIBLE);
            holder.llProBar.setVisibility(View.GONE);
        }


    }

    //是否为需要显示倒计时的状态
    private boolean isStatus(int status) {
        // The six countdown statuses are 32, 28, 7, 33, 6 and 3.
        return status==32||status==28||status==7||status==33||status==6||status==3;
    }

    //设置背景颜色
    private void setBg(String quota,TextView tv){
        // Gray is the default, so an empty quota and any value other than "1" or "2" both end
        // gray.
        int Bg = R.drawable.circle_gray;
        if(TextUtils.isEmpty(quota)){
            Bg = R.drawable.circle_gray;
        }else if(quota.equals("2")){
            Bg = R.drawable.circle_red;
        }else if(quota.equals("1")){
            Bg = R.drawable.circle_green;
        }
        tv.setBackground(context.getResources().getDrawable(Bg));
    }

    /**
     * Sets the labels and the four time fields for the item's target time and marks the item's
     * flag. When time is up it hides the digits and shows the timeout text; otherwise it does the
     * reverse.
     */
    private void countdown(WorkOrderListBean item,ViewHolder holder,WorkOrderListBean.CountDownInfo bean){
        String countdownstr = "";
        String timeoutStr = "";

        initstatusStr(item, holder, countdownstr, timeoutStr);

        Date toDate = new Date(System.currentTimeMillis());
        // Both times are formatted to whole seconds first; the result is read as days, hours,
        // minutes and seconds at indices 0 to 3.
        long[] TimeMillis = DateUtil
                .getDistanceTimes(DateUtil.getFormatDate(new Date(bean.getMillis()), "yyyy-MM-dd HH:mm:ss"), DateUtil.getFormatDate(toDate,
                        "yyyy-MM-dd HH:mm:ss"));

        // Time counts as up only when all four fields are zero or below; the digits are written
        // either way, even while their panel is hidden.
        if(TimeMillis[0]<=0&&TimeMillis[1]<=0&&TimeMillis[2]<=0&&TimeMillis[3]<=0){
            holder.tvTimeOutStr.setVisibility(View.VISIBLE);
            holder.llCountDown.setVisibility(View.GONE);
            bean.setCountDownFlag(false);
        }else{
            bean.setCountDownFlag(true);
            holder.llCountDown.setVisibility(View.VISIBLE);
            holder.tvTimeOutStr.setVisibility(View.GONE);
        }

        holder.tvDay.setText(""+TimeMillis[0]);
        holder.tvHour.setText(""+TimeMillis[1]);
        holder.tvMinutes.setText(""+TimeMillis[2]);
        holder.tvSec.setText(""+TimeMillis[3]);

    }

    /**
     * The label pair depends only on status: 32 for taking the order, 28 for reservation, 7 for
     * write-off, 33 for the next reservation, and 3 or 6 for home entry; any other status gets
     * empty labels. The two string parameters are only local starting values, since the chosen
     * texts go straight to the holder and the caller's variables stay unchanged.
     */
    private void initstatusStr(WorkOrderListBean item, ViewHolder holder, String countdownstr, String timeoutStr) {
        if (item.getWorkorder_status()==32) {
            countdownstr = "接单倒计时：";
            timeoutStr = "超时未接单";
        }else if (item.getWorkorder_status()==28){
            countdownstr = "预约倒计时：";
            timeoutStr = "超时未预约";
        }else if (item.getWorkorder_status()==7) {
            countdownstr = "核销倒计时：";
            timeoutStr = "超时未核销";
        }else if (item.getWorkorder_status()==33) {
            countdownstr = "下次预约倒计时：";
            timeoutStr = "请尽快与客户再次预约";
        }else if (item.getWorkorder_status()==3||6==item.getWorkorder_status()) {
            countdownstr = "入户倒计时：";
            timeoutStr = "超时未入户";
        }
        holder.tvTimeOutStr.setText(timeoutStr);
        holder.tvCountDownStr.setText(countdownstr);
    }

    //开启倒计时
    private void startCountDown(final WorkOrderListBean item, final WorkOrderListBean.CountDownInfo countDownInfo, View convertView, final ViewHolder holder) {
        // Without a task nothing is registered and the digits stay as last drawn; with a task, the
        // row view is the key, and the target millis and interval from CountDownInfo drive the
        // ticks.
        if (mCountDownTask != null)
            mCountDownTask.until(convertView, countDownInfo.getMillis(), countDownInfo.getCountDownInterval(), new CountDownTimers.OnCountDownListener() {
                @Override
                public void onTick(View view, long countDownInterval) {
                    doOnTick(item, view, countDownInterval, countDownInfo,holder);
                }

                @Override
                public void onFinish(View view) {
                    doOnFinish(item, view, holder,countDownInfo);
                }
            });
    }

    //倒计时进行时回调
    private void doOnTick(WorkOrderListBean item, View view, long countDownInterval, WorkOrderListBean.CountDownInfo countDownInfo,ViewHolder holder) {
        // Each tick recomputes the display from the current clock, not from the interval passed
        // in.
        countdown(item,holder,countDownInfo);
        item.getCountDownInfo().setCountDownFlag(true);
    }

    //倒计时结束回调
    private void doOnFinish(WorkOrderListBean item, View view, ViewHolder holder,WorkOrderListBean.CountDownInfo countDownInfo) {
        // Ends the row like an expired countdown: labels set, timeout text shown, digits hidden,
        // and the flag cleared so the next bind cancels instead of restarting.
        String countdownstr = "";
        String timeoutStr = "";
        initstatusStr(item, holder, countdownstr, timeoutStr);
        holder.tvTimeOutStr.setVisibility(View.VISIBLE);
        holder.llCountDown.setVisibility(View.GONE);
        item.getCountDownInfo().setCountDownFlag(false);
    }

    //关闭倒计时
    private void cancelCountDown(WorkOrderListBean item, WorkOrderListBean.CountDownInfo countDownInfo, View convertView,ViewHolder holder) {
        // Cancel.
        if (mCountDownTask != null)
            mCountDownTask.cancel(convertView);

        // Cancelling goes through the task by the same row-view key that startCountDown uses;
        // after it, the row shows timeout text and the progress value resets to 0.
        String countdownstr = "";
        String timeoutStr = "";
        initstatusStr(item, holder, countdownstr, timeoutStr);
        holder.tvTimeOutStr.setVisibility(View.VISIBLE);
        holder.llCountDown.setVisibility(View.GONE);
        countDownInfo.setProbarCurrent(0);
    }


    @Override
    protected void startAnim(Animator anim, int index) {
        // Staggers the item animations by 40 ms each; for example, index 3 starts after 120 ms.
        if (index > 0) {
            // Index 0 keeps its default start delay.
            anim.setStartDelay(index * 40);
        }
        super.startAnim(anim, index);
    }

    /**
     * Views are found by id once per inflated row; convert reads them on every bind.
     */
    public static class ViewHolder extends BaseViewHolder {
        TextView tvPlanDateStr;
        LinearLayout llOne;

        TextView tvWorkStatus;
        TextView tvAddress;
        TextView tvSuoName;
        TextView tvPlanDate;
        TextView tvTeamType;
        TextView tvMoney;
        TextView tvCntLock;
        TextView tvWorkOrderId;
        ImageView ivIcon;
        TextView tvPlanDateCircle;
        TextView tvSginInCircle;
        TextView tvHeXiaoCircle;
        LinearLayout llMoney;
        LinearLayout llTeam;
        TextView tvPj;
        ImageView ivPj;
        LinearLayout llPj;
        ImageView ivZbq;

        LinearLayout llProBar;
        TextView tvCountDownStr;
        ProgressBar probar;
        View Vline;
        TextView tvDay;
        TextView tvHour;
        TextView tvMinutes;
        TextView tvSec;
        TextView tvTimeOutStr;
        LinearLayout llCountDown;

        public ViewHolder(View view) {
            super(view);
            tvPlanDateStr = (TextView) view.findViewById(R.id.item_orderlist_tvplandate_str);
            llOne = (LinearLayout) view.findViewById(R.id.todayorderwork_ll_one);

            tvWorkStatus = (TextView) view.findViewById(R.id.item_main_todayorderwork_tvworkstatus);
            tvAddress = (TextView) view.findViewById(R.id.item_orderlist_tvaddress);
            tvSuoName = (TextView) view.findViewById(R.id.item_orderlist_tvsuoname);
            tvPlanDate = (TextView) view.findViewById(R.id.item_orderlist_tvplandate);
            tvTeamType = (TextView) view.findViewById(R.id.item_main_todayorderwork_tvteamtype);
            tvMoney = (TextView) view.findViewById(R.id.item_orderlist_tvmoney);
            tvCntLock = (TextView) view.findViewById(R.id.item_orderlist_tvcnt_lock);
            tvWorkOrderId = (TextView) view.findViewById(R.id.item_orderlist_tvworkid);
            ivIcon = (ImageView) view.findViewById(R.id.item_orderlist_ivdianicon);
            tvPlanDateCircle = (TextView) view.findViewById(R.id.item_main_todayorderwork_tv_plandatecircle);
            tvSginInCircle = (TextView) view.findViewById(R.id.item_main_todayorderwork_tv_sginincircle);
            tvHeXiaoCircle = (TextView) view.findViewById(R.id.item_main_todayorderwork_tv_hexiaocircle);
            llMoney = (LinearLayout) view.findViewById(R.id.item_orderlist_llmoney);
            llTeam = (LinearLayout) view.findViewById(R.id.item_orderlist_llteam);

            tvPj = (TextView) view.findViewById(R.id.item_orderlist_tv_pj);
            ivPj = (ImageView) view.findViewById(R.id.item_orderlist_iv_xing);
            llPj = (LinearLayout) view.findViewById(R.id.item_orderlist_ll_pj);
            ivZbq = (ImageView) view.findViewById(R.id.item_orderlist_iv_zbq);
            llProBar = (LinearLayout) view.findViewById(R.id.item_orderlist_ll_probar);
            tvCountDownStr = (TextView) view.findViewById(R.id.item_orderlist_tv_countdownstr);
            probar = (ProgressBar) view.findViewById(R.id.item_orderlist_probar);
            Vline = (View) view.findViewById(R.id.orderlist_view_line);
            tvDay = (TextView) view.findViewById(R.id.item_orderlist_tv_countdown_day);
            tvHour = (TextView) view.findViewById(R.id.item_orderlist_tv_countdown_hour);
            tvMinutes = (TextView) view.findViewById(R.id.item_orderlist_tv_countdown_minutes);
            tvSec = (TextView) view.findViewById(R.id.item_orderlist_tv_countdown_sec);
            tvTimeOutStr = (TextView) view.findViewById(R.id.item_orderlist_tv_timeout_str);
            llCountDown = (LinearLayout) view.findViewById(R.id.item_orderlist_ll_countdown_time);


        }
    }
}
