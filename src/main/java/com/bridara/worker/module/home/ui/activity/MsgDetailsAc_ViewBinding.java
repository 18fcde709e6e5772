/*
 * Looks up six views of MsgDetailsAc by id under the given root view: the progress bar, three
 * texts, the WebView and the msg_details_ll view. vll is stored as a plain View through
 * findRequiredView. The other five are checked against their declared types and fail if missing or
 * of another type. unbind releases the target and nulls all six fields. A second call throws
 * IllegalStateException, because the target was already cleared.
 */
package com.bridara.worker.module.home.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridara.worker.R;

public class MsgDetailsAc_ViewBinding implements Unbinder {
  private MsgDetailsAc target;

  public MsgDetailsAc_ViewBinding(MsgDetailsAc target, View source) {
    this.target = target;

    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.tvMsgReMark = Utils.findRequiredViewAsType(source, R.id.msgdetails_tv_remark, "field 'tvMsgReMark'", TextView.class);
    target.tvMsgTitle = Utils.findRequiredViewAsType(source, R.id.msgdetails_tv_msgtitle, "field 'tvMsgTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.msgdetails_tv_date, "field 'tvDate'", TextView.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.msgdetails_tv_content, "field 'web'", WebView.class);
    // The WebView's link handler later hides this view, so it only needs to be a View.
    target.vll = Utils.findRequiredView(source, R.id.msg_details_ll, "field 'vll'");
  }

  @Override
  public void unbind() {
    MsgDetailsAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbProgress = null;
    target.tvMsgReMark = null;
    target.tvMsgTitle = null;
    target.tvDate = null;
    target.web = null;
    target.vll = null;
  }
}
