/*
 * Binds the fragment's four view fields from the layout: each view is looked up as required, and
 * the pull and list fields are cast to their field types. unbind nulls all four fields so the
 * target no longer references the views.
 */
package com.bridara.worker.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bridara.worker.R;

public class WorkStatusFragment$$ViewBinder<T extends com.bridara.worker.fragment.WorkStatusFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string labels the field in the error raised when the view id is absent.
    view = finder.findRequiredView(source, R.id.type_pull, "field 'pull'");
    target.pull = finder.castView(view, R.id.type_pull, "field 'pull'");
    view = finder.findRequiredView(source, R.id.type_lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.type_lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'no_data'");
    target.no_data = view;
    view = finder.findRequiredView(source, R.id.network_disabled, "field 'network_disabled'");
    target.network_disabled = view;
  }

  @Override
  public void unbind(T target) {
    target.pull = null;
    target.lv = null;
    target.no_data = null;
    target.network_disabled = null;
  }
}
