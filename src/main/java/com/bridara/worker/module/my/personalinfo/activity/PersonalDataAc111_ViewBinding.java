/*
 * Wires PersonalDataAc111 to its inflated layout. The constructor assigns its six view fields and
 * sends clicks on the skills and basic-info rows to its onClick. unbind reverses all of this
 * exactly once, clearing the fields and detaching both listeners.
 */
package com.bridara.worker.module.my.personalinfo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;

public class PersonalDataAc111_ViewBinding implements Unbinder {
  private PersonalDataAc111 target;

  /**
   * This field and the next one keep the two clickable rows so that unbind can detach their
   * listeners later.
   */
  private View view2131755658;

  private View view2131755655;

  public PersonalDataAc111_ViewBinding(final PersonalDataAc111 target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent from the layout, so a renamed view fails
    // at bind time rather than on first use.
    target.tvSkillsInfo = Utils.findRequiredViewAsType(source, R.id.personaldata_tv_skillsinfo, "field 'tvSkillsInfo'", TextView.class);
    target.tvBaseInfo = Utils.findRequiredViewAsType(source, R.id.personaldata_tv_baseinfo, "field 'tvBaseInfo'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.personaldata_iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.personaldata_iv2, "field 'iv2'", ImageView.class);
    target.vHint = Utils.findRequiredView(source, R.id.personaldata_ll_hint, "field 'vHint'");
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.personaldata_tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personaldata_ll_skillsinfo, "method 'onClick'");
    view2131755658 = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables itself, so a
    // quick double tap does not start an editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personaldata_ll_baseinfo, "method 'onClick'");
    view2131755655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalDataAc111 target = this.target;
    // target is cleared before the fields are nulled, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSkillsInfo = null;
    target.tvBaseInfo = null;
    target.iv1 = null;
    target.iv2 = null;
    target.vHint = null;
    target.tvHint = null;

    // Removing the listeners releases the anonymous classes, which hold a reference to the
    // activity.
    view2131755658.setOnClickListener(null);
    view2131755658 = null;
    view2131755655.setOnClickListener(null);
    view2131755655 = null;
  }
}
