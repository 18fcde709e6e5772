/*
 * Sets the activity's RecyclerView field from the given view by id, failing if that view is
 * missing or of the wrong type. Unbind clears the field and nulls the target, so a second unbind
 * throws IllegalStateException.
 */
package com.bridara.worker.module.my.team.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridara.worker.R;

public class TeamMemberApplyListAc_ViewBinding implements Unbinder {
  private TeamMemberApplyListAc target;

  public TeamMemberApplyListAc_ViewBinding(TeamMemberApplyListAc target, View source) {
    this.target = target;

    target.teammemberapplyRecyclerview = Utils.findRequiredViewAsType(source, R.id.teammemberapply_recyclerview, "field 'teammemberapplyRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TeamMemberApplyListAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teammemberapplyRecyclerview = null;
  }
}
