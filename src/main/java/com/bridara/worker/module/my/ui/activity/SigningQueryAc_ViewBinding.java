/*
 * Butter Knife view binding for SigningQueryAc. The constructor assigns ten annotated fields from
 * the inflated source view and attaches debounced click listeners to four views, all of which call
 * the activity's onClick; unbind reverses both. The constructor must run before any bound field is
 * used, and unbind may run only once.
 */
package com.bridara.worker.module.my.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;

public class SigningQueryAc_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private SigningQueryAc target;

  /**
   * Each clickable view is held here only so that unbind can detach its listener.
   */
  private View viewBtn;

  private View viewPunishment;

  private View viewSignedAgreement;

  private View viewManagerAgreement;

  public SigningQueryAc_ViewBinding(final SigningQueryAc target, View source) {
    this.target = target;

    // findRequiredView fails with the given description when the id is absent, so a layout without
    // one of these views fails at binding time rather than later.
    View view = Utils.findRequiredView(source, R.id.signing_the_query_btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.signing_the_query_btn, "field 'btn'", Button.class);
    viewBtn = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, then forwards to onClick, where the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvManager = Utils.findRequiredViewAsType(source, R.id.signing_tv_manager, "field 'tvManager'", TextView.class);
    target.tvSignQuery = Utils.findRequiredViewAsType(source, R.id.signing_tv_sgininquery, "field 'tvSignQuery'", TextView.class);
    target.vReject = Utils.findRequiredView(source, R.id.signing_the_query_ll_reject, "field 'vReject'");
    target.vApplyFor = Utils.findRequiredView(source, R.id.signing_the_query_ll_applyfor, "field 'vApplyFor'");
    target.tvRejectCause = Utils.findRequiredViewAsType(source, R.id.signing_the_query_tv_reject_cause, "field 'tvRejectCause'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.signing_the_query_tv_reject_remark, "field 'tvRemark'", TextView.class);
    target.tvStatusStr = Utils.findRequiredViewAsType(source, R.id.signing_the_query_tv_sgininstatus_str, "field 'tvStatusStr'", TextView.class);
    target.tvPunishMent = Utils.findRequiredViewAsType(source, R.id.signing_tv_punishment, "field 'tvPunishMent'", TextView.class);
    target.vll = Utils.findRequiredView(source, R.id.signing_ll_main, "field 'vll'");
    // The local view is reused for each clickable view that is not also bound to a field.
    view = Utils.findRequiredView(source, R.id.signing_ll_punishment, "method 'onClick'");
    viewPunishment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.signing_ll_signedagreement, "method 'onClick'");
    viewSignedAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.signing_ll_mangeragreement, "method 'onClick'");
    viewManagerAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SigningQueryAc target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn = null;
    target.tvManager = null;
    target.tvSignQuery = null;
    target.vReject = null;
    target.vApplyFor = null;
    target.tvRejectCause = null;
    target.tvRemark = null;
    target.tvStatusStr = null;
    target.tvPunishMent = null;
    target.vll = null;

    // Listeners are removed so the views no longer reach the activity through target.
    viewBtn.setOnClickListener(null);
    viewBtn = null;
    viewPunishment.setOnClickListener(null);
    viewPunishment = null;
    viewSignedAgreement.setOnClickListener(null);
    viewSignedAgreement = null;
    viewManagerAgreement.setOnClickListener(null);
    viewManagerAgreement = null;
  }
}
