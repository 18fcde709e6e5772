/*
 * Binds SocketFragment's vllFunction field to the socket_ll_function view, throwing if that view
 * is missing, and nulls the field on unbind; a second unbind throws IllegalStateException.
 */
package com.bridara.worker.module.socket.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridara.worker.R;

public class SocketFragment_ViewBinding implements Unbinder {
  private SocketFragment target;

  public SocketFragment_ViewBinding(SocketFragment target, View source) {
    this.target = target;

    target.vllFunction = Utils.findRequiredView(source, R.id.socket_ll_function, "field 'vllFunction'");
  }

  @Override
  public void unbind() {
    SocketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vllFunction = null;
  }
}
