/*
 * Binds SetPayPwdAc's views with ButterKnife. The constructor looks up each required view in the
 * source layout, stores it in the activity's field, and routes clicks on the code button and the
 * submit button to the activity's onClick. unbind reverses this once, nulling the fields and
 * detaching both listeners; a second call throws.
 */
package com.bridara.worker.module.my.withdraw.pay.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;

public class SetPayPwdAc_ViewBinding implements Unbinder {
  private SetPayPwdAc target;

  /**
   * These two views are kept only so unbind can detach their click listeners.
   */
  private View tvGetYzmView;
  private View btnView;

  public SetPayPwdAc_ViewBinding(final SetPayPwdAc target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description if the id is missing or the view has
    // another type.
    target.edPwd1 = Utils.findRequiredViewAsType(source, R.id.setpaypwd_ed_pwd1, "field 'edPwd1'", EditText.class);
    target.edPwd2 = Utils.findRequiredViewAsType(source, R.id.setpaypwd_ed_pwd2, "field 'edPwd2'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.setpaypwd_tv_phone, "field 'tvPhone'", TextView.class);
    target.edYzm = Utils.findRequiredViewAsType(source, R.id.setpaypwd_ed_yzm, "field 'edYzm'", EditText.class);
    // The code button is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.setpaypwd_tv_getyzm, "field 'tvGetYzm' and method 'onClick'");
    target.tvGetYzm = Utils.castView(view, R.id.setpaypwd_tv_getyzm, "field 'tvGetYzm'", TextView.class);
    tvGetYzmView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, which guards
    // against double submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setpaypwd_btn, "method 'onClick'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetPayPwdAc target = this.target;
    // target is cleared before the fields, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPwd1 = null;
    target.edPwd2 = null;
    target.tvPhone = null;
    target.edYzm = null;
    target.tvGetYzm = null;

    tvGetYzmView.setOnClickListener(null);
    tvGetYzmView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
