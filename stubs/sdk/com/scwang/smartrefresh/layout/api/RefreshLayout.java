/* Stand-in for the pull-to-refresh library's (1.0.x API, not served by any registry) RefreshLayout:
 * the refresh / load-more controls that SmartRefreshLayout implements and listeners receive. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public interface RefreshLayout {
    /** Ends the running refresh. */
    RefreshLayout finishRefresh();

    /** Ends the running load-more. */
    RefreshLayout finishLoadmore();

    /** Starts a refresh as if the user had pulled: the refresh listeners are called. */
    boolean autoRefresh();

    /** Like autoRefresh(), after {@code delayed} milliseconds. */
    boolean autoRefresh(int delayed);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener);

    RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener);

    RefreshLayout setEnableLoadmore(boolean enable);

    /** Whether reaching the end of the list starts a load-more by itself. */
    RefreshLayout setEnableAutoLoadmore(boolean enable);

    boolean isRefreshing();
}
