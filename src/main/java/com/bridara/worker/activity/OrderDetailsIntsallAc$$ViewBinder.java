/*
 * Binds the install-details activity's views from a layout source. Each required view is looked up
 * by id and cast into the matching field of the target. Five views get a debounced click listener
 * that forwards to the target's single onClick, which switches on the view id. unbind clears the
 * five view fields again so the target no longer holds them.
 */
package com.bridara.worker.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridara.worker.R;

public class OrderDetailsIntsallAc$$ViewBinder<T extends OrderDetailsIntsallAc> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted description
    // names the field in that failure message, so a layout that drops one of these ids breaks
    // binding at once rather than leaving a null field.
    view = (View) finder.findRequiredView(source, R.id.intsall_gr, "field 'intsall_gr'");
    target.intsall_gr = (GridView) finder.castView(view, R.id.intsall_gr, "field 'intsall_gr'");
    view = (View) finder.findRequiredView(source, R.id.intsall_tvsuo, "field 'tvintsall_suo'");
    target.tvintsall_suo = (TextView) finder.castView(view, R.id.intsall_tvsuo, "field 'tvintsall_suo'");
    view = (View) finder.findRequiredView(source, R.id.orderdetails_iv_img, "field 'ivImg'");
    target.ivImg = (ImageView) finder.castView(view, R.id.orderdetails_iv_img, "field 'ivImg'");
    view = (View) finder.findRequiredView(source, R.id.orderdetails_tv_fendantime, "field 'tvFenD'");
    target.tvFenD = (TextView) finder.castView(view, R.id.orderdetails_tv_fendantime, "field 'tvFenD'");
    // This one lookup serves two bindings: the view fills ivLocation and also receives the click
    // listener, so the address icon and its map action share a single required id.
    view = (View) finder.findRequiredView(source, R.id.orderdetails_iv_location, "field 'ivLocation' and method 'onClick'");
    target.ivLocation = (ImageView) finder.castView(view, R.id.orderdetails_iv_location, "field 'ivLocation'");
    // DebouncingOnClickListener drops rapid repeat taps before calling doClick, so a double tap
    // cannot start the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only for clicks keep no field on the target, so nothing for them is cleared in
    // unbind and the listener stays attached to the view itself.
    view = (View) finder.findRequiredView(source, R.id.neworder_tv_workadress, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.orderdetails_btn_fangong, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.neworder_iv_callphone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.orderdetails_btn_intasll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the five fields set in bind; the listeners added in bind remain on their views.
   */
  @Override
  public void unbind(T target) {
    target.intsall_gr = null;
    target.tvintsall_suo = null;
    target.ivImg = null;
    target.tvFenD = null;
    target.ivLocation = null;
  }
}
