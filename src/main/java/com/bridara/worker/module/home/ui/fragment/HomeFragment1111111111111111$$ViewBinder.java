/*
 * Binds HomeFragment1111111111111111's annotated view fields and its click handler to an inflated
 * view tree using ButterKnife. bind looks up each id in source, casts the view into the matching
 * field and attaches debouncing click listeners that all forward to the target's single onClick.
 * unbind clears the fields again.
 */
package com.bridara.worker.module.home.ui.fragment;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.androidkun.xtablayout.XTabLayout;
import com.bridara.worker.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment1111111111111111$$ViewBinder<T extends HomeFragment1111111111111111> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView fails with an error naming the quoted field or method when the id is
     * absent from source. castView fails when the found view does not have the field's type. A
     * layout missing any of these ids therefore cannot be bound, and the quoted strings serve only
     * those error messages.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.home_tab, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.home_tab, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.home_viewpager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.home_viewpager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.content_frame, "field 'llmain'");
        target.llmain = finder.castView(view, R.id.content_frame, "field 'llmain'");
        view = finder.findRequiredView(source, R.id.home_title, "field 'buttonBar'");
        target.buttonBar = finder.castView(view, R.id.home_title, "field 'buttonBar'");
        // ivScan is both a field and a click target, so one lookup serves both uses, and the
        // description names both so a failure message covers either.
        view = finder.findRequiredView(source, R.id.home_iv_scan, "field 'ivScan' and method 'onClick'");
        target.ivScan = finder.castView(view, R.id.home_iv_scan, "field 'ivScan'");
        // DebouncingOnClickListener drops a click that follows another too quickly, then passes
        // the view to target.onClick, which tells the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The ivNotice field comes from iv_notice__, while the notice click is taken from the
        // separate id iv_notice further down, so both ids must exist in the layout.
        view = finder.findRequiredView(source, R.id.iv_notice__, "field 'ivNotice'");
        target.ivNotice = finder.castView(view, R.id.iv_notice__, "field 'ivNotice'");
        view = finder.findRequiredView(source, R.id.head_main_tv_noticesize, "field 'tvNoticeSize'");
        target.tvNoticeSize = finder.castView(view, R.id.head_main_tv_noticesize, "field 'tvNoticeSize'");
        view = finder.findRequiredView(source, R.id.home_content, "field 'viewGroup'");
        target.viewGroup = finder.castView(view, R.id.home_content, "field 'viewGroup'");
        view = finder.findRequiredView(source, R.id.home_toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.home_toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.home_refreshlayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.home_refreshlayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.home_scroll, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.home_scroll, "field 'scrollView'");
        // From here on, ids are bound only for clicks, with no field, so unbind has nothing to
        // clear for them; these nine listeners, plus the one on ivScan, all go to the same
        // onClick.
        view = finder.findRequiredView(source, R.id.main_click_ll_yihxorderwork, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.main_click_ll_daijieorderwork, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.main_click_ll_timeout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.main_click_ll_planfail, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.main_click_ll_yuyuelv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.main_click_ll_ruhulv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.main_click_ll_hexiaolv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.main_click_ll_daiyuyue, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_notice, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls only the eleven fields set in bind. The click listeners stay attached to their views
     * and still reference the target until those views are released.
     */
    @Override
    public void unbind(T target) {
        target.mTabLayout = null;
        target.mViewPager = null;
        target.llmain = null;
        target.buttonBar = null;
        target.ivScan = null;
        target.ivNotice = null;
        target.tvNoticeSize = null;
        target.viewGroup = null;
        target.toolbar = null;
        target.refreshLayout = null;
        target.scrollView = null;
    }
}
