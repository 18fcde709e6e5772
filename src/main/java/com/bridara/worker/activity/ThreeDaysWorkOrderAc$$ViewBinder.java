/*
 * Binds the booked-orders screen's views. bind looks up each required id in source, casts it into
 * the matching field of target and hooks the title view to target.onClick; unbind nulls the four
 * fields.
 */
package com.bridara.worker.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridara.worker.R;

public class ThreeDaysWorkOrderAc$$ViewBinder<T extends ThreeDaysWorkOrderAc> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so the layout must hold all five ids or binding fails. vNoData is
   * stored as a plain View with no cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.todayorderwork_tvdate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.todayorderwork_tvdate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.todayorderwork_lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.todayorderwork_lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.pull, "field 'pull'");
    target.pull = finder.castView(view, R.id.pull, "field 'pull'");
    view = finder.findRequiredView(source, R.id.todayorderwork_ll_nodata, "field 'vNoData'");
    target.vNoData = view;
    view = finder.findRequiredView(source, R.id.title, "method 'onClick'");
    // The debouncing listener drops taps that come in too close together before it forwards to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvDate = null;
    target.lv = null;
    target.pull = null;
    target.vNoData = null;
  }
}
