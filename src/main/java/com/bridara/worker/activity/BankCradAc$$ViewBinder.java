/*
 * Binds three TextViews of BankCradAc to fields and sends clicks on bankcard_btn through a
 * debouncing listener to the activity's onClick. The button has no field, so unbind clears only
 * the three text views.
 */
package com.bridara.worker.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridara.worker.R;

public class BankCradAc$$ViewBinder<T extends BankCradAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mybankcard_tv_bankcardnum, "field 'tvBankCardNum'");
    target.tvBankCardNum = finder.castView(view, R.id.mybankcard_tv_bankcardnum, "field 'tvBankCardNum'");
    view = finder.findRequiredView(source, R.id.mybankcard_tv_bankcardname, "field 'tvBankCardName'");
    target.tvBankCardName = finder.castView(view, R.id.mybankcard_tv_bankcardname, "field 'tvBankCardName'");
    // The holder-name view, id mybankcard_tv_chikaren, is bound to the field tvName.
    view = finder.findRequiredView(source, R.id.mybankcard_tv_chikaren, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.mybankcard_tv_chikaren, "field 'tvName'");
    // This view is found only to attach the click handler, with no field stored.
    view = finder.findRequiredView(source, R.id.bankcard_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvBankCardNum = null;
    target.tvBankCardName = null;
    target.tvName = null;
  }
}
