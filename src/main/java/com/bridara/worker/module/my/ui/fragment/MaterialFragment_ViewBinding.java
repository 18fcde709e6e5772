/*
 * Looks up the four views of MaterialFragment in an inflated layout, assigns them to its fields,
 * and sets those fields back to null on unbind.
 */
package com.bridara.worker.module.my.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridara.worker.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MaterialFragment_ViewBinding implements Unbinder {
  private MaterialFragment target;

  public MaterialFragment_ViewBinding(MaterialFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent, naming the field in its message.
    target.no_data = Utils.findRequiredView(source, R.id.no_data, "field 'no_data'");
    target.network_disabled = Utils.findRequiredView(source, R.id.network_disabled, "field 'network_disabled'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.order_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.type_lv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MaterialFragment target = this.target;
    // A second unbind call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view references are released so the fragment no longer holds the destroyed layout.
    target.no_data = null;
    target.network_disabled = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
