/*
 * Shows the worker's withdrawable income above a list of withdrawal records, and opens
 * InputMoneyAc from the header's withdraw button. The amount comes from the "money" intent extra.
 * The list is filled when a newQueryApplyRecord HttpEvent arrives over EventBus on the main
 * thread. Each successful response is parsed with Gson and appended to the list that the adapter
 * shares. The pull-to-refresh header and footer both finish at once without loading anything.
 */
package com.bridara.worker.module.my.withdraw.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.adapter.TiXianFlowingwaterAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.TiXianFlowingWaterBean;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.pullview.AbPullToRefreshView;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//提现
public class TiXianAc extends BaseActivity implements AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener {

    @BindView(R.id.tixian_lv)
    ListView lv;
    /**
     * This is the same list instance passed to the adapter in setData, so changes made in the
     * event handler show up after notifyDataSetChanged.
     */
    private List<TiXianFlowingWaterBean.ListBean> list = new ArrayList<>();
    private TiXianFlowingwaterAdapter adapter;
    TextView tvCanWithDraw;

    @BindView(R.id.pull_tixian)
    AbPullToRefreshView pull;
    View headview;
    /**
     * Holds "0.0" only until setData replaces it with the "money" extra, which is shown exactly as
     * received.
     */
    private String moneyStr = "0.0";

    @Override
    protected void initTitle() {
        setTitleDefault("我的收入");
    }

    @Override
    protected void initView() {
        // Registration here is paired with unregister in onDestroy; without that pairing the bus
        // would keep posting to a destroyed activity.
        EventBus.getDefault().register(this);
        LasDApplication.mApp.AddActivity(this);
        // Inflated with no parent so it can be attached later as a ListView header in setData; the
        // balance TextView and button are looked up inside it, not in the activity layout.
        headview = View.inflate(this, R.layout.tixian_head, null);
        tvCanWithDraw = (TextView) headview.findViewById(R.id.tixian_tv_canwithdraw);
        headview.findViewById(R.id.tixian_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TiXianAc.this, InputMoneyAc.class));
            }
        });
    }

    @Override
    protected void setData() {
        //查询申请记录
        pull.setOnFooterLoadListener(this);
        pull.setOnHeaderRefreshListener(this);
        // Both pull directions are given listeners, but those listeners only end the animation
        // (see onFooterLoad and onHeaderRefresh).
        pull.showNullFooter();
        pull.showNullHeader();
        moneyStr = getIntent().getStringExtra("money");
        tvCanWithDraw.setText(moneyStr);
        queryApplyRecord();


        // The header is added before setAdapter because older ListView versions reject
        // addHeaderView once an adapter is set.
        lv.addHeaderView(headview);
        adapter = new TiXianFlowingwaterAdapter(this, list);
        lv.setAdapter(adapter);


    }

    @Override
    @OnClick({R.id.tixian_luiqu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tixian_luiqu:
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tixian;
    }

    /**
     * 查询申请记录
     */
    private void queryApplyRecord() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case newQueryApplyRecord:
                // Code 200 appends records and code 500 shows the server message; any other code
                // is ignored silently.
                if (event.getCode() == 200) {
                    TiXianFlowingWaterBean bean = GsonUtils.getInstance().fromJson(event.getData(), TiXianFlowingWaterBean.class);
                    // Appends rather than replaces, so a second 200 response adds its records
                    // after the existing rows instead of refreshing them.
                    list.addAll(bean.getList());
                    adapter.notifyDataSetChanged();
                } else if (event.getCode() == 500) {
                    ToastUtil.showShort(TiXianAc.this, event.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // Ends the footer-load state immediately, so the list has no paging even though the
        // gesture is enabled.
        pull.onFooterLoadFinish();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // Likewise ends the header refresh at once without querying again.
        pull.onHeaderRefreshFinish();
    }
}
