/*
 * Shows material application records as a tabbed pager, one page per application status. initView
 * registers for events and reads payFlag from the launching intent. setData then builds six status
 * beans and one MaterialFragment per bean, and wires them to the pager and tab strip. When payFlag
 * is 1 it opens the second tab. A MaterialApplicationStatusEvent arriving on the main thread
 * repeats the whole build, and the registration is dropped in onDestroy.
 */
package com.bridara.worker.module.my.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.bridara.worker.R;
import com.bridara.worker.adapter.NewsFragmentPagerAdapter;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.MyWorkOrderBean;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.MaterialApplicationStatusEvent;
import com.bridara.worker.module.my.ui.fragment.MaterialFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申请记录状态
 */
public class MaterialApplicationStatusAc extends BaseActivity {
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Pages of the pager, index-aligned with mTitles; rebuilt on every initContent call.
     */
    private ArrayList<Fragment> mFragments;

    private ArrayList<MyWorkOrderBean> mTitles;

    /**
     * Set from the intent extra. A value of 1 makes setFragment open tab index 1 after each build;
     * any other value leaves the current page as it is.
     */
    private int payFlag = 0;

    @Override
    protected void initTitle() {
        setTitleDefault("申请进度");
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        payFlag = getIntent().getIntExtra("payFlag", 0);
    }

    @Override
    protected void setData() {
        initContent();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_material_application_status;
    }

    private void initContent() {
        mTitles = new ArrayList<>();
        mTitles.clear();
        // Each bean pairs a status code (first constructor argument) with a tab label. The all tab
        // carries an empty code, and the six tabs follow this fixed order.
        mTitles.add(new MyWorkOrderBean("", "", "全部", "", ""));
        mTitles.add(new MyWorkOrderBean("0", "", "申请中", "", ""));
        mTitles.add(new MyWorkOrderBean("-1", "", "已取消", "", ""));
        mTitles.add(new MyWorkOrderBean("1", "", "已完成", "", ""));
        mTitles.add(new MyWorkOrderBean("2", "", "审核通过", "", ""));
        mTitles.add(new MyWorkOrderBean("3", "", "已发货", "", ""));

        mFragments = new ArrayList<Fragment>();
        mFragments.clear();

        for (int i = 0; i < mTitles.size(); i++) {
            Bundle data = new Bundle();
            // Each fragment receives its status bean and its tab position under the keys bean and
            // index.
            data.putSerializable("bean", mTitles.get(i));
            data.putInt("index", i);
            MaterialFragment typeFragment = new MaterialFragment();
            typeFragment.setArguments(data);
            mFragments.add(typeFragment);
        }
        setFragment();
    }

    private void setFragment() {
        NewsFragmentPagerAdapter adapter = new NewsFragmentPagerAdapter(this, getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(adapter);
        // Tabs are created from the adapter here, so the custom views below can only be set after
        // this call; tab i takes the view the adapter builds for position i.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(adapter.getTabView_MaterialList(this, i));
        }
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Position 1 is the tab labelled 申请中 in the order built by initContent.
        if (payFlag == 1) {
            mViewPager.setCurrentItem(1);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventThread(HttpEvent event) {
        // Other HttpEvent subtypes are ignored; this one rebuilds fragments and tabs from scratch.
        if (event instanceof MaterialApplicationStatusEvent) {
            initContent();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
