/*
 * Lists tomorrow's work orders in a pull-to-refresh list, with a count passed in by the launcher
 * shown above it. initView registers for EventBus events and sets the refresh listener; setData
 * shows the count, starts an automatic refresh and builds the adapter. Refresh, load-more and a
 * TomorrowEvent each set isRefresh and pageNum and then call selectWorkOrder with the fixed status
 * "tomorrow_do". Replies tagged newQueryStatusWorkOrderTomorrow are parsed in onEventMainThread
 * and merged into the shared list, and onResume and onPause attach the adapter's countdown task
 * and cancel it.
 */
package com.bridara.worker.module.workorder.ui.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridara.worker.R;
import com.bridara.worker.adapter.ToDayOrderWorkAdapter;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.OrderListBean;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.TomorrowEvent;
import com.bridara.worker.util.DataUitls;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.github.erehmi.countdown.CountDownTask;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 明日工单
 */
public class TomorrowAc extends BaseActivity implements OnRefreshLoadmoreListener {

    @BindView(R.id.pull)
    SmartRefreshLayout pull;

    @BindView(R.id.tomorrowwork_lv)
    RecyclerView mRecyclerView;

    @BindView(R.id.tomorrow_tv_listsize)
    TextView tvSize;

    @BindView(R.id.tomorrowwork_ll_nodata)
    View vNoData;

    /**
     * 1-based page: reset to 1 on a refresh or a TomorrowEvent and raised by one on each
     * load-more.
     */
    private int pageNum = 1;

    private int fetchSize = 20;

    private boolean isRefresh;

    private List<OrderListBean.ListBean> list = new ArrayList<>();
    /**
     * The status value passed to every selectWorkOrder call.
     */
    private String workorder_status = "tomorrow_do";

    /**
     * Passed unchanged to Tool.startTargetWorkListAc1 when a row is tapped.
     */
    private  int pullFlag = 4;
    @Override
    protected void initTitle() {
        setTitleDefault("明日工单");
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        pull.setOnRefreshLoadmoreListener(this);
    }

    ToDayOrderWorkAdapter adapter = null;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void setData() {
        // Shows the "size" extra exactly as given; if the extra is missing, setText gets null and
        // the view shows empty text.
        tvSize.setText(getIntent().getStringExtra("size"));
        pull.autoRefresh();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ToDayOrderWorkAdapter(this, list);
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
               // Reads the tapped row through the activity's adapter field, which is backed by
               // list.
               Tool.startTargetWorkListAc1(TomorrowAc.this,adapter.getItem(i),pullFlag);
            }
        });

    }

    @OnClick({R.id.title})
    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.title:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startCountDown();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelCountDown();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tomroorw;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void selectWorkOrder(String workorder_status, String from_date, String to_date) {

    }

    /**
     * Only stops the spinner; rows are cleared by the event handler.
     */
    private void onComplete() {
        if (isRefresh) {
            pull.finishRefresh();
        } else {
            pull.finishLoadmore();
        }
    }

    /**
     * Holds the previous reply's hasNextPage value; it starts true so the first page is appended.
     */
    private boolean isHasNextPage = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        // A TomorrowEvent is handled before the action switch: it empties the list at once and
        // starts again from page 1 in refresh mode.
        if (event instanceof TomorrowEvent) {
            isRefresh = true;
            list.clear();
            adapter.notifyDataSetChanged();
            pageNum = 1;
            selectWorkOrder(workorder_status,  "", "");
            return;
        }
        switch (event.getAction()) {
            case newQueryStatusWorkOrderTomorrow:
                // Stops the spinner first, so it also stops when the code is not 200.
                onComplete();
                if (event.getCode() == 200) {

                    // On refresh the existing rows are removed before the new page is added.
                    if (isRefresh) {
                        if (adapter.getItemCount() > 0) {
                            list.clear();
                        }
                    }
                    OrderListBean orderListBean = GsonUtils.getInstance().fromJson(event.getData(), OrderListBean.class);
                    List<OrderListBean.ListBean> temp = orderListBean.getList();
                    // A load-more reply is appended only if the previous reply reported a next
                    // page; otherwise it is dropped with a toast. For example, if the page 2 reply
                    // says hasNextPage=false, the page 3 reply is discarded, while a refresh reply
                    // is always appended.
                    if (isHasNextPage) {
                        temp = DataUitls.initOrderListData(temp);
                        list.addAll(temp);
                    } else if (isRefresh) {
                        temp = DataUitls.initOrderListData(temp);
                        list.addAll(temp);
                    } else {
                        ToastUtil.showShort("没有更多数据了");
                    }
                    adapter.notifyDataSetChanged();
                    isHasNextPage = orderListBean.isHasNextPage();
                    break;
                }
                String msg = event.getMsg();
                if (msg.contains("网络异常")) {
                }
                // A failed reply shows the server message and leaves the list unchanged.
                ToastUtil.showShort(event.getMsg());
                break;
            default:
                break;
        }
    }

    private CountDownTask mCountDownTask;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void startCountDown() {
        // Depends on setData having created adapter; a new task is made on each resume.
        mCountDownTask = CountDownTask.create();
        adapter.setCountDownTask(mCountDownTask);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void cancelCountDown() {
        // mCountDownTask is set only in startCountDown, so that must have run first.
        adapter.setCountDownTask(null);
        mCountDownTask.cancel();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        isRefresh = false;
        pageNum++;

        selectWorkOrder(workorder_status, "", "");
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isRefresh = true;
        pageNum = 1;
        selectWorkOrder(workorder_status, "", "");
    }
}
