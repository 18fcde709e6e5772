/*
 * Shows the material application records for one work order in a pull-to-refresh list, and lets
 * the user confirm a record as completed. The work order comes from the fragment arguments in
 * onCreate. The first time the fragment becomes visible, the handler starts a refresh, and its
 * listener asks HttpRequestUtils for the records. Results arrive as HttpEvent posts handled by
 * onEventMainThread, which either replaces the rows or drops a confirmed one. Confirm taps queue
 * in pendingConfirm so each completion response is matched to a row in the order the taps were
 * made.
 */
package com.bridara.worker.module.my.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.adapter.MaterialApplicationStatusAdapter;
import com.bridara.worker.bean.MaterialApplicationStatusBean;
import com.bridara.worker.bean.MyWorkOrderBean;
import com.bridara.worker.fragment.BaseFragment;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.module.my.ui.activity.MaterialDetailAc;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class MaterialFragment extends BaseFragment {

    @BindView(R.id.order_refresh)
    SmartRefreshLayout refreshLayout;

    Activity activity;
    Bundle args;
    Unbinder unbinder;

    @BindView(R.id.type_lv)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data)
    View no_data;
    @BindView(R.id.network_disabled)
    View network_disabled;

    private List<MaterialApplicationStatusBean> list = new ArrayList<>();
    private int pageNum = 1;
    private int pageSize = 7;
    private boolean isRefresh = true;
    private int pullFlag = 3;
    MaterialApplicationStatusAdapter adapter = null;
    /**
     * Rows whose confirm request is still waiting for a response, oldest first.
     */
    private final List<MaterialApplicationStatusBean> pendingConfirm = new ArrayList<>();
    private MyWorkOrderBean bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();
        // The fragment must be created with an arguments Bundle holding a MyWorkOrderBean under
        // "bean"; without arguments, getArguments returns null and this line throws.
        bean = (MyWorkOrderBean) args.getSerializable("bean");
    }

    @Override
    public void onAttach(Activity activity) {
        // The activity is kept in a field before the superclass call runs.
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_type1, null);
        // Fills the @BindView fields from the inflated layout; onDestroy uses the returned
        // Unbinder to clear them.
        unbinder = ButterKnife.bind(this, view);
        // The check lets initView run again for a re-created view without a second registration,
        // which EventBus rejects; unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshLayout.setEnableLoadmore(true);
        list.clear();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //绑定 adapter
        adapter = new MaterialApplicationStatusAdapter(getActivity(), list);
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();//呼出动画
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //详情物料领用详情
                Intent intent = new Intent(getActivity(), MaterialDetailAc.class);
                // MaterialApplicationStatusBean must implement Parcelable, or this cast throws
                // when the row is tapped.
                intent.putExtra("materialBean", (Parcelable) list.get(position));
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_material_application_status_tv_confirm:
                        // The tapped row is queued; each confirm response removes the queued row
                        // it belongs to.
                        pendingConfirm.add((MaterialApplicationStatusBean) adapter.getItem(position));
                        // The record's id is sent as the applyId; the outcome arrives later as a
                        // newCompleteMaterialApply event.
                        completeMaterialApply(((MaterialApplicationStatusBean)adapter.getItem(position)).getId());
                        break;
                }
            }
        });
        return view;
    }

    @Override
    protected void widgetClick(View v) {
    }

    @Override
    protected void firstVisiableInitData() {
        // The first load is passed to the handler instead of being run here; the message's what
        // value is not read.
        handler.sendEmptyMessage(1);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message resets the screen: rows are cleared and both placeholders are hidden
            // before the refresh spinner starts.
            list.clear();
            network_disabled.setVisibility(View.GONE);
            no_data.setVisibility(View.GONE);
            refreshLayout.autoRefresh();  //自动刷新
            // Each pull-down empties the list, goes back to the first page and asks for the
            // records again.
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    isRefresh = true;
                    pageNum = 1;
                    getListData(bean);
                }
            });
        }
    };

    /**
     * Stops whichever indicator is running; only the flag tells refresh apart from load-more.
     */
    private void onComplete() {
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * 请求网络领用列表
     */
    private void getListData(MyWorkOrderBean bean) {
        // Only the work order's status is sent; the reply is posted as an HttpEvent tagged
        // newFindApplyRecording.
        HttpRequestUtils.getInstance().findApplyRecording(getActivity(),bean.getWorkder_status(), Action.newFindApplyRecording);
    }
    /**
     * 完成领用
     */
    private void completeMaterialApply(String applyId) {
        HttpRequestUtils.getInstance().completeMaterialApply(getActivity(),applyId,Action.newCompleteMaterialApply);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Runs on the main thread, so the list and the views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case newFindApplyRecording:
                if (200 == event.getCode()) {
                    // The refresh spinner is stopped on both success and failure.
                    onComplete();
                    // The event data is parsed as a JSON array of records.
                    List<MaterialApplicationStatusBean> specificationBeanList = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<MaterialApplicationStatusBean>>() {
                    }.getType());
                    // A successful response replaces every row instead of appending to them.
                    list.clear();
                    list.addAll(specificationBeanList);
                    dataBindView();
                } else {
                    onComplete();
                    ToastUtil.showShort(getActivity(),event.getMsg());
                }
                break;
            case newCompleteMaterialApply:
                // The oldest queued tap is taken off before the code is checked, so a failed
                // confirmation also leaves the queue. With nothing queued, done is null.
                MaterialApplicationStatusBean done = pendingConfirm.isEmpty() ? null : pendingConfirm.remove(0);
                if (200 == event.getCode()) {
                    // The completed row is removed by identity, so a replaced list is unaffected.
                    list.remove(done);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShort(getActivity(),event.getMsg());
                }
                break;
        }
    }

    /**
     * Makes visible only the views that fit the row count, then redraws. For example, with 0 rows,
     * no_data and the refresh layout show while the RecyclerView is hidden. The refresh layout
     * stays visible in both cases so the user can still pull to reload.
     */
    private void dataBindView() {
        if (list.size() == 0) {
            initDisplay();
            mRecyclerView.setVisibility(View.GONE);
            no_data.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);

        } else {
            initDisplay();
            refreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Hides all three containers, so dataBindView can start from a known state and show only what
     * it needs.
     */
    private void initDisplay() {
        no_data.setVisibility(View.GONE);
        network_disabled.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the start of this page's visit for Umeng analytics, keyed by class name; onPause
        // ends the same key.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }
}
