/*
 * A loading dialog that builds its whole view in onCreate: a dark rounded panel with a spinner
 * above a message. It is shown on a transparent window so only the panel is seen. Cancelling is
 * turned off at construction, so showing the dialog needs no further setup.
 */
package com.bridara.worker.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 网络请求时显示的加载框：圆形进度条加一行"加载中..."。
 * 点击外部和返回键都不能关闭，由请求回调调用 cancel()/dismiss() 关闭。
 */
public class SweetAlertDialog extends Dialog {

    private TextView tvMessage;
    /**
     * This is read once, when onCreate builds the text view; nothing here changes it afterwards.
     */
    private String message = "加载中...";

    public SweetAlertDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // Without a transparent window background, the default dialog frame would show around
            // the rounded panel.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = dp(20);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(dp(8));
        content.setBackground(bg);
        // Keeps the panel at least 120 dp wide even when the message is narrow.
        content.setMinimumWidth(dp(120));

        ProgressBar progressBar = new ProgressBar(getContext());
        content.addView(progressBar, new LinearLayout.LayoutParams(dp(40), dp(40)));

        tvMessage = new TextView(getContext());
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvMessage.setText(message);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(10);
        content.addView(tvMessage, lp);

        setContentView(content);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}
