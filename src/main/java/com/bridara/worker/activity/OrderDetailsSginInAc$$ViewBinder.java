/*
 * Binds the order sign-in screen's views to the activity's fields and sends their clicks to the
 * activity's single onClick. bind looks up each view by id in source and casts it to the field's
 * type. For clickable views it wraps target.onClick in a debouncing listener. Some ids are only
 * wired for clicks and never stored. unbind nulls the fields that bind filled, so the activity
 * stops holding those views.
 */
package com.bridara.worker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridara.worker.R;

public class OrderDetailsSginInAc$$ViewBinder<T extends com.bridara.worker.activity.OrderDetailsSginInAc> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source, so the layout must contain every id
   * used here. The quoted description only appears in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sginin_gr, "field 'gr'");
    target.gr = finder.castView(view, R.id.sginin_gr, "field 'gr'");
    view = finder.findRequiredView(source, R.id.sginin_tvsuo, "field 'tv'");
    target.tv = finder.castView(view, R.id.sginin_tvsuo, "field 'tv'");
    view = finder.findRequiredView(source, R.id.orderdetails_iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.orderdetails_iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.orderdetails_iv_location, "field 'ivLocation' and method 'onClick'");
    target.ivLocation = finder.castView(view, R.id.orderdetails_iv_location, "field 'ivLocation'");
    // DebouncingOnClickListener ignores a click that follows another debounced click too quickly,
    // so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orderdetails_btn_gaiyue1, "field 'btnPlanDate1' and method 'onClick'");
    target.btnPlanDate1 = finder.castView(view, R.id.orderdetails_btn_gaiyue1, "field 'btnPlanDate1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orderdetails_btn_gaiyue2, "field 'btnPlanDate2' and method 'onClick'");
    target.btnPlanDate2 = finder.castView(view, R.id.orderdetails_btn_gaiyue2, "field 'btnPlanDate2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orderdetails_tv_fendantime, "field 'tvFenD'");
    target.tvFenD = finder.castView(view, R.id.orderdetails_tv_fendantime, "field 'tvFenD'");
    // vCause and vNoNetWrok are declared as plain View, so the found view is stored without a
    // cast.
    view = finder.findRequiredView(source, R.id.orderdetails_ll_cause, "field 'vCause'");
    target.vCause = view;
    view = finder.findRequiredView(source, R.id.orderdetails_tv_cause, "field 'tvCause'");
    target.tvCause = finder.castView(view, R.id.orderdetails_tv_cause, "field 'tvCause'");
    view = finder.findRequiredView(source, R.id.relativeLayo, "field 'vNoNetWrok'");
    target.vNoNetWrok = view;
    // From here on, the ids only get a click listener; the activity has no field for them.
    view = finder.findRequiredView(source, R.id.neworder_tv_workadress, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orderdetails_btn_sginin111, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orderdetails_btn_zhuandan, "method 'onClick'");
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
    view = finder.findRequiredView(source, R.id.orderdetails_btn_sginin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields assigned in bind are cleared; the click listeners stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.gr = null;
    target.tv = null;
    target.ivImg = null;
    target.ivLocation = null;
    target.btnPlanDate1 = null;
    target.btnPlanDate2 = null;
    target.tvFenD = null;
    target.vCause = null;
    target.tvCause = null;
    target.vNoNetWrok = null;
  }
}
