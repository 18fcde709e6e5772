/*
 * Hosts the work-order board: a TabLayout over a ViewPager with one WorkStatusFragment per order
 * status, each tab showing a count. setData posts a statistics request. The reply arrives on
 * EventBus as an HttpEvent with action newWorkOrderQueryWorkOrdernum, fills numList with
 * per-status counts, and rebuilds the titles, fragments and pager. A WorkOrderStatusStatisEvent
 * starts the request again, so each such event ends in a full rebuild of the pager. The fragment
 * registers on EventBus when its view is created and unregisters in onDestroy.
 */
package com.bridara.worker.module.workorder.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.activity.MainActivity;
import com.bridara.worker.adapter.NewsFragmentPagerAdapter;
import com.bridara.worker.base.BaseFragment;
import com.bridara.worker.bean.MyWorkOrderBean;
import com.bridara.worker.bean.WorkOrderStatusStatisBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.WorkOrderStatusStatisEvent;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WorkOrderFragment extends BaseFragment {
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.workorder_content)
    ViewGroup viewGroup;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * One bean per tab. A tab's position is also its index into numList and the "index" argument
     * of its child fragment, so all three must stay in the same order.
     */
    private ArrayList<MyWorkOrderBean> mTitles;
    private ArrayList<Fragment> mFragments;

    /**
     * Counts as strings, in tab order: position 0 is the overall total, then one per status. The
     * list is handed to the pager adapter for the tab views and stays empty if the first
     * statistics request fails.
     */
    private List<String> numList = new ArrayList<>();


    @Override
    protected void initTitle() {

    }


    @Override
    protected void initView(View view) {


    }

    @Override
    protected void setData() {
        findWorkOrderStatus();
    }

    private void findWorkOrderStatus() {
        //设置看板工单统计数量
        String submitdata = new JSONObject().toString();
        //查询新的工单统计 返回后重建Viewpager 更新数据和列表
        OKHttpUtils.getInstance().postRequsetNew(getActivity(), "/api/wom/m/workOrder/statisFlowStatus", submitdata, Action.newWorkOrderQueryWorkOrdernum);
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_myworkorder, null);
        ButterKnife.bind(this, contentView);
        // Registration happens once per view creation and is paired with unregistering in
        // onDestroy, so the statistics reply can reach this fragment.
        EventBus.getDefault().register(this);
        return contentView;
    }


    @OnClick({R.id.myworkorder_ed_search, R.id.myworkorder_tv_search})
    @Override
    public void onClick(View v) {
        // The search field and the search button do the same thing: both open the host's drawer
        // through setDraw. The cast fails with ClassCastException unless the host is MainActivity.
        switch (v.getId()) {
            case R.id.myworkorder_tv_search:
            case R.id.myworkorder_ed_search:
                ((MainActivity) getActivity()).setDraw();
                break;
        }

    }


    /**
     * Rebuilds every title and child fragment from scratch on each statistics reply. The first
     * constructor argument is the status code for the tab and is empty for the overall tab. The
     * last two tabs differ from the rest in their second argument, "N" and "Y".
     */
    private void initContent() {
        mTitles = new ArrayList<>();
        mTitles.clear();
        mTitles.add(new MyWorkOrderBean("", "", "全部", "", ""));
        mTitles.add(new MyWorkOrderBean("SHARED", "", "待接单", "", ""));
        mTitles.add(new MyWorkOrderBean("RECEIVED", "", "待预约", "", ""));
        mTitles.add(new MyWorkOrderBean("NEXT", "", "预约失败", "", ""));
        mTitles.add(new MyWorkOrderBean("DELAY", "", "暂不安装", "", ""));
        mTitles.add(new MyWorkOrderBean("ASSIGNED", "", "待上门", "", ""));
        mTitles.add(new MyWorkOrderBean("LEAVE", "", "已出发", "", ""));
        mTitles.add(new MyWorkOrderBean("REWORK", "", "已返工", "", ""));
        mTitles.add(new MyWorkOrderBean("REACHED", "", "待核销", "", ""));
        mTitles.add(new MyWorkOrderBean("IDENTIFY", "N", "待回访", "", ""));
        mTitles.add(new MyWorkOrderBean("END", "Y", "已回访", "", ""));


        mFragments = new ArrayList<>();
        mFragments.clear();
        // Each child gets its bean under "bean" and its tab position under "index".
        // WorkStatusFragment reads "bean" in onCreate and needs it there.
        for (int i = 0; i < mTitles.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", mTitles.get(i));
            bundle.putInt("index", i);
            WorkStatusFragment fragment = new WorkStatusFragment();
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        setFragment();
    }

    private void setFragment() {
        // The adapter is built with the activity's support FragmentManager and receives numList,
        // so the counts must be filled in before this runs.
        NewsFragmentPagerAdapter pagerAdapter = new NewsFragmentPagerAdapter(getActivity(),
                1, getActivity().getSupportFragmentManager(), mFragments, mTitles, numList);
        mViewPager.setAdapter(pagerAdapter);


        // setupWithViewPager creates the tabs from the adapter. Custom views must therefore be
        // attached afterwards, or they would be replaced.
        mTabLayout.setupWithViewPager(mViewPager);

        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        //给TabLayout的Tab绑定自定义UI布局
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {

            final TabLayout.Tab tab = mTabLayout.getTabAt(i);
            // Each tab gets the view the adapter builds for position i. Eleven titles and eleven
            // counts keep positions aligned.
            tab.setCustomView(pagerAdapter.getTabView_OrderList(getActivity(), i));
        }
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab moves the pager to the same position.
                mViewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventThread(HttpEvent event) {
        // This subclass is checked before the action switch. It is treated as a request to refresh
        // the counts, not as a reply.
        if (event instanceof WorkOrderStatusStatisEvent) {
            findWorkOrderStatus();
        } else {
            switch (event.getAction()) {//判断这个请求是属于哪个请求
                case newWorkOrderQueryWorkOrdernum://工单数量统计
                    // On success the counts are parsed in tab order. For example, ALL = 12 and
                    // SHARED = 3 make numList start with "12", "3".
                    if (event.getCode() == 200) {
                        WorkOrderStatusStatisBean listBean = GsonUtils.getInstance().fromJson(event.getData(), WorkOrderStatusStatisBean.class);
                        if (numList != null) {
                            numList.clear();
                            numList.add(listBean.getALL() + "");
                            numList.add(listBean.getSHARED() + "");
                            numList.add(listBean.getRECEIVED() + "");
                            numList.add(listBean.getNEXT() + "");
                            numList.add(listBean.getDELAY() + "");
                            numList.add(listBean.getASSIGNED() + "");
                            numList.add(listBean.getLEAVE() + "");
                            numList.add(listBean.getREWORK() + "");
                            numList.add(listBean.getREACHED() + "");
                            numList.add(listBean.getIDENTIFY() + "");
                            numList.add(listBean.getEND() + "");
                            initContent();
                        }
                    } else {
                        // On failure the pager is still rebuilt, with numList kept from the last
                        // success (or empty on the first call), and then the server message is
                        // shown.
                        initContent();
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }
}
