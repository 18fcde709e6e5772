/*
 * Looks up WorkStatusFragment's four bound views in the inflated layout and assigns them to its
 * fields; unbind sets those fields back to null. findRequiredView fails if an id is missing and
 * names the field in its message.
 */
package com.bridara.worker.module.workorder.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridara.worker.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkStatusFragment_ViewBinding implements Unbinder {
  private WorkStatusFragment target;

  public WorkStatusFragment_ViewBinding(WorkStatusFragment target, View source) {
    this.target = target;

    target.no_data = Utils.findRequiredView(source, R.id.no_data, "field 'no_data'");
    target.network_disabled = Utils.findRequiredView(source, R.id.network_disabled, "field 'network_disabled'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.order_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.type_lv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WorkStatusFragment target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call to unbind fails.
    this.target = null;

    target.no_data = null;
    target.network_disabled = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
