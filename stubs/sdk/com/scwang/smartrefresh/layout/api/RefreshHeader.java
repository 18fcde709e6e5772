/* Stand-in for the pull-to-refresh library's (1.0.x API, not served by any registry) RefreshHeader.
 * A marker: a child view of SmartRefreshLayout implementing it is handed to the pulling callbacks. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
