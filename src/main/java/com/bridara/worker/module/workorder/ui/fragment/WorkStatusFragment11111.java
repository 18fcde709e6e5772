/*
 * Shows a pull-to-refresh, paged list of work orders, filtered by one of four status tabs.
 * Refreshing or loading more sends a request through HttpRequestUtils. The reply comes back as an
 * EventBus HttpEvent on the main thread. The handler then fills the shared list that the adapter
 * renders. The fields pageNum, isRefresh, isHasNextPage and WorkOrderStatus carry paging and
 * filter state between the refresh callbacks and the event handler. A countdown task is handed to
 * the adapter in onResume and cancelled in onPause.
 */
package com.bridara.worker.module.workorder.ui.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridara.worker.R;
import com.bridara.worker.activity.MainActivity;
import com.bridara.worker.adapter.ToDayOrderWorkAdapter;
import com.bridara.worker.base.BaseFragment;
import com.bridara.worker.bean.OrderListBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.AllWorkOrderEvent;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.DataUitls;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.analytics.MobclickAgent;

import io.github.erehmi.countdown.CountDownTask;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class WorkStatusFragment11111 extends BaseFragment implements OnRefreshLoadmoreListener {

    /**
     * One-based page index. It is reset to 1 on refresh and raised on each load-more; a failed
     * load-more lowers it again, so a failure after asking for page 3 leaves it at 2 and the next
     * load-more asks for 3 again.
     */
    private int pageNum;
    private int pageSize;

    /**
     * True after a pull-to-refresh and false after a load-more; it picks which finish call ends
     * the spinner and whether a reply replaces or appends rows.
     */
    private boolean isRefresh;
    /**
     * Taken from the last successful reply and false until then, so the first load-more after a
     * fresh start only appends if a reply has already reported more pages.
     */
    private boolean isHasNextPage;
    private int pullFlag;

    Unbinder unbinder;
    @BindView(R.id.type_lv)
    RecyclerView mRecyclerView;
    @BindView(R.id.order_refresh)
    SmartRefreshLayout refreshLayout;//刷新重载
    ToDayOrderWorkAdapter adapter;
    /**
     * Backing list shared with the adapter; it is filled in place so the adapter sees changes
     * after notifyDataSetChanged.
     */
    private  List<OrderListBean.ListBean> list = new ArrayList<>();

    /**
     * Status filter set by the tab clicks; it is null until a tab is chosen, and that null is sent
     * in the request.
     */
    private String WorkOrderStatus;

    private View vOne;
    private View vTwo;
    private View vThree;
    private View vFour;

    private TextView tvOne;
    private TextView tvTwo;
    private TextView tvThree;
    private TextView tvFour;

    private ImageView ivOne;
    private ImageView ivTwo;
    private ImageView ivThree;
    private ImageView ivFour;


    private CountDownTask mCountDownTask;

    @Override
    protected void initTitle() {


    }
    @Override
    protected void initView(View view) {

        // Tab views are looked up by hand because only the list and refresh layout are
        // ButterKnife-bound; initTextColor and setAttr need all twelve set.
        vOne = view.findViewById(R.id.fragment_order_ll_one);
        vTwo = view.findViewById(R.id.fragment_order_ll_two);
        vThree = view.findViewById(R.id.fragment_order_ll_three);
        vFour = view.findViewById(R.id.fragment_order_ll_four);

        tvOne = (TextView) view.findViewById(R.id.fragment_order_tv_one);
        tvTwo = (TextView) view.findViewById(R.id.fragment_order_tv_two);
        tvThree = (TextView) view.findViewById(R.id.fragment_order_tv_three);
        tvFour = (TextView) view.findViewById(R.id.fragment_order_tv_four);

        ivOne = (ImageView) view.findViewById(R.id.fragment_order_iv_one);
        ivTwo = (ImageView) view.findViewById(R.id.fragment_order_iv_two);
        ivThree = (ImageView) view.findViewById(R.id.fragment_order_iv_three);
        ivFour = (ImageView) view.findViewById(R.id.fragment_order_iv_four);
    }

    @Override
    protected void setData() {

        list.clear();
        // autoRefresh fires onRefresh, so the first page is loaded with pageNum 1 right after the
        // listener is attached.
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.autoRefresh();
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent; ButterKnife binds the list and refresh layout here, and the
        // EventBus registration is undone in onDestroy.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_myworkorder11111, null);
        unbinder = ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        list.clear();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter=new ToDayOrderWorkAdapter(getActivity(), list);
        mRecyclerView.setAdapter(adapter);
        // Shown by the adapter whenever the list holds no rows.
        adapter.setEmptyView(View.inflate(getActivity(), R.layout.no_data, null));

        //设置数据加载动画
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the clicked order, passing it along with pullFlag.
                Tool.startTargetWorkListAc1(getActivity(),(OrderListBean.ListBean) adapter.getItem(position), pullFlag);
            }
        });


        return view;
    }

    /**
     * Stops whichever spinner started the request, chosen by isRefresh.
     */
    private void onComplete(){
        if(isRefresh){
            refreshLayout.finishRefresh();
        }else{
            refreshLayout.finishLoadmore();
        }
    }


    private void getListData() {

        // Status "4" is sent in the ninth string argument and every other filter in the sixth,
        // with the other slot left empty.
        if (WorkOrderStatus=="4") {
            HttpRequestUtils.getInstance().findWorkOrderList(getActivity(), "", "", "", "", "", "", "", ""
                    , WorkOrderStatus, "", "", pageNum, pageSize, Action.newOrderList);
        } else {
            HttpRequestUtils.getInstance().findWorkOrderList(getActivity(), "", "", "", "", "", WorkOrderStatus, "", ""
                    , "", "", "", pageNum, pageSize, Action.newOrderList);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        // An AllWorkOrderEvent reloads from page 1 via autoRefresh and the resulting onRefresh.
        if (event instanceof AllWorkOrderEvent) {
            list.clear();
            refreshLayout.autoRefresh();
        } else {
            switch (event.getAction()) {
                case newOrderList:
                    onComplete();
                    if (event.getCode() == 200) {
                        // A refresh reply replaces any rows already in the list rather than
                        // appending to them.
                        if (isRefresh && adapter.getItemCount() > 0) {
                            list.clear();
                        }
                        OrderListBean orderListBean = GsonUtils.getInstance().fromJson(event.getData(), OrderListBean.class);
                        List<OrderListBean.ListBean> temp = orderListBean.getList();
                        // The flag checked here still holds the previous reply's value. For
                        // example, after a refresh that reported more pages, page 2 is appended;
                        // if page 2 reported none, the next load-more only shows the "no more
                        // data" toast.
                        if (isHasNextPage) {
                            temp = DataUitls.initOrderListData(temp);
                            list.addAll(temp);
                        } else if (isRefresh) {
                            temp = DataUitls.initOrderListData(temp);
                            list.addAll(temp);
                        } else {
                            ToastUtil.showShort("没有更多数据了");
                        }
                        adapter.notifyDataSetChanged();
                        // Stored only after the rows are added, so it governs the next load-more.
                        isHasNextPage= orderListBean.isHasNextPage();

                    } else {
                        if (!isRefresh) {
                            // Undoes the increment from onLoadmore so the same page is requested
                            // again; refresh failures keep page 1.
                            pageNum--;
                        }
                        ToastUtil.showShort(getActivity(), event.getMsg());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new task is created on each resume, because cancelCountDown ends the previous one on
        // pause.
        startCountDown();
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelCountDown();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void startCountDown() {
        mCountDownTask = CountDownTask.create();
        adapter.setCountDownTask(mCountDownTask);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void cancelCountDown() {
        // The adapter's reference is cleared before cancelling, so the adapter no longer holds the
        // cancelled task.
        adapter.setCountDownTask(null);
        mCountDownTask.cancel();
    }

    @OnClick({  R.id.myworkorder_tv_search, R.id.fragment_order_ll_one, R.id.fragment_order_ll_two
            , R.id.fragment_order_ll_three, R.id.fragment_order_ll_four})
    @Override

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myworkorder_tv_search:
                ((MainActivity) getActivity()).setDraw();
                break;

            case R.id.fragment_order_ll_one:
                // Every tab is reset to its unselected look first; otherwise the previously chosen
                // tab would stay highlighted next to the new one.
                initTextColor();
                setAttr(vOne, tvOne, ivOne, R.drawable.filter_all, "ASSIGNED,REACHED,LEAVE");
                break;
            case R.id.fragment_order_ll_two:
                initTextColor();
                setAttr(vTwo, tvTwo, ivTwo, R.drawable.filter_ing, "SHARED");
                break;
            case R.id.fragment_order_ll_three:
                initTextColor();
                setAttr(vThree, tvThree, ivThree, R.drawable.filter_check, "RECEIVED,NEXT");
                break;
            case R.id.fragment_order_ll_four:
                initTextColor();
                setAttr(vFour, tvFour, ivFour, R.drawable.filter_unusua, "4");
                break;
            default:
                break;
        }
    }

    /**
     * Highlights the chosen tab, stores its status string as the filter, and reloads page 1
     * through autoRefresh.
     */
    private void setAttr(View view, TextView tv, ImageView iv, int ResId, String workOrderStatus) {
        view.setBackground(getResources().getDrawable(R.drawable.fragment_order_border_orange));
        tv.setTextColor(getResources().getColor(R.color.black_28));
        iv.setBackground(getResources().getDrawable(ResId));
        WorkOrderStatus = workOrderStatus;
        refreshLayout.autoRefresh();
    }

    private void initTextColor() {
        vOne.setBackground(getResources().getDrawable(R.drawable.fragment_order_border_white));
        vTwo.setBackground(getResources().getDrawable(R.drawable.fragment_order_border_white));
        vThree.setBackground(getResources().getDrawable(R.drawable.fragment_order_border_white));
        vFour.setBackground(getResources().getDrawable(R.drawable.fragment_order_border_white));

        ivOne.setBackground(getResources().getDrawable(R.drawable.filter_all_unselected));
        ivTwo.setBackground(getResources().getDrawable(R.drawable.filter_ing_unselected));
        ivThree.setBackground(getResources().getDrawable(R.drawable.filter_check_unselected));
        ivFour.setBackground(getResources().getDrawable(R.drawable.filter_unusua_unselected));

        tvOne.setTextColor(getResources().getColor(R.color.bridara_txt_black_9));
        tvTwo.setTextColor(getResources().getColor(R.color.bridara_txt_black_9));
        tvThree.setTextColor(getResources().getColor(R.color.bridara_txt_black_9));
        tvFour.setTextColor(getResources().getColor(R.color.bridara_txt_black_9));
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Marks the request as an append, so the reply adds rows and finishLoadmore ends the
        // spinner.
        isRefresh = false;
        pageNum++;
        getListData();
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The list is cleared and redrawn before the request, so old rows vanish while page 1
        // loads.
        list.clear();
        adapter.notifyDataSetChanged();
        isRefresh = true;
        pageNum = 1;
        getListData();
    }
}
