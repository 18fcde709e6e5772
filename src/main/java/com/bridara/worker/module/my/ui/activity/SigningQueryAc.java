/*
 * Shows a technician's signing status and agreement consent on one screen, and reacts to network
 * results delivered on the EventBus. initView registers for events and fetches four text views by
 * id; the rest are bound by annotation, and onDestroy unregisters. A successful status result
 * fills queryBean, the status text, the button state, the consent labels and the dates. onClick
 * then reads the consent labels back to gate a new sign request and to pick the extras sent to the
 * agreement screens. A successful sign request posts SignQueryEvent and closes the screen.
 */
package com.bridara.worker.module.my.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.activity.PunishmentAc;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.SginingQueryBean;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.ProtocolEvent;
import com.bridara.worker.http.event.PunishmentEvent;
import com.bridara.worker.http.event.SignQueryEvent;
import com.bridara.worker.util.DateUtil;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 签约查询
 */
public class SigningQueryAc extends BaseActivity {
    /**
     * These four are looked up with findViewById in initView rather than bound by annotation, so
     * they stay null until initView has run.
     */
    TextView tvStatus, tvTimeLength, tvStartDate, tvStopDate;
    @BindView(R.id.signing_the_query_btn)
    Button btn;
    @BindView(R.id.signing_tv_manager)
    TextView tvManager;
    @BindView(R.id.signing_tv_sgininquery)
    TextView tvSignQuery;
    @BindView(R.id.signing_the_query_ll_reject)
    View vReject;
    @BindView(R.id.signing_the_query_ll_applyfor)
    View vApplyFor;
    @BindView(R.id.signing_the_query_tv_reject_cause)
    TextView tvRejectCause;


    @BindView(R.id.signing_the_query_tv_reject_remark)
    TextView tvRemark;
    @BindView(R.id.signing_the_query_tv_sgininstatus_str)
    TextView tvStatusStr;
    @BindView(R.id.signing_tv_punishment)
    TextView tvPunishMent;

    /**
     * Set to "1,2,3," just before applySign, once the re-sign button passes its checks; empty
     * until then.
     */
    String techAgreement = "";
    private boolean expired;
    /**
     * Values sent as the "type" extra to the two agreement screens: 1 when the matching label
     * currently reads agreed, otherwise 0.
     */
    int manager_type = 0, sginin_type = 0;
    @BindView(R.id.signing_ll_main)
    View vll;
    /**
     * Parsed status response; it stays null until a newQueryTechFlowStatus event arrives with code
     * 200, and the click handlers check for that.
     */
    SginingQueryBean queryBean;

    @Override
    protected void initTitle() {

        setTitleDefault("签约查询");
    }

    @Override
    protected void initView() {
        // This registration pairs with the unregister in onDestroy; without it onMainEventThread
        // would never receive results.
        EventBus.getDefault().register(this);
        tvStatus = (TextView) findViewById(R.id.signing_the_query_tv_sgininstatus);
        tvTimeLength = (TextView) findViewById(R.id.signing_the_query_tv_timelegth);
        tvStartDate = (TextView) findViewById(R.id.signing_the_query_tv_startdate);
        tvStopDate = (TextView) findViewById(R.id.signing_the_query_tv_stopdate);

    }

    @Override
    protected void setData() {
        quertTechFlowStatus();
        // The extra status text is shown when the session's is_SignUp flag is false or missing,
        // and hidden when it is true.
        if (!LasDApplication.mApp.getSession().getBoolean("is_SignUp", false)) {
            tvStatusStr.setVisibility(View.VISIBLE);
        } else {
            tvStatusStr.setVisibility(View.GONE);
        }

    }

    @Override
    @OnClick({R.id.signing_the_query_btn, R.id.signing_ll_signedagreement, R.id.signing_ll_mangeragreement, R.id.signing_ll_punishment})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.signing_the_query_btn://重新签约
                // A re-sign needs the session's Complete_flag to parse as true and is_pwd to be
                // non-null and non-empty. Otherwise an authentication dialog is shown over vll and
                // no request is made.
                if (!Boolean.parseBoolean(LasDApplication.mApp.getSession().get("Complete_flag"))
                        || LasDApplication.mApp.getSession().get("is_pwd") == null || LasDApplication.mApp.getSession().get("is_pwd").equals("")) {
                    Tool.showAuthenticationDialog1(this, vll, null);
                } else {
                    // Consent is read from the labels' displayed text, so it reflects the last
                    // consent or noconsent call. Either label still reading not agreed stops the
                    // request with a toast.
                    String tvSginQueryStr = tvSignQuery.getText().toString().trim(), tvManagerStr = tvManager.getText().toString().trim();
                    if (tvSginQueryStr.contains("未同意")) {
                        ToastUtil.showShort(this, "请同意签约协议");
                        return;
                    } else if (tvManagerStr.contains("未同意")) {
                        ToastUtil.showShort(this, "请同意技师管理协议");
                        return;
                    }
                    techAgreement = "1,2,3,";
                    applySign();
                }
                break;
            case R.id.signing_ll_signedagreement:
                Intent intent1 = new Intent(this, ApplyForSigningAc.class);
                // The type extra tells the agreement screen whether it was already accepted;
                // request code 0 routes its result back to onActivityResult.
                if (tvSignQuery.getText().toString().trim().contains("已同意")) {
                    sginin_type = 1;
                } else {
                    sginin_type = 0;
                }
                intent1.putExtra("type", sginin_type);
                // The status is sent once a successful newQueryTechFlowStatus response has set
                // queryBean; before that the agreement opens without it.
                intent1.putExtra("status", queryBean == null ? null : queryBean.getInfo().getFlowStatus());
                startActivityForResult(intent1, 0);

                break;
            case R.id.signing_ll_mangeragreement:

                Intent intent2 = new Intent(this, TechnicianmangeragementAc.class);
                if (tvManager.getText().toString().trim().contains("已同意")) {
                    manager_type = 1;
                } else {
                    manager_type = 0;
                }
                intent2.putExtra("type", manager_type);
                intent2.putExtra("status", queryBean == null ? null : queryBean.getInfo().getFlowStatus());
                // Request code 1 has no case in onActivityResult, so returning from this screen
                // changes no label there.
                startActivityForResult(intent2, 1);
                break;
            case R.id.signing_ll_punishment://查看处理详情
                Intent ii = new Intent(this, PunishmentAc.class);
                // The punishment details get status "1" when their label reads not agreed and "2"
                // otherwise. The label keeps its layout text until a status response sets it.
                ii.putExtra("status", tvPunishMent.getText().toString().trim().contains("未同意") ? "1" : "2");
                startActivity(ii);
                break;

        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_signing_the_query;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 0 marks the signing agreement as agreed; all other results
        // are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    consent(tvSignQuery);
                    break;
            }
        }
    }

    private void applySign() {//申请签约
    }

    private void quertTechFlowStatus() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventThread(HttpEvent event) {

        // A ProtocolEvent whose code is not 1 updates only the manager label and returns; type "1"
        // means agreed. With code 1 it updates the signing label and then falls through to the
        // action switch below, since it is not a PunishmentEvent.
        if (event instanceof ProtocolEvent) {
            ProtocolEvent protocolEvent = (ProtocolEvent) event;
            if (protocolEvent.getCode() != 1) {
                if (protocolEvent.getType().equals("1")) {
                    consent(tvManager);
                } else {
                    noconsent(tvManager);
                }
                return;
            } else {
                if (protocolEvent.getType().equals("1")) {
                    consent(tvSignQuery);
                } else {
                    noconsent(tvSignQuery);
                }
            }
        }
        // A punishment event triggers a fresh status query; every other event is dispatched on its
        // action.
        if (event instanceof PunishmentEvent) {

            quertTechFlowStatus();

        } else {
            switch (event.getAction()) {
                case newApplySign://申请签约
                    if (event.getCode() == 200) {
                        ToastUtil.showShort(this, "申请签约成功请耐心等候平台审核");
                        // SignQueryEvent is posted before finish so that other subscribers can
                        // refresh while this screen closes.
                        EventBus.getDefault().post(new SignQueryEvent());//刷新数据
                        finish();
                    } else {
                        ToastUtil.showShort(this, event.getMsg());
                    }
                    break;

                case newQueryTechFlowStatus:
                    if (event.getCode() == 200) {
                        queryBean = GsonUtils.getInstance().fromJson(event.getData(), SginingQueryBean.class);
                        String statusStr = null;
                        // Each known flow status sets the status text and the re-sign button. For
                        // example, REOPENED swaps the apply-for panel for the rejection panel and
                        // enables the button, while LAUNCHED greys out and disables it. Any other
                        // value shows unknown and leaves the button as it was.
                        if (queryBean.getInfo().getFlowStatus().equals("APPROVED")) {
                            statusStr = "已签约";
                            btn.setVisibility(View.GONE);
                        } else if (queryBean.getInfo().getFlowStatus().equals("CANCELLED")) {
                            statusStr = "未签约";
                            btn.setEnabled(true);
                            btn.setVisibility(View.VISIBLE);
                            btn.setBackground(getResources().getDrawable(R.drawable.border_orage_solid));
                        } else if (queryBean.getInfo().getFlowStatus().equals("REOPENED")) {
                            statusStr = "审核不通过";
                            vApplyFor.setVisibility(View.GONE);
                            vReject.setVisibility(View.VISIBLE);
                            btn.setVisibility(View.VISIBLE);
                            btn.setEnabled(true);
                        } else if (queryBean.getInfo().getFlowStatus().equals("LAUNCHED")) {
                            statusStr = "签约审核中";
                            btn.setEnabled(false);
                            btn.setText("签约审核中");
                            btn.setBackground(getResources().getDrawable(R.drawable.border_gray_soild));
                            btn.setVisibility(View.VISIBLE);
                        } else {
                            statusStr = "未知";
                        }
                        //技师的条款
                        String techagreement = queryBean.getInfo().getTechAgreement();
                        if (TextUtils.isEmpty(techagreement)) {
                            noconsent(tvSignQuery);
                            noconsent(tvManager);
                        } else {
                            if (techagreement.contains("1,")) {
                                consent(tvSignQuery);
                            } else {
                                noconsent(tvSignQuery);
                            }
                            if (techagreement.contains("2,")) {
                                consent(tvManager);
                            } else {
                                noconsent(tvManager);
                            }
                            if (techagreement.contains("5,")) {
                                consent(tvPunishMent);
                            } else {
                                noconsent(tvPunishMent);
                            }
                        }


                        tvRejectCause.setText(queryBean.getInfo().getApprovedType());
                        tvRemark.setText(queryBean.getInfo().getApprovedDescribe());
                        tvStatus.setText(statusStr);
                        if (TextUtils.isEmpty(queryBean.getInfo().getApprovedDate())) {
                            tvStartDate.setText("无");
                        } else {
                            // Only the part of the approval date before its first space is shown,
                            // which drops the time.
                            tvStartDate.setText(queryBean.getInfo().getApprovedDate().substring(0, queryBean.getInfo().getApprovedDate().indexOf(" ")));
                        }

                        if (TextUtils.isEmpty(queryBean.getInfo().getInvalidDate())) {
                            tvStopDate.setText("无");
                        } else {
                            tvStopDate.setText(queryBean.getInfo().getInvalidDate());
                        }
                        tvTimeLength.setText("1年");
                        // The invalid date is parsed as yyyy-MM-dd and compared with the current
                        // time. This runs after the status branches, so it sets the button's final
                        // visibility: shown once the date has passed and hidden otherwise, even
                        // for CANCELLED or REOPENED.
                        long failureDate = DateUtil.dateToStamp(queryBean.getInfo().getInvalidDate(), "yyyy-MM-dd");
                        if (failureDate < System.currentTimeMillis()) {
                            expired = true;
                            btn.setVisibility(View.VISIBLE);
                        } else {
                            expired = false;
                            btn.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtil.showShort(this, event.getMsg());
                    }
                    break;
            }
        }
    }

    /**
     * Marks a label as not agreed in red; onClick later matches this exact text to block or gate
     * actions.
     */
    private void noconsent(TextView tv) {
        tv.setText("未同意");
        tv.setTextColor(getResources().getColor(R.color.red));
    }

    /**
     * Marks a label as agreed in green; the contains checks in onClick match this text.
     */
    private void consent(TextView tv) {

        tv.setText("已同意");
        tv.setTextColor(getResources().getColor(R.color.bridara_txt_green));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops event delivery to a screen that is being destroyed.
        EventBus.getDefault().unregister(this);
    }
}
