/*
 * Makes rows of one view type span the full width of a RecyclerView grid. For a GridLayoutManager,
 * the existing span lookup is wrapped when the adapter is attached. For a
 * StaggeredGridLayoutManager, each matching holder is marked full span as it attaches to the
 * window. Other layout managers are left alone.
 */
package com.bridara.worker.util;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

/**
 * 让指定类型的行（如分组标题）在网格列表中占满整行。
 * 需要在 Adapter 的 onAttachedToRecyclerView 和 onViewAttachedToWindow 中分别调用。
 */
public class FullSpanUtil {

    private FullSpanUtil() {
    }

    /**
     * GridLayoutManager：pinnedHeaderType 类型的行占满全部列，其他行保持原来的列数。
     */
    public static void onAttachedToRecyclerView(RecyclerView recyclerView, final RecyclerView.Adapter adapter, final int pinnedHeaderType) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The previous lookup is kept so that other rows retain any custom span sizes instead
            // of all falling back to 1.
            final GridLayoutManager.SpanSizeLookup oldLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (adapter.getItemViewType(position) == pinnedHeaderType) {
                        // Example: with 3 columns, a header row takes 3 spans while every other
                        // row keeps its old size.
                        return gridLayoutManager.getSpanCount();
                    }
                    return oldLookup != null ? oldLookup.getSpanSize(position) : 1;
                }
            });
        }
    }

    /**
     * StaggeredGridLayoutManager：pinnedHeaderType 类型的行设为整行显示。
     */
    public static void onViewAttachedToWindow(RecyclerView.ViewHolder holder, RecyclerView.Adapter adapter, int pinnedHeaderType) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Staggered layouts have no span lookup, so the full-span flag goes on each matching
        // holder's layout params.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams && holder.getItemViewType() == pinnedHeaderType) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }
}
