package com.bridara.worker.module.my.ui.activity;

import android.view.View;

import com.bridara.worker.R;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.module.socket.ui.fragment.NewChatFragment;

/**
 * 帮助中心（"我的" → 帮助）：在标题栏下放入自助帮助页 NewChatFragment
 * （问题分类、常见问题、在线客服入口）。
 */
public class HelpAc extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initView() {
        if (getSupportFragmentManager().findFragmentById(R.id.help_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.help_container, new NewChatFragment())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void initTitle() {
        setTitleDefault("帮助中心");
    }

    @Override
    protected void setData() {
    }

    @Override
    public void onClick(View v) {
    }
}
