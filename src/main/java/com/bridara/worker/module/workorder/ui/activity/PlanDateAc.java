/*
 * Lets the user pick an appointment date and time slot for one service order, change an existing
 * appointment, or record a failed appointment with a date for the next attempt. setData fires the
 * schedule and reason-list requests, and every response comes back through onEventMainThread keyed
 * by Action, which fills the horizontal date strip, the slot grid and the two reason lists. Taps
 * on dates, slots and reasons write shared fields (tvDateStr, plan_time, refuseCode, refuseReason)
 * that onClick validates before sending assign or nextAssign. A successful submit posts a series
 * of refresh events to other screens and finishes this activity, after opening a detail screen in
 * the assign case.
 */
package com.bridara.worker.module.workorder.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.adapter.PlanDateAdapter;
import com.bridara.worker.adapter.PlanTimeAdapter;
import com.bridara.worker.adapter.PlandateRadioAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.DataDictionaryBean;
import com.bridara.worker.bean.PlanScheduleBean;
import com.bridara.worker.fragment.DatePickerPlanFailFragment;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.AllWorkOrderEvent;
import com.bridara.worker.http.event.HomeWorkEvent;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.MainEvent;
import com.bridara.worker.http.event.NoticeEvent;
import com.bridara.worker.http.event.PlanEvent;
import com.bridara.worker.http.event.ScheduleEvent;
import com.bridara.worker.http.event.TomorrowEvent;
import com.bridara.worker.http.event.UnDoneEvent;
import com.bridara.worker.http.event.WaitPlanEvent;
import com.bridara.worker.http.event.WorkOrderEvent;
import com.bridara.worker.http.event.WorkOrderStatusStatisEvent;
import com.bridara.worker.module.workorder.ui.WorkDetailsHeXiaoStandbyAc;
import com.bridara.worker.module.workorder.ui.WorkDetailsSginInStandbyAc;
import com.bridara.worker.util.DateUtil;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.StringUtil;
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

public class PlanDateAc extends BaseActivity {

    /**
     * Shows the date for the next attempt in failure mode; the date picker fragment is given this
     * view to write into, and onClick reads its text as the date sent with nextAssign.
     */
    @BindView(R.id.plandate_tv_plandate)
    TextView tvPlanFail;//选择日期

    @BindView(R.id.plandate_tvlook)
    TextView tvLook;
    @BindView(R.id.plandate_tv_clues)
    TextView tvClues;
    /**
     * Switches the screen into failed-appointment mode; it is only made visible when PlanType is
     * "1".
     */
    @BindView(R.id.plandate_cb)
    CheckBox cb;
    /**
     * Reschedule-reason section, visible only when PlanType is not "1".
     */
    @BindView(R.id.plandate_ll_cause)
    View vCause;
    @BindView(R.id.plandate_ll_failure)

    View vFailCause;//失败原因
    @BindView(R.id.plandate_ll_time)
    View vPlanDateTime_ll;//选择预约时间
    @BindView(R.id.plandate_ll_remark)
    View v_llReMark;//备注
    private TextView tvPlanDateStr;

    @BindView(R.id.plandate_tvok)
    TextView tvOk;
    @BindView(R.id.plandate_lv)
    MyGridView grPlanTime;
    @BindView(R.id.plandate_gr_date)
    RecyclerView planRecyclerview;

    /**
     * Date sent with both requests: set to the second returned day by default, by selectPlanDate
     * on a date tap, or from tvPlanFail just before nextAssign.
     */
    private String tvDateStr;
    private TextView tvPlanTimeStr;
    /**
     * Slot value sent with assign. Empty means no slot is chosen, and onClick refuses to submit
     * then unless the checkbox is checked; the checkbox listener sets it to null, which
     * TextUtils.isEmpty also treats as empty.
     */
    String plan_time = "";
    /**
     * Display text of the chosen slot, used only in toasts and analytics strings.
     */
    private String planTimeStr = "";
    private String nextTimeStr = "";
    private TextView tvCauseStr;
    private String causeStr = "";
    /**
     * "1" means first appointment; any other value means reschedule. setData sets it from the
     * "PlanType" extra, falling back to "1".
     */
    private String PlanType = "1";
    @BindView(R.id.plandate_tv_num)
    TextView tvNum;
    private String serviceId = "";
    /**
     * When equal to "TMALL" it changes which detail screen opens after assign and lets the first
     * returned date be chosen.
     */
    private String sourceType = "";

    /**
     * Failure-reason list; its item taps write refuseCode and refuseReason.
     */
    private PlandateRadioAdapter radioAdapter1 = null;
    /**
     * Reschedule-reason list; it writes the same refuseCode and refuseReason fields as
     * radioAdapter1, so the last tap in either list wins.
     */
    private PlandateRadioAdapter radioAdapter2 = null;
    /**
     * Reason fields shared by the failure and reschedule flows; unchecking the checkbox clears all
     * three.
     */
    String refuseCode = "";
    String refuseRemark = "";
    String refuseReason = "";
    /**
     * Third element of the array returned by planTimeAdapter.setBg for the chosen slot.
     */
    private String planStatus;

    @BindView(R.id.plandate_failure_recyclerview)
    RecyclerView mRecyclerViewFailure;//失败原因
    @BindView(R.id.plandate_change_recyclerview)
    RecyclerView mRecyclerViewChange;//改约原因


    /**
     * Replaced wholesale by each newPlanDate7 response; index 1 is preselected and index 0 gets
     * special rules in the date click handler.
     */
    List<PlanScheduleBean> planDateList = new ArrayList<>();
    /**
     * Slots of the currently selected date; reassigned to that date's getTimeSlots list rather
     * than copied.
     */
    List<PlanScheduleBean.TimeSlotsBean> planTimeList = new ArrayList<>();


    @BindView(R.id.plandate_ed_remark)
    EditText edRemark;
    /**
     * Cap per slot read from the session key "sysordermaxnum", defaulting to 1. A slot can be
     * taken only while its num is below this value, e.g. with 3, num 1 or 2 is selectable and num
     * 3 is full.
     */
    private int maxOrderNum = 0;
    /**
     * Index of the selected date; it starts at 1 to match the preselected second day, and the
     * value 0 turns on the current-time check in the slot handler.
     */
    private int PlanDatePos = 1;

    /**
     * Chooses which extra refresh events follow a successful assign; as an int field it starts at
     * 0.
     */
    private int pullFlag;
    PlanDateAdapter planDateAdapter;
    PlanTimeAdapter planTimeAdapter;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_plandate;
    }

    @Override
    protected void initTitle() {
        // Uses the "title" extra when present, otherwise a default appointment title.
        setTitleDefault(StringUtil.isEmpty(intent.getStringExtra("title")) ? "预约时间" : intent.getStringExtra("title"));
    }

    /**
     * Assigned in initView; setData reads every extra through it, so initView has to have run
     * first.
     */
    Intent intent;


    @Override
    protected void initView() {
        intent = getIntent();

        // Registered before any request is sent so that every response reaches onEventMainThread;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        tvPlanTimeStr = findViewById(R.id.plandate_tvtimestr);
        tvCauseStr = findViewById(R.id.plandate_tvcausestr);
        tvPlanDateStr = findViewById(R.id.plandate_tvdatestr);
        // The lists are created here and later handed to the adapters, which keep the same
        // references, so response handlers addAll into them instead of replacing them.
        dataDictionaryBeanList = new ArrayList<>();
        failureListt = new ArrayList<>();
        changeList = new ArrayList<>();
        maxOrderNum = Integer.parseInt(StringUtil.isEmpty(LasDApplication.getApp().getSession().get("sysordermaxnum")) ? "1" : LasDApplication.getApp().getSession().get("sysordermaxnum"));


    }

    List<DataDictionaryBean> dataDictionaryBeanList;
    List<DataDictionaryBean> failureListt;
    List<DataDictionaryBean> changeList;

    /**
     * Handles three buttons: open the next-date picker, show the rules dialog, or validate and
     * submit. Validation returns at the first missing input, with a toast naming it.
     */
    @Override
    @OnClick({R.id.plandate_tvok, R.id.plandate_tvlook, R.id.plandate_tv_plandate})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.plandate_tv_plandate:
                DatePickerPlanFailFragment datePickerPlanFailFragment = new DatePickerPlanFailFragment(tvPlanFail);
                datePickerPlanFailFragment.show(getSupportFragmentManager(), "datePickerPlanFailFragment");
                break;

            case R.id.plandate_tvlook://规则
                PlanDateDialog dateDialog = new PlanDateDialog(this);
                dateDialog.show();
                break;

            case R.id.plandate_tvok:

                // In normal mode a slot must be chosen; failure mode does not need one.
                if (TextUtils.isEmpty(plan_time) && !cb.isChecked()) {
                    ToastUtil.showShort(this, "请选择预约时间");
                    return;
                }

                // Failure mode requires both a next date and a failure reason before it goes
                // further.
                if (cb.isChecked()) {//预约失败，再次预约
                    if (StringUtil.isEmpty(tvPlanFail.getText().toString().trim())) {
                        ToastUtil.showShort(this, "请选择下次预约时间");
                        return;
                    }

                    //失败原因
                    if (TextUtils.isEmpty(refuseCode)) {
                        ToastUtil.showShort(this, "请选择失败原因");
                        return;
                    }
                }
                //改约预约
                if (!PlanType.equals("1")) {
                    //改约原因
                    if (TextUtils.isEmpty(refuseCode)) {
                        ToastUtil.showShort(this, "请选择改约原因");
                        return;
                    }
                }

                // Failure mode also requires a remark and then sends nextAssign with the picked
                // date text in place of a slot.
                if (cb.isChecked()) {//再次预约
                    if (TextUtils.isEmpty(edRemark.getText().toString().trim())) {
                        //请填写备注
                        ToastUtil.showShort(PlanDateAc.this, "请填写备注！");
                        return;
                    }
                    refuseRemark = edRemark.getText().toString().trim();
                    tvDateStr = tvPlanFail.getText().toString().trim();
                    HttpRequestUtils.getInstance().nextAssign(PlanDateAc.this, serviceId, tvDateStr, refuseCode, refuseRemark, refuseReason, Action.newNextAssign);
                } else {
                    // Only reschedules need a remark; a first appointment sends assign with
                    // refuseRemark still empty.
                    if (!PlanType.equals("1")) {//改约预约
                        if (TextUtils.isEmpty(edRemark.getText().toString().trim())) {
                            //请填写备注
                            ToastUtil.showShort(PlanDateAc.this, "请填写备注！");
                            return;
                        }
                        refuseRemark = edRemark.getText().toString().trim();
                    }

                    PlanDateHttpRequest();
                }

                break;
        }

    }

    @Override
    protected void setData() {
        // Creates the reason adapters, which the newPlanFailure and newChangePlan handlers later
        // notify.
        dataBind();
        FindDict();
        serviceId = intent.getStringExtra("serviceId");
        sourceType = getIntent().getStringExtra("sourceType");
        getPlanDate();
        PlanType = TextUtils.isEmpty(intent.getStringExtra("PlanType")) ? "1" : intent.getStringExtra("PlanType");
        // Sets labels and section visibility for the two modes; the checkbox exists only for first
        // appointments and the reason section only for reschedules.
        if (PlanType.equals("1")) {
            vCause.setVisibility(View.GONE);
            cb.setVisibility(View.VISIBLE);
            tvOk.setText("确定预约");
            tvLook.setText("查看预约规则");
            tvClues.setText("预约前请仔细阅读预约规则哦");
            tvPlanDateStr.setText("预约日期");
            tvPlanTimeStr.setText("预约时间");
            v_llReMark.setVisibility(View.GONE);
        } else {
            cb.setVisibility(View.GONE);
            tvOk.setText("确定改约");
            tvLook.setText("查看改约规则");
            tvClues.setText("改约前请仔细阅读改约规则哦");
            tvPlanDateStr.setText("改约日期");
            tvPlanTimeStr.setText("改约时间");
            tvCauseStr.setText("改约原因");
            vCause.setVisibility(View.VISIBLE);
            v_llReMark.setVisibility(View.VISIBLE);
        }
        // Checking hides the date strip and slot grid and shows the next-date text, failure
        // reasons and remark box. Unchecking restores the strip and grid, clears the reason fields
        // and the failure list's selection, and hides the remark box. Either way plan_time is
        // dropped, so a slot chosen earlier is not sent.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tvPlanTimeStr.setText("下次预约时间");
                    tvPlanDateStr.setText("请选择下次日期");
                    vPlanDateTime_ll.setVisibility(View.GONE);
                    v_llReMark.setVisibility(View.VISIBLE);
                    vFailCause.setVisibility(View.VISIBLE);
                    tvPlanFail.setVisibility(View.VISIBLE);
                    planRecyclerview.setVisibility(View.GONE);
                } else {
                    v_llReMark.setVisibility(View.GONE);
                    vPlanDateTime_ll.setVisibility(View.VISIBLE);
                    tvPlanTimeStr.setText("预约时间");
                    tvPlanDateStr.setText("预约日期");
                    refuseCode = "";
                    refuseRemark = "";
                    refuseReason = "";
                    radioAdapter1.resetData();
                    vFailCause.setVisibility(View.GONE);
                    tvPlanFail.setVisibility(View.GONE);
                    planRecyclerview.setVisibility(View.VISIBLE);
                }
                plan_time = null;
            }
        });


        EditTextChange();
    }

    /**
     * Single handler for all HTTP responses of this screen, delivered on the main thread; each
     * case checks for code 200 and otherwise toasts the server message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {

        switch (event.getAction()) {
            // Parses the date list. With more than one entry the second one is marked selected and
            // its slots become planTimeList; with zero or one entry both adapters are still
            // rebuilt, and the slot grid keeps the previous list.
            case newPlanDate7://预约日期
                if (event.getCode() == 200) {
                    Gson gson = new Gson();
                    planDateList = gson.fromJson(event.getData(), new TypeToken<List<PlanScheduleBean>>() {
                    }.getType());
                    if (planDateList != null) {
                        if (planDateList.size() > 1) {
                            //默认选中第二天的时间段
                            planDateList.get(1).setSelect(true);
                            tvDateStr = planDateList.get(1).getPlanDate();
                            // clear() empties the old list object before the new date's slot list
                            // replaces it; if that date has no slots, the empty old list remains.
                            planTimeList.clear();
                            if (planDateList.get(1).getTimeSlots() != null) {
                                planTimeList = planDateList.get(1).getTimeSlots();
                            }
                        }

                        setPlanDateData(planDateList);
                        setPlanTimeData();

                    }
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            // Appends failure reasons into the list radioAdapter1 already holds, then refreshes
            // it.
            case newPlanFailure://预约失败
                if (event.getCode() == 200) {
                    List<DataDictionaryBean> beanList = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<DataDictionaryBean>>() {
                    }.getType());
                    failureListt.addAll(beanList);
                    radioAdapter1.notifyDataSetChanged();
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            // Appends reschedule reasons into the list radioAdapter2 already holds.
            case newChangePlan://改约
                if (event.getCode() == 200) {
                    List<DataDictionaryBean> beanList = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<DataDictionaryBean>>() {
                    }.getType());
                    changeList.addAll(beanList);
                    radioAdapter2.notifyDataSetChanged();
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            // Stores the returned dictionary entries in dataDictionaryBeanList.
            case newPlanTime:
                if (event.getCode() == 200) {
                    List<DataDictionaryBean> beanList = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<DataDictionaryBean>>() {
                    }.getType());
                    dataDictionaryBeanList.addAll(beanList);
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            // A 200 response with non-null data counts as success; a null body only shows the
            // message.
            case newAssign:
                if (event.getCode() == 200) {
                    String data = event.getData();
                    if (data != null) {
                        // Every case posts WorkOrderEvent; the other cases add MainEvent plus a
                        // per-screen event, e.g. 4 adds TomorrowEvent and 5 adds WaitPlanEvent.
                        switch (pullFlag) {
                            case 0:
                                EventBus.getDefault().post(new WorkOrderEvent());
                                EventBus.getDefault().post(new UnDoneEvent());
                                break;
                            case 1:
                                EventBus.getDefault().post(new WorkOrderEvent());
                                EventBus.getDefault().post(new MainEvent());
                                break;
                            case 2:
                                EventBus.getDefault().post(new WorkOrderEvent());
                                EventBus.getDefault().post(new MainEvent());
                                EventBus.getDefault().post(new HomeWorkEvent());
                                break;
                            case 3:
                                EventBus.getDefault().post(new WorkOrderEvent());
                                EventBus.getDefault().post(new MainEvent());
                                EventBus.getDefault().post(new AllWorkOrderEvent());

                                break;
                            case 4://明日任务页

                                EventBus.getDefault().post(new WorkOrderEvent());
                                EventBus.getDefault().post(new MainEvent());
                                EventBus.getDefault().post(new TomorrowEvent());
                                break;
                            case 5:
                                EventBus.getDefault().post(new WorkOrderEvent());
                                EventBus.getDefault().post(new MainEvent());
                                EventBus.getDefault().post(new WaitPlanEvent());
                                break;
                            default:
                                EventBus.getDefault().post(new WorkOrderEvent());
                                break;
                        }
                        // These four events are posted after every successful assign, whatever
                        // pullFlag is.
                        EventBus.getDefault().post(new NoticeEvent());
                        EventBus.getDefault().post(new WorkOrderStatusStatisEvent());
                        EventBus.getDefault().post(new HomeWorkEvent());
                        EventBus.getDefault().post(new ScheduleEvent());

                        // TMALL orders continue to WorkDetailsHeXiaoStandbyAc and all others to
                        // WorkDetailsSginInStandbyAc; both clear the tracked plan-date activities
                        // and finish this one.
                        if(sourceType.equals("TMALL")) {

                            Intent intent = new Intent(PlanDateAc.this, WorkDetailsHeXiaoStandbyAc.class);
                            intent.putExtra("serviceId", serviceId);
                            startActivity(intent);
                            AbActivityManager.getInstance().clearPlanDateActivity();
                            finish();
                        }else{
                            Intent intent = new Intent(PlanDateAc.this, WorkDetailsSginInStandbyAc.class);
                            intent.putExtra("serviceId", serviceId);
                            startActivity(intent);
                            AbActivityManager.getInstance().clearPlanDateActivity();
                            finish();
                        }

                        // finish() only schedules the close, so the toast and the analytics event
                        // below still run.
                        HashMap<String, String> map = new HashMap<>();
                        // The analytics key and the toast text depend on the mode: change_date for
                        // reschedules, plan_date for first appointments.
                        if (!PlanType.equals("1")) {

                            //改约
                            map.put("change_date", "工单号：" + serviceId + " " + "改约原因：" + causeStr + " 改约时间：" + tvDateStr + " " + planTimeStr);
                            ToastUtil.showShort(PlanDateAc.this, "改约至:" + tvDateStr + " " + planTimeStr);
                        } else {
                            map.put("plan_date", "工单号：" + serviceId + " " + "首次预约预约时间：" + tvDateStr + planTimeStr);//预约成功 预约时间
                            ToastUtil.showShort(PlanDateAc.this, "预约至:" + tvDateStr + " " + planTimeStr);
                        }

                        MobclickAgent.onEvent(PlanDateAc.this, "PlanDate", map);//预约

                    } else {
                        ToastUtil.showShort(PlanDateAc.this, "msg:" + event.getMsg());
                    }
                } else {
                    ToastUtil.showShort(PlanDateAc.this, event.getMsg());
                }
                break;

            // Failure path: posts refresh events, logs analytics with the next date, tells the
            // user when to call again, and closes the screen.
            case newNextAssign:
                if (event.getCode() == 200) {
                    EventBus.getDefault().post(new ScheduleEvent());
                    HashMap<String, String> map = new HashMap<>();
                    map.put("plan_date_fail", "工单号：" + serviceId + " " + "首次预约失败 下次预约时间：" + tvDateStr + " " + planTimeStr);
                    map.put("nextchange_date_fail", "下次预约时间：" + tvDateStr + " " + plan_time);
                    MobclickAgent.onEvent(PlanDateAc.this, "PlanDateFail", map);
                    ToastUtil.showShort(PlanDateAc.this, "工单预约失败，请技师于{" + tvDateStr + "}再次预约客户");
                    EventBus.getDefault().post(new MainEvent());
                    EventBus.getDefault().post(new NoticeEvent());
                    EventBus.getDefault().post(new WorkOrderStatusStatisEvent());
                    EventBus.getDefault().post(new PlanEvent());
                    finish();
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;

            // The slot was switched from leave to free on the server; planTimeAdapter.setText
            // updates the grid cell at pos, the index stored when that slot was tapped.
            case newFreeOrLeave1:
                if (event.getCode() == 200) {
                    EventBus.getDefault().post(new ScheduleEvent());
                    planTimeAdapter.setText(pos);
                } else {
                    ToastUtil.showShort(event.getMsg());
                }

                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);

    }


    /**
     * Sends the appointment or reschedule using whatever date, slot and reason fields the taps
     * have set; the response arrives as newAssign.
     */
    private void PlanDateHttpRequest() {
        HttpRequestUtils.getInstance().assign(PlanDateAc.this, refuseCode, refuseRemark, refuseReason, serviceId, tvDateStr, plan_time, Action.newAssign);
    }


    /**
     * Shows the remark length live; above 120 characters the counter turns red, but onClick does
     * not enforce this limit.
     */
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
                tvNum.setText(s.length() + "");

                if (s.length() > 120) {
                    tvNum.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    tvNum.setTextColor(Color.parseColor("#666666"));
                }

            }
        });
    }


    /**
     * Asks for the schedule with a null second argument; the response is handled under
     * newPlanDate7.
     */
    private void getPlanDate() {
        HttpRequestUtils.getInstance().findTechnicianPlan(this, null, Action.newPlanDate7);
    }

    /**
     * Wires both reason lists to their adapters; the null checks make a repeat call reuse the
     * existing adapters and only refresh them.
     */
    private void dataBind() {

        mRecyclerViewFailure.setLayoutManager(new LinearLayoutManager(PlanDateAc.this));
        if (radioAdapter1 == null) {
            radioAdapter1 = new PlandateRadioAdapter(failureListt);
            mRecyclerViewFailure.setAdapter(radioAdapter1);
        } else
            radioAdapter1.notifyDataSetChanged();

        // Marks the tapped row and copies its code and label into the reason fields that onClick
        // validates and sends.
        radioAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                radioAdapter1.setPosSelect(position);
                refuseCode = radioAdapter1.getItem(position).getDictCode();
                refuseReason = radioAdapter1.getItem(position).getDictLabel();
            }
        });

        mRecyclerViewChange.setLayoutManager(new LinearLayoutManager(PlanDateAc.this));
        if (radioAdapter2 == null) {
            radioAdapter2 = new PlandateRadioAdapter(changeList);
            mRecyclerViewChange.setAdapter(radioAdapter2);
        } else
            radioAdapter2.notifyDataSetChanged();
        // Same as the failure list but reads the row from changeList directly; both lists are the
        // same object the adapter holds.
        radioAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                refuseCode = changeList.get(position).getDictCode();
                refuseReason = changeList.get(position).getDictLabel();
                radioAdapter2.setPosSelect(position);
            }
        });

    }

    /**
     * Requests the two reason dictionaries; their responses are told apart by the Action passed,
     * not by the type string.
     */
    private void FindDict() {
        HttpRequestUtils.getInstance().findDictType(this, "wom_nextAssign_type", Action.newPlanFailure);
        HttpRequestUtils.getInstance().findDictType(this, "wom_changeplan_type", Action.newChangePlan);

    }

    /**
     * Builds a new horizontal date adapter for each schedule response and attaches the click
     * handler that applies the date rules.
     */
    private void setPlanDateData(List<PlanScheduleBean> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        planRecyclerview.setLayoutManager(linearLayoutManager);
        planDateAdapter = new PlanDateAdapter(this, list);
        planRecyclerview.setAdapter(planDateAdapter);
        planDateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the rules run, so a rejected tap is corrected below where needed.
                PlanDatePos = position;
                planRecyclerview.scrollToPosition(position);

                // For TMALL orders index 0 may be chosen; yesterday and today are formatted as
                // yyyy-MM-dd strings for the comparisons that decide it.
                if (position == 0 && (sourceType.equals("TMALL"))) {
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.DATE, -1);
                    String Delivery_date_ = DateUtil.getFormatDate(new java.util.Date(c.getTimeInMillis()), "yyyy-MM-dd");//昨天
                    String Today_date = DateUtil.getFormatDate(null, "yyyy-MM-dd");//今天
                    String Delivery_date = Today_date;
                    if (Delivery_date.equals(Today_date)) {

                        selectPlanDate(position);
                    } else {
                        if (Delivery_date_.equals(Delivery_date)) {
                            selectPlanDate(position);
                        } else {
                            ToastUtil.showShort("天猫单不满足预约当天条件");
                        }
                    }

                } else if (position == 0 && PlanType.equals("2")) {
                    PlanDatePos = 1;
                    ToastUtil.showShort("不能改约当天");

                } else
                    selectPlanDate(position);

            }
        });

    }

    /**
     * Drops the previous slot choice, clears the old grid's selection, then switches to the tapped
     * date's slots. setBg highlights the date and returns an array whose element 1 is the date
     * string sent to the server.
     */
    private void selectPlanDate(int position) {
        plan_time = "";
        planTimeStr = "";
        planTimeAdapter.setIsSelect();
        planTimeList = planDateList.get(position).getTimeSlots();
        tvDateStr = planDateAdapter.setBg(position)[1];
        setPlanTimeData();
    }

    /**
     * Builds a fresh slot adapter for planTimeList and reattaches the tap handler; selectPlanDate
     * relies on it to replace the grid.
     */
    private void setPlanTimeData() {
        planTimeAdapter = new PlanTimeAdapter(PlanDateAc.this, planTimeList, 1);
        grPlanTime.setAdapter(planTimeAdapter);
        planTimeAdapter.notifyDataSetChanged();

        grPlanTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only for the first returned date: a slot index below Tool.getCurrentPos() is
                // rejected, so slots already past cannot be chosen.
                if (PlanDatePos == 0) {


                    int currentPos = Tool.getCurrentPos();
                    if (position >= currentPos) {
                        PlanScheduleBean.TimeSlotsBean planBean = (PlanScheduleBean.TimeSlotsBean) planTimeAdapter.getItem(position);
                        // Kept so the leave-to-free response can update this same cell.
                        pos = position;
                        // An empty slot is selectable when status is 0; status 1 marks leave and
                        // opens the switch dialog; any other status does nothing.
                        if (planBean.getNum() == 0) {
                            if (planBean.getStatus() == 0) {
                                // setBg highlights the slot and returns the value to send, its
                                // display text and its status, in that order.
                                String[] strs = planTimeAdapter.setBg(position);
                                plan_time = strs[0];
                                planTimeStr = strs[1];
                                planStatus = strs[2];

                            } else if (planBean.getStatus() == 1) {//休假
                                Logout(planBean.getPlanDate(), planBean.getTimeSlot());
                            }
                        } else if (planBean.getNum() > 0 && planBean.getNum() < maxOrderNum) {
                            String[] strs = planTimeAdapter.setBg(position);
                            plan_time = strs[0];
                            planTimeStr = strs[1];
                            planStatus = strs[2];

                        } else {
                            ToastUtil.showShort("当前时间段工单已满");
                        }

                    } else {
                        ToastUtil.showShort("预约时间段不能小于当前时间");
                    }


                } else {
                    // Same slot rules as above, without the current-time check.
                    PlanScheduleBean.TimeSlotsBean planBean = (PlanScheduleBean.TimeSlotsBean) planTimeAdapter.getItem(position);
                    pos = position;
                    if (planBean.getNum() == 0) {
                        if (planBean.getStatus() == 0) {
                            String[] strs = planTimeAdapter.setBg(position);
                            plan_time = strs[0];
                            planTimeStr = strs[1];
                            planStatus = strs[2];

                        } else if (planBean.getStatus() == 1) {//休假
                            Logout(planBean.getPlanDate(), planBean.getTimeSlot());
                        }
                    } else if (planBean.getNum() > 0 && planBean.getNum() < maxOrderNum) {
                        String[] strs = planTimeAdapter.setBg(position);
                        plan_time = strs[0];
                        planTimeStr = strs[1];
                        planStatus = strs[2];

                    } else {
                        ToastUtil.showShort("当前时间段工单已满");
                    }


                }
            }
        });

    }

    /**
     * Index of the last tapped slot, read by the newFreeOrLeave1 handler.
     */
    int pos;

    /**
     * Asks for confirmation before switching a leave slot to free; only the positive button sends
     * the request, and both buttons dismiss the dialog.
     */
    private void Logout(String plan_date, String planTime) {

        String message = "是否切换成空闲状态？";

        Dialog logoutDialog;
        logoutDialog = new AlertDialog.Builder(this)
                .setTitle("空、假切换")
                .setMessage(message)
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int which) {
                                freeOrLeave(plan_date, planTime);
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                dialog.dismiss();
                            }
                        }).create();

        logoutDialog.show();
    }

    /**
     * Sends the state change for one slot's date and time; the result is handled under
     * newFreeOrLeave1.
     */
    private void freeOrLeave(String plan_date, String plan_time) {//修改休状态 空闲

        HttpRequestUtils.getInstance().freeOrLeave(this, plan_date, plan_time, Action.newFreeOrLeave1);
    }

}
