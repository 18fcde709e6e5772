/*
 * Binds the record screen's recycler view, content container and refresh layout to the activity's
 * fields by id. unbind clears them, and a second call throws because the target is dropped on the
 * first.
 */
package com.bridara.worker.module.workorder.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridara.worker.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkOrderDetailFeedBackListAc_ViewBinding implements Unbinder {
  private WorkOrderDetailFeedBackListAc target;

  public WorkOrderDetailFeedBackListAc_ViewBinding(WorkOrderDetailFeedBackListAc target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.workorderdetailfeedbacklist_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // Looked up as a plain View since the activity only uses it as the popup's anchor.
    target.vllContent = Utils.findRequiredView(source, R.id.workorderdetailfeedbacklist_ll_content, "field 'vllContent'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.workorderdetailfeedbacklist_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WorkOrderDetailFeedBackListAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.vllContent = null;
    target.refreshLayout = null;
  }
}
