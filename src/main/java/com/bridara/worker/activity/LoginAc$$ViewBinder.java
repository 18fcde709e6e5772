/*
 * Wires LoginAc's views at runtime: bind looks up each id in the source through the ButterKnife
 * finder, stores the view in the matching field of the target, and attaches click listeners that
 * all forward to the single target.onClick(View). unbind clears the same thirteen fields so the
 * activity drops its view references. bind must run after the layout is inflated, because
 * findRequiredView fails for any id that is not present. The text passed with each lookup names
 * the field or method, for use in that failure.
 */
package com.bridara.worker.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridara.worker.R;

/**
 * Typed on T so the generated code can assign the package-visible fields of LoginAc or a subclass
 * directly.
 */
public class LoginAc$$ViewBinder<T extends LoginAc> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each block reassigns it before casting and attaching,
    // so a listener always lands on the view just found.
    View view;
    view = finder.findRequiredView(source, R.id.login_click_tvpwd, "field 'tvClickPwd' and method 'onClick'");
    target.tvClickPwd = finder.castView(view, R.id.login_click_tvpwd, "field 'tvClickPwd'");
    // DebouncingOnClickListener ignores clicks that arrive while another debounced click is still
    // being handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_click_tvyzm, "field 'tvClickYzm' and method 'onClick'");
    target.tvClickYzm = finder.castView(view, R.id.login_click_tvyzm, "field 'tvClickYzm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain View fields need no cast; vPwd and vYzm are the two form containers that onClick shows
    // and hides.
    view = finder.findRequiredView(source, R.id.login_ll_pwd, "field 'vPwd'");
    target.vPwd = view;
    view = finder.findRequiredView(source, R.id.login_ll_yzm, "field 'vYzm'");
    target.vYzm = view;
    view = finder.findRequiredView(source, R.id.login1_tv_yzm, "field 'tvYzm' and method 'onClick'");
    target.tvYzm = finder.castView(view, R.id.login1_tv_yzm, "field 'tvYzm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login1_ed_pwdpho, "field 'edPwdPho'");
    target.edPwdPho = finder.castView(view, R.id.login1_ed_pwdpho, "field 'edPwdPho'");
    view = finder.findRequiredView(source, R.id.login1_ed_pwdpwd, "field 'edPwdPwd'");
    target.edPwdPwd = finder.castView(view, R.id.login1_ed_pwdpwd, "field 'edPwdPwd'");
    view = finder.findRequiredView(source, R.id.login1_ed_yzmpho, "field 'edYzmPho'");
    target.edYzmPho = finder.castView(view, R.id.login1_ed_yzmpho, "field 'edYzmPho'");
    view = finder.findRequiredView(source, R.id.login1_ed_yzmyzm, "field 'edYzmYzm'");
    target.edYzmYzm = finder.castView(view, R.id.login1_ed_yzmyzm, "field 'edYzmYzm'");
    view = finder.findRequiredView(source, R.id.container, "field 'vcontainer'");
    target.vcontainer = view;
    view = finder.findRequiredView(source, R.id.login_ivclear_pwd, "field 'ivClear' and method 'onClick'");
    target.ivClear = finder.castView(view, R.id.login_ivclear_pwd, "field 'ivClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_ivlook_pwd, "field 'ivLook' and method 'onClick'");
    target.ivLook = finder.castView(view, R.id.login_ivlook_pwd, "field 'ivLook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.test, "field 'tvTest' and method 'onClick'");
    target.tvTest = finder.castView(view, R.id.test, "field 'tvTest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title, login_tv_register and login_btn_ok are bound only for clicks, with no field, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.title, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners stay on the views and keep referencing target until
   * the views themselves are released.
   */
  @Override
  public void unbind(T target) {
    target.tvClickPwd = null;
    target.tvClickYzm = null;
    target.vPwd = null;
    target.vYzm = null;
    target.tvYzm = null;
    target.edPwdPho = null;
    target.edPwdPwd = null;
    target.edYzmPho = null;
    target.edYzmYzm = null;
    target.vcontainer = null;
    target.ivClear = null;
    target.ivLook = null;
    target.tvTest = null;
  }
}
