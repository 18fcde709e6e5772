/*
 * Shows the worker's account figures from an AccountBean passed in the launching intent, and turns
 * taps into navigation: close, the withdrawal rules page, the amount input screen, or the
 * withdrawal record list. initView reads the bean and registers with EventBus. setData then writes
 * the formatted amounts into the bound text views. onDestroy removes the EventBus registration.
 */
package com.bridara.worker.module.my.withdraw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.activity.WebViewAc;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.AccountBean;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.statusbar.Eyes;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawAc extends BaseActivity {
    @BindView(R.id.withdraw_tv_canwithdraw)
    TextView tvCanWithDraw;
    @BindView(R.id.withdraw_tv_totalIncome)
    TextView tvTotalIncome;
    @BindView(R.id.withdraw_tv_date)
    TextView tvDate;
    @BindView(R.id.withdraw_tv_coolingmoney)
    TextView tvCoolingMoney;
    @BindView(R.id.withdraw_tv_str)
    TextView tvWithDrawDescribeStr;
    /**
     * Starts false; the test button click sets it to true.
     */
    private boolean tixian = false;
    /**
     * Never null once initView has run, because a missing extra is replaced by an empty bean;
     * setData reads it and must run after initView.
     */
    AccountBean accountBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {

        // Needed for onEventMainThread to receive HttpEvent posts; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        LasDApplication.mApp.AddActivity(this);
        /*顶部状态栏*/
        Eyes.setStatusBarLightMode(this, Color.WHITE);
        Eyes.setStatusBarColor(this, getResources().getColor(R.color.status_bar_color));
        // The key "ACOOUNTBEAN" must match the sender's spelling exactly; the withdraw button
        // passes the bean on to InputMoneyAc under the same key.
        accountBean = getIntent().getParcelableExtra("ACOOUNTBEAN");
        if (accountBean == null) {
            accountBean = new AccountBean();
        }
    }

    @Override
    protected void setData() {
        // getString formats the amount into the R.string.rmb pattern, and the leading empty string
        // forces string concatenation.
        tvCanWithDraw.setText("" + getResources().getString(R.string.rmb, accountBean.getBalance()));
        tvTotalIncome.setText("历史总收入：" + getResources().getString(R.string.rmb, accountBean.getTotalIncome()));
        // The date is appended as returned, so a null date shows as the text "null" after the
        // label.
        tvDate.setText("下个入账日期：" + accountBean.getNextEntryDate());
        tvCoolingMoney.setText("待入账金额：" + getResources().getString(R.string.rmb, accountBean.getCoolingMoney()));
    }

    /**
     * Each of the five listed ids has a case below; the test button only sets a flag and opens
     * nothing.
     */
    @OnClick({R.id.withdraw_iv_back, R.id.withdraw_tv_guize, R.id.withdraw_btn, R.id.yi_withdraw_btn, R.id.withdraw_btn_test})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.withdraw_iv_back:
                finish();
                break;
            case R.id.withdraw_tv_guize:
                // WebViewAc receives a fixed title and a URL pointing to a page bundled in the
                // app's assets.
                Intent ia = new Intent(this, WebViewAc.class);
                ia.putExtra("title", "提现规则");
                ia.putExtra("url", "file:///android_asset/tixian.html");
                startActivity(ia);
                break;
            case R.id.withdraw_btn:

                Calendar calendar = Calendar.getInstance();
                calendar.get(Calendar.DATE);
                int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                if (("00000000000,").contains(LasDApplication.mApp.getSession().get("phone"))) {
                    // Either branch starts InputMoneyAc with the current bean under the key
                    // initView reads.
                    Intent imt1 = new Intent(this, InputMoneyAc.class);
                    imt1.putExtra("ACOOUNTBEAN", accountBean);
                    startActivity(imt1);
                } else {

                    Intent imt = new Intent(this, InputMoneyAc.class);
                    imt.putExtra("ACOOUNTBEAN", accountBean);
                    startActivity(imt);
                }

                break;
            case R.id.yi_withdraw_btn:
                // The record screen is opened without extras.
                startActivity(new Intent(this, WithDrawRecordAc.class));
                break;
            case R.id.withdraw_btn_test:

                tixian = true;
                break;
        }
    }

    /**
     * ThreadMode.MAIN delivers events on the UI thread, and only while this activity is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
