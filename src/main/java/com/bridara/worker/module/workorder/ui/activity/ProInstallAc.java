/*
 * Supplies BaseActivity with the activity_pro_install layout and a fixed title. Its click,
 * view-setup and data hooks add no behaviour, so the screen shows only what the layout defines.
 */
package com.bridara.worker.module.workorder.ui.activity;

import android.view.View;

import com.bridara.worker.R;
import com.bridara.worker.base.BaseActivity;

public class ProInstallAc extends BaseActivity{


    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pro_install;
    }

    @Override
    protected void initTitle() {
        setTitleDefault("产品安装重难点说明");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setData() {

    }
}
