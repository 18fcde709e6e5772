/*
 * Connects ReWorkAc's annotated fields to views found under the given root and routes the confirm
 * button's clicks to the activity's onClick. unbind clears those references and the button's
 * listener, and can run only once.
 */
package com.bridara.worker.module.workorder.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;
import com.bridara.worker.widgets.MyGridView;

public class ReWorkAc_ViewBinding implements Unbinder {
  private ReWorkAc target;

  /**
   * Holds the confirm button so unbind can detach its listener.
   */
  private View view2131755760;

  public ReWorkAc_ViewBinding(final ReWorkAc target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view or a view of the wrong type is reported using the
    // quoted field description.
    target.gr = Utils.findRequiredViewAsType(source, R.id.intsall_gr, "field 'gr'", GridView.class)
    ;
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.fangong_tv_one, "field 'tvNum'",
        TextView.class);
    target.sp = Utils.findRequiredViewAsType(source, R.id.rework_sp, "field 'sp'", Spinner.class);
    target.vSpll = Utils.findRequiredView(source, R.id.rework_sp_ll, "field 'vSpll'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.rework_icon, "field 'ivIcon'", ImageView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.plandate_gr_date, "field 'gridView'",RecyclerView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.plandate_lv, "field 'listView'",MyGridView.class);
    view = Utils.findRequiredView(source, R.id.fangong_btnok, "method 'onClick'");
    view2131755760 = view;
    // The debouncing listener suppresses repeated clicks delivered in quick succession, so a fast
    // double tap on confirm does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReWorkAc target = this.target;
    // Clearing target first makes a second unbind call throw instead of repeating the clean-up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gr = null;
    target.tvNum = null;
    target.sp = null;
    target.vSpll = null;
    target.ivIcon = null;
    target.gridView = null;
    target.listView = null;

    view2131755760.setOnClickListener(null);
    view2131755760 = null;
  }
}
