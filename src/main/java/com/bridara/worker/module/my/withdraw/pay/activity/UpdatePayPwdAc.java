/*
 * Lets the user set a new payment password after a code has been verified elsewhere. The click
 * handler checks the two entries, then sends the new password together with the code from the
 * launching Intent. The reply comes back as an HttpEvent to the EventBus subscriber, which exists
 * only between initView's register and onDestroy's unregister. A 200 reply whose "info" is true
 * opens the success screen and closes this one, and a 500 reply shows the server's message.
 */
package com.bridara.worker.module.my.withdraw.pay.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改支付密码
 */

public class UpdatePayPwdAc extends BaseActivity {

    @BindView(R.id.updatepaypwd_edpwd1)
    EditText edPwd1;
    @BindView(R.id.updatepaypwd_edpwd2)
    EditText edPwd2;
    /**
     * Code taken from the "PAY_CODE" extra in initView and sent unchanged with the new password;
     * it is null if the launching Intent lacks that extra.
     */
    private String edYzmCode;

    @Override
    protected void initTitle() {
        setTitleDefault("修改支付密码");
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        edYzmCode = getIntent().getStringExtra("PAY_CODE");
    }

    @Override
    protected void setData() {

    }

    @OnClick(R.id.updatepaypwd_btn)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.updatepaypwd_btn:
                // Both entries are trimmed first, so " 123456 " counts as the six characters
                // 123456.
                String edPwdStr1 = edPwd1.getText().toString().trim();
                String edPwdStr2 = edPwd2.getText().toString().trim();

                if (TextUtils.isEmpty(edPwdStr1)) {
                    ToastUtil.showShort(UpdatePayPwdAc.this, "交易密码不能为空");
                    return;
                }
                // Only the length is checked here, so 12345 and 1234567 are both rejected with the
                // same message.
                if (edPwdStr1.length() != 6) {
                    ToastUtil.showShort(UpdatePayPwdAc.this, "交易密码为6位数");
                    return;
                }
                // The check runs after the first entry has passed, so an empty second entry fails
                // here as a mismatch.
                if (!edPwdStr1.equals(edPwdStr2)) {
                    ToastUtil.showShort(UpdatePayPwdAc.this, "两次密码不一致");
                    return;
                }
                SetPayPwd(edPwdStr1);

                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_updatepaypwd;
    }

    private void SetPayPwd(String pwd1) {
        // The action tag is what the subscriber below switches on, which ties this request to its
        // reply.
        HttpRequestUtils.getInstance().setPayPwd(this, edYzmCode, pwd1, Action.newUpdatePayPwd);
    }


    /**
     * Delivered on the main thread, so toasts and startActivity can be called directly. Events for
     * other actions match no case and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {

        switch (event.getAction()) {
            case newUpdatePayPwd:
                //修改支付密码
                if (event.getCode() == 200) {
                    String result = event.getData();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A missing or non-boolean "info" throws JSONException, which is only
                        // printed. A false value leaves the screen open with no message.
                        if (jsonObject.getBoolean("info")) {
                            startActivity(new Intent(UpdatePayPwdAc.this, SetPayPwdOkAc.class));
                            finish();
                            LasDApplication.mApp.RemoveActivity();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (event.getCode() == 500) {
                    ToastUtil.showShort(UpdatePayPwdAc.this, event.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
