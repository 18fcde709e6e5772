/*
 * Binds ForGetPwdAc's annotated view fields and click handler to a layout and releases them again.
 * The constructor looks up each id in the source view, casts it to the field type and assigns it
 * to the target. Three clickable views get a listener that forwards to target.onClick, and those
 * views are kept so unbind can detach the listeners. unbind may run once after the constructor; it
 * clears the target's fields and the listeners.
 */
package com.bridara.worker.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;
import com.bridara.worker.widgets.CircleImageView;
import com.bridara.worker.widgets.InputCodeLayout;

public class ForGetPwdAc_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private ForGetPwdAc target;

  private View btnNextView;
  private View tvYzmView;
  private View clickBackView;

  public ForGetPwdAc_ViewBinding(final ForGetPwdAc target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.forgetpwd_tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the tvNext field and the click listener; the description text names
    // both for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.forgetpwd_btn_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.forgetpwd_btn_next, "field 'tvNext'", TextView.class);
    btnNextView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetpwd_tv_getyzm, "field 'tvYzm' and method 'onClick'");
    target.tvYzm = Utils.castView(view, R.id.forgetpwd_tv_getyzm, "field 'tvYzm'", TextView.class);
    tvYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvYzmPhone = Utils.findRequiredViewAsType(source, R.id.forgetpwd_tv_yzmphone, "field 'tvYzmPhone'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.forgetpwd_tv_version, "field 'tvVersion'", TextView.class);
    target.tvNmae = Utils.findRequiredViewAsType(source, R.id.forgetpwd_tv_tname, "field 'tvNmae'", TextView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.forgetpwd_iv_tphoto, "field 'circleImageView'", CircleImageView.class);
    target.mInputCodeLayout = Utils.findRequiredViewAsType(source, R.id.inputCodeLayout, "field 'mInputCodeLayout'", InputCodeLayout.class);
    target.edYzmPho = Utils.findRequiredViewAsType(source, R.id.forgetpwd_ed_yzmpho, "field 'edYzmPho'", EditText.class);
    target.vYzm1 = Utils.findRequiredView(source, R.id.forgetpwd_ll_yzm_one, "field 'vYzm1'");
    target.vYzm2 = Utils.findRequiredView(source, R.id.forgetpwd_ll_yzm_two, "field 'vYzm2'");
    // The back view is only clicked, never stored in a target field.
    view = Utils.findRequiredView(source, R.id.forgetpwd_click_back, "method 'onClick'");
    clickBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForGetPwdAc target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNext = null;
    target.tvYzm = null;
    target.tvYzmPhone = null;
    target.tvVersion = null;
    target.tvNmae = null;
    target.circleImageView = null;
    target.mInputCodeLayout = null;
    target.edYzmPho = null;
    target.vYzm1 = null;
    target.vYzm2 = null;

    // Removing the listeners lets the views drop their references to target.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvYzmView.setOnClickListener(null);
    tvYzmView = null;
    clickBackView.setOnClickListener(null);
    clickBackView = null;
  }
}
