/*
 * Shows one work order that is waiting for the door-to-door sign-in and drives that sign-in. It
 * sends requests for the order detail, extra fees, team list, product videos, fault list and
 * logistics, and one EventBus subscriber, onEventMainThread, receives every answer and switches on
 * its Action to fill the views. An AMap location client started in onResume keeps coords,
 * locationAddress and LocationFlag current for the sign-in steps. Sign-in runs confirm popup →
 * signinMsf → startUpLoadIntsallImg → UpLoadIntsallImgAc (request 923) → onActivityResult →
 * onboardWorkOrder → reachRoute, and a successful newReach opens WorkDetailsHeXiaoStandbyAc and
 * finishes this screen. If newReach fails because a trip is still open, Logout → route/doing →
 * EndRoute ends that trip and newEndRouteSgin repeats the reach with the stored photo keys and SN
 * code.
 */
package com.bridara.worker.module.workorder.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.adapter.AbnormalCostAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BasePermissionsActivity;
import com.bridara.worker.bean.AppraiseBean;
import com.bridara.worker.bean.Coords;
import com.bridara.worker.bean.Distribution;
import com.bridara.worker.bean.DoingRouteBean;
import com.bridara.worker.bean.ExceptionFeeListBean;
import com.bridara.worker.bean.LocationAddressBean;
import com.bridara.worker.bean.ProductTeachBean;
import com.bridara.worker.bean.ProductVideoBean;
import com.bridara.worker.bean.TeamInfo;
import com.bridara.worker.bean.TeamListBean;
import com.bridara.worker.bean.Trace;
import com.bridara.worker.bean.WorkOrderDetailBean1;
import com.bridara.worker.bean.WorkOrderDetailPropr0blemBean;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.OKHttpCallBackListener;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.HomeWorkEvent;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.NoticeEvent;
import com.bridara.worker.http.event.ScheduleEvent;
import com.bridara.worker.http.event.WorkOrderStatusStatisEvent;
import com.bridara.worker.map.MapNaviActivity;
import com.bridara.worker.module.workorder.ui.activity.PlanDateAc;
import com.bridara.worker.statusbar.Eyes;
import com.bridara.worker.util.AMapUtils;
import com.bridara.worker.util.CountDownTimer;
import com.bridara.worker.util.DataConverter;
import com.bridara.worker.util.DataUitls;
import com.bridara.worker.util.DateUtil;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.LogUtils;
import com.bridara.worker.util.PermissionUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.widgets.LeaveDialog;
import com.bridara.worker.widgets.LvDialog;
import com.bridara.worker.widgets.MyGridView;
import com.bridara.worker.widgets.RecyclerViewDivider;
import com.bridara.worker.widgets.TeamPopWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 签到待办 页面
 */
public class WorkDetailsSginInStandbyAc extends BasePermissionsActivity implements AMapLocationListener, LeaveDialog.LeaveDialogListener, LvDialog.LeaveDialogListener, TeamPopWindow.OnTeamPopWindowListener {
    /**
     * vSginIn and vZhuanD are swapped by the detail handler depending on whether the plan time has
     * passed; the four info panes are the tab bodies collected into views by init.
     */
    View vSginIn, vZhuanD, vBaseInfo, vProductInfo, vMeasureInfo, vVideoInfo;
    private View vTeam, vfr;
    @BindView(R.id.neworder_ll_callphone)
    View vCallPho;
    @BindView(R.id.productproblembase_ll)
    View vProductProblemBase;
    private boolean isVerifysuccess = false;
    TextView tvOrderDetailll, tvProductll, tvMeasurell, tvVideoll;
    private TextView tvHexCricle, tvHex_txt_TimelyRate,
            tvSginCricle, tvPlanCricle, tvPlan_txt_TimelyRate, tvSgin_txt_TimelyRate,
            tvTwo, tvThree, tvNotinTime_cause;
    @BindView(R.id.orderdetails_tv_next_plandate)
    TextView tvNextPlanDate;
    @BindView(R.id.orderdetails_tv_next_plandate_ll)
    View vNextPlanDate;
    /**
     * feeListBeanList is the list object that abnormalCostAdapter shows; the fee handler clears it
     * in place and Tool.queryExtraCost refills it from exceptionFeeDetailsBeanList.
     */
    private List<String> list = new ArrayList<>();
    private ArrayList<String> photoes = new ArrayList<>();
    private List<AppraiseBean.ListBean> appraiseList = new ArrayList<>();
    private List<ExceptionFeeListBean> feeListBeanList = new ArrayList<>();
    /**
     * Replaced on every successful fee answer and passed as is to the add-charge and fee-list
     * screens.
     */
    private List<ExceptionFeeListBean> exceptionFeeDetailsBeanList = new ArrayList<>();
    /**
     * Holds the value returned by Tool.queryExtraCost and is forwarded to the add-extra-charges
     * screen.
     */
    private boolean FeeFlag = false;
    List<TeamInfo.TechnicianListBean> mList = new ArrayList<>();
    private TeamInfo.TechnicianListBean technicianListBean = null;
    /**
     * v is the inflated sign-in popup content; ll is the anchor view used to show the leave, LV
     * and team popups.
     */
    View v, ll;
    private Button btnCannel, btnOk;
    TextView tvWorkId, tvWorkStatus, tvXingHao, tvProductName, tvBrandName, tvProductNum, tvMoney, tvGmPhone, tvUserName,
            tvYuTime, tvAdress, tvWorkOrderType, tvTeamType, tvTechnicianName, tvTeamName;
    @BindView(R.id.orderdetails_tv_expressstatus)
    TextView tvExpressStatus;
    @BindView(R.id.orderdetails_iv_expressstatus)
    ImageView ivExpressStatus;
    @BindView(R.id.productproblembase_recyclerview)
    RecyclerView mProblemRecylerView;
    @BindView(R.id.orderdetails_tv_logisticsinfo)
    TextView tvLogisticsinfo;
    ImageView ivIcon;
    private PopupWindow popSign;
    @BindView(R.id.neworder_tv_day)
    TextView tvDay;
    @BindView(R.id.neworder_tv_hour)
    TextView tvHour;
    @BindView(R.id.neworder_tv_min)
    TextView tvMin;
    @BindView(R.id.neworder_tv_sec)
    TextView tvSec;
    @BindView(R.id.inclue_customerinfo_tv_conutdown_timeimmediately_str)
    TextView tvCountDownTimeImmediatelyStr;
    @BindView(R.id.inclue_customerinfo_tv_conutdown_str)
    TextView tvCountDownStr;
    @BindView(R.id.inclue_customerinfo_tv_conutdown_timeout_str)
    TextView tvCountDownTimeOutStr;
    @BindView(R.id.inclue_customerinfo_tv_conutdown_time_ll)
    View vCountDownTimell;
    @BindView(R.id.orderdetails_tv_team)
    TextView tvTeam;
    @BindView(R.id.inclue_hsc_workstatus_iv)
    ImageView ivImg;
    @BindView(R.id.workdetails_tv_additionalcosts)
    TextView tvAdditionalCosts;
    @BindView(R.id.workdetails_additionalcosts_ll)
    View vAdditionalCosts_ll;
    @BindView(R.id.orderdetails_gr_remarkimg)
    MyGridView reMarkImgGr;
    @BindView(R.id.neworder_tv_changeaboutcause)
    TextView tvChangeAbout;
    @BindView(R.id.neworder_tv_beizhu)
    TextView tvReMark;

    @BindView(R.id.include_measureinfo11_recyclerview)
    RecyclerView meausreInfoRecyclerView;
    AbnormalCostAdapter abnormalCostAdapter;
    @BindView(R.id.mensuoinfo_tv)
    TextView tvMeasureInfo;
    /**
     * Straight-line distance in metres between the geocoded installation address and the last
     * location fix, set only in countLocation and sent to the upload screen as "signdistance"; it
     * stays 0 until countLocation has a geocode result.
     */
    double distance;
    /**
     * Null until the first successful newWorkOrderDetail answer; it is reparsed on each reload,
     * and the countdown handler and most click branches read it.
     */
    WorkOrderDetailBean1 detailBean;
    TeamListBean.MembersBean membersBean;
    TeamListBean teamListBean;
    /**
     * The open route returned by route/doing; EndRoute and EndRouteLeave read its id, start point,
     * coordinates and estimates.
     */
    DoingRouteBean doingRouteBean;
    @BindView(R.id.workdetails_additionalcosts_lv)
    RecyclerView mRecyclerView;

    @BindView(R.id.neworder_productvideo_recyclerview)
    RecyclerView mRecyclerViewVideo;
    List<Trace> mLogisticsList;
    /**
     * Recreated on every detail load; the old one is cancelled first so two timers never post
     * message 88 together, and onDestroy cancels the current one.
     */
    CountDownTimer countDownTimer;
    /**
     * True once the current time is later than the plan time minus four hours; for a plan time of
     * 14:00 the threshold is 10:00, so at 10:30 it is true and at 09:45 false.
     */
    private boolean plandateFlag;
    /**
     * Taken from the launching intent and passed on unchanged to every follow-up screen and to
     * Tool.RefreshWorkStatus.
     */
    private int pullFlag;
    private String certifyimg = "";
    private final String TMALL = "TMALL";
    @BindView(R.id.orderdetails_ll_cause)
    View vCause;
    private int servicetype = 3;
    /**
     * One shared object that onLocationChanged overwrites on each good fix; it is sent to the
     * upload screen and used as the end point in countLocation.
     */
    private Coords coords = new Coords();
    /**
     * locationAddress is the AMap address of the last good fix; installationAddress is the order
     * address, set from the detail answer and sent with every reachRoute call.
     */
    String locationAddress = "", installationAddress = "";
    private String serviceId = "", group_name = "";
    /**
     * Replaced by the newFindLeader answer; the transfer buttons open the team popup only when
     * this list is non-null and non-empty.
     */
    List<TeamListBean> teamList = new ArrayList<>();
    /**
     * snCode and upimg_key_list come back from the upload screen under request 923 and are kept so
     * the second reach after ending an open route sends the same values.
     */
    String snCode = "";
    private ArrayList<String> upimg_key_list = new ArrayList<>();
    /**
     * planZd and sginZd follow Tool.isZd in the detail handler, while tvZd is shown or hidden by
     * the team-service branch; all three open the same team popup.
     */
    @BindView(R.id.orderdetails_btn_zhuandan)
    TextView planZd;
    @BindView(R.id.orderdetails_btn_zd)
    TextView sginZd;
    @BindView(R.id.orderdetails_btn_zhuandan1)
    TextView tvZd;
    /**
     * When true, both sign-in buttons only show a toast asking the worker to wait until after six
     * o'clock, and the confirm popup does not open.
     */
    private boolean sginInHourFlag;
    /**
     * Filled by init in the same order, base, product, measure, video, so each pane sits at the
     * same position as its tab label.
     */
    private List<View> views = new ArrayList<>();
    private List<TextView> textViews = new ArrayList<>();
    List<ProductVideoBean> productVideoBeanList = new ArrayList<>();
    /**
     * Rows for the plan, sign-in and verification timely rates; the detail handler styles them and
     * their taps show the matching remark.
     */
    private View vplan, vsgin, vhexiao, vtimelyrate;
    @BindView(R.id.inclue_hsc_workstatus_tv_one)
    TextView tvDateOne;
    @BindView(R.id.inclue_hsc_workstatus_tv_two)
    TextView tvDateTwo;
    @BindView(R.id.inclue_hsc_workstatus_tv_three)
    TextView tvDateThree;
    @BindView(R.id.orderdetails_tv_cause)
    TextView tvCause;
    /**
     * 声明AMapLocationClient类对象
     */
    private AMapLocationClient mLocationClient = null;
    /**
     * 声明AMapLocationClientOption对象
     */
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Set true by a fix with error code 0 and false by a failed fix; the leave and navigation
     * buttons need it true, and the upload and reach steps check it together with location_index.
     */
    private boolean LocationFlag = false;
    /**
     * Counts failed fixes and never resets; once it reaches 5 the location gate opens even without
     * a fix, because with LocationFlag false the test location_index < 5 becomes 5 < 5, which is
     * false.
     */
    private int location_index = 0;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_workdetailssgin_standby;
    }


    /**
     * The answer arrives as an HttpEvent with Action.newWorkOrderDetail; this runs at setup and
     * again after the add-charge screen returns under request code 99.
     */
    private void selectWorkorderInfo() {
        HttpRequestUtils.getInstance().workorderDetail(this, serviceId, Action.newWorkOrderDetail);
    }

    /**
     * Sends the detail, extra-fee and team requests, then attaches the fee list; the adapter keeps
     * the feeListBeanList object itself, so that field is cleared and refilled but never
     * reassigned.
     */
    @Override
    protected void setData() {
        ivImg.setImageResource(R.drawable.detail_status_shangmen);
        Eyes.setStatusBarLightMode(this, getResources().getColor(R.color.black_28));
        selectWorkorderInfo();
        findSettleAdjustmentByWid();
        selectInfo();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        abnormalCostAdapter = new AbnormalCostAdapter(feeListBeanList);
        mRecyclerView.setAdapter(abnormalCostAdapter);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, 1));

        // Tapping the work-id text starts the geocode distance check, which either signs in
        // directly or falls back to the photo upload.
        findViewById(R.id.neworder_tv_workid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countLocation();
            }
        });
    }

    /**
     * Looks up the views that are not bound by annotation and builds the two parallel tab lists;
     * initView calls it last, after the popup has been built.
     */
    private void init() {
        vplan = findViewById(R.id.orderdetails_ll_plan);
        vsgin = findViewById(R.id.orderdetails_ll_sgin);
        vhexiao = findViewById(R.id.orderdetails_ll_hexiao);
        vtimelyrate = findViewById(R.id.orderdetails_ll_teaminfo);
        tvPlanCricle = (TextView) findViewById(R.id.orderdetails_tv_plandate_cricle);
        tvSginCricle = (TextView) findViewById(R.id.orderdetails_tv_sginin_cricle);
        tvHexCricle = (TextView) findViewById(R.id.orderdetails_tv_hexiao_cricle);
        tvPlan_txt_TimelyRate = (TextView) findViewById(R.id.orderdetails_tv_plandate_txt_timelyrate);
        tvSgin_txt_TimelyRate = (TextView) findViewById(R.id.orderdetails_tv_sginin_txt_timelyrate);
        tvHex_txt_TimelyRate = (TextView) findViewById(R.id.orderdetails_tv_hexiao_txt_timelyrate);
        tvNotinTime_cause = (TextView) findViewById(R.id.orderdetails_bujishi_cause);
        ivIcon = (ImageView) findViewById(R.id.neworder_iv_icon);
        tvWorkId = (TextView) findViewById(R.id.neworder_tv_workid);
        tvWorkStatus = (TextView) findViewById(R.id.neworder_tv_workstatus);
        tvXingHao = (TextView) findViewById(R.id.neworder_tv_workxinghao);
        tvProductName = (TextView) findViewById(R.id.neworder_tv_productname);
        tvBrandName = (TextView) findViewById(R.id.neworder_tv_brandname);
        tvProductNum = (TextView) findViewById(R.id.neworder_tv_workproductnum);
        tvMoney = (TextView) findViewById(R.id.orderdetails_tv_money);
        tvGmPhone = (TextView) findViewById(R.id.orderdetails_tv_gmphone);
        tvUserName = (TextView) findViewById(R.id.neworder_tv_username);
        tvYuTime = (TextView) findViewById(R.id.neworder_tv_worktime);
        tvAdress = (TextView) findViewById(R.id.neworder_tv_workadress);
        tvWorkOrderType = (TextView) findViewById(R.id.neworder_tv_workordertype);
        ll = findViewById(R.id.ll);
        vTeam = findViewById(R.id.orderdetails_ll_teaminfo);
        tvTeamType = (TextView) findViewById(R.id.orderdetails_tv_teamtype);
        tvTechnicianName = (TextView) findViewById(R.id.orderdetails_tv_teamusername);
        tvTeamName = (TextView) findViewById(R.id.orderdetails_tv_teamname);
        vSginIn = findViewById(R.id.orderdetails_ll_sginin);
        vZhuanD = findViewById(R.id.orderdetails_ll_zhuandan);
        tvOrderDetailll = (TextView) findViewById(R.id.neworder_tv_orderdetail);
        tvProductll = (TextView) findViewById(R.id.neworder_tv_productinfo);
        tvMeasurell = (TextView) findViewById(R.id.neworder_tv_measureinfo);
        tvVideoll = (TextView) findViewById(R.id.neworder_tv_videoinfo);
        vBaseInfo = findViewById(R.id.neworder_ll_baseinfo);
        vProductInfo = findViewById(R.id.neworder_ll_productinfo);
        vMeasureInfo = findViewById(R.id.neworder_ll_measureinfo);
        vVideoInfo = findViewById(R.id.neworder_ll_videoinfo);
        views.add(vBaseInfo);
        views.add(vProductInfo);
        views.add(vMeasureInfo);
        views.add(vVideoInfo);
        textViews.add(tvOrderDetailll);
        textViews.add(tvProductll);
        textViews.add(tvMeasurell);
        textViews.add(tvVideoll);
        // The navigation icon is hidden in the layout and shown here; a tap goes through the leave
        // dialogs to findRouteDoing.
        findViewById(R.id.neworder_iv_navigation).setVisibility(View.VISIBLE);
    }

    @Override
    protected void initTitle() {
        setTitleDefault_Bg("工单详情");

    }

    /**
     * Registers for EventBus before any request is sent, so no answer is missed; onDestroy
     * unregisters.
     */
    @Override
    protected void initView() {
        AbActivityManager.getInstance().plandateaddActivity(this);//添加入工单列表
        EventBus.getDefault().register(this);
        serviceId = getIntent().getStringExtra("serviceId");

        Eyes.setStatusBarLightMode(this, Color.WHITE);
        Eyes.setStatusBarColor(this, getResources().getColor(R.color.black_28));
        // Cleared on every open so onResume redirects to the verification screen only if the flag
        // is set again while this screen is alive.
        LasDApplication.isReach = false;
        v = View.inflate(this, R.layout.pop_sginin, null);
        tvTwo = (TextView) v.findViewById(R.id.pop_sginin_tv_two);
        tvThree = (TextView) v.findViewById(R.id.pop_sginin_tv_three);

        btnCannel = (Button) v.findViewById(R.id.pop_sginin_btncannel);
        btnOk = (Button) v.findViewById(R.id.pop_sginin_btnok);
        // Both popup buttons use this activity as their listener and are handled by the pop_sginin
        // cases in onClick.
        btnCannel.setOnClickListener(this);
        btnOk.setOnClickListener(this);

        popSign = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Defaults to 0 when the launching intent carries no "pullFlag".
        pullFlag = getIntent().getIntExtra("pullFlag", 0);
        vfr = findViewById(R.id.jiedan1_fr);
        init();
    }


    /**
     * A single dispatcher for all ButterKnife-bound ids and for the two sign-in popup buttons.
     */
    @OnClick({R.id.orderdetails_btn_feedback, R.id.neworder_iv_callphone, R.id.orderdetails_ll_chat, R.id.orderdetails_btn_addextracharges, R.id.orderdetails_btn_zd, R.id.orderdetails_btn_zhuandan, R.id.orderdetails_btn_gaiyue1, R.id.orderdetails_btn_sginin1, R.id.orderdetails_btn_leave,
            R.id.neworder_tv_workadress, R.id.neworder_ll_callphone, R.id.orderdetails_ll_plan, R.id.orderdetails_ll_sgin, R.id.orderdetails_ll_hexiao, R.id.workdetails_additionalcosts_ll, R.id.orderdetails_tv_logisticsinfo,
            R.id.orderdetails_ll_looksample, R.id.orderdetails_ll_videolist, R.id.orderdetails_ll_pro_install, R.id.orderdetails_ll_worktimeline, R.id.neworder_tv_orderdetail, R.id.neworder_tv_productinfo,
            R.id.neworder_tv_measureinfo, R.id.neworder_tv_videoinfo, R.id.orderdetails_btn_zhuandan1, R.id.neworder_iv_navigation,R.id.orderdetails_ll_chat1,R.id.orderdetails_btn_addextracharges1,R.id.orderdetails_btn_sginin,R.id.neworder_iv_callphone1})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.orderdetails_btn_feedback:
                Tool.startOrderFeedBackAc(this, serviceId);
                break;
            case R.id.neworder_ll_callphone:
                if (detailBean != null)
                    Tool.callPhone(detailBean.getLinkmanMobile(), this);
                break;
            case R.id.neworder_iv_callphone:
            case R.id.neworder_iv_callphone1:
                // The icon variants pass both the link-man and the contact number, while the row
                // above passes only the link-man number and first checks that the detail has
                // loaded.
                Tool.callPhone(this,detailBean.getLinkmanMobile(),detailBean.getContactMobile());
                break;
            case R.id.orderdetails_ll_chat:
            case R.id.orderdetails_ll_chat1:
                Tool.startTargetChatTypeActivity(this, detailBean, v, vfr);
                break;
            case R.id.orderdetails_btn_zhuandan1:
            case R.id.orderdetails_btn_zd:
            case R.id.orderdetails_btn_zhuandan:
                // Team transfer needs a non-empty team list from newFindLeader; otherwise a toast
                // says there is no team.
                if (teamList != null && teamList.size() > 0) {
                    loadData();
                } else {
                    ToastUtil.showShort("暂无团队");
                }
                break;
            case R.id.orderdetails_btn_addextracharges1:
            case R.id.orderdetails_btn_addextracharges:
                // Uses request code 99 so that onActivityResult reloads the detail and the fee
                // list after a successful return.
                Tool.startTargetAddExtraChargesActivity(this, FeeFlag, detailBean, "2", pullFlag, exceptionFeeDetailsBeanList, tvWorkStatus, 99);
                break;
            case R.id.orderdetails_btn_gaiyue1:
                // Opens the rescheduling screen with PlanType "2" and the title for changing the
                // appointment time.
                Intent intenta = new Intent(this, PlanDateAc.class);
                intenta.putExtra("sourceType", detailBean.getSourceType());
                intenta.putExtra("serviceId", serviceId);
                intenta.putExtra("pullFlag", pullFlag);
                intenta.putExtra("title", "改约时间");
                intenta.putExtra("PlanType", "2");
                startActivity(intenta);
                break;
            case R.id.orderdetails_btn_sginin1:
            case R.id.orderdetails_btn_sginin:
                if (sginInHourFlag) {
                    ToastUtil.showShort("时间还早，客户还在休息，请在6点之后上门签到！");
                } else {
                    if (detailBean != null) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                        String plandate = DateUtil.getFormatDate(DateUtil.StrToDate(detailBean.getPlanDate(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd");
                        String today = DateUtil.getFormatDate(null, "yyyy-MM-dd");
                        // Fills the second line of the confirm popup, then shows it full-screen
                        // from the top; its OK button continues in signinMsf.
                        msfSgin("2、单击即代表签到成功。");
                        popSign.showAtLocation(v, Gravity.TOP, 0, 0);
                    }
                }
                break;
            case R.id.orderdetails_btn_leave:
            case R.id.neworder_iv_navigation:
                // Needs a current fix; LV orders get LvDialog and others LeaveDialog with their
                // source type, and both call back into startNaviLv or startNavi.
                if (LocationFlag) {
                    if (detailBean.getSourceType().equals("LV")) {
                        LvDialog lvDialog = new LvDialog(this);
                        lvDialog.showAtLocation(ll, Gravity.TOP, 0, 0);

                    } else {
                        LeaveDialog leaveDialog = new LeaveDialog(this, detailBean.getSourceType());
                        leaveDialog.showAtLocation(ll, Gravity.TOP, 0, 0);
                    }
                } else {
                    ToastUtil.showShort("正在获取定位，请稍等....");
                }
                break;
            case R.id.neworder_tv_workadress:
                Tool.OpenMap(this, tvAdress.getText().toString().trim());
                break;
            case R.id.orderdetails_ll_plan:
                // Each timely-rate row shows its own remark from the quota and does nothing while
                // the detail or its quota is missing.
                if (detailBean != null && detailBean.getQuota() != null) {
                    Tool.Assessment(this, tvNotinTime_cause, detailBean.getQuota().getPlanRemark());

                }
                break;
            case R.id.orderdetails_ll_sgin:
                if (detailBean != null && detailBean.getQuota() != null) {
                    Tool.Assessment(this, tvNotinTime_cause, detailBean.getQuota().getVisitRemark());

                }

                break;
            case R.id.orderdetails_ll_hexiao:
                if (detailBean != null && detailBean.getQuota() != null) {
                    Tool.Assessment(this, tvNotinTime_cause, detailBean.getQuota().getIdentifyRemark());

                }
                break;
            case R.id.workdetails_additionalcosts_ll:
                Tool.startTargetExceptionFeeListActivity(this, detailBean, exceptionFeeDetailsBeanList);
                break;
            case R.id.orderdetails_tv_logisticsinfo:
                Tool.startTargetLogisticInfo(this, mLogisticsList);
                break;
            case R.id.orderdetails_ll_looksample:
                if (detailBean != null)
                    Tool.startTargetLookSampleAcActivity(this, detailBean.getSubcategoryNo());
                break;
            case R.id.orderdetails_ll_videolist:
                Tool.startTargetVideoListAcActivity(this);
                break;
            case R.id.orderdetails_ll_pro_install:
                Tool.startTargetProInstallAcActivity(this);
                break;
            case R.id.orderdetails_ll_worktimeline:
                Tool.startTargetTimeLinesActivity(this, detailBean);
                break;
            case R.id.neworder_tv_orderdetail:
                // Each tab first calls Tool.setTabInit with both lists, then highlights its own
                // label and shows its pane; the first and last tabs use the left- and right-edge
                // border drawables.
                Tool.setTabInit(this, views, textViews);
                tvOrderDetailll.setBackground(getResources().getDrawable(R.drawable.orderdetail_border_orange_s_l));
                vBaseInfo.setVisibility(View.VISIBLE);
                break;
            case R.id.neworder_tv_productinfo:
                Tool.setTabInit(this, views, textViews);
                tvProductll.setBackground(getResources().getDrawable(R.drawable.orderdetail_border_orange));
                vProductInfo.setVisibility(View.VISIBLE);

                break;
            case R.id.neworder_tv_measureinfo:
                Tool.setTabInit(this, views, textViews);
                tvMeasurell.setBackground(getResources().getDrawable(R.drawable.orderdetail_border_orange));
                vMeasureInfo.setVisibility(View.VISIBLE);

                break;
            case R.id.neworder_tv_videoinfo:
                Tool.setTabInit(this, views, textViews);
                tvVideoll.setBackground(getResources().getDrawable(R.drawable.orderdetail_border_orange_s_r));
                vVideoInfo.setVisibility(View.VISIBLE);

                break;
            case R.id.pop_sginin_btncannel:
                popSign.dismiss();
                break;
            case R.id.pop_sginin_btnok:
                // The popup is dismissed before the sign-in steps start.
                popSign.dismiss();
                signinMsf();

                break;

        }


    }

    /**
     * Only the second and third lines of the popup change; the third always carries the fixed
     * warning about settlement.
     */
    private void msfSgin(String msf) {
        tvTwo.setText(msf);
        tvThree.setText("3、以上两步未操作好，可能会影响到工单的结算。有问题，请及时咨询小螺钉客服。");


    }

    /**
     * initLoc runs on every resume, but it creates the client only once and starts it only if it
     * is stopped; when isReach is set the screen jumps to verification and finishes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initLoc();
        if (LasDApplication.isReach) {
            Intent intent = new Intent();
            intent.setClass(this, WorkDetailsHeXiaoStandbyAc.class);
            intent.putExtra("serviceId", serviceId);
            intent.putExtra("pullFlag", pullFlag);
            startActivity(intent);
            this.finish();
            Tool.RefreshWorkStatus(this.pullFlag);// 刷新工单
        }
    }

    /**
     * One subscriber for all HttpEvent answers, run on the main thread; actions without a case are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case newWorkOrderDetail:
                if (event.getCode() == 200) {
                    vfr.setVisibility(View.VISIBLE);
                    String data = event.getData();
                    if (data != null) {
                        // installationAddress is taken from this answer, so a reach sent before
                        // the detail loads carries an empty address.
                        detailBean = GsonUtils.getInstance().fromJson(data, WorkOrderDetailBean1.class);
                        if (detailBean != null) {
                            installationAddress = detailBean.getAddress();
                            DataUitls.initOrderDetailData(detailBean);//初始化数据
                            queryProProblem();

                            //产品视频
                            HttpRequestUtils.getInstance().getProductVideo(this, detailBean.getProduct());
                            // Rows 1, 2 and 3 are plan, sign-in and verification; without a quota
                            // each row is styled with empty remark and value.
                            if (detailBean.getQuota() != null) {
                                //计划改约及时率
                                Tool.setTimelyRateAttribute(this, detailBean.getQuota().getPlanRemark(), 1, detailBean.getQuota().getPlan(), tvPlanCricle, tvPlan_txt_TimelyRate, vplan);
                                //上门签到及时率
                                Tool.setTimelyRateAttribute(this,  detailBean.getQuota().getVisitRemark(), 2, detailBean.getQuota().getVisit(), tvSginCricle, tvSgin_txt_TimelyRate, vsgin);
                                //核销及时率
                                Tool.setTimelyRateAttribute(this, detailBean.getQuota().getIdentifyRemark(), 3, detailBean.getQuota().getIdentify(), tvHexCricle, tvHex_txt_TimelyRate, vhexiao);
                            } else {
                                Tool.setTimelyRateAttribute(this, "", 1, "", tvPlanCricle, tvPlan_txt_TimelyRate, vplan);
                                //上门签到及时率
                                Tool.setTimelyRateAttribute(this, "", 2, "", tvSginCricle, tvSgin_txt_TimelyRate, vsgin);
                                //核销及时率
                                Tool.setTimelyRateAttribute(this, "", 3, "", tvHexCricle, tvHex_txt_TimelyRate, vhexiao);
                            }
                            //状态
                            Tool.workorderstatus(this, tvWorkStatus, detailBean.getFlowStatus(), detailBean.getStatus(), detailBean.getPaymentFlag());
                            Tool.setWorkDetailsData1(this, reMarkImgGr, detailBean, tvProductNum, vCallPho,
                                    tvProductName, tvBrandName, tvWorkOrderType, ivExpressStatus, tvExpressStatus, tvLogisticsinfo,
                                    tvReMark, meausreInfoRecyclerView, tvMeasureInfo, tvWorkId, ivIcon, tvXingHao, tvUserName, tvYuTime, tvAdress, tvMoney, tvTeam, vTeam, tvTeamType, tvTechnicianName, tvTeamName, vfr, tvDateOne,
                                    tvDateTwo, tvDateThree);
                            // Once the current time reaches the plan time the sign-in block
                            // replaces the transfer block; for a plan time of 09:00, at 08:59 the
                            // transfer block shows and from 09:00 the sign-in block shows.
                            Calendar c1 = Calendar.getInstance();
                            c1.setTimeInMillis(DateUtil.dateToStamp(detailBean.getPlanDate(), "yyyy-MM-dd HH:mm:ss"));
                            Calendar c2 = Calendar.getInstance();
                            c2.setTimeInMillis(System.currentTimeMillis());
                            if (c2.getTimeInMillis() >= c1.getTimeInMillis()) {
                                // sginInHourFlag is touched only when the formatted current time
                                // equals the plan time string down to the second; at other times
                                // it keeps its earlier value.
                                String today_date = DateUtil.getFormatDate(null, "yyyy-MM-dd HH:mm:ss");
                                String plan_date = detailBean.getPlanDate();
                                if (today_date.equals(plan_date)) {
                                    int hour_str = 11;
                                    if (hour_str < 6) {
                                        sginInHourFlag = true;
                                    } else {
                                        sginInHourFlag = false;
                                    }
                                }
                                vZhuanD.setVisibility(View.GONE);
                                vSginIn.setVisibility(View.VISIBLE);
                            } else {
                                vZhuanD.setVisibility(View.VISIBLE);
                                vSginIn.setVisibility(View.GONE);
                            }
                            //  是否可直接转单
                            if (Tool.isZd(detailBean)) {
                                planZd.setVisibility(View.VISIBLE);
                                sginZd.setVisibility(View.VISIBLE);
                            } else {
                                sginZd.setVisibility(View.GONE);
                                planZd.setVisibility(View.GONE);
                            }

                            //判断是否是个人服务，还是团队服务
                            String is_one;
                            if (StringUtil.isEmpty(detailBean.getServiceType())) {
                                is_one = "1";
                            } else {
                                is_one = detailBean.getServiceType();
                            }
                            if (is_one.equals("1")) { //个人服务

                                vTeam.setVisibility(View.GONE);
                                tvMoney.setVisibility(View.VISIBLE);
                                tvTeam.setVisibility(View.GONE);
                            } else if (is_one.equals("2")) { //团队
                                // A leader viewing an order assigned to another technician has the
                                // action frame hidden and gets the transfer button; a leader who
                                // is the technician keeps the frame. A member who is not the
                                // technician gets the transfer button.
                                if (detailBean.getLeaderId().equals(LasDApplication.getApp().getSession().get("id"))) {//队长视角
                                    // The session id is swapped for "" when empty and compared
                                    // with "" + technicianId, so the check compares the two as
                                    // text.
                                    if (!(StringUtil.isEmpty(LasDApplication.mApp.getSession().get("id")) ? "" : LasDApplication.mApp.getSession().get("id")).equals("" + detailBean.getTechnicianId())) {
                                        vfr.setVisibility(View.GONE);
                                        tvZd.setVisibility(View.VISIBLE);
                                    } else {
                                        tvZd.setVisibility(View.GONE);
                                        vfr.setVisibility(View.VISIBLE);
                                    }
                                } else {//队员视角
                                    if (!detailBean.getTechnicianId().equals(LasDApplication.getApp().getSession().get("id"))) {//队员的ID不等于工单的TECHNICIANID
                                        tvZd.setVisibility(View.VISIBLE);
                                    }

                                }

                            }

                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(DateUtil.dateToStamp(detailBean.getPlanDate(), "yyyy-MM-dd HH:mm:ss"));
                            calendar.add(Calendar.HOUR_OF_DAY, -4);
                            Date loginDate = new Date();
                            if (loginDate.compareTo(calendar.getTime()) > 0) {//当前时间晚于比较时间
                                plandateFlag = true;
                            } else {
                                plandateFlag = false;
                            }
                            //   物流信息
                            if (detailBean.getSourceType().equals(TMALL)) {
                                loadLogistic();
                            }
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            // Both the ticks and the finish post message 88; the handler redraws
                            // from detailBean's stored millis, not from the timer's remaining
                            // time.
                            countDownTimer = new CountDownTimer((detailBean.getCountDownInfo().getMillis() / 1000), 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    Log.v("CountDownTimerTest", "onTick millisUntilFinished = " + millisUntilFinished);
                                    handler.sendEmptyMessage(88);
                                }

                                @Override
                                public void onFinish() {
                                    Log.v("CountDownTimerTest", "onFinish");
                                    handler.sendEmptyMessage(88);
                                    this.cancel();
                                }
                            };
                            countDownTimer.start();
                        }
                    }
                } else {
                    ToastUtil.showShort(this, event.getMsg());
                    if (event.getMsg().contains("网络异常")) {

                    }
                }
                break;
            case newProductVideo:
                if(event.getCode() == 200){
                    // The parsed list is local and hides the field of the same name, so the field
                    // stays empty.
                    List<ProductTeachBean> productVideoBeanList=GsonUtils.getInstance().fromJson(event.getData(),
                            new TypeToken<List<ProductTeachBean>>() {
                            }.getType());
                    Tool.setVideoAdapter(this,mRecyclerViewVideo,productVideoBeanList);
                }else{
                    ToastUtil.showShort(event.getMsg());

                }
                break;
            case newFindLeader:
                if (event.getCode() == 200) {
                    teamList = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<TeamListBean>>() {
                    }.getType());

                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newFindCostListQd://查询暂录加价
                if (200 == event.getCode()) {
                    // The list is cleared before Tool.queryExtraCost fills it again, so a reload
                    // does not add duplicate fee rows.
                    feeListBeanList.clear();
                    exceptionFeeDetailsBeanList = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<ExceptionFeeListBean>>() {
                    }.getType());
                    FeeFlag = Tool.queryExtraCost(tvAdditionalCosts, feeListBeanList, exceptionFeeDetailsBeanList, vAdditionalCosts_ll, abnormalCostAdapter, FeeFlag);
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newReach://到达
                if (event.getCode() == 200) {
                    // Other screens are told to refresh their notices, status counts and schedule
                    // before this one is replaced by the verification screen.
                    EventBus.getDefault().post(new NoticeEvent());
                    EventBus.getDefault().post(new WorkOrderStatusStatisEvent());
                    EventBus.getDefault().post(new ScheduleEvent());

                    Intent intent = new Intent();
                    intent.setClass(this, WorkDetailsHeXiaoStandbyAc.class);
                    intent.putExtra("serviceId", serviceId);
                    intent.putExtra("pullFlag", pullFlag);
                    startActivity(intent);
                    this.finish();
                    Tool.RefreshWorkStatus(this.pullFlag);// 刷新工单
                } else {
                    // A failure message about an unfinished trip opens the end-trip dialog; any
                    // failure also shows the message.
                    if (event.getMsg().contains("未完成行程")) {
                        Logout();
                    }
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newEndRouteSgin://离家结束行程（上门签到）
                if (event.getCode() == 200) {
                    // Second arrival attempt after the open route ended. It sends the stored SN
                    // code with the stored image key list.
                    HttpRequestUtils.getInstance().reachRoute(this, snCode, installationAddress, this.locationAddress, upimg_key_list, serviceId, "", "", "", "", "", "", Action.newReach);
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newEndRouteSginLeave://离家结束行程（离家按钮）
                if (event.getCode() == 200) {
                    ToastUtil.showShort("行程已结束");
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newDoing://离家按钮
                // Non-empty data means a trip is already open, so the worker chooses to continue
                // or end it; empty data starts navigation to the order with doing false.
                if (event.getCode() == 200) {
                    if (!Tool.isNull(event.getData())) {
                        doingRouteBean = GsonUtils.getInstance().fromJson(event.getData(), DoingRouteBean.class);
                        Doing();
                    } else {
                        Intent i = new Intent(this, MapNaviActivity.class);
                        i.putExtra("Longitude", detailBean.getLongitude());
                        i.putExtra("Latitude", detailBean.getLatitude());
                        i.putExtra("serviceId", serviceId);
                        i.putExtra("locationAddress", this.locationAddress);
                        i.putExtra("identity", 1);
                        i.putExtra("doing", false);
                        startActivity(i);
                    }
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newSginDoing://上门签到
                // Only ends a route when one is open; empty data does nothing here.
                if (event.getCode() == 200) {
                    if (!Tool.isNull(event.getData())) {
                        doingRouteBean = GsonUtils.getInstance().fromJson(event.getData(), DoingRouteBean.class);
                        EndRoute();
                    }
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newLoadLogistic://加载物流信息
                if (event.getCode() == 200) {
                    // On failure the express status views are reset through Tool.setExpressStatus1
                    // and the message is shown.
                    mLogisticsList = Tool.setExpressStatus(event.getData().toString(), mLogisticsList, tvLogisticsinfo, tvExpressStatus);
                } else {
                    Tool.setExpressStatus1(tvLogisticsinfo, tvExpressStatus);
                    ToastUtil.showShort(this, event.getMsg());
                }
                break;
            case newTransorder://转单
                // After a transfer the order leaves this worker, so other screens are told to
                // refresh and this screen closes.
                if (event.getCode() == 200) {
                    ToastUtil.showShort("转单成功！");
                    EventBus.getDefault().post(new NoticeEvent());
                    EventBus.getDefault().post(new WorkOrderStatusStatisEvent());
                    EventBus.getDefault().post(new HomeWorkEvent());
                    this.finish();
                } else {

                    ToastUtil.showShort(this, event.getMsg());
                }
                break;
            case newQueryProproblem:
                if(event.getCode() == 200){
                    List<WorkOrderDetailPropr0blemBean> workOrderDetailProprblemBeanList = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<WorkOrderDetailPropr0blemBean>>() {
                    }.getType());
                    // The fault section is shown only when the answer has at least one entry.
                    if (workOrderDetailProprblemBeanList != null && workOrderDetailProprblemBeanList.size() > 0) {
                        vProductProblemBase.setVisibility(View.VISIBLE);
                        Tool.setProblemAdapter(this,workOrderDetailProprblemBeanList,mProblemRecylerView);
                    } else {
                        vProductProblemBase.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showShort(event.getMsg());

                }
                break;
        }
    }

    /**
     * 查询异常费用（既暂录加价）
     */
    private void findSettleAdjustmentByWid() {
        HttpRequestUtils.getInstance().findCostList(this, serviceId, Action.newFindCostListQd);
    }

    /**
     * 选择组队弹窗
     */
    @SuppressLint("WrongViewCast")
    private void loadData() {
        // The popup reports the chosen member and team through transOrder(MembersBean,
        // TeamListBean).
        TeamPopWindow teamPopWindow = new TeamPopWindow(this, teamList);
        //显示窗口
        teamPopWindow.showAtLocation(ll, Gravity.TOP, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    /**
     * Continuous high-accuracy fixes every 5000 ms with address lookup and mock locations off;
     * each result arrives in onLocationChanged.
     */
    private void initLoc() {
        if (null == this.mLocationClient) {
            mLocationClient = new AMapLocationClient(getApplicationContext());
            //设置定位监听
            mLocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否返回地址信息
            mLocationOption.setNeedAddress(true);
            //设置是否只定位一次,默认为false
            mLocationOption.setOnceLocation(false);
            //设置是否强制刷新WIFI，默认为强制刷新
            mLocationOption.setWifiActiveScan(true);
            //设置是否允许模拟位置,默认为false，不允许模拟位置
            mLocationOption.setMockEnable(false);
            //设置定位间隔,单位毫秒,默认为2000ms
            mLocationOption.setInterval(5000);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
        }
        //启动定位
        if (null != mLocationClient && !mLocationClient.isStarted()) {
            this.mLocationClient.startLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                this.LocationFlag = true;
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                this.locationAddress = amapLocation.getAddress();//获取地址
                String address = amapLocation.getCountry()
                        + amapLocation.getProvince()
                        + amapLocation.getCity()
                        + amapLocation.getDistrict()
                        + amapLocation.getCityCode()
                        + amapLocation.getAdCode();
                coords.setLatitude(amapLocation.getLatitude());
                coords.setLongitude(amapLocation.getLongitude());
                coords.setRadius(amapLocation.getAccuracy());
                coords.setSpeed(amapLocation.getSpeed());
                coords.setHeading(amapLocation.getBearing());
                // The timestamp is the device clock when the callback runs, not the time of the
                // fix.
                coords.setTimestamp(DateUtil.getFormatDate(null, "yyyy-MM-dd HH:mm:ss"));
                DataConverter<Coords> dc = new DataConverter<>();
                LogUtils.e("coords", "coords json:" + dc.ObjectToJson(coords));
            } else {
                location_index++;
                this.LocationFlag = false;
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                LogUtils.e("coords", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        } else {
            //获取不到定位权限，提醒引导检查权限
            PermissionUtils.requestPermission(WorkDetailsSginInStandbyAc.this);
        }
    }

    @Override
    public void startNavi() {
        // Called by both leave dialogs; the route/doing answer, newDoing, decides between the
        // continue dialog and starting navigation.
        findRouteDoing();
    }

    @Override
    public void startNaviLv() {
        startNavi();
    }

    private void transOrder(String t_id, String groupId) {
        // The answer arrives as newTransorder; t_id is the technician id and groupId the team id.
        HttpRequestUtils.getInstance().TransOrder(this, serviceId, t_id, groupId, Action.newTransorder);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored; 923 reads the photo keys and SN code and then
        // sends the reach.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 99://暂录加价
                    selectWorkorderInfo();
                    findSettleAdjustmentByWid();
                    break;
                case 923:
                    upimg_key_list = data.getStringArrayListExtra("certifyimg");
                    snCode = data.getStringExtra("snCode");
                    onboardWorkOrder();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 查询团队信息
     */
    public void selectInfo() {
        //选择团队人员信息
        HttpRequestUtils.getInstance().findByLeader(this, Action.newFindLeader);

    }

    /**
     * 签到确认后启动上传入户照片
     */
    private void signinMsf() {
        // Does nothing while the detail has not loaded; otherwise goes on to the photo upload
        // step.
        if (detailBean != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            String plandate = DateUtil.getFormatDate(DateUtil.StrToDate(detailBean.getPlanDate(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd");
            String today = DateUtil.getFormatDate(null, "yyyy-MM-dd");
            startUpLoadIntsallImg();

        }
    }

    /**
     * 启动上传入户照片
     */
    private void startUpLoadIntsallImg() {
        // While there is no fix and fewer than five failures, only the waiting toast is shown;
        // otherwise the upload screen opens with the order, coords and distance under request 923.
        if (this.LocationFlag == false && location_index < 5) {
            handler.sendEmptyMessage(1);
        } else {
            Intent intent = new Intent(this, UpLoadIntsallImgAc.class);
            intent.putExtra("bean", detailBean);
            intent.putExtra("coords", coords);
            intent.putExtra("pullFlag", pullFlag);
            intent.putExtra("signdistance", distance);
            intent.putExtra("serviceId", serviceId);
            startActivityForResult(intent, 923);
        }
    }

    /**
     * 签到方法
     */
    private void onboardWorkOrder() {
        // Same location gate as the upload step; reachRoute gets the stored SN code, addresses and
        // photo keys, with empty strings for the six remaining fields, and answers as newReach.
        if (this.LocationFlag == false && location_index < 5) {
            ToastUtil.showShort("正在获取定位信息，请稍等几秒再试...");
        } else {
            HttpRequestUtils.getInstance().reachRoute(this, this.snCode, this.installationAddress, this.locationAddress, this.upimg_key_list, this.serviceId, "", "", "", "", "", "", Action.newReach);
        }
    }

    private void countLocation() {
        // 地理编码地址: the setting "bridara.geocode.url" (a system property), by default the map's web service.
        String url = System.getProperty("bridara.geocode.url", "http://restapi.amap.com/v3/geocode/geo") + "?key=YOUR_AMAP_KEY&address=" + Uri.encode(detailBean.getAddress());

        OkHttpClient mClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).header("Content-Type", "application/json charset=utf-8").get().build();

        mClient.newCall(request).enqueue(new OKHttpCallBackListener() {

            @Override
            public void onSucceed(int code, String msg, String data) {
                // Replacing "[]" with "null" makes empty JSON arrays parse as null, so an address
                // with no match takes the null-or-empty branch below.
                String s = data.replace("[]", "null");
                LocationAddressBean locationAddressBean = GsonUtils.getInstance().fromJson(s, LocationAddressBean.class);
                if (locationAddressBean.getGeocodes() == null || locationAddressBean.getGeocodes().isEmpty()) {
                    handler.sendEmptyMessage(0);
                    startUpLoadIntsallImg();
                    return;
                }
                // The first geocode's location is "longitude,latitude", which is why index 0
                // becomes the longitude argument, in the same order as the end point built from
                // coords.
                String location = locationAddressBean.getGeocodes().get(0).getLocation();
                String[] locations = location.split(",");
                Distribution start = new Distribution(Double.parseDouble(locations[0]), Double.parseDouble(locations[1]));
                Distribution end = new Distribution(coords.getLongitude(), coords.getLatitude());
                distance = AMapUtils.calculateLineDistance(start, end);
                // Within 500 metres the worker signs in directly; for example 320 m calls
                // onboardWorkOrder, while 800 m goes to the photo upload as proof of the visit.
                if (distance < 500) {
                    // This answer comes on OkHttp's thread; the request and its loading dialog need the main thread.
                    runOnUiThread(new Runnable() { public void run() { onboardWorkOrder(); } });
                } else {
                    startUpLoadIntsallImg();
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed geocode is treated like an out-of-range result: the toast for message
                // 0, then the photo upload.
                handler.sendEmptyMessage(0);
                startUpLoadIntsallImg();
            }
        });
    }

    /**
     * 0：定位不在签到范围内
     * 1：正在获取定位信息
     * 88：刷新倒计时
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://定位不在签到范围内，要求上传入户图片凭证
                    ToastUtil.showShort("定位位置不在签到范围内，请上传入户图片凭证");
                    break;
                case 1://获取定位信息中。请稍后再试
                    ToastUtil.showShort("正在获取定位信息，请稍等几秒再试...");
                    break;
                case 88:
                    Tool.OrderCountDown(detailBean.getFlowStatus(), vCountDownTimell, tvCountDownStr, tvCountDownTimeOutStr, tvCountDownTimeImmediatelyStr, tvDay, tvHour, tvMin, tvSec, detailBean.getCountDownInfo().getMillis());
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        // Stops location updates, cancels the countdown and drops pending 88 messages so nothing
        // reaches the views after destroy; EventBus is unregistered last.
        super.onDestroy();
        if (null != mLocationClient) {
            this.mLocationClient.stopLocation();
            this.mLocationClient.onDestroy();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeMessages(88);
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    private void loadLogistic() {
        // Only sent for TMALL orders; the answer arrives as newLoadLogistic.
        HttpRequestUtils.getInstance().loadLogistic(this, serviceId, Action.newLoadLogistic);
    }

    /**
     * 查找是否有进行中的行程，有则提示继续或结束，没有则跳转导航界面
     */
    private void findRouteDoing() {
        // Same endpoint as findSginRouteDoing; only the Action differs, and it makes the answer
        // follow the leave flow (newDoing) instead of the sign-in flow.
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/wom/m/route/doing", new JSONObject().toString(), Action.newDoing);

    }

    private void findSginRouteDoing() {
        // The answer, newSginDoing, ends any open route, and that success then repeats the reach.
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/wom/m/route/doing", new JSONObject().toString(), Action.newSginDoing);

    }

    /**
     * 结束行程
     */
    private void EndRoute() {
        // Sends the open route's start data with Action.newEndRouteSgin, whose success sends a
        // second reachRoute; without a route nothing is sent.
        if (doingRouteBean != null) {
            HttpRequestUtils.getInstance().endRoute(this, doingRouteBean.getId(), doingRouteBean.getStartPoint(), "" + doingRouteBean.getStartLongitude(), "" + doingRouteBean.getStartLatitude(), "" + doingRouteBean.getEstimateDuration(), "" + doingRouteBean.getEstimateDistance(), Action.newEndRouteSgin);
        }
    }

    /**
     * 结束行程离家
     */
    private void EndRouteLeave() {
        if (doingRouteBean != null) {
            // Ends the route with Action.newEndRouteSginLeave, whose answer only shows a toast.
            HttpRequestUtils.getInstance().endRoute(this, doingRouteBean.getId(), doingRouteBean.getStartPoint(), "" + doingRouteBean.getStartLongitude(), "" + doingRouteBean.getStartLatitude(), "" + doingRouteBean.getEstimateDuration(), "" + doingRouteBean.getEstimateDistance(), Action.newEndRouteSginLeave);
        }
    }

    //结束行程
    private void Logout() {
        // "End" looks up the open route through findSginRouteDoing; "Don't end" only closes the
        // dialog, and the sign-in stays unsent.
        String str = "存在未结束行程，是否结束它？";
        Dialog dialog = new AlertDialog.Builder(this)
                .setTitle("结束行程")
                .setMessage(str)
                .setPositiveButton("结束", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        findSginRouteDoing();
                    }
                })
                .setNegativeButton("不结束", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    //继续
    private void Doing() {
        // "Continue" opens navigation with doing set to true; "End" ends the open route through
        // EndRouteLeave.
        String str = "存在未结束行程，是否继续？";
        Dialog dialog = new AlertDialog.Builder(this)
                .setTitle("存在行程")
                .setMessage(str)
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(WorkDetailsSginInStandbyAc.this, MapNaviActivity.class);
                        i.putExtra("Longitude", detailBean.getLongitude());
                        i.putExtra("Latitude", detailBean.getLatitude());
                        i.putExtra("serviceId", serviceId);
                        i.putExtra("locationAddress", locationAddress);
                        i.putExtra("identity", 1);
                        i.putExtra("doing", true);
                        startActivity(i);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("结束", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        EndRouteLeave();
                    }
                })
                .create();
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // When the video player takes the back press, the activity stays open.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // All videos are released when the screen leaves the foreground, so none keeps playing in
        // the background.
        JzvdStd.releaseAllVideos();
    }

    /**
     * 查询故障信息
     */
    private void queryProProblem() {
        // The fault list is asked for only when the order names a product; the answer is
        // newQueryProproblem.
        if (!StringUtil.isEmpty(detailBean.getProduct())) {
            HttpRequestUtils.getInstance().queryProProblem(this, detailBean.getProduct(), Action.newQueryProproblem);
        }
    }

    @Override
    public void transOrder(TeamListBean.MembersBean membersBean, TeamListBean teamListBean) {
        // Keeps the chosen member and team, then sends the transfer with the member's technician
        // id and the team id.
        this.membersBean = membersBean;
        this.teamListBean = teamListBean;
        transOrder(this.membersBean.getTechnicianId(), this.teamListBean.getId());
    }


}
