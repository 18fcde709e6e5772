/*
 * Wires the views of the withdrawal amount screen into InputMoneyAc1. bind looks up each view by
 * its layout id in the source given by the finder, casts it to the field's type and stores it on
 * the target; unbind clears those fields again. Three of the views also get click listeners that
 * forward to the target's single onClick, which tells them apart by view id. bind needs the layout
 * to be set already, since every lookup is required.
 */
package com.bridara.worker.module.my.withdraw.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridara.worker.R;

public class InputMoneyAc1$$ViewBinder<T extends InputMoneyAc1> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails with the given description when the id is absent, so a
     * layout missing any of these ten ids stops binding at that view. The description string only
     * appears in that error text.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.inputmoney1_tv_receivables_pursebalance, "field 'tvPurseBalance'");
        target.tvPurseBalance = (TextView) finder.castView(view, R.id.inputmoney1_tv_receivables_pursebalance, "field 'tvPurseBalance'");
        view = finder.findRequiredView(source, R.id.inputmoney1_tv_receivables_current_amount_of_available_cash, "field 'tvCurrentAmount'");
        target.tvCurrentAmount = (TextView) finder.castView(view, R.id.inputmoney1_tv_receivables_current_amount_of_available_cash, "field 'tvCurrentAmount'");
        view = finder.findRequiredView(source, R.id.inputmoney1_iv_receivables_icon, "field 'ivReceivablesIcon'");
        target.ivReceivablesIcon = (ImageView) finder.castView(view, R.id.inputmoney1_iv_receivables_icon, "field 'ivReceivablesIcon'");
        view = finder.findRequiredView(source, R.id.inputmoney1_tv_receivables_name, "field 'tvReceivablesName'");
        target.tvReceivablesName = (TextView) finder.castView(view, R.id.inputmoney1_tv_receivables_name, "field 'tvReceivablesName'");
        view = finder.findRequiredView(source, R.id.inputmoney1_tv_receivables_accountnumber, "field 'tvReceivablesAccountNumber'");
        target.tvReceivablesAccountNumber = (TextView) finder.castView(view, R.id.inputmoney1_tv_receivables_accountnumber, "field 'tvReceivablesAccountNumber'");
        view = finder.findRequiredView(source, R.id.inputmoney1_ed_receivables_withdrawmoney, "field 'edMoney'");
        target.edMoney = (EditText) finder.castView(view, R.id.inputmoney1_ed_receivables_withdrawmoney, "field 'edMoney'");
        view = finder.findRequiredView(source, R.id.inputmoney1_btn, "field 'btn' and method 'onClick'");
        target.btn = (Button) finder.castView(view, R.id.inputmoney1_btn, "field 'btn'");
        // The debouncing listener drops clicks that arrive in quick succession, so a fast double
        // tap on the withdraw button does not open two keypad screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.inputmoney1_ll_choice_paymentmethod, "field 'vPaymentMethod' and method 'onClick'");
        // The payment-method row is stored as a plain View, so no cast is needed.
        target.vPaymentMethod = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.inputmoney1_ll_add_account, "field 'vAdd' and method 'onClick'");
        target.vAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.inputmoney1_tv_receivables_username, "field 'tvUserName'");
        target.tvUserName = (TextView) finder.castView(view, R.id.inputmoney1_tv_receivables_username, "field 'tvUserName'");
    }

    /**
     * Only the field references are cleared; the click listeners set in bind stay on the views.
     * InputMoneyAc1 calls this through ButterKnife.unbind in onDestroy.
     */
    @Override public void unbind(T target) {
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
    }
}
