/*
 * Connects LvMalfunctionAc's annotated view fields to views found under a root view, and routes
 * submit button clicks to the activity's onClick. unbind clears those fields and the click
 * listener, and can run only once.
 */
package com.bridara.worker.module.workorder.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;

public class LvMalfunctionAc_ViewBinding implements Unbinder {
  private LvMalfunctionAc target;

  /**
   * Holds the submit button so unbind can remove its click listener.
   */
  private View view2131755514;

  public LvMalfunctionAc_ViewBinding(final LvMalfunctionAc target, View source) {
    this.target = target;

    View view;
    // Throws if the ID is missing under the root view or the view has another type.
    target.mRecyclerviewType = Utils.findRequiredViewAsType(source, R.id.lv_malfunction_recyclerview_type, "field 'mRecyclerviewType'", RecyclerView.class);
    target.mRecyclerviewName = Utils.findRequiredViewAsType(source, R.id.lv_malfunction_recyclerview_name, "field 'mRecyclerviewName'", RecyclerView.class);
    target.mRecyclerviewMethod = Utils.findRequiredViewAsType(source, R.id.lv_malfunction_recyclerview_method, "field 'mRecyclerviewMethod'", RecyclerView.class);
    target.mRecyclerviewBom = Utils.findRequiredViewAsType(source, R.id.lv_malfunction_recyclerview_bom, "field 'mRecyclerviewBom'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.lv_malfunction_tv_nodata, "field 'tvNoData'", TextView.class);
    target.tvMethod = Utils.findRequiredViewAsType(source, R.id.lv_malfunction_tv_method, "field 'tvMethod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_malfunction_submit, "method 'onClick'");
    view2131755514 = view;
    // The debouncing listener ignores a second click that follows too quickly, so a double tap
    // gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LvMalfunctionAc target = this.target;
    // A second unbind throws, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerviewType = null;
    target.mRecyclerviewName = null;
    target.mRecyclerviewMethod = null;
    target.mRecyclerviewBom = null;
    target.tvNoData = null;
    target.tvMethod = null;

    // Drops the listener so the button no longer holds the activity.
    view2131755514.setOnClickListener(null);
    view2131755514 = null;
  }
}
