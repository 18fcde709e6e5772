/*
 * Lets a technician book or rebook a work order's visit. On start it requests the technician's
 * schedule, shows the days in one grid and the chosen day's time slots in another, and collects a
 * slot, a rebooking cause or a booking-failure reason, plus an optional remark. Network calls go
 * through HttpRequestUtils and answer later as HttpEvent objects on the EventBus, which
 * onEventMainThread dispatches by action: PlanDate7 fills the grids, freeOrLeave1 selects a slot
 * after switching it to free, and planDate completes the submission. The PlanType extra sets the
 * mode, and the failure checkbox flips plan_flag between 1 and 0; together they decide which
 * checks the confirm button runs and which events, screens and analytics follow a successful
 * reply. The click handlers and the event handler share their selection state through fields, so a
 * slot tap must come before the freeOrLeave1 reply that reads pos.
 */
package com.bridara.worker.module.workorder.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.adapter.PlanDateAdapter;
import com.bridara.worker.adapter.PlanTimeAdapter;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.PlanDateTimeBean;
import com.bridara.worker.bean.PlanScheduleBean;
import com.bridara.worker.bean.WorkOrderDetailsBean;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.AllWorkOrderEvent;
import com.bridara.worker.http.event.HomeWorkEvent;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.MainEvent;
import com.bridara.worker.http.event.PlanEvent;
import com.bridara.worker.http.event.ScheduleEvent;
import com.bridara.worker.http.event.TomorrowEvent;
import com.bridara.worker.http.event.UnDoneEvent;
import com.bridara.worker.http.event.WaitPlanEvent;
import com.bridara.worker.http.event.WorkOrderEvent;
import com.bridara.worker.module.workorder.ui.WorkDetailsSginInStandbyAc;
import com.bridara.worker.util.ClickUtils;
import com.bridara.worker.util.DateUtil;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.widgets.MyGridView;
import com.bridara.worker.widgets.PlanDateDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预约时间公用页面
 */
public class PlanDateAc111 extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.plandate_rg_failure)
    RadioGroup rgFailure;
    @Bind(R.id.plandate_rg_cause)
    RadioGroup rgCause;
    @Bind(R.id.plandate_ll_failure)
    View vFailCause;//预约失败原因
    @Bind(R.id.plandate_ll_time)
    View vPlanDateTime_ll;//预约时间Ll
    @Bind(R.id.plandate_cb)
    CheckBox cb;
    @Bind(R.id.plandate_ll_cause)
    View vCause;//改约原因view
    @Bind(R.id.plandate_tv_clues)
    TextView tvClues;
    @Bind(R.id.plandate_tvlook)
    TextView tvLook;
    @Bind(R.id.plandate_tvok)
    TextView tvOk;
    @Bind(R.id.plandate_ll_remark)
    View v_llReMark;
    /**
     * Remark text is sent trimmed with every request, and it is required for failure codes 3 and 6
     * and for rebooking cause 4.
     */
    @Bind(R.id.plandate_ed_remark)
    EditText edRemark;
    @Bind(R.id.plandate_tv_num)
    TextView tvNum;
    /**
     * These label views are found by hand in initView rather than bound, and setData and the
     * checkbox listener rewrite their text for each mode.
     */
    private TextView tvPlanDateStr;//预约日期str
    private TextView tvPlanTimeStr;//预约时间str
    private TextView tvCauseStr;//改约原因str

    private WorkOrderDetailsBean bean;//工单详情bean
    /**
     * Selects which list-refresh events are posted after a successful submission; it is read from
     * the intent and defaults to 0.
     */
    private int pullFlag;
    /**
     * Holds the chosen slot's value as returned by PlanTimeAdapter.setBg. Both empty and null mean
     * no slot is chosen, and the confirm check treats them alike through TextUtils.isEmpty.
     */
    String plan_time = "";//预约时间段
    private String planTimeStr = "";//预约时间str
    private String planStatus;//预约时间空闲忙碌

    @Bind(R.id.plandate_gr_date)
    MyGridView gridView;//日期gridView
    @Bind(R.id.plandate_lv)
    MyGridView listView;//时间listView

    /**
     * True only while the fourth rebooking cause is checked, and it makes a non-empty remark
     * mandatory on confirm.
     */
    private boolean changePlan;//默认不是其他（改约第一个）

    /**
     * Tied to the checkbox: checking it sets 0 and unchecking restores 1, and the planDate reply
     * branches on this value.
     */
    private int plan_flag = 1;//1预约成功，0预约失败
    /**
     * Reset to 1 when the checkbox is cleared; codes 3 and 6 also require a remark.
     */
    private int fail_code = 1;//1客户取消安装，2信息不全，3原因，4收货地址非售后商圈，5安装网点不可装，6其他
    private String nextTimeStr = "";//下次预约时间
    private String causeStr = "";//改约原因
    private String PlanType = "1";//1预约，2改约
    /**
     * Holds the text of the radio button last checked in either group and is sent with the
     * request; it is cleared whenever the checkbox toggles.
     */
    private String reserve_depict="";//拒绝原因

    PlanDateAdapter planDateAdapter;
    PlanTimeAdapter planTimeAdapter;

    /**
     * Built from the PlanDate7 reply with one entry per schedule day, and only index 1 is flagged
     * as selected.
     */
    List<PlanDateTimeBean> planDateList = new ArrayList<>();
    /**
     * Index i of the parsed schedule lines up with grid position i, and selectPlanDate relies on
     * that.
     */
    List<PlanScheduleBean> scheduleBeanList;
    List<PlanScheduleBean.PlanBean> planBeanList = new ArrayList<>();
    private String tvDateStr;
    /**
     * Position of the last tapped slot; the freeOrLeave1 reply reuses it to select that slot once
     * it has become free.
     */
    int pos;
    /**
     * Starts at 1 to match the day preselected after loading; a value of 0 turns on the past-slot
     * check in the time grid.
     */
    private int PlanDatePos = 1;//选择日期的pos
    @Override
    protected void initTitle() {
        setTitleDefault(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initView() {
        tvPlanDateStr = (TextView) findViewById(R.id.plandate_tvdatestr);
        tvPlanTimeStr = (TextView) findViewById(R.id.plandate_tvtimestr);
        tvCauseStr = (TextView) findViewById(R.id.plandate_tvcausestr);
    }

    @Override
    protected void setData() {
        // The schedule request is sent first, but its reply arrives later through
        // onEventMainThread, so the rest of this method runs before any day or slot exists.
        getPlanDate();
        pullFlag = getIntent().getIntExtra("pullFlag", 0);
        bean = getIntent().getParcelableExtra("bean");
        // A missing or empty PlanType extra falls back to booking mode "1", and any other value is
        // treated as rebooking.
        PlanType = TextUtils.isEmpty(getIntent().getStringExtra("PlanType")) ? "1" : getIntent().getStringExtra("PlanType");
        //预约/改约特殊处理
        if (PlanType.equals("1")) {
            // Booking mode hides the rebooking-cause block and offers the failure checkbox.
            vCause.setVisibility(View.GONE);
            cb.setVisibility(View.VISIBLE);
            tvOk.setText("确定预约");
            tvLook.setText("查看预约规则");
            tvClues.setText("预约前请仔细阅读预约规则哦");
            tvPlanDateStr.setText("预约日期");
            tvPlanTimeStr.setText("预约时间");
        } else {
            cb.setVisibility(View.GONE);
            tvOk.setText("确定改约");
            tvLook.setText("查看改约规则");
            tvClues.setText("改约前请仔细阅读改约规则哦");
            tvPlanDateStr.setText("改约日期");
            tvPlanTimeStr.setText("改约时间");
            tvCauseStr.setText("改约原因");
            vCause.setVisibility(View.VISIBLE);
        }
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Failure mode hides the time picker and shows the reasons, so no slot is needed,
                // only a reason.
                if (isChecked) {
                    plan_flag = 0;
                    tvPlanTimeStr.setText("下次预约时间");
                    tvPlanDateStr.setText("请选择下次日期");
                    vPlanDateTime_ll.setVisibility(View.GONE);
                    v_llReMark.setVisibility(View.GONE);
                    vFailCause.setVisibility(View.VISIBLE);
                } else {
                    v_llReMark.setVisibility(View.GONE);
                    vPlanDateTime_ll.setVisibility(View.VISIBLE);
                    tvPlanTimeStr.setText("预约时间");
                    tvPlanDateStr.setText("预约日期");
                    plan_flag = 1;
                    fail_code = 1;
                    vFailCause.setVisibility(View.GONE);
                }
                // Both directions drop the chosen slot and reason so that values from the other
                // mode cannot reach the request. clearCheck reports an id of -1 to
                // onCheckedChanged, which ignores it.
                plan_time = null;
                reserve_depict = "";
                rgFailure.clearCheck();
            }
        });
        EditTextChange();
        // The activity itself listens to both radio groups and tells them apart by the group it is
        // given.
        rgFailure.setOnCheckedChangeListener(this);
        rgCause.setOnCheckedChangeListener(this);
    }

    @Override
    @OnClick({R.id.plandate_tvlook, R.id.plandate_tvok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.plandate_tvlook:
                PlanDateDialog dateDialog = new PlanDateDialog(context);
                dateDialog.show();
                break;
            case R.id.plandate_tvok:
                // Checks run in this order and stop at the first toast: a slot unless failure is
                // checked, then a failure reason, then a remark for codes 3 and 6, then a remark
                // for rebooking cause 4, then a cause in rebooking mode.
                if (TextUtils.isEmpty(plan_time) && !cb.isChecked()) {
                    ToastUtil.showShort(this, "请选择预约时间");
                    return;
                }
                if (cb.isChecked()) {
                    if(TextUtils.isEmpty(reserve_depict)){
                        ToastUtil.showShort(this, "请选择失败原因");
                        return;
                    }
                    if((fail_code==6||fail_code==3)&&TextUtils.isEmpty(edRemark.getText().toString().trim())){
                        ToastUtil.showShort(this, "请填写备注！");
                        return;
                    }
                }
                if (changePlan && TextUtils.isEmpty(edRemark.getText().toString().trim())) {
                    ToastUtil.showShort(this, "请填写备注！");
                    return;
                }
                if (!PlanType.equals("1") && TextUtils.isEmpty(causeStr)) {
                    ToastUtil.showShort(this, "请选择改约原因");
                    return;
                }
                // The request goes out only when the intent supplied a work order and
                // ClickUtils.isFastClick() returns true.
                if (bean != null && ClickUtils.isFastClick())
                    PlanDateHttpRequest();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout, bindings and the bus registration come before super.onCreate. Moving them after
        // it would leave the bound fields null for anything the base class runs during its own
        // onCreate.
        setContentView(R.layout.activity_plandate);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);//注册eventbus
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case freeOrLeave1:
                if (event.getCode() == 0) {
                    // setBg returns the slot's value, display text and status at indexes 0, 1 and
                    // 2, the same triple the slot tap stores.
                    String[] strs = planTimeAdapter.setBg(pos);
                    plan_time = strs[0];
                    planTimeStr = strs[1];
                    planStatus = strs[2];
                    planTimeAdapter.setText(pos);
                } else {
                    ToastUtil.showShort(this, event.getMsg());
                }
                break;
            case PlanDate7:
                if (event.getCode() == 0) {
                    // The reply is a JSON array of day schedules, and at least two days are
                    // expected because index 1 is read without a check.
                    scheduleBeanList = new Gson().fromJson(event.getData(), new TypeToken<List<PlanScheduleBean>>() {
                    }.getType());
                    for (int i = 0; i < scheduleBeanList.size(); i++) {
                        // For example, three days give the flags false, true, false, so the second
                        // day is highlighted and matches the initial PlanDatePos of 1.
                        planDateList.add(new PlanDateTimeBean(scheduleBeanList.get(i).getDate(), "", i == 1));
                    }
                    // The default date text also comes from index 1, so toasts and the request use
                    // the preselected day until another is tapped.
                    tvDateStr = planDateList.get(1).getTitle();
                    setPlanDateData(planDateList);//默认选择明天
                    planBeanList.clear();
                    planBeanList = scheduleBeanList.get(1).getPlan();//默认选择明天的数据
                    setPlanTimeData();
                } else {
                    ToastUtil.showShort(this, event.getMsg());
                }
                break;
            //工单预约/改约
            case planDate:
                if (event.getCode() == 0) {
                    String data = event.getData();
                    if (data != null) {
                        // The data is parsed as a boolean, so only "true" counts as success and
                        // any other non-null value ends in the message toast below; null data
                        // shows nothing.
                        boolean isfirstbook = Boolean.parseBoolean(data);
                        if (isfirstbook) {
                            // A non-zero issue time with no earlier plan date marks a first
                            // booking, and only a first booking triggers the timing audio.
                            if (bean.getIssued_time() != 0 && bean.getPlan_date() == 0) {//判断是不是首次预约
                                //预约及时性提醒
                                Log.e("dddddddddddd",DateUtil.getFormatDate(new Date(bean.getIssued_time()),"yyyy-MM-dd HH:mm:ss"));
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(System.currentTimeMillis());
                                // This is the time elapsed since issue, in milliseconds. For
                                // example, five hours gives 18,000,000, which is above the
                                // 14,400,000 of four hours, so the first clip plays after 3 s;
                                // three hours gives 10,800,000, so the second clip plays after 5
                                // s.
                                long TimeMillis = calendar.getTimeInMillis() - bean.getIssued_time() ;
                                calendar.setTimeInMillis(TimeMillis);

                                if (TimeMillis-4*60*60*1000 > 0) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() { //延迟执行的代码，只执行一次
                                            // Each delayed player releases itself in its
                                            // completion listener.
                                            MediaPlayer player = MediaPlayer.create(getApplicationContext(), R.raw.yuyue_bujishi);
                                            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mp) {
                                                    mp.release();
                                                }
                                            });
                                            player.start();
                                        }
                                    }, 3 * 1000);//延迟3s执行
                                } else {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() { //延迟执行的代码，只执行一次
                                            MediaPlayer player = MediaPlayer.create(getApplicationContext(), R.raw.plandate_jishi);
                                            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mp) {
                                                    mp.release();
                                                }
                                            });
                                            player.start();
                                        }
                                    }, 5 * 1000);//延迟5s执行
                                }
                            }
                            // Every branch posts WorkOrderEvent. Cases 1 to 5 add MainEvent, and
                            // cases 0 and 2 to 5 each add one more list-specific event.
                            switch (pullFlag) {//刷新列表
                                case 0://待办工单
                                    EventBus.getDefault().post(new WorkOrderEvent());
                                    EventBus.getDefault().post(new UnDoneEvent());
                                    break;
                                case 1://首页所有预约
                                    EventBus.getDefault().post(new WorkOrderEvent());
                                    EventBus.getDefault().post(new MainEvent());
                                    break;
                                case 2://首页当天预约
                                    EventBus.getDefault().post(new WorkOrderEvent());
                                    EventBus.getDefault().post(new MainEvent());
                                    EventBus.getDefault().post(new HomeWorkEvent());
                                    break;
                                case 3://全部工单
                                    EventBus.getDefault().post(new WorkOrderEvent());
                                    EventBus.getDefault().post(new MainEvent());
                                    EventBus.getDefault().post(new AllWorkOrderEvent());
                                    break;
                                case 4://明天安装
                                    EventBus.getDefault().post(new WorkOrderEvent());
                                    EventBus.getDefault().post(new MainEvent());
                                    EventBus.getDefault().post(new TomorrowEvent());
                                    break;
                                case 5://待预约，待上门
                                    EventBus.getDefault().post(new WorkOrderEvent());
                                    EventBus.getDefault().post(new MainEvent());
                                    EventBus.getDefault().post(new WaitPlanEvent());
                                    break;
                                default:
                                    EventBus.getDefault().post(new WorkOrderEvent());
                                    break;
                            }
                            if (plan_flag == 1) {//预约成功
                                EventBus.getDefault().post(new ScheduleEvent());//日程
                                // On success, this opens the work order's details screen with the
                                // id passed as a string, clears the booking screens through
                                // AbActivityManager and finishes this one.
                                Intent intent = new Intent(PlanDateAc111.this, WorkDetailsSginInStandbyAc.class);
                                intent.putExtra("workorder_id", bean.getWorkorder_id() + "");
                                startActivity(intent);
                                AbActivityManager.getInstance().clearPlanDateActivity();
                                finish();
                                // The analytics key and the toast text depend on the mode, and
                                // rebooking also records the cause.
                                HashMap<String, String> map = new HashMap<>();
                                if (!PlanType.equals("1")) {
                                    map.put("change_date", "工单号：" + bean.getWorkorder_id() + " 改约原因：" + causeStr + " 改约时间：" + tvDateStr + " " + planTimeStr);
                                    ToastUtil.showShort(this, "改约至:" + tvDateStr + " " + planTimeStr);
                                } else {
                                    map.put("plan_date", "工单号：" + bean.getWorkorder_id() + " 首次预约预约时间：" + tvDateStr + planTimeStr);
                                    ToastUtil.showShort(this, "预约至:" + tvDateStr + " " + planTimeStr);
                                }
                                MobclickAgent.onEvent(this, "PlanDate", map);
                            } else {
                                // On failure, this records analytics, tells the technician the
                                // next date from tvDateStr, refreshes the main and plan lists, and
                                // closes without opening the details screen.
                                HashMap<String, String> map = new HashMap<>();
                                map.put("plan_date_fail", "工单号：" + bean.getWorkorder_id() + " 首次预约失败 " + "下次预约时间：" + tvDateStr + " " + planTimeStr);
                                map.put("nextchange_date_fail", "下次预约时间：" + tvDateStr + " " + plan_time);
                                MobclickAgent.onEvent(this, "PlanDateFail", map);
                                ToastUtil.showShort(this, "工单预约失败，请技师于{" + tvDateStr + "}再次预约客户");
                                EventBus.getDefault().post(new MainEvent());
                                EventBus.getDefault().post(new PlanEvent());
                                finish();
                            }
                        } else {
                            ToastUtil.showShort(this, "msg:" + event.getMsg());
                        }
                    }
                } else {
                    ToastUtil.showShort(this, event.getMsg());
                }
                break;
        }
    }

    /**
     * 近七天日期
     *
     * @param planDateList
     */
    private void setPlanDateData(List<PlanDateTimeBean> planDateList) {
        planDateAdapter = new PlanDateAdapter(planDateList, PlanDateAc111.this);
        gridView.setAdapter(planDateAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For a tmall order,
                // position 0 is accepted only when the delivery date formats to the same day as
                // Today_date or as yesterday. For example, delivery yesterday matches
                // Delivery_date_ and is allowed, while delivery two days ago is refused.
                // source_type must be non-null when position 0 is tapped, since equals is called
                // on it.
                if (position==0&& bean.getSource_type().equals("tmall")) {
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.DATE,-1);
                    String Delivery_date_= DateUtil.getFormatDate(new Date(c.getTimeInMillis()),"yyyy-MM-dd");
                    String Delivery_date=DateUtil.getFormatDate(new Date(bean.getDelivery_date()),"yyyy-MM-dd");
                    String Today_date=DateUtil.getFormatDate(null,"yyyy-MM-dd");
                    if (Delivery_date.equals(Today_date)){//判断预约当天
                        selectPlanDate(position);
                    }else{//判断前一天
                        if (Delivery_date_.equals(Delivery_date)){
                            selectPlanDate(position);
                        }else {
                            ToastUtil.showShort(PlanDateAc111.this,"天猫单不满足预约当天条件");
                        }
                    }
                }else{
                    selectPlanDate(position);
                }
            }
        });
    }

    private void selectPlanDate(int position){
        // Stores the chosen day index so the time grid knows when to block past slots.
        PlanDatePos = position;
        plan_time = "";//选择时间时清空，再点击时间按钮
        planTimeStr = "";
        // setIsSelect is called on the current adapter before setPlanTimeData replaces it. An
        // adapter already exists here because setPlanTimeData runs in the same call that installs
        // the date listener.
        planTimeAdapter.setIsSelect();
        planBeanList = scheduleBeanList.get(position).getPlan();
        // Element 1 of the date adapter's setBg result is the date text that appears in toasts and
        // is sent as the plan date.
        tvDateStr = planDateAdapter.setBg(position)[1];
        setPlanTimeData();
    }
    /**
     * 某日排班状态
     */
    private void setPlanTimeData() {
        // A new adapter is built for each day, so slot highlighting starts fresh with every date.
        planTimeAdapter = new PlanTimeAdapter(PlanDateAc111.this, planBeanList, 1);
        listView.setAdapter(planTimeAdapter);
        planTimeAdapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // On the first day, slots before Tool.getCurrentPos() are refused. For example,
                // with a current position of 3, taps on slots 0 to 2 show a toast, and taps from 3
                // onward go on to the status checks.
                if (PlanDatePos == 0) {
                    int CurrentTime = Tool.getCurrentPos();
                    if (position >= CurrentTime) {//预约时间点不能小于当前时间
                        PlanScheduleBean.PlanBean planBean = (PlanScheduleBean.PlanBean) planTimeAdapter.getItem(position);
                        pos = position;
                        // Status 1 selects the slot, 0 offers to switch it to free through Logout,
                        // and any other value is reported as fully booked.
                        if (planBean.getStatus() == 1) {
                            String[] strs = planTimeAdapter.setBg(position);
                            plan_time = strs[0];
                            planTimeStr = strs[1];
                            planStatus = strs[2];
                        } else if (planBean.getStatus() == 0) {
                            Logout(planBean.getPlan_date(), planBean.getPlan_time());
                        } else {
                            ToastUtil.showShort(PlanDateAc111.this, "当前时间段工单排期已满");
                        }
                    } else {
                        ToastUtil.showShort(PlanDateAc111.this, "预约时间段不能小于当前时间");
                    }
                } else {
                    // Other days skip the time check and apply the same status rules.
                    PlanScheduleBean.PlanBean planBean = (PlanScheduleBean.PlanBean) planTimeAdapter.getItem(position);
                    pos = position;
                    if (planBean.getStatus() == 1) {
                        String[] strs = planTimeAdapter.setBg(position);
                        plan_time = strs[0];
                        planTimeStr = strs[1];
                        planStatus = strs[2];
                    } else if (planBean.getStatus() == 0) {
                        Logout(planBean.getPlan_date(), planBean.getPlan_time());
                    } else {
                        ToastUtil.showShort(PlanDateAc111.this, "当前时间段工单排期已满");
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding and unregistering pair with onCreate, so replies that arrive after this no
        // longer reach the activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);//注销eventbus
    }

    /**
     * 工单预约/改约http请求
     */
    private void PlanDateHttpRequest() {
        HttpRequestUtils.getInstance();
        // Sends the remark, the ids as strings, the checkbox, the reason text, the fail code, the
        // date text, the slot, the flag, the mode and the cause; the reply comes back as a
        // planDate HttpEvent.
        HttpRequestUtils.assignWorkorder(PlanDateAc111.this, edRemark.getText().toString().trim(), bean.getWorkorder_id() + "", bean.getTechnician_id() + "",
                cb,reserve_depict,
                fail_code, tvDateStr, plan_time, plan_flag, PlanType, causeStr, Action.planDate);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int id = -1;
        if (group.equals(rgCause)) {
            v_llReMark.setVisibility(View.GONE);
            changePlan = false;
            TextView textView=((TextView)findViewById(checkedId));
            causeStr = textView.getText().toString().trim();
            // Rebooking causes also fill reserve_depict, so in rebooking mode it holds the cause
            // text.
            reserve_depict = TextUtils.isEmpty(textView.getText().toString().trim()) ? "" : textView.getText().toString().trim();
            switch (checkedId) {
                case R.id.plandate_rb_cause4:
                    changePlan = true;
                    v_llReMark.setVisibility(View.VISIBLE);
                    break;
            }
        } else if (group.equals(rgFailure)) {
            // When the group is cleared it reports -1, and this guard returns early so
            // findViewById is never asked for that id.
            if (rgFailure.getCheckedRadioButtonId() > -1) {
                id = rgFailure.getCheckedRadioButtonId();
            }
            if (id < 0)
                return;
            TextView textView=((TextView)findViewById(checkedId));
            reserve_depict = TextUtils.isEmpty(textView.getText().toString().trim()) ? "" : textView.getText().toString().trim();
            // The remark box is hidden first and shown again only for codes 3 and 6 while failure
            // is checked, which matches the checks in onClick.
            v_llReMark.setVisibility(View.GONE);
            switch (checkedId) {
                case R.id.plandate_rb_failure_one:
                    fail_code = 1;
                    break;
                case R.id.plandate_rb_failure_two:
                    fail_code = 2;
                    break;
                case R.id.plandate_rb_failure_three:
                    fail_code = 3;
                    if(cb.isChecked())
                        v_llReMark.setVisibility(View.VISIBLE);
                    break;
                case R.id.plandate_rb_failure_four:
                    fail_code = 4;
                    break;
                case R.id.plandate_rb_failure_five:
                    fail_code = 5;
                    break;
                case R.id.plandate_rb_failure_six:
                    fail_code = 6;
                    if(cb.isChecked())
                        v_llReMark.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

    private void EditTextChange() {
        edRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the remark's length and turns red past 120 characters, so 121
                // shows red and 120 stays grey.
                tvNum.setText(s.length() + "");
                if (s.length() > 120) {
                    tvNum.setTextColor(Color.parseColor("#ff0000"));
                } else
                    tvNum.setTextColor(Color.parseColor("#666666"));
            }
        });
    }

    private void getPlanDate() {
        HttpRequestUtils.getInstance();
        // The schedule reply arrives as Action.PlanDate7.
        HttpRequestUtils.findTechnicianPlan(PlanDateAc111.this, Action.PlanDate7);
    }

    /**
     * 空、假切换
     */
    private void Logout(final String plan_date, final String plan_time11) {
        // This confirmation is shown for a slot whose status is 0, and only the positive button
        // sends the switch request.
        String message = "是否切换成空闲状态？";
        Dialog dialog = new AlertDialog.Builder(PlanDateAc111.this).setTitle("空、假切换").setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        freeOrLeave(plan_date, plan_time11);
                        dialog.dismiss();
                    }
                })

                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
    }

    /**
     * The plan_time parameter shadows the field, so this call leaves the selected slot unchanged;
     * the reply arrives as freeOrLeave1.
     */
    private void freeOrLeave(String plan_date, String plan_time) {
        HttpRequestUtils.getInstance();
        HttpRequestUtils.freeOrLeave(this, plan_date, plan_time, Action.freeOrLeave1);
    }
}
