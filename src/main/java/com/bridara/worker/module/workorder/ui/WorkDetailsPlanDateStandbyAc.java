/*
 * Shows one work order to a technician before the service date and lets them accept, reject,
 * schedule or transfer it. Startup fires HTTP requests for the order detail, the extra-cost list
 * and the team list. Each reply comes back as an HttpEvent on the EventBus main thread, where
 * onEventMainThread parses it by action and fills views or toggles the accept and appointment
 * panels. A detail reply also starts a countdown timer that posts message 88 to a Handler, which
 * redraws the countdown views from the current detailBean. The EventBus registration in initView
 * and the unregistration in onDestroy must stay paired, and serviceId must be read before any
 * request is sent.
 */
package com.bridara.worker.module.workorder.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.adapter.AbnormalCostAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.ExceptionFeeListBean;
import com.bridara.worker.bean.ProductTeachBean;
import com.bridara.worker.bean.SginingQueryBean;
import com.bridara.worker.bean.TeamListBean;
import com.bridara.worker.bean.TechInfoBean;
import com.bridara.worker.bean.Trace;
import com.bridara.worker.bean.WorkOrderDetailBean1;
import com.bridara.worker.bean.WorkOrderDetailPropr0blemBean;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.AllWorkOrderEvent;
import com.bridara.worker.http.event.HomeWorkEvent;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.MainEvent;
import com.bridara.worker.http.event.NoticeEvent;
import com.bridara.worker.http.event.PlanDateQueryTechStatusEvent;
import com.bridara.worker.http.event.PlanEvent;
import com.bridara.worker.http.event.WorkOrderEvent;
import com.bridara.worker.http.event.WorkOrderStatusStatisEvent;
import com.bridara.worker.module.workorder.ui.activity.PlanDateAc;
import com.bridara.worker.module.workorder.ui.activity.RejectWorkOrderAc;
import com.bridara.worker.statusbar.Eyes;
import com.bridara.worker.util.CountDownTimer;
import com.bridara.worker.util.DataUitls;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.LogUtils;
import com.bridara.worker.util.ObjectSaveUtil;
import com.bridara.worker.util.PermissionUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.widgets.MyGridView;
import com.bridara.worker.widgets.RecyclerViewDivider;
import com.bridara.worker.widgets.TeamPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for an order awaiting acceptance or an appointment. It receives device locations from
 * AMap and team member picks from TeamPopWindow, and most of its state is the latest parsed detail
 * plus the lists returned by the server.
 */
public class WorkDetailsPlanDateStandbyAc extends BaseActivity implements AMapLocationListener, TeamPopWindow.OnTeamPopWindowListener{

    /**
     * Last parsed order detail. It stays null until the first successful newWorkOrderDetail reply
     * and is replaced on every refresh, which is why several click branches check it for null
     * first.
     */
    WorkOrderDetailBean1 detailBean;

    @BindView(R.id.orderdetails_btn_plandate)
    TextView tvPlanDate;

    @BindView(R.id.orderdetails_btn_exceptionfee)
    View v_AddExtraCharges;//追加费用

    @BindView(R.id.inclue_hsc_workstatus_iv)
    ImageView ivImg;
    @BindView(R.id.inclue_hsc_workstatus_tv_one)
    TextView tvDateOne;
    @BindView(R.id.inclue_hsc_workstatus_tv_two)
    TextView tvDateTwo;
    @BindView(R.id.inclue_hsc_workstatus_tv_three)
    TextView tvDateThree;

    @BindView(R.id.workdetails_additionalcosts_ll)
    View vAdditionalCosts_ll;//异常费用ll
    @BindView(R.id.workdetails_tv_additionalcosts)
    TextView tvAdditionalCosts;//附加费用

    @BindView(R.id.workdetails_additionalcosts_lv)
    RecyclerView mRecyclerView;
    /**
     * Read from the "pullFlag" intent extra, defaulting to 0. It is forwarded to the appointment
     * screen, the extra-charges screen and the new instance started after a successful accept.
     */
    private int pullFlag;

    @BindView(R.id.alert_ll)
    View vAlertLl;
    @BindView(R.id.alert_tv)
    TextView tvAlert;

    @BindView(R.id.orderdetails_iv_expressstatus)
    ImageView ivExpressStatus;//物流信息
    @BindView(R.id.orderdetails_tv_expressstatus)
    TextView tvExpressStatus;//物流状态
    @BindView(R.id.orderdetails_tv_logisticsinfo)
    TextView tvLogisticsinfo;//物流详情
    /**
     * Replaced by the result of Tool.setExpressStatus on each successful newLoadLogistic reply and
     * handed to the logistics screen. It stays null if no such reply has arrived.
     */
    List<Trace> mLogisticsList;

    @BindView(R.id.productproblembase_ll)
    View vProductProblemBase;//产品常见问题ll
    @BindView(R.id.productproblembase_recyclerview)
    RecyclerView mProblemRecylerView;

    @BindView(R.id.orderdetails_ll_jiedan)
    View vJieDan;
    @BindView(R.id.orderdetails_ll_yuyue)
    View vYuYue;
    @BindView(R.id.orderdetails_btn_zhuandan)
    TextView btnZd;
    @BindView(R.id.orderdetails_btn_zhuandan1)
    TextView tvZd;


    @BindView(R.id.neworder_tv_planfailcause)
    TextView tvPlanFailCause;//预约失败原因
    @BindView(R.id.orderdetails_tv_planstr)
    TextView tvPlanStr;//预约str
    @BindView(R.id.neworder_tv_beizhu)
    TextView tvReMark;
    @BindView(R.id.orderdetails_gr_remarkimg)
    MyGridView reMarkImgGr;

    @BindView(R.id.mensuoinfo_tv)
    TextView tvMeasureInfo;
    @BindView(R.id.include_measureinfo11_recyclerview)
    RecyclerView meausreInfoRecyclerView;
    /**
     * Team and member picked in the transfer popup, stored by the transOrder callback. membersBean
     * is set back to null after a successful transfer.
     */
    TeamListBean teamListBean;
    TeamListBean.MembersBean membersBean;
    @BindView(R.id.inclue_customerinfo_tv_conutdown_str)
    TextView tvCountDownStr;//倒计时时间
    @BindView(R.id.inclue_customerinfo_tv_conutdown_timeout_str)
    TextView tvCountDownTimeOutStr;//超时
    @BindView(R.id.inclue_customerinfo_tv_conutdown_timeimmediately_str)
    TextView tvCountDownTimeImmediatelyStr;//立即出发
    @BindView(R.id.neworder_tv_day)
    TextView tvDay;
    @BindView(R.id.neworder_tv_hour)
    TextView tvHour;
    @BindView(R.id.neworder_tv_min)
    TextView tvMin;
    @BindView(R.id.neworder_tv_sec)
    TextView tvSec;
    @BindView(R.id.inclue_customerinfo_tv_conutdown_time_ll)
    View vCountDownTimell;

    /**
     * Teams from the newFindLeader reply. It stays null until that reply arrives, and a failed
     * reply keeps the previous value, so the transfer buttons check for a non-empty list.
     */
    List<TeamListBean> teamList;

    /**
     * Set only by onLocationChanged after a fix with error code 0, together with the address of
     * that fix.
     */
    boolean LocationFlag;
    String locationAddress;

    @BindView(R.id.orderdetails_tv_team)
    TextView tvTeam;

    private String serviceId;

    /**
     * At most one timer runs at a time: it is cancelled before being replaced on each detail
     * refresh and again in onDestroy.
     */
    CountDownTimer countDownTimer;

    /**
     * Bound to feeListBeanList in setData. That list is only cleared and refilled, never
     * reassigned, so the adapter keeps seeing the same instance.
     */
    AbnormalCostAdapter abnormalCostAdapter;

    ImageView ivIcon;
    TextView tvWorkId;
    TextView tvWorkStatus;
    TextView tvXingHao;
    TextView tvProductName;
    TextView tvBrandName;

    TextView tvProductNum;

    TextView tvMoney;
    TextView tvGmPhone;

    @BindView(R.id.neworder_ll_callphone)
    View vCallPho;

    TextView tvUserName;
    TextView tvYuTime;
    TextView tvAdress;

    TextView tvWorkOrderType;

    TextView tvOrderDetailll;
    TextView tvProductll;
    TextView tvMeasurell;
    TextView tvVideoll;

    RecyclerView mRecyclerViewVideo;

    View vBaseInfo;
    View vProductInfo;
    View vMeasureInfo;
    View vVideoInfo;

    View ll;

    TextView tvTeamType;
    TextView tvTechnicianName;
    TextView tvTeamName;
    private View vTeam;

    /**
     * 预约标签
     */
    private View vplan,vsgin,vhexiao,vtimelyrate;//预约标签
    private TextView tvPlanCricle,tvSginCricle,tvHexCricle;
    private TextView tvPlan_txt_TimelyRate,tvSgin_txt_TimelyRate,tvHex_txt_TimelyRate;
    private TextView tvNotinTime_cause;
    private LinearLayout llfangong;
    private TextView tvFanGSamll,tvFanGBig;

    GridView gridView;
    TechInfoBean techInfoBean;

    private List<String> list = new ArrayList<>();

    /**
     * feeListBeanList is the list shown in the extra-cost RecyclerView.
     * exceptionFeeDetailsBeanList is replaced by each parsed cost reply and passed to the fee
     * screens.
     */
    private List<ExceptionFeeListBean> feeListBeanList = new ArrayList<>();
    private List<ExceptionFeeListBean> exceptionFeeDetailsBeanList = new ArrayList<>();

    /**
     * Technician agreement value taken from a successful newQueryTechFlowStatus_ reply.
     */
    private String techagreement = "";
    /**
     * Parsed from the session value "cnt_history_order" in initView. A missing value becomes 0,
     * and a non-numeric value makes Integer.parseInt throw.
     */
    private int workorder_num;

    private View vfr;

    /**
     * Result of Tool.queryExtraCost for the last cost reply, later passed to the extra-charges
     * screen.
     */
    private boolean FeeFlag = false;
    private String group_name = "";
    GridView fgong_gr;

    /**
     * Parallel lists filled by init in the same order: base info, product, measure, video. The tab
     * handlers pass both lists to Tool.setTabInit to reset every tab before highlighting one.
     */
    private List<View> views = new ArrayList<>();
    private List<TextView> textViews = new ArrayList<>();


    @Override
    protected int getContentViewId() {
        // Layout inflated for this screen. The ButterKnife and findViewById lookups below expect
        // ids from it.
        return R.layout.activity_workdetailsplandate_standby;
    }

    /**
     * Asks for the order detail by serviceId. The reply is handled as newWorkOrderDetail. It is
     * called from setData, on a PlanEvent and after a RESULT_OK for request 99.
     */
    private void selectWorkorderInfo() {
        HttpRequestUtils.getInstance().workorderDetail(this, serviceId, Action.newWorkOrderDetail);
    }

    /**
     * Sends the three startup requests and wires the extra-cost list. It depends on serviceId
     * having been read from the intent in initView.
     */
    @Override
    protected void setData() {
        ivImg.setImageResource(R.drawable.detail_status_jiedan);
        Eyes.setStatusBarLightMode(WorkDetailsPlanDateStandbyAc.this, getResources().getColor(R.color.black_28));
        selectWorkorderInfo();
        findSettleAdjustmentByWid();
        selectInfo();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        abnormalCostAdapter = new AbnormalCostAdapter(feeListBeanList);
        mRecyclerView.setAdapter(abnormalCostAdapter);
        // Adds a vertical divider between extra-cost rows.
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL));//列表添加分割线
        quertTechFlowStatus();
    }

    private String workorder_numStr;

    /**
     * Looks up the views that ButterKnife does not bind. It must run before any event handler
     * touches them. Calling it again would append duplicate entries to views and textViews.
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
        tvOrderDetailll = (TextView) findViewById(R.id.neworder_tv_orderdetail);
        tvProductll = (TextView) findViewById(R.id.neworder_tv_productinfo);
        tvMeasurell = (TextView) findViewById(R.id.neworder_tv_measureinfo);
        tvVideoll = (TextView) findViewById(R.id.neworder_tv_videoinfo);
        mRecyclerViewVideo = (RecyclerView) findViewById(R.id.neworder_productvideo_recyclerview);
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
        // Title text meaning "work order details".
        setTitleDefault_Bg("工单详情");
    }

    @Override
    protected void initView() {
        // Registers this screen with the activity manager's plan-date group so it can be found and
        // closed from elsewhere.
        AbActivityManager.getInstance().plandateaddActivity(this);
        // From here on, every HttpEvent posted on the default bus reaches onEventMainThread, and
        // each one is filtered by type or action.
        EventBus.getDefault().register(this);
        serviceId = getIntent().getStringExtra("serviceId");
        Eyes.setStatusBarLightMode(WorkDetailsPlanDateStandbyAc.this, Color.WHITE);
        Eyes.setStatusBarColor(WorkDetailsPlanDateStandbyAc.this, getResources().getColor(R.color.black_28));
        techInfoBean = ObjectSaveUtil.readObject(this, TechInfoBean.class);
        llfangong = (LinearLayout) findViewById(R.id.orderdetails_ll_yuanyin);
        tvFanGSamll = (TextView) findViewById(R.id.orderdetails_tv_fangongyuanyin);
        tvFanGBig = (TextView) findViewById(R.id.orderdetails_tv_jutimiaoshu);
        fgong_gr = (GridView) findViewById(R.id.fangong_gr);
        pullFlag = getIntent().getIntExtra("pullFlag", 0);
        gridView = (GridView) findViewById(R.id.gridview);
        vfr = findViewById(R.id.jiedan1_fr);
        init();
        // Tool.isNull decides whether to substitute "0". Example: a missing session entry gives
        // "0", so workorder_num becomes 0.
        workorder_numStr = LasDApplication.mApp.getSession().get("cnt_history_order");
        workorder_numStr = Tool.isNull(workorder_numStr) ? "0" : workorder_numStr;
        workorder_num = Integer.parseInt(workorder_numStr);
    }

    /**
     * Single click handler for all ButterKnife-bound ids. Each branch either launches another
     * screen, sends a request or switches the visible info tab. Ids not listed here never reach
     * it.
     */
    @Override
    @OnClick({R.id.orderdetails_btn_feedback, R.id.neworder_iv_callphone
            ,R.id.neworder_iv_callphone1, R.id.orderdetails_btn_reject
            , R.id.orderdetails_btn_jiedan, R.id.orderdetails_btn_zhuandan, R.id.orderdetails_btn_plandate, R.id.alert_btn
            ,R.id.neworder_tv_workadress,
            R.id.neworder_ll_callphone,R.id.orderdetails_btn_exceptionfee,R.id.orderdetails_ll_chat, R.id.orderdetails_ll_plan,
            R.id.orderdetails_ll_sgin,R.id.orderdetails_ll_hexiao,R.id.workdetails_additionalcosts_ll,R.id.orderdetails_tv_logisticsinfo,R.id.neworder_tv_orderdetail,R.id.neworder_tv_productinfo,R.id.neworder_tv_measureinfo,R.id.neworder_tv_videoinfo,
            R.id.orderdetails_ll_worktimeline,
            R.id.orderdetails_ll_looksample,
            R.id.orderdetails_ll_videolist,
            R.id.orderdetails_ll_pro_install,
            R.id.orderdetails_ll_chat1,
            R.id.orderdetails_btn_zhuandan1,
            R.id.neworder_iv_navigation
    })
    public void onClick(View v) {

        switch (v.getId()) {
            // Tapping navigation or the address only shows a toast saying departure is not allowed
            // before the appointment date.
            case R.id.neworder_iv_navigation:
                ToastUtil.showShort("未到预约日期暂时不可以进行出发");
                break;
            case R.id.neworder_tv_workadress:
                ToastUtil.showShort("未到预约日期暂时不可以进行出发");
                break;
            case R.id.alert_btn:
                vAlertLl.setVisibility(View.GONE);
                break;
            case R.id.orderdetails_btn_plandate:
                startPlanDate();
                break;
            // Both transfer buttons open the team picker, but only once newFindLeader has returned
            // a non-empty list. Otherwise a "no team" toast is shown.
            case R.id.orderdetails_btn_zhuandan1://转单
            case R.id.orderdetails_btn_zhuandan:
                if(teamList != null && teamList.size() > 0 ){
                    loadData1();
                }else{
                    ToastUtil.showShort("暂无团队");
                }
                break;
            case R.id.orderdetails_btn_jiedan:
                receivedWorkOrder();
                break;
            case R.id.orderdetails_btn_reject:
                // The reject screen gets only the serviceId. This activity does not wait for a
                // result from it.
                Intent ii = new Intent(this, RejectWorkOrderAc.class);
                ii.putExtra("serviceId", serviceId);
                this.startActivity(ii);
                break;

            case R.id.orderdetails_btn_exceptionfee://追加费用
                // The trailing 99 is the same value onActivityResult checks to reload the detail
                // and cost list after a RESULT_OK.
                Tool.startTargetAddExtraChargesActivity(this,FeeFlag,detailBean,"1",pullFlag,
                        exceptionFeeDetailsBeanList,tvWorkStatus,99);
                break;
            case R.id.orderdetails_btn_feedback://反馈
                Tool.startOrderFeedBackAc(this, serviceId);
                break;
            case R.id.neworder_iv_callphone1:
            case R.id.neworder_iv_callphone:
                if (detailBean != null) {
                    detailBean.getLinkmanMobile();
                    // For a SHARED order the linkman number is replaced by an empty string, so
                    // only the contact mobile is usable before acceptance.
                    String pho = detailBean.getFlowStatus().equals("SHARED") ? "" : detailBean.getLinkmanMobile();
                    Tool.callPhone(this, pho, detailBean.getContactMobile());
                }
                break;
            case R.id.neworder_ll_callphone://收货人电话
                if (detailBean != null) {
                    Tool.callPhone(detailBean.getLinkmanMobile(), this);
                }
                break;
            // The three timeliness labels for plan, visit and identify each show their quota
            // remark in tvNotinTime_cause. Taps are ignored until a detail with quota has loaded.
            case R.id.orderdetails_ll_plan:
                if (detailBean != null && detailBean.getQuota() != null) {
                    Tool.Assessment(WorkDetailsPlanDateStandbyAc.this, tvNotinTime_cause, detailBean.getQuota().getPlanRemark());
                }
                break;
            case R.id.orderdetails_ll_sgin:
                if (detailBean != null && detailBean.getQuota() != null) {
                    Tool.Assessment(WorkDetailsPlanDateStandbyAc.this, tvNotinTime_cause, detailBean.getQuota().getVisitRemark());
                }
                break;
            case R.id.orderdetails_ll_hexiao:
                if (detailBean != null && detailBean.getQuota() != null) {
                    Tool.Assessment(WorkDetailsPlanDateStandbyAc.this, tvNotinTime_cause, detailBean.getQuota().getIdentifyRemark());
                }
                break;
            case R.id.workdetails_additionalcosts_ll:
                // Opens the fee list screen with the current detail and the last parsed cost list.
                // detailBean may still be null if no detail has loaded yet.
                Tool.startTargetExceptionFeeListActivity(this, detailBean,exceptionFeeDetailsBeanList);
                break;
            case R.id.orderdetails_tv_logisticsinfo:
                Tool.startTargetLogisticInfo(this, mLogisticsList);
                break;
            case R.id.orderdetails_ll_worktimeline:
                Tool.startTargetTimeLinesActivity(this, detailBean);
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
            case R.id.orderdetails_ll_chat://在线咨询
            case R.id.orderdetails_ll_chat1:
                Tool.startTargetChatTypeActivity(WorkDetailsPlanDateStandbyAc.this, detailBean, v,vfr);
                break;
            case R.id.neworder_tv_orderdetail://工单信息
                // Each tab first resets all four tabs and panels through setTabInit, then
                // highlights itself and shows its panel. The first and last tabs use their own
                // border drawables, and the middle two share orderdetail_border_orange.
                Tool.setTabInit(WorkDetailsPlanDateStandbyAc.this, views, textViews);
                tvOrderDetailll.setBackground(getResources().getDrawable(R.drawable.orderdetail_border_orange_s_l));
                vBaseInfo.setVisibility(View.VISIBLE);
                break;
            case R.id.neworder_tv_productinfo://产品信息
                Tool.setTabInit(WorkDetailsPlanDateStandbyAc.this, views, textViews);
                tvProductll.setBackground(getResources().getDrawable(R.drawable.orderdetail_border_orange));
                vProductInfo.setVisibility(View.VISIBLE);
                break;
            case R.id.neworder_tv_measureinfo://安装测量
                Tool.setTabInit(WorkDetailsPlanDateStandbyAc.this, views, textViews);
                tvMeasurell.setBackground(getResources().getDrawable(R.drawable.orderdetail_border_orange));
                vMeasureInfo.setVisibility(View.VISIBLE);
                break;
            case R.id.neworder_tv_videoinfo://视频讲解
                Tool.setTabInit(WorkDetailsPlanDateStandbyAc.this, views, textViews);
                tvVideoll.setBackground(getResources().getDrawable(R.drawable.orderdetail_border_orange_s_r));
                vVideoInfo.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the appointment screen for this order with PlanType "1" and a title meaning
     * "appointment time". It reads sourceType from detailBean, so a detail must already be loaded.
     */
    private void startPlanDate() {
        Intent intent = new Intent(this, PlanDateAc.class);
        intent.putExtra("serviceId", serviceId);
        intent.putExtra("sourceType", detailBean.getSourceType());
        intent.putExtra("pullFlag", pullFlag);
        intent.putExtra("PlanType", "1");
        intent.putExtra("title", "预约时间");
        startActivity(intent);
    }

    /**
     * Sends the accept request. The outcome arrives as a newReceive event.
     */
    private void receivedWorkOrder() {
        HttpRequestUtils.getInstance().receive(this, serviceId, Action.newReceive);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, so views can be updated directly.
     * PlanEvent and PlanDateQueryTechStatusEvent are matched by type before the action switch, and
     * actions with no case are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        if (event instanceof PlanEvent) {
            selectWorkorderInfo();
        } else if (event instanceof PlanDateQueryTechStatusEvent) {
            quertTechFlowStatus();
        } else {
            switch (event.getAction()) {
                // Common product problems: a non-empty list shows the section, and a null or empty
                // parse hides it.
                case newQueryProproblem:
                    if (event.getCode() == 200) {
                        List<WorkOrderDetailPropr0blemBean> workOrderDetailProprblemBeanList = GsonUtils.getInstance().fromJson(event.getData(),
                                new TypeToken<List<WorkOrderDetailPropr0blemBean>>() {
                                }.getType());
                        if (workOrderDetailProprblemBeanList != null && workOrderDetailProprblemBeanList.size() > 0) {
                            vProductProblemBase.setVisibility(View.VISIBLE);
                            Tool.setProblemAdapter(this, workOrderDetailProprblemBeanList, mProblemRecylerView);//产品常见问题
                        } else {
                            vProductProblemBase.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                case newProductVideo:
                    if (event.getCode() == 200) {
                        List<ProductTeachBean> productVideoBeanList = GsonUtils.getInstance().fromJson(event.getData(),
                                new TypeToken<List<ProductTeachBean>>() {
                                }.getType());
                        // Product guide videos are handed to the video tab's RecyclerView through
                        // Tool.
                        Tool.setVideoAdapter(this, mRecyclerViewVideo, productVideoBeanList);//视频
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                case newFindLeader://查询团队
                    if (event.getCode() == 200) {
                        // A successful reply replaces the whole team list used by the transfer
                        // buttons.
                        teamList = GsonUtils.getInstance().fromJson(event.getData(),
                                new TypeToken<List<TeamListBean>>() {
                                }.getType());
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                // After a successful accept, refresh events go out to the main, home, order,
                // all-orders, notice and statistics screens. This screen then restarts itself with
                // the same serviceId and pullFlag plus meterial_type 1 and closes, so the new
                // instance loads the order again from scratch.
                case newReceive:

                    if (event.getCode() == 200) {
                        ToastUtil.showShort("接单成功，请及时联系客户预约安装日期");
                        EventBus.getDefault().post(new MainEvent());
                        EventBus.getDefault().post(new HomeWorkEvent());
                        EventBus.getDefault().post(new WorkOrderEvent());
                        EventBus.getDefault().post(new AllWorkOrderEvent());
                        EventBus.getDefault().post(new NoticeEvent());
                        EventBus.getDefault().post(new WorkOrderStatusStatisEvent());
                        Intent intent = new Intent(this, WorkDetailsPlanDateStandbyAc.class);
                        intent.putExtra("serviceId", getIntent().getStringExtra("serviceId"));
                        intent.putExtra("pullFlag", getIntent().getIntExtra("pullFlag", 0));
                        intent.putExtra("meterial_type", 1);
                        WorkDetailsPlanDateStandbyAc.this.startActivity(intent);
                        WorkDetailsPlanDateStandbyAc.this.finish();
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                // On success, Tool fills the logistics views and returns the parsed trace list. On
                // failure, Tool.setExpressStatus1 sets the fallback logistics text before the
                // error toast.
                case newLoadLogistic:
                    if (event.getCode() == 200) {
                        mLogisticsList = Tool.setExpressStatus(event.getData().toString(), mLogisticsList, tvLogisticsinfo, tvExpressStatus);
                    } else {
                        Tool.setExpressStatus1(tvLogisticsinfo, tvExpressStatus);
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                // After a successful transfer the order no longer belongs here: other lists are
                // told to refresh, the chosen member is cleared and the screen closes.
                case newTransorder:
                    if (event.getCode() == 200) {
                        ToastUtil.showShort("转单成功！");
                        EventBus.getDefault().post(new AllWorkOrderEvent());
                        EventBus.getDefault().post(new HomeWorkEvent());
                        EventBus.getDefault().post(new NoticeEvent());
                        EventBus.getDefault().post(new WorkOrderStatusStatisEvent());

                        membersBean = null;
                        this.finish();
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                case newQueryTechFlowStatus_:
                    if (event.getCode() == 200) {
                        techagreement = GsonUtils.getInstance().fromJson(event.getData(), SginingQueryBean.class).getInfo().getTechAgreement();
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                //预约查询异常费用、客户自费
                case newFindCostListYy:
                    if (200 == event.getCode()) {
                        feeListBeanList.clear();//避免刷新造成数据重复
                        exceptionFeeDetailsBeanList = GsonUtils.getInstance().fromJson(event.getData(),
                                new TypeToken<List<ExceptionFeeListBean>>() {
                                }.getType());
                        FeeFlag = Tool.queryExtraCost(tvAdditionalCosts, feeListBeanList, exceptionFeeDetailsBeanList, vAdditionalCosts_ll, abnormalCostAdapter,FeeFlag);
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                // Main detail handler. It parses the order, then sets status, panels and labels in
                // a fixed order, sends the follow-up problem and video requests, and restarts the
                // countdown.
                case newWorkOrderDetail:
                    if (event.getCode() == 200) {
                        vfr.setVisibility(View.VISIBLE);
                        String data = event.getData();
                        if (data != null) {
                            detailBean = GsonUtils.getInstance().fromJson(data, WorkOrderDetailBean1.class);
                            if (detailBean != null) {
                                // The expected-time alert appears only when the customer picked a
                                // time slot and the order is SHARED or RECEIVED. The SHARED text
                                // asks the technician to reject if they cannot be on time, and the
                                // RECEIVED text asks them to book accurately. Only alert_btn hides
                                // it again.
                                if (!StringUtil.isEmpty(detailBean.getExpectTimeSlotVal())
                                        && (detailBean.getFlowStatus().equals("SHARED") || detailBean.getFlowStatus().equals("RECEIVED"))) {
                                    vAlertLl.setVisibility(View.VISIBLE);
                                    if (detailBean.getFlowStatus().equals("SHARED")) {
                                        tvAlert.setText("本工单用户已预约时间为:" + detailBean.getExpectDate() + " " + detailBean.getExpectTimeSlotVal() + ",若不能准时提供上门服务，请拒单！");
                                    } else {
                                        tvAlert.setText("本工单用户已预约时间为:" + detailBean.getExpectDate() + " " + detailBean.getExpectTimeSlotVal() + ",请准确预约并准时上门服务哦！");
                                    }
                                }
                                // Sets the status text that is read back further down. The
                                // "unknown" check below depends on this call running first.
                                Tool.workorderstatus(this, tvWorkStatus, detailBean.getFlowStatus(), detailBean.getStatus(), detailBean.getPaymentFlag());//工单详情状态判断
                                DataUitls.initOrderDetailData(detailBean);
                                // The failure cause is shown only for a NEXT order whose error
                                // reason is non-empty. Otherwise it is hidden, so a refresh clears
                                // an earlier cause.
                                if (!StringUtil.isEmpty(detailBean.getErrorReason()) && detailBean.getFlowStatus().equals("NEXT")) {
                                    tvPlanFailCause.setText("预约失败原因：" + detailBean.getErrorRemark());
                                    tvPlanFailCause.setVisibility(View.VISIBLE);
                                } else {
                                    tvPlanFailCause.setVisibility(View.GONE);
                                }
                                // queryProProblem sends its request only when the product is
                                // non-empty. The video request is sent for every loaded detail.
                                queryProProblem();//常见问题查询
                                HttpRequestUtils.getInstance().getProductVideo(this, detailBean.getProduct());//产品使用指引
                                // Indices 1, 2 and 3 select the plan, visit and identify labels.
                                // Without quota, each label is set up with empty remark and value.
                                if (detailBean.getQuota() != null) {
                                    Tool.setTimelyRateAttribute(this, detailBean.getQuota().getPlanRemark(), 1, detailBean.getQuota().getPlan(), tvPlanCricle, tvPlan_txt_TimelyRate, vplan);
                                    Tool.setTimelyRateAttribute(this, detailBean.getQuota().getVisitRemark(), 2, detailBean.getQuota().getVisit(), tvSginCricle, tvSgin_txt_TimelyRate, vsgin);
                                    Tool.setTimelyRateAttribute(this, detailBean.getQuota().getIdentifyRemark(), 3, detailBean.getQuota().getIdentify(), tvHexCricle, tvHex_txt_TimelyRate, vhexiao);
                                } else {
                                    Tool.setTimelyRateAttribute(this, "", 1, "", tvPlanCricle, tvPlan_txt_TimelyRate, vplan);
                                    Tool.setTimelyRateAttribute(this, "", 2, "", tvSginCricle, tvSgin_txt_TimelyRate, vsgin);
                                    Tool.setTimelyRateAttribute(this, "", 3, "", tvHexCricle, tvHex_txt_TimelyRate, vhexiao);
                                }
                                // NEXT means the last appointment failed: the time reads
                                // "appointment failed", the status image switches to the
                                // appointment icon and the plan button reads "reschedule".
                                if (detailBean.getFlowStatus().equals("NEXT")) {
                                    tvYuTime.setText("预约失败");
                                    ivImg.setImageResource(R.drawable.detail_status_yuyue);
                                    tvPlanDate.setText("改约");
                                }
                                // An unrecognised status (text meaning "unknown") is treated as
                                // RECEIVED, so the panel logic below shows the appointment panel
                                // rather than the accept panel.
                                if (tvWorkStatus.getText().toString().trim().equals("未知")) {
                                    detailBean.setFlowStatus("RECEIVED");
                                }
                                // DELAY, RECEIVED, NEXT or status "4" show the appointment panel
                                // and hide the accept panel. Extra charges stay visible only when
                                // the order is neither NEXT nor status "4". Example: flow
                                // "RECEIVED" with status "2" shows both the appointment panel and
                                // extra charges, while "SHARED" shows only the accept panel.
                                if (detailBean.getFlowStatus().equals("DELAY") || detailBean.getFlowStatus().equals("RECEIVED") || detailBean.getFlowStatus().equals("NEXT")
                                        || (StringUtil.isEmpty(detailBean.getStatus()) ? "" : detailBean.getStatus()).equals("4")) {
                                    v_AddExtraCharges.setVisibility(detailBean.getFlowStatus().equals("NEXT") || (StringUtil.isEmpty(detailBean.getStatus()) ? "" : detailBean.getStatus()).equals("4") ? View.GONE : View.VISIBLE);//追加费用
                                    vYuYue.setVisibility(View.VISIBLE);//预约
                                    vJieDan.setVisibility(View.GONE);//接单
                                } else {
                                    vYuYue.setVisibility(View.GONE);
                                    vJieDan.setVisibility(View.VISIBLE);
                                }
                                if (Tool.isZd(detailBean)) {//转单
                                    btnZd.setVisibility(View.VISIBLE);//转单
                                } else {
                                    btnZd.setVisibility(View.GONE);//转单
                                }
                                // The label reads "next appointment" for NEXT orders or status
                                // REWORK, and "appointment time" otherwise.
                                if (detailBean.getFlowStatus().equals("NEXT") || "REWORK".equals(detailBean.getStatus())) {//预约
                                    tvPlanStr.setText("下次预约：");
                                } else {
                                    tvPlanStr.setText("预约时间：");
                                }
                                // An empty service type counts as "1". The second transfer button
                                // is made visible only for type "2" when the assigned technician
                                // differs from the session's "id". This method never hides it
                                // again.
                                String is_one = StringUtil.isEmpty(detailBean.getServiceType()) ? "1" : detailBean.getServiceType();
                                if (!is_one.equals("1")) {
                                    if (is_one.equals("2") && !detailBean.getTechnicianId().equals(LasDApplication.getApp().getSession().get("id"))) {
                                        tvZd.setVisibility(View.VISIBLE);//转单
                                    }
                                }
                                // Before acceptance, the customer name is replaced by text meaning
                                // "visible after accepting".
                                if ("SHARED".equals(detailBean.getFlowStatus())) {
                                    tvUserName.setText("接单后可见");
                                }

                                if (detailBean.getFlowStatus().equals("RECEIVED")) {
                                    tvYuTime.setText("待预约");
                                    ivImg.setImageResource(R.drawable.detail_status_yuyue);
                                }
                                // A non-empty "NEXT" entry in the flow recordings map overrides
                                // whatever the time field was set to above.
                                if(!StringUtil.isEmpty((String) detailBean.getFlowRecordingsMap().get("NEXT"))){
                                    tvYuTime.setText((CharSequence) detailBean.getFlowRecordingsMap().get("NEXT"));
                                }
                                if (detailBean.getSourceType().equals("TMALL") && detailBean.getType() == 1) {
                                }
                                // Cancelling first means repeated refreshes do not leave several
                                // timers posting messages at once.
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                // The project's own CountDownTimer, built from the detail's
                                // countdown millis divided by 1000 with a step of 1000. Each tick
                                // and the finish only post message 88, and the drawing happens in
                                // the handler.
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
                                    }
                                };
                                countDownTimer.start();
                                // Fills the shared detail views: product, customer, address,
                                // money, team, remarks, measurements, logistics and the three
                                // status dates.
                                Tool.setWorkDetailsData1(this, reMarkImgGr, detailBean, tvProductNum,
                                        vCallPho, tvProductName, tvBrandName, tvWorkOrderType,
                                        ivExpressStatus, tvExpressStatus, tvLogisticsinfo, tvReMark,
                                        meausreInfoRecyclerView, tvMeasureInfo, tvWorkId, ivIcon, tvXingHao,
                                        tvUserName, tvYuTime, tvAdress, tvMoney, tvTeam, vTeam,
                                        tvTeamType, tvTechnicianName, tvTeamName, vfr,tvDateOne,tvDateTwo,tvDateThree);
                            }
                        }
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
            }
        }
    }

    /**
     * Created on the activity's thread without an explicit Looper, so it handles messages on the
     * main thread. Message 88 redraws the countdown from detailBean's flow status and countdown
     * millis as they are at handling time. onDestroy removes any pending 88 messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 88:
                    Tool.OrderCountDown(detailBean.getFlowStatus(),vCountDownTimell,tvCountDownStr,tvCountDownTimeOutStr,tvCountDownTimeImmediatelyStr,tvDay,tvHour,tvMin,tvSec,detailBean.getCountDownInfo().getMillis());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Requests the appointment-stage cost list. The reply is handled as newFindCostListYy.
     */
    private void findSettleAdjustmentByWid() {
        HttpRequestUtils.getInstance().findCostList(this, serviceId, Action.newFindCostListYy);
    }

    /**
     * Sends the transfer for this order to the chosen technician and team. The reply is handled as
     * newTransorder.
     */
    private void transOrder(String tid, String groupId) {
        HttpRequestUtils.getInstance().TransOrder(this, serviceId, tid, groupId, Action.newTransorder);
    }

    /**
     * Acts only on RESULT_OK. Code 1010 closes this screen, and code 99 reloads the detail and
     * cost list so new charges appear. Other codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1010:
                    finish();
                    break;
                case 99:
                    selectWorkorderInfo();
                    findSettleAdjustmentByWid();
                    break;
            }
        }
    }

    /**
     * Requests the teams led by the current user. The reply fills teamList through newFindLeader.
     */
    public void selectInfo() {
        HttpRequestUtils.getInstance().findByLeader(this, Action.newFindLeader);
    }

    private void quertTechFlowStatus() {
    }

    /**
     * Stops the timer, then drops queued 88 messages so the handler cannot redraw views after
     * destruction, and finally leaves the EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeMessages(88);
        EventBus.getDefault().unregister(this);
    }

    /**
     * An error code of 0 records the fix and its address. Any other code is only logged. A null
     * location triggers the permission request instead.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) { //定位成功
                LocationFlag = true;
                locationAddress = amapLocation.getAddress();
            } else {
                LogUtils.e("coords", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
            }
        } else {
            PermissionUtils.requestPermission(this);
        }
    }
    /**
     * Shows the team picker at the top of the ll container. The member picked there comes back
     * through the transOrder(MembersBean, TeamListBean) callback.
     */
    @SuppressLint("WrongViewCast")
    private void loadData1() {
        TeamPopWindow teamPopWindow=new TeamPopWindow(this,teamList);
        teamPopWindow.showAtLocation(ll, Gravity.TOP,0,0);
    }
    /**
     * If the video player handles the back press, for example to leave fullscreen, the screen
     * stays open.
     */
    @Override
    public void onBackPressed() {
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    /**
     * Releases every video player when the screen is paused, so playback does not continue in the
     * background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        JzvdStd.releaseAllVideos();
    }

    //查询产品常见问题
    private void queryProProblem() {
        // It reads detailBean directly, so it is only called from the detail handler after the
        // bean was checked for null. An empty product skips the request, leaving the problem
        // section as it was.
        if (!StringUtil.isEmpty(detailBean.getProduct())) {
            HttpRequestUtils.getInstance().queryProProblem(this, detailBean.getProduct(), Action.newQueryProproblem);
        }
    }

    /**
     * Callback from TeamPopWindow: it keeps the picked member and team, then sends the transfer
     * with the member's technician id and the team id.
     */
    @Override
    public void transOrder(TeamListBean.MembersBean m, TeamListBean t) {
        membersBean = m;
        teamListBean = t;
        transOrder(membersBean.getTechnicianId(),teamListBean.getId());
    }
}
