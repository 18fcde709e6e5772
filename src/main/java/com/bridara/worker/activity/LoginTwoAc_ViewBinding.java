/*
 * Connects a LoginTwoAc instance to the views of a layout and sends clicks on nine of those views
 * to the activity's single onClick(View); unbind undoes both. The constructor finds each view by
 * ID in source, casts it when the target field has a specific type, and stores it in the
 * activity's field. For each clickable view it also keeps its own reference so the listener can be
 * removed later. unbind may be called only once after construction: it nulls all nineteen target
 * fields and clears the nine listeners.
 */
package com.bridara.worker.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;
import com.bridara.worker.widgets.CircleImageView;
import com.bridara.worker.widgets.InputCodeLayout;

public class LoginTwoAc_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null here is how a second unbind
   * call is detected.
   */
  private LoginTwoAc target;

  /**
   * Each of these fields holds one clickable view, so unbind can remove its listener without
   * looking the view up again.
   */
  private View view2131755488;

  private View view2131755489;

  private View view2131755501;

  private View view2131755502;

  private View view2131755493;

  private View view2131755496;

  private View view2131755504;

  private View view2131755490;

  private View view2131755503;

  /**
   * Every lookup is required: if an ID is missing from source or the view has the wrong class,
   * Utils throws, and the quoted description names the field or method in that error. Binding
   * therefore fails at once instead of leaving a null field.
   */
  public LoginTwoAc_ViewBinding(final LoginTwoAc target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_click_tvpwd, "field 'tvClickPwd' and method 'onClick'");
    target.tvClickPwd = Utils.castView(view, R.id.login_click_tvpwd, "field 'tvClickPwd'", TextView.class);
    view2131755488 = view;
    // The debouncing listener lets one click through and ignores further clicks until the main
    // thread has moved on, so a fast double tap reaches onClick once. All nine listeners call the
    // same target.onClick, which tells the views apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_click_tvyzm, "field 'tvClickYzm' and method 'onClick'");
    target.tvClickYzm = Utils.castView(view, R.id.login_click_tvyzm, "field 'tvClickYzm'", TextView.class);
    view2131755489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three containers, like vcontainer, are stored as plain View, so no cast is made and
    // any view class is accepted.
    target.vPwd = Utils.findRequiredView(source, R.id.login_ll_pwd, "field 'vPwd'");
    target.vYzm1 = Utils.findRequiredView(source, R.id.login_ll_yzm_one, "field 'vYzm1'");
    target.vYzm2 = Utils.findRequiredView(source, R.id.login_ll_yzm_two, "field 'vYzm2'");
    // findRequiredViewAsType does the lookup and the cast in one step, for fields that need no
    // click listener.
    target.edPwdPho = Utils.findRequiredViewAsType(source, R.id.login1_ed_pwdpho, "field 'edPwdPho'", EditText.class);
    target.edPwdPwd = Utils.findRequiredViewAsType(source, R.id.login1_ed_pwdpwd, "field 'edPwdPwd'", EditText.class);
    target.edYzmPho = Utils.findRequiredViewAsType(source, R.id.login1_ed_yzmpho, "field 'edYzmPho'", EditText.class);
    target.vcontainer = Utils.findRequiredView(source, R.id.container, "field 'vcontainer'");
    view = Utils.findRequiredView(source, R.id.login_ivclear_pwd, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.login_ivclear_pwd, "field 'ivClear'", ImageView.class);
    view2131755501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_ivlook_pwd, "field 'ivLook' and method 'onClick'");
    target.ivLook = Utils.castView(view, R.id.login_ivlook_pwd, "field 'ivLook'", ImageView.class);
    view2131755502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.login_tv_register, "field 'tvRegister'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_btn_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.login_btn_next, "field 'tvNext'", TextView.class);
    view2131755493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_getyzm, "field 'tvYzm' and method 'onClick'");
    target.tvYzm = Utils.castView(view, R.id.login_tv_getyzm, "field 'tvYzm'", TextView.class);
    view2131755496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvYzmPhone = Utils.findRequiredViewAsType(source, R.id.login_tv_yzmphone, "field 'tvYzmPhone'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.login_tv_version, "field 'tvVersion'", TextView.class);
    target.tvNmae = Utils.findRequiredViewAsType(source, R.id.login_tv_tname, "field 'tvNmae'", TextView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.login_iv_tphoto, "field 'circleImageView'", CircleImageView.class);
    target.mInputCodeLayout = Utils.findRequiredViewAsType(source, R.id.inputCodeLayout, "field 'mInputCodeLayout'", InputCodeLayout.class);
    // The forgot-password, back and OK views get a click listener but no field on the target, so
    // only these local references keep them reachable for unbind.
    view = Utils.findRequiredView(source, R.id.login_tv_forgetpwd, "method 'onClick'");
    view2131755504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_click_back, "method 'onClick'");
    view2131755490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_ok, "method 'onClick'");
    view2131755503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and the field cleared before anything else, so a repeated call hits the
    // null check and throws instead of nulling the fields twice.
    LoginTwoAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to this view hierarchy, so views from a
    // torn-down layout cannot be reached through them afterwards.
    target.tvClickPwd = null;
    target.tvClickYzm = null;
    target.vPwd = null;
    target.vYzm1 = null;
    target.vYzm2 = null;
    target.edPwdPho = null;
    target.edPwdPwd = null;
    target.edYzmPho = null;
    target.vcontainer = null;
    target.ivClear = null;
    target.ivLook = null;
    target.tvRegister = null;
    target.tvNext = null;
    target.tvYzm = null;
    target.tvYzmPhone = null;
    target.tvVersion = null;
    target.tvNmae = null;
    target.circleImageView = null;
    target.mInputCodeLayout = null;

    // Each anonymous listener captures target, so removing it from its view cuts the link from the
    // view back to the activity; the field is then nulled as well.
    view2131755488.setOnClickListener(null);
    view2131755488 = null;
    view2131755489.setOnClickListener(null);
    view2131755489 = null;
    view2131755501.setOnClickListener(null);
    view2131755501 = null;
    view2131755502.setOnClickListener(null);
    view2131755502 = null;
    view2131755493.setOnClickListener(null);
    view2131755493 = null;
    view2131755496.setOnClickListener(null);
    view2131755496 = null;
    view2131755504.setOnClickListener(null);
    view2131755504 = null;
    view2131755490.setOnClickListener(null);
    view2131755490 = null;
    view2131755503.setOnClickListener(null);
    view2131755503 = null;
  }
}
