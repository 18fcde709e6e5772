package com.bridara.worker.module.home.ui.fragment;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.bridara.worker.R;
import com.bridara.worker.widgets.MyGridView;

/**
 * Binds HomeFragment1111's views and click handler under source.
 * Every lookup is required, so a missing id or a view of the wrong type makes this constructor
 * throw instead of leaving a null field.
 * <p>
 * Backup copy: its @OnClick numbers belong to an older id table, so the clicks are bound by the
 * R.id names that its onClick switch handles (twelve of the fourteen numbers).
 */
public class HomeFragment1111_ViewBinding implements Unbinder {
  private HomeFragment1111 target;

  private View viewHomeIvScan;

  private View viewIvNotice;

  private View viewHomeLlSkill;

  private View viewMainClickLlPlanfail;

  private View viewMainClickLlDaiyuyue;

  private View viewMainClickLlDaijieorderwork;

  private View viewMainClickLlTimeout;

  private View viewMainClickLlYihxorderwork;

  private View viewMainClickLlYuyuelv;

  private View viewMainClickLlRuhulv;

  private View viewMainClickLlHexiaolv;

  private View viewHomeNavLlThree;

  public HomeFragment1111_ViewBinding(final HomeFragment1111 target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.home_toolbar, "field 'toolbar'", LinearLayout.class);
    target.llmain = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'llmain'", CoordinatorLayout.class);
    target.tvNoticeSize = Utils.findRequiredViewAsType(source, R.id.head_main_tv_noticesize, "field 'tvNoticeSize'", TextView.class);
    target.tvAllSkill = Utils.findRequiredViewAsType(source, R.id.home_tv_allskill, "field 'tvAllSkill'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_skill_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.plandate_lv, "field 'listView'", MyGridView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.home_tab, "field 'mTabLayout'", XTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'mViewPager'", ViewPager.class);
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.home_content, "field 'viewGroup'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.home_iv_scan, "field 'ivScan' and method 'onClick'");
    target.ivScan = Utils.castView(view, R.id.home_iv_scan, "field 'ivScan'", ImageView.class);
    viewHomeIvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSkill = Utils.findRequiredViewAsType(source, R.id.home_iv_skill, "field 'ivSkill'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_notice, "method 'onClick'");
    viewIvNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_ll_skill, "method 'onClick'");
    viewHomeLlSkill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_click_ll_planfail, "method 'onClick'");
    viewMainClickLlPlanfail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_click_ll_daiyuyue, "method 'onClick'");
    viewMainClickLlDaiyuyue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_click_ll_daijieorderwork, "method 'onClick'");
    viewMainClickLlDaijieorderwork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_click_ll_timeout, "method 'onClick'");
    viewMainClickLlTimeout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_click_ll_yihxorderwork, "method 'onClick'");
    viewMainClickLlYihxorderwork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_click_ll_yuyuelv, "method 'onClick'");
    viewMainClickLlYuyuelv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_click_ll_ruhulv, "method 'onClick'");
    viewMainClickLlRuhulv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_click_ll_hexiaolv, "method 'onClick'");
    viewMainClickLlHexiaolv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_nav_ll_three, "method 'onClick'");
    viewHomeNavLlThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment1111 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.llmain = null;
    target.tvNoticeSize = null;
    target.tvAllSkill = null;
    target.mRecyclerView = null;
    target.listView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.viewGroup = null;
    target.ivScan = null;
    target.ivSkill = null;

    viewHomeIvScan.setOnClickListener(null);
    viewHomeIvScan = null;
    viewIvNotice.setOnClickListener(null);
    viewIvNotice = null;
    viewHomeLlSkill.setOnClickListener(null);
    viewHomeLlSkill = null;
    viewMainClickLlPlanfail.setOnClickListener(null);
    viewMainClickLlPlanfail = null;
    viewMainClickLlDaiyuyue.setOnClickListener(null);
    viewMainClickLlDaiyuyue = null;
    viewMainClickLlDaijieorderwork.setOnClickListener(null);
    viewMainClickLlDaijieorderwork = null;
    viewMainClickLlTimeout.setOnClickListener(null);
    viewMainClickLlTimeout = null;
    viewMainClickLlYihxorderwork.setOnClickListener(null);
    viewMainClickLlYihxorderwork = null;
    viewMainClickLlYuyuelv.setOnClickListener(null);
    viewMainClickLlYuyuelv = null;
    viewMainClickLlRuhulv.setOnClickListener(null);
    viewMainClickLlRuhulv = null;
    viewMainClickLlHexiaolv.setOnClickListener(null);
    viewMainClickLlHexiaolv = null;
    viewHomeNavLlThree.setOnClickListener(null);
    viewHomeNavLlThree = null;
  }
}
