/*
 * Shows a paged list of work orders for the date range in the fragment's "bean" argument, with
 * pull-up loading and a footer of training, sign-up and authentication entries. Requests go out
 * through HttpRequestUtils, and the results come back as HttpEvent posts that onEventMainThread
 * receives on the main thread. There, pageNum, isRefresh and isHasNextPage decide whether the
 * shared list is replaced, extended or left alone. The adapter wraps that same list instance, so
 * changing it and calling notifyDataSetChanged updates the rows. The first load starts through a
 * Handler message when the fragment first becomes visible, and a CheckEvent updates the footer
 * instead.
 */
package com.bridara.worker.module.home.ui.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridara.worker.R;
import com.bridara.worker.adapter.ToDayOrderWorkAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.bean.MyWorkOrderBean;
import com.bridara.worker.bean.OrderListBean;
import com.bridara.worker.bean.TechInfoBean;
import com.bridara.worker.fragment.BaseFragment;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.CheckEvent;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.module.my.ui.activity.SigningQueryAc;
import com.bridara.worker.module.question.ui.activity.PeiXunAc;
import com.bridara.worker.util.DataUitls;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ObjectSaveUtil;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.umeng.analytics.MobclickAgent;

import io.github.erehmi.countdown.CountDownTask;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class HomeOrderFragment1 extends BaseFragment implements OnLoadmoreListener {

    @BindView(R.id.type_lv)
    RecyclerView mRecyclerView;
    @BindView(R.id.homeorder_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fragment_homeorder_ll_main)
    View vll;

    ToDayOrderWorkAdapter adapter = null;
    /**
     * Backs the adapter directly; it is never reassigned, only cleared and appended to.
     */
    private List<OrderListBean.ListBean> list = new ArrayList<>();
    /**
     * Page to request, starting at 1: refreshData resets it to 1, loadmoreData increments it, and
     * a failed load-more decrements it back.
     */
    private int pageNum = 1;
    private int pageSize = 7;
    /**
     * True while the pending request is a refresh, which decides whether the reply replaces or
     * extends the list.
     */
    private boolean isRefresh = false;
    /**
     * Passed to Tool.startTargetWorkListAc1 when an order is opened.
     */
    private int pullFlag = 3;

    //底部控件
    View footHomeOrder;
    View v_NoData, v_PeiXun, v_Sign, v_Authentication;
    private int index = 0;
    /**
     * Holds the previous reply's flag; it is checked before being updated from the current reply.
     */
    private boolean isHasNextPage = true;
    Bundle args;
    Activity activity;
    private MyWorkOrderBean bean;
    private CountDownTask mCountDownTask;
    private int OrderPos = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();
        // getArguments must hold a MyWorkOrderBean under "bean"; without arguments this throws,
        // and a null bean makes getListData throw later.
        bean = (MyWorkOrderBean) args.getSerializable("bean");
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_homeorder1, null);
        ButterKnife.bind(HomeOrderFragment1.this, view);
        // The check stops a second registration, which EventBus rejects, when the view is rebuilt
        // while the fragment lives on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        footHomeOrder = View.inflate(getActivity(), R.layout.foot_homeorder, null);
        v_NoData = footHomeOrder.findViewById(R.id.homeorder_ll_nodata);
        v_PeiXun = footHomeOrder.findViewById(R.id.homeorder_ll_peixun);
        v_Sign = footHomeOrder.findViewById(R.id.homeorder_ll_sign);
        v_Authentication = footHomeOrder.findViewById(R.id.homeorder_ll_authentication);

        // Emptied before the adapter is built, so a rebuilt view starts without old rows.
        list.clear();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ToDayOrderWorkAdapter(getActivity(), list);
        mRecyclerView.setAdapter(adapter);
        View v = View.inflate(getActivity(), R.layout.no_data_, null);
        adapter.setEmptyView(v);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View v, int i) {
                OrderPos = i;
                Tool.startTargetWorkListAc1(getActivity(), adapter.getItem(i), pullFlag);

            }
        });

        footHomeOrder.findViewById(R.id.homeorder_btn_peixun).setOnClickListener(new MyClick());
        footHomeOrder.findViewById(R.id.homeorder_btn_sign).setOnClickListener(new MyClick());
        footHomeOrder.findViewById(R.id.homeorder_btn_authentication).setOnClickListener(new MyClick());
        refreshLayout.setOnLoadmoreListener(this);
        return view;
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadmoreData();
    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void firstVisiableInitData() {
        handler.sendEmptyMessage(1);
    }

    /**
     * The page is advanced before the request and rolled back on failure; for example, page 3
     * failing leaves pageNum at 2, so the next pull asks for 3 again.
     */
    private void loadmoreData() {
        isRefresh = false;
        pageNum++;
        getListData(bean);
    }

    private void refreshData() {
        isRefresh = true;
        pageNum = 1;
        getListData(bean);

    }

    private void getListData(MyWorkOrderBean bean) {
        // Only the bean's from and to dates and the paging values are filled in, and the request
        // is tagged newHomeOrderList, the action onEventMainThread handles.
        HttpRequestUtils.getInstance().findWorkOrderList(getActivity(), "", "", "", "", "", "", bean.getFrom_date(), bean.getTo_date(), "", "", "", pageNum, pageSize, Action.newHomeOrderList);
    }

    /**
     * Ignores msg.what, so any message, such as the 1 sent on first visibility, restarts from page
     * 1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshData();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clears the list on a refresh before the reply's code is examined, so a failed refresh leaves
     * the list empty.
     */
    private void onComplete() {
        if (isRefresh) {
            list.clear();
            refreshLayout.finishRefresh();
        } else if (!isRefresh) {
            refreshLayout.finishLoadmore();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent response) {
        // CheckEvent is tested first, so it never reaches the action switch.
        if (response instanceof CheckEvent) {
            setFootView();
        } else {
            switch (response.getAction()) {
                case newHomeOrderList:
                    // Called before the code check, so the refresh or load-more indicator stops on
                    // success and failure alike.
                    onComplete();
                    if (response.getCode() == 200) {
                        if (isRefresh) {
                            if (adapter.getItemCount() > 0) {
                                list.clear();
                            }
                        }
                        OrderListBean orderListBean = GsonUtils.getInstance().fromJson(response.getData(), OrderListBean.class);
                        List<OrderListBean.ListBean> list1 = orderListBean.getList();
                        // A refresh always keeps the new rows, while a load-more after a reply
                        // that reported no next page only shows a toast and drops them.
                        if (isHasNextPage) {
                            list1 = DataUitls.initOrderListData(list1);
                            list.addAll(list1);
                        } else {
                            if (isRefresh) {
                                list1 = DataUitls.initOrderListData(list1);
                                list.addAll(list1);
                            } else {
                                ToastUtil.showShort("没有更多数据了");
                            }
                        }


                        adapter.notifyDataSetChanged();
                        // Updated only after a successful reply, so a failure keeps the old value.
                        isHasNextPage = orderListBean.isHasNextPage();

                    } else {
                        if (response.getMsg().contains("网络异常")) {

                        }
                        // Only a load-more rolls pageNum back; a refresh stays at 1.
                        if (!isRefresh) {
                            pageNum--;
                        }
                        adapter.notifyDataSetChanged();
                        ToastUtil.showShort(getActivity(), response.getMsg());

                    }
                    break;
                default:
                    break;


            }

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        startCountDown();
        MobclickAgent.onPageStart(getClass().getName()); // 手动统计页面
    }

    public void onPause() {
        super.onPause();
        cancelCountDown();
        // Ends the page session started in onResume under the same class name.
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void startCountDown() {
        // A fresh task on each resume; onPause cancels it, and the adapter must already exist from
        // initView.
        mCountDownTask = CountDownTask.create();
        adapter.setCountDownTask(mCountDownTask);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void cancelCountDown() {
        // The adapter is detached from the task before the task is cancelled.
        adapter.setCountDownTask(null);
        mCountDownTask.cancel();
    }

    class MyClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.homeorder_btn_peixun:
                    // Training opens only if the session's Complete_flag parses as true and is_pwd
                    // is non-empty; otherwise the authentication dialog is shown over vll.
                    if (Boolean.parseBoolean(LasDApplication.mApp.getSession().get("Complete_flag"))&&
                            LasDApplication.mApp.getSession().get("is_pwd")!=null&&
                            !LasDApplication.mApp.getSession().get("is_pwd").equals(""))
                        startActivity(new Intent(getActivity(), PeiXunAc.class));
                    else
                        Tool.showAuthenticationDialog1(getActivity(), vll,null);

                    break;
                case R.id.homeorder_btn_sign:
                    startActivity(new Intent(getActivity(), SigningQueryAc.class));
                    break;
                case R.id.homeorder_btn_authentication:
                    // Reads the locally saved TechInfoBean and lets Tool.flowStatus pick the next
                    // screen from it.
                    TechInfoBean bean = (TechInfoBean) ObjectSaveUtil.readObject(getActivity());
                    Tool.flowStatus(getActivity(), bean);
                    break;
            }

        }
    }

    private void setFootView() {

        // With isIsSubject, training shows and the other entries hide; otherwise sign-up shows
        // until is_SignUp is true, which also makes the list visible.
        if (LasDApplication.mApp.getSession().getBoolean("isIsSubject", false)) {//有培训权限
            v_PeiXun.setVisibility(View.VISIBLE);
            v_Sign.setVisibility(View.GONE);
            v_Authentication.setVisibility(View.GONE);

        } else {
            v_PeiXun.setVisibility(View.GONE);
            v_Authentication.setVisibility(View.GONE);
            if (LasDApplication.mApp.getSession().getBoolean("is_SignUp", false)) {//已报名
                v_Sign.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                v_Sign.setVisibility(View.VISIBLE);

            }
        }
        // Runs after both branches, so the training entry always ends hidden.
        v_PeiXun.setVisibility(View.GONE);

    }
}
