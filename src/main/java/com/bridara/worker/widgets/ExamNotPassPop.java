/*
 * Builds a full-screen, focusable popup reporting a failed exam: a title, the answered count, the
 * wrong count and the score, each number coloured red by a span placed between two marker
 * characters of its sentence. The constructor does all the setup. Each button dismisses the popup
 * and then calls the hosting Activity through ExamNotPassDialogBtnListener.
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
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridara.worker.R;

public class ExamNotPassPop extends PopupWindow implements View.OnClickListener{
    private TextView tvTitle;
    private TextView tvOne;
    private TextView tvTwo;
    private TextView tvFraction;
    private String Fraction;
    ExamNotPassDialogBtnListener listener;


    public ExamNotPassPop(Activity context ,String Fraction,String oneStr,String twoStr,String titleStr) {
        super(context);
        //获取回调listener
        this.listener = (ExamNotPassDialogBtnListener)context;
        this.Fraction = Fraction;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dView = inflater.inflate(R.layout.new_peixun_no_ok_dialog,null);
        setContentView(dView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);//半透明背景
        setBackgroundDrawable(new BitmapDrawable());
        tvTitle = (TextView) dView.findViewById(R.id.new_peixun_tv_title);
        tvFraction = (TextView) dView.findViewById(R.id.dialog_notexampass_tv_fraction);
        tvOne = (TextView) dView.findViewById(R.id.new_peixun_tv_one);
        tvTwo = (TextView) dView.findViewById(R.id.new_peixun_tv_two);
        tvTitle.setText(titleStr);
        tvOne.setText("您已经回答了"+oneStr+"题");
        String oneStr1 = tvOne.getText().toString().trim();
        SpannableString spannableString1 =new SpannableString(oneStr1);
        // The span runs from just after 了 up to 题: for oneStr "10" the text is 您已经回答了10题, 了 is at
        // index 5 and 题 at 8, so indices 6 to 8 cover "10".
        int start1 = oneStr1.indexOf("了")+1;
        int end1 = tvOne.getText().toString().trim().indexOf("题");
        spannableString1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red))
                , start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOne.setText(spannableString1);
        tvTwo.setText("答错"+twoStr+"题");
        SpannableString spannableString2 =new SpannableString(tvTwo.getText().toString().trim());
        // Same scheme on 答错N题: for twoStr "3", 错 is at 1 and 题 at 3, so only the digit at index 2
        // turns red.
        start1 = tvTwo.getText().toString().trim().indexOf("错")+1;
        end1 = tvTwo.getText().toString().trim().indexOf("题");
        spannableString2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red))
                , start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTwo.setText(spannableString2);
        tvFraction.setText("考试得 "+Fraction+" 分");
        String tvFractionStr = tvFraction.getText().toString().trim();
        SpannableString spannableString3 =new SpannableString(tvFractionStr);
        // Inner spaces are kept, since trim only strips the ends: for "85" the text 考试得 85 分 gives
        // start 3 and end 7, so the red span includes both spaces.
        start1 = tvFractionStr.indexOf("得")+1;
        end1 = tvFractionStr.indexOf("分");
        spannableString3.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red))
                , start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFraction.setText(spannableString3);

        dView.findViewById(R.id.examnotpass_btn_continue).setOnClickListener(this);
        dView.findViewById(R.id.examnotpass_btn_again).setOnClickListener(this);
    }

    //回调接口
    public interface ExamNotPassDialogBtnListener{
        void continueLearning();
        void afreshExam();//重新考试
    }

    @Override
    public void onClick(View view) {
        // The popup closes before the callback runs, so the listener is called with it already
        // dismissed.
        dismiss();
        switch (view.getId()){
            case R.id.examnotpass_btn_continue:
                listener.continueLearning();
                break;
            case R.id.examnotpass_btn_again:
                listener.afreshExam();
                break;
        }
    }
}
