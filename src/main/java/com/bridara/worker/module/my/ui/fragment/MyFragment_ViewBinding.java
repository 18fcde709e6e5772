/*
 * Looks up MyFragment's views inside source and attaches a click handler to seven of them, then
 * undoes all of it in unbind. The constructor writes each found view into a field of the fragment.
 * Views that get a click handler are also kept in this object's own fields, so unbind can detach
 * their listeners later. Every click handler forwards to the fragment's single onClick. unbind
 * clears the target reference first, so calling it a second time throws instead of clearing again.
 */
package com.bridara.worker.module.my.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;
import com.bridara.worker.widgets.CircleImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Binds MyFragment's views and click handler under source.
 * Every lookup is required, so a missing id or a view of the wrong type makes this constructor
 * throw instead of leaving a null field.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MyFragment target;

  /**
   * These seven fields hold the clickable views only so unbind can remove their listeners; the
   * personal data, resubmit text, money, deposit and dhf views are kept here and never assigned to
   * the fragment.
   */
  private View viewMeLlAuthentication;

  private View viewMeLlPersonalinfo;

  private View viewMeLlPersonaldata;

  private View viewMyResubmitTv;

  private View viewMeLlMymoney;

  private View viewMeLlDeposit;

  private View viewMeLlDhf;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup passes a description naming the fragment field, so a failed lookup reports which
    // field could not be bound.
    target.recyclerViewOptions = Utils.findRequiredViewAsType(source, R.id.my_recyclerview, "field 'recyclerViewOptions'", RecyclerView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.me_iv_icon, "field 'ivPhoto'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.me_tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.my_tv_phone, "field 'tvPhone'", TextView.class);
    target.tvTid = Utils.findRequiredViewAsType(source, R.id.my_tv_t_id, "field 'tvTid'", TextView.class);
    target.tvAvgFractions = Utils.findRequiredViewAsType(source, R.id.me_tv_pingfen, "field 'tvAvgFractions'", TextView.class);
    target.tvAvgFractions_Str = Utils.findRequiredViewAsType(source, R.id.me_tv_pingfen_str, "field 'tvAvgFractions_Str'", TextView.class);
    target.tvJoin_Jiedan = Utils.findRequiredViewAsType(source, R.id.me_tv_join_jiedan, "field 'tvJoin_Jiedan'", TextView.class);
    target.tvQuality_retention_money = Utils.findRequiredViewAsType(source, R.id.me_tv_quality_retention_money, "field 'tvQuality_retention_money'", TextView.class);
    target.tvNextMonthWithDrawStr = Utils.findRequiredViewAsType(source, R.id.my_tv_nextmonth_withdraw_str, "field 'tvNextMonthWithDrawStr'", TextView.class);
    target.tvCurrentWithDrawStr = Utils.findRequiredViewAsType(source, R.id.my_tv_current_withdraw_str, "field 'tvCurrentWithDrawStr'", TextView.class);
    // The authentication row is both a fragment field and a click target: the same view goes into
    // target.vAuthenticationll, into viewMeLlAuthentication for unbind, and receives a listener.
    view = Utils.findRequiredView(source, R.id.me_ll_authentication, "field 'vAuthenticationll' and method 'onClick'");
    target.vAuthenticationll = view;
    viewMeLlAuthentication = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession before calling
    // doClick; every bound view forwards to the same target.onClick, which has to tell the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_ll_personalinfo, "field 'vPersonalInfoll' and method 'onClick'");
    target.vPersonalInfoll = view;
    viewMeLlPersonalinfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // vReSubmit is looked up without a type, so any View satisfies it; buttonBar below is bound
    // the same way.
    target.vReSubmit = Utils.findRequiredView(source, R.id.my_ll_resubmit, "field 'vReSubmit'");
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.my_content, "field 'viewGroup'", ViewGroup.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.my_scrollview, "field 'scrollView'", NestedScrollView.class);
    target.tvtoolBarName = Utils.findRequiredViewAsType(source, R.id.my_toolbar_tv_name, "field 'tvtoolBarName'", TextView.class);
    target.toolbarIv = Utils.findRequiredViewAsType(source, R.id.my_toolbar_circlephoto, "field 'toolbarIv'", CircleImageView.class);
    target.buttonBar = Utils.findRequiredView(source, R.id.buttonBarLayout, "field 'buttonBar'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.my_iv_scan, "field 'ivScan'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    // From here on the views are bound for clicks only; they are not assigned to the fragment, so
    // the fragment reaches them only through the View passed to onClick.
    view = Utils.findRequiredView(source, R.id.me_ll_personaldata, "method 'onClick'");
    viewMeLlPersonaldata = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_resubmit_tv, "method 'onClick'");
    viewMyResubmitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_ll_mymoney, "method 'onClick'");
    viewMeLlMymoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_ll_deposit, "method 'onClick'");
    viewMeLlDeposit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_ll_dhf, "method 'onClick'");
    viewMeLlDhf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the lines below can still null out
    // the fragment's references while a later unbind sees null and throws.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields drops its references to the old view tree; any later
    // access to these fields in the fragment sees null.
    target.recyclerViewOptions = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvTid = null;
    target.tvAvgFractions = null;
    target.tvAvgFractions_Str = null;
    target.tvJoin_Jiedan = null;
    target.tvQuality_retention_money = null;
    target.tvNextMonthWithDrawStr = null;
    target.tvCurrentWithDrawStr = null;
    target.vAuthenticationll = null;
    target.vPersonalInfoll = null;
    target.vReSubmit = null;
    target.viewGroup = null;
    target.scrollView = null;
    target.tvtoolBarName = null;
    target.toolbarIv = null;
    target.buttonBar = null;
    target.toolbar = null;
    target.ivScan = null;
    target.refreshLayout = null;

    // Removing each listener drops the anonymous listener's hold on the fragment; the stored views
    // need no null check because the constructor either set all seven or threw before returning.
    viewMeLlAuthentication.setOnClickListener(null);
    viewMeLlAuthentication = null;
    viewMeLlPersonalinfo.setOnClickListener(null);
    viewMeLlPersonalinfo = null;
    viewMeLlPersonaldata.setOnClickListener(null);
    viewMeLlPersonaldata = null;
    viewMyResubmitTv.setOnClickListener(null);
    viewMyResubmitTv = null;
    viewMeLlMymoney.setOnClickListener(null);
    viewMeLlMymoney = null;
    viewMeLlDeposit.setOnClickListener(null);
    viewMeLlDeposit = null;
    viewMeLlDhf.setOnClickListener(null);
    viewMeLlDhf = null;
  }
}
