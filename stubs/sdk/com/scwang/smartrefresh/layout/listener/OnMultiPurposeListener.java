/* Stand-in for the pull-to-refresh library's (1.0.x API, not served by any registry) OnMultiPurposeListener:
 * refresh and load-more events plus the header drag progress. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public interface OnMultiPurposeListener extends OnRefreshLoadmoreListener {
    /**
     * The header is being dragged down. {@code percent} is offset / headerHeight (1 = far enough to
     * refresh on release); {@code header} is the child implementing RefreshHeader, or null.
     */
    void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight);

    /** The header was let go and moves back; same values as onHeaderPulling. */
    void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight);
}
