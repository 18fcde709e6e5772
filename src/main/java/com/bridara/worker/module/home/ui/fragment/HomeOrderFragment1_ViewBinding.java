/*
 * Butter Knife binding for HomeOrderFragment1: the constructor looks up three views by id in the
 * inflated layout and assigns them to the fragment's fields, and unbind sets those fields back to
 * null. The lookups throw if a view is missing or of the wrong type.
 */
package com.bridara.worker.module.home.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridara.worker.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeOrderFragment1_ViewBinding implements Unbinder {
  private HomeOrderFragment1 target;

  public HomeOrderFragment1_ViewBinding(HomeOrderFragment1 target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.type_lv, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.homeorder_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.vll = Utils.findRequiredView(source, R.id.fragment_homeorder_ll_main, "field 'vll'");
  }

  @Override
  public void unbind() {
    HomeOrderFragment1 target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.vll = null;
  }
}
