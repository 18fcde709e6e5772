/*
 * Binds PaymentDetailsAc's two header texts and its RecyclerView from the layout by id and throws
 * if any is missing; unbind clears them once.
 */
package com.bridara.worker.module.my.withdraw.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridara.worker.R;

public class PaymentDetailsAc_ViewBinding implements Unbinder {
  private PaymentDetailsAc target;

  public PaymentDetailsAc_ViewBinding(PaymentDetailsAc target, View source) {
    this.target = target;

    target.tvPaymentTypeStr = Utils.findRequiredViewAsType(source, R.id.paymentdetails_tv_paymenttype_str, "field 'tvPaymentTypeStr'", TextView.class);
    target.tvPaymentMoney = Utils.findRequiredViewAsType(source, R.id.paymentdetails_tv_money, "field 'tvPaymentMoney'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.paymentdetail_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaymentDetailsAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the exception above.
    this.target = null;

    target.tvPaymentTypeStr = null;
    target.tvPaymentMoney = null;
    target.recyclerView = null;
  }
}
