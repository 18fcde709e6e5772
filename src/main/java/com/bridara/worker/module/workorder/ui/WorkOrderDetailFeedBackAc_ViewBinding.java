/*
 * Binds the feedback screen's grid, remark field and spinner to its fields by id and routes submit
 * button clicks to onClick through a debouncing listener. unbind clears those references and the
 * listener, and may run only once.
 */
package com.bridara.worker.module.workorder.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;
import com.bridara.worker.widgets.MyGridView;

public class WorkOrderDetailFeedBackAc_ViewBinding implements Unbinder {
  private WorkOrderDetailFeedBackAc target;

  /**
   * The button has no field on the activity, so it is kept here for unbind to remove its listener.
   */
  private View orderFeedbackBtnView;

  public WorkOrderDetailFeedBackAc_ViewBinding(final WorkOrderDetailFeedBackAc target,
      View source) {
    this.target = target;

    View view;
    target.gridView = Utils.findRequiredViewAsType(source, R.id.order_feedback_gr, "field 'gridView'", MyGridView.class);
    target.ed = Utils.findRequiredViewAsType(source, R.id.order_feedback_ed_remark, "field 'ed'", EditText.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.order_feedback_sp, "field 'spinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.order_feedback_btn, "method 'onClick'");
    orderFeedbackBtnView = view;
    // The debouncing listener filters rapid repeat taps, reducing duplicate submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkOrderDetailFeedBackAc target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.ed = null;
    target.spinner = null;

    orderFeedbackBtnView.setOnClickListener(null);
    orderFeedbackBtnView = null;
  }
}
