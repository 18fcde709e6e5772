/* Stand-in for the pull-to-refresh library's (1.0.x API, not served by any registry) OnRefreshListener. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    /** A refresh started; call refreshlayout.finishRefresh() when done. */
    void onRefresh(RefreshLayout refreshlayout);
}
