/*
 * ButterKnife binding for ExamFragment. The constructor looks up four views in source, writes them
 * into the fragment's fields, and routes clicks on the video row to target.onClick. unbind
 * reverses all of this exactly once. The binding keeps its own reference to the clickable view, so
 * it can detach the listener after the fragment's field has already been nulled.
 */
package com.bridara.worker.module.question.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds ExamFragment's views and click handler under source.
 * Every lookup is required, so a missing id or a view of the wrong type makes this constructor
 * throw instead of leaving a null field.
 */
public class ExamFragment_ViewBinding implements Unbinder {
  private ExamFragment target;

  /**
   * This is held separately from target.vVideo because unbind clears that field before it removes
   * the listener.
   */
  private View viewItemUniversityLlVideo;

  public ExamFragment_ViewBinding(final ExamFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.item_university_ll_video, "field 'vVideo' and method 'onClick'");
    target.vVideo = view;
    viewItemUniversityLlVideo = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.exam_content, "field 'viewGroup'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ExamFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.vVideo = null;
    target.viewGroup = null;

    viewItemUniversityLlVideo.setOnClickListener(null);
    viewItemUniversityLlVideo = null;
  }
}
