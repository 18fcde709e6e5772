/*
 * Wires a TeamMemberAc screen to its layout by finding each view under the given root and storing
 * it in the activity's fields. The invite and update views are not kept in any field. They only
 * get debouncing click listeners that forward to TeamMemberAc.onClick, and they are saved here so
 * the listeners can be removed later. unbind may run only once, and it clears both the fields and
 * the listeners.
 */
package com.bridara.worker.module.my.team.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;
import com.bridara.worker.widgets.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamMemberAc_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second call sees null and throws IllegalStateException.
   */
  private TeamMemberAc target;

  /**
   * This field and the next are the only references to the invite and update views, used by unbind
   * to detach their listeners.
   */
  private View view2131755819;

  private View view2131755820;

  public TeamMemberAc_ViewBinding(final TeamMemberAc target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.teammember_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.no_data = Utils.findRequiredView(source, R.id.no_data, "field 'no_data'");
    target.network_disabled = Utils.findRequiredView(source, R.id.network_disabled, "field 'network_disabled'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.teammember_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.vll = Utils.findRequiredView(source, R.id.teammember_ll, "field 'vll'");
    // The description mentions only the method because this view is bound for clicks and not to a
    // field; findRequiredView throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.teammember_tv_invite, "method 'onClick'");
    view2131755819 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap cannot open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teammember_tv_update, "method 'onClick'");
    view2131755820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeamMemberAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.no_data = null;
    target.network_disabled = null;
    target.refreshLayout = null;
    target.title = null;
    target.vll = null;

    // Listeners are cleared through the saved views, because the activity keeps no reference to
    // these two.
    view2131755819.setOnClickListener(null);
    view2131755819 = null;
    view2131755820.setOnClickListener(null);
    view2131755820 = null;
  }
}
