/*
 * Password step of the profile flow, also reused for changing the password from the "my" section.
 * initView reads the flag extra, and the next button validates the two entries and sends
 * completePwd. The EventBus reply in onEevntMainThread then uses the flag to decide whether to
 * continue to PerfectinformationSetInfoAc or just close. The activity is registered with EventBus
 * in initView and unregistered in onDestroy.
 */
package com.bridara.worker.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.TechInfoEvent;
import com.bridara.worker.util.ClickUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 完善信息   设置密码
 */
public class PerfectinformationSetPwdAc extends BaseActivity {

    @BindView(R.id.authentication_three_ed1)
    EditText edPwd1;
    @BindView(R.id.authentication_three_ed2)
    EditText edPwd2;
    /**
     * -1 selects the profile-flow path; any other value in the "flag" extra selects the
     * change-password path.
     */
    private int flag = -1;

    @Override
    protected void initTitle() {
        // A missing or empty "title" extra falls back to the default title.
        setTitleDefault(StringUtil.isEmpty(getIntent().getStringExtra("title")) ? "设置密码" : getIntent().getStringExtra("title"));
    }

    @Override
    protected void initView() {
        AbActivityManager.getInstance().plandateaddActivity(this);
        EventBus.getDefault().register(this);
        flag = getIntent().getIntExtra("flag", -1);//由我的进入修改密码时传入flag
    }

    @Override
    protected void setData() {
    }

    @OnClick(R.id.authentication_three_btn_next)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.authentication_three_btn_next:
                // Trimming happens before the checks, so " 12345 " counts as five characters and
                // is rejected by the six-character minimum.
                String pwd1 = edPwd1.getText().toString().trim();
                String pwd2 = edPwd2.getText().toString().trim();
                if (TextUtils.isEmpty(pwd1)) {
                    ToastUtil.showShort("密码不能为空！");
                    return;
                } else if (pwd1.length() < 6) {
                    ToastUtil.showShort("密码最少6位");
                    return;
                }
                if (TextUtils.isEmpty(pwd2)) {
                    ToastUtil.showShort("确认密码不能为空！");
                    return;
                }
                // Equality is checked only after both entries are non-empty; a mismatch shows a
                // toast and sends nothing.
                if (!pwd1.equals(pwd2)) {
                    ToastUtil.showShort("两次密码不一致！");
                    return;
                }
                // The request goes out only when ClickUtils.isFastClick returns true; otherwise
                // the tap is ignored with no message.
                if (ClickUtils.isFastClick()) {
                    //设置密码 pwd1
                    HttpRequestUtils.getInstance().completePwd(this, pwd1, Action.newCompletePwd);
                }
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_authentication_three1111;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEevntMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case newCompletePwd:
                if (event.getCode() == 200) {
                    if (flag == -1) {//完善信息-设置密码
                        EventBus.getDefault().post(new TechInfoEvent());
                        Intent intent = new Intent(this, PerfectinformationSetInfoAc.class);
                        intent.putExtra("status", 1);
                        startActivity(intent);
                        finish();
                    } else {//我的-修改密码
                        ToastUtil.showShort("修改成功");
                        finish();
                    }
                } else {
                    ToastUtil.showShort(event.getMsg());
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
