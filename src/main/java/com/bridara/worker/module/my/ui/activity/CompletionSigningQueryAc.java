/*
 * Shows whether the two agreements (signing and technician management) have been agreed to, and
 * lets the user open either one or apply to sign. The state of each agreement lives only in the
 * text of its label: consent and noconsent write "（已同意）" or "（未同意）", and onClick later reads that
 * text back to build the "type" extra and to decide whether applying is allowed. Labels, dates and
 * the expired flag change only through EventBus events handled on the main thread, plus one
 * activity result. A newQueryTechFlowStatus event with code 200 fills queryBean. The subscription
 * starts in initView and ends in onDestroy.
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
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.SginingQueryBean;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.ProtocolEvent;
import com.bridara.worker.util.DateUtil;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompletionSigningQueryAc extends BaseActivity {
    /**
     * Found with findViewById in initView rather than bound by annotation, so they are null until
     * initView has run.
     */
    TextView tvStatus, tvTimeLength, tvStartDate, tvStopDate;
    @BindView(R.id.signing_tv_sgininquery)
    TextView tvSignQuery;
    @BindView(R.id.signing_tv_manager)
    TextView tvManager;

    @BindView(R.id.signing_the_query_btn)
    Button btn;

    /**
     * Stays null until a newQueryTechFlowStatus event with code 200 arrives; onClick checks for
     * null before reading the flow status from it.
     */
    SginingQueryBean queryBean;

    /**
     * Set to the full list "1,2,3," just before applySign; the trailing commas match the
     * contains("1,") and contains("2,") tests in the status handler.
     */
    String techAgreement = "";
    /**
     * Each flag is 1 when its label currently reads agreed and 0 otherwise, and is recomputed on
     * every click before being sent as the "type" extra.
     */
    int manager_type = 0;
    int sginin_type = 0;

    /**
     * Set by the status handler from the invalid date; while it is true, a ProtocolEvent can still
     * change the labels but cannot mark the status as signed.
     */
    private boolean expired = false;


    @Override
    protected void initTitle() {
        setTitleDefault("签约查询");
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        tvStatus = findViewById(R.id.signing_the_query_tv_sgininstatus);
        tvTimeLength = findViewById(R.id.signing_the_query_tv_timelegth);
        tvStartDate = findViewById(R.id.signing_the_query_tv_startdate);
        tvStopDate = findViewById(R.id.signing_the_query_tv_stopdate);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_completion_signing_the_query;
    }


    @Override
    protected void setData() {
            quertTechFlowStatus();
    }

    @Override
    @OnClick({R.id.signing_ll_signedagreement, R.id.signing_ll_mangeragreement, R.id.signing_the_query_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.signing_ll_signedagreement:
                 Intent intent1 = new Intent(this, ApplyForSigningAc.class);

                // Uses contains because the label text is wrapped in full-width brackets, "（已同意）",
                // so an equals test against the bare word would never match.
                if (tvSignQuery.getText().toString().trim().contains("已同意")) {
                    sginin_type = 1;
                } else {
                    sginin_type = 0;
                }

                intent1.putExtra("type",sginin_type);
                // The status is sent once a newQueryTechFlowStatus event with code 200 has set
                // queryBean; before that the agreement opens without it.
                intent1.putExtra("status", queryBean == null ? null : queryBean.getInfo().getFlowStatus());

                // Request code 0 is the only code onActivityResult handles, so a successful return
                // here marks the signing label as agreed.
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
                // onActivityResult has no case for request code 1, so this label changes only
                // through a ProtocolEvent or the status query.
                startActivityForResult(intent2, 1);
                break;

            case R.id.signing_the_query_btn:

                String tvSginQueryStr = tvSignQuery.getText().toString().trim();
                String tvManagerStr = tvManager.getText().toString().trim();
                // Only a label that explicitly reads not agreed blocks the request; any other
                // text, including the layout's initial text, lets it through.
                if (tvSginQueryStr.contains("未同意")) {
                    ToastUtil.showShort(this, "请同意签约协议");
                    return;
                }

                if (tvManagerStr.contains("未同意")) {
                    ToastUtil.showShort(this, "请同意技师管理协议");
                    return;
                }
                techAgreement = "1,2,3,";

                applySign();

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    consent(tvSignQuery);
                    break;
            }
        }
    }

    private void quertTechFlowStatus() {
    }

    private void applySign() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventThread(HttpEvent event) {
        if (event instanceof ProtocolEvent) {
            ProtocolEvent pe = (ProtocolEvent) event;
            // Code 1 targets the signing label and any other code targets the manager label;
            // within either, type "1" means agreed and any other type means not agreed.
            if (pe.getCode() == 1) {
                if (pe.getType().equals("1")) {
                    consent(tvSignQuery);
                } else {
                    noconsent(tvSignQuery);
                }
            } else {
                if (pe.getType().equals("1")) {
                    consent(tvManager);
                } else {
                    noconsent(tvManager);
                }
            }
            if (!expired) {
                // Only when both labels read agreed is is_SignUp stored as true and the status
                // shown as signed in green; nothing in this handler turns either back.
                if (tvSignQuery.getText().toString().trim().contains("已同意") && tvManager.getText().toString().trim().contains("已同意")) {
                    LasDApplication.mApp.getSession().putBoolean("is_SignUp", true);
                    tvStatus.setText("已签约");
                    tvStatus.setBackground(getResources().getDrawable(R.drawable.border_green_soild));
                }
            }


        } else {
            switch (event.getAction()) {
                case newApplySign:
                    if (event.getCode() == 200) {
                        // A successful apply records the user as signed up in the session and
                        // closes the screen.
                        LasDApplication.mApp.getSession().putBoolean("is_SignUp", true);
                        finish();
                    } else {
                        ToastUtil.showShort(this, event.getMsg());
                    }
                    break;
                case newQueryTechFlowStatus:
                    if (event.getCode() == 200) {
                        queryBean = GsonUtils.getInstance().
                                fromJson(event.getData(), SginingQueryBean.class);

                        // The agreement string lists agreed items with trailing commas. For
                        // example, "1,2,3," marks both labels agreed and "2," marks only the
                        // manager label; an empty string marks neither.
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
                        }

                        if (TextUtils.isEmpty(queryBean.getInfo().getApprovedDate())) {
                            tvStartDate.setText("无");
                        } else {
                            // Keeps the text before the first space, so a value such as
                            // "yyyy-MM-dd HH:mm:ss" shows only its date part.
                            tvStartDate.setText(queryBean.getInfo().getApprovedDate().
                                    substring(0, queryBean.getInfo().getApprovedDate()
                                    .indexOf(" ")));
                        }

                        if (TextUtils.isEmpty(queryBean.getInfo().getInvalidDate())) {
                            tvStopDate.setText("无");
                        } else {
                            tvStopDate.setText(queryBean.getInfo().getInvalidDate());
                        }
                        // The length is a fixed one-year label and is not derived from the two
                        // dates.
                        tvTimeLength.setText("1年");


                        try {
                            // The invalid date is parsed as midnight of that day; if parsing
                            // throws, for example on an empty value, the catch leaves expired and
                            // the button as they were.
                            long failureDate = DateUtil.dateToStamp(queryBean.getInfo().getInvalidDate(), "yyyy-MM-dd");
                            // The agreement counts as expired once that midnight has passed; the
                            // apply button is shown only in that case and hidden otherwise.
                            if (failureDate < System.currentTimeMillis()) {
                                expired = true;

                                btn.setVisibility(View.VISIBLE);
                            } else {
                                expired = false;

                                btn.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        ToastUtil.showShort(this, event.getMsg());
                    }
                    break;

            }
        }
    }

    /**
     * Marks a label as not agreed, using red text; this text is what the click checks test for.
     */
    private void noconsent(TextView textView) {
        textView.setText("（未同意）");
        textView.setTextColor(getResources().getColor(R.color.red));
    }

    /**
     * Marks a label as agreed, using green text; the click checks and the signed check read this
     * exact text back.
     */
    private void consent(TextView textView) {
        textView.setText("（已同意）");
        textView.setTextColor(getResources().getColor(R.color.bridara_txt_green));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initView, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
