/* Stand-in for the pull-to-refresh library's (1.0.x API, not served by any registry) OnRefreshLoadmoreListener. */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
