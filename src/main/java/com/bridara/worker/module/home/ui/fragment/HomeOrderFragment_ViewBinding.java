/*
 * Binds HomeOrderFragment's recycler view, refresh layout and container fields from a root view by
 * id, and clears them again. findRequiredView fails when an id is missing or the view has another
 * type.
 */
package com.bridara.worker.module.home.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridara.worker.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeOrderFragment_ViewBinding implements Unbinder {
  private HomeOrderFragment target;

  public HomeOrderFragment_ViewBinding(HomeOrderFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.type_lv, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.homeorder_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.vll = Utils.findRequiredView(source, R.id.fragment_homeorder_ll_main, "field 'vll'");
  }

  @Override
  public void unbind() {
    HomeOrderFragment target = this.target;
    // unbind may run only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled.
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.vll = null;
  }
}
