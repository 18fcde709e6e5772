/*
 * Connects TiXianOkAc's layout to its fields and click handler using Butter Knife's Unbinder
 * contract. The constructor looks up three required TextViews and the return view in the source
 * view. It wires the return view's click, through DebouncingOnClickListener, to target.onClick.
 * unbind() reverses this and may be called only once.
 */
package com.bridara.worker.module.my.withdraw.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;

public class TiXianOkAc_ViewBinding implements Unbinder {
  private TiXianOkAc target;

  private View retuanView;

  public TiXianOkAc_ViewBinding(final TiXianOkAc target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // field name is used in that error message.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tixianok_tv_moeny, "field 'tvMoney'", TextView.class);
    target.tvAccountStr = Utils.findRequiredViewAsType(source, R.id.tixianok_tv_accountstr, "field 'tvAccountStr'", TextView.class);
    target.tvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tixianok_tv_accountnumber, "field 'tvAccountNumber'", TextView.class);
    // The return view is kept in a field only so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.tixianok_tv_retuan, "method 'onClick'");
    retuanView = view;
    // DebouncingOnClickListener routes the click to doClick, which forwards the tapped view to the
    // activity's switch on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TiXianOkAc target = this.target;
    // A second unbind call finds target already null and fails fast instead of clearing references
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvAccountStr = null;
    target.tvAccountNumber = null;

    // The listener is removed because it captures the activity through the final target parameter.
    retuanView.setOnClickListener(null);
    retuanView = null;
  }
}
