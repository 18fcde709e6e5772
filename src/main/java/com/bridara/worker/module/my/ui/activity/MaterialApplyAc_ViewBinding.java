/*
 * Wires the views of the material application screen into the fields of MaterialApplyAc and sends
 * clicks on four of them to its onClick method. The constructor looks up each view in the given
 * root by resource ID and stores it in the target. It also keeps a private reference to every
 * clickable view so that unbind can remove that view's listener later. unbind nulls the target's
 * view fields and detaches all four listeners, and a second call to it throws.
 */
package com.bridara.worker.module.my.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;

public class MaterialApplyAc_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private MaterialApplyAc target;

  /**
   * These four fields hold the clickable views (submit, back, cart icon and job cart text) so
   * unbind can remove their listeners. Only the submit view is also exposed as a field of the
   * target.
   */
  private View view2131755566;

  private View view2131755557;

  private View view2131755558;

  private View view2131755565;

  public MaterialApplyAc_ViewBinding(final MaterialApplyAc target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the ID is missing from the layout or the view has another
    // type. The quoted string names the field in that error message.
    target.recyclerViewPj = Utils.findRequiredViewAsType(source, R.id.mymaterial_pj_recy, "field 'recyclerViewPj'", RecyclerView.class);
    target.recyclerViewPp = Utils.findRequiredViewAsType(source, R.id.mymaterial_pp_recy, "field 'recyclerViewPp'", RecyclerView.class);
    target.recyclerViewGg = Utils.findRequiredViewAsType(source, R.id.mymaterial_gg_recy, "field 'recyclerViewGg'", RecyclerView.class);
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.mymaterial_apply_ll_submit, "field 'llSubmit'", LinearLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.mymaterial_apply_tv_total, "field 'tvTotal'", TextView.class);
    target.mymaterialEdName = Utils.findRequiredViewAsType(source, R.id.mymaterial_ed_name, "field 'mymaterialEdName'", EditText.class);
    target.mymaterialEdPhone = Utils.findRequiredViewAsType(source, R.id.mymaterial_ed_phone, "field 'mymaterialEdPhone'", EditText.class);
    target.mymaterialEdAddress = Utils.findRequiredViewAsType(source, R.id.mymaterial_ed_address, "field 'mymaterialEdAddress'", EditText.class);
    target.llGoodsReceiptInfo = Utils.findRequiredViewAsType(source, R.id.mymaterial_apply_ll_goods_receipt_info, "field 'llGoodsReceiptInfo'", LinearLayout.class);
    // The submit view is fetched once as a plain View for the listener and then cast for the
    // tvSubMit field, so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.my_material_tv_submit, "field 'tvSubMit' and method 'onClick'");
    target.tvSubMit = Utils.castView(view, R.id.my_material_tv_submit, "field 'tvSubMit'", TextView.class);
    view2131755566 = view;
    // All four listeners forward to the same target.onClick, which has to tell the views apart by
    // their IDs. The debouncing base class drops a click that arrives before the previous click
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and cart views bind only a click handler, so the target has no field for them and
    // this class keeps the only reference.
    view = Utils.findRequiredView(source, R.id.mymaterial_iv_back, "method 'onClick'");
    view2131755557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mymaterial_iv_shopcart, "method 'onClick'");
    view2131755558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_material_tv_job_shopcart, "method 'onClick'");
    view2131755565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MaterialApplyAc target = this.target;
    // Guards against a second unbind: the target is cleared just below, so any later call reaches
    // this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewPj = null;
    target.recyclerViewPp = null;
    target.recyclerViewGg = null;
    target.llSubmit = null;
    target.tvTotal = null;
    target.mymaterialEdName = null;
    target.mymaterialEdPhone = null;
    target.mymaterialEdAddress = null;
    target.llGoodsReceiptInfo = null;
    target.tvSubMit = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which capture
    // the target activity.
    view2131755566.setOnClickListener(null);
    view2131755566 = null;
    view2131755557.setOnClickListener(null);
    view2131755557 = null;
    view2131755558.setOnClickListener(null);
    view2131755558 = null;
    view2131755565.setOnClickListener(null);
    view2131755565 = null;
  }
}
