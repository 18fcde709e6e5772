/*
 * Last step of the profile-completion flow, showing the "my profile" layout with a next and a back
 * button. It registers itself with the shared AbActivityManager plan-date list when set up. Either
 * button finishes it and then clears that list, and next first opens the training screen PeiXunAc.
 */
package com.bridara.worker.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.module.question.ui.activity.PeiXunAc;

/**
 * 完善信息 我的资料
 */
public class PerfectinformationFourAc extends BaseActivity {

    @Override
    protected void initTitle() {
        setTitleDefault_("我的资料");
    }

    @Override
    protected void initView() {
        AbActivityManager.getInstance().plandateaddActivity(this);
    }

    @Override
    protected void setData() {
    }

    @OnClick({R.id.authentication_four_btn_next, R.id.authentication_four_btn_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.authentication_four_btn_next:
                // The training screen is started before finish, so it is launched while this
                // activity is still alive.
                startActivity(new Intent(this, PeiXunAc.class));//我的资料保存完成-跳转培训
                finish();
                AbActivityManager.getInstance().clearPlanDateActivity();
                break;
            case R.id.authentication_four_btn_back:
                finish();
                AbActivityManager.getInstance().clearPlanDateActivity();
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_authentication_four;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
