/*
 * Shows tomorrow's work orders in a pull-to-refresh list, one page at a time. The count shown at
 * the top is taken from the "size" intent extra, not from the loaded rows. setData, header and
 * footer pulls and a TomorrowEvent each post a findWorkOrderByUid request with status tomorrow_do,
 * and the reply returns as an HttpEvent on the main thread. pageNum and isRefresh are shared
 * between request and reply: isRefresh picks the indicator to stop and whether rows are replaced
 * or appended. Row taps open a detail screen chosen by status, with pullFlag 4.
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
import com.bridara.worker.http.event.TomorrowEvent;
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
 * 明日工单
 */
public class TomorrowAc extends BaseActivity implements AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener {
    @Bind(R.id.tomorrowwork_lv)
    ListView lv;
    @Bind(R.id.pull)
    AbPullToRefreshView pull;
    @Bind(R.id.tomorrow_tv_listsize)
    TextView tvSize;
    @Bind(R.id.tomorrowwork_ll_nodata)
    View vNoData;

    /**
     * 1-based page sent as pageNo, with fetchSize rows per page.
     */
    private int pageNum = 1;
    private int fetchSize = 20;
    private boolean isRefresh;
    private List<WorkOrderListBean> list = new ArrayList<>();

    /**
     * The filter sent with every request from this screen.
     */
    private String workorder_status = "tomorrow_do";
    //不同界面传值标记
    private int pullFlag = 4;


    @Override
    protected void initTitle() {
        setTitle("明日工单", new View.OnClickListener() {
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
        // Shows the count passed in by the caller as is.
        tvSize.setText(getIntent().getStringExtra("size"));
        isRefresh = true;
        list.clear();
        pageNum = 1;
        selectWorkOrder(workorder_status, "", "");
    }

    @Override
    @OnClick(R.id.title)
    public void onClick(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Binding happens before super.onCreate, so the fields are set before the base onCreate runs.
     * The registration is paired with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tomroorw);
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
        // Incremented before the reply. An empty or failed page steps it back.
        pageNum++;
        selectWorkOrder(workorder_status, "", "");
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // The list is kept until a successful reply clears it, so a failed refresh leaves the old
        // rows in place.
        isRefresh = true;
        pageNum = 1;
        selectWorkOrder(workorder_status, "", "");
    }

    /**
     * 分页获取施工人员的工单
     */
    private void selectWorkOrder(String workorder_status, String from_date, String to_date) {
        // params holds user id, session id and a filter whose pageAgent carries fetchSize and the
        // current pageNum.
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
            // On a JSONException the partly built body is still posted.
            e.printStackTrace();
        }
        // The action tag routes the reply to the selectstatusworkorderTomorrow case below.
        OKHttpUtils.getInstance().postRequset(this, "/api/technician", jsonObject.toString(), Action.selectstatusworkorderTomorrow);
    }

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
        if (event instanceof TomorrowEvent) {
            // Resets to page 1 and empties the list at once, notifying the adapter so stale rows
            // vanish before the reply arrives.
            isRefresh = true;
            list.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
            pageNum = 1;
            selectWorkOrder(workorder_status, "", "");
        } else {
            // Replies tagged with other actions are ignored.
            switch (event.getAction()) {
                case selectstatusworkorderTomorrow:
                    // Runs before the code check, so the indicator stops whether the request
                    // worked or not.
                    onComplete();
                    if (event.getCode() == 0) {
                        if (isRefresh) {
                            if (list.size() > 0) list.clear();
                        }
                        String data = event.getData();
                        // data is parsed as a JSON array of orders, and the cast is unchecked.
                        List<WorkOrderListBean> temp = (List<WorkOrderListBean>) GsonUtils.getInstance().fromJson(data, new TypeToken<List<WorkOrderListBean>>() {
                        }.getType());
                        if (temp.size() == 0 && !isRefresh) {
                            // For example, a pull moves page 2 to 3, and an empty reply moves it
                            // back to 2, so the next pull asks for page 3 again.
                            pageNum--;
                            ToastUtil.showShort(getApplicationContext(), "没有更多数据了");
                        }
                        list.addAll(temp);
                        dataBind();
                    } else {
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

    /**
     * An empty list shows the no-data view. Otherwise the list is shown and the click handler is
     * attached again, replacing the previous one.
     */
    private void dataBind() {
        if (list.size() == 0) {
            lv.setVisibility(View.GONE);
            vNoData.setVisibility(View.VISIBLE);
        } else {
            lv.setVisibility(View.VISIBLE);
            vNoData.setVisibility(View.GONE);
            if (adapter == null) {
                // The adapter gets the application context and shares this list object, so
                // notifyDataSetChanged shows later changes.
                adapter = new ToDayOrderWorkAdapter(list, getApplicationContext());
                lv.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    WorkOrderListBean bean = (WorkOrderListBean) adapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("pullFlag", pullFlag);
                    intent.putExtra("workorder_id", "" + bean.getWorkorder_id());
                    // Statuses 0 and 1 are not listed here, so on this screen they fall to the
                    // default toast.
                    switch (bean.getWorkorder_status()
                    ) {

                        //签到
                        case 3:
                        case 4:

                            intent.setClass(TomorrowAc.this.getApplicationContext(), OrderDetailsSginInAc.class);
                            break;
                        //安装
                        case 5:
                        case 6:

                            intent.setClass(TomorrowAc.this.getApplicationContext(), OrderDetailsIntsallAc.class);
                            break;
                        //核销
                        case 7:
                            intent.setClass(TomorrowAc.this.getApplicationContext(), OrderDetailsHeXiaoAc.class);
                            break;

                        //审核
                        case 9:
                            intent.setClass(TomorrowAc.this.getApplicationContext(), OrderDetailsShenHeAc.class);
                            break;
                        default:
                            ToastUtil.showShort(getApplicationContext(), "此工单状态有问题");
                            break;
                    }
                    // Matches the switch's cases, so an intent with no class set by the default
                    // branch is never started.
                    if ( bean.getWorkorder_status() == 3 || bean.getWorkorder_status() == 4 ||  bean.getWorkorder_status() == 5 || bean.getWorkorder_status() == 6 || bean.getWorkorder_status() == 7  || bean.getWorkorder_status() == 9) {
                        startActivity(intent);
                    }
                }
            });
        }
    }
}
