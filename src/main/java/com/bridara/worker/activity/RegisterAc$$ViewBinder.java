/*
 * Connects RegisterAc's view fields and click handling to its inflated layout. bind looks up each
 * view by id through the finder and casts it into the matching field of the target. It attaches a
 * DebouncingOnClickListener to three of those views, and each listener forwards to target.onClick,
 * where the view id selects the action. bind must run before the activity reads any of those
 * fields. unbind sets the six fields back to null so the activity no longer refers to the views.
 */
package com.bridara.worker.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridara.worker.R;

public class RegisterAc$$ViewBinder<T extends RegisterAc> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description string when the id is absent from the
    // layout, so a missing view is reported at bind time rather than showing up later as a null
    // field.
    view = finder.findRequiredView(source, R.id.register_tv_yzm, "field 'tvYzm' and method 'onClick'");
    target.tvYzm = (TextView) finder.castView(view, R.id.register_tv_yzm, "field 'tvYzm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_ed_pho, "field 'edPho'");
    target.edPho = (EditText) finder.castView(view, R.id.register_ed_pho, "field 'edPho'");
    view = finder.findRequiredView(source, R.id.register_ed_pwd, "field 'edPwd'");
    target.edPwd = (EditText) finder.castView(view, R.id.register_ed_pwd, "field 'edPwd'");
    view = finder.findRequiredView(source, R.id.register_ed_pwd1, "field 'edPwd1'");
    target.edPwd1 = (EditText) finder.castView(view, R.id.register_ed_pwd1, "field 'edPwd1'");
    view = finder.findRequiredView(source, R.id.register_ed_yzm, "field 'edYzm'");
    target.edYzm = (EditText) finder.castView(view, R.id.register_ed_yzm, "field 'edYzm'");
    view = finder.findRequiredView(source, R.id.register_cb, "field 'cb'");
    target.cb = (CheckBox) finder.castView(view, R.id.register_cb, "field 'cb'");
    // The agreement link and the submit button are only wired for clicks; no field keeps a
    // reference to them.
    view = finder.findRequiredView(source, R.id.register_tvxieyi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_btn_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Listeners stay attached to the views; only the field references are dropped.
   */
  @Override
  public void unbind(T target) {
    target.tvYzm = null;
    target.edPho = null;
    target.edPwd = null;
    target.edPwd1 = null;
    target.edYzm = null;
    target.cb = null;
  }
}
