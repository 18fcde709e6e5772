/*
 * Shows one status tab's paged order list. The tab's MyWorkOrderBean comes from the "bean"
 * argument. The first time the page becomes visible, a handler message clears the list, starts an
 * automatic refresh and installs the pull-to-refresh and load-more listeners. Every load goes
 * through getListData, which needs permission from the static PageRequestQueue shared by all tabs;
 * if refused, it hands listRequest to the queue instead. Replies arrive on EventBus as
 * newOrderList and are used only when the queue matches them to this fragment. pageNum, isRefresh
 * and isHasNextPage carry state between the listeners and the reply handler.
 */
package com.bridara.worker.module.workorder.ui.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridara.worker.R;
import com.bridara.worker.adapter.ToDayOrderWorkAdapter;
import com.bridara.worker.bean.MyWorkOrderBean;
import com.bridara.worker.bean.OrderListBean;
import com.bridara.worker.fragment.BaseFragment;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.PageRequestQueue;
import com.bridara.worker.http.event.HttpEvent;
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

@SuppressLint("ValidFragment")
public class WorkStatusFragment extends BaseFragment {
    @BindView(R.id.type_lv)
    RecyclerView mRecyclerView;
    @BindView(R.id.order_refresh)
    SmartRefreshLayout refreshLayout;//刷新控件
    @BindView(R.id.no_data)
    View no_data;
    @BindView(R.id.network_disabled)
    View network_disabled;


    Unbinder unbinder;
    private MyWorkOrderBean bean;
    private List<OrderListBean.ListBean> list = new ArrayList<>();
    /**
     * Pages start at 1. The counter is raised before a load-more request and lowered again if that
     * request fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * True while the outstanding load is a pull refresh of page 1 and false for load-more. It
     * decides which indicator to stop and whether a successful reply replaces the list or is
     * appended to it.
     */
    private boolean isRefresh = true;
    /**
     * Passed unchanged to the detail screen when an item is clicked.
     */
    private int pullFlag = 3;
    Activity activity;
    ToDayOrderWorkAdapter adapter = null;
    /*是否有下一页数据*/
    private boolean isHasNextPage = true;//默认类型一进来有数据
    /*各状态页都收到 newOrderList；共用这个队列，每页只收下自己请求的结果*/
    private static final PageRequestQueue requests = new PageRequestQueue();
    /*排队的页轮到时再取数据*/
    private final Runnable listRequest = new Runnable() {
        // A deferred load goes back through getListData, so it asks the queue again and uses
        // whatever pageNum is current when it runs.
        @Override
        public void run() {
            getListData(bean);
        }
    };


    /**
     * Created in onResume and cancelled in onPause, so it is replaced on every resume.
     */
    private CountDownTask mCountDownTask;
    Bundle args;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();
        // The fragment must be created with a MyWorkOrderBean under "bean". getListData
        // dereferences it on every load.
        bean = (MyWorkOrderBean) args.getSerializable("bean");
    }

    @Override
    public void onAttach(Activity activity) {
        // Kept for requests.mayRequest, which receives it on each load.
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_type1, null);
        unbinder = ButterKnife.bind(this, contentView);
        //注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A recreated view starts from an empty list, so rows from the old view are not shown
        // twice.
        list.clear();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ToDayOrderWorkAdapter(getActivity(), list);
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row is read back from the adapter at its position and opened with
                // pullFlag.
                OrderListBean.ListBean listBean = (OrderListBean.ListBean) adapter.getItem(position);
                Tool.startTargetWorkListAc1(getActivity(), listBean, pullFlag);

            }
        });


        return contentView;
    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void firstVisiableInitData() {
        //通过Handler初始化列表刷新
        handler.sendEmptyMessage(1);
    }

    /**
     * Every message is handled the same way. Because the listeners are installed here rather than
     * in initView, no list request is made until the page is first shown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            list.clear();
            network_disabled.setVisibility(View.GONE);
            no_data.setVisibility(View.GONE);
            refreshLayout.autoRefresh();//自动刷新

            refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    // Load-more example: pageNum goes from 1 to 2 and page 2 is requested, to be
                    // appended to the list.
                    isRefresh = false;
                    pageNum++;
                    getListData(bean);
                }

                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // A refresh empties the list at once and restarts from page 1.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    isRefresh = true;
                    pageNum = 1;
                    getListData(bean);
                }
            });
        }
    };

    /**
     * Called for every accepted reply, success or failure, so the indicator that started the load
     * is always stopped.
     */
    private void onComplete() {//结束刷新
        if (isRefresh) {//如果是下拉刷新
            refreshLayout.finishRefresh();
        } else {//如果是上拉加载
            refreshLayout.finishLoadmore();
        }
    }


    private void getListData(MyWorkOrderBean bean) {
        // If the shared queue refuses, nothing is sent now; the queue is given listRequest, which
        // repeats this call later.
        if (!requests.mayRequest(activity, this, listRequest)) {
            return;
        }

        // Picks which filter argument of findWorkOrderList carries the status: payment flag "1"
        // puts it in the first string argument, status "4" puts it in the ninth, and any other
        // case puts it in the sixth.
        if (bean.getPayment_flag().equals("1")) {
            HttpRequestUtils.getInstance().findWorkOrderList(getActivity(), bean.getWorkder_status(), "", "", "", "", "", "", "", "", "", "", pageNum, pageSize, Action.newOrderList);

        } else if (bean.getWorkder_status().equals("4")) {
            HttpRequestUtils.getInstance().findWorkOrderList(getActivity(), "", "", "", "", "", "", "", "", bean.getWorkder_status(), "", "", pageNum, pageSize, Action.newOrderList);

        } else {
            HttpRequestUtils.getInstance().findWorkOrderList(getActivity(), "", "", "", "", "", bean.getWorkder_status(), "", "", "", "", "", pageNum, pageSize, Action.newOrderList);

        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The queue is static and outlives every fragment, so this instance and its pending work
        // must be removed from it when the fragment is destroyed.
        requests.remove(this);
        EventBus.getDefault().unregister(this);
        // Nulls the bound views through WorkStatusFragment_ViewBinding.
        unbinder.unbind();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        // Every status tab receives every newOrderList event.
        switch (event.getAction()) {
            case newOrderList:
                // Replies the queue does not match to this fragment are ignored, with no change to
                // indicators or list.
                if (!requests.take(this, event)) {
                    break;
                }
                onComplete();
                if (event.getCode() == 200) {
                    // On a refresh, the page-1 reply replaces whatever rows the list holds.
                    if (isRefresh && adapter.getItemCount() > 0) {
                        list.clear();
                    }
                    OrderListBean orderListBean = GsonUtils.getInstance().fromJson(event.getData(), OrderListBean.class);
                    List<OrderListBean.ListBean> temp = orderListBean.getList();//获取当前返回的所有条数

                    // The check uses the flag from the previous reply before it is updated below.
                    // For example, if page 3 reports no next page, its rows are still appended;
                    // the next pull-up reply is then dropped with a toast.
                    if (isHasNextPage) {
                        // Rows go through DataUitls.initOrderListData before they are added.
                        temp = DataUitls.initOrderListData(temp);
                        list.addAll(temp);
                        dataBindView();
                    } else if (isRefresh) { //下拉刷新
                        temp = DataUitls.initOrderListData(temp);
                        list.addAll(temp);
                        dataBindView();
                    } else {
                        ToastUtil.showShort("没有更多数据了");
                    }
                    isHasNextPage = orderListBean.isHasNextPage();
                } else {
                    // A failed load-more lowers the page counter, for example from 2 back to 1, so
                    // the next pull-up asks for page 2 again.
                    if (!isRefresh) {
                        pageNum--;
                    }
                    // Only a message containing the network-error text switches to the
                    // network-disabled view. Other errors only show a toast.
                    if (event.getMsg().contains("网络异常")) {
                        initDisplay();
                        network_disabled.setVisibility(View.VISIBLE);
                    }
                    ToastUtil.showShort(getActivity(), event.getMsg());
                }
                break;
        }
    }


    private void dataBindView() {
        // With an empty list, the recycler is hidden and the no-data view is shown. The refresh
        // layout stays visible in both branches, so pull-to-refresh still works.
        if (list.size() == 0) {
            initDisplay();
            mRecyclerView.setVisibility(View.GONE);
            no_data.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            initDisplay();
            refreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Hides all three views so that each caller then shows only the one that applies.
     */
    private void initDisplay() {
        no_data.setVisibility(View.GONE);
        network_disabled.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
    }


    @Override
    public void onResume() {
        super.onResume();
        // A new task is created on each resume because onPause cancels the previous one.
        startCountDown();
        MobclickAgent.onPageStart(WorkStatusFragment.this.getClass().getName());
    }


    @Override
    public void onPause() {
        super.onPause();
        // The adapter is detached before the task is cancelled, so it never keeps a cancelled
        // task.
        cancelCountDown();
        MobclickAgent.onPageEnd(WorkStatusFragment.this.getClass().getName());
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void startCountDown() {
        mCountDownTask = CountDownTask.create();
        adapter.setCountDownTask(mCountDownTask);
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void cancelCountDown() {
        adapter.setCountDownTask(null);
        mCountDownTask.cancel();
    }


}
