/*
 * Looks up the four views of WorkDetailsTimeLineAc by id and assigns them to its fields, failing
 * if one is missing or of the wrong type. unbind sets them back to null and throws if the binding
 * was already cleared.
 */
package com.bridara.worker.module.workorder.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridara.worker.R;

public class WorkDetailsTimeLineAc_ViewBinding implements Unbinder {
  private WorkDetailsTimeLineAc target;

  public WorkDetailsTimeLineAc_ViewBinding(WorkDetailsTimeLineAc target, View source) {
    this.target = target;

    target.vll = Utils.findRequiredViewAsType(source, R.id.timeline_ll, "field 'vll'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.timeline_tv, "field 'tv'", TextView.class);
    target.tv_hexiaointasll = Utils.findRequiredViewAsType(source, R.id.hexiao_tvintsllimg, "field 'tv_hexiaointasll'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkDetailsTimeLineAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.vll = null;
    target.gridView = null;
    target.tv = null;
    target.tv_hexiaointasll = null;
  }
}
