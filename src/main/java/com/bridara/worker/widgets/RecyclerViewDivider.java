/*
 * Draws a one-pixel divider after every item of a RecyclerView laid out in one direction.
 * getItemOffsets reserves the pixel below each item for vertical lists, or to its right for
 * horizontal ones. onDraw then paints into exactly that gap, so both methods must agree on
 * orientation and dividerSize. Every item gets a divider, the last one included.
 */
package com.bridara.worker.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分割线：纵向列表在每条下方、横向列表在每条右侧画一条 1px 的浅灰线。
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int orientation;
    private final int dividerSize;

    /**
     * @param orientation LinearLayoutManager.VERTICAL(1) 或 LinearLayoutManager.HORIZONTAL(0)
     */
    public RecyclerViewDivider(Context context, int orientation) {
        // Any other value is rejected up front, because both methods treat everything that is not
        // VERTICAL as horizontal.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("orientation must be VERTICAL or HORIZONTAL");
        }
        this.orientation = orientation;
        // This is plain pixels, not dp, so the line is one physical pixel on every density.
        this.dividerSize = 1;
        paint.setColor(Color.parseColor("#E5E5E5"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The line spans the parent's width inside its padding, whatever the child's own width
            // is.
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The line starts right after the child's bottom margin, which is where the space
                // reserved by getItemOffsets begins.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(left, top, right, top + dividerSize, paint);
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, top, left + dividerSize, bottom, paint);
            }
        }
    }
}
