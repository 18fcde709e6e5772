/*
 * Edits the user's usual email, prefilled from the "email" extra. Save checks that the trimmed
 * input is non-empty and passes ValidatorUtils.isEmail. If the input equals the address it was
 * opened with, it shows the success toast and closes without a request; otherwise it calls
 * UpdateUserInfo. A successful newUpdateUserInfo_Email HttpEvent posts UpdatePersonalDataEvent so
 * the profile screen can refresh, then closes.
 */
package com.bridara.worker.module.my.personalinfo.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.UpdatePersonalDataEvent;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.ValidatorUtils;
import com.bridara.worker.widgets.TitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 修改常用邮箱页面
 */
public class EmailAc extends BaseActivity {

    /**
     * Holds the trimmed input from the most recent save tap; it is reassigned on every tap.
     */
    String edStr;
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.email_ed)
    EditText ed;


    @Override
    protected void initTitle() {
        title.setTitle("常用邮箱");
        title.setRightTextButton("保存");
        title.setLeftImageButton(R.drawable.icon_arrow_left_black);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.showRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edStr = ed.getText().toString().toString().trim();
                if (TextUtils.isEmpty(edStr)) {
                    ToastUtil.showShort(EmailAc.this, "请输入邮箱！");
                } else if (!ValidatorUtils.isEmail(edStr)) {
                    ToastUtil.showShort(EmailAc.this, "您输入的邮箱格式不对！");
                } else {
                    // PersonalDataAc passes its trimmed label text as "email", so an unchanged
                    // address matches here; if the extra is absent, equals gets null and returns
                    // false, and the update path runs.
                    if (edStr.equals(getIntent().getStringExtra("email"))) {
                        ToastUtil.showShort(EmailAc.this, "修改成功");
                        finish();
                    } else {
                        UpdateUserInfo();
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setData() {
        ed.setText(getIntent().getStringExtra("email"));
        // Moves the cursor to the end of the prefilled address so typing continues after it.
        ed.setSelection(ed.getText().toString().length());
    }


    @OnClick({R.id.tv_num})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_num:
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_email;
    }


    private void UpdateUserInfo() {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case newUpdateUserInfo_Email:
                // Same rule as the address screen: code 200 closes with success, any other code
                // shows the server message and keeps the screen open.
                if (event.getCode() == 200) {
                    String result = event.getData();
                    ToastUtil.showShort(EmailAc.this,"修改成功");
                    EventBus.getDefault().post(new UpdatePersonalDataEvent());
                    finish();
                } else {
                    ToastUtil.showShort(EmailAc.this, event.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
