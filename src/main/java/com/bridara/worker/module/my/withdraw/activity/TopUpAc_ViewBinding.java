/*
 * Binds TopUpAc's views from its layout and routes clicks on the button, the Alipay row and the
 * balance row to TopUpAc.onClick, which tells them apart by view id. Each lookup is required, so a
 * layout without any one of these ids fails at bind time. The three clickable views are kept so
 * that unbind can detach their listeners.
 */
package com.bridara.worker.module.my.withdraw.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;

public class TopUpAc_ViewBinding implements Unbinder {
  private TopUpAc target;

  private View btnView;
  private View zhifubaoView;
  private View balanceView;

  public TopUpAc_ViewBinding(final TopUpAc target, View source) {
    this.target = target;

    View view;
    target.ed = Utils.findRequiredViewAsType(source, R.id.topup_ed, "field 'ed'", EditText.class);
    // The button is both a field and a click target, so it is found once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.topup_btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.topup_btn, "field 'btn'", Button.class);
    btnView = view;
    // Debounced, so rapid repeat taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivZfb = Utils.findRequiredViewAsType(source, R.id.topup_iv_zhifubao, "field 'ivZfb'", ImageView.class);
    target.ivBalance = Utils.findRequiredViewAsType(source, R.id.topup_iv_balance, "field 'ivBalance'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.topup_gr, "field 'mRecyclerView'", RecyclerView.class);
    // The Alipay and balance rows have no field on the activity; they are found only to attach
    // listeners.
    view = Utils.findRequiredView(source, R.id.topup_ll_zhifubao, "method 'onClick'");
    zhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topup_ll_balance, "method 'onClick'");
    balanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TopUpAc target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call hits the check above.
    this.target = null;

    target.ed = null;
    target.btn = null;
    target.ivZfb = null;
    target.ivBalance = null;
    target.mRecyclerView = null;

    // Listeners are detached so the views no longer point back to the activity.
    btnView.setOnClickListener(null);
    btnView = null;
    zhifubaoView.setOnClickListener(null);
    zhifubaoView = null;
    balanceView.setOnClickListener(null);
    balanceView = null;
  }
}
