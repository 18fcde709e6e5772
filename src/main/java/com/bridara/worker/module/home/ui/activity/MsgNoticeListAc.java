/*
 * Shows a message centre screen: a tab strip over a ViewPager holding two MsgNoticeFragment pages,
 * each built from a MyWorkOrderBean passed under the "bean" argument. setData adds the no-network
 * tip and calls initContent, which builds the title and fragment lists and then calls setFragment
 * to attach the adapter, put custom views on the tabs and select a page. The activity registers
 * with EventBus in initView and unregisters in onDestroy. While it is registered, a
 * MsgNoticeListEvent supplies a type that becomes the selected page index, and the pages are
 * rebuilt from scratch.
 */
package com.bridara.worker.module.home.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bridara.worker.R;
import com.bridara.worker.adapter.NewsFragmentPagerAdapter;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.MyWorkOrderBean;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.MsgNoticeListEvent;
import com.bridara.worker.module.home.ui.fragment.MsgNoticeFragment;
import com.bridara.worker.util.DisplayUtil;
import com.bridara.worker.util.Tool;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgNoticeListAc extends BaseActivity {
    private ArrayList<Fragment> mFragments;
    private ArrayList<MyWorkOrderBean> mTitles;
    /**
     * Index of the page selected at the end of setFragment. It is 0 on first build and is later
     * taken from a MsgNoticeListEvent.
     */
    private int msg_notice_type = 0;

    @BindView(R.id.tablayout)
    TabLayout mTabLayout;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.msg_notice_content)
    ViewGroup viewGroup;

    @Override
    protected void initTitle() {
        setTitleDefault("消息中心");
    }

    @Override
    protected void initView() {
        // Without this registration OnEventMainThread never receives events. It is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setData() {
        // The tip view goes into viewGroup before the pages are built.
        addNoNetworkTipView(viewGroup);
        initContent();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_msg_notice;
    }


    private void initContent() {
        mTitles = new ArrayList<>();
        mTitles.clear();
        // The order of this list fixes the tab order, so the first entry becomes page 0.
        mTitles.add(new MyWorkOrderBean("1", "", "通知", "", ""));
        mTitles.add(new MyWorkOrderBean("2", "", "消息", "", ""));

        mFragments = new ArrayList<>();
        mFragments.clear();
        // One fragment is made per title at the same index, so the adapter pairs mFragments[i]
        // with mTitles[i]. MsgNoticeFragment.onCreate reads the bean back under the key "bean".
        for (int i = 0; i < mTitles.size(); i++) {
            Bundle data = new Bundle();
            data.putSerializable("bean", mTitles.get(i));
            MsgNoticeFragment typeFragment = new MsgNoticeFragment();
            typeFragment.setArguments(data);
            mFragments.add(typeFragment);
        }
        setFragment();
    }

    private void setFragment() {
        NewsFragmentPagerAdapter adapter = new NewsFragmentPagerAdapter(getSupportFragmentManager(), mFragments, mTitles, this);
        mViewPager.setAdapter(adapter);

        // setupWithViewPager creates the tabs from the adapter, so the customising loop below must
        // come after it.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i); //获得每一个tab
            // Replaces each tab's default view with one built by the adapter for that index.
            tab.setCustomView(adapter.getTabView(i, DisplayUtil.px2sp(this, 14.0F), 1)); //给每一个tab设置view
        }
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());  //让ViewPage的布局随着 Tab的选择而变化

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });

        // Applied after the adapter is set, so an event's type selects the matching rebuilt page.
        mViewPager.setCurrentItem(msg_notice_type);
        Tool.reflex(mTabLayout,30);
    }

    /**
     * Delivered on the main thread because the handler rebuilds views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventMainThread(HttpEvent event) {
        if (event instanceof MsgNoticeListEvent) {
            // Any other HttpEvent is ignored here.
            msg_notice_type = ((MsgNoticeListEvent) event).getType();
            clearFragment();
            initContent();
        }
    }

    /**
     * Called before initContent so the rebuild starts from an emptied fragment list.
     */
    public void clearFragment() {
        if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0)
            getSupportFragmentManager().getFragments().clear();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
