/*
 * Renders today's work orders as rows showing type, product, icon, three timeliness circles, id,
 * amount, address, appointment text, team role badge, status label and, for identified or finished
 * orders, a warranty badge. convert first hides the progress section, then fills each field and
 * works out an effective status: the flow status, or "4" for reworked orders. That status decides
 * the warranty badge and whether the countdown section appears. The countdown helpers share the
 * CountDownTask given through setCountDownTask. startCountDown registers the row view with that
 * task so that each tick recomputes the remaining time through countdown, and cancelCountDown
 * unregisters it. The flag in each order's CountDownInfo records whether the deadline was still
 * ahead at the last computation.
 */
package com.bridara.worker.adapter;

import android.animation.Animator;
import android.annotation.SuppressLint;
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
import com.bridara.worker.bean.CountDownInfo;
import com.bridara.worker.bean.OrderListBean;
import com.bridara.worker.util.DateUtil;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.Tool;

import io.github.erehmi.countdown.CountDownTask;
import io.github.erehmi.countdown.CountDownTimers;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * 今日工单列表Adapter
 */

public class ToDayOrderWorkAdapter extends BaseQuickAdapter<OrderListBean.ListBean, ToDayOrderWorkAdapter.ViewHolder> {
    /**
     * Null until setCountDownTask is called. While it is null, rows only show the remaining time
     * computed at bind, and nothing ticks.
     */
    private CountDownTask mCountDownTask;
    private Context context;

    public ToDayOrderWorkAdapter(Context context, List<OrderListBean.ListBean> list) {
        super(R.layout.item_main_todayorderwork, list);
        this.context = context;

    }

    /*设置倒计时处理类*/
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setCountDownTask(CountDownTask countDownTask) {
        // Objects.equals accepts null on either side. Passing the same task does nothing, while a
        // different task rebinds every row so each one registers with the new task.
        if (!Objects.equals(mCountDownTask, countDownTask)) {
            this.mCountDownTask = countDownTask;
            notifyDataSetChanged();
        }
    }

    @SuppressLint("StringFormatMatches")
    @Override
    protected void convert(ToDayOrderWorkAdapter.ViewHolder viewHolder, final OrderListBean.ListBean listBean) {
        // Rows are recycled, so both views are reset here and set again later according to status.
        viewHolder.Vline.setVisibility(View.GONE);
        viewHolder.llProBar.setVisibility(View.GONE);

        viewHolder.tvOrderType.setText(Tool.setOrderTypeStr(listBean.getType()));
        viewHolder.tvSuoName.setText(listBean.getProductNameStr());
        // The bean supplies the drawable resource id for its lock type.
        viewHolder.ivIcon.setBackground(context.getResources().getDrawable(listBean.getDrawableRes()));//锁的类型Icon
        if (listBean.getQuotaBean() != null) {
            // Each quota code goes through setBg, where "0" and "1" get their own drawables and
            // anything else, empty or null, gets the waiting drawable. Without a quota bean, all
            // three circles show waiting.
            setBg(StringUtil.isEmpty(listBean.getQuotaBean().getPlan()) ? "" : listBean.getQuotaBean().getPlan(), viewHolder.tvPlanDateCircle);
            setBg(StringUtil.isEmpty(listBean.getQuotaBean().getIdentify()) ? "" : listBean.getQuotaBean().getIdentify(), viewHolder.tvHeXiaoCircle);
            setBg(StringUtil.isEmpty(listBean.getQuotaBean().getVisit()) ? "" : listBean.getQuotaBean().getVisit(), viewHolder.tvSginInCircle);
        } else {
            setBg("", viewHolder.tvPlanDateCircle);
            setBg("", viewHolder.tvHeXiaoCircle);
            setBg("", viewHolder.tvSginInCircle);
        }
        viewHolder.tvWorkOrderId.setText(listBean.getId());
        // getPaymentMoney() must parse as a double, for example "120.5", before rmb_X formats it.
        viewHolder.tvMoney.setText(mContext.getString(R.string.rmb_X, Double.parseDouble(listBean.getPaymentMoney())));//工单总计
        viewHolder.tvCntLock.setText("x" + listBean.getNum());
        viewHolder.tvAddress.setText(listBean.getAddress());

        // The "next appointment" label is used when the flow status is NEXT or the status is "4";
        // every other case gets the plain appointment label. A null status is treated as empty,
        // but the flow status must not be null.
        if (!listBean.getFlowStatus().equals("NEXT")&&!(StringUtil.isEmpty(listBean.getStatus())?"":listBean.getStatus()).equals("4"))
            viewHolder.tvPlanDateStr.setText("预约日期：");
        else
            viewHolder.tvPlanDateStr.setText("下次预约日期：");
        // Branch order matters here. SHARED shows the new-order message and blanks the label, and
        // status "4" shows the planned date even if the flow status is RECEIVED. RECEIVED alone
        // shows the pending text, and everything else shows the planned date followed by the time
        // slot.
        if ("SHARED".equals(listBean.getFlowStatus())) {
            viewHolder.tvPlanDate.setText("新工单来啦！");
            viewHolder.tvPlanDateStr.setText("");
        } else if ((StringUtil.isEmpty(listBean.getStatus())?"":listBean.getStatus()).equals("4")) {
            viewHolder.tvPlanDate.setText(DateUtil.getFormatDateStr(listBean.getPlanDate(), 435) + " " + listBean.getTimeSlotVal());
        } else if (listBean.getFlowStatus().equals("RECEIVED")) {
            viewHolder.tvPlanDate.setText("待预约");
        } else {
            viewHolder.tvPlanDate.setText(DateUtil.getFormatDateStr(listBean.getPlanDate(), 435) + " " + listBean.getTimeSlotVal());
        }


        String serviceType;
        // An empty service type counts as "1". For values other than "1" and "2", none of the
        // three views is touched, so a recycled row keeps what it showed for its previous order.
        if (StringUtil.isEmpty(listBean.getServiceType())) {
            serviceType = "1";
        } else {
            serviceType = listBean.getServiceType();
        }
        if (serviceType.equals("1")) {
            viewHolder.tvTeamType.setVisibility(View.GONE);
            viewHolder.llMoney.setVisibility(View.VISIBLE);
            viewHolder.llTeam.setVisibility(View.GONE);
        } else if (serviceType.equals("2")) {
            // Both checks call Tool.getServiceType with the same leader and technician ids. A
            // result of 0 shows the money row with the leader badge, 1 swaps it for the team row
            // with the team badge, and any other result shows the money row with the member badge.
            if (Tool.getServiceType(listBean.getLeaderId(), listBean.getTechnicianId()) == 0) {//为团长
                viewHolder.llMoney.setVisibility(View.VISIBLE);
                viewHolder.llTeam.setVisibility(View.GONE);
                viewHolder.tvTeamType.setText("团长");
                viewHolder.tvTeamType.setVisibility(View.VISIBLE);
            } else if (Tool.getServiceType(listBean.getLeaderId(), listBean.getTechnicianId()) == 1) {//为团队
                viewHolder.llMoney.setVisibility(View.GONE);
                viewHolder.llTeam.setVisibility(View.VISIBLE);
                viewHolder.tvTeamType.setText("团队");
                viewHolder.tvTeamType.setVisibility(View.VISIBLE);
            } else {//为团员
                viewHolder.llMoney.setVisibility(View.VISIBLE);
                viewHolder.llTeam.setVisibility(View.GONE);
                viewHolder.tvTeamType.setText("团员");
                viewHolder.tvTeamType.setVisibility(View.VISIBLE);
            }
        }

        // status starts as the flow status. For status "4" outside IDENTIFY/END it becomes "4",
        // which isStatus accepts, so reworked orders still get a countdown. A null getStatus() is
        // treated as not "4".
        String status = listBean.getFlowStatus();
        if ("4".equals(listBean.getStatus())) {
            // This is a substring test on the literal "IDENTIFY,END", so flow status IDENTIFY or
            // END keeps the flow-status label even for status "4".
            if ("IDENTIFY,END".contains(listBean.getFlowStatus())) {
                Tool.workorderstatus1(viewHolder.tvWorkStatus, status);
            } else {
                status = listBean.getStatus();
                viewHolder.tvWorkStatus.setText("已返工");
            }
        } else {
            Tool.workorderstatus1(viewHolder.tvWorkStatus, status);
        }

        // status comes from getFlowStatus() or is "4", and it must not be null here.
        if (status.equals("IDENTIFY") || status.equals("END")) {
            viewHolder.ivZbq.setVisibility(View.VISIBLE);
            // If either the IDENTIFY or the END timestamp is missing, the in-warranty drawable is
            // shown without any date check.
            if (StringUtil.isEmpty(listBean.getFlowRecordingsMap().get("IDENTIFY")) || StringUtil.isEmpty(listBean.getFlowRecordingsMap().get("END"))) {
                viewHolder.ivZbq.setBackground(context.getResources().getDrawable(R.drawable.zbz));
            } else {
                Calendar ca = Calendar.getInstance();
                // The IDENTIFY time is parsed as "yyyy-MM-dd HH:mm:ss" and 365 days are added. An
                // order identified 200 days ago has 165 days left and shows zbz, while one
                // identified 400 days ago shows zbgq.
                ca.setTimeInMillis(DateUtil.dateToStamp(listBean.getFlowRecordingsMap().get("IDENTIFY"), "yyyy-MM-dd HH:mm:ss"));
                ca.add(Calendar.DAY_OF_MONTH, 365);//日期加365天

                if (ca.getTimeInMillis() - System.currentTimeMillis() > 0) {
                    viewHolder.ivZbq.setBackground(context.getResources().getDrawable(R.drawable.zbz));
                } else {
                    viewHolder.ivZbq.setBackground(context.getResources().getDrawable(R.drawable.zbgq));
                }
            }
        } else {
            viewHolder.ivZbq.setVisibility(View.GONE);
            // llPj is hidden only on this path. On the IDENTIFY/END path it keeps whatever
            // visibility the recycled row had.
            viewHolder.llPj.setVisibility(View.GONE);
        }

        // countdown runs first because it sets the flag that the next check reads. When the
        // deadline is ahead the row starts ticking; otherwise any timer bound to this recycled
        // view is cancelled.
        if (isStatus(status)) {
            viewHolder.Vline.setVisibility(View.GONE);
            viewHolder.llProBar.setVisibility(View.VISIBLE);

            //显示倒计时 获取当前时间  和倒计时时间比较设置显示剩余计时
            countdown(listBean, viewHolder, listBean.getCountDownInfo());
            if (listBean.getCountDownInfo().isCountDownFlag()) {
                startCountDown(listBean, listBean.getCountDownInfo(), viewHolder.getConvertView(), viewHolder);
            } else {
                cancelCountDown(listBean, listBean.getCountDownInfo(), viewHolder.getConvertView(), viewHolder);
            }

        } else {
            viewHolder.Vline.setVisibility(View.VISIBLE);
            viewHolder.llProBar.setVisibility(View.GONE);
        }

    }


    /**
     * Returns true only for SHARED, RECEIVED, LEAVE, REACHED, NEXT, ASSIGNED and "4", which are
     * the statuses that show the countdown section. status must not be null.
     */
    private boolean isStatus(String status) {
        boolean flag = false;
        if (status.equals("SHARED") || status.equals("RECEIVED") || status.equals("LEAVE") || status.equals("REACHED") || status.equals("NEXT") || status.equals("4") || status.equals("ASSIGNED")) {
            flag = true;
        }
        return flag;
    }

    /**
     * Maps a quota code to a circle background: "0" gives detail_bn_in_time, "1" gives
     * detail_in_time, and empty or any other code gives detail_waiting_time.
     */
    private void setBg(String s, TextView tv) {
        int Bg;
        if (TextUtils.isEmpty(s)) {
            Bg = R.drawable.detail_waiting_time;
        } else {
            if (s.equals("0")) {
                Bg = R.drawable.detail_bn_in_time;
            } else if (s.equals("1")) {
                Bg = R.drawable.detail_in_time;
            } else {//其他情况暂时用待完成
                Bg = R.drawable.detail_waiting_time;
            }
        }
        tv.setBackground(context.getResources().getDrawable(Bg));
    }


    /**
     * Looks up every view of the row once, when the row is inflated. convert and the countdown
     * helpers read these package-private fields directly.
     */
    public static class ViewHolder extends BaseViewHolder {
        TextView tvOrderType, tvPlanDateStr, tvWorkStatus, tvAddress, tvSuoName, tvPlanDate, tvTeamType, tvMoney, tvCntLock, tvWorkOrderId, tvPlanDateCircle, tvSginInCircle, tvHeXiaoCircle, tvPj, tvCountDownStr,
                tvDay, tvHour, tvMinutes, tvSec, tvTimeOutStr;
        LinearLayout llOne, llMoney, llTeam, llPj, llProBar, llCountDown;
        ImageView ivIcon, ivPj, ivZbq;
        ProgressBar probar;
        View Vline;

        public ViewHolder(View view) {
            super(view);
            tvOrderType = (TextView) view.findViewById(R.id.todayorderwork_tv_ordertype);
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

    /*------------------以下为倒计时方法------------------------------------*/
    private void countdown(OrderListBean.ListBean data, ViewHolder holder, CountDownInfo mCountDownInfo) {
        // Sets the labels, then formats the deadline and the current time to whole seconds and
        // passes both to DateUtil.getDistanceTimes, which returns days, hours, minutes and
        // seconds. If any of the four is positive, for example {1, 2, 0, 0} for a deadline 26
        // hours ahead, the flag is set and the countdown shows. Otherwise the timeout text shows.
        String countdownstr = "";
        String timeoutStr = "";
        // Java passes the two strings by value, so they stay empty here; initstatusStr sets both
        // text views itself.
        initstatusStr(data, holder, countdownstr, timeoutStr);

        Date nowdate = new Date(System.currentTimeMillis());
        Date formatTaskTime = new Date(mCountDownInfo.getMillis());
        //比较时间大小
        //用来全部接收返回的时间戳
        long[] formatTaskLongArr = DateUtil.getDistanceTimes(DateUtil.getFormatDate(formatTaskTime, "yyyy-MM-dd HH:mm:ss"), DateUtil.getFormatDate(nowdate, "yyyy-MM-dd HH:mm:ss"));

        if (formatTaskLongArr[0] > 0 || formatTaskLongArr[1] > 0 || formatTaskLongArr[2] > 0 || formatTaskLongArr[3] > 0) {
            //如果任务时间大于当前时间显示倒计时，否则显示超时未任务
            mCountDownInfo.setCountDownFlag(true);
            holder.llCountDown.setVisibility(View.VISIBLE);
            holder.tvTimeOutStr.setVisibility(View.GONE);
        } else {
            holder.tvTimeOutStr.setVisibility(View.VISIBLE);
            holder.llCountDown.setVisibility(View.GONE);
            mCountDownInfo.setCountDownFlag(false);
        }

        // The four numbers are written even when the timeout text is the one showing.
        holder.tvDay.setText(formatTaskLongArr[0] + "");
        holder.tvHour.setText(formatTaskLongArr[1] + "");
        holder.tvMinutes.setText(formatTaskLongArr[2] + "");
        holder.tvSec.setText(formatTaskLongArr[3] + "");

    }

    private void initstatusStr(OrderListBean.ListBean data, ViewHolder holder, String countdownstr, String timeoutStr) {
        // Chooses the countdown prefix and timeout message from the flow status, which is checked
        // before status "4". A reworked order whose flow status is RECEIVED therefore gets the
        // RECEIVED texts. When nothing matches, both views are set to empty text.
        if (data.getFlowStatus().equals("SHARED")) {
            countdownstr = "接单倒计时：";
            timeoutStr = "超时未接单";
        } else if (data.getFlowStatus().equals("RECEIVED")) {
            countdownstr = "预约倒计时：";
            timeoutStr = "超时未预约";
        } else if (data.getFlowStatus().equals("REACHED")) {
            countdownstr = "核销倒计时：";
            timeoutStr = "超时未核销";
        } else if (data.getFlowStatus().equals("NEXT")) {
            countdownstr = "下次预约倒计时：";
            timeoutStr = "请尽快与客户再次预约";
        } else if (data.getFlowStatus().equals("LEAVE") || data.getFlowStatus().equals("ASSIGNED") || "4".equals(StringUtil.isEmpty(data.getStatus())?"":data.getStatus())) {
            countdownstr = "入户倒计时：";
            timeoutStr = "超时未入户";
        }
        holder.tvTimeOutStr.setText(timeoutStr);
        holder.tvCountDownStr.setText(countdownstr);
    }


    private void startCountDown(final OrderListBean.ListBean data, final CountDownInfo mCountDownInfo, View convertView, final ViewHolder holder) {
        //设置倒计时
        if (mCountDownTask != null) {
            // The task runs until the deadline in CountDownInfo at its interval. Each tick goes to
            // doOnTick and the end goes to doOnFinish, and both receive this row's holder and
            // bean.
            mCountDownTask.until(convertView, mCountDownInfo.getMillis(), mCountDownInfo.getCountDownInterval(), new CountDownTimers.OnCountDownListener() {
                @Override
                public void onTick(View view, long countDownInterval) {
                    doOnTick(data, view, countDownInterval, mCountDownInfo, holder);
                }

                @Override
                public void onFinish(View view) {
                    doOnFinish(data, view, holder, mCountDownInfo);
                }
            });
        }
    }

    private void doOnTick(OrderListBean.ListBean data, View view, long countDownInterval, CountDownInfo mCountDownInfo, ViewHolder holder) {
        // Each tick recomputes the remaining time from the clock and the deadline instead of
        // counting down a stored value.
        countdown(data, holder, mCountDownInfo);
        data.getCountDownInfo().setCountDownFlag(true);
    }

    private void doOnFinish(OrderListBean.ListBean data, View view, ViewHolder holder, CountDownInfo mCountDownInfo) {
        // When the task ends, the row switches to the timeout message and the order's flag is
        // cleared.
        String countdownstr = "";
        String timeoutStr = "";
        initstatusStr(data, holder, countdownstr, timeoutStr);
        holder.tvTimeOutStr.setVisibility(View.VISIBLE);
        holder.llCountDown.setVisibility(View.GONE);
        data.getCountDownInfo().setCountDownFlag(false);
    }

    private void cancelCountDown(final OrderListBean.ListBean data, final CountDownInfo mCountDownInfo, View convertView, final ViewHolder holder) {
        // A recycled view may still be registered for an earlier order, so cancelling it here
        // stops an older timer from writing into this row. The row then shows the timeout text and
        // its progress value is reset to 0.
        if (mCountDownTask != null) {
            mCountDownTask.cancel(convertView);
        }
        String countdownstr = "";
        String timeoutStr = "";
        initstatusStr(data, holder, countdownstr, timeoutStr);
        holder.tvTimeOutStr.setVisibility(View.VISIBLE);
        holder.llCountDown.setVisibility(View.GONE);
        mCountDownInfo.setProbarCurrent(0);
    }

    /**
     * 列表项动画延迟
     */
    @Override
    protected void startAnim(Animator anim, int index) {
        // Rows start 40 ms apart, so index 3 waits 120 ms.
        if (index > 0)
            anim.setStartDelay(index * 40);
        super.startAnim(anim, index);
    }

}
