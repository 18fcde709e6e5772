/*
 * Connects IntsallFiveAc to its layout. Four views are looked up and stored in the activity's
 * fields. Ten views, the next button and nine others, get a listener that forwards the click to
 * the activity's single onClick method, which dispatches on the view id. unbind clears only the
 * four stored fields; the listeners stay attached to their views.
 */
package com.bridara.worker.module.workorder.ui;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridara.worker.R;

public class IntsallFiveAc$$ViewBinder<T extends IntsallFiveAc> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field or method when an id is missing
   * from the layout, so every id here must exist in the layout the activity sets. The single view
   * variable is reused for every lookup, so each listener must be attached before the next lookup
   * overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.install_five_btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.<Button>castView(view, R.id.install_five_btn_next, "field 'btnNext'");
    // DebouncingOnClickListener drops clicks that arrive before it has been re-enabled after the
    // previous one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.install_five_ll, "field 'vLL'");
    target.vLL = view;
    view = finder.findRequiredView(source, R.id.install_five_gr, "field 'gr'");
    target.gr = finder.<GridView>castView(view, R.id.install_five_gr, "field 'gr'");
    view = finder.findRequiredView(source, R.id.install_scl, "field 'scl'");
    target.scl = finder.<ScrollView>castView(view, R.id.install_scl, "field 'scl'");
    // This view and the eight after it are not kept in fields; only their listeners are bound
    // here, and the activity looks the images up itself with findViewById.
    view = finder.findRequiredView(source, R.id.install_five_iv_zm_del, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.install_five_iv_fm_del, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.install_five_iv_cm_del, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.install_five_iv_mkc_del, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.install_five_iv_zm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.install_five_iv_fm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.install_five_iv_cm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.install_five_iv_mkc, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.install_five_btn_on, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the same four fields that bind set, so the activity must not touch btnNext, vLL, gr or
   * scl after unbinding.
   */
  @Override public void unbind(T target) {
    target.btnNext = null;
    target.vLL = null;
    target.gr = null;
    target.scl = null;
  }
}
