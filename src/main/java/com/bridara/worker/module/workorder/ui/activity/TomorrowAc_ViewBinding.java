/*
 * Binds a TomorrowAc's list, refresh layout, count text and no-data view by id from the root view,
 * and sends clicks on the title view to the activity's onClick. unbind undoes this: it sets the
 * fields to null, removes the title's listener and drops the view, and a second call throws
 * IllegalStateException.
 */
package com.bridara.worker.module.workorder.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TomorrowAc_ViewBinding implements Unbinder {
  private TomorrowAc target;

  /**
   * Kept so that unbind can remove the click listener from the same title view it was set on.
   */
  private View view2131755115;

  public TomorrowAc_ViewBinding(final TomorrowAc target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.tomorrowwork_lv, "field 'mRecyclerView'", RecyclerView.class);
    target.pull = Utils.findRequiredViewAsType(source, R.id.pull, "field 'pull'", SmartRefreshLayout.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tomorrow_tv_listsize, "field 'tvSize'", TextView.class);
    // Found without a type check because the field is a plain View.
    target.vNoData = Utils.findRequiredView(source, R.id.tomorrowwork_ll_nodata, "field 'vNoData'");
    View view;
    view = Utils.findRequiredView(source, R.id.title, "method 'onClick'");
    view2131755115 = view;
    // Title clicks go through butterknife's DebouncingOnClickListener, which forwards them to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TomorrowAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.pull = null;
    target.tvSize = null;
    target.vNoData = null;

    view2131755115.setOnClickListener(null);
    view2131755115 = null;
  }
}
