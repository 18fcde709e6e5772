package com.bridara.worker.pullview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器（纵向 LinearLayout）。
 * 头部提示放在最前，尾部提示放在最后，中间第一个子 View 是内容（ListView、ScrollView、RecyclerView 等）。
 * 内容滚到顶再下拉超过头部高度松手，回调 {@link OnHeaderRefreshListener#onHeaderRefresh}；
 * 内容滚到底再上拉超过尾部高度松手，回调 {@link OnFooterLoadListener#onFooterLoad}。
 * 数据回来后调用 {@link #onHeaderRefreshFinish()} / {@link #onFooterLoadFinish()} 复位。
 */
public class AbPullToRefreshView extends LinearLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    private TextView headerView;
    private TextView footerView;
    private int headerHeight;
    private int footerHeight;
    private final int touchSlop;

    private boolean pullRefreshEnable = true;
    private boolean loadMoreEnable = true;
    /** showNullHeader/showNullFooter 之后不显示提示文字 */
    private boolean headerTextVisible = true;
    private boolean footerTextVisible = true;

    private int state = STATE_IDLE;
    private float lastY;
    private float downY;

    private OnHeaderRefreshListener onHeaderRefreshListener;
    private OnFooterLoadListener onFooterLoadListener;

    public AbPullToRefreshView(Context context) {
        this(context, null);
    }

    public AbPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = dp(60);
        footerHeight = dp(60);

        headerView = createTipView(context);
        LayoutParams headerLp = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        headerLp.topMargin = -headerHeight;
        addView(headerView, 0, headerLp);
        setHeaderText("下拉刷新");
    }

    private TextView createTipView(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#999999"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return tv;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 尾部提示放在所有布局子 View 之后
        footerView = createTipView(getContext());
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
        setFooterText("上拉加载更多");
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    private boolean isContentAtTop() {
        View content = getContentView();
        return content != null && !content.canScrollVertically(-1);
    }

    private boolean isContentAtBottom() {
        View content = getContentView();
        return content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state == STATE_REFRESHING || state == STATE_LOADING) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - downY;
                if (dy > touchSlop && pullRefreshEnable && onHeaderRefreshListener != null && isContentAtTop()) {
                    state = STATE_PULL_DOWN;
                    lastY = ev.getRawY();
                    return true;
                }
                if (dy < -touchSlop && loadMoreEnable && onFooterLoadListener != null && isContentAtBottom()) {
                    state = STATE_PULL_UP;
                    lastY = ev.getRawY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (state != STATE_PULL_DOWN && state != STATE_PULL_UP) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float y = event.getRawY();
                // 阻尼：手指移动距离的一半
                int delta = (int) ((y - lastY) / 2);
                lastY = y;
                int margin = getHeaderTopMargin() + delta;
                if (state == STATE_PULL_DOWN) {
                    margin = Math.max(-headerHeight, margin);
                    setHeaderTopMargin(margin);
                    setHeaderText(margin >= 0 ? "松开刷新" : "下拉刷新");
                } else {
                    margin = Math.min(-headerHeight, margin);
                    setHeaderTopMargin(margin);
                    setFooterText(margin <= -headerHeight - footerHeight ? "松开加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int top = getHeaderTopMargin();
                if (state == STATE_PULL_DOWN) {
                    if (top >= 0) {
                        headerRefreshing();
                    } else {
                        onHeaderRefreshFinish();
                    }
                } else {
                    if (top <= -headerHeight - footerHeight) {
                        footerLoading();
                    } else {
                        onFooterLoadFinish();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void headerRefreshing() {
        state = STATE_REFRESHING;
        setHeaderTopMargin(0);
        setHeaderText("正在刷新...");
        if (onHeaderRefreshListener != null) {
            onHeaderRefreshListener.onHeaderRefresh(this);
        }
    }

    private void footerLoading() {
        state = STATE_LOADING;
        setHeaderTopMargin(-headerHeight - footerHeight);
        setFooterText("正在加载...");
        if (onFooterLoadListener != null) {
            onFooterLoadListener.onFooterLoad(this);
        }
    }

    /**
     * 刷新结束，收起头部
     */
    public void onHeaderRefreshFinish() {
        state = STATE_IDLE;
        setHeaderTopMargin(-headerHeight);
        setHeaderText("下拉刷新");
    }

    /**
     * 加载结束，收起尾部
     */
    public void onFooterLoadFinish() {
        state = STATE_IDLE;
        setHeaderTopMargin(-headerHeight);
        setFooterText("上拉加载更多");
    }

    /**
     * 是否允许上拉加载
     */
    public void setLoadMoreEnable(boolean enable) {
        this.loadMoreEnable = enable;
    }

    /**
     * 头部不显示提示文字（仍可下拉刷新）
     */
    public void showNullHeader() {
        headerTextVisible = false;
        headerView.setText("");
    }

    /**
     * 尾部不显示提示文字（仍可上拉加载）
     */
    public void showNullFooter() {
        footerTextVisible = false;
        if (footerView != null) {
            footerView.setText("");
        }
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        this.onHeaderRefreshListener = listener;
    }

    public void setOnFooterLoadListener(OnFooterLoadListener listener) {
        this.onFooterLoadListener = listener;
    }

    private void setHeaderText(String text) {
        headerView.setText(headerTextVisible ? text : "");
    }

    private void setFooterText(String text) {
        if (footerView != null) {
            footerView.setText(footerTextVisible ? text : "");
        }
    }

    private int getHeaderTopMargin() {
        return ((LayoutParams) headerView.getLayoutParams()).topMargin;
    }

    private void setHeaderTopMargin(int topMargin) {
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        lp.topMargin = topMargin;
        headerView.setLayoutParams(lp);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * 下拉刷新回调
     */
    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(AbPullToRefreshView view);
    }

    /**
     * 上拉加载回调
     */
    public interface OnFooterLoadListener {
        void onFooterLoad(AbPullToRefreshView view);
    }
}
