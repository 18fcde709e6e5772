/*
 * Screen for entering and confirming a new password. A tap on submit checks both fields locally,
 * then sends a reset request through HttpRequestUtils. The outcome comes back later as an EventBus
 * HttpEvent, handled on the main thread. The activity registers with EventBus in initView and
 * unregisters in onDestroy, so it only gets events between those two calls. On a 200 reply it logs
 * the session out, opens LoginTwoAc and clears the tracked activities; any other reply shows the
 * server's message.
 */
package com.bridara.worker.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *修改密码
 */
public class UpdatePwdAc extends BaseActivity {

    @BindView(R.id.updatepwd_edpwd1)
    EditText edPwd1;
    @BindView(R.id.updatepwd_edpwd2)
    EditText edPwd2;

    private String title;
    private int flag = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_updatepwd;
    }

    @Override
    protected void initTitle() {
        // title is only assigned in initView from the "title" extra, so the title shown is
        // whatever the field holds when this runs, and null if initView has not run yet.
        setTitleDefault(title);
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        flag = getIntent().getIntExtra("flag", 0);
        // This register is paired with the unregister in onDestroy; EventBus throws if the same
        // subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setData() {

    }

    @Override
    @OnClick({R.id.updatepwd_btn })
    public void onClick(View view) {
        switch (view.getId()) {
            //提交
            case R.id.updatepwd_btn:
                String pwd1=edPwd1.getText().toString().trim();
                String pwd2=edPwd2.getText().toString().trim();
                // The checks run in order and stop at the first failure with a toast: first field
                // empty, then shorter than 4 characters after trimming ("abc" fails, "abcd"
                // passes), then confirmation empty, then the two fields differ, then the new
                // password equals the session password.
                if(TextUtils.isEmpty(pwd1)){
                    ToastUtil.showShort(this,"密码不能为空！");
                    return;
                }
                if(pwd1.length()<4){
                    ToastUtil.showShort(this,"密码最少4位");
                    return;
                }
                if(TextUtils.isEmpty(pwd2)){
                    ToastUtil.showShort(this,"确认密码不能为空！");
                    return;
                }
                if(!pwd1.equals(pwd2)){
                    ToastUtil.showShort(this,"两次密码不一致！");
                    return;
                }
                // The current password is read from the session under "pwd"; if none is stored,
                // equals(null) is false and the request goes ahead.
                Object oldPwd= LasDApplication.mApp.getSession().get("pwd");
                if(pwd1.equals(oldPwd)){
                    ToastUtil.showShort(this,"新密码与原密码一致，无法修改！");
                    return;
                }

                // Sends the trimmed first field, which is the same text as pwd1; the handler below
                // matches replies by the same Action.forgetPassword value passed here.
                HttpRequestUtils.getInstance().resetPassword(this,edPwd1.getText().toString().trim(), Action.forgetPassword);
                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        // Events for any other action fall through the switch and are ignored.
        switch (event.getAction()) {
            case forgetPassword:
                // Only code 200 counts as success; logout(1) runs first, then LoginTwoAc is
                // started, then the tracked activities are cleared.
                if (event.getCode() == 200) {
                    event.getData();
                    ToastUtil.showShort(this,"修改成功，请去登录");
                    LasDApplication.mApp.logout(1);
                    startActivity(new Intent(this,LoginTwoAc.class));
                    AbActivityManager.getInstance().clearAllActivity();
                } else
                    ToastUtil.showShort(this,event.getMsg());
                break;
        }
    }
}
