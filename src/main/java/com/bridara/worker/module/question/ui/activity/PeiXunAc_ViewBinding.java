/*
 * Binds PeiXunAc's peixunFrame to the peixun_fr view when constructed and clears it on unbind.
 * After one unbind the target is null, so a second unbind throws.
 */
package com.bridara.worker.module.question.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridara.worker.R;

public class PeiXunAc_ViewBinding implements Unbinder {
  private PeiXunAc target;

  public PeiXunAc_ViewBinding(PeiXunAc target, View source) {
    this.target = target;

    // The "field 'fr'" label only names the field in the error ButterKnife raises when the view is
    // missing or is not a FrameLayout.
    target.peixunFrame = Utils.findRequiredViewAsType(source, R.id.peixun_fr, "field 'fr'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PeiXunAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.peixunFrame = null;
  }
}
