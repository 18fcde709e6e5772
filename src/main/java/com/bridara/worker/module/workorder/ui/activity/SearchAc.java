/*
 * Shows the work orders that match a search in a pull-to-refresh list, loading ten rows per
 * request, with the filters taken from the launching Intent. initView reads the filters and
 * registers for EventBus events, setData builds the adapter and starts an automatic refresh, and
 * onRefresh or onLoadmore set pageNum before SearchHttpRequest sends the query. The reply comes
 * back as an HttpEvent tagged newSeachOrderList, which onMainEventThread parses and merges into
 * the shared list. onResume and onPause attach a countdown task to the adapter and cancel it.
 */
package com.bridara.worker.module.workorder.ui.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridara.worker.R;
import com.bridara.worker.adapter.ToDayOrderWorkAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.MyOrderBean;
import com.bridara.worker.bean.OrderListBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.DataUitls;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.StringUtil;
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
import org.json.JSONArray;

/**
 * 搜索结果
 */
public class SearchAc extends BaseActivity implements OnRefreshLoadmoreListener {

    @BindView(R.id.search_lv)
    RecyclerView mRecyclerView;

    @BindView(R.id.search_pull)
    SmartRefreshLayout pull;

    /**
     * Filter values are copied from the Intent in initView, except group_id, which is read from
     * the app session; all are passed to the request unchanged.
     */
    private String from_date, to_date, s_id, g_technician_id, group_id,search_content;

    /**
     * The 1-based page sent with each request: onRefresh resets it to 1 and each onLoadmore adds
     * one, so two load-mores after a refresh ask for page 3.
     */
    private int pageNum = 1;

    private int pageSize = 10;

    /**
     * True for a pull-down refresh and false for a load-more; onComplete and the reply handler use
     * it to decide whether to replace or append rows.
     */
    private boolean isRefresh;

    private boolean isTeam, isWorkOrder;

    /**
     * Filter choices that initView replaces with the Intent's lists; only entries whose isSelect()
     * is true affect the request.
     */
    private List<MyOrderBean> workorderStatusList = new ArrayList<>();
    private List<MyOrderBean> executorList = new ArrayList<>();

    @Override
    protected void initTitle() {
        setTitleDefault("搜索结果");
    }

    ToDayOrderWorkAdapter adapter = null;

    private List<OrderListBean.ListBean> list = new ArrayList<>();

    /**
     * Passed unchanged to Tool.startTargetWorkListAc1 when a row is tapped.
     */
    private int pullFlag = 10;

    /**
     * Holds the hasNextPage value of the last reply; it starts true so the first page is always
     * appended.
     */
    private boolean isHasNextPage = true;

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        pull.setOnRefreshLoadmoreListener(this);

        if (getIntent() != null) {

            s_id = getIntent().getStringExtra("serviceId");
            from_date = getIntent().getStringExtra("from_date");
            to_date = getIntent().getStringExtra("to_date");
            g_technician_id = getIntent().getStringExtra("g_technician_id");
            group_id = LasDApplication.getApp().getSession().get("find_g_id");
            // A missing or empty "content" extra becomes "", so the request never receives null as
            // the search text.
            search_content = TextUtils.isEmpty(getIntent().getStringExtra("content")) ? "" : getIntent().getStringExtra("content");
            workorderStatusList = getIntent().getParcelableArrayListExtra("workstatus_list");
            executorList = getIntent().getParcelableArrayListExtra("executor_list");
            isTeam = getIntent().getBooleanExtra("isTeam", false);
            isWorkOrder = getIntent().getBooleanExtra("isWorkOrder", false);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void setData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ToDayOrderWorkAdapter(this, list);
        mRecyclerView.setAdapter(adapter);
        // The adapter shows the no_data layout whenever list is empty.
        adapter.setEmptyView(View.inflate(this, R.layout.no_data, null));
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped order, read from the adapter at that position.
                Tool.startTargetWorkListAc1(SearchAc.this, (OrderListBean.ListBean) adapter.getItem(position), pullFlag);
            }
        });
        // Fires onRefresh through the listener set in initView, so page 1 loads only once the
        // adapter exists.
        pull.autoRefresh();
    }


    @OnClick({R.id.title})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search;
    }

    /**
     * Runs on the main thread, so list and adapter are only touched there; replies for other
     * actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventThread(HttpEvent event) {
        switch (event.getAction()) {
            case newSeachOrderList: {
                // Stops the refresh or load-more spinner before the code is checked, so it also
                // stops when the request fails.
                onComplete();
                if (event.getCode() == 200) {

                    // In refresh mode the old rows are dropped before the new page is added, so
                    // the list holds only page 1.
                    if (isRefresh) {
                        if (adapter.getItemCount() > 0) {
                            list.clear();
                        }
                    }

                    OrderListBean orderListBean = GsonUtils.getInstance().fromJson(event.getData(), OrderListBean.class);
                    List<OrderListBean.ListBean> temp = orderListBean.getList();
                    // The title shows the server's total match count, e.g. 搜索结果(37), not the
                    // number of rows loaded so far.
                    setTitleDefault("搜索结果(" + orderListBean.getTotal() + ")");
                    // isHasNextPage still holds the previous reply's value. If page 1 reported no
                    // next page, the next load-more reply is dropped with a toast, but a refresh
                    // reply is always appended.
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
                    // Updated only after the merge, so it governs the next reply rather than this
                    // one.
                    isHasNextPage = orderListBean.isHasNextPage();
                    break;
                }
                String msg = event.getMsg();
                if (msg.contains("网络异常")) {
                }
                // On a non-200 code the server message is shown and the list stays as onComplete
                // left it.
                ToastUtil.showShort(event.getMsg());
                break;
            }
            default:
                break;
        }

    }

    /**
     * On refresh the list is emptied and redrawn before the new data is merged, so a failed
     * refresh leaves the empty view showing.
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
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        isRefresh = false;
        pageNum++;
        SearchHttpRequest();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isRefresh = true;
        pageNum = 1;
        SearchHttpRequest();
    }

    /**
     * Builds the status filter from the selected statuses, each followed by a comma: selecting A
     * and C gives "A,C,". A non-empty group_id picks the group query and otherwise the general
     * query is used. Both tag the reply newSeachOrderList so that it reaches onMainEventThread.
     */
    private void SearchHttpRequest() {
        String jsonArray_workoderStatus = "";
        JSONArray jsonArray_executor = new JSONArray();
        for (int i = 0; i < workorderStatusList.size(); i++) {
            if (workorderStatusList.get(i).isSelect()) {
                jsonArray_workoderStatus += (workorderStatusList.get(i).getWorkorder_status() + ",");
            }
        }
        for (int i = 0; i < executorList.size(); i++) {
            if (executorList.get(i).isSelect()) {
                jsonArray_executor.put(executorList.get(i).getWorkorder_status());
            }
        }
        if (!StringUtil.isEmpty(group_id)) {
            HttpRequestUtils.getInstance().findGroupWorkOrderList(this, s_id, "", search_content, "", jsonArray_workoderStatus, from_date, to_date, "", group_id, g_technician_id, pageNum, pageSize, Action.newSeachOrderList);
        } else {
            HttpRequestUtils.getInstance().findWorkOrderList(this, "", s_id, "", search_content, "", jsonArray_workoderStatus, from_date, to_date, "", group_id, g_technician_id, pageNum, pageSize, Action.newSeachOrderList);
        }

    }


    private CountDownTask mCountDownTask;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void startCountDown() {
        // Creates a new task on each resume and hands it to the adapter; this dereferences
        // adapter, so setData must have run first.
        mCountDownTask = CountDownTask.create();
        adapter.setCountDownTask(mCountDownTask);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void cancelCountDown() {
        // Detaches the task from the adapter before cancelling it; mCountDownTask is set only in
        // startCountDown, so that must have run earlier.
        adapter.setCountDownTask(null);
        mCountDownTask.cancel();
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
}
