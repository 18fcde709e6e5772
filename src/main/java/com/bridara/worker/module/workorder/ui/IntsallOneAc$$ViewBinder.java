/*
 * Connects IntsallOneAc to its layout: bind looks up both grid views by id and stores them in the
 * activity's fields, and sends clicks on the next button to the activity's onClick through a
 * DebouncingOnClickListener; unbind clears the two fields.
 */
package com.bridara.worker.module.workorder.ui;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridara.worker.R;

public class IntsallOneAc$$ViewBinder<T extends IntsallOneAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.intsall_one_gr, "field 'intsall_gr'");
    target.intsall_gr = finder.castView(view, R.id.intsall_one_gr, "field 'intsall_gr'");
    view = finder.findRequiredView(source, R.id.install_one_gr, "field 'gr'");
    target.gr = finder.castView(view, R.id.install_one_gr, "field 'gr'");
    // The next button is not kept in a field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.install_one_btn_next, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.intsall_gr = null;
    target.gr = null;
  }
}
