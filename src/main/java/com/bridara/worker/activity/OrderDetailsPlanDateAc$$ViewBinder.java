/*
 * Connects the order-detail activity to its layout. bind looks up five views by resource ID and
 * stores them in the target's fields. It also gives five views click listeners that all forward to
 * target.onClick, which tells them apart by view ID. unbind nulls the same five fields; the
 * listeners stay attached to their views.
 */
package com.bridara.worker.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridara.worker.R;

public class OrderDetailsPlanDateAc$$ViewBinder<T extends OrderDetailsPlanDateAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the ID is absent from source, and the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.orderdetails_tv_fendantime, "field 'tvFenD'");
    target.tvFenD = finder.castView(view, R.id.orderdetails_tv_fendantime, "field 'tvFenD'");
    view = finder.findRequiredView(source, R.id.sginin_gr, "field 'gr'");
    target.gr = finder.castView(view, R.id.sginin_gr, "field 'gr'");
    view = finder.findRequiredView(source, R.id.sginin_tvsuo, "field 'tv'");
    target.tv = finder.castView(view, R.id.sginin_tvsuo, "field 'tv'");
    view = finder.findRequiredView(source, R.id.orderdetails_iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.orderdetails_iv_img, "field 'ivImg'");
    // One lookup serves both purposes here: the view is stored in ivLocation and also receives a
    // click handler.
    view = finder.findRequiredView(source, R.id.orderdetails_iv_location, "field 'ivLocation' and method 'onClick'");
    target.ivLocation = finder.castView(view, R.id.orderdetails_iv_location, "field 'ivLocation'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // debounced, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The address view only gets a listener here; the activity fills its tvAdress field with its
    // own lookup.
    view = finder.findRequiredView(source, R.id.neworder_tv_workadress, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orderdetails_btn_plandate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orderdetails_tv_plandate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.neworder_iv_callphone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the five stored fields are cleared; views that were given only a listener have no field
   * to reset.
   */
  @Override public void unbind(T target) {
    target.tvFenD = null;
    target.gr = null;
    target.tv = null;
    target.ivImg = null;
    target.ivLocation = null;
  }
}
