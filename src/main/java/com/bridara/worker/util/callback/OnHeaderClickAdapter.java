package com.bridara.worker.util.callback;

import android.view.View;

/**
 * OnHeaderClickListener 的空实现，只需覆盖关心的回调。
 */
public abstract class OnHeaderClickAdapter implements OnHeaderClickListener {

    @Override
    public void onHeaderClick(View view, int id, int position) {
    }

    @Override
    public void onHeaderDoubleClick(View view, int id, int position) {
    }

    @Override
    public void onHeaderLongClick(View view, int id, int position) {
    }
}
