package com.bridara.worker.util;

import android.view.View;

/**
 * View 尺寸工具
 */
public class ViewUtils {

    private ViewUtils() {
    }

    /**
     * 在 View 还没有布局时按内容测量出它的高度（宽高都不受限制）。
     */
    public static int getViewMeasuredHeight(View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredHeight();
    }
}
