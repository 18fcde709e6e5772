/*
 * Shows the pay-password screen, whose button starts KeyBoardAc as type 3 so that the current
 * password is verified before SetPayPwdAc opens titled 修改支付密码.
 */
package com.bridara.worker.module.my.withdraw.pay.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;

//设置支付密码
public class PayPwdInFoAc extends BaseActivity {

    @Override
    protected void initTitle() {
        setTitleDefault("设置支付密码");
    }

    @Override
    protected void initView() {
        LasDApplication.mApp.AddActivity(this);
    }

    @Override
    protected void setData() {

    }

    @OnClick({R.id.paypwdinfo_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.paypwdinfo_btn:
                Intent intent = new Intent(this, KeyBoardAc.class);
                intent.putExtra("type", 3);
                // An empty accountType matches none of KeyBoardAc's account checks, so its account
                // owner name keeps its default.
                intent.putExtra("accountType", "");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_paypwdinfo;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
