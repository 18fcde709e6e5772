/*
 * Pages through the work orders of one team member in one group and shows them in a
 * pull-to-refresh list, with a header showing how many rows are loaded. Member and group come from
 * intent extras. Pull gestures call onRefresh or onLoadmore, which request a page through
 * HttpRequestUtils; the reply comes back as an HttpEvent on the main thread. onComplete runs on
 * each reply, stops the spinner and, after a refresh, empties the list so the new page replaces
 * it, while load-more appends instead. The EventBus subscription and the adapter's countdown task
 * exist only between onResume and onPause.
 */
package com.bridara.worker.module.my.team.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.adapter.ToDayOrderWorkAdapter1;
import com.bridara.worker.base.BaseOntherActivity;
import com.bridara.worker.bean.WorkOrderListBean;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.DataUitls;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.LogUtils;
import com.bridara.worker.util.Tool;
import com.bridara.worker.widgets.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.analytics.MobclickAgent;

import io.github.erehmi.countdown.CountDownTask;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyJoinTeamAc extends BaseOntherActivity implements OnRefreshLoadmoreListener {
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout pull;
    private TitleView title;
    private TextView tvCount;
    View headView;
    private ToDayOrderWorkAdapter1 adapter;
    /**
     * Rows from all loaded pages in arrival order; they are cleared only when a refresh reply
     * arrives, not when the refresh is requested.
     */
    private List<WorkOrderListBean> list = new ArrayList<WorkOrderListBean>();
    String phoStr, groupIdStr, tz = "";
    /**
     * 1-based page index sent with each request: onRefresh resets it to 1, onLoadmore increments
     * it before asking, and a failed load-more steps it back.
     */
    int pageNum = 1;
    private int pullFlag = 8;
    private boolean isRefresh = false;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myjointeam);
        // Sets the analytics session continuation interval to 50 * 60 * 1000 = 3,000,000 ms, that
        // is 50 minutes.
        MobclickAgent.setSessionContinueMillis(50 * 60 * 1000);
        AbActivityManager.getInstance().addActivity(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.myjointeam_lv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ToDayOrderWorkAdapter1(MyJoinTeamAc.this, list);
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // pullFlag (8) is passed along unchanged with the tapped order.
                Tool.startTargetWorkListAc(MyJoinTeamAc.this,
                        (WorkOrderListBean) adapter.getItem(position), pullFlag);
            }
        });
        headView = View.inflate(this, R.layout.head_myjointeam, null);
        tvCount = (TextView) headView.findViewById(R.id.myjointeam_tvcount);
        // The header row carries the count label that dataBind updates.
        adapter.addHeaderView(headView);
        pull = (SmartRefreshLayout) findViewById(R.id.pull);
        pull.setOnRefreshLoadmoreListener(this);
        phoStr = getIntent().getStringExtra("phone");
        groupIdStr = getIntent().getStringExtra("groupid");
        tz = getIntent().getStringExtra("tz");
        // Starts the first load by triggering onRefresh, which fetches page 1 with status "9" for
        // the cid and groupid extras.
        pull.autoRefresh();
        initTitle();
    }

    private void initTitle() {
        title = (TitleView) findViewById(R.id.title);
        title.setTitle(getIntent().getStringExtra("groupname"));
        title.setLeftImageButton(R.drawable.icon_arrow_left_black);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void selectWorkOrder(String gId, String workorder_status, String payflag, String cId, String group_id) {
        // Page size is fixed at 20; the empty strings fill filters that callers leave unset.
        HttpRequestUtils.getInstance().findWorkOrderByUid(this, false, "", "", "1", workorder_status, payflag, gId, cId, group_id, pageNum, 20, Action.findWorkOrder);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case findWorkOrder://订单列表
                // Runs before the success check, so a refresh reply empties the list even when it
                // carries an error, and the spinner stops either way.
                onComplete();
                if (event.getCode() == 0) {
                    List<WorkOrderListBean> temp = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<WorkOrderListBean>>() {
                    }.getType());
                    // Parsed rows pass through DataUitls.initListData before they are appended.
                    temp = DataUitls.initListData(temp);
                    list.addAll(temp);
                    dataBind();
                } else {
                    // Undoes the increment from onLoadmore so the next pull asks for the same page
                    // again; for example, if page 3 fails, pageNum goes back to 2 and the next
                    // pull requests 3.
                    if (!isRefresh) {
                        pageNum--;
                    }
                    dataBind();
                    LogUtils.e("MyJoinTeamAc", event.getMsg());
                }
                break;
        }
    }

    private void dataBind() {
        // Counts loaded rows, not a server total: two full pages show 40.
        tvCount.setText("" + list.size());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startCountDown();
        MobclickAgent.onResume(this);
        // Registered only while resumed, so replies posted while paused are not delivered to this
        // activity.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelCountDown();
        MobclickAgent.onPause(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void onComplete() {
        if (isRefresh) {
            list.clear();
            pull.finishRefresh();
        } else {
            pull.finishLoadmore();
        }
    }

    private CountDownTask mCountDownTask;
    //倒计时
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void startCountDown() {
        // A new task is created on each resume; cancelCountDown detaches it from the adapter
        // before cancelling it in onPause.
        mCountDownTask = CountDownTask.create();
        adapter.setCountDownTask(mCountDownTask);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void cancelCountDown() {
        adapter.setCountDownTask(null);
        mCountDownTask.cancel();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        isRefresh = false;
        pageNum++;
        selectWorkOrder("", "9", "", getIntent().getStringExtra("cid"), getIntent().getStringExtra("groupid"));
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isRefresh = true;
        pageNum = 1;
        selectWorkOrder("", "9", "", getIntent().getStringExtra("cid"), getIntent().getStringExtra("groupid"));
    }
}
