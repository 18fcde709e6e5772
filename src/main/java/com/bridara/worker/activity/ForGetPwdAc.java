/*
 * Runs the first half of a password reset: the user enters a phone number, gets an SMS code, and
 * enters it to obtain a reset token. Two panels share the screen, vYzm1 for the phone and vYzm2
 * for the code, and they are switched by the back and next clicks and by onStop. Requests go
 * through HttpRequestUtils, and their replies return as HttpEvents on the main thread. A sent code
 * starts a countdown from 60, driven by mHandler, that locks the resend text. A valid code stores
 * the token in the session as "PWD_TOKEN" and opens ForGetPwdOkAc with the phone number.
 */
package com.bridara.worker.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BasePermissionsActivity;
import com.bridara.worker.broadcast.ReadSmsContent;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.listener.MyEditTextListener;
import com.bridara.worker.util.Session;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.widgets.CircleImageView;
import com.bridara.worker.widgets.InputCodeLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 忘记密码 输入手机号 获取验证码
 */

public class ForGetPwdAc extends BasePermissionsActivity {

    @BindView(R.id.forgetpwd_tv_title)
    TextView tvTitle;

    @BindView(R.id.forgetpwd_btn_next)
    TextView tvNext;

    @BindView(R.id.forgetpwd_tv_getyzm)
    TextView tvYzm;

    @BindView(R.id.forgetpwd_tv_yzmphone)
    TextView tvYzmPhone;

    @BindView(R.id.forgetpwd_tv_version)
    TextView tvVersion;

    @BindView(R.id.forgetpwd_tv_tname)
    TextView tvNmae;

    @BindView(R.id.forgetpwd_iv_tphoto)
    CircleImageView circleImageView;

    @BindView(R.id.inputCodeLayout)
    InputCodeLayout mInputCodeLayout;
    @BindView(R.id.forgetpwd_ed_yzmpho)
    EditText edYzmPho;

    @BindView(R.id.forgetpwd_ll_yzm_one)
    View vYzm1;
    @BindView(R.id.forgetpwd_ll_yzm_two)
    View vYzm2;

    /**
     * Time of the last code request from the next button, used with tvYzmPhone to allow one
     * request per number per minute.
     */
    long currentSystemTime = 0;
    /**
     * True while the code panel waits for a code, so onStop keeps that panel shown; it is cleared
     * on back, at the start of each next tap and on a valid code.
     */
    private boolean YzmFlag = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_forgetpwd_next;
    }

    @Override
    protected void initTitle() {
        setTitleDefaultBgAlpha("登录");
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        Tool.transparentStatusBar(this);
    }

    ReadSmsContent readSmsContent;

    @Override
    protected void setData() {
        // onDestroy unregisters this reader as a content observer.
        readSmsContent = new ReadSmsContent(new Handler(), this, mInputCodeLayout, phoneCode);
        tvVersion.setText("V" + Tool.getAppVersionName(this));
        mInputCodeLayout.setOnInputCompleteListener(new InputCodeLayout.OnInputCompleteCallback() {
            @Override
            public void onInputCompleteListener(String inputCode) {
                Log.e(TAG, "验证码输入完成");
                String yzmPhoStr = edYzmPho.getText().toString().trim();
                if (mHandler != null) {  //清除倒计时消息
                    mHandler.removeMessages(1);
                }
                //校验验证码，获取重置密码的Token
                HttpRequestUtils.getInstance();
                // The phone number and the entered code are checked together; the reply returns as
                // resetPasswordToken.
                HttpRequestUtils.resetPasswordToken(ForGetPwdAc.this, yzmPhoStr, inputCode, Action.resetPasswordToken);
            }
        });
        Session session = LasDApplication.mApp.getSession();
        // Prefills a stored phone number and puts the cursor after it.
        if (session != null && !TextUtils.isEmpty(session.get("phone"))) {
            String s;
            if (session.get("phone").toString().equals("")) {
                s = "";
            } else {
                s = LasDApplication.mApp.getSession().get("phone").toString();
            }
            edYzmPho.setText(s);
            edYzmPho.setSelection(s.length());
        }

        String nameStr = session.get("username");
        if (TextUtils.isEmpty(nameStr)) {
            nameStr = "钉师傅 欢迎回来";
        } else {
            // Only the first character of the stored username is shown, e.g. a name starting with
            // X becomes "X师傅 欢迎回来".
            nameStr = nameStr.charAt(0) + "师傅 欢迎回来";
        }
        tvNmae.setText(nameStr);
        String headPicUrl = session.get("HeadPic");
        // With no stored head picture URL, the default photo is shown.
        if (StringUtil.isEmpty(headPicUrl)) {
            circleImageView.setImageResource(R.drawable.default_photo_man);
        } else {
            ImageLoader.getInstance().displayImage(headPicUrl, circleImageView);
        }

        //按钮
        if (edYzmPho.getText().toString().trim().length() > 0) {
            tvNext.setEnabled(true);
            tvNext.setBackground(getResources().getDrawable(R.drawable.login_btn_soild_border));
        } else {
            tvNext.setEnabled(false);
            tvNext.setBackground(getResources().getDrawable(R.drawable.login_btn_next_gray_border));
        }
        // The button state starts from the prefilled text; later edits go to MyEditTextListener,
        // which also receives tvNext.
        edYzmPho.addTextChangedListener(new MyEditTextListener(this, edYzmPho, tvNext, null, null));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    @OnClick(value = {R.id.forgetpwd_tv_getyzm, R.id.forgetpwd_btn_next, R.id.forgetpwd_click_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgetpwd_click_back:
                // Back from the code panel stops the countdown and returns to the phone panel;
                // from the phone panel it closes the screen.
                if (vYzm2.getVisibility() == View.VISIBLE) {
                    if (mHandler != null) {  //清除倒计时消息
                        mHandler.removeMessages(1);
                    }
                    YzmFlag = false;
                    tvTitle.setText("手机验证");
                    mInputCodeLayout.clear();
                    vYzm2.setVisibility(View.GONE);
                    vYzm1.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
                break;
            case R.id.forgetpwd_btn_next:
                YzmFlag = false;
                boolean temp = false;
                String yzmPhoStr = edYzmPho.getText().toString().trim();
                if (yzmPhoStr.equals(tvYzmPhone.getText().toString().trim())) {
                    // For the same number as last time, a request is allowed only after 60 000 ms,
                    // e.g. a second tap 30 s later is refused with a toast; a changed number is
                    // sent right away.
                    temp = System.currentTimeMillis() - currentSystemTime > 1000 * 60;
                } else {
                    temp = true;
                }
                if (temp) {

                    if (TextUtils.isEmpty(yzmPhoStr)) {
                        ToastUtil.showShort(this, "手机号不能为空");
                    } else {
                        // The panels switch and the number is recorded before the send, so
                        // tvYzmPhone holds the number this code was sent to.
                        vYzm2.setVisibility(View.VISIBLE);
                        vYzm1.setVisibility(View.GONE);
                        YzmFlag = true;
                        tvYzmPhone.setText(yzmPhoStr);
                        //在获取验证码处，立刻发送一个验证码
                        getPhoneNumber();
                        tvTitle.setText("请输入验证码");
                        currentSystemTime = System.currentTimeMillis();
                    }
                } else {
                    ToastUtil.showShort(this, "获取验证码频繁，请稍后再试");
                }

                break;
            case R.id.forgetpwd_tv_getyzm:
                // The resend button skips the per-minute check; setSendCode disables it while the
                // countdown runs.
                getPhoneNumber();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // EventBus is unregistered before mHandler is nulled, so no later send reply can reach
        // setSendCode without a handler.
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {  //清除倒计时消息
            mHandler.removeMessages(1);
            mHandler = null;
        }
        getContentResolver().unregisterContentObserver(readSmsContent);

    }

    private void getPhoneNumber() {
        HttpRequestUtils.getInstance();
        //获取修改密码验证码
        HttpRequestUtils.SendYzm(this, edYzmPho.getText().toString().trim(), "SMS_RESET_CODE", Action.newSendSmsVerificationCodeForgetPwd);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            //重置密码验证短信返回
            case resetPasswordToken:
                if (event.getCode() == 200) {
                    //更新修改密码的Token
                    LasDApplication.getApp().getSession().set("PWD_TOKEN", event.getData());
                    YzmFlag = false;
                    Intent intent = new Intent(this, ForGetPwdOkAc.class);
                    // Only the phone number is passed on; the token itself travels through the
                    // session.
                    intent.putExtra("phone", edYzmPho.getText().toString().trim());
                    startActivity(intent);
                } else {
                    ToastUtil.showShort(event.getMsg());
                    // The countdown was stopped when the code was entered, so restore resend.
                    setSendCode(false);
                }
                break;

            //获取修改密码验证码
            case newSendSmsVerificationCodeForgetPwd:
                if (event.getCode() == 200) {
                    phoneCode = event.getData();
                    Log.e("yyyyyyyyyyyy", "验证码已发送");
                    // The countdown starts only after the server confirms the send; a failed send
                    // leaves the resend text clickable.
                    setSendCode(true);
                } else {
                    ToastUtil.showShort(this, StringUtil.replaceNullToEmpty(event.getMsg(), "发送验证码失败"));
                }
                break;
        }

    }

    private String phoneCode;
    private void setSendCode(boolean flag) {
        // Both branches reset the counter to 60, so each start counts down from 60 and a stop
        // leaves it ready.
        curTime = 60;
        if (flag) {
            // The first tick is immediate; handleMessage then reschedules itself every second.
            mHandler.sendEmptyMessage(1);
            tvYzm.setTextColor(getResources().getColor(R.color.gray_ab));
            tvYzm.setClickable(false);
            tvYzm.setEnabled(false);
        } else {
            tvYzm.setTextColor(getResources().getColor(R.color.blue_539ef5));
            tvYzm.setText("重新获取验证码");
            tvYzm.setClickable(true);
            tvYzm.setEnabled(true);
        }
    }

    private int curTime;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Shows the current count and then decrements, so the text runs from 60s down
                    // to 0s over about 60 seconds, and the tick after 0 (curTime -1) restores the
                    // resend text.
                    if (curTime >= 0) {
                        tvYzm.setText(curTime + "s后重新发送");
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                        curTime--;
                    } else {
                        setSendCode(false);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // A code still awaited keeps the code step shown.
        if (!YzmFlag) {
            // Leaving with no pending code, e.g. after a valid code opened ForGetPwdOkAc, resets
            // to the phone panel so a return starts over.
            mInputCodeLayout.clear();
            vYzm2.setVisibility(View.GONE);
            vYzm1.setVisibility(View.VISIBLE);
        }
    }
}
