/*
 * Provides a login screen with two modes, password and SMS code, switched by two tab texts that
 * toggle a password panel and two SMS panels (phone entry and code entry). Login, device check,
 * code sending and a version query all go through HttpRequestUtils, and their results return as
 * HttpEvent objects handled on the main thread. A successful login saves the phone, the login type
 * and the token in the session, then runs a device check. Only a 200 device check opens
 * MainActivity; a failed check clears the token. A Handler drives the resend countdown, and the
 * code layout submits automatically once the code is complete.
 */
package com.bridara.worker.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.bridara.worker.bean.VersionBean;
import com.bridara.worker.broadcast.ReadSmsContent;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.listener.MyEditTextListener;
import com.bridara.worker.util.ClickUtils;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.Session;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.util.UpdateVersionUtil;
import com.bridara.worker.widgets.CircleImageView;
import com.bridara.worker.widgets.InputCodeLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginTwoAc extends BasePermissionsActivity {

    @BindView(R.id.container)
    View vcontainer;
    @BindView(R.id.login_iv_tphoto)
    CircleImageView circleImageView;
    @BindView(R.id.login_tv_tname)
    TextView tvNmae;
    @BindView(R.id.login_ll_yzm_one)
    View vYzm1;
    @BindView(R.id.login_ll_yzm_two)
    View vYzm2;
    @BindView(R.id.login_ll_pwd)
    View vPwd;
    @BindView(R.id.login_click_tvpwd)
    TextView tvClickPwd;
    @BindView(R.id.login_click_tvyzm)
    TextView tvClickYzm;
    @BindView(R.id.login_btn_next)
    TextView tvNext;
    @BindView(R.id.login_tv_register)
    TextView tvRegister;

    @BindView(R.id.login1_ed_pwdpho)
    EditText edPwdPho;
    @BindView(R.id.login1_ed_pwdpwd)
    EditText edPwdPwd;
    @BindView(R.id.login1_ed_yzmpho)
    EditText edYzmPho;
    @BindView(R.id.inputCodeLayout)
    InputCodeLayout mInputCodeLayout;
    @BindView(R.id.login_tv_version)
    TextView tvVersion;

    @BindView(R.id.login_ivclear_pwd)
    ImageView ivClear;
    @BindView(R.id.login_ivlook_pwd)
    ImageView ivLook;
    @BindView(R.id.login_tv_getyzm)
    TextView tvYzm;
    @BindView(R.id.login_tv_yzmphone)
    TextView tvYzmPhone;


    private boolean lookPwdFlag;
    /**
     * Assigned just before each login call, so the newLoginR handler saves the type that was
     * actually used.
     */
    private String loginType = "PASS";//短信登录传入值为SMS，密码登录传入PASS,
    /**
     * The newLoginR and device-check steps read phone, so it must hold the submitted number before
     * login is called.
     */
    private String phone = "";
    private String pwd = "";
    private String marketPkg = "com.tencent.Android.qqdownloader";

    /**
     * Starts at 60 and is decremented after each display, so the button text runs from 60 down to
     * 0 before it resets.
     */
    private int curTime;//倒计时时间
    /**
     * True while the code-entry panel is the current SMS panel; switching back to the SMS tab uses
     * it to reopen that panel instead of the phone-entry panel.
     */
    private boolean YzmFlag = false;

    /**
     * Set from the data of a successful send-code response.
     */
    private String phoneCode;
    /**
     * Set to true right before CheckVersion and passed on to UpdateVersionUtil.checkVersion when
     * an update is found.
     */
    private boolean versionFlag;

    /**
     * This is the countdown loop: message 1 shows curTime, posts itself again after 1000 ms and
     * decrements. With curTime at 60 the screen shows 60, 59, … 0, and at -1 setSendCode(false)
     * re-enables the button, about 61 seconds after the first tick.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (curTime >= 0) {
                        tvYzm.setText(curTime + "s后重新发送");
                        mHandler.sendEmptyMessageDelayed(1, 1000L);
                        curTime--;
                    } else {
                        setSendCode(false);
                    }
                    break;
            }
        }
    };


    /**
     * 短信观察者 用于读取短信验证码
     */
    ReadSmsContent readSmsContent;

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        Tool.transparentStatusBar(this);
    }

    @Override
    protected void setData() {
        // The observer receives the code layout and the current phoneCode; onDestroy unregisters
        // it as a content observer.
        readSmsContent = new ReadSmsContent(new Handler(), this, mInputCodeLayout, phoneCode);
        tvVersion.setText("V" + Tool.getAppVersionName(this));
        mInputCodeLayout.setOnInputCompleteListener(new InputCodeLayout.OnInputCompleteCallback() {
            @Override
            public void onInputCompleteListener(String code) {
                String yzmPhoStr = edYzmPho.getText().toString().trim();
                phone = yzmPhoStr;
                pwd = code;

                loginType = "SMS";
                if (ClickUtils.isFastClick()) {
                    login(phone, pwd, loginType);
                }

            }
        });

        String strRegister = tvRegister.getText().toString().trim();
        // Only the last three characters become clickable; for text of length 10 the span covers
        // indexes 7 to 10.
        setTRegisterClick(strRegister, strRegister.length() - 3, strRegister.length());


        versionFlag = true;
        CheckVersion();

        Session session = LasDApplication.mApp.getSession();
        // Both phone fields are prefilled from the session's "phone" value, and the cursor is
        // placed at the end.
        if (session != null && !TextUtils.isEmpty(session.get("phone"))) {
            String phoneText = session.get("phone").toString().equals("") ? "" : LasDApplication.mApp.getSession().get("phone").toString();
            edPwdPho.setText(phoneText);
            edYzmPho.setText(phoneText);

            edPwdPho.setSelection(phoneText.length());
            edYzmPho.setSelection(phoneText.length());

        }
        String nameStr = session.get("lastName");
        // Only the first character of the stored last name is kept and followed by a fixed suffix;
        // a missing or empty name gets a fixed default greeting.
        nameStr = TextUtils.isEmpty(nameStr) ? "钉师傅 欢迎回来" : nameStr.charAt(0) + "师傅 欢迎回来";
        tvNmae.setText(nameStr);

        String headPicUrl = session.get("HeadPic");
        // Without a stored head-picture URL, the default drawable is shown instead of loading an
        // image.
        if (StringUtil.isEmpty(headPicUrl)) {
            circleImageView.setImageResource(R.drawable.default_photo_man);
        } else {
            ImageLoader.getInstance().displayImage(headPicUrl, circleImageView);

        }

        // The next button's initial state follows whether the SMS phone field starts with text;
        // after that, the listeners added below take over.
        if (edYzmPho.getText().toString().trim().length() > 0) {
            tvNext.setEnabled(true);
            tvNext.setBackground(getResources().getDrawable(R.drawable.login_btn_soild_border));
        } else {
            tvNext.setEnabled(false);
            tvNext.setBackground(getResources().getDrawable(R.drawable.login_btn_next_gray_border));
        }
        // Both listeners share the same next button, eye icon and clear icon.
        edPwdPwd.addTextChangedListener(new MyEditTextListener(this, edPwdPwd, tvNext, ivLook, ivClear));
        edYzmPho.addTextChangedListener(new MyEditTextListener(this, edYzmPho, tvNext, ivLook, ivClear));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.login_click_tvpwd, R.id.login_click_tvyzm, R.id.login_btn_ok, R.id.login_ivlook_pwd, R.id.login_ivclear_pwd,R.id.login_tv_forgetpwd,
            R.id.login_tv_getyzm, R.id.login_btn_next,R.id.login_click_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Selecting the password tab highlights it and disables it so it cannot be selected
            // again. It also copies the SMS phone number into the password phone field.
            case R.id.login_click_tvpwd:

                tvClickPwd.setTextColor(getResources().getColor(R.color.yellow));
                tvClickYzm.setTextColor(getResources().getColor(R.color.white));
                tvClickPwd.setEnabled(false);
                tvClickYzm.setEnabled(true);

                vPwd.setVisibility(View.VISIBLE);
                vYzm1.setVisibility(View.GONE);
                vYzm2.setVisibility(View.GONE);
                tvClickPwd.setTextSize(16f);
                tvClickYzm.setTextSize(15f);
                edPwdPho.setText(edYzmPho.getText().toString().trim());
                break;
            case R.id.login_click_tvyzm:

                // Switching the other way copies the number back, then reopens the code-entry
                // panel if a code was already requested.
                edYzmPho.setText(edPwdPho.getText().toString().trim());
                tvClickYzm.setTextColor(getResources().getColor(R.color.yellow));
                tvClickPwd.setTextColor(getResources().getColor(R.color.white));
                tvClickYzm.setEnabled(false);
                tvClickPwd.setEnabled(true);
                vPwd.setVisibility(View.GONE);
                if (YzmFlag) {
                    vYzm1.setVisibility(View.GONE);
                    vYzm2.setVisibility(View.VISIBLE);
                } else {
                    vYzm1.setVisibility(View.VISIBLE);
                    vYzm2.setVisibility(View.GONE);

                }

                tvClickYzm.setTextSize(16f);
                tvClickPwd.setTextSize(15f);
                break;

            case R.id.login_tv_forgetpwd:
                Intent intent = new Intent(LoginTwoAc.this, ForGetPwdAc.class);
                // Prefers the password-mode phone field and falls back to the SMS phone field when
                // the first is empty.
                intent.putExtra("phone", TextUtils.isEmpty(edPwdPho.getText().toString().trim())?edYzmPho.getText().toString().trim():edPwdPho.getText().toString().trim());
                startActivity(intent);
                break;

            case R.id.login_click_back:
                // From the code-entry panel, back stops the countdown, clears the typed code and
                // returns to phone entry; on any other panel it closes the screen.
                if (vYzm2.getVisibility() == View.VISIBLE) {
                    if (mHandler != null) {
                        mHandler.removeMessages(1);
                    }
                    YzmFlag = false;
                    mInputCodeLayout.clear();
                    vYzm2.setVisibility(View.GONE);
                    vYzm1.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
                break;
            case R.id.login_btn_next:
                YzmFlag = false;
                String yzmPhoStr = edYzmPho.getText().toString().trim();
                boolean canSend = true;
                // Throttles sending only for the number shown on the code panel. With the same
                // number, a request 30 s after the last send is refused, while one 61 s later is
                // allowed; a different number is never throttled.
                if (yzmPhoStr.equals(tvYzmPhone.getText().toString().trim())) {

                    if (System.currentTimeMillis() - currentSystemTime > 60 * 1000) {
                        canSend = true;
                    } else {
                        canSend = false;
                    }
                }
                if (canSend) {
                    if (TextUtils.isEmpty(yzmPhoStr)) {
                        ToastUtil.showShort(this, "手机号不能为空");
                        return;
                    }
                    vPwd.setVisibility(View.GONE);
                    vYzm2.setVisibility(View.VISIBLE);
                    vYzm1.setVisibility(View.GONE);
                    YzmFlag = true;
                    tvYzmPhone.setText(yzmPhoStr);
                    getPhoneNumber();
                    // Recorded after the request is issued; the initial value of 0 lets the first
                    // send through.
                    currentSystemTime = System.currentTimeMillis();
                } else {
                    ToastUtil.showShort(this, "获取验证码频繁，请稍后再试");
                    return;
                }
                break;
            // The resend link skips the 60-second check; instead, setSendCode(true) disables it
            // while the countdown runs.
            case R.id.login_tv_getyzm:
                getPhoneNumber();
                break;
            case R.id.login_ivclear_pwd:
                edPwdPwd.setText("");
                gonePwd();
                break;
            case R.id.login_ivlook_pwd:
                if (lookPwdFlag) {
                    gonePwd();
                } else {
                    visiblePwd();
                }
                break;
            case R.id.login_btn_ok:
                String pwdPhoStr = edPwdPho.getText().toString().trim();
                String pwdPwdStr = edPwdPwd.getText().toString().trim();

                // An empty field shakes the offending input and stops before any request is made.
                if (TextUtils.isEmpty(pwdPhoStr)) {
                    ToastUtil.showShort(this, "手机号不能为空");
                    edPwdPho.startAnimation(Tool.LeftRightVibrate(LoginTwoAc.this));
                    return;
                }
                if (TextUtils.isEmpty(pwdPwdStr)) {
                    edPwdPwd.startAnimation(Tool.LeftRightVibrate(LoginTwoAc.this));
                    ToastUtil.showShort(this, "密码不能为空");
                    return;
                }
                phone = pwdPhoStr;
                pwd = pwdPwdStr;

                loginType = "PASS";
                if (ClickUtils.isFastClick()) {
                    login(phone, pwd, loginType);
                }
                break;

        }
    }

    private void gonePwd() {
        edPwdPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        lookPwdFlag = false;
        ivLook.setBackground(getResources().getDrawable(R.drawable.eye_open));
    }

    private void visiblePwd() {
        edPwdPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        lookPwdFlag = true;
        ivLook.setBackground(getResources().getDrawable(R.drawable.eye_closeed));
    }

    private void login(String pho, String pwd, String type) {
        // Both login modes report back under the same newLoginR action; loginType tells them apart
        // in the request.
        HttpRequestUtils.getInstance().New_Login(LoginTwoAc.this, pho, pwd, type, Action.newLoginR);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login_two;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending countdown messages are removed before the handler is dropped, so no tick runs
        // against a destroyed screen.
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeMessages(1);
            mHandler = null;
        }
        // Unregistered here because the SMS observer was created in setData.
        getContentResolver().unregisterContentObserver(readSmsContent);
    }

    /**
     * Time in milliseconds of the last code request from the next button; it is compared against
     * 60 000 ms to throttle repeat requests.
     */
    long currentSystemTime = 0L;

    private void getPhoneNumber() {
        // Sends a code to the SMS phone field with purpose "SMS_LOGIN_CODE"; the result returns as
        // newSendSmsVerificationCodeLogin.
        HttpRequestUtils.getInstance().SendYzm(LoginTwoAc.this, edYzmPho.getText().toString().trim(), "SMS_LOGIN_CODE", Action.newSendSmsVerificationCodeLogin);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        Action action = event.getAction();
        String result = event.getData();
        switch (action) {
            case newLoginR:
                if (event.getCode() == 200) {
                    result = event.getData();

                    // Phone and login type are saved as one map, the token separately, and only
                    // then does the device check start.
                    if (result != null) {
                        HashMap<String, String> vals = new HashMap<>();
                        vals.put("phone", phone);
                        vals.put("loginType", loginType);
                        LasDApplication.mApp.getSession().set(vals);
                        MobclickAgent.onProfileSignIn(phone);
                        LasDApplication.getApp().getSession().set("newApiAuthorization", result);
                        CheckDevice();
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newCheckDevice:
                if (event.getCode() == 200) {
                    goToHome();
                } else {
                    // On a failed device check the saved token is replaced with an empty string,
                    // so the login does not persist.
                    LasDApplication.getApp().getSession().set("newApiAuthorization", "");
                    ToastUtil.showShort(event.getMsg());
                }
                break;

            case newSendSmsVerificationCodeLogin:
                if (event.getCode() == 200) {
                    phoneCode = event.getData();
                    // Starting the countdown also disables the resend link until it finishes.
                    setSendCode(true);
                } else {
                    ToastUtil.showShort(LoginTwoAc.this, StringUtil.replaceNullToEmpty(event.getMsg(), "发送验证码失败"));
                }
                break;

            case newLoginVersion:
                if (event.getCode() == 200) {
                    int versioncode = Tool.getAppVersionCode(LoginTwoAc.this);
                    // Blank, empty or literal "null" data is ignored. The updater is built only
                    // when the installed version code is lower, for example 12 against a server
                    // value of 13.
                    if (event.getData() != null && !event.getData().equals("") && !"null".equals(event.getData())) {
                        VersionBean versionBean = GsonUtils.getInstance().fromJson(event.getData(), VersionBean.class);
                        if (versioncode < versionBean.getVersion()) {
                            UpdateVersionUtil version = new UpdateVersionUtil(LoginTwoAc.this, 0);
                            version.checkVersion(versionBean, versionFlag);
                        }
                    }
                } else {
                    ToastUtil.showShort(LoginTwoAc.this, event.getMsg());
                }
                break;

        }
    }

    private void goToHome() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
        AbActivityManager.getInstance().clearAllActivity();
    }

    /**
     * 设置获取验证码状态
     *
     * @param send
     */
    private void setSendCode(boolean send) {
        // Both branches reset the counter to 60; sending posts the first tick at once, which shows
        // "60s".
        curTime = 60;
        if (send) {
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

    private void CheckVersion() {
        HttpRequestUtils.getInstance().queryVersion(this, Action.newLoginVersion);
    }

    private void setTRegisterClick(String str, int start, int stop) {
        SpannableString spanText = new SpannableString(str);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The span is attached to tvRegister, so the widget passed here is that view and
                // its id matches.
                switch (widget.getId()) {
                    case R.id.login_tv_register:
                        if (ClickUtils.isFastClick()) {
                            startActivity(new Intent(LoginTwoAc.this, RegisterNextAc.class));
                        }
                        break;
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.yellow));
                ds.setUnderlineText(false);
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at its edges.
        spanText.setSpan(span, start, stop, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRegister.setHighlightColor(0);//取消背景色
        tvRegister.setText(spanText);
        tvRegister.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件

    }

    private void CheckDevice() {
        // Checks the device against the phone number used for the login that just succeeded.
        HttpRequestUtils.getInstance().checkDevice(LoginTwoAc.this, phone, Action.newCheckDevice);

    }
}
