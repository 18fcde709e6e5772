/*
 * Lists the status-9 work orders of one group for the team leader, paging through a server list 20
 * items at a time with pull-to-refresh. onCreate reads the phone, group id and group name extras
 * and sends the first page request. The reply comes back as an HttpEvent tagged
 * Action.findWorkOrder; onEventMainThread parses it, appends it to the raw list and hands it to
 * dataBind for filtering and display. Header pulls reset pageNum to 1 and replace the list, while
 * footer pulls advance pageNum and append. isRefresh, pageNum and both lists are state shared
 * between the pull callbacks and the reply handler.
 */
package com.bridara.worker.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.adapter.WorkOrderInfoAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.bean.TodayWorkOrder;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.pullview.AbPullToRefreshView;
import com.bridara.worker.util.DataConverter;
import com.bridara.worker.util.LogUtils;
import com.bridara.worker.widgets.TitleView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyJoinTeamAc extends FragmentActivity implements AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener {
    private ListView lv;
    /**
     * Every order fetched so far across pages, unfiltered; the adapter never sees this list
     * directly.
     */
    private List<TodayWorkOrder> listTodayWorkOrder = new ArrayList<>();
    private WorkOrderInfoAdapter adapter;
    /**
     * The list handed to the adapter when it is created; it is cleared and refilled in place,
     * never reassigned, so the adapter shows the current contents after notifyDataSetChanged.
     */
    private List<TodayWorkOrder> filteredWorkOrder = new ArrayList<>();
    private TitleView title;
    String phoStr;
    String groupIdStr;
    private TextView tvCount;
    String tz = "";
    private AbPullToRefreshView pull;

    /**
     * Page currently requested, starting at 1; onFooterLoad raises it before sending and a failed
     * footer reply lowers it back.
     */
    int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myjointeam);
        AbActivityManager.getInstance().addActivity(this);
        lv = (ListView) findViewById(R.id.myjointeam_lv);
        tvCount = (TextView) findViewById(R.id.myjointeam_tvcount);
        pull = (AbPullToRefreshView) findViewById(R.id.pull);
        pull.setOnHeaderRefreshListener(this);
        pull.setOnFooterLoadListener(this);
        phoStr = getIntent().getStringExtra("phone");
        groupIdStr = getIntent().getStringExtra("groupid");
        tz = getIntent().getStringExtra("tz");
        // The first request runs with isRefresh still false, so its reply is treated like a footer
        // load: results are appended and the footer indicator is finished.
        getTodayOrderList(phoStr, groupIdStr);
        initTitle();
    }

    private void initTitle() {
        title = (TitleView) findViewById(R.id.title);
        title.setTitle(getIntent().getStringExtra("groupname"));
        title.setLeftImageButton(R.drawable.fhicon);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getTodayOrderList(String phone, String groupid) {
        String sid = LasDApplication.mApp.getSession().get("SID");
        String workorder_status = "";


        JSONObject object = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject();
            // Page size is 20; the two total fields are sent as 0 in every request.
            jsonObject.put("fetchSize", 20);
            jsonObject.put("pageNo", pageNum);
            jsonObject.put("totalPageCount", 0);
            jsonObject.put("totalObjectCount", 0);
            object.put("pageAgent", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Positional params: phone, session id, the pageAgent object, phone again, group id and an
        // empty status filter.
        String param =
                "{\"method\":\"findWorkOrderByLeader\",\"params\":[\"" + phone + "\",\"" +
                        sid + "\"," + object.toString() + ",\"" + phone + "\",\"" + groupid + "\",\"" + workorder_status + "\"]," +
                        "\"id\":-154238985}";
        // The reply arrives later through EventBus, tagged with Action.findWorkOrder.
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/technician", param, Action.findWorkOrder);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case findWorkOrder:
                // Finishes the header or footer indicator, chosen by isRefresh, before the result
                // code is checked.
                onComplete();
                if (event.getCode() == 0) {
                    event.getData();
                    // On a refresh, old pages are dropped before the new page is added; the check
                    // uses the adapter's count, so the raw list is cleared only when an adapter
                    // exists and reports items.
                    if (isRefresh) {
                        if (adapter != null && adapter.getCount() > 0) {
                            listTodayWorkOrder.clear();
                        }
                    }
                    DataConverter<TodayWorkOrder> dc = new DataConverter<>();
                    String arrs = "";
                    try {
                        JSONArray jar = new JSONObject(event.getData()).getJSONArray("entityList");
                        arrs = jar.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    List<TodayWorkOrder> temp = dc.JsonToListObject(arrs, new TypeToken<ArrayList<TodayWorkOrder>>() {
                    }.getType());
                    listTodayWorkOrder.addAll(temp);
                    dataBind();
                } else {
                    pull.onHeaderRefreshFinish();
                    // A failed footer load undoes the increment from onFooterLoad, so the next
                    // pull asks for the same page again: at page 3, a failure sets pageNum back to
                    // 2 and the next footer pull requests 3 once more.
                    if (!isRefresh) pageNum--;
                    LogUtils.e("MyJoinTeamAc", event.getMsg());
                }
                break;
            default:
                break;
        }
    }

    private void dataBind() {
        // Skipped when nothing was fetched and no adapter exists yet, so an empty first reply
        // leaves the count view as laid out.
        if (listTodayWorkOrder.size() != 0 || adapter != null) {
            new LinearLayoutManager(this.getApplicationContext(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    //禁止滚动
                    return false;
                }
            };
            // Status-9 filtering and the count are redone on every call into the list the
            // adapter shows. The adapter is created once and notified afterwards.
            filteredWorkOrder.clear();
            for (int i = 0; i < listTodayWorkOrder.size(); i++) {
                TodayWorkOrder todayWorkOrder = listTodayWorkOrder.get(i);
                // Only orders whose status is 9 are shown; for example, 40 orders over two pages
                // with 12 at status 9 show 12 in the count and 12 rows.
                if (todayWorkOrder.getWorkorder_status() == 9) {
                    filteredWorkOrder.add(todayWorkOrder);
                }
            }
            tvCount.setText(filteredWorkOrder.size() + "");
            if (adapter == null) {
                adapter = new WorkOrderInfoAdapter(this, filteredWorkOrder, 1);
                lv.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Registered in onResume and removed in onPause, so replies that arrive while the screen
        // is paused are not delivered here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        isRefresh = false;
        // Incremented before sending so the request carries the next page number.
        pageNum = pageNum + 1;
        getTodayOrderList(phoStr, groupIdStr);
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        isRefresh = true;
        // Reset to the first page; the reply handler then clears the accumulated list because
        // isRefresh is true.
        pageNum = 1;
        getTodayOrderList(phoStr, groupIdStr);
    }

    /**
     * True while the latest pull was a header refresh; decides both which indicator onComplete
     * finishes and whether the reply replaces or appends.
     */
    private boolean isRefresh = false;

    private void onComplete() {
        if (isRefresh) {
            pull.onHeaderRefreshFinish();
        } else {
            pull.onFooterLoadFinish();
        }
    }
}
