/*
 * Wires PerfectinformationOneAc to its layout: bind finds the radio group, both text fields and
 * the submit button by id, stores the first three in the target's fields and routes button clicks
 * to the target's onClick. unbind clears those fields again.
 */
package com.bridara.worker.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridara.worker.R;

public class PerfectinformationOneAc$$ViewBinder<T extends PerfectinformationOneAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and names the field from the
    // description string, so a layout missing any of these views fails at bind time.
    view = finder.findRequiredView(source, R.id.perfectinformation_one_rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.perfectinformation_one_rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.perfectinformation_one_ed_name, "field 'edName'");
    target.edName = finder.castView(view, R.id.perfectinformation_one_ed_name, "field 'edName'");
    view = finder.findRequiredView(source, R.id.perfectinformation_one_ed_idcard, "field 'edIdCard'");
    target.edIdCard = finder.castView(view, R.id.perfectinformation_one_ed_idcard, "field 'edIdCard'");
    view = finder.findRequiredView(source, R.id.perfectinformation_one_btn, "method 'onClick'");
    // The debouncing listener drops rapid repeat taps, so one burst of taps runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rg = null;
    target.edName = null;
    target.edIdCard = null;
  }
}
