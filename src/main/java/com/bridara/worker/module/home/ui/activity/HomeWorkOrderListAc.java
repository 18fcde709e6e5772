/*
 * Shows a paged list of work orders for the one status passed in the intent. A pull-to-refresh
 * layout triggers onRefresh and onLoadmore, which call selectWorkOrder. The reply comes back as an
 * HttpEvent on the EventBus main thread, where it is parsed, added to the shared list and shown by
 * the adapter. A HomeWorkEvent on the bus reloads the first page. A search drawer holds a
 * SearchFragment set to the same status. A countdown task is made in onResume, cancelled in
 * onPause and handed to the adapter. onCreate must register for events and run initView before
 * setData, because setData uses the views and starts the first refresh.
 */
package com.bridara.worker.module.home.ui.activity;

import android.annotation.TargetApi;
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
import com.bridara.worker.bean.HomeWorkStatusBean;
import com.bridara.worker.bean.OrderListBean;
import com.bridara.worker.fragment.SearchFragment;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HomeWorkEvent;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.statusbar.Eyes;
import com.bridara.worker.util.DataUitls;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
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

public class HomeWorkOrderListAc extends FragmentActivity implements View.OnClickListener, SearchFragment.DrawLayoutListener, OnRefreshLoadmoreListener {

    RecyclerView mRecyclerView;
    /**
     * Pages are numbered from 1, and each request asks for 7 orders.
     */
    private int pageNum = 1;
    private int pageSize = 7;
    ToDayOrderWorkAdapter adapter = null;
    private List<OrderListBean.ListBean> list = new ArrayList<>();
    private String workorder_status = "";
    private String title = "";
    /**
     * Never changes here; it is passed as is to Tool.startTargetWorkListAc1 when an item is
     * tapped.
     */
    private int pullFlag = 2;


    SmartRefreshLayout pull;
    View vllSize;
    TextView tvListNum;

    TextView tvWorkOrderDescribe;
    /**
     * True for a refresh and false for a load-more. It decides which finish call onComplete makes
     * and whether a reply replaces or extends the list.
     */
    private boolean isRefresh;
    /**
     * Copied from the last successful reply. It starts true, so the first reply is always added to
     * the list.
     */
    private boolean isHasNextPage = true;

    //抽屉布局
    DrawerLayout drawerLayout;

    View fragment_order_content;

    //工单标题
    TextView tvTitle;

    private HomeWorkStatusBean homeWorkStatusBean;


    protected void initTitle() {

    }

    protected void initView() {
        tvWorkOrderDescribe = (TextView) findViewById(R.id.workorder_describe);
        mRecyclerView = (RecyclerView) findViewById(R.id.todayorderwork_recyclerview);
        vllSize = findViewById(R.id.todayorderwork_ll_size);
        pull = (SmartRefreshLayout) findViewById(R.id.todayorderwork_pull);
        tvListNum = (TextView) findViewById(R.id.todayorderwork_tv_size);

        drawerLayout = (DrawerLayout) findViewById(R.id.todayorderwork_draw);
        fragment_order_content = findViewById(R.id.todayorderwork_search_fragment);
        tvTitle = (TextView) findViewById(R.id.todayorderwork_tv_title);

        //获取值状态
        homeWorkStatusBean = (HomeWorkStatusBean) getIntent().getSerializableExtra("HOMEWORKSTATUSBEAN");
        // Without the extra, status and title stay "", so the request has an empty status and the
        // page title is empty.
        if (homeWorkStatusBean != null) {
            workorder_status = homeWorkStatusBean.getStatus();
            title = homeWorkStatusBean.getTitle();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void setData() {
        if (homeWorkStatusBean != null) {
            // A resource id of 0 means there is no description, so the line is hidden.
            if (homeWorkStatusBean.getDescribeStrRes() == 0) {
                tvWorkOrderDescribe.setVisibility(View.GONE);
            } else {
                tvWorkOrderDescribe.setVisibility(View.VISIBLE);
                tvWorkOrderDescribe.setText(homeWorkStatusBean.getDescribeStrRes());
            }

            // 共享工单 的工单数量 ：总数量
            if (workorder_status.equals("SHARED")) {
                vllSize.setVisibility(View.GONE);
                tvListNum.setText(homeWorkStatusBean.getNum() + "");
            }
        }
        //点击事件
        findViewById(R.id.todayorderwork_iv_back).setOnClickListener(this);
        findViewById(R.id.todayorderwork_iv_search).setOnClickListener(this);

        //刷新响应
        pull.setOnRefreshLoadmoreListener(this);
        //list
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this same list object, so a change to list followed by
        // notifyDataSetChanged updates the screen.
        adapter = new ToDayOrderWorkAdapter(this, list);


        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(View.inflate(this, R.layout.no_data, null));
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderListBean.ListBean bean = (OrderListBean.ListBean) adapter.getItem(position);
                Tool.startTargetWorkListAc1(HomeWorkOrderListAc.this, bean, pullFlag);

            }
        });

        //首次自动进入刷新
        pull.autoRefresh(100);

        //抽屉布局
        Bundle data1 = new Bundle();
        // search_index 1 and the current status tell the drawer's SearchFragment which list it is
        // filtering.
        data1.putInt("search_index", 1);
        data1.putString("SEARCH_SELECTSTATUS", workorder_status);
        SearchFragment typeFragment = new SearchFragment();
        typeFragment.setArguments(data1);
        try {
            getSupportFragmentManager().beginTransaction().replace(R.id.drawlayout_search_container, typeFragment).commitAllowingStateLoss();
        } catch (Exception e) {
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        // mCountDownTask is made in onResume, and onPause only follows onResume, so it is set
        // here.
        cancelCountDown();
        MobclickAgent.onPageEnd(title.toString()); // 统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startCountDown();
        MobclickAgent.onPageStart(title.toString());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todayorderwork);
        ButterKnife.bind(this);
        // Registration must come before setData starts the first refresh, or the reply event would
        // be missed.
        EventBus.getDefault().register(this);
        Eyes.setStatusBarLightMode(this, getResources().getColor(R.color.white));
        initTitle();
        initView();
        setData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 请求数据
     */
    private void selectWorkOrder(String status) {
        // Only the status and paging are sent; every other filter is empty. The reply comes back
        // as an HttpEvent with action newOrderListHome.
        HttpRequestUtils.getInstance().findWorkOrderList(this, status, "", "", "", "", "", "", "", "", "", "", pageNum, pageSize, Action.newOrderListHome);
    }


    /**
     * 回调
     */
    private void onComplete() {
        // Stops the spinner that matches the last request: the pull-down one for a refresh, the
        // footer one for a load-more.
        if (isRefresh) {
            pull.finishRefresh();
        } else {
            pull.finishLoadmore();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        // Works like a pull refresh, with page 1 and the list cleared. It does not notify the
        // adapter until the reply arrives.
        if (event instanceof HomeWorkEvent) {
            isRefresh = true;
            list.clear();
            pageNum = 1;
            selectWorkOrder(workorder_status);
        } else {

            switch (event.getAction()) {

                case newOrderListHome:
                    // Runs before the code check, so the spinner also stops when the request
                    // fails.
                    onComplete();
                    if (event.getCode() == 200) {
                        if (isRefresh) {
                            // Clears again on refresh, in case items were added between the clear
                            // in onRefresh and this reply.
                            if (adapter.getItemCount() > 0) {
                                list.clear();
                            }
                        }
                        // 解析
                        OrderListBean orderListBean = GsonUtils.getInstance().fromJson(event.getData(), OrderListBean.class);
                        // Shows the title with the server's total, for example "title(12)" when 12
                        // orders match.
                        tvTitle.setText(title + "(" + orderListBean.getTotal() + ")");
                        List<OrderListBean.ListBean> temp = orderListBean.getList();

                        if (orderListBean.getTotal() != 0) {
                            //加载更多
                            if (isHasNextPage) {
                                temp = DataUitls.initOrderListData(temp);
                                list.addAll(temp);
                            } else {
                                //下拉刷新
                                if (isRefresh) {
                                    temp = DataUitls.initOrderListData(temp);
                                    list.addAll(temp);
                                } else {
                                    ToastUtil.showShort("没有更多数据了");
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Stored after adding the items, so the next reply decides by this page's
                        // flag.
                        isHasNextPage = orderListBean.isHasNextPage();
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
            }
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        isRefresh = false;
        // The page number goes up before the request and is not set back if the request fails.
        pageNum++;
        selectWorkOrder(workorder_status);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Clearing and notifying at once shows the empty view while page 1 loads.
        list.clear();
        adapter.notifyDataSetChanged();
        isRefresh = true;
        pageNum = 1;
        selectWorkOrder(workorder_status);
    }

    private CountDownTask mCountDownTask;

    //开始计时
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void startCountDown() {
        // A new task is made on each resume and handed to the adapter, which uses it for its
        // countdowns.
        mCountDownTask = CountDownTask.create();
        adapter.setCountDownTask(mCountDownTask);
    }

    //取消计时
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void cancelCountDown() {
        adapter.setCountDownTask(null);
        mCountDownTask.cancel();
    }


    /**
     * 抽屉
     */

    public void setDraw() {
        // Opens the search drawer if it is closed and closes it if it is open. Both the search
        // button and the SearchFragment callback use this.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.todayorderwork_iv_back:
                finish();
                break;
            case R.id.todayorderwork_iv_search:
                setDraw();
                break;
            default:
                break;
        }
    }
}
