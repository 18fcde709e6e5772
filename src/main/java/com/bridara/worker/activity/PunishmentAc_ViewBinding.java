/*
 * Looks up each view PunishmentAc needs in a source view by id, checks its type and writes it into
 * the activity's fields. unbind clears those fields once.
 */
package com.bridara.worker.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridara.worker.R;
import com.bridara.worker.widgets.TitleView;

public class PunishmentAc_ViewBinding implements Unbinder {
  private PunishmentAc target;

  public PunishmentAc_ViewBinding(PunishmentAc target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field description if the id is missing or the
    // view has another type.
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.container, "field 'fr'", FrameLayout.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.punishment_tv_ok, "field 'tvOk'", TextView.class);
    target.tvNot = Utils.findRequiredViewAsType(source, R.id.punishment_tv_not, "field 'tvNot'", TextView.class);
    target.vll = Utils.findRequiredView(source, R.id.punishment_ll, "field 'vll'");
  }

  @Override
  public void unbind() {
    PunishmentAc target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbProgress = null;
    target.title = null;
    target.fr = null;
    target.tvOk = null;
    target.tvNot = null;
    target.vll = null;
  }
}
