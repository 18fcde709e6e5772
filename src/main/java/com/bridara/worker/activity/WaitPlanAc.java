/*
 * Shows a paged list of work orders filtered by the status "sharing", with pull-down refresh and
 * pull-up loading of the next page. selectWorkOrder posts a request tagged with an Action, and the
 * reply comes back later as an HttpEvent on the EventBus, handled on the main thread. The pull
 * listeners set pageNum and isRefresh before each request, and the reply handler reads them to
 * decide whether to replace or append to the list. dataBind then shows either the list or the
 * empty view. Tapping a row opens a detail screen chosen by that order's status code.
 */
package com.bridara.worker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.adapter.ToDayOrderWorkAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.WorkOrderListBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.WaitPlanEvent;
import com.bridara.worker.pullview.AbPullToRefreshView;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WaitPlanAc extends BaseActivity implements
        AbPullToRefreshView.OnFooterLoadListener,
        AbPullToRefreshView.OnHeaderRefreshListener {

    /**
     * One-based page sent as pageNo. Load-more raises it, refresh resets it to 1, and a failed
     * load-more lowers it again.
     */
    private int pageNum = 1;
    private int fetchSize = 20;
    /**
     * The adapter is built around this same list object, so rows change by mutating it in place
     * and then notifying the adapter.
     */
    private List<WorkOrderListBean> list = new ArrayList<>();
    private String workorder_status = "sharing";
    /**
     * Passed unchanged as the "pullFlag" extra to every detail screen opened from a row.
     */
    private int pullFlag = 5;

    /**
     * Tells the reply handler whether the pending request replaces the list (true) or appends a
     * page (false). It is false until the first pull-down.
     */
    private boolean isRefresh;
    ToDayOrderWorkAdapter adapter = null;

    @Bind(R.id.daiyuyue_lv)
    ListView lv;
    @Bind(R.id.pull)
    AbPullToRefreshView pull;
    @Bind(R.id.daiyuyue_ll_nodata)
    View vNoData;//无数据的时候显示
    @Bind(R.id.daiyuyue_tv_listsize)
    TextView tvSize;

    @Override
    protected void initTitle() {
        setTitle("待预约工单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        pull.setOnFooterLoadListener(this);
        pull.setOnHeaderRefreshListener(this);
    }

    @Override
    protected void setData() {
        // First load: pageNum is 1 and isRefresh is false, so the reply is appended to the empty
        // list and the footer indicator is finished.
        selectWorkOrder(workorder_status, "", "");
        tvSize.setText(""+getIntent().getStringExtra("size"));
    }

    @Override
    @OnClick(R.id.title)
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_waitplan);
        ButterKnife.bind(this);
        // The subscription is needed before any request reply is posted. It is removed again in
        // onDestroy.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Next page. For example, after page 1 pageNum becomes 2, the request asks for pageNo 2, and
     * its rows are appended.
     */
    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        isRefresh = false;
        pageNum++;
        selectWorkOrder(workorder_status, "", "");
    }

    /**
     * Back to page 1, marked as a refresh so the reply replaces the current rows.
     */
    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        isRefresh = true;
        pageNum = 1;
        selectWorkOrder(workorder_status, "", "");
    }

    /**
     * Builds a body with id, method and a params array of [userid, SID, filter]. The filter holds
     * the status, dates and a pageAgent with fetchSize and the current pageNum, so callers must
     * set pageNum first. If a JSONException occurs, the stack trace is printed and whatever was
     * built so far is still sent.
     */
    private void selectWorkOrder(String workorder_status, String from_date, String to_date) {
        JSONObject jsonObject = new JSONObject();
        {
            try {
                jsonObject.put("id", "-31817889336715976");
                jsonObject.put("method", "findWorkOrderByUid");
                JSONArray jar = new JSONArray();
                jar.put(LasDApplication.mApp.getSession().get("userid"));
                jar.put(LasDApplication.mApp.getSession().get("SID"));
                JSONObject jo = new JSONObject();
                jo.put("workorder_status", workorder_status);
                jo.put("from_date", from_date);
                jo.put("to_date", to_date);
                JSONObject jo1 = new JSONObject();
                jo1.put("fetchSize", fetchSize);
                jo1.put("pageNo", pageNum);
                jo.put("pageAgent", jo1);
                jar.put(jo);
                jsonObject.put("params", jar);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The reply is not returned here. It arrives through onEventMainThread carrying
        // Action.selectstatusworkorderDaiYuYue.
        OKHttpUtils.getInstance().postRequset(this, "/api/technician", jsonObject.toString(), Action.selectstatusworkorderDaiYuYue);
    }

    /**
     * Stops whichever indicator matches the direction of the last request, based on isRefresh.
     */
    private void onComplete() {
        if (isRefresh) {
            pull.onHeaderRefreshFinish();
        } else {
            pull.onFooterLoadFinish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        // A WaitPlanEvent forces a reload from page 1 as a refresh. The list is emptied and the
        // adapter notified before the request, so old rows are not shown while it runs.
        if (event instanceof WaitPlanEvent) {
            isRefresh = true;
            list.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            pageNum = 1;
            selectWorkOrder(workorder_status, "", "");
        } else {
            switch (event.getAction()) {
                case selectstatusworkorderDaiYuYue:
                    // Runs before the result code is checked, so the indicator stops on both
                    // success and failure.
                    onComplete();
                    if (event.getCode() == 0) {
                        if (isRefresh) {
                            if (list.size() > 0) {
                                list.clear();
                            }
                        }
                        String data = event.getData();
                        // The reply's data string is parsed as a JSON array of WorkOrderListBean.
                        List<WorkOrderListBean> temp = GsonUtils.getInstance().fromJson(data, new TypeToken<List<WorkOrderListBean>>() {
                        }.getType());
                        // An empty page during load-more only shows a toast. Nothing is added, and
                        // dataBind still runs.
                        if (temp.size() == 0 && !isRefresh) {
                            ToastUtil.showShort(getApplicationContext(), "没有更多数据了");
                        }
                        list.addAll(temp);
                        dataBind();
                    } else {
                        // Undoes the increment made by onFooterLoad so the next pull asks for the
                        // same page again. For example, a failed page 3 puts pageNum back to 2,
                        // and the next pull requests 3.
                        if (!isRefresh) {
                            pageNum--;
                        }
                        ToastUtil.showShort(getApplicationContext(), event.getMsg());
                    }
                    break;
            }
        }
    }

    /**
     * Shows the empty view when the list has no rows. Otherwise the adapter is created once, on
     * the first non-empty list, and later only notified.
     */
    private void dataBind() {
        if (list.size() == 0) {
            lv.setVisibility(View.GONE);
            vNoData.setVisibility(View.VISIBLE);
        } else {
            lv.setVisibility(View.VISIBLE);
            vNoData.setVisibility(View.GONE);
            if (adapter == null) {
                adapter = new ToDayOrderWorkAdapter(list, this);
                lv.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // The item click listener is replaced on every bind with a non-empty list. It reads
            // the row through the adapter.
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    WorkOrderListBean bean = (WorkOrderListBean) adapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("pullFlag", pullFlag);
                    intent.putExtra("workorder_id", "" + bean.getWorkorder_id());
                    // Maps the order's status to a detail screen. Statuses 2, 8 and any unlisted
                    // value only show a toast and set no target class.
                    switch (bean.getWorkorder_status()) {
                        case 0:
                        case 1:
                            intent.setClass(WaitPlanAc.this, OrderDetailsPlanDateAc.class);
                            break;
                        case 3:
                        case 4:
                            intent.setClass(WaitPlanAc.this, OrderDetailsSginInAc.class);
                            break;
                        case 5:
                        case 6:
                            intent.setClass(WaitPlanAc.this, OrderDetailsIntsallAc.class);
                            break;
                        case 7:
                            intent.setClass(WaitPlanAc.this, OrderDetailsHeXiaoAc.class);
                            break;
                        case 9:
                            intent.setClass(WaitPlanAc.this, OrderDetailsShenHeAc.class);
                            break;
                        default:
                            ToastUtil.showShort(getApplicationContext(), "此工单状态有问题");
                            break;
                    }
                    // Repeats the status set from the switch, so startActivity runs only when a
                    // target class was set above.
                    if (bean.getWorkorder_status() == 0
                            || bean.getWorkorder_status() == 1
                            || bean.getWorkorder_status() == 3
                            || bean.getWorkorder_status() == 4
                            || bean.getWorkorder_status() == 5
                            || bean.getWorkorder_status() == 6
                            || bean.getWorkorder_status() == 7
                            || bean.getWorkorder_status() == 9) {
                        startActivity(intent);
                    }
                }
            });
        }
    }
}
