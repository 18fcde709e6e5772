/*
 * Wraps a caller-supplied view in a dialog centred on screen. Its width is the given dialog width
 * minus a padding converted from dp to pixels, and its height wraps the content.
 */
package com.bridara.worker.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bridara.worker.R;
import com.bridara.worker.util.DensityUtil;

public class ViewDialog extends Dialog {
    private Context context;
    private int w;

    /**
     * dialog动态view
     *
     * @param context
     * @param view    需要添加到dialog中的view
     * @param dialogW 要使用显示dialog的一边
     * @param padding 布局比dialog 共少多少
     */
    public ViewDialog(Context context, View view, int dialogW, int padding) {
        super(context, R.style.dialog);
        this.context = context;
        this.w = dialogW;
        // For example, with dialogW = 1080 and a padding that dip2px turns into 120 pixels, the
        // content is 960 pixels wide.
        int dialogW2 = dialogW - DensityUtil.dip2px(context, padding);
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = dialogW2;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The view is added to the window when the dialog is built, before onCreate, using these
        // centred layout parameters.
        window.addContentView(view, layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the dialog opens and lets the window resize when the
        // keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
