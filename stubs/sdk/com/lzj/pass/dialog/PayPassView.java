/* Stand-in for the payment-password dialog library's PayPassView (not served by any registry): six
 * masked digit boxes over a number pad ("1"-"9", "0", "删除"), a close button ("×") and a
 * forgot-password link. The sixth digit calls onPassFinish with all six. */
package com.lzj.pass.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lays out a title bar with the close button, six bordered boxes, the forgot link and a
 * three-column key grid, then routes every key tap through press, which edits the digit buffer,
 * redraws the boxes as dots and calls onPassFinish only when the sixth digit is added.
 */
public class PayPassView extends LinearLayout {
    private static final int LENGTH = 6;
    static final String DELETE = "删除";
    static final String CLOSE = "×";
    static final String FORGET = "忘记密码？";

    public interface OnPayClickListener {
        /** All six digits were typed. */
        void onPassFinish(String passContent);

        /** The close button was tapped. */
        void onPayClose();

        /** The forgot-password link was tapped. */
        void onPayForget();
    }

    private final StringBuilder digits = new StringBuilder();
    private final TextView[] boxes = new TextView[LENGTH];
    private OnPayClickListener listener;

    public PayPassView(Context context) {
        this(context, null);
    }

    public PayPassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView close = text(context, CLOSE, pad);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPayClose();
                }
            }
        });
        TextView title = text(context, "请输入支付密码", pad);
        title.setGravity(Gravity.CENTER);
        titleBar.addView(close);
        titleBar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setPadding(pad, pad, pad, pad);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = text(context, "", pad);
            box.setGravity(Gravity.CENTER);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(Math.max(1, (int) density), Color.GRAY);
            box.setBackground(border);
            boxes[i] = box;
            boxRow.addView(box, new LayoutParams(0, (int) (44 * density), 1f));
        }
        addView(boxRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView forget = text(context, FORGET, pad);
        forget.setGravity(Gravity.END);
        forget.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPayForget();
                }
            }
        });
        addView(forget, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        GridLayout pad3x4 = new GridLayout(context);
        pad3x4.setColumnCount(3);
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};
        for (final String key : keys) {
            TextView button = text(context, key, pad);
            button.setGravity(Gravity.CENTER);
            if (!key.isEmpty()) {
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        press(key);
                    }
                });
            }
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            pad3x4.addView(button, params);
        }
        addView(pad3x4, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView text(Context context, String text, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private void press(String key) {
        if (DELETE.equals(key)) {
            if (digits.length() > 0) {
                digits.setLength(digits.length() - 1);
            }
        } else if (digits.length() < LENGTH) {
            digits.append(key);
        } else {
            return;
        }
        for (int i = 0; i < LENGTH; i++) {
            boxes[i].setText(i < digits.length() ? "●" : "");
        }
        if (DELETE.equals(key) || digits.length() < LENGTH || listener == null) {
            return;
        }
        listener.onPassFinish(digits.toString());
    }

    public void setPayClickListener(OnPayClickListener listener) {
        this.listener = listener;
    }
}
