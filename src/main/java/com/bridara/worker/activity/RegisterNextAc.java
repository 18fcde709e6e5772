/*
 * Two-step phone login/registration screen. Step one (vYzm1) takes the phone number; step two
 * (vYzm2) takes the SMS code. Next requires the agreement toggle and allows one code request per
 * number every 60 seconds. It then switches panels and asks the server for a code. HttpEvent
 * results arrive on EventBus: a sent code starts a 60-second countdown driven by mHandler message
 * 1. A finished code entry stops the countdown and sends techRegister, whose success stores the
 * token, opens MainActivity and clears the activity stack. YzmFlag marks the code step as live so
 * onStop does not reset it.
 */
package com.bridara.worker.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BasePermissionsActivity;
import com.bridara.worker.broadcast.ReadSmsContent;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.listener.MyEditTextListener;
import com.bridara.worker.util.ClickUtils;
import com.bridara.worker.util.Session;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.widgets.InputCodeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterNextAc extends BasePermissionsActivity {


    @BindView(R.id.registernext_btn_next)
    TextView tvNext;
    @BindView(R.id.registernext_ll_yzm_one)
    View vYzm1;
    @BindView(R.id.registernext_ll_yzm_two)
    View vYzm2;
    @BindView(R.id.registernext_tv_yzmphone)
    TextView tvYzmPhone;
    @BindView(R.id.registernext_ed_yzmpho)
    EditText edYzmPho;
    @BindView(R.id.registernext_iv)
    ImageView ivAgreement;
    @BindView(R.id.registernext_tv_login)
    TextView tvLogin;
    @BindView(R.id.registernext_tv_version)
    TextView tvVersion;
    @BindView(R.id.registernext_tv_getyzm)
    TextView tvYzm;
    @BindView(R.id.inputCodeLayout)
    InputCodeLayout mInputCodeLayout;


    /**
     * False until the agreement row is tapped, so Next refuses to proceed by default.
     */
    private boolean agreementFlag;
    /**
     * Countdown seconds for the resend link. setSendCode resets it to 60.
     */
    private int curTime;
    /**
     * Holds the data of a successful SMS-send response.
     */
    private String phoneCode;
    ReadSmsContent readSmsContent;
    /**
     * Time of the last code request made through Next. It starts at 0, so the first request always
     * passes the 60-second check.
     */
    long currentSystemTime = 0L;
    private boolean YzmFlag = false;//判断是否从手机号页面进入的填写验证码页面


    @Override
    protected void initTitle() {
        setTitleDefaultBgAlpha("登录");
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        Tool.transparentStatusBar(this);
    }

    @Override
    protected void setData() {

        String strLogin = tvLogin.getText().toString().trim();//富文本设置
        // Only the last three characters of the login text become a link. For a 10-character text,
        // the span covers indices 7 to 10.
        setTRegisterClick(strLogin, strLogin.length() - 3, strLogin.length());
        readSmsContent = new ReadSmsContent(new Handler(), this, mInputCodeLayout, phoneCode);
        tvVersion.setText("V" + Tool.getAppVersionName(this));
//      短信验证码输入完成监听器
        mInputCodeLayout.setOnInputCompleteListener(new InputCodeLayout.OnInputCompleteCallback() {
            @Override
            public void onInputCompleteListener(String code) {
                String yzmPhoStr = edYzmPho.getText().toString().trim();//手机号码

                // A finished code stops the countdown and turns the resend link back on before
                // registering.
                if (mHandler != null) {
                    mHandler.removeMessages(1);
                    setSendCode(false);
                }
                // The register request, and the YzmFlag reset, happen only when
                // ClickUtils.isFastClick() returns true.
                if (ClickUtils.isFastClick()) {
                    HttpRequestUtils.getInstance().New_Register(RegisterNextAc.this, yzmPhoStr, code, Action.techRegister);
                    YzmFlag = false;
                }
            }
        });


        Session session = LasDApplication.mApp.getSession();
        // Prefills the phone field from the session and puts the cursor at its end.
        if (session != null && !TextUtils.isEmpty(session.get("phone"))) {
//            手机号码
            String s = session.get("phone").toString().equals("") ? "" : LasDApplication.mApp.getSession().get("phone").toString();
            edYzmPho.setText(s);
            edYzmPho.setSelection(s.length());
        }
        // Next starts enabled only when the prefilled number is non-empty. Later edits are passed
        // to MyEditTextListener together with the button.
        if (edYzmPho.getText().toString().trim().length() > 0) {
            tvNext.setEnabled(true);
            tvNext.setBackground(getResources().getDrawable(R.drawable.login_btn_soild_border));
        } else {
            tvNext.setEnabled(false);
            tvNext.setBackground(getResources().getDrawable(R.drawable.login_btn_next_gray_border));
        }
        edYzmPho.addTextChangedListener(new MyEditTextListener(this, edYzmPho, tvNext, null, null));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.registernext_btn_next, R.id.registernext_tv_getyzm,
            R.id.registernext_click_back,
            R.id.registernext_tv_agreement, R.id.registernext_ll_agreement})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.registernext_btn_next:

                if (!agreementFlag) {
                    ToastUtil.showShort(this, "请先同意注册协议");
                } else {
                    YzmFlag = false;
                    String yzmPhoStr = edYzmPho.getText().toString().trim();//手机号码

                    boolean flag = false;
                    // Throttle: the same number as the one last shown, asked again within 60
                    // seconds, is refused. For example, a request at t and another at t+30s with
                    // the same number give a toast, while a different number is allowed at once.
                    if (yzmPhoStr.equals(tvYzmPhone.getText().toString().trim())) {
                        if (System.currentTimeMillis() - currentSystemTime > 60 * 1000) {
                            flag = true;
                        }
                    } else {
                        flag = true;
                    }

                    if (flag) {
                        // The empty check runs only after the throttle passes, so an empty field
                        // inside the window gets the throttle toast.
                        if (TextUtils.isEmpty(yzmPhoStr)) {
                            ToastUtil.showShort(this, "手机号不能为空");
                        } else {
                            vYzm2.setVisibility(View.VISIBLE);
                            vYzm1.setVisibility(View.GONE);
                            YzmFlag = true;
                            tvYzmPhone.setText(yzmPhoStr);
                            getPhoneNumber();
                            // The timestamp is recorded only when a request is actually sent.
                            currentSystemTime = System.currentTimeMillis();
                        }
                    } else {
                        ToastUtil.showShort(this, "获取验证码频繁，请稍后再试");
                    }
                }

                break;
            case R.id.registernext_tv_getyzm:
                // The resend link has no throttle check of its own; setSendCode(true) disables it
                // while the countdown runs.
                getPhoneNumber();
                break;
            case R.id.registernext_click_back:
                // On the code panel, back returns to the phone panel instead of closing. It drops
                // pending countdown ticks and clears any typed digits.
                if (vYzm2.getVisibility() == View.VISIBLE) {
                    //重新输入验证码
                    if (mHandler != null) {
                        mHandler.removeMessages(1);//去掉倒计时
                    }
                    YzmFlag = false;
                    mInputCodeLayout.clear();
                    vYzm2.setVisibility(View.GONE);
                    vYzm1.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
                break;
            // Tapping the row flips agreementFlag and swaps the checkbox image to match.
            case R.id.registernext_ll_agreement://点击图片 协议
                if (agreementFlag) {
                    agreementFlag = false;
                    ivAgreement.setBackground(getResources().getDrawable(R.drawable.registeragreement_unselected));
                } else {
                    agreementFlag = true;
                    ivAgreement.setBackground(getResources().getDrawable(R.drawable.registeragreement_selected));
                }

                break;
            case R.id.registernext_tv_agreement://点击文字 协议
                Intent ii = new Intent(this, WebViewAc.class);
                ii.putExtra("title", "注册协议");
                ii.putExtra("url", "file:///android_asset/agreement.html");
                startActivity(ii);
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_register_next;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Pending ticks are removed and the handler is nulled, so the null checks elsewhere skip
        // it after destruction.
        if (mHandler != null) {
            mHandler.removeMessages(1);
            mHandler = null;
        }
        // Stops the SMS content observer held in readSmsContent.
        getContentResolver().unregisterContentObserver(readSmsContent);
    }

    /**
     * 联网获取验证码
     */
    private void getPhoneNumber() {
        // Sends the phone field's current trimmed text with the register SMS template key; the
        // reply comes back as newSendSmsVerificationCodeRegisterNext.
        HttpRequestUtils.getInstance().SendYzm(this, edYzmPho.getText().toString().trim(), "SMS_REGISTER_CODE",
                Action.newSendSmsVerificationCodeRegisterNext);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent msg) {
        switch (msg.getAction()) {
            case newRegisterNext:
                if (msg.getCode() == 200) {
                } else {
                    // A failure whose message contains that phrase sends the user to LoginTwoAc
                    // and clears the activity stack. The message is shown as a toast either way.
                    if (msg.getMsg().contains("直接登录")) {
                        startActivity(new Intent(this, LoginTwoAc.class));
                        AbActivityManager.getInstance().clearAllActivity();
                    }
                    ToastUtil.showShort(this, msg.getMsg());
                }
                break;
            case newSendSmsVerificationCodeRegisterNext:
                if (msg.getCode() == 200) {
                    // Only a successful send starts the countdown; a failure shows the server
                    // message, or the fallback text when it is null.
                    phoneCode = msg.getData();
                    setSendCode(true);
                } else {
                    ToastUtil.showShort(this, StringUtil.replaceNullToEmpty(msg.getMsg(), "发送验证码失败"));
                }
                break;
            case techRegister:
                if (msg.getCode() == 200) {
                    // The response data is stored as "newApiAuthorization" before MainActivity
                    // opens and the other activities are cleared.
                    LasDApplication.getApp().getSession().set("newApiAuthorization", msg.getData());
                    startActivity(new Intent(this, MainActivity.class));
                    AbActivityManager.getInstance().clearAllActivity();
                    finish();
                } else {
                    ToastUtil.showShort(msg.getMsg());
                }
                break;
            case newLoginR:
                if (msg.getCode() != 200) {
                    ToastUtil.showShort(msg.getMsg());
                }
                break;
            case newQueryleave:
                if (msg.getCode() == 200) {
                    // A response body of exactly "{}" sets "qjd" to false; any other body sets it
                    // to true.
                    if (msg.getData().equals("{}")) {
                        LasDApplication.mApp.getSession().putBoolean("qjd", false);
                    } else {
                        LasDApplication.mApp.getSession().putBoolean("qjd", true);
                    }
                } else {
                    ToastUtil.showShort(this, msg.getMsg() + "");
                }
                break;
        }
    }


    /**
     * Both branches reset curTime to 60. true posts the first tick at once and greys out and
     * disables the link; false restores its colour, sets its text and enables it.
     */
    private void setSendCode(boolean flag) {//是否发送验证码
        curTime = 60;
        if (flag) { // 开始计时
            mHandler.sendEmptyMessage(1);
            tvYzm.setTextColor(getResources().getColor(R.color.gray_ab));
            tvYzm.setClickable(false);
            tvYzm.setEnabled(false);
        } else { // 停止计时
            tvYzm.setTextColor(getResources().getColor(R.color.blue_539ef5));
            tvYzm.setText("重新获取验证码");
            tvYzm.setClickable(true);
            tvYzm.setEnabled(true);
        }
    }

    /**
     * Each tick shows curTime, schedules the next tick one second later, then decrements. The
     * display runs 60 down to 0 over about 60 seconds, and the tick that finds -1 calls
     * setSendCode(false) instead of rescheduling.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 当curTime<0时停止计时
                    if (curTime >= 0) {
                        tvYzm.setText(curTime + "s后重新发送");
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                        curTime--;
                    } else {// 倒计时结束
                        setSendCode(false);
                    }
                    break;
            }
        }
    };

    /**
     * Makes characters start to stop of str a clickable span, coloured yellow without underline.
     * The click opens LoginTwoAc only when ClickUtils.isFastClick() returns true, but the screen
     * finishes in both cases.
     */
    private void setTRegisterClick(String str, int start, int stop) {
        SpannableString sp = new SpannableString(str);
        sp.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.yellow));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.registernext_tv_login:
                        if (ClickUtils.isFastClick()) {
                            startActivity(new Intent(RegisterNextAc.this, LoginTwoAc.class));
                        }
                        finish();
                        break;
                }
            }
        }, start, stop, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what passes taps to the span. The transparent highlight hides the
        // tap background.
        tvLogin.setHighlightColor(Color.TRANSPARENT);
        tvLogin.setText(sp);
        tvLogin.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen clears the code and shows the phone step again, unless a code is
        // still awaited.
        if (!YzmFlag) {
            mInputCodeLayout.clear();
            vYzm2.setVisibility(View.GONE);
            vYzm1.setVisibility(View.VISIBLE);
        }
        //重新输入验证码
    }
}
