/*
 * Shows the withdrawal record: a paged list of entries and two totals, filled from HTTP replies
 * that arrive as HttpEvents on the main thread. setData loads page 1 and the totals, pull-down
 * resets to page 1 and reloads both, and pull-up requests the next page. The isComplete flag set
 * by each gesture tells the reply handler which animation to stop and whether to clear the list
 * first.
 */
package com.bridara.worker.module.my.withdraw.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.adapter.TiXianFlowingwaterAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.TiXianFlowingWaterBean;
import com.bridara.worker.bean.WithDrawRecordStatisBean;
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

public class WithDrawRecordAc extends BaseActivity implements OnRefreshLoadmoreListener {

    @BindView(R.id.withdrawrecord_pull)
    SmartRefreshLayout pull;
    @BindView(R.id.withdrawrecord_lv)
    ListView lv;
    @BindView(R.id.withdrawrecord_tv_yijiesuan)
    TextView tvYjs;
    @BindView(R.id.withdrawrecord_tv_daijiesuan)
    TextView tvDjs;
    /**
     * Starts false, so the first load from setData is handled as a load-more: it ends the
     * load-more state and appends to the empty list.
     */
    private boolean isComplete;//true 为下拉刷新，false 为上拉加载
    private List<TiXianFlowingWaterBean.ListBean> list = new ArrayList<>();
    private TiXianFlowingwaterAdapter adapter;
    View emptyView;

    private int pageNum = 1;
    /**
     * Holds the previous reply's flag; each new reply is filtered by it before it is overwritten.
     */
    private boolean isHasNextPage = true;//是否还有下页

    @Override
    protected void initTitle() {
        setTitleDefault("提现记录");
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        LasDApplication.mApp.AddActivity(this);
        emptyView = View.inflate(this, R.layout.no_data, null);

    }

    @Override
    protected void setData() {
        pull.setOnRefreshLoadmoreListener(this);

        queryApplyRecord();
        lv.setEmptyView(emptyView);
        adapter = new TiXianFlowingwaterAdapter(this, list);
        lv.setAdapter(adapter);

        HttpRequestUtils.getInstance().queryBillStatis(this, Action.newQueryBillStatis);
    }


    /**
     * Title clicks are routed here by the binding, but no id is handled.
     */
    @OnClick({R.id.title})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_withdrawrecord;
    }

    private void queryApplyRecord() {
        // Requests page pageNum; the reply arrives as a newBillList HttpEvent.
        HttpRequestUtils.getInstance().billList(this,pageNum, Action.newBillList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case newBillList:
                // Stops whichever animation the last gesture started, even when the request
                // failed.
                if (isComplete) {
                    pull.finishRefresh();//刷新成功
                } else {
                    pull.finishLoadmore();//加载成功
                }
                if (event.getCode() == 200) {
                    TiXianFlowingWaterBean bean = GsonUtils.getInstance().fromJson(event.getData(), TiXianFlowingWaterBean.class);

                    if (isComplete) {
                        list.clear();
                    }
                    // If more pages were known, the page is appended; if not, a refresh still
                    // loads its page while a load-more only shows the toast. For example, after
                    // page 3 reports no next page, pulling up requests page 4, adds nothing and
                    // shows the toast.
                    if (isHasNextPage) {
                        list.addAll(bean.getList());
                    } else {
                        if (isComplete) {
                            list.addAll(bean.getList());
                        } else {
                            ToastUtil.showShort("没有更多数据了");
                        }
                    }

                    adapter.notifyDataSetChanged();
                    //记录是否还有下一页
                    isHasNextPage = bean.isHasNextPage();

                } else {
                    ToastUtil.showShort(this, event.getMsg());
                }
                break;
            case newQueryBillStatis:
                if (event.getCode() == 200) {
                    WithDrawRecordStatisBean bean=GsonUtils.getInstance().fromJson(event.getData(), WithDrawRecordStatisBean.class);
                    // Appending "" makes a String, so setText takes the value as text rather than
                    // as a resource id.
                    tvYjs.setText(bean.getDones()+"");
                    // applys and doings are added inside the parentheses before the string
                    // conversion, so numeric counts of 2 and 3 show as 5, not 23.
                    tvDjs.setText((bean.getApplys()+bean.getDoings())+"");
                } else {
                    ToastUtil.showShort(this, event.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {//下拉刷新
        isComplete = true;
        // The page is reset before requesting; the list is cleared when page 1 arrives, so it
        // replaces the old rows instead of being appended to them.
        pageNum = 1;
        // The totals are reloaded together with the list on each pull-down.
        HttpRequestUtils.getInstance().queryBillStatis(this, Action.newQueryBillStatis);
        queryApplyRecord();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {//上拉加载
        isComplete = false;
        // Increases even after a reply has reported no next page; the reply handler then shows the
        // toast instead of appending.
        pageNum++;
        queryApplyRecord();
    }
}
