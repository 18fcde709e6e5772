/*
 * Lets the user set a six-digit payment password that is confirmed by an SMS code. Tapping the
 * code button sends a request for the session's phone number. A 200 reply starts a countdown,
 * driven by mHandler, that keeps the button disabled. The submit button validates the inputs and
 * sends the password together with the typed code. Replies to both requests arrive as HttpEvent on
 * the main thread through EventBus, so the activity registers in initView and unregisters in
 * onDestroy, where it also stops the countdown and drops the handler.
 */
package com.bridara.worker.module.my.withdraw.pay.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.WithDrawEvent;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述:设置支付密码界面
 **/

public class SetPayPwdAc extends BaseActivity {
    @BindView(R.id.setpaypwd_ed_pwd1)
    EditText edPwd1;
    @BindView(R.id.setpaypwd_ed_pwd2)
    EditText edPwd2;
    @BindView(R.id.setpaypwd_tv_phone)
    TextView tvPhone;
    @BindView(R.id.setpaypwd_ed_yzm)
    EditText edYzm;
    @BindView(R.id.setpaypwd_tv_getyzm)
    TextView tvGetYzm;
    /**
     * Seconds left in the countdown; setSendCode resets it to 60 and each handler tick decrements
     * it.
     */
    private int curTime;

    private String phoneCode;//验证码

    /**
     * Message 1 is the countdown tick: while curTime is not negative it shows the value, queues
     * the next tick one second later and decrements, so a start at 60 shows 60s down to 0s over 61
     * ticks, and the tick that finds -1 restores the button.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (curTime >= 0) {
                        tvGetYzm.setText(curTime + "s");
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                        curTime--;
                    } else {
                        // Besides restoring the button, this resets curTime to 60 for the next
                        // round.
                        setSendCode(false);
                    }
                    break;
            }
        }
    };

    @Override
    protected void initTitle() {
        // The title comes from the launching intent's "title" extra.
        setTitleDefault(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initView() {
        LasDApplication.mApp.AddActivity(this);
        // Registration must come before any request is sent, so that the HttpEvent replies handled
        // below are delivered.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void setData() {
        // The phone number shown is the session's "phone" value; getPhoneNumber later reads it
        // back from this view.
        tvPhone.setText(LasDApplication.getApp().getSession().get("phone"));
    }

    @Override
    @OnClick({R.id.setpaypwd_tv_getyzm, R.id.setpaypwd_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setpaypwd_tv_getyzm:
                //获取验证码
                getPhoneNumber();
                break;
            case R.id.setpaypwd_btn:
                // Checks run in order and stop at the first failure: code present, password
                // present, exactly six characters after trimming ("12345" is rejected), both
                // entries equal. The second entry needs no emptiness check because it must equal
                // the first.
                String edPwdStr1 = edPwd1.getText().toString().trim();
                String edPwdStr2 = edPwd2.getText().toString().trim();
                String edYzmCode = edYzm.getText().toString().trim();
                if (TextUtils.isEmpty(edYzmCode)) {
                    ToastUtil.showShort(this, "验证码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(edPwdStr1)) {
                    ToastUtil.showShort(this, "交易密码不能为空");
                    return;
                } else if (edPwdStr1.length() != 6) {
                    ToastUtil.showShort(this, "交易密码为6位数");
                    return;
                } else if (!edPwdStr1.equals(edPwdStr2)) {
                    ToastUtil.showShort(this, "两次密码不一致");
                    return;
                }
                SetPayPwd(edPwdStr1, edYzmCode);
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setpaypwd;
    }

    private void SetPayPwd(String pwd1, String yzmCode) {
        // The server's answer comes back as an HttpEvent tagged Action.newSetPayPwd.
        HttpRequestUtils.getInstance().setPayPwd(this, yzmCode, pwd1, Action.newSetPayPwd);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {

            // A 200 reply stores the returned data in phoneCode and starts the countdown;
            // otherwise the server message is shown, or a default text when the message is null.
            case newSendSmsVerificationCodePayPwd:
                if (event.getCode() == 200) {
                    phoneCode = (String) event.getData();
                    setSendCode(true);
                } else {
                    ToastUtil.showShort(this, StringUtil.replaceNullToEmpty(event.getMsg(), "发送验证码失败"));
                }
                break;
            case newSetPayPwd:
                if (event.getCode() == 200) {
                    String data = (String) event.getData();

                    // Posts WithDrawEvent so other subscribers can react to the new password
                    // before this screen closes.
                    EventBus.getDefault().post(new WithDrawEvent());
                    String type = "";
                    // The "type" extra picks the exit: "forgetpaypwd" just closes the screen,
                    // while any other or missing value opens the success screen first.
                    if (TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
                        type = "";
                    } else {
                        type = getIntent().getStringExtra("type");
                    }
                    if (type.equals("forgetpaypwd")) {
                        finish();
                    } else {
                        startActivity(new Intent(this, SetPayPwdOkAc.class));

                        finish();
                    }
                } else if (event.getCode() == 500) {
                    ToastUtil.showShort(this, event.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops pending ticks and nulls mHandler after unregistering, so no tick runs on a
        // destroyed screen.
        cannelHxm(true);
    }

    /**
     * With true, the button is disabled and the first tick is sent at once; with false, it is
     * relabelled and re-enabled. Both paths reset curTime to 60, even when the views or handler
     * are gone.
     */
    private void setSendCode(boolean send) {
        curTime = 60;
        if (tvGetYzm == null || mHandler == null) {
            return;
        }
        if (send) {
            tvGetYzm.setBackgroundResource(R.color.bridara_btn_blue);
            tvGetYzm.setEnabled(false);
            mHandler.sendEmptyMessage(1);
        } else {
            tvGetYzm.setText("重发发送");
            tvGetYzm.setBackgroundResource(R.color.bridara_txt_orage);
            tvGetYzm.setEnabled(true);
        }
    }

    /**
     * 取消倒计时
     */
    private void cannelHxm(boolean flag) {
        // When flag is true the handler is also nulled; after that, setSendCode returns early and
        // no countdown can restart.
        if (mHandler != null) {
            mHandler.removeMessages(1);
            setSendCode(false);
            if (flag) {
                mHandler = null;
            }
        }

    }

    private void getPhoneNumber() {
        // Sends the displayed phone number with the "SMS_PAY_CODE" template; the reply is handled
        // under newSendSmsVerificationCodePayPwd.
        HttpRequestUtils.getInstance().SendYzm1(this,tvPhone.getText().toString().trim(),"SMS_PAY_CODE" ,Action.newSendSmsVerificationCodePayPwd);
    }

}
