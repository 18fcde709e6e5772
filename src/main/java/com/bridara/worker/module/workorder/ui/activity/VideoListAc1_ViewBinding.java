package com.bridara.worker.module.workorder.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridara.worker.R;

/**
 * Binds VideoListAc1's views under source.
 * Every lookup is required, so a missing id or a view of the wrong type makes this constructor
 * throw instead of leaving a null field.
 */
public class VideoListAc1_ViewBinding implements Unbinder {
  private VideoListAc1 target;

  public VideoListAc1_ViewBinding(VideoListAc1 target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoListAc1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
