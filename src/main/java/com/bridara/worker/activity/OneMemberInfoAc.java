/*
 * Shows one team member's work orders with counts of finished and unfinished ones. onCreate
 * registers on EventBus, builds the title from the "name" extra and requests the first page of
 * orders for the "phone" and "id" extras. The reply arrives as an HttpEvent tagged
 * Action.findWorkOrderByLeader, replaces the list and goes to dataBind, which updates the list
 * adapter and the two count views. There is no paging, so only what the first page returns is
 * shown.
 */
package com.bridara.worker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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

public class OneMemberInfoAc extends FragmentActivity {
    private ListView lv;
    /**
     * Shared with the adapter created in dataBind; it is cleared and refilled in place so
     * notifyDataSetChanged shows the new contents.
     */
    private List<TodayWorkOrder> list = new ArrayList<>();
    private WorkOrderInfoAdapter adapter;
    private Intent intent;
    private TitleView title;
    private TextView tvWanC;
    private TextView tvDaiWanC;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_member_information);
        AbActivityManager.getInstance().addActivity(this);
        // The bus is registered only here and unregistered in onDestroy, so replies that arrive
        // while the screen is paused are still delivered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        intent = getIntent();
        initTitle();
        lv = (ListView) findViewById(R.id.memberinfo_lv);
        tvWanC = (TextView) findViewById(R.id.member_information_tv_wanc);
        tvDaiWanC = (TextView) findViewById(R.id.member_information_tv_daiwanc);
        intent.getStringExtra("str");
        // The "id" extra is sent in the group id slot of the request.
        getTodayOrderList(intent.getStringExtra("phone"), intent.getStringExtra("id"));
    }

    private void initTitle() {
        title = (TitleView) findViewById(R.id.title);
        title.setTitle(intent.getStringExtra("name") + "的工单");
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
        String uid = LasDApplication.mApp.getSession().get("userid");
        String workorder_status = "";
        JSONObject object = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("fetchSize", 20);
            // Always page 1 with fetchSize 20; nothing here asks for later pages.
            jsonObject.put("pageNo", 1);
            jsonObject.put("totalPageCount", 0);
            jsonObject.put("totalObjectCount", 0);
            object.put("pageAgent", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Positional params: the session user id, session id, the pageAgent object, the member's
        // phone, the id extra and an empty status filter.
        String param =
                "{\"method\":\"findWorkOrderByLeader\",\"params\":[\"" + uid + "\",\"" +
                        sid + "\"," + object.toString() + ",\"" + phone + "\",\"" + groupid + "\",\"" + workorder_status + "\"]," +
                        "\"id\":-154238985}";
        // The reply comes back on the bus and is matched by the Action.findWorkOrderByLeader case
        // below.
        OKHttpUtils.getInstance().postRequset(this, "/api/technician", param, Action.findWorkOrderByLeader);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case findWorkOrderByLeader:
                if (event.getCode() == 0) {
                    event.getData();
                    // Each success replaces the whole list rather than appending to it.
                    list.clear();
                    DataConverter<TodayWorkOrder> dc = new DataConverter<>();
                    String arrs = "";
                    try {
                        // Only the entityList array of the reply body is converted into
                        // TodayWorkOrder objects.
                        JSONArray jar = new JSONObject(event.getData()).getJSONArray("entityList");
                        arrs = jar.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    List<TodayWorkOrder> temp = dc.JsonToListObject(arrs, new TypeToken<ArrayList<TodayWorkOrder>>() {
                    }.getType());
                    list.addAll(temp);
                    dataBind();
                } else {
                    LogUtils.e("OneMemberInfoAc", event.getMsg());
                }
        }
    }

    private void dataBind() {
        int wangong = 0;
        int nowangong = 0;
        // An empty reply shows 0 for both counts and neither creates nor notifies the adapter.
        if (list.size() == 0) {
            showdata(wangong, nowangong);
        } else {
            if (adapter == null) {
                adapter = new WorkOrderInfoAdapter(this, list, 2);
                lv.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            for (int i = 0; i < list.size(); i++) {
                TodayWorkOrder bean = list.get(i);
                // Status 9 counts as finished and any other status as pending: statuses 9, 9, 3,
                // 9, 1 give 3 finished and 2 pending.
                if (bean.getWorkorder_status() == 9) {
                    wangong++;
                } else {
                    nowangong++;
                }
            }
            showdata(wangong, nowangong);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further replies from reaching this finished
        // screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void showdata(int wangong, int nowangong) {
        // Both counts are shown with the 单 suffix.
        tvWanC.setText(wangong + "单");
        tvDaiWanC.setText(nowangong + "单");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
