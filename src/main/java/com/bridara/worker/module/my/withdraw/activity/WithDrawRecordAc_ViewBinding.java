/*
 * Binds WithDrawRecordAc's refresh layout, list and two total labels, and sends clicks on the
 * title view to its onClick through a debounced listener. Every lookup is required, so a missing
 * id fails at bind time. unbind nulls the fields, detaches the title listener and throws
 * IllegalStateException if it is called again.
 */
package com.bridara.worker.module.my.withdraw.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WithDrawRecordAc_ViewBinding implements Unbinder {
  private WithDrawRecordAc target;

  private View titleView;

  public WithDrawRecordAc_ViewBinding(final WithDrawRecordAc target, View source) {
    this.target = target;

    View view;
    target.pull = Utils.findRequiredViewAsType(source, R.id.withdrawrecord_pull, "field 'pull'", SmartRefreshLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.withdrawrecord_lv, "field 'lv'", ListView.class);
    target.tvYjs = Utils.findRequiredViewAsType(source, R.id.withdrawrecord_tv_yijiesuan, "field 'tvYjs'", TextView.class);
    target.tvDjs = Utils.findRequiredViewAsType(source, R.id.withdrawrecord_tv_daijiesuan, "field 'tvDjs'", TextView.class);
    // The title is bound only for its click, so it is kept in titleView for unbind rather than
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.title, "method 'onClick'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithDrawRecordAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind fails at the check above.
    this.target = null;

    target.pull = null;
    target.lv = null;
    target.tvYjs = null;
    target.tvDjs = null;

    titleView.setOnClickListener(null);
    titleView = null;
  }
}
