/*
 * Shows the success screen after a payment password is set. Its only button opens AddPayMethodAc,
 * calls the application's RemoveActivity and then closes this screen.
 */
package com.bridara.worker.module.my.withdraw.pay.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;

/**
 * 功能描述:添加支付密码成功界面
 **/

public class SetPayPwdOkAc extends BaseActivity {
    @Override
    protected void initTitle() {
        // The title is fixed here, unlike SetPayPwdAc, which reads its title from the intent.
        setTitleDefault("设置支付密码");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setData() {

    }

    @Override
    @OnClick(R.id.setpaypwd_tv)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.setpaypwd_tv:
                // The next screen starts before this one finishes, so Back does not return here.
                startActivity(new Intent(this,AddPayMethodAc.class));
                LasDApplication.mApp.RemoveActivity();
                finish();
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setpaypwd_ok;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
