/*
 * Shows a paged list of the technician's work orders that have status "un_closed", with pull-down
 * refresh and pull-up loading of further pages. Each load goes through selectWorkOrder, which
 * posts a request. The reply comes back later as an HttpEvent on the main thread. isRefresh and
 * pageNum carry the kind of load from request to reply, so the handler knows whether to replace or
 * append rows, and which spinner to stop. dataBind then shows either the list or the empty view.
 * Tapping a row opens a detail screen chosen by that order's status.
 */
package com.bridara.worker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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
import com.bridara.worker.http.event.UnDoneEvent;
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

public class UnDoneWorkAc extends BaseActivity implements AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener {
    /**
     * True while the pending request is a first load or a refresh, and false for a load-more. The
     * reply handler reads it to decide between clearing and appending, and which footer or header
     * spinner to finish.
     */
    private boolean isRefresh;
    @Bind(R.id.weiwcorderwork_lv)
    ListView lv;
    @Bind(R.id.pull)
    AbPullToRefreshView pull;
    @Bind(R.id.weiwcorderwork_ll_nodata)
    View vNoData;
    /**
     * Page to request next, starting at 1. It moves up by one per load-more and is reset to 1 on
     * every refresh.
     */
    private int pageNum = 1;
    private int fetchSize = 20;
    /**
     * The adapter is built on this same list instance, so later clear and addAll calls only need
     * notifyDataSetChanged to show up.
     */
    private List<WorkOrderListBean> list = new ArrayList<>();
    private String workorder_status = "un_closed";
    /**
     * Never changed in the shown code, so every detail screen receives 0 as its pullFlag extra.
     */
    private int pullFlag = 0;

    @Override
    protected void initTitle() {
        setTitle("未核销工单", new View.OnClickListener() {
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
        //请求
        isRefresh = true;
        list.clear();
        pageNum = 1;
        selectWorkOrder(workorder_status, "", "");
    }

    @OnClick({R.id.title})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set, the views are bound and this object is registered before
        // super.onCreate. Whatever the base class does during onCreate therefore already finds lv,
        // pull and vNoData set and the event subscription in place.
        setContentView(R.layout.activity_weiwcorderwork);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so a destroyed activity gets no further
        // HttpEvents.
        EventBus.getDefault().unregister(this);
    }

    //上拉加载
    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        isRefresh = false;
        // For example, after page 1 has loaded this requests page 2. If that request fails, the
        // reply handler rolls pageNum back to 1.
        pageNum += 1;
        selectWorkOrder(workorder_status, "", "");
    }

    //下拉刷新
    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        isRefresh = true;
        pageNum = 1;
        selectWorkOrder(workorder_status, "", "");
    }

    //  /api/technician    fetchSize是一页显示多少个数据，pageNo是页码，workorder_status是工单状态
    private void selectWorkOrder(String workorder_status, String from_date, String to_date) {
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
            // A JSONException is only printed, and the request is still sent with whatever was put
            // before the failure.
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequset(this, "/api/technician", jsonObject.toString(), Action.selectstatusworkorderWeiWc);
    }

    /**
     * Ends the spinner that matches the pending request: the header for a refresh, the footer for
     * a load-more.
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
        if (event instanceof UnDoneEvent) {
            //请求
            isRefresh = true;
            list.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            pageNum = 1;
            selectWorkOrder(workorder_status, "", "");
        } else {
            switch (event.getAction()) {
                case selectstatusworkorderWeiWc:
                    // The spinner is stopped before the result code is checked, so it also ends
                    // when the request fails.
                    onComplete();
                    if (event.getCode() == 0) {
                        // On a refresh the old rows are dropped, so page 1 replaces the list
                        // rather than being appended to it.
                        if (isRefresh) {
                            if (list.size() > 0) {
                                list.clear();
                            }
                        }
                        final String data = event.getData();
                        List<WorkOrderListBean> temp = GsonUtils.getInstance().fromJson(data, new TypeToken<List<WorkOrderListBean>>() {
                        }.getType());
                        // An empty page after a load-more shows a toast, and the empty result is
                        // still passed on to dataBind.
                        if (temp.size() == 0 && !isRefresh) {
                            ToastUtil.showShort(getApplicationContext(), "没有更多数据了");
                        }
                        list.addAll(temp);
                        dataBind();
                    } else {
                        // A failed load-more undoes the increment made in onFooterLoad, so the
                        // next pull asks for the same page again.
                        if (!isRefresh) {
                            pageNum -= 1;
                        }
                        ToastUtil.showShort(getApplicationContext(), event.getMsg());
                    }
                    break;
            }
        }

    }

    /**
     * With no rows it hides the list and shows vNoData. Otherwise it creates the adapter on first
     * use and then only notifies it. The click listener is set again on every non-empty bind.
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
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row is read back through the adapter, and its status selects the screen.
                    // Statuses 0 and 1 open OrderDetailsPlanDateAc, 3 and 4 open
                    // OrderDetailsSginInAc, and 5 and 6 open OrderDetailsIntsallAc. Status 7 opens
                    // OrderDetailsHeXiaoAc and 9 opens OrderDetailsShenHeAc. Any other value, such
                    // as 2 or 8, only shows a toast.
                    WorkOrderListBean bean = (WorkOrderListBean) adapter.getItem(position);
                    // 按工单状态打开对应的详情页
                    Intent intent = new Intent();
                    intent.putExtra("pullFlag", pullFlag);
                    intent.putExtra("workorder_id", bean.getWorkorder_id() + "");
                    switch (bean.getWorkorder_status()) {
                        case 0:
                        case 1:
                            intent.setClass(UnDoneWorkAc.this, OrderDetailsPlanDateAc.class);
                            break;
                        case 3:
                        case 4:
                            intent.setClass(UnDoneWorkAc.this, OrderDetailsSginInAc.class);
                            break;
                        case 5:
                        case 6:
                            intent.setClass(UnDoneWorkAc.this, OrderDetailsIntsallAc.class);
                            break;
                        case 7:
                            intent.setClass(UnDoneWorkAc.this, OrderDetailsHeXiaoAc.class);
                            break;
                        case 9:
                            intent.setClass(UnDoneWorkAc.this, OrderDetailsShenHeAc.class);
                            break;
                        default:
                            ToastUtil.showShort(getApplicationContext(), "此工单状态有问题");
                            break;
                    }
                    // Repeats the switch's status set, so startActivity runs only when a target
                    // class was set. Otherwise the Intent has no component.
                    if (bean.getWorkorder_status() == 0 || bean.getWorkorder_status() == 1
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

    /**
     * Stays null until the first non-empty result, which is why the refresh paths check it before
     * notifying.
     */
    ToDayOrderWorkAdapter adapter = null;
}
