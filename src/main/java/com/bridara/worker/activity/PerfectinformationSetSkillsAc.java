/*
 * Android screen where a technician fills in installation skills (price, education, vehicle,
 * skills, install type, area, experience and a remark) and submits them to the server. initView
 * registers with EventBus and reads the tech info, existing ability data and status from the
 * intent, fetching tech info when none was passed; setData then requests the skill catalogue and
 * pre-fills the area and skill text. Simple fields use single-choice dialogs whose codes travel
 * through a Handler, while skills and areas come back from child screens through onActivityResult.
 * Every server reply arrives as an HttpEvent on the main thread, and a successful save chains into
 * an optional apply request and then navigation.
 */
package com.bridara.worker.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.OptionsBean;
import com.bridara.worker.bean.ProductClassBean;
import com.bridara.worker.bean.TechAbilityBean;
import com.bridara.worker.bean.TechInfoBean;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.ApplyEvent;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.TechInfoEvent;
import com.bridara.worker.http.event.UpdateMyTechEvent;
import com.bridara.worker.util.DataUitls;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.LoginInfoUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 安装技能，
 */
public class PerfectinformationSetSkillsAc extends BaseActivity {
    /**
     * Looked up with findViewById in setData rather than bound, so they stay null until setData
     * has run.
     */
    TextView tvEdu, tvTools, tvInstallSkills, tvInstallType, tvInstallArea, tvInstallExperience;

    /**
     * Existing ability data from the intent; when present, setData pre-fills areas and skills, and
     * submitting also requires the skill text.
     */
    TechAbilityBean techAbilityBean;
    /**
     * Comes from the intent or from the newQueryTechCurr reply; while it is null, the skill and
     * area rows ignore taps.
     */
    TechInfoBean techInfoBean;
    /**
     * Skill catalogue from the newQueryInstallSkills reply, handed to ChooseSkillsAc; it is null
     * until that reply arrives.
     */
    List<ProductClassBean> list;
    /**
     * Comma-joined with a trailing comma, e.g. categories named X and Y give "X,Y,"; a result from
     * ChooseSkillsAc replaces both strings wholesale.
     */
    String skillsCode = "", skillsName = "";
    @BindView(R.id.authentication_two_btn_next)
    Button btn;
    @BindView(R.id.authentication_two_ed_remark)
    EditText edReMark;
    /**
     * Filled only by the handler from the chosen option's code, and null until a choice is made in
     * that dialog.
     */
    private String educationCode, toolsCode, installExperienceCode, installTypeCode;

    /**
     * Last chosen row of each dialog, passed to DataUitls so the rebuilt list can mark it; all
     * start at 0.
     */
    private int educationPos, toolsPos, intsallSkillsPos, intsallExperiencePos, intsallTypePos;

    /**
     * Read from the "status" extra, default 0; a value of 1 makes a successful save send the apply
     * request.
     */
    private int status_value = 0;

    @Override
    protected void initTitle() {
        setTitleDefault("完善技能信息");
    }

    @Override
    protected void initView() {
        AbActivityManager.getInstance().plandateaddActivity(this);
        // Must happen before any request is fired so its reply reaches onMainThreadEvent;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        techInfoBean = (TechInfoBean) getIntent().getSerializableExtra("techInfoBean");
        if (techInfoBean == null) {
            // The reply is handled in the newQueryTechCurr case, which stores the info and then
            // applies the flow status.
            HttpRequestUtils.getInstance().queryTechCurr(this, Action.newQueryTechCurr);
        }
        techAbilityBean = getIntent().getParcelableExtra("techAbilityBean");
        status_value = getIntent().getIntExtra("status", 0);
    }

    /**
     * city and province are taken from the first area only, while areaName and areaCode join every
     * area.
     */
    String areaCode = "", areaName = "", city = "", province = "";

    @Override
    protected void setData() {
        // Fired on each setData; until the reply lands, ChooseSkillsAc would receive a null list.
        HttpRequestUtils.getInstance().queryInstallSkills(this, Action.newQueryInstallSkills);

        // Uses the same id as the bound edPrice, and the price is read from this field.
        edMoney = (EditText) findViewById(R.id.authentication_two_ed_price);
        tvEdu = (TextView) findViewById(R.id.authentication_two_tv_edu);
        tvTools = (TextView) findViewById(R.id.authentication_two_tv_vehicle);
        tvInstallSkills = (TextView) findViewById(R.id.authentication_two_tv_installskills);
        tvInstallType = (TextView) findViewById(R.id.authentication_two_tv_installtype);
        tvInstallArea = (TextView) findViewById(R.id.authentication_two_tv_installarea);
        tvInstallExperience = (TextView) findViewById(R.id.authentication_two_tv_installexperience);
        // Tech info passed in the intent is shown at once; otherwise the status is applied when
        // the query returns.
        if (techInfoBean != null) {
            applyFlowStatus();
            if (StringUtil.isEmpty(techInfoBean.getFlowStatus()))
                if (techInfoBean.getCompleteLevel().contains("PASSWORD")) {//有密码
                }
        }
        if (techAbilityBean != null) {
            if (techAbilityBean.getAreas() != null && techAbilityBean.getAreas().size() > 0) {
                city = techAbilityBean.getAreas().get(0).getCity() + "";
                province = techAbilityBean.getAreas().get(0).getProvince() + "";
                // Example: areas (district 1, "A") and (district 2, "B") give areaName "A,B," and
                // areaCode "1,2,".
                for (int i = 0; i < techAbilityBean.getAreas().size(); i++) {
                    areaName += techAbilityBean.getAreas().get(i).getDistrictName() + ",";
                    areaCode += techAbilityBean.getAreas().get(i).getDistrict() + ",";
                }
            }
            if (techAbilityBean.getCategories() != null && techAbilityBean.getCategories().size() > 0) {
                for (int i = 0; i < techAbilityBean.getCategories().size(); i++) {
                    skillsName += techAbilityBean.getCategories().get(i).getCategoryName() + ",";
                    skillsCode += techAbilityBean.getCategories().get(i).getCategory() + ",";
                }
            }
            // Without ability data both views stay empty, so the area check fails until the user
            // picks areas.
            tvInstallArea.setText(areaName);
            tvInstallSkills.setText(skillsName);
        }


    }

    @BindView(R.id.authentication_two_ed_price)
    EditText edPrice;
    EditText edMoney;
    @BindView(R.id.authentication_info_tv_token)
    TextView tvToken;

    @Override
    @OnClick({R.id.authentication_two_ll_edu, R.id.authentication_two_ll_vehicle, R.id.authentication_two_ll_installskills,
            R.id.authentication_two_ll_installtype, R.id.authentication_two_ll_installarea,
            R.id.authentication_two_ll_installexperience, R.id.authentication_two_btn_next})
    public void onClick(View v) {
        // Dialog rows pass their stored position so the previous choice is preselected; skills and
        // area open child screens instead.
        switch (v.getId()) {
            case R.id.authentication_two_ll_edu:
                AleartDialog(tvEdu, DataUitls.getInstance().setEduList(educationPos), educationCode);
                break;
            case R.id.authentication_two_ll_vehicle:
                AleartDialog(tvTools, DataUitls.getInstance().setToolsList(toolsPos), toolsCode);
                break;
            case R.id.authentication_two_ll_installskills:
                if (techInfoBean != null) {
                    // Editing is blocked while the flow status is AUDITING; any other status,
                    // including empty, opens the chooser.
                    if (!StringUtil.isEmpty(techInfoBean.getFlowStatus()) && techInfoBean.getFlowStatus().equals("AUDITING")) {
                        ToastUtil.showShort("审核中不能进行操作");
                    } else {
                        Intent intent = new Intent(PerfectinformationSetSkillsAc.this, ChooseSkillsAc.class);
                        // The current skill text lets the chooser preselect; the selection returns
                        // under request code 101.
                        intent.putExtra("arrs", tvInstallSkills.getText().toString().trim());
                        intent.putParcelableArrayListExtra("skillsList", (ArrayList<? extends Parcelable>) list);
                        startActivityForResult(intent, 101);
                    }
                }
                break;
            case R.id.authentication_two_ll_installtype:
                AleartDialog(tvInstallType, DataUitls.getInstance().setInstallTypeList(intsallTypePos), installTypeCode);
                break;
            case R.id.authentication_two_ll_installarea:
                if (techInfoBean != null) {
                    if (!StringUtil.isEmpty(techInfoBean.getFlowStatus()) && techInfoBean.getFlowStatus().equals("AUDITING")) {
                        ToastUtil.showShort("审核中不能进行操作");
                    } else {
                        Intent intent1 = new Intent(PerfectinformationSetSkillsAc.this, ChooseServiceAreaAc.class);
                        // The current area text is passed for preselection; the result returns
                        // under request code 100.
                        intent1.putExtra("areaList", tvInstallArea.getText().toString().trim());
                        startActivityForResult(intent1, 100);
                    }
                }
                break;
            case R.id.authentication_two_ll_installexperience:
                AleartDialog(tvInstallExperience, DataUitls.getInstance().setExperienceList(intsallExperiencePos), installExperienceCode);
                break;
            case R.id.authentication_two_btn_next:
                // Type 1 reads the view as an EditText and 0 as a TextView.
                String price = getText(edMoney, 1);//价格
                String edurationText = getText(tvEdu, 0);
                String toolsText = getText(tvTools, 0);
                String skillText = getText(tvInstallSkills, 0);//安装技能
                String installTypeText = getText(tvInstallType, 0);
                String installAreaText = getText(tvInstallArea, 0);
                String installExperienceText = getText(tvInstallExperience, 0);
                // The checks short-circuit in order, so only the first empty field shows its
                // toast.
                if(ToastText("价格不能为空",price)) {
                    // Text that cannot be parsed as a number is treated as an invalid price.
                    double priceValue;
                    try {
                        // Examples: "abc" becomes 0 and "-5" stays negative, so both are rejected;
                        // "12.5" passes.
                        priceValue = Double.parseDouble(price);
                    } catch (NumberFormatException e) {
                        priceValue = 0;
                    }
                    if(priceValue<=0){
                        ToastUtil.showShort(this,"价格必须大于0");
                    }else {
                        // Skills are required only when ability data was passed in; the education,
                        // vehicle and install type texts are read but not checked here.
                        if (techAbilityBean != null) {
                            if (ToastText("安装技能不能为空", skillText) && ToastText("安装区域不能为空", installAreaText)
                                    && ToastText("安装经验不能为空", installExperienceText)) {
                                saveAbility();
                            }
                        } else {
                            if (ToastText("安装区域不能为空", installAreaText)
                                    && ToastText("安装经验不能为空", installExperienceText)) {
                                saveAbility();
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_authentication_two111;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so cancelling a child screen keeps the earlier values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // Replaces the pre-filled area values entirely, city and province included.
                    areaCode = data.getStringExtra("strcode");
                    areaName = data.getStringExtra("strname");
                    city = data.getStringExtra("city");
                    province = data.getStringExtra("province");
                    tvInstallArea.setText(areaName);
                    break;
                case 101:
                    skillsName = data.getStringExtra("strName");//安装技能
                    skillsCode = data.getStringExtra("strCode");
                    tvInstallSkills.setText(skillsName);
                    break;
            }
        }
    }

    /**
     * Kept across calls: if no option in a new list is flagged, the index from the previous dialog
     * stays as the preselected row.
     */
    int married;

    private void AleartDialog(TextView tv, final List<OptionsBean> list, String code) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择");
        List<String> mList = new ArrayList<>();
        mList.clear();
        // When several options are flagged, the last one wins.
        for (int i = 0; i < list.size(); i++) {
            mList.add(list.get(i).getTitle());
            if (list.get(i).isPos()) {//是否选择了，
                married = i;
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(PerfectinformationSetSkillsAc.this, android.R.layout.simple_list_item_single_choice, mList);
        builder.setSingleChoiceItems(adapter, married, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The option's type identifies which dialog it came from, so the matching position
                // is stored for the next opening.
                switch (list.get(which).getType()) {
                    case 100:
                        educationPos = which;
                        break;
                    case 200://车辆
                        toolsPos = which;
                        break;
                    case 300:
                        intsallSkillsPos = which;
                        break;
                    case 400:
                        intsallTypePos = which;
                        break;
                    case 500:
                        intsallExperiencePos = which;
                        break;
                }
                // The code and type go through the handler, so the matching code field updates
                // only after this click returns; type 300 has no branch there and stores no code.
                Message msg = handler.obtainMessage();
                msg.arg1 = list.get(which).getCode();
                msg.arg2 = list.get(which).getType();
                handler.sendMessage(msg);
                // The label is shown immediately, before the handler runs.
                tv.setText(list.get(which).getTitle());
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Created at field initialisation on the main thread, so it is bound to the main looper and
     * runs handleMessage there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg2 == 100) {
                educationCode = msg.arg1 + "";
            } else if (msg.arg2 == 200) {
                toolsCode = msg.arg1 + "";
            } else if (msg.arg2 == 500) {
                installExperienceCode = msg.arg1 + "";
            } else if (msg.arg2 == 400) {
                installTypeCode = msg.arg1 + "";
            }
        }
    };

    /**
     * Returns false and shows the toast when the text is empty, which lets it guard each step of
     * an && chain.
     */
    private boolean ToastText(String toastTxt, String str) {
        boolean flag = true;
        if (TextUtils.isEmpty(str)) {
            ToastUtil.showShort(this, toastTxt);
            flag = false;
        }
        return flag;
    }

    /**
     * The type flag picks the cast: 0 treats the view as a TextView, and any other value treats it
     * as an EditText.
     */
    private String getText(View view, int type) {
        String msg = "";
        if (type == 0) {
            TextView tv = (TextView) view;
            msg = tv.getText().toString().trim();
        } else {
            EditText ed = (EditText) view;
            msg = ed.getText().toString().trim();
        }
        return msg;
    }

    /**
     * Runs on the main thread so the UI can be touched; any non-200 code just shows the server
     * message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(HttpEvent event) {
        switch (event.getAction()) {
            case newApplySkills://重新申请认证
                if (event.getCode() == 200) {
                    // Posts TechInfoEvent so other subscribers refresh, then moves on to
                    // PerfectinformationFourAc and closes this screen.
                    EventBus.getDefault().post(new TechInfoEvent());
                    Intent intent5 = new Intent(PerfectinformationSetSkillsAc.this, PerfectinformationFourAc.class);
                    startActivity(intent5);
                    finish();

                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newQueryTechCurr://更新技师信息
                if (event.getCode() == 200) {
                    // The object returned by saveTechInfo replaces the parsed one before the
                    // status is shown.
                    techInfoBean = GsonUtils.getInstance().fromJson(event.getData(), TechInfoBean.class);
                    techInfoBean = LoginInfoUtils.getInstance().saveTechInfo(this, techInfoBean);
                    applyFlowStatus();
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newQueryInstallSkills:
                if (event.getCode() == 200) {
                    list = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<ProductClassBean>>() {
                    }.getType());//当前服务技能

                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newSaveAbility:
                if (event.getCode() == 200) {
                    EventBus.getDefault().post(new TechInfoEvent());
                    // Status 1 sends an empty JSON body to the apply endpoint, and the reply comes
                    // back as newApplySkills.
                    if (status_value == 1) {
                        OKHttpUtils.getInstance().postRequsetNew(this, "/api/tech/m/technician/apply", new JSONObject().toString(), Action.newApplySkills);
                    } else {
                        // With no tech info loaded, a successful save posts events but neither
                        // navigates nor finishes.
                        if (techInfoBean != null) {
                            String flowstatus = StringUtil.isEmpty(techInfoBean.getFlowStatus()) ? "" : techInfoBean.getFlowStatus();
                            // REFUSED also posts UpdateMyTechEvent before ApplyEvent; every other
                            // status posts only ApplyEvent.
                            if (flowstatus.equals("REFUSED")) {
                                EventBus.getDefault().post(new UpdateMyTechEvent());
                                EventBus.getDefault().post(new ApplyEvent());
                            } else {
                                EventBus.getDefault().post(new ApplyEvent());
                            }
                            // Matches the whole substring "PASSWORD;BASIC;ABILITY", so the three
                            // levels must appear adjacent and in that order to open the bank card
                            // screen.
                            if (techInfoBean.getCompleteLevel().contains("PASSWORD;BASIC;ABILITY")) {
                                Intent intent = new Intent(this, PerfectinformationSetBankCardAc.class);
                                startActivity(intent);
                                finish();
                            } else {
                                finish();
                            }
                        }
                    }
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
        }


    }

    /**
     * Does nothing without a status; AUDITING greys out and disables the submit button, while the
     * other states only restyle the badge.
     */
    private void applyFlowStatus() {
        if (techInfoBean == null || StringUtil.isEmpty(techInfoBean.getFlowStatus())) {
            return;
        }
        String flowStatus = techInfoBean.getFlowStatus();
        // No branch here re-enables the button, so a screen that showed AUDITING stays locked.
        if (flowStatus.equals("AUDITING")) {
            tvToken.setBackground(getResources().getDrawable(R.drawable.authentication_graycolor_border));
            tvToken.setText("认证中");
            btn.setEnabled(false);
            btn.setBackground(getResources().getDrawable(R.drawable.authentication_btn_next_gray_border));
        } else if (flowStatus.equals("APPROVED")) {
            tvToken.setBackground(getResources().getDrawable(R.drawable.authentication_yellowcolor_border));
            tvToken.setText("认证通过");
        } else if (flowStatus.equals("REFUSED")) {
            tvToken.setBackground(getResources().getDrawable(R.drawable.authentication_redcolor_border));
            tvToken.setText("认证失败");
        }
    }

    private void saveAbility() {
        // The remark is sent untrimmed and the price trimmed; names and codes keep their trailing
        // commas. The reply arrives as newSaveAbility.
        HttpRequestUtils.getInstance().saveAbility(this, edReMark.getText().toString(), edMoney.getText().toString().trim(), province, city, areaName, skillsName, areaCode, skillsCode, Action.newSaveAbility);
    }
}
