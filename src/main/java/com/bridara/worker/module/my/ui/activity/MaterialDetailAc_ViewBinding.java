/*
 * Binds the two lists, the total text and the three action buttons of MaterialDetailAc from its
 * layout, and sends clicks on the pay, confirm and cancel buttons to the activity's onClick. The
 * constructor stores each button in a private field as well as in the target, so unbind can later
 * detach its listener. unbind clears the target's six view fields and all three listeners, and it
 * throws if the bindings were already cleared.
 */
package com.bridara.worker.module.my.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;

public class MaterialDetailAc_ViewBinding implements Unbinder {
  private MaterialDetailAc target;

  private View view2131755539;

  private View view2131755540;

  private View view2131755541;

  public MaterialDetailAc_ViewBinding(final MaterialDetailAc target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.material_detail_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.material_detail_tv_money, "field 'tvMoney'", TextView.class);
    // Each button is looked up once as a View, cast for its target field and given a debouncing
    // listener. A missing ID or a wrong view type throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.material_btn, "field 'tvPay' and method 'onClick'");
    target.tvPay = Utils.castView(view, R.id.material_btn, "field 'tvPay'", TextView.class);
    view2131755539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.material_btn_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.material_btn_confirm, "field 'tvConfirm'", TextView.class);
    view2131755540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.material_btn_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.material_btn_cancel, "field 'tvCancel'", TextView.class);
    view2131755541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A plain field binding with no listener, so unbind only has to null it.
    target.mRecyclerViewData = Utils.findRequiredViewAsType(source, R.id.material_detail_recyclerview_data, "field 'mRecyclerViewData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MaterialDetailAc target = this.target;
    // target doubles as the bound flag: it is nulled before the fields are cleared, so a second
    // unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvMoney = null;
    target.tvPay = null;
    target.tvConfirm = null;
    target.tvCancel = null;
    target.mRecyclerViewData = null;

    // Removing the listeners drops the anonymous listener classes, which capture the activity.
    view2131755539.setOnClickListener(null);
    view2131755539 = null;
    view2131755540.setOnClickListener(null);
    view2131755540 = null;
    view2131755541.setOnClickListener(null);
    view2131755541 = null;
  }
}
