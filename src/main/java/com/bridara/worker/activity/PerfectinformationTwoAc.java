/*
 * Second of three registration steps for a worker profile, going by its title: it collects
 * address, price, education, vehicle, skills, install type, service area and experience, then
 * hands the filled RegisterBean to PerfectinformationThreeAc. List choices are picked in dialogs,
 * and their codes travel through handler into the *Code fields. Address, skills and area come back
 * from other activities through onActivityResult into labels and fields. The submit branch of
 * onClick reads every label, stops at the first empty one or at a price over 150, and only then
 * copies codes and text into the bean it received as the "bean" extra.
 */
package com.bridara.worker.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.OptionsBean;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.request.bean.RegisterBean;
import com.bridara.worker.util.DataUitls;
import com.bridara.worker.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PerfectinformationTwoAc extends BaseActivity {
    /**
     * These view fields are assigned by findViewById in initView, not by the binder, which only
     * sets click listeners.
     */
    TextView tvAddress;
    EditText edDetailedAddress;
    EditText edMoney;
    TextView tvEdu;
    TextView tvTools;
    TextView tvInstallSkills;
    TextView tvInstallType;
    TextView tvInstallArea;
    TextView tvInstallExperience;
    private RegisterBean bean;
    private String nameStr;
    private String idCardStr;
    private String sexTypeStr;
    /**
     * Codes of the dialog choices. Each stays null until its dialog is answered, and the submit
     * check looks at the labels, not at these.
     */
    private String eduCode;
    private String toolsCode;
    private String installExperienceCode;
    private String installTypeCode;
    /**
     * Service-area codes, filled from the area picker's result (request 100).
     */
    private String fw_province;
    private String fw_city;
    private String fw_district;


    @Override
    protected void initTitle() {
        setTitleDefault("填写个人资料2/3");
    }

    @Override
    protected void initView() {
        // Extras from the previous step. bean is changed on submit and forwarded under the same
        // key to the next step.
        bean = getIntent().getParcelableExtra("bean");
        nameStr = getIntent().getStringExtra("name");
        idCardStr = getIntent().getStringExtra("idcard");
        sexTypeStr = getIntent().getStringExtra("sextType");
        tvAddress = (TextView) findViewById(R.id.perfectinformationtwo_tv_address);
        edDetailedAddress = (EditText) findViewById(R.id.perfectinformationtwo_ed_address);
        edMoney = (EditText) findViewById(R.id.perfectinformationtwo_ed_money);
        tvEdu = (TextView) findViewById(R.id.perfectinformationtwo_tv_edu);
        tvTools = (TextView) findViewById(R.id.perfectinformationtwo_tv_traffictools);
        tvInstallSkills = (TextView) findViewById(R.id.perfectinformationtwo_tv_intsallskills);
        tvInstallType = (TextView) findViewById(R.id.perfectinformationtwo_tv_intsalltype);
        tvInstallArea = (TextView) findViewById(R.id.perfectinformationtwo_tv_intsallarea);
        tvInstallExperience = (TextView) findViewById(R.id.perfectinformationtwo_tv_intsallexperience);
    }


    @Override
    protected void setData() {

    }


    @Override
    @OnClick({R.id.perfectinformationtwo_ll_address, R.id.perfectinformationtwo_ll_edu,
            R.id.perfectinformationtwo_ll_traffictools, R.id.perfectinformationtwo_ll_intsallskills,
            R.id.perfectinformationtwo_ll_intsalltype, R.id.perfectinformationtwo_ll_intsallarea,
            R.id.perfectinformationtwo_ll_intsallexperience, R.id.perfectinformation_two_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.perfectinformationtwo_ll_address:
                // Request codes 303, 101 and 100 must match the cases in onActivityResult.
                startActivityForResult(new Intent(this, FindProvinceAc.class), 303);
                break;
            case R.id.perfectinformationtwo_ll_edu:
                // The current code is passed so the dialog can preselect the earlier choice.
                AleartDialog(tvEdu, DataUitls.getInstance().setEduList(-1), eduCode);
                break;
            case R.id.perfectinformationtwo_ll_traffictools:
                AleartDialog(tvTools, DataUitls.getInstance().setToolsList(-1), toolsCode);
                break;
            case R.id.perfectinformationtwo_ll_intsallskills:
                Intent ii = new Intent(this, ChooseSkillsAc.class);
                // The previous skill selection is sent back so the picker opens with it; it is
                // empty before the first pick.
                ii.putExtra("arrs", installStr);
                startActivityForResult(ii, 101);
                break;
            case R.id.perfectinformationtwo_ll_intsalltype:
                AleartDialog(tvInstallType, DataUitls.getInstance().setInstallTypeList(-1), installTypeCode);
                break;
            case R.id.perfectinformationtwo_ll_intsallarea:
                startActivityForResult(new Intent(this, ChooseServiceAreaAc.class), 100);
                break;
            case R.id.perfectinformationtwo_ll_intsallexperience:
                AleartDialog(tvInstallExperience, DataUitls.getInstance().setExperienceList(-1), installExperienceCode);
                break;
            case R.id.perfectinformation_two_btn:
                // Mode 0 reads a TextView label, mode 1 an EditText.
                String tvAddressStr = getText(tvAddress, 0);
                String edMoneyStr = getText(edMoney, 1);
                String edDetailAddressStr = getText(edDetailedAddress, 1);
                String tvEduStr = getText(tvEdu, 0);
                String tvToolsStr = getText(tvTools, 0);
                String tvInstallSkillsStr = getText(tvInstallSkills, 0);
                String tvInstallTypeStr = getText(tvInstallType, 0);
                String tvInstallAreaStr = getText(tvInstallArea, 0);
                String tvInstallExperienceStr = getText(tvInstallExperience, 0);

                // Checks run in order and && stops at the first empty value, so only one toast
                // appears; for example, an empty address and an empty price show only the address
                // message.
                if (ToastText("常住地址不能为空", tvAddressStr) && ToastText("详细地址不能为空", edDetailAddressStr) && ToastText("价格不能为空", edMoneyStr)) {
                    // The price is parsed as a whole number: "150" passes and "151" is rejected
                    // with a toast.
                    if (Integer.parseInt(edMoneyStr) > 150) {
                        ToastUtil.showShort(this, "价格不能大于150");
                        return;
                    }
                } else {
                    return;
                }
                // Picker fields are checked by their labels. The empty if-body means all are
                // present, so control falls through to building the intent.
                if (ToastText("学历不能为空", tvEduStr) && ToastText("交通工具不能为空", tvToolsStr) && ToastText("安装技能不能为空", tvInstallSkillsStr)
                        && ToastText("安装类型不能为空", tvInstallTypeStr) && ToastText("安装区域不能为空", tvInstallAreaStr) && ToastText("安装经验不能为空", tvInstallExperienceStr)) {

                } else {
                    return;
                }
                Intent intent = new Intent(this, PerfectinformationThreeAc.class);
                // The address joins the picked region and the detail with a comma, so "A" and "B"
                // give "A,B"; the detail is also stored on its own.
                bean.setAddress(tvAddressStr + "," + edDetailAddressStr);
                bean.setDetailAddress(edDetailAddressStr);
                bean.setLocal_contract_price(edMoneyStr);
                bean.setEdu(eduCode);
                bean.setTools(toolsCode);
                // Skills go in as the raw string returned by the picker, not as the label text.
                bean.setSkill(installStr);
                bean.setInstallType(installTypeCode);
                bean.setFw_province(fw_province);
                bean.setFw_city(fw_city);
                bean.setFw_district(fw_district);
                bean.setInstallExperience(installExperienceCode);
                intent.putExtra("bean", bean);
                startActivity(intent);
                break;
        }
    }


    /**
     * Returns true for non-empty text. For null or empty text it shows toastTxt and returns false,
     * which lets callers chain checks with &&.
     */
    private boolean ToastText(String toastTxt, String str) {
        boolean is;
        if (TextUtils.isEmpty(str)) {
            ToastUtil.showShort(this, toastTxt);
            is = false;
        } else {
            is = true;

        }
        return is;
    }


    /**
     * Both branches read the text the same way, since EditText is a TextView; id only picks the
     * cast. The result is trimmed, so whitespace-only input counts as empty.
     */
    private String getText(View view, int id) {
        String text = "";
        if (id == 0) {
            TextView tv = (TextView) view;
            text = tv.getText().toString().trim();

        } else {
            EditText ed = (EditText) view;
            text = ed.getText().toString().trim();
        }
        return text;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and bound before super.onCreate, so anything the base class does
        // during creation finds the views and click listeners already in place.
        setContentView(R.layout.activity_perfectinformation_two);
        ButterKnife.bind(this);
        AbActivityManager.getInstance().addActivity(this);

        super.onCreate(savedInstanceState);


    }

    /**
     * Raw skill selection from ChooseSkillsAc. It starts empty and is both sent back to the picker
     * and stored in bean on submit.
     */
    String installStr = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the earlier values and labels unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // Area result: all three codes are kept for bean, but the label shows only
                    // province and city, as in "P-C".
                    fw_district = data.getStringExtra("strcode");
                    fw_province = data.getStringExtra("provincecode");
                    fw_city = data.getStringExtra("citycode");
                    tvInstallArea.setText(data.getStringExtra("provincename") + "-" + data.getStringExtra("cityname"));
                    break;
                case 101:
                    installStr = data.getStringExtra("str");
                    // The label is set to a fixed text whatever was picked; only installStr
                    // carries the selection, and this non-empty label is what lets the submit
                    // check pass.
                    tvInstallSkills.setText("电子门锁");
                    break;
                case 303:
                    // Submit reads this label as the region part of the address.
                    tvAddress.setText(data.getStringExtra("address_gray"));
                    break;
            }
        }
    }

    /**
     * Shows a single-choice list of option titles. Picking an item sets tv's label at once and
     * posts the option's code and type to handler, so the matching code field updates a little
     * later, when the message is handled. code is only read here for preselection, because
     * assigning the parameter would not reach the field.
     */
    private void AleartDialog(final TextView tv, final List<OptionsBean> list, String code) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择");
        List<String> mList = new ArrayList<>();
        mList.clear();
        for (OptionsBean bean : list) {
            mList.add(bean.getTitle());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_single_choice, mList);
        // 把适配器添加到对话框中
        int checked = married;
        for (int i = 0; i < list.size(); i++) {
            // Int codes are compared through String.valueOf so they match the string form that
            // handler stores.
            if (String.valueOf(list.get(i).getCode()).equals(code)) {
                checked = i;
                break;
            }
        }
        builder.setSingleChoiceItems(adapter, checked, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Message msg = handler.obtainMessage();
                // arg1 carries the chosen code and arg2 the type, which decides the target field.
                msg.arg1 = list.get(which).getCode();
                msg.arg2 = list.get(which).getType();
                handler.sendMessage(msg);

                tv.setText(list.get(which).getTitle());
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private int married = 0;
    /**
     * Type 100 is education, 200 vehicle, 400 install type and 500 experience; other types are
     * ignored. Codes are stored as decimal strings, e.g. 3 becomes "3".
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int type = msg.arg2;
            if (type == 100) {
                eduCode = msg.arg1 + "";

            } else if (type == 200) {
                // 车辆
                toolsCode = msg.arg1 + "";
            } else if (type == 500) {
                // 安装经验
                installExperienceCode = msg.arg1 + "";
            } else if (type == 400) {
                // 安装类型
                installTypeCode = msg.arg1 + "";
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; the binder's unbind has nothing to clear.
        ButterKnife.unbind(this);
    }
}
