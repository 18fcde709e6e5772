/*
 * Draws a sticky section header over a RecyclerView from an off-screen ViewHolder that the
 * decoration creates itself, and can also reserve and paint a divider under every header row. On
 * each onDrawOver it attaches to the current adapter and finds the nearest header at or above the
 * first visible child. It binds and measures that header only when the position changes, shifts it
 * up against the next visible header, and records where it was drawn. The drawn rect and the
 * pinned position feed the touch path, where an item-touch listener intercepts downs inside the
 * rect and a GestureDetector turns them into click callbacks. Adapter data changes clear only the
 * pinned position, which forces a rebind on the next frame.
 */
package com.bridara.worker.util;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bridara.worker.util.callback.OnHeaderClickListener;

/**
 * 列表分组标题吸顶。类型为 headerType 的行是分组标题：列表滚动时，当前分组的标题
 * 固定绘制在列表顶部，下一个标题到达时把它推上去。吸顶的标题可点击（单击、双击、长按），
 * 点击落在 setClickIds 给出的子 View 上时回调该 View 的 id，否则 id 为 View.NO_ID；
 * 回调中的 position 为数据下标（适配器位置减去 setDataPositionOffset 设置的偏移）。
 * 每当新的标题吸到顶部时回调 OnHeaderisShowImageLister.isShow。
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 新的分组标题吸到顶部时回调，view 为吸顶绘制的标题 View
     */
    public interface OnHeaderisShowImageLister {
        void isShow(View view, int position);
    }

    private final int mHeaderType;
    private final int mDividerId;
    private final boolean mEnableDivider;
    private final int[] mClickIds;
    private final boolean mDisableHeaderClick;
    private final OnHeaderClickListener mHeaderClickListener;
    private final OnHeaderisShowImageLister mImageListener;

    /**
     * Number of leading non-data rows, subtracted from adapter positions before they reach any
     * callback.
     */
    private int mDataPositionOffset;
    private Drawable mDivider;

    private RecyclerView mParent;
    private RecyclerView.Adapter mAdapter;
    /**
     * A single holder created for mHeaderType and rebound whenever the pinned position changes; it
     * is never added to the RecyclerView.
     */
    private RecyclerView.ViewHolder mHeaderHolder;
    private int mPinnedPosition = RecyclerView.NO_POSITION;
    /**
     * Where the pinned header was last drawn, in RecyclerView coordinates, excluding the divider;
     * mPinnedVisible says whether that rect is valid for this frame.
     */
    private final Rect mPinnedRect = new Rect();
    private boolean mPinnedVisible;
    private GestureDetector mGestureDetector;

    /**
     * Every kind of data change only clears mPinnedPosition, so the same holder is rebound on the
     * next draw with fresh data.
     */
    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            reset();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            reset();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            reset();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            reset();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            reset();
        }
    };

    private PinnedHeaderItemDecoration(Builder builder) {
        mHeaderType = builder.headerType;
        mDividerId = builder.dividerId;
        mEnableDivider = builder.enableDivider;
        // A null click-id list becomes an empty array, so dispatchClick can loop over it without
        // checking.
        mClickIds = builder.clickIds == null ? new int[0] : builder.clickIds;
        mDisableHeaderClick = builder.disableHeaderClick;
        mHeaderClickListener = builder.headerClickListener;
        mImageListener = builder.imageListener;
    }

    /**
     * 列表头部（非数据行）的数量，回调中的位置会减去它
     */
    public void setDataPositionOffset(int offset) {
        mDataPositionOffset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Non-header rows and a disabled divider get zero offsets; header rows get extra bottom
        // space equal to the divider height.
        outRect.set(0, 0, 0, 0);
        if (!mEnableDivider || parent.getAdapter() == null) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        if (isHeader(parent.getAdapter(), position)) {
            outRect.bottom = dividerHeight(parent);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!mEnableDivider || parent.getAdapter() == null) {
            return;
        }
        Drawable divider = divider(parent);
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isHeader(parent.getAdapter(), parent.getChildAdapterPosition(child))) {
                ViewGroup.MarginLayoutParams lp = marginParams(child);
                // The divider follows translationY, so it moves with the header row during item
                // animations.
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                divider.setBounds(left, top, right, top + dividerHeight(parent));
                divider.draw(c);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Attaching here, on every frame, picks up adapter swaps without any separate setup call.
        attach(parent);
        // Cleared first, so a frame that draws no header also stops touches from hitting a stale
        // rect.
        mPinnedVisible = false;
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        int firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        // The first child may be a data row, so the search goes backwards to the header of its
        // section.
        int headerPosition = findHeaderAtOrBefore(adapter, firstPosition);
        if (headerPosition == RecyclerView.NO_POSITION) {
            return;
        }
        View header = bindHeader(parent, adapter, headerPosition);
        if (header == null) {
            return;
        }
        // The divider is counted in the pinned height, so the push-up starts when the next header
        // reaches the divider's bottom.
        int headerHeight = header.getHeight() + (mEnableDivider ? dividerHeight(parent) : 0);

        // 下一个分组标题把当前吸顶的标题往上推
        int offset = 0;
        // Only the first visible header after the pinned one is checked. Example: paddingTop 0,
        // header 48 px plus a 2 px divider is 50; if the next header's top is at 30, the offset is
        // 30 - 0 - 50 = -20, so the pinned header is drawn 20 px higher and its bottom meets the
        // next header.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > headerPosition && isHeader(adapter, position)) {
                int top = child.getTop() - marginParams(child).topMargin;
                if (top < parent.getPaddingTop() + headerHeight) {
                    offset = top - parent.getPaddingTop() - headerHeight;
                }
                break;
            }
        }

        int left = parent.getPaddingLeft();
        int top = parent.getPaddingTop() + offset;
        c.save();
        // Clipping to the list's content area hides the part of a pushed header that rises above
        // the top padding.
        c.clipRect(left, parent.getPaddingTop(), left + header.getWidth(), parent.getHeight() - parent.getPaddingBottom());
        c.translate(left, top);
        header.draw(c);
        if (mEnableDivider) {
            Drawable divider = divider(parent);
            if (divider != null) {
                divider.setBounds(0, header.getHeight(), header.getWidth(), header.getHeight() + dividerHeight(parent));
                divider.draw(c);
            }
        }
        c.restore();
        // The rect uses the shifted top, so touches follow the header while it is being pushed up.
        mPinnedRect.set(left, top, left + header.getWidth(), top + header.getHeight());
        mPinnedVisible = true;
    }

    private View bindHeader(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        // When the position is unchanged, the bound holder is reused without rebinding or
        // measuring.
        if (mHeaderHolder != null && mPinnedPosition == position) {
            return mHeaderHolder.itemView;
        }
        if (mHeaderHolder == null) {
            mHeaderHolder = adapter.createViewHolder(parent, mHeaderType);
        }
        //noinspection unchecked
        adapter.bindViewHolder(mHeaderHolder, position);
        View header = mHeaderHolder.itemView;
        // The header is never laid out by the RecyclerView, so it has to be measured and laid out
        // here before it can be drawn.
        measureHeader(parent, header);
        mPinnedPosition = position;
        if (mImageListener != null) {
            mImageListener.isShow(header, position - mDataPositionOffset);
            // The view is measured again after the listener runs, so any changes the listener
            // makes to its content are reflected in the drawn size.
            measureHeader(parent, header);
        }
        return header;
    }

    private void measureHeader(RecyclerView parent, View header) {
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        int heightSpec;
        // A fixed layout height in pixels is used exactly; otherwise the header may grow up to the
        // list's height. The width always equals the list's inner width.
        if (lp != null && lp.height > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(Math.max(parent.getHeight(), 0), View.MeasureSpec.AT_MOST);
        }
        header.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY), heightSpec);
        // The layout is placed at (0, 0) because drawing positions the header by translating the
        // canvas instead.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    private int findHeaderAtOrBefore(RecyclerView.Adapter adapter, int position) {
        if (position == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        // The start is clamped to the last index, and the scan walks back linearly. Example: for
        // view types [H, a, a, H, a] with first position 4, it returns 3.
        for (int p = Math.min(position, adapter.getItemCount() - 1); p >= 0; p--) {
            if (isHeader(adapter, p)) {
                return p;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    private boolean isHeader(RecyclerView.Adapter adapter, int position) {
        // NO_POSITION and positions past the item count are rejected before getItemViewType is
        // called.
        return position != RecyclerView.NO_POSITION && position < adapter.getItemCount()
                && adapter.getItemViewType(position) == mHeaderType;
    }

    private void attach(final RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != mAdapter) {
            if (mAdapter != null) {
                mAdapter.unregisterAdapterDataObserver(mDataObserver);
            }
            mAdapter = adapter;
            if (adapter != null) {
                adapter.registerAdapterDataObserver(mDataObserver);
            }
            // The old holder was made by the previous adapter, so a new one is created for the new
            // adapter.
            mHeaderHolder = null;
            reset();
        }
        if (mParent == parent) {
            return;
        }
        mParent = parent;
        // With clicks disabled or no listener, no gesture detector or touch listener is installed,
        // and touches pass through to the list.
        if (mDisableHeaderClick || mHeaderClickListener == null) {
            return;
        }
        mGestureDetector = new GestureDetector(parent.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                dispatchClick(e, 0);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                dispatchClick(e, 1);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                dispatchClick(e, 2);
            }
        });
        parent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Only a down inside the drawn header is claimed; returning true makes the
                // RecyclerView send the rest of that gesture to onTouchEvent instead of scrolling
                // or passing it to rows underneath.
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    if (mPinnedVisible && mPinnedRect.contains((int) e.getX(), (int) e.getY())) {
                        // The down itself is fed to the detector here, so the detector sees the
                        // start of the gesture.
                        mGestureDetector.onTouchEvent(e);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                mGestureDetector.onTouchEvent(e);
            }
        });
    }

    /**
     * @param kind 0 单击，1 双击，2 长按
     */
    private void dispatchClick(MotionEvent e, int kind) {
        // Nothing is reported until a header has been bound at a known position.
        if (mHeaderHolder == null || mPinnedPosition == RecyclerView.NO_POSITION) {
            return;
        }
        View header = mHeaderHolder.itemView;
        // The touch point is converted into header-local coordinates by subtracting the drawn
        // header's origin.
        int x = (int) e.getX() - mPinnedRect.left;
        int y = (int) e.getY() - mPinnedRect.top;
        View target = header;
        int id = View.NO_ID;
        // The ids are tried in the order given, and the first visible view under the point wins;
        // if none match, the whole header is reported with View.NO_ID.
        for (int clickId : mClickIds) {
            View v = header.findViewById(clickId);
            if (v != null && v.getVisibility() == View.VISIBLE && hit(header, v, x, y)) {
                target = v;
                id = clickId;
                break;
            }
        }
        // Example: a pinned adapter position of 5 with an offset of 1 is reported as 4.
        int position = mPinnedPosition - mDataPositionOffset;
        if (kind == 0) {
            mHeaderClickListener.onHeaderClick(target, id, position);
        } else if (kind == 1) {
            mHeaderClickListener.onHeaderDoubleClick(target, id, position);
        } else {
            mHeaderClickListener.onHeaderLongClick(target, id, position);
        }
        if (mParent != null) {
            // Redrawing makes any change the callback made to the header view appear at once.
            mParent.invalidateItemDecorations();
        }
    }

    /**
     * (x, y) 为相对 root 的坐标，判断是否落在 child 范围内
     */
    private static boolean hit(View root, View child, int x, int y) {
        int left = 0;
        int top = 0;
        View v = child;
        // The child's offset inside root is the sum of getLeft/getTop up the parent chain; scroll
        // and translation are not included. Example: left 10 inside a container at left 100 gives
        // 110.
        while (v != null && v != root) {
            left += v.getLeft();
            top += v.getTop();
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        // A child that is not inside root is never reported as hit.
        if (v != root) {
            return false;
        }
        return x >= left && x < left + child.getWidth() && y >= top && y < top + child.getHeight();
    }

    private void reset() {
        mPinnedPosition = RecyclerView.NO_POSITION;
    }

    private Drawable divider(RecyclerView parent) {
        // The divider drawable is loaded once and cached; an id of 0 means there is no divider.
        if (mDivider == null && mDividerId != 0) {
            mDivider = ContextCompat.getDrawable(parent.getContext(), mDividerId);
        }
        return mDivider;
    }

    private int dividerHeight(RecyclerView parent) {
        Drawable divider = divider(parent);
        if (divider == null) {
            return 0;
        }
        // At least 1 px, because a drawable without an intrinsic height, such as a plain color,
        // reports -1.
        return Math.max(divider.getIntrinsicHeight(), 1);
    }

    private static ViewGroup.MarginLayoutParams marginParams(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return (ViewGroup.MarginLayoutParams) lp;
        }
        // Children without margin params are treated as having zero margins.
        return new ViewGroup.MarginLayoutParams(0, 0);
    }

    /**
     * Collects the options; every option except headerType is optional, and create() copies them
     * into a new decoration.
     */
    public static class Builder {
        private final int headerType;
        private int dividerId;
        private boolean enableDivider;
        private int[] clickIds;
        private boolean disableHeaderClick;
        private OnHeaderClickListener headerClickListener;
        private OnHeaderisShowImageLister imageListener;

        /**
         * @param headerType 分组标题行的 itemViewType
         */
        public Builder(int headerType) {
            this.headerType = headerType;
        }

        /**
         * 标题下方分割线的 drawable 资源
         */
        public Builder setDividerId(int dividerId) {
            this.dividerId = dividerId;
            return this;
        }

        /**
         * 是否在分组标题下方画分割线
         */
        public Builder enableDivider(boolean enableDivider) {
            this.enableDivider = enableDivider;
            return this;
        }

        /**
         * 吸顶标题中可以单独点击的子 View 的 id，排在前面的优先
         */
        public Builder setClickIds(int... clickIds) {
            this.clickIds = clickIds;
            return this;
        }

        public Builder disableHeaderClick(boolean disableHeaderClick) {
            this.disableHeaderClick = disableHeaderClick;
            return this;
        }

        public Builder setHeaderClickListener(OnHeaderClickListener headerClickListener) {
            this.headerClickListener = headerClickListener;
            return this;
        }

        public Builder setHeaderImageListener(OnHeaderisShowImageLister imageListener) {
            this.imageListener = imageListener;
            return this;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }
}
