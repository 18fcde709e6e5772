/*
 * Wires eight click targets in the second personal-information layout to the activity's onClick
 * handler. bind looks up each view by id in source and attaches a debouncing listener that passes
 * the clicked view to target.onClick, where the view's id decides the action. unbind does nothing,
 * because bind stores no references on the target.
 */
package com.bridara.worker.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridara.worker.R;

public class PerfectinformationTwoAc$$ViewBinder<T extends com.bridara.worker.activity.PerfectinformationTwoAc> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from source, and the string names the bound
    // method in that error. Each listener passes the view itself so the target can switch on its
    // id.
    view = finder.findRequiredView(source, R.id.perfectinformationtwo_ll_intsallexperience, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.perfectinformationtwo_ll_intsallarea, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.perfectinformationtwo_ll_intsalltype, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.perfectinformationtwo_ll_intsallskills, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.perfectinformationtwo_ll_traffictools, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.perfectinformationtwo_ll_edu, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.perfectinformationtwo_ll_address, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button uses the same handler; its id selects the validation and forwarding
    // branch.
    view = finder.findRequiredView(source, R.id.perfectinformation_two_btn, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nothing to release here: bind only set listeners and assigned no fields on the target.
   */
  @Override
  public void unbind(T target) {
  }
}
