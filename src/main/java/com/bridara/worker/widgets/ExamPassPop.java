/*
 * Builds a full-screen, focusable popup reporting a passed exam with the answered count, the wrong
 * count and the score, each number tinted red through a span located by marker characters.
 * Construction does all setup, and the two buttons dismiss the popup and forward to the hosting
 * context through ExamPassDialogBtnListener.
 */
package com.bridara.worker.widgets;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridara.worker.R;

public class ExamPassPop extends PopupWindow implements View.OnClickListener {

    ExamPassDialogBtnListener listener;
    private Context context;
    private TextView tvOne;
    private TextView tvTwo;
    private TextView tvFraction;
    private String Fraction;

    //定义回调接口
    public interface ExamPassDialogBtnListener {
        /**
         * goTo_Next answers the examnotpass_btn_continue button and backHome the
         * examnotpass_btn_again button.
         */
        void goTo_Next();

        void backHome();
    }

    public ExamPassPop(Context context, String Fraction, String oneStr, String twoStr) {
        super(context);
        this.context = context;
        //获取回调listener
        this.listener = (ExamPassDialogBtnListener) context;
        this.Fraction = Fraction;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dView = inflater.inflate(R.layout.new_peixun_ok_dialog, null);
        setContentView(dView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);//半透明背景
        setBackgroundDrawable(new BitmapDrawable());
        tvFraction = (TextView) dView.findViewById(R.id.dialog_notexampass_tv_fraction);
        tvOne = (TextView) dView.findViewById(R.id.new_peixun_tv_one);
        tvTwo = (TextView) dView.findViewById(R.id.new_peixun_tv_two);
        tvOne.setText("您已经回答了" + oneStr + "题");
        String oneStr1 = tvOne.getText().toString().trim();
        SpannableString spannableString1 = new SpannableString(oneStr1);
        // For oneStr "20" the text 您已经回答了20题 has 了 at 5 and 题 at 8, so the red span covers indices
        // 6 and 7.
        int start1 = oneStr1.indexOf("了") + 1;
        int end1 = tvOne.getText().toString().trim().indexOf("题");
        spannableString1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red))
                , start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOne.setText(spannableString1);
        tvTwo.setText("答错" + twoStr + "题");
        SpannableString spannableString2 = new SpannableString(tvTwo.getText().toString().trim());
        // With twoStr "0" the text 答错0题 gives start 2 and end 3, colouring just the digit.
        start1 = tvTwo.getText().toString().trim().indexOf("错") + 1;
        end1 = tvTwo.getText().toString().trim().indexOf("题");
        spannableString2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red))
                , start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTwo.setText(spannableString2);
        tvFraction.setText("考试得 " + Fraction + " 分");
        String tvFractionStr = tvFraction.getText().toString().trim();
        SpannableString spannableString3 = new SpannableString(tvFractionStr);
        // For "100" the text 考试得 100 分 gives start 3 and end 8, so the span also covers the spaces
        // beside the number.
        start1 = tvFractionStr.indexOf("得") + 1;
        end1 = tvFractionStr.indexOf("分");
        spannableString3.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red))
                , start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFraction.setText(spannableString3);

        dView.findViewById(R.id.examnotpass_btn_again).setOnClickListener(this);
        dView.findViewById(R.id.examnotpass_btn_continue).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dismissal happens first for both buttons, before either callback.
        dismiss();
        switch (view.getId()) {
            case R.id.examnotpass_btn_continue:
                listener.goTo_Next();
                break;
            case R.id.examnotpass_btn_again:
                listener.backHome();
                break;
        }
    }
}
