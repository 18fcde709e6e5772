/*
 * Handles the second step of a password reset. It reads a phone number from the launching intent,
 * then takes a new password typed twice, checks it and sends a reset request. Responses arrive as
 * HttpEvent objects on the main thread through EventBus. A successful reset immediately triggers a
 * password login with the same phone and the new password. A successful login stores the returned
 * token in the session and opens MainActivity. EventBus registration in initView is paired with
 * unregistration in onDestroy.
 */
package com.bridara.worker.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BasePermissionsActivity;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.listener.MyEditTextListener;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForGetPwdOkAc extends BasePermissionsActivity {

    @BindView(R.id.forgetpwdok_ed1)
    EditText edPwd1;
    @BindView(R.id.forgetpwdok_ivclear_pwd1)
    ImageView ivClear1;
    @BindView(R.id.forgetpwdok_ivlook_pwd1)
    ImageView ivLook1;
    @BindView(R.id.forgetpwdok_ed2)
    EditText edPwd2;
    @BindView(R.id.forgetpwdok_ivclear_pwd2)
    ImageView ivClear2;
    @BindView(R.id.forgetpwdok_ivlook_pwd2)
    ImageView ivLook2;

    /**
     * Each flag records whether its field currently shows plain text; gonePwd and visiblePwd keep
     * it in step with the field's input type and its eye icon.
     */
    private boolean lookPwdFlag1;
    private boolean lookPwdFlag2;
    /**
     * initView overwrites this with the "phone" extra, which getStringExtra returns as null when
     * the launching intent lacks it.
     */
    private String phoneStr = "";


    @Override
    protected void initTitle() {
    }

    @Override
    protected void initView() {
        Tool.transparentStatusBar(this);
        // Registration has to happen before any request is sent, or the reset and login responses
        // would never reach onEventMainThread.
        EventBus.getDefault().register(this);
        phoneStr = getIntent().getStringExtra("phone");
    }

    @Override
    protected void setData() {

        // Each field gets its own listener wired to its own eye and clear icons; no button is
        // passed, so no next button is driven from here.
        edPwd1.addTextChangedListener(new MyEditTextListener(this, edPwd1, null, ivLook1, ivClear1));
        edPwd2.addTextChangedListener(new MyEditTextListener(this, edPwd2, null, ivLook2, ivClear2));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.forgetpwdok_click_back, R.id.forgetpwd_btn_next, R.id.forgetpwdok_ivclear_pwd1,
            R.id.forgetpwdok_ivlook_pwd1,R.id.forgetpwdok_ivclear_pwd2,R.id.forgetpwdok_ivlook_pwd2})
    @Override
    public void onClick(View v) {
        String pwd1;
        String pwd2;
        switch (v.getId()) {
            // Clearing a field also masks it again and resets its visibility flag, so the eye icon
            // never stays in the "shown" state for an empty field.
            case R.id.forgetpwdok_ivclear_pwd1:
                edPwd1.setText("");
                gonePwd(edPwd1,ivLook1);
                break;
            case R.id.forgetpwdok_ivlook_pwd1:
                if (lookPwdFlag1) {
                    gonePwd(edPwd1,ivLook1);
                } else {
                    visiblePwd(edPwd1,ivLook1);
                }
                break;
            case R.id.forgetpwdok_ivclear_pwd2:
                edPwd2.setText("");
                gonePwd(edPwd2,ivLook2);
                break;
            case R.id.forgetpwdok_ivlook_pwd2:
                if (lookPwdFlag2) {
                    gonePwd(edPwd2,ivLook2);
                } else {
                    visiblePwd(edPwd2,ivLook2);
                }
                break;

            case R.id.forgetpwdok_click_back:
                finish();
                break;
            case R.id.forgetpwd_btn_next:

                // Checks run in a fixed order: first password empty, then shorter than 4
                // characters after trimming, then confirmation empty, then mismatch. For example,
                // "abc" stops at the length check, while "abcd" and " abcd " pass because both
                // values are trimmed.
                pwd1 = edPwd1.getText().toString().trim();
                pwd2 = edPwd2.getText().toString().trim();
                if (TextUtils.isEmpty(pwd1)) {
                    ToastUtil.showShort(this, "密码不能为空！");
                    return;
                }
                if (pwd1.length() < 4) {
                    ToastUtil.showShort(this, "密码最少4位");
                    return;
                }

                if (TextUtils.isEmpty(pwd2)) {
                    ToastUtil.showShort(this, "确认密码不能为空！");
                    return;
                }

                // The confirmation needs no separate length check, because it must equal pwd1,
                // which already passed that check.
                if (!pwd1.equals(pwd2)) {
                    ToastUtil.showShort(this, "两次密码不一致！");
                    return;
                }
                // The response comes back to onEventMainThread as a newResetPassword event.
                HttpRequestUtils.getInstance().resetPassword(ForGetPwdOkAc.this, edPwd1.getText().toString().trim(), Action.newResetPassword);

                break;

        }
    }

    private void gonePwd( EditText ed,ImageView iv) {
        // The characters are masked again.
        ed.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The field is chosen by identity, so any field other than edPwd1 updates the second flag.
        if (ed == edPwd1) {
            lookPwdFlag1 = false;
        } else {
            lookPwdFlag2 = false;
        }
        iv.setBackground(getResources().getDrawable(R.drawable.eye_open));
    }


    private void visiblePwd(EditText ed,ImageView iv) {
        // The typed characters are shown.
        ed.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        if (ed == edPwd1) {
            lookPwdFlag1 = true;
        } else {
            lookPwdFlag2 = true;
        }
        iv.setBackground(getResources().getDrawable(R.drawable.eye_closeed));
    }



    @Override
    protected int getContentViewId() {
        return R.layout.activity_forgetpwd_ok;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        Action action = event.getAction();
        String result = event.getData();
        switch (action) {
            case newResetPassword:
                // A code of 200 counts as success. The login reads the current trimmed text of the
                // first field as the password and always uses the "PASS" login type.
                if (event.getCode() == 200) {
                    HttpRequestUtils.getInstance().New_Login(ForGetPwdOkAc.this, phoneStr, edPwd1.getText().toString().trim(), "PASS", Action.newLoginForgetPwd);
                }else {
                    ToastUtil.showShort(ForGetPwdOkAc.this, event.getMsg());
                }
                break;
            case newLoginForgetPwd:
                if (event.getCode() == 200) {
                    result = event.getData();
                    // A 200 response with null data is treated as a failure, and the server
                    // message is shown instead.
                    if (result != null) {

                        MobclickAgent.onProfileSignIn(phoneStr);

                        // The returned data is stored as the token under "newApiAuthorization"
                        // before navigating away.
                        LasDApplication.getApp().getSession().set("newApiAuthorization", result);
                        HashMap<String, String> vals = new HashMap<>();
                        vals.put("pwd", edPwd1.getText().toString().trim());
                        vals.put("phone", phoneStr);
                        vals.put("loginType", "PASS");
                        goToHome();

                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                }else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;

        }
    }

    private void goToHome() {
        // finish runs before clearAllActivity is called on the AbActivityManager singleton;
        // MainActivity has already been started at that point.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
        AbActivityManager.getInstance().clearAllActivity();
    }
}
