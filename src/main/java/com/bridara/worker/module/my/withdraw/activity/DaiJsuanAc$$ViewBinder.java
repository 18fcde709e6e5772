/*
 * Binds DaiJsuanAc's fields to views found by id in the source, and sends taps on the title view
 * to the activity's onClick through a debouncing listener. Each findRequiredView fails with the
 * quoted field description when its id is absent, so every id listed here must exist in the layout
 * passed to bind. unbind sets the same fields back to null, so the activity must not read them
 * after ButterKnife.unbind.
 */
package com.bridara.worker.module.my.withdraw.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridara.worker.R;

// Generated code from Butter Knife. Do not modify!
public class DaiJsuanAc$$ViewBinder<T extends com.bridara.worker.module.my.withdraw.activity.DaiJsuanAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.daijiesuan_tv_withdarawcount, "field 'tvWithDrawcount'");
    // castView converts the view to the field's declared type and gets the id and description
    // again for its error message if the type does not match.
    target.tvWithDrawcount = finder.castView(view, R.id.daijiesuan_tv_withdarawcount, "field 'tvWithDrawcount'");
    view = finder.findRequiredView(source, R.id.daijiesuan_pull, "field 'pull'");
    target.pull = finder.castView(view, R.id.daijiesuan_pull, "field 'pull'");
    view = finder.findRequiredView(source, R.id.daijiesuan_lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.daijiesuan_lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.daijiesuan_tv_month, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.daijiesuan_tv_month, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.daijiesuan_tv_workordernum, "field 'tvWorkOrderNum'");
    target.tvWorkOrderNum = finder.castView(view, R.id.daijiesuan_tv_workordernum, "field 'tvWorkOrderNum'");
    view = finder.findRequiredView(source, R.id.daijiesuan_tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.daijiesuan_tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.daijiesuan_ll_day, "field 'vDay'");
    // vDay and vZbj are plain View fields, so they need no cast.
    target.vDay = view;
    view = finder.findRequiredView(source, R.id.daijiesuan_tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.daijiesuan_tv_day, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.daijiesuan_tv_count_zbj, "field 'tvCountZbj'");
    target.tvCountZbj = finder.castView(view, R.id.daijiesuan_tv_count_zbj, "field 'tvCountZbj'");
    view = finder.findRequiredView(source, R.id.daijiesuan_ll_zbj, "field 'vZbj'");
    target.vZbj = view;
    view = finder.findRequiredView(source, R.id.title, "method 'onClick'");
    // DebouncingOnClickListener ignores taps that arrive before the previous one has been handled
    // on the main thread, so a burst of taps calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the title's click listener stays on the view.
    target.tvWithDrawcount = null;
    target.pull = null;
    target.lv = null;
    target.tvMonth = null;
    target.tvWorkOrderNum = null;
    target.tvAmount = null;
    target.vDay = null;
    target.tvDay = null;
    target.tvCountZbj = null;
    target.vZbj = null;
  }
}
