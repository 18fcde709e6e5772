/*
 * Shows a full-screen popup with an exam result: how many questions are left, how many were
 * answered wrong, and the score. Each number is colored red inside its sentence. Its two buttons
 * either just close the popup or close it and finish the host activity.
 */
package com.bridara.worker.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridara.worker.R;

public class ToGiveUpPop extends PopupWindow implements View.OnClickListener {
    private Context context;
    private String Fraction;
    private TextView tvFraction, tvOne, tvTwo;

    public ToGiveUpPop(final Activity context, String Fraction, String one, String two) {
        super(context);
        this.context = context;
        this.Fraction = Fraction;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 引入窗口配置文件
        View view = inflater.inflate(R.layout.new_peixun_togiveup_dialog, null);
        setContentView(view);
        // 弹出窗体可点击
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Focusable, so the popup takes key input while it is shown.
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(new BitmapDrawable());

        tvFraction = (TextView) view.findViewById(R.id.dialog_notexampass_tv_fraction);
        tvOne = (TextView) view.findViewById(R.id.new_peixun_tv_one);
        tvTwo = (TextView) view.findViewById(R.id.new_peixun_tv_two);
        // The red span runs from just after 剩 up to 题; for one = "3", the text 您还剩3题未做 has 剩 at
        // index 2 and 题 at index 4, so indices 3 to 4 color only "3".
        tvOne.setText("您还剩" + one + "题未做");
        SpannableString spannableString = new SpannableString(tvOne.getText().toString().trim());
        int index1 = tvOne.getText().toString().trim().indexOf("剩") + 1;
        int index2 = tvOne.getText().toString().trim().indexOf("题");
        // The span needs both markers in the text; it uses the first 题 found, so a count that
        // itself contained that character would shorten the span.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), index1, index2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOne.setText(spannableString);
        tvTwo.setText("答错" + two + "题");
        SpannableString spannableString2 = new SpannableString(tvTwo.getText().toString().trim());
        // Same scheme after 错; for two = "2", 答错2题 gives a span from 2 to 3, covering "2".
        int index3 = tvTwo.getText().toString().trim().indexOf("错") + 1;
        int index4 = tvTwo.getText().toString().trim().indexOf("题");
        spannableString2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), index3, index4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTwo.setText(spannableString2);
        // Here the spaces sit inside the span; for Fraction = "80", 考试得 80 分 has 得 at 2 and 分 at
        // 7, so indices 3 to 7 color " 80 ".
        tvFraction.setText("考试得 " + Fraction + " 分");
        SpannableString spannableString3 = new SpannableString(tvFraction.getText().toString().trim());
        int index5 = tvFraction.getText().toString().trim().indexOf("得") + 1;
        int index6 = tvFraction.getText().toString().trim().indexOf("分");
        spannableString3.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), index5, index6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFraction.setText(spannableString3);

        view.findViewById(R.id.examnotpass_btn_continue).setOnClickListener(this);
        view.findViewById(R.id.examnotpass_btn_again).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click closes the popup first; the continue button does nothing more.
        dismiss();
        switch (v.getId()) {
            case R.id.examnotpass_btn_continue:

                break;
            case R.id.examnotpass_btn_again:
                ((Activity) context).finish();
                break;
        }
    }
}
