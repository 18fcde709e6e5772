/*
 * Binds views for FeedBackAc: the constructor finds the required views in source, stores them in
 * the activity's fields and routes button clicks to onClick through a debouncing listener. unbind
 * reverses this by clearing the fields and detaching the listener.
 */
package com.bridara.worker.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;

public class FeedBackAc_ViewBinding implements Unbinder {
  private FeedBackAc target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View feedbackBtnView;

  public FeedBackAc_ViewBinding(final FeedBackAc target, View source) {
    this.target = target;

    target.ed = Utils.findRequiredViewAsType(source, R.id.feedback_ed, "field 'ed'", EditText.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.feedback_tv_one, "field 'tv'", TextView.class);
    target.tvVis = Utils.findRequiredViewAsType(source, R.id.feedback_tv_vis, "field 'tvVis'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.feedback_btn, "method 'onClick'");
    feedbackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackAc target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed = null;
    target.tv = null;
    target.tvVis = null;

    feedbackBtnView.setOnClickListener(null);
    feedbackBtnView = null;
  }
}
