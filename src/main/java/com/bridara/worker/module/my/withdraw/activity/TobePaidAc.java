/*
 * Shows a pending recharge order with a countdown. When the countdown ends the order is closed
 * automatically; the user can also cancel it or continue paying. The order
 * (DepositFlowRecordBean.ListBean) and the deposit group (DepositListBean) arrive as intent
 * extras. Both actions go out as HTTP requests whose results return as HttpEvents on EventBus. A
 * successful close opens TopUpAc with the amount still missing from the deposit limit. A
 * successful non-ALIPAY recharge posts WithDrawEvent and UpdateDepositEvent. The Handler-driven
 * countdown must be removed in onDestroy.
 */
package com.bridara.worker.module.my.withdraw.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.DepositFlowRecordBean;
import com.bridara.worker.bean.DepositListBean;
import com.bridara.worker.bean.TopUpBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.UpdateDepositEvent;
import com.bridara.worker.http.event.WithDrawEvent;
import com.bridara.worker.util.ClickUtils;
import com.bridara.worker.util.DateUtil;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.PayUtils;
import com.bridara.worker.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TobePaidAc extends BaseActivity {

    @BindView(R.id.tobepaid_tv_money)
    TextView tvMoney;
    /**
     * Seconds left before automatic cancellation, decremented once per Runnable tick.
     */
    private long time;
    DepositFlowRecordBean.ListBean paidBean;

    @Override
    protected void initTitle() {
        setTitleDefault("等待支付");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tobepaid;
    }

    TextView tvtime2;
    TextView tvtime3;
    DepositListBean relaDepositGroupBean = null;

    @Override
    protected void initView() {
        LasDApplication.mApp.AddActivity(this);
        EventBus.getDefault().register(this);
        tvtime2 = (TextView) this.findViewById(R.id.tobepaid_tv_countdown_m);
        tvtime3 = (TextView) this.findViewById(R.id.tobepaid_tv_countdown_s);
        paidBean = getIntent().getParcelableExtra("TOBEPAIDBEAN");
        relaDepositGroupBean = (DepositListBean) getIntent().getSerializableExtra("RELADEPOSIT");
    }

    @Override
    protected void setData() {
        initdata();
    }

    private void initdata() {
        if (paidBean != null) {
            tvMoney.setText("￥" + paidBean.getApplyMoney() + "元");
            // The creation time is parsed as "yyyy-MM-dd HH:mm:ss" to epoch milliseconds, so the
            // elapsed seconds are (now - created) / 1000.
            long l = DateUtil.dateToStamp(paidBean.getCrtTime(), "yyyy-MM-dd HH:mm:ss");
            long currentNowtime = System.currentTimeMillis();
            long subtractime = currentNowtime - l;
            time = subtractime / 1000;

            // The window is 15 minutes plus 15 extra seconds. For an order created 300 seconds
            // ago: 900 - 300 + 15 = 615 seconds remain.
            time = 15 * 60 - time + 15;
            // The first tick runs one second later; each tick reschedules itself while time stays
            // positive.
            handler.postDelayed(runnable, 1000);
        }
    }

    private boolean isAutoCancel;

    @Override
    @OnClick({R.id.tobepaid_tv_cancel, R.id.tobepaid_tv_continue})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tobepaid_tv_cancel:    //取消充值
                // Both buttons act only when paidBean exists and ClickUtils.isFastClick() returns
                // true.
                if (paidBean != null && ClickUtils.isFastClick()) {
                    closeRecharge(paidBean.getRecordNo());
                }
                break;
            case R.id.tobepaid_tv_continue: //继续支付
                if (paidBean != null && ClickUtils.isFastClick()) {
                    // Resends the same account, payment type and amount; the result arrives as a
                    // newRecharge1 event.
                    recharge(paidBean.getAcId(), paidBean.getPayAccountType(), paidBean.getApplyMoney() + "");
                }
                break;
        }
    }

    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time--;
            String strt = formatLongToTimeStr(time);
            // Splits on the full-width colon that formatLongToTimeStr joins with, so the two must
            // match. Part 0 (hours) is never shown, only minutes and seconds.
            String[] s = strt.split("：");
            for (int i = 0; i < s.length; i++) {
                if (i == 1) {
                    tvtime2.setText(s[1]);
                }
                if (i == 2) {
                    tvtime3.setText(s[2]);
                }

            }

            // When time reaches zero or below, the views are set to 00 and the order is closed
            // instead of rescheduled. An order already past its window is therefore closed on the
            // first tick.
            if (time > 0) {
                handler.postDelayed(this, 1000);
            } else {
                tvtime2.setText("00");
                tvtime3.setText("00");
                // 充值自动取消
                closeRecharge(paidBean.getRecordNo());
                isAutoCancel = true;
            }
        }
    };

    //时间转换
    public String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        int second = l.intValue();
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        String strtime;
        // A single-digit value gets a leading zero so the minute and second views always show two
        // digits.
        if ((minute + "").length() == 1) {
            strtime = hour + "：" + "0" + minute + "：";
        } else {
            strtime = hour + "：" + minute + "：";
        }
        if ((second + "").length() == 1) {
            strtime = strtime + "0" + second + "";
        } else {
            strtime = strtime + second + "";
        }
        return strtime;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventThread(HttpEvent event) {
        switch (event.getAction()) {
            // The close result comes from either the cancel button or the timeout; success opens
            // the recharge screen, and failure shows the server message.
            case newCloseRecharge1:
                if (200 == event.getCode()) {
                    startTopUpAc();
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newRecharge1:
                if (event.getCode() == 200) {
                    // ALIPAY responses carry a sign that PayUtils uses to start the payment, with
                    // request code 901. Other account types are treated as already paid from the
                    // balance.
                    if (paidBean.getPayAccountType().equals("ALIPAY")) {  // 阿里充值
                        TopUpBean topUpBean = GsonUtils.getInstance().fromJson(event.getData(), TopUpBean.class);
                        PayUtils payUtils = new PayUtils(this, 901);
                        payUtils.Pay(topUpBean.getSign(), "");
                    } else {
                        ToastUtil.showShort("余额充值成功");
                        EventBus.getDefault().post(new WithDrawEvent());
                        EventBus.getDefault().post(new UpdateDepositEvent());
                        LasDApplication.mApp.RemoveActivity();
                    }
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
        }
    }

    /**
     * 启动充值界面
     */
    private void startTopUpAc() {
        // If the deposit group or its inner group is missing, nothing opens and this screen stays.
        if (relaDepositGroupBean.getRelaDepositGroup() == null || relaDepositGroupBean.getRelaDepositGroup().getDepositGroup() == null)
            return;
        Intent intent = new Intent(this, TopUpAc.class);
        // The amount still needed is the limit minus the current balance; for example, a limit of
        // 500 and a balance of 200 give 300. The same value is sent as both LIMITMONEY and
        // applymoney.
        intent.putExtra("LIMITMONEY", relaDepositGroupBean.getRelaDepositGroup().getDepositGroup().getLimitMoney() - relaDepositGroupBean.getBalanceMoney());

        intent.putExtra("ac_id", relaDepositGroupBean.getAcId());
        intent.putExtra("applymoney", relaDepositGroupBean.getRelaDepositGroup().getDepositGroup().getLimitMoney() - relaDepositGroupBean.getBalanceMoney());

        startActivity(intent);
        // This screen finishes so that going back from TopUpAc does not return to a closed order.
        finish();
        LasDApplication.mApp.RemoveActivity();
    }

    /**
     * 取消充值
     *
     * @param recordNo 充值单号
     */
    private void closeRecharge(String recordNo) {
        // The record number is appended to the URL path, and the result comes back as a
        // newCloseRecharge1 event.
        OKHttpUtils.getInstance().getRequestNew(this, "/api/tech/app/deposit/closeRecharge/" + recordNo, Action.newCloseRecharge1);
    }

    /**
     * 充值接口
     *
     * @param acId         技师资金账户编号
     * @param tAccountType 第三方账户类型
     * @param applyMoney   充值金额
     */
    private void recharge(String acId, String tAccountType, String applyMoney) {
        // Passes an empty string as the fifth argument; the result arrives as a newRecharge1
        // event.
        HttpRequestUtils.getInstance().recharge(this, acId, tAccountType, "" + applyMoney, "", Action.newRecharge1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending Runnable stops a late tick from calling closeRecharge after the
        // screen is gone.
        handler.removeCallbacks(runnable);
        EventBus.getDefault().unregister(this);
    }
}
