/*
 * Binds the views of IntsallThreeAc once its layout is set. bind looks up each required id in the
 * source, casts the view to the field's type and stores it on the target. It also attaches
 * debounced click listeners that forward to target.onClick for both choice texts, the next button
 * and install_three_btn_on. unbind sets the seven fields back to null but leaves the listeners on
 * the views. If a required id is absent, findRequiredView throws, and its message is built from
 * the quoted field description.
 */
package com.bridara.worker.module.workorder.ui;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridara.worker.R;

public class IntsallThreeAc$$ViewBinder<T extends IntsallThreeAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.intsall_one_gr, "field 'intsall_gr'");
    target.intsall_gr = finder.castView(view, R.id.intsall_one_gr, "field 'intsall_gr'");
    view = finder.findRequiredView(source, R.id.install_three_btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.install_three_btn_next, "field 'btnNext'");
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier click
    // is still being handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.install_three_tv_fou, "field 'tvFou' and method 'onClick'");
    target.tvFou = finder.castView(view, R.id.install_three_tv_fou, "field 'tvFou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.install_three_tv_shi, "field 'tvShi' and method 'onClick'");
    target.tvShi = finder.castView(view, R.id.install_three_tv_shi, "field 'tvShi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is declared as a plain View, so no cast is needed here.
    view = finder.findRequiredView(source, R.id.install_three_ll, "field 'vLL'");
    target.vLL = view;
    view = finder.findRequiredView(source, R.id.install_three_gr, "field 'gr'");
    target.gr = finder.castView(view, R.id.install_three_gr, "field 'gr'");
    view = finder.findRequiredView(source, R.id.intsall_three_tv_promptstr, "field 'tvPromptStr'");
    target.tvPromptStr = finder.castView(view, R.id.intsall_three_tv_promptstr, "field 'tvPromptStr'");
    // This view gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.install_three_btn_on, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.intsall_gr = null;
    target.btnNext = null;
    target.tvFou = null;
    target.tvShi = null;
    target.vLL = null;
    target.gr = null;
    target.tvPromptStr = null;
  }
}
