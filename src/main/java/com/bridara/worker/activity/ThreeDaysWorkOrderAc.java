/*
 * Shows the technician's booked work orders in a pull-to-refresh list, one page at a time.
 * setData, a header pull, a footer pull and a ThreeDaysEvent each post a findWorkOrderByUid
 * request through selectWorkOrder, and the reply comes back as an HttpEvent on the main thread.
 * The request side and the reply side share two fields: pageNum, and isRefresh, which picks the
 * indicator to stop and whether rows are replaced or appended. The adapter holds the same list
 * object, so dataBind only has to notify it. Tapping a row opens a detail screen chosen by the
 * order's status.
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
import com.bridara.worker.http.event.ThreeDaysEvent;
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

/**
 * 已预约工单
 */
public class ThreeDaysWorkOrderAc extends BaseActivity implements AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener {
    @Bind(R.id.todayorderwork_tvdate)
    TextView tvDate;
    @Bind(R.id.todayorderwork_lv)
    ListView lv;
    @Bind(R.id.pull)
    AbPullToRefreshView pull;
    @Bind(R.id.todayorderwork_ll_nodata)
    View vNoData;

    /**
     * 1-based and sent as pageNo; fetchSize is the page length of 20 rows.
     */
    private int pageNum = 1;
    private int fetchSize = 20;
    /**
     * True for a first-page load and false for a footer load. It is set before each request and
     * read when the reply arrives.
     */
    private boolean isRefresh;
    private List<WorkOrderListBean> list = new ArrayList<>();

    /**
     * The status filter sent with every request from this screen.
     */
    private String workorder_status = "recent_add";

    //不同界面传值标记
    private int pullFlag = 2;


    @Override
    protected void initTitle() {
        setTitle("已预约工单", new View.OnClickListener() {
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
        // Clears the rows and restarts at page 1, so the first reply fills an empty list.
        list.clear();
        pageNum = 1;
        isRefresh = true;
        selectWorkOrder(workorder_status, "", "");
    }

    /**
     * The binder attaches this to the title view, and the body does nothing.
     */
    @Override
    @OnClick(R.id.title)
    public void onClick(View v) {
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The layout is set and views are bound before super.onCreate, so the bound fields are
     * assigned before the base class's onCreate runs. This registration is paired with the
     * unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_todayorderwork);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        isRefresh = false;
        // The page advances before the reply arrives. A failed page steps it back in the reply
        // handler; an empty page does not.
        pageNum++;
        selectWorkOrder(workorder_status, "", "");
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // The list is not cleared here. Old rows stay until a successful reply replaces them, so a
        // failed refresh leaves them on screen.
        isRefresh = true;
        pageNum = 1;
        selectWorkOrder(workorder_status, "", "");
    }

    /**
     * 分页获取施工人员的工单
     */
    private void selectWorkOrder(String workorder_status, String from_date, String to_date) {
        // The body has id and method at the top. params is an array of user id, session id and a
        // filter object whose pageAgent carries fetchSize and pageNum; the second footer pull
        // sends pageNo 2.
        JSONObject jsonObject = new JSONObject();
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
            // On a JSONException the trace is printed and the partly built object is still posted.
            e.printStackTrace();
        }
        // The action tag brings the reply back to the selectstatusworkorderZj case in
        // onEventMainThread.
        OKHttpUtils.getInstance().postRequset(this, "/api/technician", jsonObject.toString(), Action.selectstatusworkorderZj);
    }

    /**
     * Stops whichever indicator the current request started, as chosen by isRefresh.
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
        //收到刷新事件时从第一页重新加载
        if (event instanceof ThreeDaysEvent) {
            // Restarts at page 1 and empties the list at once, notifying the adapter so no stale
            // rows show while the request runs.
            isRefresh = true;
            list.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
            pageNum = 1;
            selectWorkOrder(workorder_status, "", "");
        } else {
            // Replies tagged with any other action are ignored.
            switch (event.getAction()) {
                case selectstatusworkorderZj:
                    // Runs before the code check, so the indicator stops on both success and
                    // failure.
                    onComplete();
                    if (event.getCode() == 0) {
                        if (isRefresh) {
                            // On a refresh the old rows are dropped only now, after a successful
                            // reply.
                            if (list.size() > 0) list.clear();
                        }
                        String data = event.getData();
                        // data is parsed as a JSON array of orders, and the cast is unchecked.
                        List<WorkOrderListBean> temp = (List<WorkOrderListBean>) GsonUtils.getInstance().fromJson(data, new TypeToken<List<WorkOrderListBean>>() {
                        }.getType());
                        // The toast is shown only for an empty footer page. An empty first page
                        // instead makes dataBind show the no-data view.
                        if (temp.size() == 0 && !isRefresh) {
                            ToastUtil.showShort(getApplicationContext(), "没有更多数据了");
                        }
                        list.addAll(temp);
                        dataBind();
                    } else {
                        // A failed footer load steps back, for example from 3 to 2, so the next
                        // pull asks for page 3 again.
                        if (!isRefresh) pageNum--;
                        ToastUtil.showShort(getApplicationContext(), event.getMsg());
                    }
                    break;
            }
        }
    }

    /**
     * Created on the first non-empty bind and reused after that.
     */
    ToDayOrderWorkAdapter adapter = null;

    private void dataBind() {
        if (list.size() == 0) {
            lv.setVisibility(View.GONE);
            vNoData.setVisibility(View.VISIBLE);
        } else {
            lv.setVisibility(View.VISIBLE);
            vNoData.setVisibility(View.GONE);
            if (adapter == null) {
                // The adapter holds this same list, so later addAll and clear calls show up
                // through notifyDataSetChanged.
                adapter = new ToDayOrderWorkAdapter(list, this);
                lv.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // Set again on every non-empty bind, each time replacing the previous listener.
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    WorkOrderListBean bean = (WorkOrderListBean) adapter.getItem(position);
                    Intent intent = new Intent();
                    // The id is passed as a string built by concatenation, along with pullFlag 2.
                    intent.putExtra("workorder_id", "" + bean.getWorkorder_id());
                    intent.putExtra("pullFlag", pullFlag);
                    // Status 0 or 1 opens the plan-date screen, 3 or 4 sign-in, 5 or 6 install,
                    // and 7 and 9 each open their own screen. Any other status only shows a toast.
                    switch (bean.getWorkorder_status()
                    ) {
                        //预约
                        case 0:
                        case 1:
                            intent.setClass(ThreeDaysWorkOrderAc.this, OrderDetailsPlanDateAc.class);
                            break;
                        //签到
                        case 3:
                        case 4:

                            intent.setClass(ThreeDaysWorkOrderAc.this, OrderDetailsSginInAc.class);
                            break;
                        //安装
                        case 5:
                        case 6:

                            intent.setClass(ThreeDaysWorkOrderAc.this, OrderDetailsIntsallAc.class);
                            break;
                        //核销
                        case 7:
                            intent.setClass(ThreeDaysWorkOrderAc.this, OrderDetailsHeXiaoAc.class);
                            break;

                        //审核
                        case 9:
                            intent.setClass(ThreeDaysWorkOrderAc.this, OrderDetailsShenHeAc.class);
                            break;
                        default:
                            ToastUtil.showShort(getApplicationContext(), "此工单状态有问题");
                            break;
                    }
                    // Repeats the switch's status set, so an intent left without a class by the
                    // default branch is never started.
                    if (bean.getWorkorder_status() == 0 || bean.getWorkorder_status() == 1 || bean.getWorkorder_status() == 3 || bean.getWorkorder_status() == 4 || bean.getWorkorder_status() == 5 || bean.getWorkorder_status() == 6 || bean.getWorkorder_status() == 7 || bean.getWorkorder_status() == 9) {
                        startActivity(intent);
                    }
                }
            });
        }
    }

}
