/*
 * Looks up the three rule TextViews of TimeRateRuleAc by id under the given root view and stores
 * them in its fields. findRequiredViewAsType fails if a view is missing or is not a TextView.
 * unbind drops the stored target and nulls the three fields.
 */
package com.bridara.worker.module.home.inspectionrate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridara.worker.R;

public class TimeRateRuleAc_ViewBinding implements Unbinder {
  private TimeRateRuleAc target;

  public TimeRateRuleAc_ViewBinding(TimeRateRuleAc target, View source) {
    this.target = target;

    target.tvRuhu = Utils.findRequiredViewAsType(source, R.id.timelyraterule_tv_ruhulv, "field 'tvRuhu'", TextView.class);
    target.tvYuYue = Utils.findRequiredViewAsType(source, R.id.timelyraterule_tv_jishilv, "field 'tvYuYue'", TextView.class);
    target.tvHex = Utils.findRequiredViewAsType(source, R.id.timelyraterule_tv_hexiaolv, "field 'tvHex'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeRateRuleAc target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRuhu = null;
    target.tvYuYue = null;
    target.tvHex = null;
  }
}
