/*
 * Asks for a six-digit transaction password and checks it with
 * HttpRequestUtils.CheckPayPwdCorrect. On a 200 reply it opens the next screen:
 * UpdatePayAccountInFoAc when the launching intent's "bol" extra is true, otherwise
 * UpdatePayPwdAc. The check's result comes back as an HttpEvent on EventBus, which is registered
 * in onCreate and unregistered in onDestroy.
 */
package com.bridara.worker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bridara.worker.R;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.widgets.TitleView;
import com.bridara.worker.widgets.TransactionPasswordEditText;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KeyBoardAc extends FragmentActivity {

    TitleView title;
    TransactionPasswordEditText tpwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.actvitiy_paypwdkeyborder);
        EventBus.getDefault().register(this);

        title = (TitleView) findViewById(R.id.title);
        title.setLeftImageButton(R.drawable.fisnsh);
        title.setTitle("输入交易密码");
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tpwd = (TransactionPasswordEditText) findViewById(R.id.tpwd);
        tpwd.initStyle(R.drawable.black, 6, 1.0F, R.color.gray, R.color.black, 20);

        findViewById(R.id.keyboard_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only exactly six entered characters send the request. For example, five digits
                // show the toast and nothing is sent.
                if (tpwd.getPwdText().length() == 6) {
                    HttpRequestUtils.getInstance().CheckPayPwdCorrect(KeyBoardAc.this, tpwd.getPwdText(),
                            Action.newCheckPayPwdCorrect);
                } else
                    ToastUtil.showShort(getApplicationContext(), "请输入6位数字的交易密码");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        // Events for other actions are ignored, so only the password check's reply is handled
        // here.
        if (event.getAction() != Action.newCheckPayPwdCorrect)
            return;
        // Success here is code 200, unlike the code-0 check in the other screens.
        if (event.getCode() == 200) {
            Intent intent = new Intent();
            // A missing "bol" extra reads as false and leads to UpdatePayPwdAc.
            if (getIntent().getBooleanExtra("bol", false))
                intent.setClass(KeyBoardAc.this, UpdatePayAccountInFoAc.class);
            else
                intent.setClass(KeyBoardAc.this, UpdatePayPwdAc.class);

            // This screen is not finished, so returning from the next screen lands back on the
            // password entry.
            startActivity(intent);
        } else
            ToastUtil.showShort(this, event.getMsg());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are reported to MobclickAgent for this screen's analytics session.
        MobclickAgent.onResume(this);
    }
}
