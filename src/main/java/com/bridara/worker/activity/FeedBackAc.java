/*
 * Feedback screen with a text box, a live character counter and a submit button that checks the
 * input on click. An EventBus subscriber handles newFeedback HTTP results: on code 200 it thanks
 * the user and closes the screen, otherwise it shows the server message. Registration happens in
 * initView and is undone in onDestroy, so events are received only while the activity exists.
 */
package com.bridara.worker.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedBackAc extends BaseActivity {


    @BindView(R.id.feedback_ed)
    EditText ed;

    @BindView(R.id.feedback_tv_one)
    TextView tv;

    @BindView(R.id.feedback_tv_vis)
    TextView tvVis;

    /**
     * Latest text length, written by the watcher and read by onClick; it stays 0 until the first
     * edit.
     */
    private int len = 0;

    @Override
    protected void initTitle() {
        setTitleDefault("我的留言");
    }

    @Override
    protected void initView() {
        // Without this registration onEventMainThread never receives HttpEvent; it pairs with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setData() {

        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                len = s.length();
                // The counter shows the raw length including spaces, e.g. typing 135 characters
                // shows "135".
                tv.setText(s.length()+"");


                // Two thresholds: over 130 turns the counter red, and over 140 also shows the
                // warning view. For example, 131 characters is red with the warning hidden, and
                // 141 is red with the warning shown.
                if (s.length()>130){
                    tv.setTextColor(Color.parseColor("#ff0000"));
                }else{
                    tv.setTextColor(Color.parseColor("#666666"));
                }

                if (s.length()>140){
                    tvVis.setVisibility(View.VISIBLE);
                }else{
                    tvVis.setVisibility(View.GONE);
                }



            }
        });


    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case newFeedback:
                // Only code 200 counts as success; any other code shows the message carried by the
                // event.
                if (event.getCode() == 200) {
                    ToastUtil.showShort(this, "感谢您的留言！");
                    finish();
                } else {
                    ToastUtil.showShort(this, event.getMsg());
                }
                break;
            default:
                break;
        }
    }


    @OnClick({R.id.feedback_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_btn:
                // Trimming makes whitespace-only input count as empty, but len counts untrimmed
                // text, so 138 letters plus three trailing spaces still exceeds the 140 limit.
                if (TextUtils.isEmpty(ed.getText().toString().trim())){
                    ToastUtil.showShort(this,"请填写您宝贵的建议！");
                }else{
                    if (len > 140){
                        ToastUtil.showShort(this,"请不要超过140字");
                    }
                }
                break;
        }
    }
}
