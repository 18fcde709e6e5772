/*
 * Binds the tomorrow-orders screen's views. bind looks up the list, pull view, count text and
 * no-data view by id into target's fields and sends title taps to target.onClick through a
 * debouncing listener; unbind nulls the four fields.
 */
package com.bridara.worker.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridara.worker.R;

public class TomorrowAc$$ViewBinder<T extends TomorrowAc> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout must contain all five ids. vNoData is kept as a plain
   * View.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tomorrowwork_lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.tomorrowwork_lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.pull, "field 'pull'");
    target.pull = finder.castView(view, R.id.pull, "field 'pull'");
    view = finder.findRequiredView(source, R.id.tomorrow_tv_listsize, "field 'tvSize'");
    target.tvSize = finder.castView(view, R.id.tomorrow_tv_listsize, "field 'tvSize'");
    view = finder.findRequiredView(source, R.id.tomorrowwork_ll_nodata, "field 'vNoData'");
    target.vNoData = view;
    view = finder.findRequiredView(source, R.id.title, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.lv = null;
    target.pull = null;
    target.tvSize = null;
    target.vNoData = null;
  }
}
