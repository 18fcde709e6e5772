/*
 * Wires the activity's annotated view fields to views found in the given source by resource id,
 * and routes taps on the confirm button to the activity's onClick. bind must run before any of
 * those fields are read, and unbind sets them back to null so the activity keeps no view
 * references.
 */
package com.bridara.worker.module.workorder.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridara.worker.R;
import com.bridara.worker.widgets.MyGridView;

public class ReWorkAc11111111$$ViewBinder<T extends ReWorkAc11111111> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails here instead of leaving a
   * null field. vSpll is stored as a plain View, with no cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.intsall_gr, "field 'gr'");
    target.gr = finder.castView(view, R.id.intsall_gr, "field 'gr'");
    view = finder.findRequiredView(source, R.id.fangong_tv_one, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.fangong_tv_one, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.rework_sp, "field 'sp'");
    target.sp = finder.castView(view, R.id.rework_sp, "field 'sp'");
    view = finder.findRequiredView(source, R.id.rework_sp_ll, "field 'vSpll'");
    target.vSpll = view;
    view = finder.findRequiredView(source, R.id.rework_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.rework_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.plandate_gr_date, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.plandate_gr_date, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.plandate_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.plandate_lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.fangong_btnok, "method 'onClick'");
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled, so a quick double tap on confirm reaches target.onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.gr = null;
    target.tvNum = null;
    target.sp = null;
    target.vSpll = null;
    target.ivIcon = null;
    target.gridView = null;
    target.listView = null;
  }
}
