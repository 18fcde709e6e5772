/*
 * Shows a static sample layout under a fixed title. BaseActivity calls these hooks, and this class
 * only supplies the layout id and the title, leaving view setup and data loading empty.
 */
package com.bridara.worker.module.workorder.ui.activity;

import android.view.View;

import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.base.BaseActivity;

public class WindowSamplelAc extends BaseActivity {
    @Override
    protected int getContentViewId() {
        return R.layout.activity_windowinfosample;
    }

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
    @OnClick({R.id.back_linear})
    public void onClick(View view) {
        view.getId();
    }
}
