/*
 * Wires the views of a PlanDateAc layout into that activity's fields, sends clicks on three of
 * them to its onClick, and undoes all of this on unbind. The constructor looks up each view in the
 * given source by id, casting it where a specific type is needed. It also keeps the three
 * clickable views in its own fields so that unbind can later detach their listeners. Unbind may
 * run only once: after the first call target is null, and a second call throws
 * IllegalStateException.
 */
package com.bridara.worker.module.workorder.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;
import com.bridara.worker.widgets.MyGridView;

public class PlanDateAc_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null on unbind, and that null is what marks the bindings as
   * cleared.
   */
  private PlanDateAc target;

  /**
   * Kept only so unbind can remove the click listener from the view that was cast into tvLook.
   */
  private View view2131755695;

  private View view2131755696;

  private View view2131755682;

  /**
   * Every lookup is required, so a missing id or a view of the wrong type makes Utils throw with
   * the quoted field text. The layout must therefore contain all of these ids.
   */
  public PlanDateAc_ViewBinding(PlanDateAc target, View source) {
    this.target = target;

    target.mRecyclerViewFailure = Utils
        .findRequiredViewAsType(source, R.id.plandate_failure_recyclerview, "field 'mRecyclerViewFailure'", RecyclerView.class);
    target.mRecyclerViewChange = Utils
        .findRequiredViewAsType(source, R.id.plandate_change_recyclerview, "field 'mRecyclerViewChange'", RecyclerView.class);
    target.vFailCause = Utils.findRequiredView(source, R.id.plandate_ll_failure, "field 'vFailCause'");
    target.vPlanDateTime_ll = Utils.findRequiredView(source, R.id.plandate_ll_time, "field 'vPlanDateTime_ll'");
    target.cb = Utils.findRequiredViewAsType(source, R.id.plandate_cb, "field 'cb'", CheckBox.class);
    target.vCause = Utils.findRequiredView(source, R.id.plandate_ll_cause, "field 'vCause'");
    target.tvClues = Utils.findRequiredViewAsType(source, R.id.plandate_tv_clues, "field 'tvClues'", TextView.class);
    // Found first as a plain View so that the same reference can serve both the cast into tvLook
    // and the listener registration.
    View view = Utils.findRequiredView(source, R.id.plandate_tvlook, "field 'tvLook' and method 'onClick'");
    target.tvLook = Utils.castView(view, R.id.plandate_tvlook, "field 'tvLook'", TextView.class);
    view2131755695 = view;
    // The debouncing listener filters out rapid repeated clicks, so a double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share target.onClick, which has to tell them apart by the view
        // it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plandate_tvok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.plandate_tvok, "field 'tvOk'", TextView.class);
    view2131755696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.v_llReMark = Utils.findRequiredView(source, R.id.plandate_ll_remark, "field 'v_llReMark'");
    target.edRemark = Utils.findRequiredViewAsType(source, R.id.plandate_ed_remark, "field 'edRemark'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.plandate_tv_num, "field 'tvNum'", TextView.class);
    target.grPlanTime = Utils.findRequiredViewAsType(source, R.id.plandate_lv, "field 'grPlanTime'", MyGridView.class);
    target.planRecyclerview = Utils
        .findRequiredViewAsType(source, R.id.plandate_gr_date, "field 'planRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.plandate_tv_plandate, "field 'tvPlanFail' and method 'onClick'");
    target.tvPlanFail = Utils.castView(view, R.id.plandate_tv_plandate, "field 'tvPlanFail'", TextView.class);
    view2131755682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlanDateAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so that any later unbind call fails at the guard
    // above.
    this.target = null;

    target.mRecyclerViewFailure = null;
    target.mRecyclerViewChange = null;
    target.vFailCause = null;
    target.vPlanDateTime_ll = null;
    target.cb = null;
    target.vCause = null;
    target.tvClues = null;
    target.tvLook = null;
    target.tvOk = null;
    target.v_llReMark = null;
    target.edRemark = null;
    target.tvNum = null;
    target.grPlanTime = null;
    target.planRecyclerview = null;
    target.tvPlanFail = null;

    // Removing the listeners stops these views from calling onClick on an activity whose bindings
    // are gone.
    view2131755695.setOnClickListener(null);
    view2131755695 = null;
    view2131755696.setOnClickListener(null);
    view2131755696 = null;
    view2131755682.setOnClickListener(null);
    view2131755682 = null;
  }
}
