/*
 * Declares the callbacks for a section header being clicked, double-clicked or long-clicked, each
 * given the parent view, section and position.
 */
package com.bridara.worker.util.callback;

import android.view.View;

/**
 * 点击列表头回调
 *
 */
public interface OnHeaderClickListener {
    void onHeaderClick(View parent, int section, int position);

    void onHeaderDoubleClick(View parent, int section, int position);

    void onHeaderLongClick(View parent, int section, int position);
}
