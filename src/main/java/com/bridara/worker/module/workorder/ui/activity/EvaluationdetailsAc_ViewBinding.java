/*
 * Connects EvaluationdetailsAc's star rows, image grid and no-image label to views under the given
 * root, and forwards appeal-button clicks to the activity's onClick. unbind clears these fields
 * and the listener, and it can succeed only once.
 */
package com.bridara.worker.module.workorder.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;

public class EvaluationdetailsAc_ViewBinding implements Unbinder {
  private EvaluationdetailsAc target;

  private View applyView;

  public EvaluationdetailsAc_ViewBinding(final EvaluationdetailsAc target, View source) {
    this.target = target;

    View view;
    target.vll_intsall = Utils.findRequiredViewAsType(source, R.id.orderdetails_ll_intsall_xing, "field 'vll_intsall'", LinearLayout.class);
    target.vll_SginIn = Utils.findRequiredViewAsType(source, R.id.orderdetails_ll_sginin_xing, "field 'vll_SginIn'", LinearLayout.class);
    target.vll_Service = Utils.findRequiredViewAsType(source, R.id.orderdetails_ll_service_xing, "field 'vll_Service'", LinearLayout.class);
    target.gr = Utils.findRequiredViewAsType(source, R.id.evaluationdetails_gr, "field 'gr'", GridView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.evaluation_tvsuo, "field 'tv'", TextView.class);
    // The appeal view is bound only for its click and is not stored in any field of the activity,
    // so only this class keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.evaluation_tv_apply, "method 'onClick'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluationdetailsAc target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vll_intsall = null;
    target.vll_SginIn = null;
    target.vll_Service = null;
    target.gr = null;
    target.tv = null;

    // The listener is detached so that a click after unbind cannot reach the cleared activity.
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
