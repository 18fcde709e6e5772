/*
 * Binds UpdatePayAccountInFoAc's views with ButterKnife. The constructor finds each required view
 * in the source layout, stores it in the activity's field, and routes clicks on the submit button
 * to the activity's onClick. unbind undoes this a single time by nulling the fields and detaching
 * the listener; calling it again throws.
 */
package com.bridara.worker.module.my.withdraw.pay.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;

public class UpdatePayAccountInFoAc_ViewBinding implements Unbinder {
  private UpdatePayAccountInFoAc target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View btnView;

  public UpdatePayAccountInFoAc_ViewBinding(final UpdatePayAccountInFoAc target, View source) {
    this.target = target;

    View view;
    // viewBank is a plain View, so findRequiredView is used without a type cast.
    target.viewBank = Utils.findRequiredView(source, R.id.updatepaymentaccount_ll_bank, "field 'viewBank'");
    target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.updatepaymentaccount_tvbankcard, "field 'tvBankCard'", TextView.class);
    target.edAccount = Utils.findRequiredViewAsType(source, R.id.updatepaymentaccount_edaccount, "field 'edAccount'", EditText.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.updatepaymentaccount_edname, "field 'edName'", EditText.class);
    target.tvAccountStr = Utils.findRequiredViewAsType(source, R.id.updatepaymentaccount_tv_accountstr, "field 'tvAccountStr'", TextView.class);
    target.tvNameStr = Utils.findRequiredViewAsType(source, R.id.updatepaymentaccount_tv_namestr, "field 'tvNameStr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.updatepaymentaccount_btn, "method 'onClick'");
    btnView = view;
    // The debouncing listener ignores a click that arrives too soon after another, which guards
    // against duplicate submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePayAccountInFoAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.viewBank = null;
    target.tvBankCard = null;
    target.edAccount = null;
    target.edName = null;
    target.tvAccountStr = null;
    target.tvNameStr = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}
