/*
 * Shows the screen with the rules for judging whether work orders are done on time. The base
 * activity loads the layout and binds the three rule texts. Then setData colors the last three
 * characters of each text orange. The screen has no click handling and makes no network calls.
 */
package com.bridara.worker.module.home.inspectionrate;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bridara.worker.R;
import com.bridara.worker.base.BaseActivity;

public class TimeRateRuleAc extends BaseActivity {

    @BindView(R.id.timelyraterule_tv_ruhulv)
    TextView tvRuhu;
    @BindView(R.id.timelyraterule_tv_jishilv)
    TextView tvYuYue;
    @BindView(R.id.timelyraterule_tv_hexiaolv)
    TextView tvHex;

    /**
     * Holds the span built by the most recent setTextColor call; each call replaces it.
     */
    SpannableString msp;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_timelyraterule;
    }

    @Override
    protected void initTitle() {
        setTitleDefault("工单及时考核规则");
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setData() {
        setTextColor(tvRuhu);
        setTextColor(tvHex);
        setTextColor(tvYuYue);
    }


    /**
     * 设置字体染色
     */
    private void setTextColor(TextView txt) {
        // The text is trimmed first, so trailing spaces do not move the colored range. For a
        // 10-character text, star is 7 and end is 10. The text must keep at least three characters
        // after trimming, or star becomes negative.
        msp = new SpannableString(txt.getText().toString().trim());
        int end = msp.length();
        int star = end - 3;
        msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bridara_txt_orage)), star, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt.setText(msp);
    }

    @Override
    public void onClick(View v) {

    }

}
