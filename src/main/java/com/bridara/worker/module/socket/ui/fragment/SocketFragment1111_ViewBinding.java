package com.bridara.worker.module.socket.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridara.worker.R;

/**
 * Binds SocketFragment1111's views under source.
 * Every lookup is required, so a missing id or a view of the wrong type makes this constructor
 * throw instead of leaving a null field.
 */
public class SocketFragment1111_ViewBinding implements Unbinder {
  private SocketFragment1111 target;

  public SocketFragment1111_ViewBinding(SocketFragment1111 target, View source) {
    this.target = target;

    target.vllFunction = Utils.findRequiredView(source, R.id.socket_ll_function, "field 'vllFunction'");
  }

  @Override
  public void unbind() {
    SocketFragment1111 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vllFunction = null;
  }
}
