/*
 * Connects a TimeOutWorkOrderAc to its tab strip, pager and drawer by finding each one by id in
 * the given root view, and clears those fields again in unbind.
 */
package com.bridara.worker.module.workorder.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridara.worker.R;

public class TimeOutWorkOrderAc_ViewBinding implements Unbinder {
  private TimeOutWorkOrderAc target;

  public TimeOutWorkOrderAc_ViewBinding(TimeOutWorkOrderAc target, View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks one of these ids, or holds another view type
    // there, fails here with an error naming the field.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_timeout_workorder, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_timeout_workorder, "field 'mViewPager'", ViewPager.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.fragment_order_draw, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    TimeOutWorkOrderAc target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.drawerLayout = null;
  }
}
