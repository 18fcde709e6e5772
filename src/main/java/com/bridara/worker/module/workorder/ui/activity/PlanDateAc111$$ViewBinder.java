/*
 * Wires the booking screen's views into its activity. bind looks up each required view by resource
 * id in the source, casts it to the field's type where that type is narrower than View, and stores
 * it on the target. The two action texts, tvLook and tvOk, also get debounced click listeners, and
 * both forward to the target's single onClick. unbind undoes the field part by setting all
 * fourteen bound fields back to null.
 */
package com.bridara.worker.module.workorder.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridara.worker.R;
import com.bridara.worker.widgets.MyGridView;

public class PlanDateAc111$$ViewBinder<T extends PlanDateAc111> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the binding when the id is absent from source, and the quoted text
    // names the field in that error; castView then converts the found view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.plandate_rg_failure, "field 'rgFailure'");
    target.rgFailure = finder.castView(view, R.id.plandate_rg_failure, "field 'rgFailure'");
    view = finder.findRequiredView(source, R.id.plandate_rg_cause, "field 'rgCause'");
    target.rgCause = finder.castView(view, R.id.plandate_rg_cause, "field 'rgCause'");
    view = finder.findRequiredView(source, R.id.plandate_ll_failure, "field 'vFailCause'");
    // Fields declared as plain View take the found view directly, with no cast.
    target.vFailCause = view;
    view = finder.findRequiredView(source, R.id.plandate_ll_time, "field 'vPlanDateTime_ll'");
    target.vPlanDateTime_ll = view;
    view = finder.findRequiredView(source, R.id.plandate_cb, "field 'cb'");
    target.cb = finder.castView(view, R.id.plandate_cb, "field 'cb'");
    view = finder.findRequiredView(source, R.id.plandate_ll_cause, "field 'vCause'");
    target.vCause = view;
    view = finder.findRequiredView(source, R.id.plandate_tv_clues, "field 'tvClues'");
    target.tvClues = finder.castView(view, R.id.plandate_tv_clues, "field 'tvClues'");
    view = finder.findRequiredView(source, R.id.plandate_tvlook, "field 'tvLook' and method 'onClick'");
    target.tvLook = finder.castView(view, R.id.plandate_tvlook, "field 'tvLook'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener drops a click that follows another too closely, and doClick
      // passes the view to the activity's onClick, which tells the two buttons apart by id.
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.plandate_tvok, "field 'tvOk' and method 'onClick'");
    target.tvOk = finder.castView(view, R.id.plandate_tvok, "field 'tvOk'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.plandate_ll_remark, "field 'v_llReMark'");
    target.v_llReMark = view;
    view = finder.findRequiredView(source, R.id.plandate_ed_remark, "field 'edRemark'");
    target.edRemark = finder.castView(view, R.id.plandate_ed_remark, "field 'edRemark'");
    view = finder.findRequiredView(source, R.id.plandate_tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.plandate_tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.plandate_gr_date, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.plandate_gr_date, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.plandate_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.plandate_lv, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind remain on the views.
    target.rgFailure = null;
    target.rgCause = null;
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
    target.gridView = null;
    target.listView = null;
  }
}
