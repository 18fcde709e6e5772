/*
 * Shows a deposit screen with a back control and a top-up button that opens TopUpAc. It registers
 * with EventBus in initView and unregisters in onDestroy; setData writes nothing, so the bound
 * text views keep whatever the layout gives them.
 */
package com.bridara.worker.module.my.withdraw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.statusbar.Eyes;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZbjAc extends BaseActivity {
    @BindView(R.id.zbj_tv_canzbj)
    TextView tvCanWithDraw;//可提现
    @BindView(R.id.zbj_tv_date)
    TextView tvDate;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_zbj;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {

        // Registration lets onEventMainThread receive HttpEvent posts; onDestroy removes it.
        EventBus.getDefault().register(this);
        LasDApplication.mApp.AddActivity(this);
        /*顶部状态栏*/
        Eyes.setStatusBarLightMode(this, Color.WHITE);
        // The status bar colour comes from a resource, while light mode is set against white so
        // status icons stay readable.
        Eyes.setStatusBarColor(this, getResources().getColor(R.color.status_bar_color));
    }

    @Override
    protected void setData() {

    }

    /**
     * The ids here are the back and top-up views and the deposit text. A click whose id matches no
     * case below does nothing.
     */
    @OnClick({R.id.zbj_iv_back, R.id.zbj_btn_topup, R.id.zbj_tv_canzbj})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zbj_iv_back:
                finish();
                break;
            case R.id.zbj_btn_topup:
                // TopUpAc is started without extras, so it gets no data from this screen.
                Intent intent = new Intent(this, TopUpAc.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Runs on the UI thread through ThreadMode.MAIN, and only between register and unregister.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the event bus would keep a reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
