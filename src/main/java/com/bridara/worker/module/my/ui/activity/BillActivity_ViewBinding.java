/*
 * Connects BillActivity's annotated fields and click handler to the views of a layout. The
 * constructor looks up each bound id in source and stores it in the matching activity field. It
 * also gives five views a click listener that forwards to target.onClick. unbind undoes both steps
 * and may run only once.
 */
package com.bridara.worker.module.my.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;
import com.bridara.worker.chart.LineChart02View;
import com.bridara.worker.chart.PieChart01View;
import com.bridara.worker.widgets.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that is how a second unbind call is detected.
   */
  private BillActivity target;

  /**
   * Each of these five fields keeps one clickable view so that unbind can detach its listener.
   */
  private View view2131756409;

  private View view2131756413;

  private View view2131756410;

  private View view2131755253;

  private View view2131755256;

  public BillActivity_ViewBinding(final BillActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw an exception naming the field when the id is missing from
    // source, instead of leaving the field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_views, "field 'mRecyclerView'", RecyclerView.class);
    // bill_iv is both a field and a click target, so it is found once, cast into iv, and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.bill_iv, "field 'iv' and method 'onClick'");
    target.iv = Utils.castView(view, R.id.bill_iv, "field 'iv'", ImageView.class);
    view2131756409 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches
    // target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.bill_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.pieChart01View = Utils.findRequiredViewAsType(source, R.id.home_pie, "field 'pieChart01View'", PieChart01View.class);
    target.lineChart02View = Utils.findRequiredViewAsType(source, R.id.home_linechart, "field 'lineChart02View'", LineChart02View.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.home_pielv, "field 'lv'", ListView.class);
    target.vContent = Utils.findRequiredView(source, R.id.bill_ll_content, "field 'vContent'");
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TitleView.class);
    target.tvBillClassify = Utils.findRequiredViewAsType(source, R.id.bill_tv_billclassify, "field 'tvBillClassify'", TextView.class);
    target.ivBillClassify = Utils.findRequiredViewAsType(source, R.id.bill_iv_billclassify, "field 'ivBillClassify'", ImageView.class);
    target.tvBillFilter = Utils.findRequiredViewAsType(source, R.id.bill_tv_billfilter, "field 'tvBillFilter'", TextView.class);
    target.ivBillFilter = Utils.findRequiredViewAsType(source, R.id.bill_iv_billfilter, "field 'ivBillFilter'", ImageView.class);
    // These four views are not activity fields; they are looked up only to attach the shared
    // onClick handler.
    view = Utils.findRequiredView(source, R.id.bill_ll_billclassify, "method 'onClick'");
    view2131756413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bill_ll_billfilter, "method 'onClick'");
    view2131756410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bill_ll_bill, "method 'onClick'");
    view2131755253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bill_ll_statistics, "method 'onClick'");
    view2131755256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared first, so a repeated call throws instead of writing to views that were
    // already released.
    BillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once bindings are cleared.
    target.mRecyclerView = null;
    target.iv = null;
    target.refreshLayout = null;
    target.pieChart01View = null;
    target.lineChart02View = null;
    target.lv = null;
    target.vContent = null;
    target.titleView = null;
    target.tvBillClassify = null;
    target.ivBillClassify = null;
    target.tvBillFilter = null;
    target.ivBillFilter = null;

    // Removing each listener stops the saved views from holding a reference to the target through
    // it.
    view2131756409.setOnClickListener(null);
    view2131756409 = null;
    view2131756413.setOnClickListener(null);
    view2131756413 = null;
    view2131756410.setOnClickListener(null);
    view2131756410 = null;
    view2131755253.setOnClickListener(null);
    view2131755253 = null;
    view2131755256.setOnClickListener(null);
    view2131755256 = null;
  }
}
