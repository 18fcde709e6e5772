/*
 * Connects CostDetailsAc's annotated fields and its click handler to views found under the given
 * root, and clears them again on unbind. The constructor looks up each required view by id, casts
 * it to the field's type and stores it in the activity. The two buttons also get click listeners
 * that forward to the activity's onClick. unbind nulls every field and both listeners, and it can
 * succeed only once.
 */
package com.bridara.worker.module.workorder.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;

public class CostDetailsAc_ViewBinding implements Unbinder {
  private CostDetailsAc target;

  /**
   * References to the two clickable views are kept so that unbind can detach their listeners after
   * the activity's fields are cleared.
   */
  private View cancelView;
  private View resetView;

  public CostDetailsAc_ViewBinding(final CostDetailsAc target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout has no view with the id, so a renamed id fails at
    // bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.costdetail_btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.costdetail_btn_cancel, "field 'btnCancel'", Button.class);
    cancelView = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap sends
    // one cancel request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.costdetail_btn_reset, "field 'btnReset' and method 'onClick'");
    target.btnReset = Utils.castView(view, R.id.costdetail_btn_reset, "field 'btnReset'", Button.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.costdetails_tv_status, "field 'tvStatus'", TextView.class);
    target.tvCause = Utils.findRequiredViewAsType(source, R.id.costdetails_tv_cause, "field 'tvCause'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.costdetails_tv_cost, "field 'tvCost'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.costdetails_tv_num, "field 'tvNum'", TextView.class);
    target.edRemark = Utils.findRequiredViewAsType(source, R.id.costdetails_ed_remark, "field 'edRemark'", EditText.class);
    target.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.costdetails_tv_subtotal, "field 'tvSubtotal'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.costdetails_tv_type, "field 'tvType'", TextView.class);
    target.gr = Utils.findRequiredViewAsType(source, R.id.costdetails_gr, "field 'gr'", GridView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.costdetails_iv, "field 'iv'", ImageView.class);
    // Bound as a plain View with no cast, because the activity only toggles its visibility.
    target.vRejectCause = Utils.findRequiredView(source, R.id.costdetails_ll_reject_cause, "field 'vRejectCause'");
    target.tvRejectCause = Utils.findRequiredViewAsType(source, R.id.costdetails_tv_reject_cause, "field 'tvRejectCause'", TextView.class);
  }

  @Override
  public void unbind() {
    CostDetailsAc target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnReset = null;
    target.tvStatus = null;
    target.tvCause = null;
    target.tvCost = null;
    target.tvNum = null;
    target.edRemark = null;
    target.tvSubtotal = null;
    target.tvType = null;
    target.gr = null;
    target.iv = null;
    target.vRejectCause = null;
    target.tvRejectCause = null;

    // Listeners are detached before the references are dropped, so a late click cannot reach the
    // cleared activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
