/*
 * Connects ReWorkAc's annotated fields to views in its layout and sends two clicks back to it.
 * bind looks up each id in source and casts the view into the target field. For the plan-date text
 * and the OK button it also installs a DebouncingOnClickListener that forwards to target.onClick.
 * unbind clears the same seven fields so the activity stops holding the views.
 */
package com.bridara.worker.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridara.worker.R;

public class ReWorkAc$$ViewBinder<T extends ReWorkAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names what the view was wanted for in that error.
    view = finder.findRequiredView(source, R.id.intsall_gr, "field 'gr'");
    target.gr = finder.castView(view, R.id.intsall_gr, "field 'gr'");
    view = finder.findRequiredView(source, R.id.fangong_tv_one, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.fangong_tv_one, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.rework_rg_plan, "field 'rg_plan'");
    target.rg_plan = finder.castView(view, R.id.rework_rg_plan, "field 'rg_plan'");
    view = finder.findRequiredView(source, R.id.rework_tv_plandate, "field 'tvDate' and method 'onClick'");
    target.tvDate = finder.castView(view, R.id.rework_tv_plandate, "field 'tvDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rework_sp, "field 'sp'");
    target.sp = finder.castView(view, R.id.rework_sp, "field 'sp'");
    view = finder.findRequiredView(source, R.id.rework_sp_ll, "field 'vSpll'");
    // vSpll is declared as a plain View, so it is assigned without a cast.
    target.vSpll = view;
    view = finder.findRequiredView(source, R.id.rework_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.rework_icon, "field 'ivIcon'");
    // The OK button is not kept in a field; only its click listener is set, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.fangong_btnok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.gr = null;
    target.tvNum = null;
    target.rg_plan = null;
    target.tvDate = null;
    target.sp = null;
    target.vSpll = null;
    target.ivIcon = null;
  }
}
