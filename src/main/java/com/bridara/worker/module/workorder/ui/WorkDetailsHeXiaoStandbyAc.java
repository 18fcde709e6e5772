/*
 * Shows one work order that is waiting for hexiao (核销) confirmation and lets the worker act on it.
 * The screen loads the order details, extra fees, team leaders, product videos, common problems
 * and fault types, then sends the hexiao button to one of several follow-up screens. Each request
 * goes through HttpRequestUtils or OKHttpUtils with an Action tag. Its answer returns as an
 * HttpEvent on the EventBus, and onEventMainThread dispatches it by that tag. detailBean is filled
 * by the newWorkOrderDetail answer and is the state most handlers read, so actions that use it
 * without a null check expect that answer to have arrived. Child screens report back through
 * onActivityResult with request codes 55, 99, 166, 167 and 168, and location updates run from
 * onResume to onPause.
 */
package com.bridara.worker.module.workorder.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.adapter.AbnormalCostAdapter;
import com.bridara.worker.adapter.ImgGridViewAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BasePermissionsActivity;
import com.bridara.worker.bean.Coords;
import com.bridara.worker.bean.ExceptionFeeListBean;
import com.bridara.worker.bean.LvMalfunctionTypeBean;
import com.bridara.worker.bean.PlanScheduleBean;
import com.bridara.worker.bean.ProductTeachBean;
import com.bridara.worker.bean.ProductVideoBean;
import com.bridara.worker.bean.TeamListBean;
import com.bridara.worker.bean.Trace;
import com.bridara.worker.bean.WindowInfoBean;
import com.bridara.worker.bean.WorkOrderDetailBean1;
import com.bridara.worker.bean.WorkOrderDetailPropr0blemBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.AllWorkOrderEvent;
import com.bridara.worker.http.event.HeXiaoEvent;
import com.bridara.worker.http.event.HomeWorkEvent;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.MainEvent;
import com.bridara.worker.http.event.NoticeEvent;
import com.bridara.worker.http.event.ScheduleEvent;
import com.bridara.worker.http.event.TomorrowEvent;
import com.bridara.worker.http.event.UnDoneEvent;
import com.bridara.worker.http.event.WorkOrderEvent;
import com.bridara.worker.http.event.WorkOrderStatusStatisEvent;
import com.bridara.worker.module.workorder.ui.activity.PlanDateAc;
import com.bridara.worker.module.workorder.ui.activity.ReWorkAc;
import com.bridara.worker.statusbar.Eyes;
import com.bridara.worker.util.ClickUtils;
import com.bridara.worker.util.CountDownTimer;
import com.bridara.worker.util.DataUitls;
import com.bridara.worker.util.DateUtil;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.LogUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.widgets.MyGridView;
import com.bridara.worker.widgets.RecyclerViewDivider;
import com.bridara.worker.widgets.TeamPopWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 核销待确认
 */
public class WorkDetailsHeXiaoStandbyAc extends BasePermissionsActivity implements AMapLocationListener, TeamPopWindow.OnTeamPopWindowListener {
    @BindView(R.id.orderdetails_tv_logisticsinfo)
    TextView tvLogisticsinfo;
    @BindView(R.id.orderdetails_tv_hexiaoDate)
    TextView tvHeXDate;
    @BindView(R.id.workdetails_tv_additionalcosts)
    TextView tvAdditionalCosts;
    @BindView(R.id.workdetails_additionalcosts_ll)
    View vAdditionalCosts_ll;
    @BindView(R.id.mensuoinfo_tv)
    TextView tvMeasureInfo;
    @BindView(R.id.orderdetails_iv_expressstatus)
    ImageView ivExpressStatus;
    @BindView(R.id.orderdetails_tv_expressstatus)
    TextView tvExpressStatus;
    /**
     * Lists the extra-fee entries; its adapter wraps feeListBeanList, which the fee answer clears
     * and refills in place.
     */
    @BindView(R.id.workdetails_additionalcosts_lv)
    RecyclerView mRecyclerView;
    @BindView(R.id.workdetailshexiao_ll_install)
    View vInstall;
    @BindView(R.id.orderdetails_ll_btn_intasll)
    View vInstallBg;
    @BindView(R.id.orderdetails_tv_intasll)
    TextView tvInstallStr;
    @BindView(R.id.orderdetails_tv_planstr)
    TextView tvPlanStr;
    @BindView(R.id.neworder_ll_callphone)
    View vCallPho;
    @BindView(R.id.orderdetails_tv_team)
    TextView tvTeam;
    @BindView(R.id.neworder_tv_beizhu)
    TextView tvReMark;
    @BindView(R.id.orderdetails_gr_remarkimg)
    MyGridView reMarkImgGr;
    @BindView(R.id.include_measureinfo11_recyclerview)
    RecyclerView meausreInfoRecyclerView;
    @BindView(R.id.productproblembase_recyclerview)
    RecyclerView mProblemRecylerView;
    @BindView(R.id.productproblembase_ll)
    View vProductProblemBase;
    @BindView(R.id.neworder_tv_day)
    TextView tvDay;
    @BindView(R.id.neworder_tv_hour)
    TextView tvHour;
    @BindView(R.id.neworder_tv_min)
    TextView tvMin;
    @BindView(R.id.neworder_tv_sec)
    TextView tvSec;
    @BindView(R.id.neworder_productvideo_recyclerview)
    RecyclerView mRecyclerViewVideo;
    @BindView(R.id.inclue_customerinfo_tv_conutdown_str)
    TextView tvCountDownStr;
    @BindView(R.id.inclue_customerinfo_tv_conutdown_time_ll)
    View vCountDownTimell;
    @BindView(R.id.inclue_customerinfo_tv_conutdown_timeout_str)
    TextView tvCountDownTimeOutStr;
    @BindView(R.id.inclue_customerinfo_tv_conutdown_timeimmediately_str)
    TextView tvCountDownTimeImmediatelyStr;
    @BindView(R.id.inclue_hsc_workstatus_iv)
    ImageView ivImg;
    @BindView(R.id.inclue_hsc_workstatus_tv_one)
    TextView tvDateOne;
    @BindView(R.id.inclue_hsc_workstatus_tv_two)
    TextView tvDateTwo;
    @BindView(R.id.inclue_hsc_workstatus_tv_three)
    TextView tvDateThree;
    @BindView(R.id.orderdetails_scroll)
    NestedScrollView scrollView;
    /**
     * These views are looked up with findViewById in init() instead of being bound by ButterKnife,
     * so they stay null until init() has run from initView().
     */
    ImageView ivIcon;      //产品图标
    TextView tvWorkId;     //工单号
    TextView tvWorkStatus; //工单状态
    TextView tvXingHao;    //型号
    TextView tvProductName; //产品名称
    TextView tvBrandName;  //品牌名称
    TextView tvProductNum; //产品数量
    TextView tvMoney;      //收款金额
    TextView tvGmPhone;    //购买电话
    TextView tvUserName;   //用户名称
    TextView tvYuTime;     //预约时间
    TextView tvAdress;     //工单地址
    TextView tvWorkOrderType; //工单类型
    TextView tvTeamType;  //团队类型
    TextView tvTeamName, tvTechnicianName; //团队名称,  团队负责人名称
    TextView tvOrderDetailll, tvProductll, tvMeasurell, tvVideoll;
    TextView tvZd, tvGy; //指定、改约
    /**
     * Containers of the three timeliness rings (plan, sign-in, hexiao); tapping one shows the
     * matching remark from the order's quota in tvNotinTime_cause.
     */
    private View vplan, vsgin, vhexiao, vtimelyrate;
    private TextView tvPlanCricle, tvSginCricle, tvHexCricle; //计划、上门时效环
    private TextView tvPlan_txt_TimelyRate, tvSgin_txt_TimelyRate, tvHex_txt_TimelyRate;
    private TextView tvNotinTime_cause; //计划、上门时效环  未及时原因
    View vBaseInfo, vProductInfo, vMeasureInfo, vVideoInfo;
    private View vfr;
    View ll;
    private View vTeam;

    /**
     * Null until the first successful detail answer, then replaced on every reload (HeXiaoEvent,
     * or a result from the extra-charges screen).
     */
    WorkOrderDetailBean1 detailBean;
    AbnormalCostAdapter abnormalCostAdapter;
    TeamListBean teamListBean;
    TeamListBean.MembersBean membersBean;
    /**
     * Set from the newLoadLogistic answer through Tool.setExpressStatus; the logistics click
     * handlers check for null and empty before using it.
     */
    List<Trace> mLogisticsList;
    GridView fgong_gr; // 返工图片显示
    private ImgGridViewAdapter imgAdapter;
    /**
     * Full-screen confirmation popup shown only for orders whose source type is "TMALL" and whose
     * type is 1; its OK button launches the external verification app.
     */
    private PopupWindow tmallpop;
    private final String TMALL = "TMALL";
    View vtmall;
    private Button tmallbtnCannel, tmallbtnOk;   // 取消 確認
    private LinearLayout llfangong; //返工原因 描述；展示
    private TextView tvFanGSamll, tvFanGBig; //返工原因 描述
    /**
     * Read from the "pullFlag" intent extra (default 0); it selects which list-refresh events are
     * posted after rework or hexiao and is passed on to child screens.
     */
    private int pullFlag;
    private String serviceId;
    private int servicetype = 3;
    private boolean isVerifysuccess = false;     //喵师傅核销成功标示
    private ArrayList<String> imgListHx = new ArrayList<>();   //喵师傅图片集合
    /**
     * The adapter holds this exact list instance, so the fee answer clears it rather than
     * assigning a new list; reassigning it would leave the adapter showing stale rows.
     */
    private List<ExceptionFeeListBean> feeListBeanList = new ArrayList<>();    // 异常费用
    /**
     * Replaced wholesale by each fee answer and handed to the fee list and add-charge screens.
     */
    private List<ExceptionFeeListBean> exceptionFeeDetailsBeanList = new ArrayList<>();    // 异常费用
    /**
     * Holds the value returned by Tool.queryExtraCost and is passed to the add-extra-charges
     * screen.
     */
    private boolean FeeFlag;

    /**
     * Starts true and is set false when the rework button is pressed, which makes the request-55
     * result take the rework-submission branch.
     */
    private boolean is_repaired = true;
    /**
     * Appointment date and time for the rework, copied from the ReWorkAc result and sent by
     * ReWork().
     */
    String plandate = "", plantime = "";

    //返工信息
    private String refuse_code = ""; // 返工原因编号
    private String refuseReason = ""; // 返工原因备注

    //坐标信息
    private Coords coords = new Coords();
    /**
     * Set true after a location fix with error code 0 and false after a failed one; location_index
     * counts the failed fixes.
     */
    private boolean LocationFlag = false;
    private int location_index = 0;
    //返工图片集合
    ArrayList<String> reworkImgs = new ArrayList<>();

    /**
     * Replaced by the image list returned from ReWorkAc; it may become null if that extra is
     * absent.
     */
    private ArrayList<String> imgListFg = new ArrayList<>(); // 返工图片集合
    /**
     * An order whose type equals this value takes the measurement branch of the hexiao button;
     * other types take the repair branch.
     */
    private int orderType = 3;
    /**
     * Rebuilt on each detail load, and the previous timer is cancelled first so that only one
     * timer posts redraw messages.
     */
    CountDownTimer countDownTimer; // 倒计时
    List<ProductVideoBean> productVideoBeanList = new ArrayList<>();
    /**
     * views and textViews are parallel lists in tab order (base info, product, measure, video),
     * and the tab clicks hand both to Tool.setTabInit.
     */
    private List<View> views = new ArrayList<>();
    private List<TextView> textViews = new ArrayList<TextView>();
    /**
     * Filled by the newFindLeaderHx answer; the 顶单 button shows a toast instead of the team popup
     * while it is null or empty.
     */
    List<TeamListBean> teamList = new ArrayList<>();

    /**
     * The hexiao success toasts are shown only while this equals 1.
     */
    private int workorder_flag = 1;
    String edTxt;
    /**
     * Set from the fault-type answer: when it is true, the non-measurement hexiao path opens
     * LvMalfunctionAc; otherwise it opens HxAc. It stays false until that answer arrives.
     */
    private boolean isMalfunction = false; // 是否需求 故障

    /**
     * Created lazily in initLoc, stopped in onPause, and destroyed and nulled in onDestroy.
     */
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;

    /**
     * Runs on the main thread; each countdown tick posts message 88 here so the countdown views
     * are redrawn from detailBean's countdown info.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 88:
                    if (detailBean != null) {
                        Tool.OrderCountDown(detailBean.getFlowStatus(), vCountDownTimell, tvCountDownStr, tvCountDownTimeOutStr, tvCountDownTimeImmediatelyStr, tvDay, tvHour, tvMin, tvSec, detailBean.getCountDownInfo().getMillis());
                    }
                    break;
            }
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_workdetailshexiao_standby;
    }

    /**
     * Requests the order details for serviceId; the answer arrives as newWorkOrderDetail and
     * drives most of the screen.
     */
    private void selectWorkorderInfo() {
        HttpRequestUtils.getInstance().workorderDetail(this, serviceId, Action.newWorkOrderDetail);
    }

    @Override
    protected void setData() {
        ivImg.setImageResource(R.drawable.detail_status_hexiao);
        findSettleAdjustmentByWid();
        selectWorkorderInfo();
        selectInfo();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        abnormalCostAdapter = new AbnormalCostAdapter(feeListBeanList);
        mRecyclerView.setAdapter(abnormalCostAdapter);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL));
    }

    /**
     * 初始化控件
     */
    private void init() {
        tvZd = (TextView) findViewById(R.id.orderdetails_btn_zd);
        tvGy = (TextView) findViewById(R.id.orderdetails_btn_gy);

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

    }

    @Override
    protected void initTitle() {
        setTitleDefault_Bg("工单详情");
    }

    @Override
    protected void initView() {
        LasDApplication.getApp().AddActivity(this);
        EventBus.getDefault().register(this);
        pullFlag = getIntent().getIntExtra("pullFlag", 0);
        serviceId = getIntent().getStringExtra("serviceId");
        Eyes.setStatusBarLightMode(this, Color.WHITE);
        Eyes.setStatusBarColor(this, getResources().getColor(R.color.black_28));
        tvHeXDate.setVisibility(View.VISIBLE);
        llfangong = (LinearLayout) findViewById(R.id.orderdetails_ll_yuanyin);
        tvFanGSamll = (TextView) findViewById(R.id.orderdetails_tv_fangongyuanyin);
        tvFanGBig = (TextView) findViewById(R.id.orderdetails_tv_jutimiaoshu);
        fgong_gr = (GridView) findViewById(R.id.fangong_gr);
        vfr = findViewById(R.id.jiedan1_fr);

        // The popup layout is inflated once; both of its buttons share one MyClick, which tells
        // them apart by view id.
        vtmall = View.inflate(this, R.layout.pop_hexiaotmall, null);
        tmallbtnCannel = (Button) vtmall.findViewById(R.id.pop_hexiao_btncannel);
        tmallbtnOk = (Button) vtmall.findViewById(R.id.pop_hexiao_btnok);
        tmallbtnCannel.setOnClickListener(new MyClick());
        tmallbtnOk.setOnClickListener(new MyClick());

        tmallpop = new PopupWindow(vtmall, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Runs last so that the manual lookups happen after the status bar and popup setup.
        init();

    }

    /**********************************************天猫核销启动喵师傅
     * 启动喵师傅
     */
    private void signinMsf() {
        if (TMALL.equals(detailBean.getSourceType())) {
            openMsf();
        }
    }

    /**
     * 启动喵师傅
     */
    private void openMsf() {
        openMmasterApp();
    }


    @Override
    @OnClick({R.id.orderdetails_btn_feedback, R.id.orderdetails_ll_btn_intasll, R.id.neworder_iv_callphone, R.id.orderdetails_ll_chat, R.id.orderdetails_btn_addextracharges, R.id.orderdetails_btn_hexiao, R.id.orderdetails_btn_zd, R.id.orderdetails_btn_gy, R.id.orderdetails_btn_fangong, R.id.neworder_tv_workadress, R.id.neworder_iv_navigation, R.id.neworder_ll_callphone, R.id.orderdetails_ll_plan, R.id.orderdetails_ll_sgin, R.id.orderdetails_ll_hexiao, R.id.workdetails_additionalcosts_ll, R.id.orderdetails_ll_looksample, R.id.orderdetails_ll_videolist, R.id.orderdetails_ll_pro_install, R.id.orderdetails_ll_worktimeline, R.id.neworder_tv_orderdetail, R.id.neworder_tv_productinfo, R.id.neworder_tv_measureinfo, R.id.neworder_tv_videoinfo, R.id.orderdetails_tv_logisticsinfo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.orderdetails_ll_btn_intasll:
                // 工单详情未加载时显示物流信息
                if (detailBean == null && mLogisticsList != null && mLogisticsList.size() > 0) {
                    Tool.startTargetLogisticInfo(this, mLogisticsList);
                }
                break;
            case R.id.orderdetails_btn_feedback:
                Tool.startOrderFeedBackAc(this, serviceId);
                break;
            case R.id.neworder_iv_callphone: //拨打电话
                if (detailBean != null) {
                    Tool.callPhone(this, detailBean.getLinkmanMobile(), detailBean.getContactMobile());
                }
                break;
            case R.id.orderdetails_ll_chat:
                Tool.startTargetChatTypeActivity(this, detailBean, v, vfr);
                break;
            case R.id.orderdetails_btn_addextracharges: //添加异常费用
                // Started with request code 99, so a successful return reloads both the fees and
                // the details.
                Tool.startTargetAddExtraChargesActivity(this, FeeFlag, detailBean,
                        "2", pullFlag, exceptionFeeDetailsBeanList, tvWorkStatus, 99);
                break;
            case R.id.orderdetails_btn_zd:  //顶单
                // teamList comes from the leader request started in setData; the chosen member
                // returns through transOrder(m, t).
                if (teamList != null && teamList.size() > 0) {
                    loadData();
                } else {
                    ToastUtil.showShort("暂无团队");
                }
                break;
            case R.id.orderdetails_btn_gy: //改约
                // The PlanType "2" extra and the title mark this as a reschedule; the screen is
                // started without a result, so nothing here refreshes directly from it.
                Intent intenta = new Intent(this, PlanDateAc.class);
                intenta.putExtra("sourceType", detailBean.getSourceType());
                intenta.putExtra("serviceId", serviceId);
                intenta.putExtra("pullFlag", pullFlag);
                intenta.putExtra("title", "改约时间");
                intenta.putExtra("PlanType", "2");
                startActivity(intenta);
                break;
            case R.id.orderdetails_btn_fangong: //返工
                // is_repaired must be false before ReWorkAc returns, because request code 55 uses
                // it to choose between restarting this screen and submitting the rework.
                is_repaired = false;
                Intent intent1 = new Intent(this, ReWorkAc.class);
                startActivityForResult(intent1, 55);
                break;
            case R.id.orderdetails_btn_hexiao:  //核销
                // Continues only when ClickUtils.isFastClick() returns true and the details are
                // present; otherwise the tap is ignored.
                if (!ClickUtils.isFastClick() || detailBean == null) {
                    return;
                }
                // Example: source "TMALL" with type 1 shows the popup, while source "TMALL" with
                // type 3 falls through to the measurement branch below.
                if (detailBean.getSourceType().equals(TMALL) && detailBean.getType() == 1) { //天猫工单
                    tmallpop.showAtLocation(v, Gravity.TOP, 0, 0);
                } else {
                    if (detailBean.getType() == orderType) {    //测量工单核销
                        // Stores serviceId in the session under "measureServiceId" for the
                        // measurement screens that follow.
                        LasDApplication.getApp().getSession().set("measureServiceId", serviceId);
                        // Subcategory "1001" with source "LV" opens LvMalfunctionAc without a
                        // result; other sources open LockInfoTwoAc with code 166, and
                        // subcategories other than "1001" and "3001" do nothing.
                        if (detailBean.getSubcategoryNo().equals("1001")) {      //管芯
                            if (detailBean.getSourceType().equals("LV")) {
                                Intent intent = new Intent(this, LvMalfunctionAc.class);
                                intent.putExtra("workorder_detail", detailBean);
                                startActivity(intent);
                            } else {
                                Intent ia1 = new Intent(this, LockInfoTwoAc.class);
                                ia1.putExtra("serviceId", serviceId);
                                startActivityForResult(ia1, 166);
                            }

                        } else if (detailBean.getSubcategoryNo().equals("3001")) { //窗芯
                            Intent ia = new Intent(this, WindowInfoOneAc.class);
                            ia.putExtra("workorderdetailbean", detailBean);
                            // Passes the list built by filterWinodwAttr during the last detail
                            // load; the cast holds because the field is an ArrayList.
                            ia.putParcelableArrayListExtra("WORKORDERWINDOWLIST", (ArrayList<WindowInfoBean.ListBean>) windowInfoList);
                            ia.putExtra("serviceId", serviceId);
                            startActivityForResult(ia, 167);
                        }
                    } else {        //维修工单核销
                        if (isMalfunction) {
                            Intent intent = new Intent(this, LvMalfunctionAc.class);
                            intent.putExtra("workorder_detail", detailBean);
                            startActivity(intent);
                        } else {
                            Intent ia = new Intent(this, HxAc.class);
                            ia.putExtra("workorder_detail", detailBean);
                            startActivity(ia);
                        }
                    }
                }
                break;
            case R.id.neworder_tv_workadress:           //地址
            case R.id.neworder_iv_navigation:           //导航
                // Uses the address text already on screen rather than reading detailBean, so it
                // works with whatever the detail binding put there.
                Tool.OpenMap(this, tvAdress.getText().toString().trim());
                break;
            case R.id.neworder_ll_callphone:            //电话 联系人
                if (detailBean != null) {
                    Tool.callPhone(detailBean.getLinkmanMobile(), this);
                }
                break;
            case R.id.orderdetails_ll_plan:             //预约：时效环
                // quota may be null in the details, so the ring taps do nothing until a quota is
                // present.
                if (detailBean != null && detailBean.getQuota() != null) {
                    Tool.Assessment(this, tvNotinTime_cause, detailBean.getQuota().getPlanRemark());
                }
                break;
            case R.id.orderdetails_ll_sgin:             //签到：时效环
                if (detailBean != null && detailBean.getQuota() != null) {
                    Tool.Assessment(this, tvNotinTime_cause, detailBean.getQuota().getVisitRemark());
                }
                break;
            case R.id.orderdetails_ll_hexiao:           //核销：时效环
                if (detailBean != null && detailBean.getQuota() != null) {
                    Tool.Assessment(this, tvNotinTime_cause, detailBean.getQuota().getIdentifyRemark());
                }
                break;
            case R.id.workdetails_additionalcosts_ll: //异常费用
                Tool.startTargetExceptionFeeListActivity(this, detailBean, exceptionFeeDetailsBeanList);
                break;
            case R.id.orderdetails_tv_logisticsinfo:    //物流信息
                if (mLogisticsList != null && mLogisticsList.size() > 0) {
                    Tool.startTargetLogisticInfo(this, mLogisticsList);
                }
                break;
            case R.id.orderdetails_ll_looksample:       //产品介绍 查看样机
                if (detailBean != null)
                    Tool.startTargetLookSampleAcActivity(this, detailBean.getSubcategoryNo());
                break;
            case R.id.orderdetails_ll_videolist:         //施工必备
                Tool.startTargetVideoListAcActivity(this);
                break;
            case R.id.orderdetails_ll_pro_install:          //安装指导
                Tool.startTargetProInstallAcActivity(this);
                break;
            case R.id.orderdetails_ll_worktimeline:         //工单时间轴
                Tool.startTargetTimeLinesActivity(this, detailBean);
                break;
            case R.id.neworder_tv_orderdetail:      //基本信息 工单详情
                // Tool.setTabInit gets both parallel lists; afterwards only the chosen tab is
                // highlighted and its panel shown, and the first and last tabs use different
                // drawables from the middle two.
                Tool.setTabInit(this, views, textViews);
                tvOrderDetailll.setBackground(getResources().getDrawable(R.drawable.orderdetail_border_orange_s_l));
                vBaseInfo.setVisibility(View.VISIBLE);
                break;
            case R.id.neworder_tv_productinfo:      //产品信息
                Tool.setTabInit(this, views, textViews);
                tvProductll.setBackground(getResources().getDrawable(R.drawable.orderdetail_border_orange));
                vProductInfo.setVisibility(View.VISIBLE);
                break;
            case R.id.neworder_tv_measureinfo:      //测量信息
                Tool.setTabInit(this, views, textViews);
                tvMeasurell.setBackground(getResources().getDrawable(R.drawable.orderdetail_border_orange));
                vMeasureInfo.setVisibility(View.VISIBLE);
                break;
            case R.id.neworder_tv_videoinfo:        //视频教程
                Tool.setTabInit(this, views, textViews);
                tvVideoll.setBackground(getResources().getDrawable(R.drawable.orderdetail_border_orange_s_r));
                vVideoInfo.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        initLoc();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 55: //返工
                    // The old list is cleared, then the field is pointed at the list returned by
                    // ReWorkAc.
                    imgListFg.clear();
                    imgListFg = data.getStringArrayListExtra("imglist");
                    edTxt = data.getStringExtra("edtxt");
                    //返工信息类型
                    refuseReason = data.getStringExtra("refuseReason"); // 返工原因
                    refuse_code = data.getStringExtra("edcode");   //返工原因编号

                    plandate = data.getStringExtra("plandate");  //返工 预约日期
                    plantime = data.getStringExtra("plantime");  //返工 预约时间段
                    // This branch restarts this same screen for the order, finishes the current
                    // one and posts list refreshes chosen by pullFlag.
                    if (is_repaired) {
                        ToastUtil.showShort(this, "安装完成");
                        Intent intent = new Intent(this, WorkDetailsHeXiaoStandbyAc.class);
                        intent.putExtra("serviceId", detailBean.getId() + "");
                        intent.putExtra("pullFlag", pullFlag);
                        startActivity(intent);
                        finish();
                        // Example: pullFlag 2 posts MainEvent, HomeWorkEvent and WorkOrderEvent;
                        // any value outside 0 to 4 posts only WorkOrderEvent.
                        switch (pullFlag) {
                            case 0:
                                EventBus.getDefault().post(new MainEvent());
                                EventBus.getDefault().post(new UnDoneEvent());
                                EventBus.getDefault().post(new WorkOrderEvent());
                                break;
                            case 1:
                                EventBus.getDefault().post(new MainEvent());
                                EventBus.getDefault().post(new WorkOrderEvent());
                                break;
                            case 2:
                                EventBus.getDefault().post(new MainEvent());
                                EventBus.getDefault().post(new HomeWorkEvent());
                                EventBus.getDefault().post(new WorkOrderEvent());
                                break;
                            case 3:
                                EventBus.getDefault().post(new MainEvent());
                                EventBus.getDefault().post(new AllWorkOrderEvent());
                                EventBus.getDefault().post(new WorkOrderEvent());
                                break;
                            case 4:
                                EventBus.getDefault().post(new MainEvent());
                                EventBus.getDefault().post(new WorkOrderEvent());
                                EventBus.getDefault().post(new TomorrowEvent());
                                break;
                            default:
                                EventBus.getDefault().post(new WorkOrderEvent());
                                break;
                        }
                    } else {
                        // Rework branch: it posts a schedule refresh, logs a "ReWork" analytics
                        // event with the order id and reason code, refreshes the lists, then
                        // submits through ReWork(); the screen closes when newReWork succeeds.
                        EventBus.getDefault().post(new ScheduleEvent());
                        HashMap<String, String> map = new HashMap<>();
                        map.put("rework_cause", "工单号：" + detailBean.getId() + " 返工原因：" + refuse_code);
                        MobclickAgent.onEvent(this, "ReWork", map);
                        // No default case here, so an unknown pullFlag gets only the ScheduleEvent
                        // posted above.
                        switch (pullFlag) {
                            case 0:
                                EventBus.getDefault().post(new MainEvent());
                                EventBus.getDefault().post(new UnDoneEvent());
                                break;
                            case 1:
                                EventBus.getDefault().post(new MainEvent());
                                break;
                            case 2:
                                EventBus.getDefault().post(new MainEvent());
                                EventBus.getDefault().post(new HomeWorkEvent());
                                break;
                            case 3:
                                EventBus.getDefault().post(new MainEvent());
                                EventBus.getDefault().post(new AllWorkOrderEvent());
                                break;
                            case 4:
                                EventBus.getDefault().post(new MainEvent());
                                EventBus.getDefault().post(new TomorrowEvent());
                                break;
                        }
                        ReWork();
                    }
                    break;
                case 166: //核销
                    // LockInfoTwoAc reported success, so the lists are refreshed and this screen
                    // is replaced by the review-pending screen; code 167 does the same but
                    // refreshes after finish().
                    Tool.RefreshWorkStatus(pullFlag);
                    if (workorder_flag == 1) {
                        ToastUtil.showShort(this, "核销成功");
                    }
                    Intent intent222 = new Intent(this, WorkDetailsShenHeStandbyAc.class);
                    intent222.putExtra("serviceId", serviceId);
                    startActivity(intent222);
                    finish();
                    break;
                case 167:  //核销成功
                    if (workorder_flag == 1) {
                        ToastUtil.showShort(this, "核销成功");
                    }
                    Intent intent22 = new Intent();
                    intent22.setClass(this, WorkDetailsShenHeStandbyAc.class);
                    intent22.putExtra("serviceId", serviceId);
                    startActivity(intent22);
                    finish();
                    Tool.RefreshWorkStatus(pullFlag);
                    break;
                case 99:    //异常费用
                    // The extra-charges screen changed fees, so both fees and details are
                    // reloaded.
                    findSettleAdjustmentByWid();
                    selectWorkorderInfo();
                    break;
            }
        } else {
            if (requestCode == 168) {
                //刷新信息
                HttpRequestUtils.getInstance().checkIsIdentify(this, serviceId, Action.newCheckIsIdentify);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        if (event instanceof HeXiaoEvent) {
            selectWorkorderInfo();
        } else {
            switch (event.getAction()) {
                case newCheckIsIdentify://喵师傅核销返回结果
                    if (event.getCode() == 200) {
                        if (!StringUtil.isEmpty(event.getData())) {
                            EventBus.getDefault().post(new ScheduleEvent());
                            Tool.RefreshWorkStatus(pullFlag);
                            // Boolean.parseBoolean treats only a case-insensitive "true" as
                            // success, so "TRUE" passes while "1" or "yes" counts as a failed
                            // check.
                            if (Boolean.parseBoolean(event.getData())) {
                                Intent intent = new Intent(this, WorkDetailsShenHeStandbyAc.class);
                                intent.putExtra("serviceId", detailBean.getId());
                                startActivity(intent);
                                ToastUtil.showShort("喵师傅核销检核成功");
                            } else {
                                ToastUtil.showShort("喵师傅核销检核失败,如喵师傅提示核销成功，请联系安家帮客服人员处理");
                            }
                        } else {
                            ToastUtil.showShort("返回为空喵师傅核销检核失败");
                        }
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                case newFindLeaderHx://获取团队负责人
                    if (event.getCode() == 200) {
                        // Gson can return null for a "null" body; the 顶单 click checks for that.
                        teamList = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<TeamListBean>>() {
                        }.getType());
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                case newFindCostListHx://获取异常费用
                    if (200 == event.getCode()) {
                        // Clearing first keeps repeated fee loads from piling up rows in the
                        // adapter's list before Tool.queryExtraCost receives the new data.
                        feeListBeanList.clear();
                        exceptionFeeDetailsBeanList = GsonUtils.getInstance().fromJson((event.getData()), new TypeToken<List<ExceptionFeeListBean>>() {
                        }.getType());
                        FeeFlag = Tool.queryExtraCost(tvAdditionalCosts, feeListBeanList, exceptionFeeDetailsBeanList, vAdditionalCosts_ll, abnormalCostAdapter, FeeFlag);
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                case newTransorderHx: //转单
                    if (event.getCode() == 200) { //转单成功
                        // After a transfer the order no longer belongs to this worker, so the
                        // lists are refreshed and the screen closes.
                        ToastUtil.showShort("转单成功！");
                        EventBus.getDefault().post(new NoticeEvent());
                        EventBus.getDefault().post(new WorkOrderStatusStatisEvent());
                        EventBus.getDefault().post(new HomeWorkEvent());
                        EventBus.getDefault().post(new ScheduleEvent());
                        finish();
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                case newReWork: //申请返工
                    if (event.getCode() == 200) {
                        EventBus.getDefault().post(new ScheduleEvent());
                        EventBus.getDefault().post(new NoticeEvent());
                        EventBus.getDefault().post(new WorkOrderEvent());
                        EventBus.getDefault().post(new HomeWorkEvent());
                        EventBus.getDefault().post(new WorkOrderStatusStatisEvent());
                        String str = "工单号 " + detailBean.getId() + ":已返工，请到【我的工单】-【已返工工单】中查看。";
                        ToastUtil.showShort(this, str);
                        finish();
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                case newLoadLogistic://物流接口
                    if (event.getCode() == 200) {
                        // Tool.setExpressStatus returns the list kept for the logistics click
                        // handlers.
                        mLogisticsList = Tool.setExpressStatus(event.getData().toString(), mLogisticsList, tvLogisticsinfo, tvExpressStatus);
                    } else {
                        Tool.setExpressStatus1(tvLogisticsinfo, tvExpressStatus);
                        ToastUtil.showShort(this, event.getMsg());
                    }
                    break;
                case newCreateFlexAttributes:
                    if (200 != event.getCode()) {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                case newWorkOrderDetail:// 工单详情
                    if (event.getCode() == 200) {
                        detailBean = GsonUtils.getInstance().fromJson(event.getData(), WorkOrderDetailBean1.class);
                        // Gson returns null for an empty or "null" body, in which case the whole
                        // refresh is skipped and the previous detailBean is lost.
                        if (detailBean != null) {
                            DataUitls.initOrderDetailData(detailBean); //获取及格工单详细信息对象
                            // Stores partner id, customer mobile and product id in the session for
                            // screens opened from here.
                            LasDApplication.getApp().getSession().set("partnerid", detailBean.getPartnerId());
                            LasDApplication.getApp().getSession().set("hxm_pho", detailBean.getCustomerMobile());
                            LasDApplication.getApp().getSession().set("product_id", detailBean.getProduct());
                            // getFaultTree, queryProProblem and the video request all read
                            // detailBean, so they must run after it is assigned.
                            getFaultTree();
                            filterWinodwAttr(detailBean);
                            // For "TMALL" orders the 指定 and 改约 buttons are shown; nothing in this
                            // screen hides them again.
                            if (detailBean.getSourceType().equals("TMALL")) {
                                tvGy.setVisibility(View.VISIBLE);
                                tvZd.setVisibility(View.VISIBLE);
                            }
                            queryProProblem();
                            HttpRequestUtils.getInstance().getProductVideo(WorkDetailsHeXiaoStandbyAc.this, detailBean.getProduct());
                            // Without a quota, all three rings are still drawn, with empty remark
                            // and value.
                            if (detailBean.getQuota() != null) {
                                Tool.setTimelyRateAttribute(this, detailBean.getQuota().getPlanRemark(), 1, detailBean.getQuota().getPlan(), tvPlanCricle, tvPlan_txt_TimelyRate, vplan);
                                Tool.setTimelyRateAttribute(this, detailBean.getQuota().getVisitRemark(), 2, detailBean.getQuota().getVisit(), tvSginCricle, tvSgin_txt_TimelyRate, vsgin);
                                Tool.setTimelyRateAttribute(this, detailBean.getQuota().getIdentifyRemark(), 3, detailBean.getQuota().getIdentify(), tvHexCricle, tvHex_txt_TimelyRate, vhexiao);
                            } else {
                                Tool.setTimelyRateAttribute(this, "", 1, "", tvPlanCricle, tvPlan_txt_TimelyRate, vplan);
                                Tool.setTimelyRateAttribute(this, "", 2, "", tvSginCricle, tvSgin_txt_TimelyRate, vsgin);
                                Tool.setTimelyRateAttribute(this, "", 3, "", tvHexCricle, tvHex_txt_TimelyRate, vhexiao);
                            }

                            Tool.workorderstatus(this,tvWorkStatus,detailBean.getFlowStatus(),detailBean.getStatus(),detailBean.getPaymentFlag());
                            Tool.setWorkDetailsData1(this, reMarkImgGr, detailBean, tvProductNum, vCallPho, tvProductName, tvBrandName, tvWorkOrderType,
                                    ivExpressStatus, tvExpressStatus, tvLogisticsinfo, tvReMark, meausreInfoRecyclerView,
                                    tvMeasureInfo, tvWorkId, ivIcon, tvXingHao, tvUserName, tvYuTime, tvAdress, tvMoney, tvTeam, vTeam,
                                    tvTeamType, tvTechnicianName, tvTeamName, vfr, tvDateOne, tvDateTwo, tvDateThree);
                            // Status "4" shows the rework reason and images; reworkImgs is cleared
                            // before refilling so that a reload does not duplicate pictures.
                            if (detailBean.getStatus().equals("4")) {
                                //返工原因
                                llfangong.setVisibility(View.VISIBLE);
                                tvFanGSamll.setText(detailBean.getErrorReason());
                                tvFanGBig.setText(detailBean.getErrorRemark());
                                if (detailBean.getImgs() != null) {
                                    //返工图片
                                    if (detailBean.getImgs().getREWORK() != null && detailBean.getImgs().getREWORK().size() > 0) {
                                        reworkImgs.clear();
                                        for (int i = 0; i < detailBean.getImgs().getREWORK().size(); i++) {
                                            reworkImgs.add(detailBean.getImgs().getREWORK().get(i).getPath());
                                        }
                                        imgAdapter = new ImgGridViewAdapter(reworkImgs, WorkDetailsHeXiaoStandbyAc.this);
                                        fgong_gr.setAdapter(imgAdapter);
                                    }
                                }
                            } else {
                                llfangong.setVisibility(View.GONE);
                            }

                            // A "NEXT" flow status or a "REWORK" status labels the appointment as
                            // the next one.
                            if (detailBean.getFlowStatus().equals("NEXT") || detailBean.getStatus().equals("REWORK")) {
                                tvPlanStr.setText("下次预约：");
                            } else {
                                tvPlanStr.setText("预约时间：");
                            }
                            //核销日期
                            if (detailBean.getSourceType().equals(TMALL)) {
                                tvHeXDate.setVisibility(View.VISIBLE);
                                tvHeXDate.setText("核销日期：" + detailBean.getPlanDate());
                            } else {
                                tvHeXDate.setVisibility(View.GONE);
                            }
                            //安装完成按钮始终隐藏
                            if (LasDApplication.getApp().getSession().get("id").equals(detailBean.getTechnicianId()) || LasDApplication.getApp().getSession().get("id").equals(detailBean.getLeaderId())) {
                                vInstall.setVisibility(View.GONE);
                            } else {
                                vInstall.setVisibility(View.GONE);
                            }
                            if (detailBean.getSourceType().equals(TMALL)) {

                            }
                            // Cancelling the old timer keeps reloads from leaving two timers
                            // posting message 88.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            // Uses the app's own CountDownTimer, given the countdown millis
                            // divided by 1000 (90000 becomes 90) and 1000; every tick posts 88 so
                            // the redraw happens in the handler.
                            countDownTimer = new CountDownTimer(detailBean.getCountDownInfo().getMillis() / 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    Log.v("CountDownTimerTest", "onTick millisUntilFinished = " + millisUntilFinished);
                                    handler.sendEmptyMessage(88);
                                }

                                @Override
                                public void onFinish() {
                                    Log.v("CountDownTimerTest", "onFinish");
                                    handler.sendEmptyMessage(88);
                                    cancel();
                                }
                            }.start();
                        }
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                case newProductVideo: //获取视频
                    if (event.getCode() == 200) {
                        List<ProductTeachBean> productVideoBeanList = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<ProductTeachBean>>() {
                        }.getType());
                        Tool.setVideoAdapter(this, mRecyclerViewVideo, productVideoBeanList);
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                case newPlanDate7://预约日期
                    if (event.getCode() == 200) {
                        List<PlanScheduleBean> planSchedulelist = new Gson().fromJson(event.getData(), new TypeToken<List<PlanScheduleBean>>() {
                        }.getType());
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                case newHeXiaoHx:// 核销
                    if (event.getCode() == 200) {
                        // The call counts as successful only when code is 200 and the data parses
                        // as true; otherwise the server message is shown.
                        if (Boolean.parseBoolean(event.getData())) {
                            String planDateStr = detailBean.getPlanDate();
                            String systemDateStr = DateUtil.getFormatDate(null, "yyyy-MM-dd");
                            // The plan date is compared with today's date formatted as
                            // "yyyy-MM-dd"; when they are equal the on-time sound plays, otherwise
                            // the late sound, each after 3000 ms.
                            if (planDateStr.equals(systemDateStr)) { //及时核销
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Tool.play(WorkDetailsHeXiaoStandbyAc.this, R.raw.hexiao_jishi);
                                    }
                                }, 3000);
                            } else {  //不及时核销
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Tool.play(WorkDetailsHeXiaoStandbyAc.this, R.raw.hexiao_bujishi);
                                    }
                                }, 3000);
                            }
                            if (workorder_flag == 1) {
                                ToastUtil.showShort(this, "核销成功");
                            }
                            Intent intent = new Intent(this, WorkDetailsShenHeStandbyAc.class);
                            intent.putExtra("serviceId", detailBean.getId() + "");
                            intent.putExtra("workorder_type", 2);
                            // The source extra is "TMALL" for those orders and one fixed other
                            // value for every other source.
                            intent.putExtra("workorder_soruce", "TMALL".equals(detailBean.getSourceType()) ? "TMALL" : "bridara");
                            startActivity(intent);
                            finish();
                            Tool.RefreshWorkStatus(pullFlag);
                        } else {
                            ToastUtil.showShort(this, event.getMsg());
                        }
                    } else {
                        // The failure message wording depends on isVerifysuccess.
                        if (isVerifysuccess) {
                            ToastUtil.showShort(this, "喵师傅核销成功,但安家帮服务器返回错误信息为:" + event.getMsg());
                        } else {
                            ToastUtil.showShort(this, event.getMsg());
                        }
                    }
                    break;
                case newQueryProproblem://查詢產品常見問題

                    if (event.getCode() == 200) {
                        List<WorkOrderDetailPropr0blemBean> workOrderDetailProprblemBeanList = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<WorkOrderDetailPropr0blemBean>>() {
                        }.getType());
                        // The common-problems section is shown only when the list is non-empty.
                        if (workOrderDetailProprblemBeanList != null && workOrderDetailProprblemBeanList.size() > 0) {
                            vProductProblemBase.setVisibility(View.VISIBLE);
                            Tool.setProblemAdapter(this, workOrderDetailProprblemBeanList, mProblemRecylerView);
                        } else {
                            vProductProblemBase.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                case newGetFaultTreeHx:
                    if (event.getCode() == 200) {
                        List<LvMalfunctionTypeBean> lvMalfunctionTypeBeanList = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<LvMalfunctionTypeBean>>() {
                        }.getType());
                        // A non-empty fault-type list switches repair hexiao to LvMalfunctionAc; a
                        // failed request leaves the previous value.
                        if (lvMalfunctionTypeBeanList != null && lvMalfunctionTypeBeanList.size() > 0) {
                            isMalfunction = true;
                        } else {
                            isMalfunction = false;
                        }
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        handler.removeMessages(88);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 异常费用查询
     */
    private void findSettleAdjustmentByWid() {
        // The answer arrives as newFindCostListHx.
        HttpRequestUtils.getInstance().findCostList(this, serviceId, Action.newFindCostListHx);
    }

    private void initLoc() {
        // The client and its options are built only once: high accuracy, with address, repeating
        // every 5000 ms, with mock locations disabled.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this.getApplicationContext());
            mLocationClient.setLocationListener(this);
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setNeedAddress(true);
            /**
             * 设置是否单次定位
             */
            mLocationOption.setOnceLocation(false);
            /**
             * 设置是否主动刷新wifi
             */
            mLocationOption.setWifiActiveScan(true);
            /**
             * 设置是否使用模拟位置
             */
            mLocationOption.setMockEnable(false);
            /**
             * 设置定位间隔,单位毫秒
             */
            mLocationOption.setInterval(5000);
            mLocationClient.setLocationOption(mLocationOption);
        }
        // The isStarted check keeps repeated onResume calls from restarting a client that is
        // already running.
        if (mLocationClient != null && !mLocationClient.isStarted()) {
            mLocationClient.startLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 means a usable fix, which is copied into coords with the current time;
            // any other code counts a failure and logs it.
            if (amapLocation.getErrorCode() == 0) {
                LocationFlag = true;
                //可在其中解析amapLocation获取相应内容。
                amapLocation.getLocationType();//获取当前定位结果来源
                //获取纬度
                coords.setLatitude(amapLocation.getLatitude());
                //获取经度
                coords.setLongitude(amapLocation.getLongitude());
                //设置精确度。
                coords.setRadius(amapLocation.getAccuracy());
                //设置速度。
                coords.setSpeed(amapLocation.getSpeed());
                //设置航向。
                coords.setHeading(amapLocation.getBearing());
                coords.setTimestamp(DateUtil.getCurrentDate());
            } else {
                location_index = location_index + 1;
                LocationFlag = false;
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                LogUtils.e("coords", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * 申请返工
     */
    private void ReWork() {
        // Sends the rework fields captured from the request-55 result; the answer arrives as
        // newReWork.
        HttpRequestUtils.getInstance().womReWork(this, plandate, plantime, imgListFg, serviceId, edTxt, refuse_code, refuseReason, Action.newReWork);
    }

    /********************喵师傅**********************/
    private void openMmasterApp() {
        // Opens a download page when the external app is missing, otherwise a custom-scheme link
        // carrying serviceId; it is started for code 168 so that returning triggers the server
        // check.
        try {
            Intent action = new Intent("android.intent.action.VIEW");

            String destUrl = "";
            if (!isMMasterInstalled()) {
                destUrl = "https://pages.tmall.com/wow/jz/act/miaodownload";
            } else {
                destUrl = "msf://identify?outId=" + serviceId + "&tpId=YOUR_TP_ID&serviceType=3";
            }
            action.setData(Uri.parse(destUrl));
            startActivityForResult(action, 168);

        } catch (Exception e) {
            // Shows the exception's message, or its cause when the message is null.
            ToastUtil.showShort(e.getMessage() == null ? e.getCause().toString() : e.getMessage());
        }
    }

    /**
     * 判断喵师傅是否安装了
     */
    private boolean isMMasterInstalled() {

        // Looking up a package that is not installed throws, and any exception here is read as
        // "not installed".
        try {
            getPackageManager().getPackageInfo("com.tmall.mmaster", PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            return false;
        }
        return true;


    }

    @SuppressLint("WrongViewCast")
    private void loadData() {
        // Shows the team popup anchored on ll; the chosen member comes back through transOrder(m,
        // t).
        TeamPopWindow teamPopWindow = new TeamPopWindow(this, teamList);
        teamPopWindow.showAtLocation(ll, Gravity.TOP, 0, 0);
    }

    public void selectInfo() {
        // Requests the team leaders; the answer fills teamList via newFindLeaderHx.
        HttpRequestUtils.getInstance().findByLeader(this, Action.newFindLeaderHx);
    }

    private void transOrder(String t_id, String groupId) {
        // Sends the transfer to the chosen technician and group; the answer arrives as
        // newTransorderHx.
        HttpRequestUtils.getInstance().TransOrder(this, serviceId, t_id, groupId, Action.newTransorderHx);
    }

    /**
     * OK launches the external app before dismissing the popup; cancel only dismisses it.
     */
    private class MyClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pop_hexiao_btncannel:

                    tmallpop.dismiss();

                    break;
                case R.id.pop_hexiao_btnok:

                    signinMsf();

                    tmallpop.dismiss();
                    break;
            }
        }
    }

    @Override
    public void transOrder(TeamListBean.MembersBean m, TeamListBean t) {
        membersBean = m;
        teamListBean = t;
        transOrder(membersBean.getTechnicianId(), teamListBean.getId());
    }

    @Override
    public void onBackPressed() {
        // When the video player consumes the back press, for example to leave full screen, the
        // screen stays open.
        if (!JzvdStd.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        // Releases playing videos and pauses location while the screen is hidden; onResume starts
        // location again.
        super.onPause();
        JzvdStd.releaseAllVideos();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    private void queryProProblem() {
        // No request is made when the order has no product; otherwise the answer arrives as
        // newQueryProproblem.
        if (!StringUtil.isEmpty(detailBean.getProduct())) {
            HttpRequestUtils.getInstance().queryProProblem(WorkDetailsHeXiaoStandbyAc.this, detailBean.getProduct(), Action.newQueryProproblem);
        }

    }

    /**
     * Filled by filterWinodwAttr on each detail load and passed to WindowInfoOneAc by the "3001"
     * branch.
     */
    private List<WindowInfoBean.ListBean> windowInfoList = new ArrayList<>();

    /**
     * Rebuilds windowInfoList, which the "3001" branch of the hexiao button passes to
     * WindowInfoOneAc. Clearing first keeps a details reload from adding duplicate entries. Only
     * the first attribute map is checked for "wom_supply_track", and later elements without that
     * key are skipped.
     */
    private void filterWinodwAttr(WorkOrderDetailBean1 bean) { //过滤
        windowInfoList.clear();
        List<String> list = new ArrayList<>();
        if (bean.getAttributes() != null && bean.getAttributes().size() > 0) {
            if (bean.getAttributes().get(0).containsKey("wom_supply_track")) {
                for (int i = 0; i < bean.getAttributes().size(); i++) { //一层循环
                    // Each attribute map gets its own editable entry.
                    WindowInfoBean.ListBean listBean = new WindowInfoBean.ListBean();
                    listBean.setEdit(true);
                    Map<String, Map<String, WorkOrderDetailBean1.FlexAttribute>> mapList = bean.getAttributes().get(i);
                    if (mapList.get("wom_supply_track") == null) {
                        continue;
                    }
                    for (String key : mapList.get("wom_supply_track").keySet()) { //二层循环
                        if (!StringUtil.isEmpty(key)) {
                            WorkOrderDetailBean1.FlexAttribute flexAttribute = mapList.get("wom_supply_track").get(key);
                            // times is overwritten by every non-empty key, so the entry keeps the
                            // value from the last key visited.
                            listBean.setTimes(flexAttribute.getTimes());
                            // Example: keys "type"="A" and "room"="B" give an entry with track
                            // shape A and room B; any other key only changes times.
                            if (key.equals("type")) {
                                listBean.setTrackShape(flexAttribute.getFieldVal());
                            }
                            if (key.equals("room")) {
                                listBean.setRoom(flexAttribute.getFieldVal());
                            }
                            if (key.equals("hierarchy")) {
                                listBean.setTrackNumbers(flexAttribute.getFieldVal());
                            }
                        }
                    }
                    windowInfoList.add(listBean);
                }
            }
        }
    }

    private void getFaultTree() {
        // Sends the order's partner id to the fault-type endpoint; the answer sets isMalfunction
        // through newGetFaultTreeHx, and a JSONException leaves the body as an empty object.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("partnerId", detailBean.getPartnerId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/wom/m/fault/findFaultType", jsonObject.toString(), Action.newGetFaultTreeHx);

    }
}
