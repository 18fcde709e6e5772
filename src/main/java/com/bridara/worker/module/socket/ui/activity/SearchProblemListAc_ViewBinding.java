/*
 * Binds SearchProblemListAc's views from an inflated layout and wires its finish button. The
 * constructor looks up each required view by id, stores it in the activity's fields and attaches a
 * debounced listener that forwards clicks to onClick. unbind undoes this, and calling it twice
 * throws.
 */
package com.bridara.worker.module.socket.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;

public class SearchProblemListAc_ViewBinding implements Unbinder {
  private SearchProblemListAc target;

  /**
   * Kept so unbind can detach the listener from the finish button.
   */
  private View view2131755763;

  public SearchProblemListAc_ViewBinding(final SearchProblemListAc target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is missing or has
    // the wrong type.
    target.tv = Utils.findRequiredViewAsType(source, R.id.searchchatproblem_tv, "field 'tv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchchatproblem_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.vNoResult = Utils.findRequiredView(source, R.id.searchchatproblem_ll_noresult, "field 'vNoResult'");
    target.ed = Utils.findRequiredViewAsType(source, R.id.searchchatproblem_ed, "field 'ed'", EditText.class);
    view = Utils.findRequiredView(source, R.id.searchchatproblem_iv_finish, "method 'onClick'");
    view2131755763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchProblemListAc target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.mRecyclerView = null;
    target.vNoResult = null;
    target.ed = null;

    view2131755763.setOnClickListener(null);
    view2131755763 = null;
  }
}
