/*
 * Connects HomeFragment's fields and click handler to the views under source. Each lookup writes a
 * field on the target. Each clickable view gets a DebouncingOnClickListener that forwards to
 * target.onClick and is also kept in a private field. unbind undoes this: it clears the target's
 * fields, detaches every stored listener, and may run only once per binding.
 */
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
 * Binds HomeFragment's views and click handler under source.
 * Every lookup is required, so a missing id or a view of the wrong type makes this constructor
 * throw instead of leaving a null field.
 * <p>
 * The @OnClick list holds eleven numbers. Nine are pinned to names in res/values/public.xml and are
 * bound by those names. 2131756303 and 2131756286 have no case in onClick and no other code names
 * a view for them, so they are left out.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees null and throws.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can detach this view's listener; the same holds for each view field below.
   */
  private View viewHomeIvScan;

  private View viewHomeAnnouncementLl;

  private View viewHomeTitle;

  private View viewIvNotice;

  private View viewHomeLlSkill;

  private View viewMainClickLlYuyuelv;

  private View viewMainClickLlRuhulv;

  private View viewMainClickLlHexiaolv;

  private View viewHomeNavLlThree;

  /**
   * Lookups are independent of each other; the first one that fails aborts binding, and fields
   * already assigned stay set.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the id under source and casts the view; the quoted text names
    // the field in the exception message if either step fails.
    target.tvAllSkill = Utils.findRequiredViewAsType(source, R.id.home_tv_allskill, "field 'tvAllSkill'", TextView.class);
    target.ivSkill = Utils.findRequiredViewAsType(source, R.id.home_iv_skill, "field 'ivSkill'", ImageView.class);
    target.llmain = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'llmain'", CoordinatorLayout.class);
    // For a view that needs both a field and a click, lookup and cast are split so that one view
    // object is both stored and given the listener.
    view = Utils.findRequiredView(source, R.id.home_iv_scan, "field 'ivScan' and method 'onClick'");
    target.ivScan = Utils.castView(view, R.id.home_iv_scan, "field 'ivScan'", ImageView.class);
    viewHomeIvScan = view;
    // DebouncingOnClickListener ignores further clicks until the previous click's re-enable has
    // run on the main thread. That flag is shared by all such listeners, so a quick double tap
    // runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.home_toolbar, "field 'toolbar'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.home_tab, "field 'mTabLayout'", XTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'mViewPager'", ViewPager.class);
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.home_content, "field 'viewGroup'", ViewGroup.class);
    target.tvNoticeSize = Utils.findRequiredViewAsType(source, R.id.head_main_tv_noticesize, "field 'tvNoticeSize'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_skill_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.home_announcement_ll, "field 'llAnnouncement' and method 'onClick'");
    target.llAnnouncement = Utils.castView(view, R.id.home_announcement_ll, "field 'llAnnouncement'", LinearLayout.class);
    viewHomeAnnouncementLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The class argument must match the field's declared type; a view of another type makes the
    // call throw.
    target.listView = Utils.findRequiredViewAsType(source, R.id.plandate_lv, "field 'listView'", MyGridView.class);
    target.workStatusRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recyclerview_workstatus, "field 'workStatusRecyclerView'", RecyclerView.class);
    // Click-only views get no field on the target; only the local reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.home_title, "method 'onClick'");
    viewHomeTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer points at the fragment even partway
    // through.
    this.target = null;

    // Nulling these drops the fragment's references into the destroyed view tree.
    target.tvAllSkill = null;
    target.ivSkill = null;
    target.llmain = null;
    target.ivScan = null;
    target.toolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.viewGroup = null;
    target.tvNoticeSize = null;
    target.mRecyclerView = null;
    target.llAnnouncement = null;
    target.listView = null;
    target.workStatusRecyclerView = null;

    // Each listener captures target, so removing them stops the views from reaching the fragment
    // after unbind.
    viewHomeIvScan.setOnClickListener(null);
    viewHomeIvScan = null;
    viewHomeAnnouncementLl.setOnClickListener(null);
    viewHomeAnnouncementLl = null;
    viewHomeTitle.setOnClickListener(null);
    viewHomeTitle = null;
    viewIvNotice.setOnClickListener(null);
    viewIvNotice = null;
    viewHomeLlSkill.setOnClickListener(null);
    viewHomeLlSkill = null;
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
