/*
 * Collects the yes-or-no 天地钩 choice from a two-button RadioGroup. Tapping a button stores its
 * label and a type code of "1" or "2". On Next these go into the LockInfoBean received under
 * "lockinfobean", and LockInfoFourAc is started with request code 888. A reply of RESULT_OK
 * replaces the bean. A WINDOWINF_TYPE above zero in that reply makes this screen close too, so the
 * close signal is passed up the chain.
 */
package com.bridara.worker.module.workorder.ui;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.LockInfoBean;
import com.bridara.worker.statusbar.Eyes;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;

/**
 * @describe 选门类 是否需要开天地钩
 */
public class LockInfoThreeAc extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    /**
     * Back replies with WINDOWINF_TYPE 0. Next needs some button checked, which
     * getCheckedRadioButtonId shows as a non-negative id.
     */
    @Override
    @OnClick({R.id.lockinfo_three_tv_back, R.id.lockinfo_three_tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lockinfo_three_tv_back:
                setResultActivity(0);
                break;
            case R.id.lockinfo_three_tv_next:
                if (rg.getCheckedRadioButtonId() < 0) {
                    ToastUtil.showShort("请选择是否有天地钩");
                    return;
                }
                // If the checked button came from the restored bean and was never tapped, tdgStr
                // and tdgType can be empty, and the bean's stored values are then kept.
                lockInfoBean.setIsHook(StringUtil.isEmpty(tdgStr) ? lockInfoBean.getIsHook() : tdgStr);
                lockInfoBean.setIsHookType(StringUtil.isEmpty(tdgType) ? lockInfoBean.getIsHookType() : tdgType);
                Intent intent = new Intent(this, LockInfoFourAc.class);
                intent.putExtra("lockinfobean", lockInfoBean);
                intent.putExtra("serviceId", getIntent().getStringExtra("serviceId"));
                startActivityForResult(intent, 888);
                break;
        }
    }

    RadioGroup rg = null;
    RadioButton rb1 = null;
    RadioButton rb2 = null;

    /**
     * This holds "1" for rb1 and "2" for rb2, as a string rather than an int.
     */
    private String tdgType = "";
    private String tdgStr = "";
    LockInfoBean lockInfoBean = null;
    Intent intent = new Intent();

    @Override
    protected void initTitle() {
        setTitleDefault_Bg_Intent("门锁数据收集", intent);
    }

    @Override
    protected void initView() {
        // Without the extra this is null, and the branch below replaces it with a new bean.
        lockInfoBean = (LockInfoBean) getIntent().getParcelableExtra("lockinfobean");
        intent.putExtra("lockinfobean", lockInfoBean);
        Eyes.setStatusBarLightMode(this, getResources().getColor(R.color.black_28));
        rg = (RadioGroup) findViewById(R.id.lockinfo_three_rg);
        rb1 = (RadioButton) findViewById(R.id.lockinfo_three_rb1);
        rb2 = (RadioButton) findViewById(R.id.lockinfo_three_rb2);
        if (lockInfoBean == null) {
            lockInfoBean = new LockInfoBean();
        } else {
            // This restores the checked button from the stored type code. Any other value leaves
            // both buttons unchecked.
            if (lockInfoBean.getIsHookType().equals("1")) {
                rg.check(R.id.lockinfo_three_rb1);
            } else if (lockInfoBean.getIsHookType().equals("2")) {
                rg.check(R.id.lockinfo_three_rb2);
            }
        }
    }

    @Override
    protected void setData() {
        rg.setOnCheckedChangeListener(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_lockinfo_three;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only events from lockinfo_three_rg are handled, and the label text is taken from the button
     * itself.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (radioGroup.getId()) {
            case R.id.lockinfo_three_rg:
                if (i == R.id.lockinfo_three_rb1) {
                    tdgStr = rb1.getText().toString().trim();
                    tdgType = "1";
                } else if (i == R.id.lockinfo_three_rb2) {
                    tdgType = "2";
                    tdgStr = rb2.getText().toString().trim();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && requestCode == 888) {

            // The returned bean carries values filled in on later screens.
            lockInfoBean = data.getParcelableExtra("lockinfobean");

            int type = data.getIntExtra("WINDOWINF_TYPE", 0);
            if (type > 0) {
                setResultActivity(1);
            }
        }

    }

    /**
     * WINDOWINF_TYPE 0 sends the user back one step. A value of 1 makes each caller that checks it
     * finish as well.
     */
    private void setResultActivity(int i) {//0 返回；1大返回
        Intent intent = new Intent();
        intent.putExtra("WINDOWINF_TYPE", i);
        intent.putExtra("lockinfobean", lockInfoBean);
        setResult(RESULT_OK, intent);
        finish();

    }


}
