/* Stand-in for the pull-to-refresh library's (1.0.x API, not served by any registry) OnLoadmoreListener. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    /** A load-more started; call refreshlayout.finishLoadmore() when done. */
    void onLoadmore(RefreshLayout refreshlayout);
}
