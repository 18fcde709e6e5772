package com.bridara.worker.module.home.ui.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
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

/**
 * 首页 7 天排班里某一天的工单列表（HomeFragment 每个日期 Tab 一个）。
 * <p>
 * 参数 "bean" 是该天的 MyWorkOrderBean，from_date / to_date 为当天 00:00:00 到 23:59:59，
 * 按这个时间段分页查询 /api/wom/m/workOrder/find（Action.newHomeOrderList），下拉刷新、上拉加载。
 * 点击一行按工单状态进入对应的详情页。
 */
@SuppressLint("ValidFragment")
public class HomeOrderFragment extends BaseFragment {

    @BindView(R.id.type_lv)
    RecyclerView mRecyclerView;
    @BindView(R.id.homeorder_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fragment_homeorder_ll_main)
    View vll;

    Unbinder unbinder;
    ToDayOrderWorkAdapter adapter = null;
    private List<OrderListBean.ListBean> list = new ArrayList<>();
    private int pageNum = 1;
    private int pageSize = 7;
    /** 当前请求是下拉刷新（true）还是上拉加载（false）。 */
    private boolean isRefresh = true;
    /** 是否还有下一页，取自上一次的返回。 */
    private boolean isHasNextPage = true;
    /** 7 个日期页都收到 newHomeOrderList；共用这个队列，每页只收下自己请求的结果。 */
    private static final PageRequestQueue requests = new PageRequestQueue();
    /** 排队的页轮到时再取数据。 */
    private final Runnable listRequest = new Runnable() {
        @Override
        public void run() {
            getListData();
        }
    };
    /** 点击行时传给详情页。 */
    private int pullFlag = 3;

    Bundle args;
    Activity activity;
    private MyWorkOrderBean bean;
    private CountDownTask mCountDownTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();
        // 必须带 "bean" 参数（HomeFragment.initContent 设置）。
        bean = (MyWorkOrderBean) args.getSerializable("bean");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_homeorder, null);
        unbinder = ButterKnife.bind(this, view);

        // 适配器包着同一个 list，之后只改 list 再 notifyDataSetChanged。
        list.clear();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ToDayOrderWorkAdapter(getActivity(), list);
        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(View.inflate(getActivity(), R.layout.no_data_, null));
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
                Tool.startTargetWorkListAc1(getActivity(), adapter.getItem(position), pullFlag);
            }
        });

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadmoreData();
            }
        });
        return view;
    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void firstVisiableInitData() {
        // 第一次可见时自动下拉刷新，触发 onRefresh。
        refreshLayout.autoRefresh();
    }

    private void refreshData() {
        isRefresh = true;
        pageNum = 1;
        getListData();
    }

    private void loadmoreData() {
        if (!isHasNextPage) {
            refreshLayout.finishLoadmore();
            ToastUtil.showShort("没有更多数据了");
            return;
        }
        isRefresh = false;
        pageNum++;
        getListData();
    }

    /** 按当天的起止时间查工单，结果以 Action.newHomeOrderList 回到 onEventMainThread。 */
    private void getListData() {
        if (!requests.mayRequest(activity, this, listRequest)) {
            return;
        }
        HttpRequestUtils.getInstance().findWorkOrderList(getActivity(), "", "", "", "", "", "",
                bean.getFrom_date(), bean.getTo_date(), "", "", "", pageNum, pageSize, Action.newHomeOrderList);
    }

    private void onComplete() {
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent response) {
        if (response.getAction() != Action.newHomeOrderList || !requests.take(this, response)) {
            return;
        }
        if (refreshLayout == null) {
            // 视图已销毁，重新显示时会再刷新。
            return;
        }
        onComplete();
        if (response.getCode() == 200) {
            OrderListBean orderListBean = GsonUtils.getInstance().fromJson(response.getData(), OrderListBean.class);
            if (isRefresh) {
                list.clear();
            }
            if (orderListBean != null) {
                List<OrderListBean.ListBean> temp = orderListBean.getList();
                if (temp != null) {
                    list.addAll(DataUitls.initOrderListData(temp));
                }
                isHasNextPage = orderListBean.isHasNextPage();
            } else {
                isHasNextPage = false;
            }
            adapter.notifyDataSetChanged();
        } else {
            if (!isRefresh && pageNum > 1) {
                // 这一页没取到，下次上拉再取同一页。
                pageNum--;
            }
            ToastUtil.showShort(getActivity(), response.getMsg());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startCountDown();
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelCountDown();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        requests.remove(this);
        EventBus.getDefault().unregister(this);
    }

    /** 倒计时只在页面可见（onResume 到 onPause）期间运行。 */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void startCountDown() {
        mCountDownTask = CountDownTask.create();
        if (adapter != null) {
            adapter.setCountDownTask(mCountDownTask);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void cancelCountDown() {
        if (adapter != null) {
            adapter.setCountDownTask(null);
        }
        if (mCountDownTask != null) {
            mCountDownTask.cancel();
            mCountDownTask = null;
        }
    }
}
