/*
 * Binds InputMoneyAc111's view fields from the source view hierarchy and wires its three clickable
 * views to the activity's onClick. The constructor fills every field and listener, and unbind
 * reverses all of it once. Each lookup is a required one, so a missing id or a view of the wrong
 * class fails at bind time rather than later as a null field.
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

public class InputMoneyAc111_ViewBinding implements Unbinder {
    private InputMoneyAc111 target;
    /**
     * The three clickable views are kept here as well as in the activity, so unbind can detach
     * their listeners after the activity's fields are nulled.
     */
    private View btnView;
    private View paymentMethodView;
    private View addAccountView;

    public InputMoneyAc111_ViewBinding(InputMoneyAc111 target, View source) {
        this.target = target;
        target.tvPurseBalance = Utils.findRequiredViewAsType(source, R.id.inputmoney1_tv_receivables_pursebalance, "field 'tvPurseBalance'", TextView.class);
        target.tvCurrentAmount = Utils.findRequiredViewAsType(source, R.id.inputmoney1_tv_receivables_current_amount_of_available_cash, "field 'tvCurrentAmount'", TextView.class);
        target.ivReceivablesIcon = Utils.findRequiredViewAsType(source, R.id.inputmoney1_iv_receivables_icon, "field 'ivReceivablesIcon'", ImageView.class);
        target.tvReceivablesName = Utils.findRequiredViewAsType(source, R.id.inputmoney1_tv_receivables_name, "field 'tvReceivablesName'", TextView.class);
        target.tvReceivablesAccountNumber = Utils.findRequiredViewAsType(source, R.id.inputmoney1_tv_receivables_accountnumber, "field 'tvReceivablesAccountNumber'", TextView.class);
        target.edMoney = Utils.findRequiredViewAsType(source, R.id.inputmoney1_ed_receivables_withdrawmoney, "field 'edMoney'", EditText.class);
        View view;
        // The button is both a field and a click source, so it is looked up as a plain View and
        // then cast for the Button field.
        view = Utils.findRequiredView(source, R.id.inputmoney1_btn, "field 'btn' and method 'onClick'");
        target.btn = Utils.castView(view, R.id.inputmoney1_btn, "field 'btn'", Button.class);
        btnView = view;
        // DebouncingOnClickListener drops repeat taps arriving in quick succession, which keeps a
        // double tap from launching two screens from onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // vPaymentMethod and vAdd are declared as plain View, so no cast is needed.
        view = Utils.findRequiredView(source, R.id.inputmoney1_ll_choice_paymentmethod, "field 'vPaymentMethod' and method 'onClick'");
        target.vPaymentMethod = view;
        paymentMethodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.inputmoney1_ll_add_account, "field 'vAdd' and method 'onClick'");
        target.vAdd = view;
        addAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.inputmoney1_tv_receivables_username, "field 'tvUserName'", TextView.class);
        target.tvReMark = Utils.findRequiredViewAsType(source, R.id.inputmoney1_tv_remark, "field 'tvReMark'", TextView.class);
    }

    @Override
    public void unbind() {
        InputMoneyAc111 target = this.target;
        // A second unbind call throws instead of silently clearing fields again.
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

        // The listeners capture the constructor's target parameter, not this field, so clearing
        // this.target alone would not stop clicks reaching the activity; removing them does.
        btnView.setOnClickListener(null);
        btnView = null;
        paymentMethodView.setOnClickListener(null);
        paymentMethodView = null;
        addAccountView.setOnClickListener(null);
        addAccountView = null;
    }
}
