/*
 * Looks up the cause and date text views, assigns them to the activity's fields, and sends clicks
 * on the date label and four other views to the activity's single onClick. Every listener is a
 * DebouncingOnClickListener, so rapid repeat taps are dropped. unbind clears only the two assigned
 * fields, and the click listeners stay on the views.
 */
package com.bridara.worker.module.home.inspectionrate;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridara.worker.R;

public class ThreeTimelyRateMonthAc$$ViewBinder<T extends ThreeTimelyRateMonthAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated layout, so each of these ids
    // must exist there.
    view = finder.findRequiredView(source, R.id.item_timelyrate_tv_cause, "field 'tvCause'");
    target.tvCause = finder.castView(view, R.id.item_timelyrate_tv_cause, "field 'tvCause'");
    view = finder.findRequiredView(source, R.id.threetimelyrate_tvyearmonth, "field 'tvDate' and method 'onClick'");
    target.tvDate = finder.castView(view, R.id.threetimelyrate_tvyearmonth, "field 'tvDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.threetimelyrate_tvrule, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.threetimelyrate_tv_hexiao, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.threetimelyrate_tv_plandate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.threetimelyrate_tv_sginin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Called through ButterKnife.unbind from the activity's onDestroy.
   */
  @Override public void unbind(T target) {
    target.tvCause = null;
    target.tvDate = null;
  }
}
