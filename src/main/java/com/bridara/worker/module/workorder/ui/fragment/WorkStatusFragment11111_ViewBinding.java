package com.bridara.worker.module.workorder.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds WorkStatusFragment11111's views and click handler under source.
 * Every lookup is required, so a missing id or a view of the wrong type makes this constructor
 * throw instead of leaving a null field.
 */
public class WorkStatusFragment11111_ViewBinding implements Unbinder {
  private WorkStatusFragment11111 target;

  private View viewMyworkorderTvSearch;

  private View viewFragmentOrderLlOne;

  private View viewFragmentOrderLlTwo;

  private View viewFragmentOrderLlThree;

  private View viewFragmentOrderLlFour;

  public WorkStatusFragment11111_ViewBinding(final WorkStatusFragment11111 target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.type_lv, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.order_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.myworkorder_tv_search, "method 'onClick'");
    viewMyworkorderTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_order_ll_one, "method 'onClick'");
    viewFragmentOrderLlOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_order_ll_two, "method 'onClick'");
    viewFragmentOrderLlTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_order_ll_three, "method 'onClick'");
    viewFragmentOrderLlThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_order_ll_four, "method 'onClick'");
    viewFragmentOrderLlFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkStatusFragment11111 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;

    viewMyworkorderTvSearch.setOnClickListener(null);
    viewMyworkorderTvSearch = null;
    viewFragmentOrderLlOne.setOnClickListener(null);
    viewFragmentOrderLlOne = null;
    viewFragmentOrderLlTwo.setOnClickListener(null);
    viewFragmentOrderLlTwo = null;
    viewFragmentOrderLlThree.setOnClickListener(null);
    viewFragmentOrderLlThree = null;
    viewFragmentOrderLlFour.setOnClickListener(null);
    viewFragmentOrderLlFour = null;
  }
}
