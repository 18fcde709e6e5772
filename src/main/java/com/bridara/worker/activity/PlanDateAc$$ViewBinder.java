/*
 * Wires the PlanDateAc layout to its fields. bind looks up each required view by id in source,
 * casts it to the field's type and stores it on the target. For the date, next-date, next-time,
 * look and ok views it also sets a click listener that forwards to target.onClick, so one method
 * in the activity handles all five clicks by view id. unbind clears the same twelve fields so the
 * activity no longer holds the views; findRequiredView fails when an id is absent from source, so
 * bind needs the layout already set.
 */
package com.bridara.worker.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridara.worker.R;

public class PlanDateAc$$ViewBinder<T extends PlanDateAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is only text for the error raised when the id is not found; it names
    // the field and, where present, the click method tied to this view.
    view = finder.findRequiredView(source, R.id.plandate_tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = finder.castView(view, R.id.plandate_tv_date, "field 'tvDate'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on a picker or on the
    // ok button reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.plandate_tv_nextdate, "field 'tvNextDate' and method 'onClick'");
    target.tvNextDate = finder.castView(view, R.id.plandate_tv_nextdate, "field 'tvNextDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.plandate_tv_nexttime, "field 'tvNextTime' and method 'onClick'");
    target.tvNextTime = finder.castView(view, R.id.plandate_tv_nexttime, "field 'tvNextTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three radio groups get no listener here; the activity attaches its own checked-change
    // listener to them after reading its intent extras.
    view = finder.findRequiredView(source, R.id.plandate_rg_result, "field 'rgResult'");
    target.rgResult = finder.castView(view, R.id.plandate_rg_result, "field 'rgResult'");
    view = finder.findRequiredView(source, R.id.plandate_rg_failure, "field 'rgFailure'");
    target.rgFailure = finder.castView(view, R.id.plandate_rg_failure, "field 'rgFailure'");
    view = finder.findRequiredView(source, R.id.plandate_rg_cause, "field 'rgCause'");
    target.rgCause = finder.castView(view, R.id.plandate_rg_cause, "field 'rgCause'");
    // The three container views are stored without a cast because the target fields are plain
    // View; the activity only toggles their visibility.
    view = finder.findRequiredView(source, R.id.plandate_ll_failure, "field 'vFailure'");
    target.vFailure = view;
    view = finder.findRequiredView(source, R.id.plandate_ll_workorder_type, "field 'vWorkOrderType'");
    target.vWorkOrderType = view;
    view = finder.findRequiredView(source, R.id.plandate_ll_cause, "field 'vCause'");
    target.vCause = view;
    view = finder.findRequiredView(source, R.id.plandate_tv_clues, "field 'tvClues'");
    target.tvClues = finder.castView(view, R.id.plandate_tv_clues, "field 'tvClues'");
    view = finder.findRequiredView(source, R.id.plandate_tvlook, "field 'tvLook' and method 'onClick'");
    target.tvLook = finder.castView(view, R.id.plandate_tvlook, "field 'tvLook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.plandate_tvok, "field 'tvOk' and method 'onClick'");
    target.tvOk = finder.castView(view, R.id.plandate_tvok, "field 'tvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvDate = null;
    target.tvNextDate = null;
    target.tvNextTime = null;
    target.rgResult = null;
    target.rgFailure = null;
    target.rgCause = null;
    target.vFailure = null;
    target.vWorkOrderType = null;
    target.vCause = null;
    target.tvClues = null;
    target.tvLook = null;
    target.tvOk = null;
  }
}
