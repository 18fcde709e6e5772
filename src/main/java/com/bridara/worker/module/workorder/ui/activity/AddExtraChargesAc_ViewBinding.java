/*
 * Connects AddExtraChargesAc to its layout through ButterKnife. It looks up each annotated view by
 * id and fails fast if one is missing, and sends submit-button clicks to onClick through a
 * debouncing listener.
 */
package com.bridara.worker.module.workorder.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;

public class AddExtraChargesAc_ViewBinding implements Unbinder {
  private AddExtraChargesAc target;

  private View addextrachargesBtnView;

  public AddExtraChargesAc_ViewBinding(final AddExtraChargesAc target, View source) {
    this.target = target;

    View view;
    target.gr = Utils.findRequiredViewAsType(source, R.id.intsall_gr, "field 'gr'", GridView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.addextracharges_tv_num, "field 'tvNum'", TextView.class);
    target.sp = Utils.findRequiredViewAsType(source, R.id.rework_sp, "field 'sp'", Spinner.class);
    target.vSpll = Utils.findRequiredView(source, R.id.rework_sp_ll, "field 'vSpll'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.rework_icon, "field 'ivIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.addextracharges_btn, "method 'onClick'");
    addextrachargesBtnView = view;
    // The debouncing listener drops a click that closely follows another, so a rapid double tap
    // does not start submission twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddExtraChargesAc target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gr = null;
    target.tvNum = null;
    target.sp = null;
    target.vSpll = null;
    target.ivIcon = null;

    addextrachargesBtnView.setOnClickListener(null);
    addextrachargesBtnView = null;
  }
}
