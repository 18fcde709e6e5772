package com.bridara.worker.module.workorder.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;

/**
 * Binds WorkOrderFragment's views and click handler under source.
 * Every lookup is required, so a missing id or a view of the wrong type makes this constructor
 * throw instead of leaving a null field.
 */
public class WorkOrderFragment_ViewBinding implements Unbinder {
  private WorkOrderFragment target;

  private View viewMyworkorderEdSearch;

  private View viewMyworkorderTvSearch;

  public WorkOrderFragment_ViewBinding(final WorkOrderFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.workorder_content, "field 'viewGroup'", ViewGroup.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.myworkorder_ed_search, "method 'onClick'");
    viewMyworkorderEdSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myworkorder_tv_search, "method 'onClick'");
    viewMyworkorderTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewGroup = null;
    target.mViewPager = null;

    viewMyworkorderEdSearch.setOnClickListener(null);
    viewMyworkorderEdSearch = null;
    viewMyworkorderTvSearch.setOnClickListener(null);
    viewMyworkorderTvSearch = null;
  }
}
