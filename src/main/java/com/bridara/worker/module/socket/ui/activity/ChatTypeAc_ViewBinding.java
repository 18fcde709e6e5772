/*
 * Binds ChatTypeAc's list view: the constructor finds chattype_lv in the source view as a ListView
 * and stores it in target.lv, and unbind clears that field again.
 */
package com.bridara.worker.module.socket.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridara.worker.R;

public class ChatTypeAc_ViewBinding implements Unbinder {
  private ChatTypeAc target;

  public ChatTypeAc_ViewBinding(ChatTypeAc target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.chattype_lv, "field 'lv'", ListView.class);
  }

  @Override
  public void unbind() {
    ChatTypeAc target = this.target;
    // A second unbind fails here because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
  }
}
