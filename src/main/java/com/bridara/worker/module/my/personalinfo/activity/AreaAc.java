/*
 * Shows a list of areas and returns the tapped one to its caller as a "bean" extra with RESULT_OK.
 * It extends FragmentActivity directly, so onCreate does its own setup: layout, ButterKnife
 * binding, an analytics session setting, EventBus registration and adding itself to
 * AbActivityManager, with the title taken from the "title" extra. Area data arrives as a
 * newQueryArea HttpEvent whose JSON payload is parsed into AreaBean items. These are appended to
 * list and shown by dataBindView, which creates the adapter on first use and afterwards only
 * notifies it.
 */
package com.bridara.worker.module.my.personalinfo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.adapter.AddressAdapter;
import com.bridara.worker.bean.AreaBean;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.widgets.RecyclerViewDivider;
import com.bridara.worker.widgets.TitleView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择地区界面
 */
public class AreaAc extends FragmentActivity {

    private RecyclerView mRecyclerView;
    /**
     * Accumulates parsed areas; each successful reply appends to it rather than replacing it.
     */
    private List<AreaBean> list = new ArrayList<AreaBean>();

    /**
     * Stays null until the first reply that leaves list non-empty, which is how dataBindView tells
     * first display from a refresh.
     */
    private AddressAdapter adapter = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findprovince);
        ButterKnife.bind(this);
        MobclickAgent.setSessionContinueMillis(3000000);
        EventBus.getDefault().register(this);
        AbActivityManager.getInstance().addActivity(this);

        TitleView title = (TitleView) findViewById(R.id.title);
        title.setTitle(getIntent().getStringExtra("title"));
        title.setLeftImageButton(R.drawable.icon_arrow_left_black);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecyclerView = (RecyclerView) findViewById(R.id.findprovince_lv);

        // Emptied before loading so the screen starts from no items.
        list.clear();


        selectAddress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void selectAddress() {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case newQueryArea:
                if (event.getCode() == 200) {
                    // A code-200 reply without a payload is treated like a failure and only shows
                    // the server message.
                    if (event.getData() != null) {
                        List<AreaBean> teams = (List<AreaBean>) GsonUtils
                                .getInstance().fromJson(event.getData(),
                                        new TypeToken<List<AreaBean>>() {
                                        }.getType());
                        // Appends, so a reply with 3 areas followed by one with 2 leaves 5 items
                        // on screen.
                        list.addAll(teams);
                        dataBindView();
                    } else {
                        ToastUtil.showShort(this,event.getMsg());
                    }
                } else {
                    ToastUtil.showShort(this,event.getMsg());
                }
                break;
        }
    }


    private void dataBindView() {
        // With an empty list nothing is set up, so no adapter, layout manager or click listener
        // exists yet.
        if (list.size() != 0) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            if (adapter == null) {

                adapter = new AddressAdapter(list);

                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            // The tapped AreaBean is sent back in the "bean" extra, which needs AreaBean to be
            // Parcelable or Serializable for putExtra to accept it; the caller reads it in its
            // onActivityResult.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    AreaBean areaBean = (AreaBean) adapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("bean", areaBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });

            mRecyclerView.addItemDecoration(new RecyclerViewDivider(this,LinearLayoutManager.VERTICAL));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking is paired with onPause so time on this screen is counted only
        // while it is in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
