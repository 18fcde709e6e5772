/*
 * Binds ZhiBaoJinAc's fields to the views in source and forwards title clicks to target.onClick
 * through a debouncing listener. unbind clears every field and removes the listener, and a second
 * unbind throws.
 */
package com.bridara.worker.module.my.withdraw.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;
import com.bridara.worker.widgets.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhiBaoJinAc_ViewBinding implements Unbinder {
  private ZhiBaoJinAc target;

  /**
   * Holds the title view so unbind can detach its click listener.
   */
  private View view2131755115;

  public ZhiBaoJinAc_ViewBinding(final ZhiBaoJinAc target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so a
    // layout change fails at bind time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.zbj_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onClick'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TitleView.class);
    view2131755115 = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding a click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.zhibaojin_lv, "field 'lv'", ListView.class);
    target.tvZbjCf = Utils.findRequiredViewAsType(source, R.id.zhibaojin_tv_cf, "field 'tvZbjCf'", TextView.class);
    target.tvYdj = Utils.findRequiredViewAsType(source, R.id.zhibaojin_tv_yidongjie, "field 'tvYdj'", TextView.class);
    target.tvDdj = Utils.findRequiredViewAsType(source, R.id.zhibaojin_tv_daidongjie, "field 'tvDdj'", TextView.class);
  }

  @Override
  public void unbind() {
    ZhiBaoJinAc target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.title = null;
    target.lv = null;
    target.tvZbjCf = null;
    target.tvYdj = null;
    target.tvDdj = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131755115.setOnClickListener(null);
    view2131755115 = null;
  }
}
