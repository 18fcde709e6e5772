/*
 * Connects WorkDetailsIntsallStandbyAc to its layout. bind looks up each required view by resource
 * id, stores eleven of them into the activity's fields, and attaches click forwarding for sixteen
 * ids, so every click reaches the same target.onClick switch. unbind clears those eleven fields
 * again and leaves the listeners on the views.
 */
package com.bridara.worker.module.workorder.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridara.worker.R;

/**
 * Generic over T so it can bind the activity or a subclass of it. ButterKnife.bind(this) in the
 * activity's onCreate picks this binder and calls bind with the activity as both target and
 * source.
 */
public class WorkDetailsIntsallStandbyAc$$ViewBinder<T extends WorkDetailsIntsallStandbyAc> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field, the method or both. findRequiredView uses
   * that text in the error it raises when the layout has no view with that id, so a missing id
   * fails during binding rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.intsall_gr, "field 'intsall_gr'");
    target.intsall_gr = finder.castView(view, R.id.intsall_gr, "field 'intsall_gr'");
    view = finder.findRequiredView(source, R.id.intsall_tvsuo, "field 'tvintsall_suo'");
    target.tvintsall_suo = finder.castView(view, R.id.intsall_tvsuo, "field 'tvintsall_suo'");
    view = finder.findRequiredView(source, R.id.orderdetails_iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.orderdetails_iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.neworder_tv_beizhu, "field 'tvReMark'");
    target.tvReMark = finder.castView(view, R.id.neworder_tv_beizhu, "field 'tvReMark'");
    // vllMoney and llTeam are declared as plain View, so the found view is stored without a cast.
    // castView is only needed where the field has a narrower type such as TextView, GridView or
    // RecyclerView.
    view = finder.findRequiredView(source, R.id.orderdetails_ll_money, "field 'vllMoney'");
    target.vllMoney = view;
    view = finder.findRequiredView(source, R.id.orderdetails_ll_team, "field 'llTeam'");
    target.llTeam = view;
    view = finder.findRequiredView(source, R.id.orderdetails_tv_expressstatus, "field 'tvExpressStatus'");
    target.tvExpressStatus = finder.castView(view, R.id.orderdetails_tv_expressstatus, "field 'tvExpressStatus'");
    // This id is both stored in a field and made clickable, so one view gets a field and a
    // listener. The description mentions both uses so a failure names each of them.
    view = finder.findRequiredView(source, R.id.orderdetails_tv_logisticsinfo, "field 'tvLogisticsinfo' and method 'onClick'");
    target.tvLogisticsinfo = finder.castView(view, R.id.orderdetails_tv_logisticsinfo, "field 'tvLogisticsinfo'");
    // DebouncingOnClickListener collapses rapid repeated taps into one call. doClick forwards the
    // tapped view, and the activity's switch uses its id to pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.workdetails_tv_additionalcosts, "field 'tvAdditionalCosts'");
    target.tvAdditionalCosts = finder.castView(view, R.id.workdetails_tv_additionalcosts, "field 'tvAdditionalCosts'");
    view = finder.findRequiredView(source, R.id.workdetails_additionalcosts_ll, "field 'vAdditionalCosts_ll' and method 'onClick'");
    target.vAdditionalCosts_ll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.workdetails_additionalcosts_lv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.workdetails_additionalcosts_lv, "field 'mRecyclerView'");
    // From here on the ids are only clickable. Their views are looked up to attach the listener
    // and are kept in no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.orderdetails_ll_looksample, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orderdetails_ll_videolist, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orderdetails_ll_pro_install, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orderdetails_ll_chat, "method 'onClick'");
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
    view = finder.findRequiredView(source, R.id.orderdetails_ll_worktimeline, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orderdetails_ll_sgin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orderdetails_ll_plan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orderdetails_ll_hexiao, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orderdetails_btn_addextracharges, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orderdetails_tv_location, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.neworder_tv_workadress, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orderdetails_btn_fangong, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orderdetails_btn_intasll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the eleven fields that bind assigned, so the activity no longer holds those
   * views after ButterKnife.unbind in onDestroy.
   */
  @Override public void unbind(T target) {
    target.intsall_gr = null;
    target.tvintsall_suo = null;
    target.ivImg = null;
    target.tvReMark = null;
    target.vllMoney = null;
    target.llTeam = null;
    target.tvExpressStatus = null;
    target.tvLogisticsinfo = null;
    target.tvAdditionalCosts = null;
    target.vAdditionalCosts_ll = null;
    target.mRecyclerView = null;
  }
}
