/*
 * Finds the four view fields of WaitPlanAc in the given source by resource id and stores them on
 * the target, casting where the field's type needs it. It also sends clicks on the title view to
 * the target's onClick through a debouncing listener, and unbind sets the four fields back to
 * null.
 */
package com.bridara.worker.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridara.worker.R;
import com.bridara.worker.pullview.AbPullToRefreshView;

public class WaitPlanAc$$ViewBinder<T extends WaitPlanAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.daiyuyue_lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.daiyuyue_lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.pull, "field 'pull'");
    target.pull = finder.castView(view, R.id.pull, "field 'pull'");
    // vNoData is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.daiyuyue_ll_nodata, "field 'vNoData'");
    target.vNoData = view;
    view = finder.findRequiredView(source, R.id.daiyuyue_tv_listsize, "field 'tvSize'");
    target.tvSize = finder.castView(view, R.id.daiyuyue_tv_listsize, "field 'tvSize'");
    view = finder.findRequiredView(source, R.id.title, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listener set on the title view in bind stays
   * attached to that view.
   */
  @Override public void unbind(T target) {
    target.lv = null;
    target.pull = null;
    target.vNoData = null;
    target.tvSize = null;
  }
}
