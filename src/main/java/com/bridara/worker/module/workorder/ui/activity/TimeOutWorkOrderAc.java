/*
 * Builds a three-tab pager of WorkStatusFragment lists and a search drawer. initView fills mTitles
 * and numList in parallel, one entry per tab. setData turns each title into a fragment whose
 * arguments carry the title bean and its tab index, then hands the fragments, titles and counts to
 * one pager adapter that reads all three lists by the same index. Both the title bar's right
 * button and the DrawLayoutListener callback go through setSwitchSide to toggle the end-side
 * drawer.
 */
package com.bridara.worker.module.workorder.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;

import com.bridara.worker.R;
import com.bridara.worker.adapter.NewsFragmentPagerAdapter;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.MyWorkOrderBean;
import com.bridara.worker.bean.WorkOrderNumBean;
import com.bridara.worker.fragment.SearchFragment;
import com.bridara.worker.module.workorder.ui.fragment.WorkStatusFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 超时工单（首页 "超时工单" 格子）：三个标签页，预约超时 / 上门超时 / 核销超时，
 * 标签下显示 Intent 中 WorkOrderNumBean（"workOrderNumBean"）的对应数量，每页是按导航状态查询的工单列表。
 * 标题取 "title"，右上角 "筛选" 打开右侧的搜索抽屉。
 * <p>
 * 列表按 navigation 查询（与首页其他格子的 W_ASSIGNED / W_REACHED / W_IDENTIFY 相对应），
 * 超时状态的取值 O_ASSIGNED / O_REACHED / O_IDENTIFY 是推断的。
 */
public class TimeOutWorkOrderAc extends BaseActivity implements SearchFragment.DrawLayoutListener {

    TabLayout mTabLayout;
    ViewPager mViewPager;
    DrawerLayout drawerLayout;

    private final ArrayList<MyWorkOrderBean> mTitles = new ArrayList<>();
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    private final List<String> numList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_timeoutworkorder;
    }

    @Override
    protected void initView() {
        // Each view is looked up only while its field is still null.
        if (mTabLayout == null) {
            mTabLayout = (TabLayout) findViewById(R.id.tablayout_timeout_workorder);
        }
        if (mViewPager == null) {
            mViewPager = (ViewPager) findViewById(R.id.viewpager_timeout_workorder);
        }
        if (drawerLayout == null) {
            drawerLayout = (DrawerLayout) findViewById(R.id.fragment_order_draw);
        }
        WorkOrderNumBean numBean = getIntent().getParcelableExtra("workOrderNumBean");
        // payment_flag "1" 让 WorkStatusFragment 把状态作为 navigation 发送
        mTitles.add(new MyWorkOrderBean("O_ASSIGNED", "1", "预约超时", "", ""));
        mTitles.add(new MyWorkOrderBean("O_REACHED", "1", "上门超时", "", ""));
        mTitles.add(new MyWorkOrderBean("O_IDENTIFY", "1", "核销超时", "", ""));
        // Counts are turned into strings, so an oPlanNum of 5 shows as "5"; with no bean passed,
        // each tab shows an empty count. numList must stay in the same order as mTitles.
        numList.add(numBean == null ? "" : numBean.getoPlanNum() + "");
        numList.add(numBean == null ? "" : numBean.getoReachNum() + "");
        numList.add(numBean == null ? "" : numBean.getoIdentifyNum() + "");
    }

    @Override
    protected void initTitle() {
        String title = getIntent().getStringExtra("title");
        setTitleDefaultRight(TextUtils.isEmpty(title) ? "超时工单" : title, "筛选", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSwitchSide();
            }
        });
    }

    @Override
    protected void setData() {
        for (int i = 0; i < mTitles.size(); i++) {
            Bundle bundle = new Bundle();
            // "index" tells each fragment which tab it belongs to; the title bean travels as a
            // Serializable.
            bundle.putSerializable("bean", mTitles.get(i));
            bundle.putInt("index", i);
            WorkStatusFragment fragment = new WorkStatusFragment();
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        NewsFragmentPagerAdapter adapter = new NewsFragmentPagerAdapter(this, 1, getSupportFragmentManager(),
                mFragments, mTitles, numList);
        // With the limit equal to the page count, all three fragments stay alive, so switching
        // tabs does not rebuild their lists.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // 自定义标签要在 setupWithViewPager 之后设置，否则会被重建的标签丢掉
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(adapter.getTabView_OrderList(this, i));
            }
        }

        // commitAllowingStateLoss avoids an exception if the activity's state was already saved,
        // though the drawer's fragment may then be lost when the activity is recreated.
        Bundle search = new Bundle();
        search.putInt("search_index", 1);
        search.putString("SEARCH_SELECTSTATUS", "");
        SearchFragment searchFragment = new SearchFragment();
        searchFragment.setArguments(search);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.drawlayout_search_container, searchFragment)
                .commitAllowingStateLoss();
    }

    /**
     * 打开或关闭右侧的搜索抽屉
     */
    @Override
    public void setSwitchSide() {
        // Only the end-side drawer is opened here, but closeDrawers closes every open drawer.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawers();
        } else {
            drawerLayout.openDrawer(GravityCompat.END);
        }
    }

    @Override
    public void onClick(View v) {
    }
}
