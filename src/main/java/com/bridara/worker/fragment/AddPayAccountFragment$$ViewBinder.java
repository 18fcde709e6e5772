/*
 * Binds AddPayAccountFragment's two text fields and its confirm button to views found in source,
 * and clears the fields again on unbind.
 */
package com.bridara.worker.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridara.worker.R;

public class AddPayAccountFragment$$ViewBinder<T extends com.bridara.worker.fragment.AddPayAccountFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, using the quoted description in its message;
    // castView then casts to the field's EditText type.
    view = finder.findRequiredView(source, R.id.addpaymentaccount_ed_account, "field 'edAccount'");
    target.edAccount = finder.castView(view, R.id.addpaymentaccount_ed_account, "field 'edAccount'");
    view = finder.findRequiredView(source, R.id.addpaymentaccount_ed_name, "field 'edName'");
    target.edName = finder.castView(view, R.id.addpaymentaccount_ed_name, "field 'edName'");
    view = finder.findRequiredView(source, R.id.addpaymentaccount_btn, "method 'onClick'");
    // The debouncing listener suppresses rapid repeated taps before calling the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two fields are cleared; the button keeps its listener.
    target.edAccount = null;
    target.edName = null;
  }
}
