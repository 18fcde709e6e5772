/*
 * Connects UpdatePayAccountInFoAc's two text fields to their views by id and forwards clicks on
 * the submit button to the activity's onClick through a debouncing listener. unbind clears the two
 * field references. The button listener is never stored in a field, so it is left untouched.
 */
package com.bridara.worker.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridara.worker.R;

public class UpdatePayAccountInFoAc$$ViewBinder<T extends com.bridara.worker.activity.UpdatePayAccountInFoAc> implements ButterKnife.ViewBinder<T> {
	@Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing from the inflated layout, findRequiredView fails with the quoted
    // description, so binding stops here.
    view = finder.findRequiredView(source, R.id.updatepaymentaccount_edaccount, "field 'edAccount'");
    target.edAccount = finder.castView(view, R.id.updatepaymentaccount_edaccount, "field 'edAccount'");
    view = finder.findRequiredView(source, R.id.updatepaymentaccount_edname, "field 'edName'");
    target.edName = finder.castView(view, R.id.updatepaymentaccount_edname, "field 'edName'");
    view = finder.findRequiredView(source, R.id.updatepaymentaccount_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.edAccount = null;
    target.edName = null;
  }
}
