/*
 * Shows the work orders of one team member in a paged, pull-to-refresh list. onCreate reads g_id,
 * t_id, name and orderNum from the launching Intent, builds the views and requests the first page
 * through selectWorkOrder. The reply arrives as an HttpEvent on EventBus, and onEventMainThread
 * appends rows to, or replaces rows in, the list that backs the adapter. onRefresh and onLoadmore
 * set pageNum and isRefresh before each request, and onComplete reads isRefresh to stop the
 * matching spinner. The first row of a non-empty page also fills the drawer with a SearchFragment,
 * which the title's search button and setSwitchSide open and close.
 */
package com.bridara.worker.module.my.team.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridara.worker.R;
import com.bridara.worker.adapter.ToDayOrderWorkAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.bean.OrderListBean;
import com.bridara.worker.fragment.SearchFragment;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.DataUitls;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;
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

/**
 * 团队成员工单
 */
public class OneMemberInfoAc extends FragmentActivity implements SearchFragment.DrawLayoutListener, OnRefreshLoadmoreListener {

    RecyclerView mRecyclerView;
    DrawerLayout drawerLayout;
    View fragment_order_content;
    TextView tvOrderNum;
    SmartRefreshLayout refreshLayout;

    private String g_id;
    private String t_id;
    private ToDayOrderWorkAdapter adapter;
    /**
     * Rows backing the adapter; they are cleared and added in place, each time followed by
     * notifyDataSetChanged.
     */
    private List<OrderListBean.ListBean> list = new ArrayList<>();
    private Intent intent;
    /**
     * Passed unchanged to Tool.startTargetWorkListAc1 with each tapped row.
     */
    private int pullFlag = 7;
    private TitleView title;
    /**
     * Created in onResume and cancelled in onPause, so it is only set between those two calls.
     */
    private CountDownTask mCountDownTask;
    /**
     * Page numbers start at 1. onLoadmore raises pageNum before the request and a failed load-more
     * lowers it again, so a retry asks for the same page.
     */
    int pageNum = 1;
    int pageSize = 20;
    /**
     * True for the first load and for pull-to-refresh, false for load-more. It is read when the
     * reply arrives to decide between clearing and appending, and which spinner to stop.
     */
    private boolean isRefresh = true;
    /**
     * Holds hasNextPage from the last successful reply, so the check in onEventMainThread uses the
     * previous page's answer, not the current one.
     */
    private boolean isHasNextPage = true;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_member_information);
        ButterKnife.bind(this);
        // Sets the analytics session-continue interval to 3,000,000 ms, i.e. 50 minutes.
        MobclickAgent.setSessionContinueMillis(3000000);
        AbActivityManager.getInstance().addActivity(this);

        // The guard is needed because onResume registers too, and EventBus throws when a
        // subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Views must be looked up before setData uses them.
        initview();

        // Kept in a field because initTitle and setData read more extras from it.
        intent = getIntent();
        g_id = intent.getStringExtra("g_id");
        t_id = intent.getStringExtra("t_id");
        initTitle();
        setData();
    }


    private void setData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ToDayOrderWorkAdapter(this, list);
        mRecyclerView.setAdapter(adapter);
        // BaseQuickAdapter shows this view whenever list has no rows.
        adapter.setEmptyView(View.inflate(this, R.layout.no_data, null));
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

               Tool.startTargetWorkListAc1(OneMemberInfoAc.this, (OrderListBean.ListBean) adapter.getItem(position), pullFlag);
            }
        });
        // orderNum comes from the caller, not the server, and is 0 when the extra is absent.
        tvOrderNum.setText("" + intent.getIntExtra("orderNum", 0));
        // The first page is requested here with isRefresh still at its initial true, so its reply
        // is treated like a refresh.
        selectWorkOrder();
        refreshLayout.setOnRefreshLoadmoreListener(this);
    }


    private void initview() {
        drawerLayout = (DrawerLayout) findViewById(R.id.todayorderwork_draw);
        fragment_order_content = (View) findViewById(R.id.todayorderwork_search_fragment);
        tvOrderNum = (TextView) findViewById(R.id.myjointeam_tvcount);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.member_information_refresh);
        mRecyclerView = (RecyclerView) findViewById(R.id.memberinfo_lv);

    }


    private void initTitle() {
        title = (TitleView) findViewById(R.id.title);
        title.setTitle(intent.getStringExtra("name") + "的工单");
        title.setLeftImageButton(R.drawable.icon_arrow_left_black);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setRightImageButton(R.drawable.search);
        title.showRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDraw();
            }
        });

    }

    private void selectWorkOrder() {
        // All eight filter arguments are empty; only the group id, technician id and paging vary.
        // The reply is handled under newFindWorkOrderByLeader in onEventMainThread.
        HttpRequestUtils.getInstance().findGroupWorkOrderList(this, "", "", "", "", "", "", "", "", g_id, t_id, pageNum, pageSize, Action.newFindWorkOrderByLeader);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unchecked")
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case newFindWorkOrderByLeader:
                // Runs before the code check, so the spinner also stops when the request fails.
                onComplete();
                if (event.getCode() == 200) {
                    if (isRefresh && adapter.getItemCount() > 0){
                        list.clear();
                    }
                    OrderListBean orderListBean = GsonUtils.getInstance().fromJson(event.getData(), OrderListBean.class);
                    if (orderListBean != null) {
                        List<OrderListBean.ListBean> temp = orderListBean.getList();
                        if (temp != null && temp.size() > 0) {
                            // The first row's group id is stored in the session and reset to empty
                            // in onDestroy.
                            LasDApplication.getApp().getSession().set("find_g_id", temp.get(0).getGroupId());
                            Bundle data = new Bundle();
                            data.putInt("search_index", 1);
                            data.putString("SEARCH_GROUP_ID", temp.get(0).getGroupId());
                            data.putString("SEARCH_TECH_ID", temp.get(0).getTechnicianId());
                            SearchFragment typeFragment = new SearchFragment();
                            typeFragment.setArguments(data);
                            // commitAllowingStateLoss lets the replace go ahead even after the
                            // activity has saved its state. Any other exception is only printed.
                            try {
                                getSupportFragmentManager().beginTransaction().replace(R.id.drawlayout_search_container,
                                        typeFragment).commitAllowingStateLoss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Rows are appended when the previous reply reported more pages, or on a
                        // refresh. For example, page 1 arrives with hasNextPage false; a pull-up
                        // sets pageNum to 2, and that reply is dropped with the no-more-data
                        // toast.
                        if(isHasNextPage){
                            temp = DataUitls.initOrderListData(temp);
                            list.addAll(temp);
                        }else {
                            if (isRefresh){
                                temp = DataUitls.initOrderListData(temp);
                                list.addAll(temp);
                            }else {
                                ToastUtil.showShort("没有更多数据了");
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Updated only after the rows are handled, so it takes effect for the next
                        // reply.
                        isHasNextPage = orderListBean.isHasNextPage();
                    }

                } else {
                    // Undoes the pageNum++ from onLoadmore so the next pull-up asks for the same
                    // page. A failed refresh stays on page 1.
                    if (!isRefresh) {
                        pageNum--;
                    }
                    ToastUtil.showShort(event.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelCountDown();
        MobclickAgent.onPause(this);
        // While unregistered, replies that arrive in the background are not delivered. onResume
        // registers again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        startCountDown();
        MobclickAgent.onResume(this);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void startCountDown() {
        mCountDownTask = CountDownTask.create();
        // A new task is created on each resume because onPause cancelled the previous one.
        adapter.setCountDownTask(mCountDownTask);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void cancelCountDown() {
        adapter.setCountDownTask(null);
        mCountDownTask.cancel();
    }

    private void onComplete() {
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        isRefresh = false;
        pageNum++;
        selectWorkOrder();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Rows are cleared at once, so the list stays empty while the page-1 request is pending.
        list.clear();
        adapter.notifyDataSetChanged();
        isRefresh = true;
        pageNum = 1;
        selectWorkOrder();
    }

    /**
     * Opens or closes the drawer that holds the SearchFragment.
     */
    public void setDraw() {
        if (drawerLayout.isDrawerOpen(fragment_order_content)) {
            drawerLayout.closeDrawers();
        } else {
            drawerLayout.openDrawer(fragment_order_content);
        }

    }


    @Override
    public void setSwitchSide() {
        setDraw();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the group id that onEventMainThread stored in the session.
        LasDApplication.getApp().getSession().set("find_g_id", "");

    }
}
