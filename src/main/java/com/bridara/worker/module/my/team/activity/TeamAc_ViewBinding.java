/*
 * Wires a TeamAc screen to its layout by looking up each view under the given root and storing it
 * in the activity's fields. The create, join and join-list text views also get debouncing click
 * listeners that forward to TeamAc.onClick. The constructor must run before the activity reads
 * those fields. unbind then clears the fields and detaches the three listeners, and it may run
 * only once per binding.
 */
package com.bridara.worker.module.my.team.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;
import com.bridara.worker.widgets.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamAc_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; a second unbind finds null and throws
   * IllegalStateException.
   */
  private TeamAc target;

  /**
   * Kept so unbind can still reach the create view and remove its listener after target.tvCreate
   * has been set to null; the next two fields do the same for the join and join-list views.
   */
  private View view2131755811;

  private View view2131755812;

  private View view2131755810;

  public TeamAc_ViewBinding(final TeamAc target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.team_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.no_data = Utils.findRequiredView(source, R.id.no_data, "field 'no_data'");
    target.network_disabled = Utils.findRequiredView(source, R.id.network_disabled, "field 'network_disabled'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.team_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names both the field and the click method for that error message.
    view = Utils.findRequiredView(source, R.id.team_tv_create, "field 'tvCreate' and method 'onClick'");
    // castView checks that the view found is a TextView before it is stored in the activity's
    // field.
    target.tvCreate = Utils.castView(view, R.id.team_tv_create, "field 'tvCreate'", TextView.class);
    view2131755811 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not call onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_tv_join, "field 'tvJoin' and method 'onClick'");
    target.tvJoin = Utils.castView(view, R.id.team_tv_join, "field 'tvJoin'", TextView.class);
    view2131755812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_tv_joinlist, "field 'tvJoinList' and method 'onClick'");
    target.tvJoinList = Utils.castView(view, R.id.team_tv_joinlist, "field 'tvJoinList'", TextView.class);
    view2131755810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
  }

  @Override
  public void unbind() {
    TeamAc target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.no_data = null;
    target.network_disabled = null;
    target.refreshLayout = null;
    target.tvCreate = null;
    target.tvJoin = null;
    target.tvJoinList = null;
    target.title = null;

    // Listeners are removed through the saved references because the activity's fields are already
    // null at this point.
    view2131755811.setOnClickListener(null);
    view2131755811 = null;
    view2131755812.setOnClickListener(null);
    view2131755812 = null;
    view2131755810.setOnClickListener(null);
    view2131755810 = null;
  }
}
