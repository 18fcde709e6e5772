/*
 * Shows the worker's profile from a UserBigInfoBean passed as the "bean" extra and opens an editor
 * for each field. Fields are filled once from the intent bean in setData, and filled again with
 * identical mapping from any newQueryUserInfo reply. Clicks open TrafficToolsAc for a result,
 * AddressAc and EmailAc (which report changes by posting UpdatePersonalDataEvent), and IdCardAc
 * with the three ID image URLs. The screen listens for events from initView until onDestroy.
 */
package com.bridara.worker.module.my.personalinfo.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.OptionsBean;
import com.bridara.worker.bean.UserBigInfoBean;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.UpdatePersonalDataEvent;
import com.bridara.worker.util.DataUitls;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人资料界面
 */
public class PersonalDataAc extends BaseActivity {

    @BindView(R.id.personaldata_tv_traffictools)
    TextView tvTrafficTools;
    /**
     * Profile received from the caller; null when no "bean" extra was sent, in which case
     * setPersonalData leaves every view as laid out.
     */
    UserBigInfoBean bean;
    /**
     * Last label returned by the traffic-tools picker.
     */
    String TrafficToolsStr = "";
    /**
     * Assigned with findViewById in initView; setPersonalData and the event handler use them, so
     * initView must have run before either.
     */
    TextView tvEmail, tvIdCard, tvAgeLimit, tvAddress, tvIsSigning, tvPhone, tvEdu;

    /**
     * ID-card image URLs in the order front, back, hand-held, handed to IdCardAc as the "list"
     * extra.
     */
    private ArrayList<String> idcardimgLists = new ArrayList<String>();

    @Override
    protected void initTitle() {
        setTitleDefault("个人资料");
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        bean = getIntent().getParcelableExtra("bean");

        tvAgeLimit = (TextView) findViewById(R.id.personaldata1_tv_age_limit);
        tvIsSigning = (TextView) findViewById(R.id.personaldata_tv_signing);
        tvPhone = (TextView) findViewById(R.id.personaldata1_tv_phone);
        tvIdCard = (TextView) findViewById(R.id.personaldata1_tv_idcard);
        tvAddress = (TextView) findViewById(R.id.personaldata1_tv_address);
        tvEmail = (TextView) findViewById(R.id.personaldata1_tv_email);
        tvEdu = (TextView) findViewById(R.id.personaldata1_tv_edu);
    }

    @Override
    protected void setData() {
        setPersonalData();
    }


    private void setPersonalData() {
        if (bean != null) {
            // list holds only the head image URL; whether it is non-empty decides if the ID images
            // are passed on when opening IdCardAc.
            list.clear();
            list.add(bean.getHead_image());
            tvPhone.setText(bean.getMobile());
            tvIdCard.setText(Tool.changeBankAccount(bean.getIdcard()));

            tvEmail.setText(bean.getEmail());
            if (TextUtils.isEmpty(bean.getEmail())) {
                tvEmail.setHint("请填写常用邮箱");
            }
            // Appends the years suffix, e.g. a work year of 3 shows as "3年".
            tvAgeLimit.setText(bean.getWork_year() + "年");
            tvAddress.setText(bean.getAddress());
            // Any status other than the four below shows "unknown" on the red background, e.g. a
            // status of "DRAFT". APPROVED shows signed in green, CANCELLED shows not signed in
            // red, REOPENED shows review failed in red, and LAUNCHED shows under review in gray.
            // The status must be non-null, since equals is called on it.
            String signingStr = "未知";
            int bg_resId = R.drawable.red_radius;
            if (bean.getFlow_status().equals("APPROVED")) {
                signingStr = "已签约";
                bg_resId = R.drawable.btn_green;
            } else if (bean.getFlow_status().equals("CANCELLED")) {
                signingStr = "未签约";
                bg_resId = R.drawable.red_radius;
            } else if (bean.getFlow_status().equals("REOPENED")) {
                signingStr = "审核不通过";
                bg_resId = R.drawable.red_radius;
            } else if (bean.getFlow_status().equals("LAUNCHED")) {
                signingStr = "签约审核中";
                bg_resId = R.drawable.btn_gray;
            }
            tvIsSigning.setText(signingStr);
            tvIsSigning.setBackground(getResources().getDrawable(bg_resId));

            //学历
            if (!TextUtils.isEmpty(bean.getEducation())) {
                // Education is stored as a numeric string and parsed with Integer.parseInt, so it
                // must hold digits; the same holds for the vehicle value below.
                OptionsBean edu_optionsBean = DataUitls.getEduList(Integer.parseInt(bean.getEducation()), 0);
                tvEdu.setText(edu_optionsBean.getTitle());
            }

            //交通工具
            if (!TextUtils.isEmpty(bean.getVehicle())) {
                OptionsBean traffictools_optionsBean = DataUitls.getToolsList(Integer.parseInt(bean.getVehicle()), 0);
                tvTrafficTools.setText(traffictools_optionsBean.getTitle());
            }

            // Appended without clearing, unlike the reply handler, which clears first; each call
            // here adds three more entries.
            idcardimgLists.add(bean.getIdcard_front_url());
            idcardimgLists.add(bean.getIdcard_back_url());
            idcardimgLists.add(bean.getIdcard_hand_url());
        }
    }

    /**
     * Holds the head image URL, filled by setPersonalData and by the query reply.
     */
    List<String> list = new ArrayList<>();

    @OnClick({R.id.personaldata_ll_traffictools, R.id.personaldata_ll_address, R.id.personaldata_ll_email, R.id.personaldata_ll_idcard})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personaldata_ll_traffictools:    //交通工具
                Intent ii = new Intent(PersonalDataAc.this, TrafficToolsAc.class);
                // The current label is passed as "str", and the choice comes back under request
                // code 1.
                ii.putExtra("str", tvTrafficTools.getText().toString().trim());
                startActivityForResult(ii, 1);
                break;
            case R.id.personaldata_ll_address:
                Intent addressintent = new Intent(PersonalDataAc.this, AddressAc.class);
                String str = tvAddress.getText().toString().trim();
                if (!StringUtil.isEmpty(str)) {
                    // The address is one comma-joined string: the region is everything before the
                    // last comma and the detail is everything after it. For example,
                    // "Guangdong,Shenzhen,Nanshan,Room 5" gives the region
                    // "Guangdong,Shenzhen,Nanshan" and the detail "Room 5". A non-empty address
                    // must contain a comma, because lastIndexOf returns -1 otherwise.
                    str = str.substring(0, str.lastIndexOf(","));
                    addressintent.putExtra("address", str);
                    // Re-read because the line above overwrote str with the region part.
                    str = tvAddress.getText().toString().trim();
                    addressintent.putExtra("detail_address", str.substring(str.lastIndexOf(",") + 1));
                }
                // Started without a result; an edit comes back as an UpdatePersonalDataEvent
                // instead.
                startActivity(addressintent);
                break;
            case R.id.personaldata_ll_email:
                Intent emailintent = new Intent(PersonalDataAc.this, EmailAc.class);
                // A hint is not part of getText, so an empty email is sent as "" rather than the
                // hint text.
                emailintent.putExtra("email", tvEmail.getText().toString().trim());
                startActivity(emailintent);
                break;
            case R.id.personaldata_ll_idcard:
                Intent intent1 = new Intent(this, IdCardAc.class);
                // The ID images are attached only once list is non-empty, i.e. after the intent
                // bean or a query reply has been applied.
                if (list.size() > 0) {
                    intent1.putStringArrayListExtra("list", idcardimgLists);
                }
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_personaldata1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:      //交通工具
                    // Only the label changes here; nothing is sent from this screen.
                    TrafficToolsStr = data.getStringExtra("str");
                    tvTrafficTools.setText(TrafficToolsStr);
                    break;
            }
        }
    }

    private void SelecteUserInfo() {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        // An UpdatePersonalDataEvent reaches this HttpEvent subscriber only if it is an HttpEvent
        // subtype, since EventBus also delivers subtypes to supertype subscribers by default. It
        // starts a fresh profile query through SelecteUserInfo instead of being read as a reply.
        if (event instanceof UpdatePersonalDataEvent) {
            SelecteUserInfo();
        } else {
            switch (event.getAction()) {
                case newQueryUserInfo:
                    if (event.getCode() == 200) {
                        String data = event.getData();
                        if (data != null) {
                            // This local bean hides the field, so the field keeps the intent's
                            // data while the views show the reply.
                            UserBigInfoBean bean = GsonUtils.getInstance().fromJson(data, UserBigInfoBean.class);
                            list.clear();
                            list.add(bean.getHead_image());
                            tvPhone.setText(bean.getMobile());
                            tvIdCard.setText(Tool.changeBankAccount(bean.getIdcard()));

                            tvEmail.setText(bean.getEmail());
                            if (TextUtils.isEmpty(bean.getEmail())) {
                                tvEmail.setHint("请填写常用邮箱");
                            }
                            tvAgeLimit.setText(bean.getWork_year() + "年");
                            tvAddress.setText(bean.getAddress());
                            String signingStr = "未知";
                            int bg_resId = R.drawable.red_radius;
                            if (bean.getFlow_status().equals("APPROVED")) {
                                signingStr = "已签约";
                                bg_resId = R.drawable.btn_green;
                            } else if (bean.getFlow_status().equals("CANCELLED")) {
                                signingStr = "未签约";
                                bg_resId = R.drawable.red_radius;
                            } else if (bean.getFlow_status().equals("REOPENED")) {
                                signingStr = "审核不通过";
                                bg_resId = R.drawable.red_radius;
                            } else if (bean.getFlow_status().equals("LAUNCHED")) {
                                signingStr = "签约审核中";
                                bg_resId = R.drawable.btn_gray;
                            }
                            tvIsSigning.setText(signingStr);
                            tvIsSigning.setBackground(getResources().getDrawable(bg_resId));


                            //学历
                            if (!TextUtils.isEmpty(bean.getEducation())) {
                                OptionsBean edu_optionsBean = DataUitls.getEduList(Integer.parseInt(bean.getEducation()), 0);
                                tvEdu.setText(edu_optionsBean.getTitle());
                            }

                            //交通工具
                            if (!TextUtils.isEmpty(bean.getVehicle())) {
                                OptionsBean traffictools_optionsBean = DataUitls.getToolsList(Integer.parseInt(bean.getVehicle()), 0);
                                tvTrafficTools.setText(traffictools_optionsBean.getTitle());
                            }

                            // Cleared first so repeated replies keep exactly three URLs.
                            idcardimgLists.clear();
                            idcardimgLists.add(bean.getIdcard_front_url());
                            idcardimgLists.add(bean.getIdcard_back_url());
                            idcardimgLists.add(bean.getIdcard_hand_url());
                        }
                    } else {
                        ToastUtil.showShort(this, event.getMsg());
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
