/*
 * Connects the profile-completion screen's layout to the fields and click handler of
 * UpdatePerfectDataAc. bind looks up each view by id, stores the text, image and edit views in the
 * activity's fields, and gives the clickable ones a listener that forwards to the one shared
 * onClick. unbind clears those same fields.
 */
package com.bridara.worker.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridara.worker.R;

public class UpdatePerfectDataAc$$ViewBinder<T extends UpdatePerfectDataAc> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is missing from source, and the quoted description names the
   * field or method in that error. castView casts the found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.perfectdata_tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = finder.castView(view, R.id.perfectdata_tv_city, "field 'tvCity'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a double tap reaches onClick once. Every listener in bind forwards to target.onClick,
    // which tells the views apart by getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.perfectdata_tv_sex, "field 'tvSex' and method 'onClick'");
    target.tvSex = finder.castView(view, R.id.perfectdata_tv_sex, "field 'tvSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two text views only receive values, so no listener is attached; the activity checks
    // whether they are visible before it submits.
    view = finder.findRequiredView(source, R.id.perfectdata_tv_suoju, "field 'tvSuoJ'");
    target.tvSuoJ = finder.castView(view, R.id.perfectdata_tv_suoju, "field 'tvSuoJ'");
    view = finder.findRequiredView(source, R.id.perfectdata_tv_servicearea, "field 'tvServiceArea'");
    target.tvServiceArea = finder.castView(view, R.id.perfectdata_tv_servicearea, "field 'tvServiceArea'");
    view = finder.findRequiredView(source, R.id.perfectdata_click_photo, "field 'ivPhoto' and method 'onClick'");
    target.ivPhoto = finder.castView(view, R.id.perfectdata_click_photo, "field 'ivPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.perfectdata_click_idcardz, "field 'ivIdCardZ' and method 'onClick'");
    target.ivIdCardZ = finder.castView(view, R.id.perfectdata_click_idcardz, "field 'ivIdCardZ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.perfectdata_click_idcardf, "field 'ivIdCradF' and method 'onClick'");
    target.ivIdCradF = finder.castView(view, R.id.perfectdata_click_idcardf, "field 'ivIdCradF'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.perfectdata_click_idcardsc, "field 'ivIdCradSC' and method 'onClick'");
    target.ivIdCradSC = finder.castView(view, R.id.perfectdata_click_idcardsc, "field 'ivIdCradSC'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.perfectdata_ed_name, "field 'edName'");
    target.edName = finder.castView(view, R.id.perfectdata_ed_name, "field 'edName'");
    view = finder.findRequiredView(source, R.id.perfectdata_ed_address, "field 'edAddress'");
    target.edAddress = finder.castView(view, R.id.perfectdata_ed_address, "field 'edAddress'");
    view = finder.findRequiredView(source, R.id.perfectdata_ed_idcard, "field 'edIdCrad'");
    target.edIdCrad = finder.castView(view, R.id.perfectdata_ed_idcard, "field 'edIdCrad'");
    // The submit button and the two row containers have no field; they are looked up only so that
    // their clicks reach onClick.
    view = finder.findRequiredView(source, R.id.perfectdata_click_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.perfectdata_ll_fuwudiyu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.perfectdata_ll_install, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled. The listeners set in bind stay on the views, and any use of these
   * fields after unbind gets null.
   */
  @Override public void unbind(T target) {
    target.tvCity = null;
    target.tvSex = null;
    target.tvSuoJ = null;
    target.tvServiceArea = null;
    target.ivPhoto = null;
    target.ivIdCardZ = null;
    target.ivIdCradF = null;
    target.ivIdCradSC = null;
    target.edName = null;
    target.edAddress = null;
    target.edIdCrad = null;
  }
}
