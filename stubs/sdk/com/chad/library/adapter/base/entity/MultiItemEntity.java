/* Stand-in for the quick-adapter library's (2.x API, not served by any registry) MultiItemEntity. */
package com.chad.library.adapter.base.entity;

/** An item of a BaseMultiItemQuickAdapter; its type picks the row layout registered with addItemType. */
public interface MultiItemEntity {
    int getItemType();
}
