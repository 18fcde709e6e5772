/*
 * Wires the activity's layout into its fields and its click handler. bind looks up each id in
 * source through the finder, casts the view into the matching field of target, and sends clicks on
 * four views to the target's single onClick method, which tells them apart by view id. unbind
 * clears the seven view fields so the activity stops holding those views.
 */
package com.bridara.worker.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridara.worker.R;

public class OrderDetailsHeXiaoAc$$ViewBinder<T extends OrderDetailsHeXiaoAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the quoted description, when the layout has no view with this
    // id, so every id here must exist in the layout that the activity sets.
    view = finder.findRequiredView(source, R.id.hexiao_gr, "field 'gr'");
    target.gr = finder.castView(view, R.id.hexiao_gr, "field 'gr'");
    view = finder.findRequiredView(source, R.id.hexiao_tvsuo, "field 'tv_hexiaosuo'");
    target.tv_hexiaosuo = finder.castView(view, R.id.hexiao_tvsuo, "field 'tv_hexiaosuo'");
    view = finder.findRequiredView(source, R.id.hexiao_tvintsllimg, "field 'tv_hexiaointasll'");
    target.tv_hexiaointasll = finder.castView(view, R.id.hexiao_tvintsllimg, "field 'tv_hexiaointasll'");
    view = finder.findRequiredView(source, R.id.orderdetails_tv_fendantime, "field 'tvFenD'");
    target.tvFenD = finder.castView(view, R.id.orderdetails_tv_fendantime, "field 'tvFenD'");
    view = finder.findRequiredView(source, R.id.orderdetails_iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.orderdetails_iv_img, "field 'ivImg'");
    // The location icon is stored in a field and also gets a click listener, so its description
    // names both the field and the method.
    view = finder.findRequiredView(source, R.id.orderdetails_iv_location, "field 'ivLocation' and method 'onClick'");
    target.ivLocation = finder.castView(view, R.id.orderdetails_iv_location, "field 'ivLocation'");
    // DebouncingOnClickListener drops rapid repeated taps and passes the accepted click to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
    target.srl = finder.castView(view, R.id.srl, "field 'srl'");
    // The address text, the phone icon and the close button are not kept in fields; only their
    // click routing is set up here.
    view = finder.findRequiredView(source, R.id.neworder_tv_workadress, "method 'onClick'");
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
    view = finder.findRequiredView(source, R.id.orderdetails_btn_hexiao, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields assigned in bind are nulled; the click listeners set there stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.gr = null;
    target.tv_hexiaosuo = null;
    target.tv_hexiaointasll = null;
    target.tvFenD = null;
    target.ivImg = null;
    target.ivLocation = null;
    target.srl = null;
  }
}
