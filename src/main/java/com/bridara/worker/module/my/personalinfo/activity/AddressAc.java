/*
 * Lets the user edit a region and a detailed address, prefilled from the launching intent's
 * "address" and "detail_address" extras. Tapping the region row opens FindProvinceAc, and its
 * "address_gray" result replaces the region text. The title-bar save button checks both fields
 * before calling UpdateUserInfo. The screen listens for HttpEvent from initView until onDestroy; a
 * successful newUpdateUserInfo_Address reply shows a toast, posts UpdatePersonalDataEvent so other
 * screens can refresh, and closes.
 */
package com.bridara.worker.module.my.personalinfo.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.activity.FindProvinceAc;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.UpdatePersonalDataEvent;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.widgets.TitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑常用地址
 */
public class AddressAc extends BaseActivity {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.address_tv_area)
    TextView tvArea;
    @BindView(R.id.address_ed)
    EditText ed;


    @Override
    protected void initTitle() {
        title.setTitle("常住地址");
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
                // The region is checked first, so when both fields are blank only the "please
                // select a region" toast shows; text that is only whitespace counts as blank
                // because of the trim.
                if (TextUtils.isEmpty(tvArea.getText().toString().trim())) {
                    ToastUtil.showShort(AddressAc.this, "请选择地区");
                } else if (TextUtils.isEmpty(ed.getText().toString().trim())) {
                    ToastUtil.showShort(AddressAc.this, "请输入详细地址");
                } else {
                    UpdateUserInfo();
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
        // Each extra is applied only when non-empty, so a missing extra leaves the layout's
        // default text in place.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("address"))) {
            tvArea.setText(getIntent().getStringExtra("address"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("detail_address"))) {
            ed.setText(getIntent().getStringExtra("detail_address"));
        }
        // Puts the cursor after any prefilled detail; with nothing prefilled the length is 0 and
        // the cursor sits at the start.
        ed.setSelection(ed.getText().toString().length());
    }

    @OnClick({R.id.address_ll_area})
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.address_ll_area:
                intent = new Intent(this, FindProvinceAc.class);
                // Request code 1 is the value onActivityResult matches to read the picked region.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_address;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a result other than RESULT_OK, so the region stays as it was
        // and data is not read.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    tvArea.setText(data.getStringExtra("address_gray"));
                    break;
            }
        }
    }

    private void UpdateUserInfo() {
        // Trimmed the same way as the checks in the save handler, so these are the values that
        // passed validation.
        String area = tvArea.getText().toString().trim();
        String address = ed.getText().toString().trim();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case newUpdateUserInfo_Address:
                // Only code 200 counts as success; any other code shows the server's message and
                // keeps the screen open for another try.
                if (event.getCode() == 200) {
                    String result = event.getData();
                    ToastUtil.showShort(AddressAc.this,"修改成功");
                    // Posted before finish so a listener such as PersonalDataAc can re-query the
                    // profile while this screen closes.
                    EventBus.getDefault().post(new UpdatePersonalDataEvent());
                    finish();
                } else {
                    ToastUtil.showShort(AddressAc.this, event.getMsg());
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
