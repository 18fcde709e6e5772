/*
 * Converts the two dp spacings to pixels once, in the constructor. It then returns the halves as
 * the same offsets for every item, whatever its position.
 */
package com.bridara.worker.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 条目间距（多用于网格）：每个条目四周各留一半间距，相邻两条之间正好是一个完整间距。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int halfHorizontal;
    private final int halfVertical;

    /**
     * @param leftRight 左右方向间距，单位 dp
     * @param topBottom 上下方向间距，单位 dp
     */
    public SpaceItemDecoration(Context context, int leftRight, int topBottom) {
        float density = context.getResources().getDisplayMetrics().density;
        // Example: 10 dp at density 3 gives 15 px per side, so neighbours are 30 px apart. Odd
        // products round: 5 dp at density 1.5 is 3.75, which becomes 4 px per side.
        this.halfHorizontal = Math.round(leftRight * density / 2f);
        this.halfVertical = Math.round(topBottom * density / 2f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfHorizontal, halfVertical, halfHorizontal, halfVertical);
    }
}
