/*
 * Connects UnDoneWorkAc's fields to views in its inflated layout. bind looks up the list, the
 * pull-to-refresh container and the no-data view by id and stores them on the activity. It also
 * forwards clicks on the title view to the activity's onClick through a debouncing listener.
 * unbind clears the three fields but leaves that listener attached.
 */
package com.bridara.worker.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridara.worker.R;

public class UnDoneWorkAc$$ViewBinder<T extends com.bridara.worker.activity.UnDoneWorkAc> implements ButterKnife.ViewBinder<T> {
	@Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // every id used here must exist in activity_weiwcorderwork.
    view = finder.findRequiredView(source, R.id.weiwcorderwork_lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.weiwcorderwork_lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.pull, "field 'pull'");
    target.pull = finder.castView(view, R.id.pull, "field 'pull'");
    view = finder.findRequiredView(source, R.id.weiwcorderwork_ll_nodata, "field 'vNoData'");
    // vNoData is declared as a plain View, so it is assigned without castView.
    target.vNoData = view;
    view = finder.findRequiredView(source, R.id.title, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.lv = null;
    target.pull = null;
    target.vNoData = null;
  }
}
