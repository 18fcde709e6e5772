/*
 * Connects PayAccountInFoAc's annotated view fields to the views inside a given root and routes
 * the change button's clicks to its onClick. The constructor fills every field; unbind nulls them
 * again and detaches the click listener, and it can succeed only once per binding.
 */
package com.bridara.worker.module.my.withdraw.pay.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;

public class PayAccountInFoAc_ViewBinding implements Unbinder {
  private PayAccountInFoAc target;

  /**
   * Holds the button so unbind can remove its click listener.
   */
  private View view2131755647;

  public PayAccountInFoAc_ViewBinding(final PayAccountInFoAc target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type, naming the
    // field in the message.
    target.tvAccoutStr = Utils.findRequiredViewAsType(source, R.id.paymentaccountinfo_tvaccountstr, "field 'tvAccoutStr'", TextView.class);
    target.tvNameStr = Utils.findRequiredViewAsType(source, R.id.paymentaccountinfo_tvnamestr, "field 'tvNameStr'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.paymentaccountinfo_tv_user, "field 'tvUser'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.paymentaccountinfo_tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.paymentaccountinfo_btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.paymentaccountinfo_btn, "field 'btn'", Button.class);
    view2131755647 = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap does
    // not open KeyBoardAc twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.paymentaccountinfo_tv_bankname, "field 'tvBankCard'", TextView.class);
    target.viewBank = Utils.findRequiredView(source, R.id.paymentaccountinfo_ll_bank, "field 'viewBank'");
  }

  @Override
  public void unbind() {
    PayAccountInFoAc target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccoutStr = null;
    target.tvNameStr = null;
    target.tvUser = null;
    target.tvName = null;
    target.btn = null;
    target.tvBankCard = null;
    target.viewBank = null;

    view2131755647.setOnClickListener(null);
    view2131755647 = null;
  }
}
