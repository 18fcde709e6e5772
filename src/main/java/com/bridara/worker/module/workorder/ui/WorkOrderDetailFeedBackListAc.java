/*
 * Shows the feedback records for one service id and lets the user reply to a record.
 * Pull-to-refresh, also triggered once on start, posts to the comment find endpoint, and its
 * HttpEvent reply replaces the whole list. Tapping a record's add action opens a popup; the text
 * it returns is appended to that record's reply list locally and then sent to the server. The
 * record index is carried in pos between addMessage and addMsg.
 */
package com.bridara.worker.module.workorder.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.adapter.OrderFeebBackListAdapter;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.OrderFeedBackListBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.DateUtil;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.widgets.FeedBackPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 反馈记录
 */
public class WorkOrderDetailFeedBackListAc extends BaseActivity implements OrderFeebBackListAdapter.OrderFeebBackListOnClickListener, FeedBackPopWindow.FeedBackPopWindowListener, OnRefreshListener {
    @BindView(R.id.workorderdetailfeedbacklist_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.workorderdetailfeedbacklist_ll_content)
    View vllContent;
    @BindView(R.id.workorderdetailfeedbacklist_refresh)
    SmartRefreshLayout refreshLayout;
    OrderFeebBackListAdapter adapter;
    private String sId;
    /**
     * Shared with the adapter, so it is changed in place and never reassigned.
     */
    private List<OrderFeedBackListBean> list = new ArrayList<>();
    private FeedBackPopWindow feedBackPopWindow = null;
    private String comment;
    private String pId;
    private String replyId;
    /**
     * Index of the record whose reply popup is open; set in addMessage and read in addMsg.
     */
    private int pos = 0;

    @Override
    protected void initTitle() {
        setTitleDefault("反馈记录");
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        sId = getIntent().getStringExtra("serviceId");
    }

    @Override
    protected void setData() {
        refreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderFeebBackListAdapter(this, list);
        adapter.setOrderFeebBackListOnClickListener(this);
        adapter.setHasStableIds(true);
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(View.inflate(this, R.layout.no_data, null));
        // autoRefresh fires onRefresh, which loads the list, so the first load needs no separate
        // call.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_workorderdetailfeedbacklist;
    }

    @Override
    public void addMessage(int posiotion) {
        pos = posiotion;
        // Each tap creates a new popup anchored at the top of the content view.
        feedBackPopWindow = new FeedBackPopWindow(this);
        if (feedBackPopWindow != null) {
            feedBackPopWindow.showAtLocation(vllContent, Gravity.TOP, 0, 0);
            feedBackPopWindow.setFeedBackPopWindowListener(this);
        }
    }

    /**
     * 提交回复
     */
    private void addComment() {
        HttpRequestUtils.getInstance().replyComment(this, comment, sId, pId, replyId, Action.newAddComment);
    }

    private void findComment() {
        // The service id is appended to the path and the body is an empty JSON object.
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/wom/m/comment/find/" + sId, "{}", Action.newFindComment);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMainEventThread(HttpEvent event) {
        switch (event.getAction()) {
            case newAddComment:
                // A successful reply changes nothing here, since the reply was already shown
                // locally in addMsg.
                if (event.getCode() != 200) {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newFindComment:
                if (event.getCode() == 200) {
                    // The refresh is finished in both branches so the indicator always stops.
                    refreshLayout.finishRefresh();
                    List<OrderFeedBackListBean> orderFeedBackListBeanList = (List<OrderFeedBackListBean>) GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<OrderFeedBackListBean>>() {
                    }.getType());
                    // Cleared and refilled instead of replaced so the adapter keeps seeing the
                    // same list.
                    list.clear();
                    list.addAll(orderFeedBackListBeanList);
                    adapter.notifyDataSetChanged();
                } else {
                    refreshLayout.finishRefresh();
                    ToastUtil.showShort(event.getMsg());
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
    public void addMsg(String msg) {
        List<OrderFeedBackListBean.ReplyListBean> orderFeedBackReplyBeans = new ArrayList<>();
        // Uses the record at the index stored by addMessage.
        OrderFeedBackListBean orderFeedBackListBean = list.get(pos);
        pId = orderFeedBackListBean.getId();
        comment = msg;
        // Existing replies are copied into a new list and a local entry named "我" with the current
        // time is appended, so the reply shows before the server answers.
        orderFeedBackReplyBeans.addAll(orderFeedBackListBean.getReplyList());
        OrderFeedBackListBean.ReplyListBean replyListBeans = new OrderFeedBackListBean.ReplyListBean();
        replyListBeans.setComment(comment);
        replyListBeans.setCrtTime(DateUtil.getFormatDate(null, "yyyy-MM-dd HH:mm:ss"));
        replyListBeans.setCrtName("我");
        orderFeedBackReplyBeans.add(replyListBeans);
        orderFeedBackListBean.setReplyList(orderFeedBackReplyBeans);
        adapter.notifyDataSetChanged();
        // Sends the comment with the service id and the parent record id; the reply arrives as
        // newAddComment.
        addComment();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        findComment();
    }
}
