/*
 * Shows the static sample layout under its own title; every other hook is empty, so the screen
 * sends no requests, reads no extras and handles no clicks.
 */
package com.bridara.worker.module.workorder.ui.activity;

import android.view.View;

import com.bridara.worker.R;
import com.bridara.worker.base.BaseActivity;

//查看示例
public class LookSamplelAc extends BaseActivity {

    @Override
    protected void initTitle() {
        setTitleDefault("查看示例");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setData() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_looksample;
    }
}
