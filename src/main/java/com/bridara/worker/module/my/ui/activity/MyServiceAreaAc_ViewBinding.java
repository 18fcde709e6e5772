/*
 * Connects MyServiceAreaAc's four ButterKnife fields to the views in its layout and clears them
 * again later. The constructor looks up each view by id and casts it, throwing an exception that
 * names the field if a view is missing or of the wrong type. unbind nulls the fields and can run
 * only once; a second call throws IllegalStateException.
 */
package com.bridara.worker.module.my.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridara.worker.R;

public class MyServiceAreaAc_ViewBinding implements Unbinder {
  private MyServiceAreaAc target;

  public MyServiceAreaAc_ViewBinding(MyServiceAreaAc target, View source) {
    this.target = target;

    target.gr = Utils.findRequiredViewAsType(source, R.id.myservicearea_gr, "field 'gr'", GridView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.myservicearea_tv_province, "field 'tvProvince'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.myservicearea_tv_city, "field 'tvCity'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.myservice_area_tv, "field 'tvArea'", TextView.class);
  }

  @Override
  public void unbind() {
    MyServiceAreaAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gr = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvArea = null;
  }
}
