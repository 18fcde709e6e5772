/*
 * Butter Knife binder for MyServiceAreaAc: bind looks up the grid and three text views by id in
 * the source and assigns them to the activity's package-visible fields, and unbind nulls the same
 * four fields.
 */
package com.bridara.worker.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridara.worker.R;

// Generated code from Butter Knife. Do not modify!
public class MyServiceAreaAc$$ViewBinder<T extends com.bridara.worker.activity.MyServiceAreaAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the quoted field name goes into that error
    // message.
    view = finder.findRequiredView(source, R.id.myservicearea_gr, "field 'gr'");
    target.gr = finder.castView(view, R.id.myservicearea_gr, "field 'gr'");
    view = finder.findRequiredView(source, R.id.myservicearea_tv_province, "field 'tvProvince'");
    target.tvProvince = finder.castView(view, R.id.myservicearea_tv_province, "field 'tvProvince'");
    view = finder.findRequiredView(source, R.id.myservicearea_tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.myservicearea_tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.myservice_area_tv, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.myservice_area_tv, "field 'tvArea'");
  }

  @Override public void unbind(T target) {
    // Dropping the references lets the views be released after unbinding.
    target.gr = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvArea = null;
  }
}
