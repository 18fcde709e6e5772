/*
 * Runs the login screen, offering password login and SMS-code login on two switchable forms.
 * Clicks go through onClick, which validates the phone and the secret and fires HTTP requests via
 * HttpRequestUtils. Replies come back later as HttpEvents on the EventBus and are dispatched by
 * Action in onEventMainThread. A successful login starts a chain: the session values and the
 * parsed LoginInfoBean are stored, then a tech-status check leads to a flow-status query, whose
 * reply writes session flags and opens MainActivity. A Handler-driven countdown locks the
 * send-code button for about a minute after a code is sent.
 */
package com.bridara.worker.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.msf.common.db.PreHandler;
import com.alibaba.sdk.android.msf.dto.MsfUserDTO;
import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BasePermissionsActivity;
import com.bridara.worker.bean.CheckTechBean;
import com.bridara.worker.bean.LoginInfoBean;
import com.bridara.worker.bean.SginingQueryBean;
import com.bridara.worker.bean.VersionBean;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.ClickUtils;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.LoginInfoUtils;
import com.bridara.worker.util.Session;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.util.UpdateVersionUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shared state: isLoginType selects which form onClick validates, and phone, pwd and loginType
 * hold the last submitted credentials for the login reply handler. userBean must be set by that
 * handler before goToHome reads it.
 */
public class LoginAc extends BasePermissionsActivity {

    private int isLoginType = 0;// 0密码登录1验证码登录

    @Bind(R.id.login_click_tvpwd)
    TextView tvClickPwd;
    @Bind(R.id.login_click_tvyzm)
    TextView tvClickYzm;
    @Bind(R.id.login_ll_pwd)
    View vPwd;
    @Bind(R.id.login_ll_yzm)
    View vYzm;

    @Bind(R.id.login1_tv_yzm)
    TextView tvYzm;
    @Bind(R.id.login1_ed_pwdpho)
    EditText edPwdPho;
    @Bind(R.id.login1_ed_pwdpwd)
    EditText edPwdPwd;
    @Bind(R.id.login1_ed_yzmpho)
    EditText edYzmPho;
    @Bind(R.id.login1_ed_yzmyzm)
    EditText edYzmYzm;
    @Bind(R.id.container)
    View vcontainer;
    @Bind(R.id.login_ivclear_pwd)
    ImageView ivClear;
    @Bind(R.id.login_ivlook_pwd)
    ImageView ivLook;
    @Bind(R.id.test)
    TextView tvTest;

    /**
     * Set only when a login is submitted; in SMS mode pwd holds the verification code. The login
     * success branch copies all three into the session.
     */
    private String phone = "", pwd = "", loginType = "PASS";//默认密码登录
    private String marketPkg = "com.tencent.Android.qqdownloader";
    private String phoneCode;
    private LoginInfoBean userBean;
    CheckTechBean checkTechBean;

    /**
     * Set true in setData and passed to UpdateVersionUtil.checkVersion when a newer version is
     * reported.
     */
    private boolean versionFlag;

    @Override
    protected void initTitle() {
        setTitleDefault("登录");
    }

    @Override
    protected void initView() {

    }

    /**
     * Starts the version check first, then prefills both phone fields from the session with the
     * cursor at the end. Finally it ties the eye and clear icons to whether the password field has
     * text.
     */
    @Override
    protected void setData() {
        versionFlag = true;
        CheckVersion();

        Session session = LasDApplication.mApp.getSession();

        // The prefill runs only when a non-empty phone was saved by an earlier successful login;
        // otherwise both fields keep their layout text.
        if (session != null && ! TextUtils.isEmpty(session.get("phone"))) {
            String str = "";
            if (session.get("phone").toString().equals("")) {
                str = "";
            } else {
                str = LasDApplication.mApp.getSession().get("phone").toString();
            }
            edPwdPho.setText(str);
            edYzmPho.setText(str);
            edPwdPho.setSelection(str.length());
            edYzmPho.setSelection(str.length());
        }
        edPwdPwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing one character shows both icons; deleting back to empty, or the
                // clear button's setText(""), hides them again.
                if (s.length() > 0) {
                    ivLook.setVisibility(View.VISIBLE);
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivLook.setVisibility(View.GONE);
                    ivClear.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * True while the password is shown in plain text; only gonePwd and visiblePwd change it.
     */
    private boolean lookPwdFlag;//明文密文切换标识

    MsfUserDTO msfUserDTO;
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.login_click_tvpwd, R.id.login_click_tvyzm, R.id.login_tv_register, R.id.login_btn_ok, R.id.login1_tv_yzm, R.id.login_ivlook_pwd, R.id.login_ivclear_pwd, R.id.test, R.id.title})
    public void onClick(View v) {
        // All bound views share this method, and the view id picks the branch.
        switch (v.getId()) {
            case R.id.login_click_tvpwd://密码登录
                // Switching tabs changes only the colours and which form is visible; the values
                // typed in the hidden form are kept.
                isLoginType = 0;
                tvClickPwd.setBackgroundColor(getResources().getColor(R.color.white));
                tvClickPwd.setTextColor(Color.parseColor("#ff9900"));
                tvClickYzm.setTextColor(Color.parseColor("#BCBCBC"));
                tvClickYzm.setBackgroundColor(getResources().getColor(R.color.gray));
                vPwd.setVisibility(View.VISIBLE);
                vYzm.setVisibility(View.GONE);
                break;
            case R.id.login_click_tvyzm://短信验证码登录
                isLoginType = 1;
                tvClickYzm.setTextColor(Color.parseColor("#ff9900"));
                tvClickPwd.setTextColor(Color.parseColor("#BCBCBC"));
                tvClickPwd.setBackgroundColor(getResources().getColor(R.color.gray));
                tvClickYzm.setBackgroundColor(getResources().getColor(R.color.white));
                vPwd.setVisibility(View.GONE);
                vYzm.setVisibility(View.VISIBLE);
                break;
            case R.id.login_tv_register:
                startActivity(new Intent(this, RegisterAc.class));
                break;
            case R.id.login1_tv_yzm: {
                // Validates the SMS form's phone before asking for a code. An empty value shows
                // one message and a number failing Tool.isMobileNO shows another; only a valid
                // number reaches getPhoneNumber.
                String yzmPhoStr = edYzmPho.getText().toString().trim();
                if (TextUtils.isEmpty(yzmPhoStr)) {
                    ToastUtil.showShort(LoginAc.this, "手机号不能为空");
                } else if (! Tool.isMobileNO(yzmPhoStr)) {
                    ToastUtil.showShort(LoginAc.this, "请输入正确手机号");
                } else {
                    getPhoneNumber(yzmPhoStr);
                }
                break;
            }
            case R.id.login_ivlook_pwd:
                if (lookPwdFlag) {
                    gonePwd();
                } else {
                    visiblePwd();
                }
                break;
            case R.id.login_ivclear_pwd://点击清空密码
                // Clearing also re-masks the password, so the next entry starts hidden.
                edPwdPwd.setText("");
                gonePwd();
                break;
            case R.id.login_btn_ok://登录
                // Each form is checked in order: empty phone, then phone format, then empty
                // secret. The first failure shows a toast, shakes the field when it is empty, and
                // sends nothing.
                if (isLoginType == 0) {//密码登录
                    String pwdPhoStr = edPwdPho.getText().toString().trim();
                    String pwdPwdStr = edPwdPwd.getText().toString().trim();
                    if (TextUtils.isEmpty(pwdPhoStr)) {
                        ToastUtil.showShort(LoginAc.this, "手机号不能为空");
                        edPwdPho.startAnimation(Tool.LeftRightVibrate(this));
                    } else if (! Tool.isMobileNO(pwdPhoStr)) {
                        ToastUtil.showShort(LoginAc.this, "请输入正确手机号");
                    } else if (TextUtils.isEmpty(pwdPwdStr)) {
                        edPwdPwd.startAnimation(Tool.LeftRightVibrate(this));
                        ToastUtil.showShort(LoginAc.this, "密码不能为空");
                    } else {
                        // The values are saved before the request because the login reply handler
                        // reads these fields, not the text boxes.
                        phone = pwdPhoStr;
                        pwd = pwdPwdStr;
                        loginType = "PASS";
                        // The request goes out only when ClickUtils.isFastClick() returns true, so
                        // some taps that pass validation send nothing.
                        if (ClickUtils.isFastClick()) {
                            login(phone, pwd, loginType);
                        }
                    }

                } else if (isLoginType == 1) {//短信登录
                    String yzmPhoStr = edYzmPho.getText().toString().trim();
                    String yzmYzmStr = edYzmYzm.getText().toString().trim();
                    if (TextUtils.isEmpty(yzmPhoStr)) {
                        edYzmPho.startAnimation(Tool.LeftRightVibrate(this));
                        ToastUtil.showShort(LoginAc.this, "手机号不能为空");
                    } else if (! Tool.isMobileNO(yzmPhoStr)) {
                        ToastUtil.showShort(LoginAc.this, "请输入正确手机号");
                    } else if (TextUtils.isEmpty(yzmYzmStr)) {
                        edYzmYzm.startAnimation(Tool.LeftRightVibrate(this));
                        ToastUtil.showShort(LoginAc.this, "验证码不能为空");
                    } else {
                        phone = yzmPhoStr;
                        // In SMS mode the code travels in the pwd parameter with type "SMS".
                        pwd = yzmYzmStr;
                        loginType = "SMS";
                        if (ClickUtils.isFastClick()) {
                            login(phone, pwd, loginType);
                        }
                    }
                }
                break;
        }
    }

    private void gonePwd() {
        // Combining the text class with the password variation masks the input, and the open-eye
        // icon then offers to reveal it.
        edPwdPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        lookPwdFlag = false;
        ivLook.setBackground(getResources().getDrawable(R.drawable.eye_open));
    }

    private void visiblePwd() {
        // Shows the characters, and the closed-eye icon offers to hide them again.
        edPwdPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        lookPwdFlag = true;
        ivLook.setBackground(getResources().getDrawable(R.drawable.eye_closeed));
    }

    private void login(String pho, String pwd, String type) {
        // Returns at once; the result arrives later as an HttpEvent with Action.login, handled in
        // onEventMainThread.
        HttpRequestUtils.getInstance().Login(this, pho, pwd, type, Action.login);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set, the views bound and the EventBus subscriber registered before
        // super.onCreate, so they are in place for anything the base class runs during its own
        // onCreate.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        msfUserDTO = PreHandler.getUserDTO(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding and unregistering pair with the bind and register in onCreate. Removing
        // pending message 1 stops the countdown from touching tvYzm after the activity is gone.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeMessages(1);
            mHandler = null;
        }
    }

    private void getPhoneNumber(String phoStr) {
        // Asks the server to send an SMS code for login; the reply comes back as
        // Action.sendSmsVerificationCodeLogin.
        HttpRequestUtils.getInstance().SendYzm(this, phoStr, "SMS_LOGIN_CODE", Action.sendSmsVerificationCodeLogin);
    }

    /**
     * MAIN thread mode lets every branch update views and show toasts directly. Each Action case
     * handles the reply to one request made by this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final HttpEvent event) {
        switch (event.getAction()) {
            case selectleave:
                if (event.getCode() == 0) {
                    // An empty JSON object "{}" means no leave record, so qjd is false; any other
                    // data string sets it true.
                    if (event.getData().equals("{}")) {
                        LasDApplication.mApp.getSession().putBoolean("qjd", false);
                    } else {
                        LasDApplication.mApp.getSession().putBoolean("qjd", true);
                    }
                } else {
                    ToastUtil.showShort(LoginAc.this, "" + event.getMsg());
                }
                break;
            case login:
                if (event.getCode() == 0) {
                    String result = event.getData();
                    if (result != null) {
                        Log.e("jsonstr=====", event.getData());
                        // Records the sign-in for analytics under the submitted phone.
                        com.umeng.analytics.MobclickAgent.onProfileSignIn(phone);//用户统计
                        // Saves pwd, phone and loginType into the session; setData later reads
                        // "phone" from here to prefill the fields.
                        HashMap vals = new HashMap<String, String>();
                        vals.put("pwd", pwd);
                        vals.put("phone", phone);
                        vals.put("loginType", loginType);
                        LasDApplication.mApp.getSession().set(vals);

                        // userBean must be set here, before the status chain ends in goToHome,
                        // which reads its notice list.
                        userBean = LoginInfoUtils.getInstance().saveLoginInfo(result);
                        // CheckTech and SelectLeave are sent back to back, and their replies are
                        // handled independently in the checkTech and selectleave cases.
                        CheckTech();//检测技师状态

                        HttpRequestUtils.getInstance().SelectLeave(this, Action.selectleave);//查询是否有请假单
                    } else {
                        ToastUtil.showShort(LoginAc.this, event.getMsg());
                    }
                } else {
                    ToastUtil.showShort(LoginAc.this, event.getMsg());
                }
                break;
            case sendSmsVerificationCodeLogin:
                if (event.getCode() == 0) {
                    // On success the reply data is kept in phoneCode and the 60-second lock
                    // starts.
                    phoneCode = event.getData();
                    setSendCode(true);
                } else {
                    ToastUtil.showShort(LoginAc.this, StringUtil.replaceNullToEmpty(event.getMsg(), "发送验证码失败"));
                }
                break;
            // On success, failure, empty data or a parse exception alike, this case sends the
            // flow-status query, so login always moves on to quertTechFlowStatus.
            case checkTech:
                if (event.getCode() == 0) {
                    try {
                        if (StringUtil.isEmpty(event.getData())) {
                            HttpRequestUtils.getInstance().ChecktIdTickets(this, "/api/technician/quertTechFlowStatus", Action.quertTechFlowStatus);//查询技师流程状态
                            ToastUtil.showShort(LoginAc.this, "返回数据为空");
                        } else {
                            // isIsSubject and isTimeOut come from the parsed info. If info is
                            // missing, the resulting exception falls to the catch, which still
                            // sends the query.
                            checkTechBean = GsonUtils.getInstance().fromJson(event.getData(), CheckTechBean.class);
                            LasDApplication.mApp.getSession().putBoolean("isIsSubject", checkTechBean.getInfo().isIsSubject());
                            LasDApplication.mApp.getSession().putBoolean("isTimeOut", checkTechBean.getInfo().isIsTimeOut());

                            HttpRequestUtils.getInstance().ChecktIdTickets(this, "/api/technician/quertTechFlowStatus", Action.quertTechFlowStatus);//查询技师流程状态
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        HttpRequestUtils.getInstance().ChecktIdTickets(this, "/api/technician/quertTechFlowStatus", Action.quertTechFlowStatus);//查询技师流程状态
                    }
                } else {
                    try {
                        if (StringUtil.isEmpty(event.getData())) {
                            HttpRequestUtils.getInstance().ChecktIdTickets(this, "/api/technician/quertTechFlowStatus", Action.quertTechFlowStatus);//查询技师流程状态
                            ToastUtil.showShort(LoginAc.this, "返回数据为空");
                        } else {
                            checkTechBean = GsonUtils.getInstance().fromJson(event.getData(), CheckTechBean.class);
                            LasDApplication.mApp.getSession().putBoolean("isIsSubject", checkTechBean.getInfo().isIsSubject());
                            LasDApplication.mApp.getSession().putBoolean("isTimeOut", checkTechBean.getInfo().isIsTimeOut());

                            HttpRequestUtils.getInstance().ChecktIdTickets(this, "/api/technician/quertTechFlowStatus", Action.quertTechFlowStatus);//查询技师流程状态
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        HttpRequestUtils.getInstance().ChecktIdTickets(this, "/api/technician/quertTechFlowStatus", Action.quertTechFlowStatus);//查询技师流程状态
                    }
                    // A non-zero code runs the same parsing and then shows the server message.
                    ToastUtil.showShort(LoginAc.this, event.getMsg());
                }
                break;
            case quertTechFlowStatus:
                if (event.getCode() == 0) {
                    SginingQueryBean queryBean = GsonUtils.getInstance().fromJson(event.getData(), SginingQueryBean.class);
                    // Flags come from substring matches on techAgreement. For "1,2,5," both
                    // punishmentFlag and is_SignUp become true. For "1,2" is_SignUp is false
                    // because "1,2," is not found. An empty value sets only is_SignUp false and
                    // leaves punishmentFlag unchanged.
                    if (TextUtils.isEmpty(queryBean.getInfo().getTechAgreement())) {
                        LasDApplication.mApp.getSession().putBoolean("is_SignUp", false);
                    } else {
                        if (queryBean.getInfo().getTechAgreement().contains("5,")) {
                            LasDApplication.getApp().getSession().putBoolean("punishmentFlag", true);
                        } else {
                            LasDApplication.getApp().getSession().putBoolean("punishmentFlag", false);
                        }
                        if (queryBean.getInfo().getTechAgreement().contains("1,2,")) {
                            LasDApplication.mApp.getSession().putBoolean("is_SignUp", true);
                        } else {
                            LasDApplication.mApp.getSession().putBoolean("is_SignUp", false);
                        }
                    }
                    // Success and failure both go to the home screen, so a failed status query
                    // does not block login.
                    goToHome();
                } else {
                    goToHome();
                    ToastUtil.showShort(LoginAc.this, event.getMsg());
                }
                break;
            case checkservion_login:
                if (event.getCode() == 0) {
                    int versioncode = Tool.getAppVersionCode(LoginAc.this);
                    // Treats null, the empty string and the literal "null" alike as no data.
                    if (event.getData() != null && ! event.getData().equals("") && ! "null".equals(event.getData())) {
                        VersionBean versionBean = GsonUtils.getInstance().fromJson(event.getData(), VersionBean.class);
                        // The server's version code is a string parsed to int. For example,
                        // installed 12 and server "13" opens the update flow, while an installed
                        // 13 or higher does nothing.
                        if (versioncode < Integer.parseInt(versionBean.getVersion_code())) {
                            UpdateVersionUtil version = new UpdateVersionUtil(this, 0);
                            version.checkVersion(versionBean, versionFlag);
                        }
                    } else {
                        ToastUtil.showShort(LoginAc.this, "返回数据为空");
                    }
                } else {
                    ToastUtil.showShort(LoginAc.this, event.getMsg());
                }
                break;
        }
    }

    private void goToHome() {
        Intent ii = new Intent(LoginAc.this, MainActivity.class);
        // The cast needs the notice list to really be an ArrayList of Parcelable items at runtime,
        // otherwise it throws ClassCastException. userBean stays null unless a login succeeded.
        ii.putParcelableArrayListExtra("bannerimgs", (ArrayList<? extends Parcelable>) userBean.getNotice_info().getList());
        startActivity(ii);
        finish();
        AbActivityManager.getInstance().clearAllActivity();
    }

    /**
     * Seconds left on the send-code lock: counts from 60 down through 0, and -1 ends it.
     */
    private int curTime;
    /**
     * true starts the countdown and disables the button; false re-enables it with the resend
     * label. Both reset curTime to 60.
     */
    private void setSendCode(boolean send) {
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

    /**
     * Created on the main thread, so its messages run there. Each message 1 shows curTime, posts
     * the next message one second later and decrements. Once curTime drops below zero it calls
     * setSendCode(false) and posts nothing more. Trace: 60s, 59s, … 0s, then the resend label
     * about 61 seconds after the first tick.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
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

    private void CheckTech() {
        // The result arrives as Action.checkTech.
        HttpRequestUtils.getInstance().CheckTech(this, Action.checkTech);
    }

    private void CheckVersion() {
        // The result arrives as Action.checkservion_login; setData calls this once each time the
        // screen is set up.
        HttpRequestUtils.getInstance().queryVersion(LoginAc.this, Action.checkservion_login);
    }
}
