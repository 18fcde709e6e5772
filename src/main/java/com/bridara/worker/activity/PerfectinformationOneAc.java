/*
 * Collects a name, ID card number and sex as the first of three registration screens. initView
 * takes the RegisterBean from the launching Intent, and setData keeps sexType in step with the
 * radio group. onClick checks the inputs in order and stops with a toast at the first failure.
 * When every check passes, it writes the values into the same bean and forwards it to
 * PerfectinformationTwoAc under the same "bean" key.
 */
package com.bridara.worker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.request.bean.RegisterBean;
import com.bridara.worker.util.IdCardUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;

public class PerfectinformationOneAc extends BaseActivity {
    @Bind(R.id.perfectinformation_one_rg)
    RadioGroup rg;
    @Bind(R.id.perfectinformation_one_ed_name)
    EditText edName;
    @Bind(R.id.perfectinformation_one_ed_idcard)
    EditText edIdCard;
    /**
     * "0" means no sex has been picked yet. The radio listener changes it to "1" or "2", and
     * onClick refuses to go on while it is still "0".
     */
    private String sexType = "0";
    private RegisterBean bean;

    @Override
    protected void initTitle() {
        setTitleDefault("填写个人资料1/3");
    }


    @Override
    protected void initView() {
        // The launching Intent must carry a RegisterBean under "bean", because onClick writes into
        // this object and forwards it.
        bean = getIntent().getParcelableExtra("bean");
    }

    @Override
    protected void setData() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any other checked id leaves sexType unchanged.
                switch (i) {
                    case R.id.perfectinformation_one_rb_man:
                        sexType = "1";
                        break;
                    case R.id.perfectinformation_one_rb_woman:
                        sexType = "2";
                        break;
                }
            }
        });
    }

    @OnClick({R.id.perfectinformation_one_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.perfectinformation_one_btn:
                String name = edName.getText().toString().trim();
                String idcard = edIdCard.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShort(PerfectinformationOneAc.this, "姓名不能为空");
                    return;
                }
                // The name is accepted only if Tool.stringFilter returns it unchanged, so any
                // character the filter strips or alters rejects the input.
                String fromatName = Tool.stringFilter(name);
                if (!name.equals(fromatName)) {
                    ToastUtil.showShort(PerfectinformationOneAc.this, "只允许输入汉字和字母！");
                    return;
                }
                if (TextUtils.isEmpty(idcard)) {
                    ToastUtil.showShort(PerfectinformationOneAc.this, "身份证号码不能为空");
                    return;
                }
                // Only a lower bound is checked here. A 15-character number stops at this step,
                // while 18 or more characters go on to IDCardValidate.
                if (idcard.length() < 18) {
                    ToastUtil.showShort(PerfectinformationOneAc.this, "身份证号码不能少于18位！");
                    return;
                }
                if (!IdCardUtils.IDCardValidate(idcard)) {
                    ToastUtil.showShort(PerfectinformationOneAc.this, "身份证号码不正确");
                    return;
                }
                if (sexType.equals("0")) {
                    ToastUtil.showShort(PerfectinformationOneAc.this, "请选择性别");
                    return;
                }
                Intent intent=new Intent(PerfectinformationOneAc.this,PerfectinformationTwoAc.class);
                bean.setName(name);
                bean.setIdcard(idcard);
                bean.setSex(sexType);
                intent.putExtra("bean",bean);
                startActivity(intent);
                break;
        }
    }

    /**
     * 当前Activity的布局
     **/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so the fields are
        // already non-null if the base class's onCreate uses them.
        setContentView(R.layout.activity_perfectinformation_one);
        AbActivityManager.getInstance().addActivity(this);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the generated unbind, which nulls the three bound view fields.
        ButterKnife.unbind(this);
    }

}
