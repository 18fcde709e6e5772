/*
 * Binds WithDrawMethodAc's single RecyclerView. The lookup is required, so a layout without
 * withdrawmethoid_rv fails at bind time; unbind clears the field and throws if it is called again.
 */
package com.bridara.worker.module.my.withdraw.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridara.worker.R;

public class WithDrawMethodAc_ViewBinding implements Unbinder {
  private WithDrawMethodAc target;

  public WithDrawMethodAc_ViewBinding(WithDrawMethodAc target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.withdrawmethoid_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WithDrawMethodAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
