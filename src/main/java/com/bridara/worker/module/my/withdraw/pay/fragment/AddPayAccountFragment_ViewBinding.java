/*
 * Connects AddPayAccountFragment's annotated fields and its onClick to the views of the inflated
 * layout. The constructor finds each view by id, stores it in the target's field, and routes
 * clicks on the bank name text and the submit button to target.onClick. unbind reverses every step
 * and clears the fields and listeners. A second call to unbind throws IllegalStateException.
 */
package com.bridara.worker.module.my.withdraw.pay.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;

public class AddPayAccountFragment_ViewBinding implements Unbinder {
  private AddPayAccountFragment target;

  /**
   * Kept so unbind can remove the listener from this view.
   */
  private View view2131756273;

  private View view2131756278;

  public AddPayAccountFragment_ViewBinding(final AddPayAccountFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the layout lacks the id, and the quoted description names the
    // field in that error.
    target.viewBank = Utils.findRequiredView(source, R.id.addpaymentaccount_ll_bank, "field 'viewBank'");
    target.edAccount = Utils.findRequiredViewAsType(source, R.id.addpaymentaccount_ed_account, "field 'edAccount'", EditText.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.addpaymentaccount_ed_name, "field 'edName'", EditText.class);
    target.tvAccountStr = Utils.findRequiredViewAsType(source, R.id.addpaymentaccount_tvaccountstr, "field 'tvAccountStr'", TextView.class);
    target.tvNameStr = Utils.findRequiredViewAsType(source, R.id.addpaymentaccount_tvnamestr, "field 'tvNameStr'", TextView.class);
    // One lookup serves both the tvBankCard field and its click listener, so the view is cast and
    // stored and also given a listener.
    view = Utils.findRequiredView(source, R.id.addpaymentaccount_tvbankcard, "field 'tvBankCard' and method 'onClick'");
    target.tvBankCard = Utils.castView(view, R.id.addpaymentaccount_tvbankcard, "field 'tvBankCard'", TextView.class);
    view2131756273 = view;
    // The debouncing listener ignores a click that arrives while a previous click is still being
    // handled. This keeps a double tap from opening the bank list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addpaymentaccount_btn, "method 'onClick'");
    view2131756278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddPayAccountFragment target = this.target;
    // Nulling target marks the binding as cleared, and that is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBank = null;
    target.edAccount = null;
    target.edName = null;
    target.tvAccountStr = null;
    target.tvNameStr = null;
    target.tvBankCard = null;

    // The listeners are removed so the views no longer reach the fragment after unbinding.
    view2131756273.setOnClickListener(null);
    view2131756273 = null;
    view2131756278.setOnClickListener(null);
    view2131756278 = null;
  }
}
