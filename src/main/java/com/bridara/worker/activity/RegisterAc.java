/*
 * Runs the phone-number registration screen: it requests an SMS code, validates the form and,
 * after a server-side pre-check, hands the phone and password to the next screen. Clicks arrive in
 * onClick, which sends HTTP requests through HttpRequestUtils. The replies come back as HttpEvent
 * posts to onEventMainThread, keyed by the Action passed with each request. The subscriber is
 * registered only between onResume and onPause, so replies that arrive while the screen is paused
 * are not received here. A successful code request stores the returned code in phoneCode and
 * starts a 60-second countdown on tvYzm, driven by mHandler.
 */
package com.bridara.worker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.request.bean.RegisterBean;
import com.bridara.worker.util.ClickUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterAc extends BaseActivity {

    @Bind(R.id.register_tv_yzm)
    TextView tvYzm;

    @Bind(R.id.register_ed_pho)
    EditText edPho;

    @Bind(R.id.register_ed_pwd)
    EditText edPwd;

    @Bind(R.id.register_ed_pwd1)
    EditText edPwd1;

    @Bind(R.id.register_ed_yzm)
    EditText edYzm;

    @Bind(R.id.register_cb)
    CheckBox cb;

    /**
     * Validated phone and password are kept from the submit click so that the technicianPrepare
     * reply, which arrives later, can put them into the RegisterBean.
     */
    private String pho,pwd;

    /**
     * 验证码
     */
    private String phoneCode;

    @Override
    protected void initTitle() {
        setTitleDefault("注册");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setData() {

    }

    @OnClick({R.id.register_tv_yzm, R.id.register_tvxieyi, R.id.register_btn_ok})
    @Override
    public void onClick(View v) {
        // These locals shadow the pho and pwd fields; only the submit branch copies them into the
        // fields, and only once every check has passed.
        String pho1, yzm, pwd, pwd1;
        switch (v.getId()) {
            case R.id.register_tv_yzm:
                pho1 = edPho.getText().toString().trim();

                if (TextUtils.isEmpty(pho1)) {
                    ToastUtil.showShort(this, "手机号不能为空");
                } else {
                    if (Tool.isMobileNO(pho1)) {
                        getPhoneNumber(pho1);
                    } else
                        ToastUtil.showShort(this, "请输入正确手机号");
                }
                break;
            case R.id.register_tvxieyi:
                Intent intent = new Intent(this, WebViewAc.class);
                intent.putExtra("title", "注册协议");
                intent.putExtra("url", "file:///android_asset/agreement.html");
                startActivity(intent);
                break;
            // Checks run in this order and stop at the first failure, showing one toast. The code
            // is compared with phoneCode from the last successful SMS reply, so submitting before
            // any code was received always fails the code check. Example: the password "abc"
            // passes the emptiness check but fails the 4-character minimum.
            case R.id.register_btn_ok:
                pho1 = edPho.getText().toString().trim();
                yzm = edYzm.getText().toString().trim();
                pwd = edPwd.getText().toString().trim();
                pwd1 = edPwd1.getText().toString().trim();

                if (TextUtils.isEmpty(pho1)) {
                    ToastUtil.showShort(this, "手机号不能为空");
                } else if (!Tool.isMobileNO(pho1)) {
                    ToastUtil.showShort(this, "请输入正确手机号");
                } else if (TextUtils.isEmpty(yzm)) {
                    ToastUtil.showShort(this, "验证码不能为空");
                } else if (!yzm.equals(phoneCode)) {
                    ToastUtil.showShort(this, "验证码不正确！");
                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showShort(this, "密码不能为空");
                } else if (pwd.length() < 4) {
                    ToastUtil.showShort(this, "密码最少4位");
                } else if (TextUtils.isEmpty(pwd1)) {
                    ToastUtil.showShort(this, "确认密码不能为空");
                } else if (!pwd1.equals(pwd)){
                    ToastUtil.showShort(this, "两次密码不一样");
                } else if (!cb.isChecked()) {
                    ToastUtil.showShort(this, "请同意注册协议");
                } else {

                    this.pho = pho1;
                    this.pwd = pwd;

                    // The prepare request is sent only when ClickUtils.isFastClick returns true;
                    // otherwise the click does nothing further.
                    if (ClickUtils.isFastClick()) {
                        HttpRequestUtils.getInstance().technicianPrepare(this, pho, Action.technicianPrepare);
                    }
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and ButterKnife binds the fields before super.onCreate, so the bound
        // fields already exist when the base class's onCreate runs.
        setContentView(R.layout.activity_register);
        AbActivityManager.getInstance().addActivity(this);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }


    /**
     * 获取手机验证码
     */
    private void getPhoneNumber(String pho) {
        HttpRequestUtils.getInstance().SendYzm(this, pho, "SMS_REGISTER_CODE", Action.sendSmsVerificationCodeRegister);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Pending countdown ticks are removed so that the handler does not update tvYzm after
        // unbind has cleared it.
        if (mHandler != null) {
            mHandler.removeMessages(1);
            mHandler = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final HttpEvent event) {
        switch (event.getAction()) {
            case sendSmsVerificationCodeRegister:
                // A code of 0 means success for both actions. Any other code shows the server
                // message instead; for the SMS request, that message is passed through
                // StringUtil.replaceNullToEmpty with a fallback text.
                if (event.getCode() == 0) {
                    this.phoneCode = event.getData();

                    //供测试期间使用
                    if (isDebug) {
                        edYzm.setText(phoneCode);
                        ToastUtil.showShort(this, phoneCode + "");
                    }

                    setSendCode(true);

                } else {
                    ToastUtil.showShort(this, StringUtil.replaceNullToEmpty(event.getMsg(), "发送验证码失败"));
                }
                break;
            case technicianPrepare:
                if (event.getCode() == 0) {

                    // Only a successful pre-check moves on; the phone and password come from the
                    // fields set by the submit branch.
                    Intent intent = new Intent(this, PerfectinformationOneAc.class);

                    RegisterBean bean = new RegisterBean();
                    bean.setPhone(pho);
                    bean.setPwd(pwd);

                    intent.putExtra("bean", bean);
                    startActivity(intent);
                } else {
                    ToastUtil.showShort(this, event.getMsg());
                }
                break;
        }
    }

    /**
     * Seconds left in the countdown; setSendCode resets this value to 60.
     */
    private int curTime;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Each tick shows curTime, schedules the next tick one second later and then
                    // decrements. Starting at 60, the button reads 60s down to 0s over 61 ticks.
                    // The tick that sees -1 calls setSendCode(false), which restores the button
                    // and resets curTime to 60.
                    if (curTime >= 0) {
                        tvYzm.setText(curTime + "s");
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                        curTime--;
                    } else {
                        setSendCode(false);
                    }
                    break;
            }
        }
    };

    /**
     * @param send 是否正在发送
     */
    private void setSendCode(boolean send) {
        // Passing true starts the countdown immediately and disables tvYzm, so no second code can
        // be requested while it runs; passing false re-enables the button with resend text.
        curTime = 60;
        if (send) {
            mHandler.sendEmptyMessage(1);
            tvYzm.setClickable(false);
            tvYzm.setBackgroundResource(R.drawable.bd_radius_lift_normal);
            tvYzm.setEnabled(false);
        } else {
            tvYzm.setText("重新发送");
            tvYzm.setClickable(true);
            tvYzm.setBackgroundResource(R.color.orange);
            tvYzm.setEnabled(true);
        }
    }

}
