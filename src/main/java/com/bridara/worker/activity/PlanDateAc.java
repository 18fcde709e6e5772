/*
 * Collects a visit date and a time slot for a work order, plus a next date, next time and failure
 * reason when the visit could not be booked, and posts them as an assignWorkorder call to
 * /api/technician. setData reads the intent extras and routes all four radio groups to
 * onCheckedChanged, which fills the shared fields plan_time, planTimeStr, plan_flag, fail_code and
 * causeStr. onClick checks those fields and the picked dates, then calls PlanDateHttpRequest. The
 * reply arrives as an HttpEvent on the main thread; on success it logs an analytics event, posts
 * list-refresh events chosen by pullFlag, opens OrderDetailsSginInAc and closes this screen.
 */
package com.bridara.worker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.WorkOrderDetailsBean;
import com.bridara.worker.fragment.DatePickerFragment;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.AllWorkOrderEvent;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.MainEvent;
import com.bridara.worker.http.event.ThreeDaysEvent;
import com.bridara.worker.http.event.TomorrowEvent;
import com.bridara.worker.http.event.UnDoneEvent;
import com.bridara.worker.http.event.WaitPlanEvent;
import com.bridara.worker.util.DateUtil;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.widgets.PlanDateDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One onCheckedChanged serves every radio group on the screen; it tells them apart by comparing
 * the group argument with the stored group fields.
 */
public class PlanDateAc extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Work order passed in the intent; its id, technician, address and contact fields fill the
     * request, and while it is null the ok button sends nothing.
     */
    private WorkOrderDetailsBean bean;
    @Bind(R.id.plandate_tv_date)
    TextView tvDate;
    @Bind(R.id.plandate_tv_nextdate)
    TextView tvNextDate;
    @Bind(R.id.plandate_tv_nexttime)
    TextView tvNextTime;
    @Bind(R.id.plandate_rg_result)
    RadioGroup rgResult;
    @Bind(R.id.plandate_rg_failure)
    RadioGroup rgFailure;
    @Bind(R.id.plandate_rg_cause)
    RadioGroup rgCause;
    @Bind(R.id.plandate_ll_failure)
    View vFailure;
    @Bind(R.id.plandate_ll_workorder_type)
    View vWorkOrderType;
    @Bind(R.id.plandate_ll_cause)
    View vCause;
    @Bind(R.id.plandate_tv_clues)
    TextView tvClues;
    @Bind(R.id.plandate_tvlook)
    TextView tvLook;
    @Bind(R.id.plandate_tvok)
    TextView tvOk;
    private int pullFlag;//判断是哪一页面过来的 0:待回访 1:主页 2:3日单 3:全部 4:明日 5:未预约
    /**
     * Null until a slot in rg is chosen; holds "0", "1" or "2" for the first, second or third slot
     * button, and ok refuses to submit while it is empty.
     */
    String plan_time;
    /**
     * Used only in the success toast and the analytics text, never in the request.
     */
    private String planTimeStr = "";//预约时间-字符串
    private int plan_flag = 1;//是否预约成功 1-预约成功，用plantime。0-预约失败，用next_plan_date
    /**
     * Stays 1 until a failure button is picked and is sent with every request, also when plan_flag
     * is 1.
     */
    private int fail_code = 1;//预约失败的原因，对应rgFailure中的五个选项 1-5
    /**
     * Filled from the next-time label in onClick.
     */
    private String nextTimeStr = "";
    /**
     * Label of the checked cause button, sent as ch_plan_reason only when PlanType is not "1".
     */
    private String causeStr = "";
    /**
     * These three labels are looked up by findViewById in initView, so the binder does not set or
     * clear them.
     */
    private TextView tvPlanDateStr;
    private TextView tvPlanTimeStr;
    private TextView tvCauseStr;

    /**
     * Replaced by the intent extra in setData; it picks the label wording, whether the cause
     * section shows, and whether ch_plan_reason is sent.
     */
    private String PlanType = "1";//1=预约,else=改约

    @Override
    protected void initTitle() {
        // The title text comes from the "title" extra, and the back action only finishes this
        // screen.
        setTitle(getIntent().getStringExtra("title"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        tvPlanDateStr = (TextView) findViewById(R.id.plandate_tvdatestr);
        tvPlanTimeStr = (TextView) findViewById(R.id.plandate_tvtimestr);
        tvCauseStr = (TextView) findViewById(R.id.plandate_tvcausestr);
        // rg and rb1 to rb3 form the time-slot group; the text of the checked button becomes
        // planTimeStr.
        rg = (RadioGroup) findViewById(R.id.plandate_rg);
        rb1 = (RadioButton) findViewById(R.id.plandate_rb1);
        rb2 = (RadioButton) findViewById(R.id.plandate_rb2);
        rb3 = (RadioButton) findViewById(R.id.plandate_rb3);
        rbResultOk = (RadioButton) findViewById(R.id.plandate_rb_result_rb_ok);
        rbResultFailure = (RadioButton) findViewById(R.id.plandate_rb_result_rb_failure);
        rbFailureOne = (RadioButton) findViewById(R.id.plandate_rb_failure_one);
        rbFailureTwo = (RadioButton) findViewById(R.id.plandate_rb_failure_two);
        rbFailureThree = (RadioButton) findViewById(R.id.plandate_rb_failure_three);
        rbFailureFour = (RadioButton) findViewById(R.id.plandate_rb_failure_four);
        rbFailureFive = (RadioButton) findViewById(R.id.plandate_rb_failure_five);
    }

    @Override
    protected void setData() {
        // pullFlag falls back to 0 when the extra is absent, which selects the UnDoneEvent branch
        // after success.
        pullFlag = getIntent().getIntExtra("pullFlag", 0);
        bean = getIntent().getParcelableExtra("bean");

        PlanType = getIntent().getStringExtra("PlanType");
        // "1" is a first booking, so the cause section is hidden; any other value is a reschedule,
        // which shows the cause section so causeStr can be chosen.
        if (PlanType.equals("1")) {
            vCause.setVisibility(View.GONE);
            tvOk.setText("确定预约");
            tvLook.setText("查看预约规则");
            tvClues.setText("预约前请仔细阅读预约规则哦");

            tvPlanDateStr.setText("预约日期:");
            tvPlanTimeStr.setText("预约时间:");
        } else {
            tvOk.setText("确定改约");
            tvLook.setText("查看改约规则");
            tvClues.setText("改约前请仔细阅读改约规则哦");

            tvPlanDateStr.setText("改约日期:");
            tvPlanTimeStr.setText("改约时间:");

            tvCauseStr.setText("改约原因:");

            vCause.setVisibility(View.VISIBLE);
        }

        // Listeners are attached only after the bound fields exist, so onCreate must bind views
        // before this runs.
        rg.setOnCheckedChangeListener(this);
        rgResult.setOnCheckedChangeListener(this);
        rgFailure.setOnCheckedChangeListener(this);
        rgCause.setOnCheckedChangeListener(this);
    }

    /**
     * Reached through the binder's debouncing listeners for the five annotated ids; each case is
     * chosen by the clicked view's id.
     */
    @Override
    @OnClick({R.id.plandate_tv_date, R.id.plandate_tv_nextdate, R.id.plandate_tv_nexttime, R.id.plandate_tvlook, R.id.plandate_tvok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.plandate_tv_date:
                // The picker is handed the TextView it fills; the ok step later parses that text
                // with the pattern yyyy-MM-dd.
                DatePickerFragment datePickerFragment = new DatePickerFragment(tvDate);
                datePickerFragment.show(getSupportFragmentManager(), "plandate_tvdate");
                break;
            case R.id.plandate_tv_nextdate:
                DatePickerFragment nextDatePickerFragment = new DatePickerFragment(tvNextDate);
                nextDatePickerFragment.show(getSupportFragmentManager(), "next");
                break;
            case R.id.plandate_tv_nexttime:
                // The label is matched by substring right after the selector call: 上午 gives
                // 06:00-13:00, 下午 gives 13:00-19:00 and 晚上 gives 19:00-24:00; any other text
                // leaves nextTimeStr as it was.
                Tool.SelectTime(context, tvNextTime);
                if (tvNextTime.getText().toString().trim().contains("上午")) {
                    nextTimeStr = "06:00-13:00";
                } else if (tvNextTime.getText().toString().trim().contains("下午")) {
                    nextTimeStr = "13:00-19:00";
                } else if (tvNextTime.getText().toString().trim().contains("晚上")) {
                    nextTimeStr = "19:00-24:00";
                }
                break;
            case R.id.plandate_tvlook:
                PlanDateDialog dateDialog = new PlanDateDialog(context);
                dateDialog.show();
                break;
            // plan_flag picks the checks. A booked visit needs a date and a slot; a failed one
            // also needs a next date and a next time.
            case R.id.plandate_tvok:
                if (plan_flag == 1) {
                    String dateStr = tvDate.getText().toString().trim();
                    if (TextUtils.isEmpty(dateStr)) {
                        ToastUtil.showShort(getApplicationContext(), "请选择预约日期");
                        break;
                    }
                    if (TextUtils.isEmpty(plan_time)) {
                        ToastUtil.showShort(getApplicationContext(), "请选择预约时间");
                        break;
                    }
                    // The limit keeps the current time of day: at 10:00 today it is 10:00 seven
                    // days on. A date seven days ahead that parses to midnight is below it and
                    // passes, while one eight days ahead is above it and is rejected.
                    Date selectdate = DateUtil.parseDate(dateStr, "yyyy-MM-dd");
                    long selectTime = selectdate.getTime();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date());
                    calendar.add(Calendar.DAY_OF_YEAR, 7);
                    if (calendar.getTimeInMillis() < selectTime) {
                        ToastUtil.showShort(getApplicationContext(), "预约时间最多往后推迟7天");
                        break;
                    }
                    // With no bean the request is skipped without any toast.
                    if (bean != null) {
                        PlanDateHttpRequest();
                    }
                } else if (plan_flag == 0) {
                    String dateStr = tvDate.getText().toString().trim();
                    String dateNextStr = tvNextDate.getText().toString().trim();
                    String timeNextStr = tvNextTime.getText().toString().trim();
                    if (TextUtils.isEmpty(dateStr)) {
                        ToastUtil.showShort(getApplicationContext(), "请选择预约日期");
                        break;
                    }
                    if (TextUtils.isEmpty(plan_time)) {
                        ToastUtil.showShort(getApplicationContext(), "请选择预约时间");
                        break;
                    }
                    if (TextUtils.isEmpty(dateNextStr)) {
                        ToastUtil.showShort(getApplicationContext(), "请选择下次预约日期");
                        break;
                    }
                    if (TextUtils.isEmpty(timeNextStr)) {
                        ToastUtil.showShort(getApplicationContext(), "请选择下次预约时间");
                        break;
                    }
                    Date selectdate = DateUtil.parseDate(dateStr, "yyyy-MM-dd");
                    long selectTime = selectdate.getTime();
                    Date selectnextdate = DateUtil.parseDate(dateNextStr, "yyyy-MM-dd");
                    long selectnextTime = selectnextdate.getTime();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date());
                    calendar.add(Calendar.DAY_OF_YEAR, 7);
                    if (calendar.getTimeInMillis() < selectTime) {
                        ToastUtil.showShort(getApplicationContext(), "预约时间最多往后推迟7天");
                        break;
                    }
                    // Both dates are checked against the same seven-day limit; the next date is
                    // not compared with the first date.
                    if (calendar.getTimeInMillis() < selectnextTime) {
                        ToastUtil.showShort(getApplicationContext(), "下次预约时间最多往后推迟7天");
                        break;
                    }
                    if (bean != null) {
                        PlanDateHttpRequest();
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_plandate);
        ButterKnife.bind(this);
        // Registering here pairs with unregister in onDestroy; without it no reply event would
        // reach onEventMainThread.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Gets every HttpEvent on the bus but acts only on planDate. Code 0 with data that parses as
     * boolean true counts as success, any other non-null data shows the message with a "msg:"
     * prefix, null data shows nothing, and a non-zero code shows the message alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case planDate:
                if (event.getCode() == 0) {
                    String data = event.getData();
                    if (data != null) {
                        if (Boolean.parseBoolean(data)) {
                            // The analytics text reads the date label and planTimeStr at reply
                            // time, so it reflects what is on screen when the reply arrives.
                            HashMap<String, String> map = new HashMap<>();
                            map.put("change_workorderid", "工单号：" + bean.getWorkorder_id());
                            if (PlanType.equals("1")) {
                                map.put("change_cause", "首次预约");
                                map.put("change_date", "预约时间：" + tvDate.getText().toString().trim() + " " + planTimeStr);

                                ToastUtil.showShort(getApplicationContext(), "预约至" + ":" + tvDate.getText().toString().trim() + " " + planTimeStr);
                            } else {
                                map.put("change_cause", "改约原因：" + causeStr);
                                map.put("change_date", "改约时间：" + tvDate.getText().toString().trim() + " " + planTimeStr);
                                ToastUtil.showShort(getApplicationContext(), "改约至" + ":" + tvDate.getText().toString().trim() + " " + planTimeStr);

                            }
                            MobclickAgent.onEvent(this, "PlanDate", map);


                            // 0 posts only UnDoneEvent and 1 only MainEvent; 2 to 5 post MainEvent
                            // plus the event for that list; any other value posts nothing.
                            switch (pullFlag) {
                                case 0://待回访过来
                                    EventBus.getDefault().post(new UnDoneEvent());
                                    break;
                                case 1://主页
                                    EventBus.getDefault().post(new MainEvent());
                                    break;
                                case 2://3日单
                                    EventBus.getDefault().post(new MainEvent());
                                    EventBus.getDefault().post(new ThreeDaysEvent());
                                    break;
                                case 3://全部
                                    EventBus.getDefault().post(new MainEvent());
                                    EventBus.getDefault().post(new AllWorkOrderEvent());
                                    break;
                                case 4://明日
                                    EventBus.getDefault().post(new MainEvent());
                                    EventBus.getDefault().post(new TomorrowEvent());
                                    break;
                                case 5://未预约
                                    EventBus.getDefault().post(new MainEvent());
                                    EventBus.getDefault().post(new WaitPlanEvent());
                                    break;
                            }

                            // The details screen is started before this one finishes, and the
                            // activity manager clears its tracked plan-date screens in between.
                            Intent intent = new Intent(this, OrderDetailsSginInAc.class);
                            intent.putExtra("workorder_id", "" + bean.getWorkorder_id());
                            startActivity(intent);
                            AbActivityManager.getInstance().clearPlanDateActivity();
                            this.finish();

                        } else ToastUtil.showShort(getApplicationContext(), "msg:" + event.getMsg());
                    }
                } else ToastUtil.showShort(getApplicationContext(), event.getMsg());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters after super.onDestroy so no later reply reaches this destroyed screen.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds an object with id, method and a params array holding userid, SID and the payload
     * object, in that order. The failure fields next_plan_date and fail_code are always added;
     * after a booked result the next-date label is blank because choosing ok clears it. Any
     * exception only prints its stack trace, and whatever was built is still posted.
     */
    private void PlanDateHttpRequest() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", "-31817889336715976");
            jsonObject.put("method", "assignWorkorder");
            JSONArray jar = new JSONArray();
            jar.put(LasDApplication.mApp.getSession().get("userid"));
            jar.put(LasDApplication.mApp.getSession().get("SID"));
            JSONObject jo = new JSONObject();
            jo.put("workorder_id", bean.getWorkorder_id());
            jo.put("technician_id", bean.getTechnician_id());
            jo.put("plan_date", tvDate.getText().toString().trim());
            jo.put("plan_time", plan_time);
            jo.put("address", bean.getAddress());
            jo.put("linkman_name", bean.getLinkman_name());
            jo.put("linkman_mobile", bean.getLinkman_mobile());
            jo.put("plan_flag", plan_flag);//是否预约成功 1-预约成功，用plantime。0-预约失败，用next_plan_date
            jo.put("next_plan_date", tvNextDate.getText().toString().trim());//预约失败，预约下次上门时间
            jo.put("fail_code", fail_code);//预约失败的原因 1-5
            if (!PlanType.equals("1"))
                jo.put("ch_plan_reason", causeStr);//改约原因
            jar.put(jo);
            jsonObject.put("params", jar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reply is delivered as an HttpEvent tagged Action.planDate, handled in
        // onEventMainThread.
        OKHttpUtils.getInstance().postRequset(this, "/api/technician", jsonObject.toString(), Action.planDate);
    }

    /**
     * Unbound views looked up in initView; rg is compared by reference in onCheckedChanged.
     */
    private RadioGroup rg;
    private RadioButton rb1, rb2, rb3;
    private RadioButton rbResultOk, rbResultFailure;
    private RadioButton rbFailureOne, rbFailureTwo, rbFailureThree, rbFailureFour, rbFailureFive;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each group is matched by equals against the stored field, so a group not listed here is
        // ignored.
        if (group.equals(rg)) {
            switch (checkedId) {
                case R.id.plandate_rb1:
                    // The slot code sent to the server follows button order, 0 to 2, while the
                    // button text is kept for display.
                    plan_time = "0";
                    planTimeStr = rb1.getText().toString().trim();
                    break;
                case R.id.plandate_rb2:
                    plan_time = "1";
                    planTimeStr = rb2.getText().toString().trim();
                    break;
                case R.id.plandate_rb3:
                    plan_time = "2";
                    planTimeStr = rb3.getText().toString().trim();
                    break;
            }
        } else if (group.equals(rgCause)) {
            // The checked button is found by its id, and its label becomes the cause text sent on
            // reschedule.
            TextView textView = (TextView) findViewById(checkedId);
            causeStr = textView.getText().toString().trim();
            switch (checkedId) {
                default:
                    break;
            }
        } else if (group.equals(rgResult)) {
            switch (checkedId) {
                // Choosing ok clears the next date and time and hides the failure section, so
                // blank next-date text is sent.
                case R.id.plandate_rb_result_rb_ok:
                    vFailure.setVisibility(View.GONE);
                    tvNextTime.setText("");
                    tvNextDate.setText("");
                    plan_flag = 1;
                    break;
                case R.id.plandate_rb_result_rb_failure:
                    // Choosing failure keeps the current fail_code, so the earlier choice or the
                    // default 1 is sent until another reason is picked.
                    plan_flag = 0;
                    vFailure.setVisibility(View.VISIBLE);
                    break;
            }
        } else if (group.equals(rgFailure)) {
            switch (checkedId) {
                // Reason codes 1 to 5 follow the order of the five failure buttons.
                case R.id.plandate_rb_failure_one:
                    fail_code = 1;
                    break;
                case R.id.plandate_rb_failure_two:
                    fail_code = 2;
                    break;
                case R.id.plandate_rb_failure_three:
                    fail_code = 3;
                    break;
                case R.id.plandate_rb_failure_four:
                    fail_code = 4;
                    break;
                case R.id.plandate_rb_failure_five:
                    fail_code = 5;
                    break;
            }
        }
    }
}
