/*
 * Lists address areas fetched from "/api/address" and returns the tapped one to the caller. The
 * caller passes the title, the remote method name and an optional parent "area" value as intent
 * extras. The reply arrives as an HttpEvent, is parsed with Gson into AreaBean items, and is shown
 * through AddressAdapter. Tapping a row finishes with RESULT_OK and the AreaBean under "bean". The
 * activity registers with EventBus and AbActivityManager, and reports resume and pause to
 * MobclickAgent.
 */
package com.bridara.worker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.adapter.AddressAdapter;
import com.bridara.worker.bean.AreaBean;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;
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

public class AreaAc extends FragmentActivity {

    private RecyclerView mRecyclerView;

    /**
     * Backing list that AddressAdapter is built on, so changes to it show after
     * notifyDataSetChanged.
     */
    private List<AreaBean> list = new ArrayList<>();
    /**
     * Created on the first non-empty result and reused afterwards.
     */
    private AddressAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findprovince);
        EventBus.getDefault().register(this);
        AbActivityManager.getInstance().addActivity(this);
        TitleView title = (TitleView) findViewById(R.id.title);
        title.setTitle(getIntent().getStringExtra("title"));
        title.setLeftImageButton(R.drawable.fhicon);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.findprovince_lv);
        // Empties the list before the single request fills it.
        list.clear();
        selectAddress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void selectAddress() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", "-31817889336715976");
            jsonObject.put("method", getIntent().getStringExtra("method"));
            // params is added only when "area" is present and non-empty. For example, with area ""
            // the body carries just id and method, and the server receives no parameters.
            if (getIntent().getStringExtra("area") != null && !getIntent().getStringExtra("area").equals("")) {
                JSONArray jar = new JSONArray();
                jar.put(getIntent().getStringExtra("area"));
                jsonObject.put("params", jar);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is posted back tagged Action.selectaddress.
        OKHttpUtils.getInstance().postRequset(this, "/api/address", jsonObject.toString(), Action.selectaddress);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case selectaddress:
                // Code 0 with null data still counts as a failure for display, showing the
                // server's message.
                if (event.getCode() == 0) {
                    if (event.getData() != null) {
                        List<AreaBean> teams = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<AreaBean>>() {
                        }.getType());
                        // Results are appended, not replaced, so a second reply would add its
                        // items after the first.
                        list.addAll(teams);
                        dataBind();
                    } else
                        ToastUtil.showShort(getApplicationContext(), event.getMsg());
                } else
                    ToastUtil.showShort(getApplicationContext(), event.getMsg());
                break;
        }
    }

    /**
     * Does nothing on an empty list, so an empty result leaves a blank screen with no message. The
     * item listener is set again on each call, replacing the previous one.
     */
    private void dataBind() {
        if (list.size() != 0) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            if (adapter == null) {
                adapter = new AddressAdapter(list);
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // This adapter parameter shadows the field and is used to fetch the tapped
                    // row's AreaBean by position.
                    AreaBean areaBean = (AreaBean) adapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("bean", areaBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are paired with MobclickAgent so the analytics session follows this
        // screen's visibility.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
