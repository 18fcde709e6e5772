/*
 * Connects UpdatePayPwdAc's two password fields to their views by id and forwards submit clicks to
 * the activity's onClick through a debouncing listener. unbind clears both field references. The
 * button listener is not cleared.
 */
package com.bridara.worker.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridara.worker.R;

public class UpdatePayPwdAc$$ViewBinder<T extends com.bridara.worker.activity.UpdatePayPwdAc> implements ButterKnife.ViewBinder<T> {
	@Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.updatepaypwd_edpwd1, "field 'edPwd1'");
    // castView casts to the declared EditText type, and the quoted description appears in the
    // error if the cast fails.
    target.edPwd1 = finder.castView(view, R.id.updatepaypwd_edpwd1, "field 'edPwd1'");
    view = finder.findRequiredView(source, R.id.updatepaypwd_edpwd2, "field 'edPwd2'");
    target.edPwd2 = finder.castView(view, R.id.updatepaypwd_edpwd2, "field 'edPwd2'");
    view = finder.findRequiredView(source, R.id.updatepaypwd_btn, "method 'onClick'");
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
    target.edPwd1 = null;
    target.edPwd2 = null;
  }
}
