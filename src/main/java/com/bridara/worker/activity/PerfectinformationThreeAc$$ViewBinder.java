/*
 * Connects click handling for twelve views in a PerfectinformationThreeAc layout to that
 * activity's single onClick(View) method. bind looks up each view by id and attaches a ButterKnife
 * DebouncingOnClickListener that forwards the clicked view to target.onClick, so the activity
 * tells the views apart by their ids. unbind has nothing to undo, since no view references are
 * stored on the target.
 */
package com.bridara.worker.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridara.worker.R;

public class PerfectinformationThreeAc$$ViewBinder<T extends PerfectinformationThreeAc> implements ButterKnife.ViewBinder<T> {
  /**
   * Called through ButterKnife.bind with the activity as both target and source. Each lookup runs
   * before any listener exists, so a missing view stops binding partway and leaves the earlier
   * listeners attached.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, and the quoted text
    // names the member that needed it in the resulting error message.
    view = (View) finder.findRequiredView(source, R.id.perfectinformationthree_ll_look_photo, "method \'onClick\'");
    // The debouncing listener suppresses rapid repeat clicks, so a double tap on a picture or the
    // submit button reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.perfectinformationthree_ll_look_zfm, "method \'onClick\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.perfectinformationthree_ll_look_sc, "method \'onClick\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.perfectinformationthree_btn, "method \'onClick\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.perfectinformationthree_iv_photo_del, "method \'onClick\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.perfectinformationthree_iv_fanm_del, "method \'onClick\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.perfectinformationthree_iv_zhengm_del, "method \'onClick\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.perfectinformationthree_iv_shouc_del, "method \'onClick\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.perfectinformationthree_iv_photo, "method \'onClick\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.perfectinformationthree_iv_zhengmian, "method \'onClick\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.perfectinformationthree_iv_fanmian, "method \'onClick\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.perfectinformationthree_iv_shouchi, "method \'onClick\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Empty because bind only sets listeners and assigns no fields on the target.
   */
  @Override public void unbind(T target) {
  }
}
