/*
 * Paged list of income and expense records with pull-to-refresh and load-more. Refresh resets
 * pageNum to 1 and load-more advances it; both send queryTechInComeList and record which kind of
 * request is pending in isRefresh. The reply arrives as an EventBus HttpEvent. onComplete then
 * stops the matching indicator and, for a refresh, empties the list before the page is appended. A
 * failed load-more rolls pageNum back so the same page is asked for again. Tapping a row opens
 * PaymentDetailsAc with that row's bean.
 */
package com.bridara.worker.module.my.withdraw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridara.worker.R;
import com.bridara.worker.adapter.PaymentDetailAdapter;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.AccountListBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaymentListAc extends BaseActivity implements OnRefreshLoadmoreListener {
    @BindView(R.id.lv_paymentdetails)
    RecyclerView mRecyclerView;
    @BindView(R.id.pull_paymentdetails)
    SmartRefreshLayout pull;
    PaymentDetailAdapter adapter = null;
    private List<AccountListBean.ListBean> list = new ArrayList<>();
    /**
     * pageNum is the page the last request asked for; the query sends only pageNum.
     */
    private int pageNum = 1,pageSize = 20;
    /**
     * Read when the reply arrives, to choose between clearing the list with a refresh finish and
     * appending with a load-more finish.
     */
    private boolean isRefresh;
    @Override
    protected void initTitle() {
        setTitleDefault("费用收支明细");
    }

    @Override
    protected void initView() {
        pull.setOnRefreshLoadmoreListener(this);
    }

    @Override
    protected void setData() {
        // Starts the first refresh; its reply lands in onEventMainThread, which appends to list
        // and notifies the adapter built below.
        pull.autoRefresh();
        setAdapter();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_paymentlist);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    private void setAdapter(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PaymentDetailAdapter(list);
        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(View.inflate(this,R.layout.no_data,null));
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The row is looked up in list by the clicked position and passed whole as the
                // "bean" extra.
                AccountListBean.ListBean b = list.get(i);
                Intent intent = new Intent(PaymentListAc.this,PaymentDetailsAc.class);
                intent.putExtra("bean",b);
                startActivity(intent);
            }
        });
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()){
            case newQueryTechInComeList:
                // Called before the result code is checked, so the indicator stops and, on a
                // refresh, the old rows are dropped even when the request failed; a failed refresh
                // then leaves the no_data empty view showing.
                onComplete();
                if(200 == event.getCode()){
                    AccountListBean bean = GsonUtils.getInstance().fromJson(event.getData(),AccountListBean.class);
                    // An empty page only raises the "没有更多数据了" toast; addAll with it changes
                    // nothing.
                    if(bean.getList().size()<=0){
                        ToastUtil.showShort(PaymentListAc.this,"没有更多数据了");
                    }
                    list.addAll(bean.getList());
                    adapter.notifyDataSetChanged();
                }else  {
                    ToastUtil.showShort(PaymentListAc.this,event.getMsg());
                    adapter.notifyDataSetChanged();
                    // Example: a load-more for page 3 fails, pageNum goes back to 2, and the next
                    // load-more asks for page 3 again. A failed refresh keeps pageNum at 1.
                    if (!isRefresh){
                        pageNum--;
                    }
                }
                break;
        }
    }
    private void onComplete(){
        if (isRefresh){
            // Clearing here, when the reply arrives, keeps the old rows visible while the refresh
            // is in flight.
            list.clear();
            pull.finishRefresh();
        }else {
            pull.finishLoadmore();
        }
    }
    private void queryTechFlow(){
        HttpRequestUtils.getInstance();
        HttpRequestUtils.queryTechInComeList(this,pageNum,Action.newQueryTechInComeList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        pageNum++;
        queryTechFlow();
        isRefresh = false;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        queryTechFlow();
        isRefresh = true;
    }
}
