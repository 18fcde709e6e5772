/*
 * Fills MsgNoticeFragment's refresh layout, recycler view, empty view and network view by id when
 * ButterKnife.bind runs in its initView. A missing id or a wrong view type makes the lookup fail.
 * unbind nulls the four fields and may run only once; a second call throws IllegalStateException.
 */
package com.bridara.worker.module.home.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridara.worker.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgNoticeFragment_ViewBinding implements Unbinder {
  private MsgNoticeFragment target;

  public MsgNoticeFragment_ViewBinding(MsgNoticeFragment target, View source) {
    this.target = target;

    target.pull = Utils.findRequiredViewAsType(source, R.id.order_refresh, "field 'pull'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.type_lv, "field 'mRecyclerView'", RecyclerView.class);
    target.no_data = Utils.findRequiredView(source, R.id.no_data, "field 'no_data'");
    target.network_disabled = Utils.findRequiredView(source, R.id.network_disabled, "field 'network_disabled'");
  }

  @Override
  public void unbind() {
    MsgNoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so a repeated unbind hits the null check above.
    this.target = null;

    target.pull = null;
    target.mRecyclerView = null;
    target.no_data = null;
    target.network_disabled = null;
  }
}
