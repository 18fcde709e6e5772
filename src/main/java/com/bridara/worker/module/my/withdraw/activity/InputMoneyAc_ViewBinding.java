/*
 * Connects InputMoneyAc's annotated fields to views in its layout and routes clicks on the three
 * clickable views to its onClick. The constructor looks up each view by id, throws if one is
 * missing or of the wrong type, and writes it straight into the activity's fields. unbind reverses
 * this once, clearing fields and listeners.
 */
package com.bridara.worker.module.my.withdraw.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;

public class InputMoneyAc_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which uses it to detect a second call.
   */
  private InputMoneyAc target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View viewBtn;
  private View viewPaymentMethod;
  private View viewAdd;

  public InputMoneyAc_ViewBinding(final InputMoneyAc target, View source) {
    this.target = target;

    target.tvPurseBalance = Utils.findRequiredViewAsType(source, R.id.inputmoney1_tv_receivables_pursebalance, "field 'tvPurseBalance'", TextView.class);
    target.tvCurrentAmount = Utils.findRequiredViewAsType(source, R.id.inputmoney1_tv_receivables_current_amount_of_available_cash, "field 'tvCurrentAmount'", TextView.class);
    target.ivReceivablesIcon = Utils.findRequiredViewAsType(source, R.id.inputmoney1_iv_receivables_icon, "field 'ivReceivablesIcon'", ImageView.class);
    target.tvReceivablesName = Utils.findRequiredViewAsType(source, R.id.inputmoney1_tv_receivables_name, "field 'tvReceivablesName'", TextView.class);
    target.tvReceivablesAccountNumber = Utils.findRequiredViewAsType(source, R.id.inputmoney1_tv_receivables_accountnumber, "field 'tvReceivablesAccountNumber'", TextView.class);
    target.edMoney = Utils.findRequiredViewAsType(source, R.id.inputmoney1_ed_receivables_withdrawmoney, "field 'edMoney'", EditText.class);
    // The description names both the field and the method and appears in the exception message if
    // the id is absent from the layout.
    View view = Utils.findRequiredView(source, R.id.inputmoney1_btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.inputmoney1_btn, "field 'btn'", Button.class);
    viewBtn = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished,
    // so a fast double tap on submit starts one KeyBoardAc, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inputmoney1_ll_choice_paymentmethod, "field 'vPaymentMethod' and method 'onClick'");
    target.vPaymentMethod = view;
    viewPaymentMethod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inputmoney1_ll_add_account, "field 'vAdd' and method 'onClick'");
    target.vAdd = view;
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.inputmoney1_tv_receivables_username, "field 'tvUserName'", TextView.class);
    target.tvReMark = Utils.findRequiredViewAsType(source, R.id.inputmoney1_tv_remark, "field 'tvReMark'", TextView.class);
    // vBalance is only shown or hidden, so a plain View lookup is enough.
    target.vBalance = Utils.findRequiredView(source, R.id.inputmoney1_ll_balance, "field 'vBalance'");
  }

  @Override
  public void unbind() {
    InputMoneyAc target = this.target;
    // A second unbind fails loudly instead of quietly clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPurseBalance = null;
    target.tvCurrentAmount = null;
    target.ivReceivablesIcon = null;
    target.tvReceivablesName = null;
    target.tvReceivablesAccountNumber = null;
    target.edMoney = null;
    target.btn = null;
    target.vPaymentMethod = null;
    target.vAdd = null;
    target.tvUserName = null;
    target.tvReMark = null;
    target.vBalance = null;

    viewBtn.setOnClickListener(null);
    viewBtn = null;
    viewPaymentMethod.setOnClickListener(null);
    viewPaymentMethod = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
