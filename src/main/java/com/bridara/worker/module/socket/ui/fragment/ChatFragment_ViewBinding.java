/*
 * Connects ChatFragment's lv field to the chattype_lv ListView in the given view and clears it on
 * unbind. A missing view makes the constructor throw, and a second unbind throws
 * IllegalStateException.
 */
package com.bridara.worker.module.socket.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridara.worker.R;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  public ChatFragment_ViewBinding(ChatFragment target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.chattype_lv, "field 'lv'", ListView.class);
  }

  @Override
  public void unbind() {
    ChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
  }
}
