/*
 * Keeps at most one app-wide progress dialog in two static fields, and the class lock guards them
 * so that start, stop and isShowing all see the same state. startProgressDialog does one of two
 * things: it rewrites the text of the dialog already showing for the same Activity, or it
 * dismisses a dialog owned by another Activity and builds a new one through create. create also
 * replaces sMessageView, and the text-update path depends on that. stopProgressDialog dismisses
 * the dialog and clears both fields.
 */
package com.bridara.worker.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 全局唯一的“加载中”对话框。startProgressDialog 显示（已显示时只更新文字），stopProgressDialog 关闭。
 * 只有 Activity 能显示对话框，传入 Application 等其他 Context 时不显示。
 */
public class LoadingProgressDialog {

    private static final String TAG = "LoadingProgressDialog";
    /**
     * sMessageView is the text view that create built for the most recent dialog;
     * stopProgressDialog clears both fields together.
     */
    private static Dialog sDialog;
    private static TextView sMessageView;

    private LoadingProgressDialog() {
    }

    public static void startProgressDialog(Context context) {
        startProgressDialog("加载中...", context);
    }

    public static synchronized void startProgressDialog(String message, Context context) {
        // A non-Activity or finishing Activity returns silently, so callers may pass any Context
        // without checking it first.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        try {
            if (sDialog != null && sDialog.isShowing()) {
                // The owner Activity is checked as well as getContext, because a Dialog may hold a
                // themed wrapper around the Activity rather than the Activity itself.
                if (sDialog.getContext() == context || sDialog.getOwnerActivity() == context) {
                    sMessageView.setText(message);
                    return;
                }
                // A dialog that belongs to a different Activity is closed before a new one is
                // attached to the caller.
                sDialog.dismiss();
            }
            sDialog = create((Activity) context, message);
            sDialog.show();
        } catch (RuntimeException e) {
            // Dropping the reference after a failed show means the next start builds a new dialog
            // instead of reusing one that is half shown.
            Log.e(TAG, "startProgressDialog", e);
            sDialog = null;
        }
    }

    public static synchronized void stopProgressDialog() {
        if (sDialog != null) {
            try {
                if (sDialog.isShowing()) {
                    sDialog.dismiss();
                }
            } catch (RuntimeException e) {
                Log.e(TAG, "stopProgressDialog", e);
            }
            sDialog = null;
            sMessageView = null;
        }
    }

    public static synchronized boolean isShowing() {
        return sDialog != null && sDialog.isShowing();
    }

    private static Dialog create(Activity activity, String message) {
        // Sizes are in dp scaled by density: at density 2, pad is 32 px, side padding is 64 px,
        // the spinner is 80x80 px and the corner radius is 16 px.
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(8 * density);
        layout.setBackground(bg);

        ProgressBar progressBar = new ProgressBar(activity);
        layout.addView(progressBar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

        sMessageView = new TextView(activity);
        sMessageView.setTextColor(Color.WHITE);
        sMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        sMessageView.setText(message);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad / 2;
        layout.addView(sMessageView, lp);

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // Back and outside touches cannot close it; only stopProgressDialog or a replacement from
        // another Activity does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOwnerActivity(activity);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background leaves only the rounded translucent panel visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }
}
