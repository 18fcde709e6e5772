/*
 * Shows one tab's messages in a pull-to-refresh list. The tab is chosen by the "bean" argument. A
 * refresh calls getListData, which sends a request tagged newTechPullMessage. The reply arrives as
 * an HttpEvent on the main thread, where onComplete ends the pull animation and the parsed items
 * are put into list, the same list object the adapter was built with. firstVisiableInitData posts
 * to handler, which resets the views and starts an automatic refresh. Tapping an item opens
 * MsgDetailsAc and marks the item active.
 */
package com.bridara.worker.module.home.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import com.bridara.worker.adapter.MsgNoticeAdapter;
import com.bridara.worker.bean.MsgBean;
import com.bridara.worker.bean.MyWorkOrderBean;
import com.bridara.worker.fragment.BaseFragment;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.module.home.ui.activity.MsgDetailsAc;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class MsgNoticeFragment extends BaseFragment {
    /**
     * Stored before super.onAttach.
     */
    Activity activity;
    @BindView(R.id.order_refresh)
    SmartRefreshLayout pull;
    @BindView(R.id.type_lv)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data)
    View no_data;
    @BindView(R.id.network_disabled)
    View network_disabled;
    /**
     * Handed to the adapter in initView. The code changes it in place and then calls
     * notifyDataSetChanged.
     */
    List<MsgBean.ListBean> list = new ArrayList<>();

    MsgNoticeAdapter adapter;
    /**
     * Reset to 1 by a refresh and increased by 1 by each load-more.
     */
    private int pageNum = 1;
    private int fetchSize = 20;
    /**
     * Decides in onComplete whether the old items are cleared. It also decides whether an empty
     * reply shows the no-more-data toast.
     */
    private boolean isRefresh = true;
    private int pullFlag = 3;
    private MyWorkOrderBean bean;
    Bundle args;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();
        // The fragment must be created with arguments, as MsgNoticeListAc does; otherwise args is
        // null and this line throws.
        bean = (MyWorkOrderBean) args.getSerializable("bean");
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_type1, null);
        ButterKnife.bind(this, view);
        network_disabled.setVisibility(View.GONE);
        no_data.setVisibility(View.GONE);

        // initView can run again when the view is recreated, and EventBus rejects registering the
        // same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The list is emptied before the adapter is built, so a recreated view starts empty.
        list.clear();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MsgNoticeAdapter(getActivity(), list);
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                MsgBean.ListBean b = adapter.getItem(i);
                Intent intent = new Intent(getActivity(), MsgDetailsAc.class);
                intent.putExtra("bean", b);
                startActivity(intent);
                // The item is marked active after the details screen starts, and
                // notifyDataSetChanged redraws the row.
                b.getRecord().setIsActive(1);
                adapter.notifyDataSetChanged();
            }
        });
        // With load-more off, only a pull or autoRefresh starts a fetch.
        pull.setEnableLoadmore(false);
        pull.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //加载更多
                isRefresh = false;
                pageNum = pageNum + 1;
                getListData(bean);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新
                isRefresh = true;
                pageNum = 1;
                getListData(bean);
            }

        });
        return view;
    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void firstVisiableInitData() {
        // Routed through handler, so the reset and autoRefresh run on a later pass of the main
        // loop.
        handler.sendEmptyMessage(1);
    }

    /**
     * msg.what is never checked, so every message sent here triggers a reset and refresh.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            list.clear();
            network_disabled.setVisibility(View.GONE);
            no_data.setVisibility(View.GONE);
            // autoRefresh ends in onRefresh, which sets isRefresh and pageNum and fetches.
            pull.autoRefresh();
        }
    };

    private void getListData(MyWorkOrderBean bean) {
        // Only the bean's workder_status is sent. The reply is matched by the newTechPullMessage
        // action.
        HttpRequestUtils.getInstance().findMessageList(getActivity(), bean.getWorkder_status(), Action.newTechPullMessage);
    }

    /**
     * A refresh drops the old items here, before the reply's items are added, so a refresh
     * replaces the list and a load-more appends to it. For example, with 20 shown, a refresh
     * returning 5 leaves 5 shown, while a load-more returning 5 leaves 25.
     */
    private void onComplete() {
        if (isRefresh) {
            list.clear();
            adapter.notifyDataSetChanged();
            pull.finishRefresh();
        } else {
            pull.finishLoadmore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the event delivery started in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case newTechPullMessage:
                // Runs before the code check, so the pull animation stops on failure too.
                onComplete();
                if (event.getCode() == 200) {
                    MsgBean bean = GsonUtils.getInstance().fromJson(event.getData().toString(), MsgBean.class);
                    // An empty load-more only shows a toast. An empty refresh goes on to
                    // dataBindView, which shows no_data.
                    if (bean.getList().size() == 0 && !isRefresh) {
                        ToastUtil.showShort(getActivity(), "没有更多数据了");
                        return;
                    }
                    list.addAll(bean.getList());
                    dataBindView();
                } else {
                    // A network failure is recognised by text in the message. The toast below
                    // shows the message for every failure.
                    if (event.getMsg().contains("网络异常")) {
                        initDisplay();
                        network_disabled.setVisibility(View.VISIBLE);
                    }
                    ToastUtil.showShort(getActivity(), event.getMsg());
                }
                break;
            default:
                break;
        }
    }

    /**
     * initDisplay hides everything first. Then pull is shown with either no_data for an empty list
     * or the recycler view.
     */
    private void dataBindView() {
        if(list.size() == 0){
            initDisplay();
            mRecyclerView.setVisibility(View.GONE);
            no_data.setVisibility(View.VISIBLE);
            pull.setVisibility(View.VISIBLE);
        } else {
            initDisplay();
            pull.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Shared reset that hides the empty view, the network view and the refresh layout.
     */
    private void initDisplay() {
        no_data.setVisibility(View.GONE);
        network_disabled.setVisibility(View.GONE);
        pull.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        //统计页面
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

}
