/*
 * Shows the static layout with the installation image sample under its own title; every other hook
 * is empty, so the screen loads no data and handles no clicks.
 */
package com.bridara.worker.module.workorder.ui.activity;

import android.view.View;

import com.bridara.worker.R;
import com.bridara.worker.base.BaseActivity;

//安装图片示例
public class LookIntsallsImgAc extends BaseActivity {

    @Override
    protected void initTitle() {
        setTitleDefault("安装图片示例");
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
        return R.layout.activity_lookinstallsimg;
    }
}
