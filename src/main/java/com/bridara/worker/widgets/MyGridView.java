/*
 * Lets a GridView grow to the full height of all its rows instead of scrolling, so it can sit
 * inside another scrolling container.
 */
package com.bridara.worker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动、按内容展开全部行的 GridView，用于嵌套在 ScrollView / ListView 里。
 */
public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This is the largest size a MeasureSpec can hold, because its top two bits store the
        // mode. With AT_MOST this bound, the grid sizes itself to its content.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
