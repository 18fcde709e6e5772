/*
 * Shows one work order's details while its settlement is pending, with status, product, customer,
 * timeliness, extra costs, logistics and the customer's appraisal. setData sends three requests
 * keyed by the serviceId intent extra: cost list, order detail and appraisal. Their replies arrive
 * as HttpEvent posts on the main thread, and onEventMainThread dispatches each reply by its action
 * to fill the views. A successful detail reply stores detailBean and sends follow-up requests for
 * product videos and product problems. The click handler and the popup read detailBean,
 * appraiseList and the fee lists that those replies fill in, so these hold their empty or null
 * starting values until the replies land.
 */
package com.bridara.worker.module.workorder.ui;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.adapter.AbnormalCostAdapter;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.AppraiseBean;
import com.bridara.worker.bean.ExceptionFeeListBean;
import com.bridara.worker.bean.ProductTeachBean;
import com.bridara.worker.bean.ProductVideoBean;
import com.bridara.worker.bean.Trace;
import com.bridara.worker.bean.WorkOrderDetailBean1;
import com.bridara.worker.bean.WorkOrderDetailPropr0blemBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.statusbar.Eyes;
import com.bridara.worker.util.CountDownTimer;
import com.bridara.worker.util.DateUtil;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.widgets.MyGridView;
import com.bridara.worker.widgets.RecyclerViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工单详情
 * 结算待定
 */

public class WorkDetailsJieSuanStandbyAc extends BaseActivity {
    TextView tvTeamName;
    TextView tvTeamType;
    TextView tvTechnicianName;
    @BindView(R.id.neworder_ll_callphone) View vCallPho;
    private View vTeam;
    /**
     * Built in setData over feeListBeanList, and handed to Tool.queryExtraCost on every cost-list
     * reply so that Tool can refresh it.
     */
    AbnormalCostAdapter abnormalCostAdapter;
    @BindView(R.id.workdetails_additionalcosts_lv) RecyclerView mRecyclerView;
    @BindView(R.id.workdetails_tv_additionalcosts) TextView tvAdditionalCosts;
    @BindView(R.id.workdetails_additionalcosts_ll) View vAdditionalCosts_ll;
    private String serviceId;
    /**
     * Replaced by the list from each successful appraisal reply, and passed to the evaluation
     * screen on click; before that reply it is the empty starting list.
     */
    private List<AppraiseBean.ListBean> appraiseList = new ArrayList<>();
    /**
     * This same list object is given to the adapter, so the cost-list reply clears and refills it
     * instead of assigning a new list.
     */
    private List<ExceptionFeeListBean> feeListBeanList = new ArrayList<>();
    /**
     * Each successful cost-list reply swaps in a newly parsed list; the extra-costs click hands
     * over whichever list is current.
     */
    private List<ExceptionFeeListBean> exceptionFeeDetailsBeanList = new ArrayList<>();  //额外花费详情列表
    /**
     * Passed into Tool.queryExtraCost and set from its return value, so the value from one
     * cost-list reply is fed into the next one.
     */
    private boolean FeeFlag;
    /**
     * Circle, text and container views for the three timeliness stages; each stage's trio goes to
     * Tool.setTimelyRateAttribute with stage number 1, 2 or 3.
     */
    private TextView tvPlan_txt_TimelyRate;
    private TextView tvSgin_txt_TimelyRate;
    private View vplan;
    private View vsgin;
    private View vhexiao;
    private View vtimelyrate;
    private TextView tvPlanCricle;
    private TextView tvSginCricle;
    private TextView tvHexCricle;
    private TextView tvHex_txt_TimelyRate;
    /**
     * Null until the first successful detail reply; several click branches check it before use.
     */
    private WorkOrderDetailBean1 detailBean;
    TextView tvOrderDetailll;
    TextView tvProductll;
    TextView tvMeasurell;
    TextView tvVideoll;
    TextView tvWorkId;
    TextView tvWorkStatus;
    TextView tvXingHao;
    TextView tvProductName;
    TextView tvBrandName;
    TextView tvUserName;
    TextView tvYuTime;
    TextView tvAdress;
    TextView tvProductNum;
    TextView tvWorkOrderType;
    View vBaseInfo;
    View vProductInfo;
    View vMeasureInfo;
    View vVideoInfo;
    View vEwm;
    /**
     * Tab panels, kept in the same order as the tab labels in textViews (base, product, measure,
     * video), so that Tool.setTabInit can reset them in pairs.
     */
    private List<View> views = new ArrayList<>();
    private List<TextView> textViews = new ArrayList<>();
    ImageView ivIcon;
    View ll;
    /**
     * A new window is created on each QR-code click, and MyClick always dismisses the most recent
     * one.
     */
    PopupWindow popupWindow;
    TextView tvMoney;
    TextView tvGmPhone;
    @BindView(R.id.orderdetails_gr_remarkimg) MyGridView reMarkImgGr;
    private TextView tvNotinTime_cause;
    @BindView(R.id.include_measureinfo11_recyclerview) RecyclerView meausreInfoRecyclerView;
    @BindView(R.id.neworder_tv_beizhu) TextView tvReMark;
    @BindView(R.id.mensuoinfo_tv) TextView tvMeasureInfo;
    @BindView(R.id.orderdetails_tv_expressstatus) TextView tvExpressStatus;
    @BindView(R.id.orderdetails_tv_logisticsinfo) TextView tvLogisticsinfo;
    @BindView(R.id.orderdetails_iv_expressstatus) ImageView ivExpressStatus;
    List<Trace> mLogisticsList;   //物流信息数据
    TextView tvJieDanTime;
    TextView tvIntsallTime;
    TextView tvHeXiaoTime;
    @BindView(R.id.orderdetails_ll_evaluation) View vEvaluation;
    @BindView(R.id.orderdetails_tv_pingfen) TextView tvPingF;
    @BindView(R.id.orderdetails_tv_team) TextView tvTeam;
    @BindView(R.id.productproblembase_recyclerview) RecyclerView mProblemRecylerView;
    @BindView(R.id.productproblembase_ll) View vProductProblemBase;
    @BindView(R.id.neworder_productvideo_recyclerview) RecyclerView mRecyclerViewVideo;
    @BindView(R.id.inclue_customerinfo_countdown_ll) View vCountDown;
    @BindView(R.id.inclue_customerinfo_countdown_iv) ImageView ivCountDown;
    @BindView(R.id.inclue_customerinfo_tv_conutdown_time_ll) View vCountDownTimell;
    @BindView(R.id.inclue_customerinfo_tv_conutdown_str) TextView tvCountDownStr;
    @BindView(R.id.inclue_customerinfo_tv_conutdown_timeout_str) TextView tvCountDownTimeOutStr;
    @BindView(R.id.inclue_customerinfo_tv_conutdown_timeimmediately_str) TextView tvCountDownTimeImmediatelyStr;
    @BindView(R.id.neworder_tv_day) TextView tvDay;

    @BindView(R.id.neworder_tv_hour) TextView tvHour;
    @BindView(R.id.neworder_tv_min) TextView tvMin;
    @BindView(R.id.neworder_tv_sec) TextView tvSec;

    CountDownTimer countDownTimer;
    @BindView(R.id.inclue_hsc_workstatus_iv) ImageView ivImg;   //工单图标
    @BindView(R.id.inclue_hsc_workstatus_tv_one) TextView tvDateOne;
    @BindView(R.id.inclue_hsc_workstatus_tv_two) TextView tvDateTwo;
    @BindView(R.id.inclue_hsc_workstatus_tv_three) TextView tvDateThree;
    @BindView(R.id.jiesuan_refresh) SmartRefreshLayout refreshLayout;
    List<ProductVideoBean> productVideoBeanList = new ArrayList<>();
    /**
     * Not assigned anywhere in this class.
     */
    private String mSDCardPath = null;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_workdetailsjiesuan_standby;
    }

    private void selectWorkorderInfo() {
        // Asks for the order detail by serviceId; the reply comes back as newWorkOrderDetail.
        HttpRequestUtils.getInstance().workorderDetail(this, serviceId, Action.newWorkOrderDetail);
    }

    private void findSettleAdjustmentByWid() {
        // Asks for the order's extra-cost list by serviceId; the reply comes back as
        // newFindCostListJs.
        HttpRequestUtils.getInstance().findCostList(this, serviceId, Action.newFindCostListJs);
    }

    /**
     * Requests the customer's appraisal of the order. The reply arrives as newAppraise.
     */
    private void findAppraise() {
        HttpRequestUtils.getInstance().findAppraise(this, serviceId, Action.newAppraise);
    }
    @Override
    protected void setData() {
        // Hides the countdown time row and sets the settlement status icon before any reply has
        // arrived.
        vCountDownTimell.setVisibility(View.GONE);
        ivImg.setImageResource(R.drawable.detail_status_jiesuan);
        // Uses the same color that initView passes to setStatusBarColor.
        Eyes.setStatusBarLightMode(this, getResources().getColor(R.color.black_28));
        // The requests go out together. Their replies come back as separate HttpEvent actions in
        // no fixed order, and each branch of onEventMainThread handles only its own reply.
        findSettleAdjustmentByWid();
        selectWorkorderInfo();
        findAppraise();
        // A pull reissues the same three requests. The newWorkOrderDetail branch stops the spinner
        // whatever its reply code is, and the newAppraise branch stops it only on success.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                selectWorkorderInfo();
                findSettleAdjustmentByWid();
                findAppraise();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps a reference to feeListBeanList, which is why later replies edit that
        // list in place.
        abnormalCostAdapter = new AbnormalCostAdapter(feeListBeanList);
        mRecyclerView.setAdapter(abnormalCostAdapter);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL));
    }

    /**
     * Looks up, by id, the views that are not bound by annotation, then fills the two parallel tab
     * lists. The detail reply passes these fields to Tool, so they have to be set before that
     * reply is handled.
     */
    private void init() {
        vplan = findViewById(R.id.orderdetails_ll_plan);
        vsgin = findViewById(R.id.orderdetails_ll_sgin);
        vhexiao = findViewById(R.id.orderdetails_ll_hexiao);
        // vtimelyrate and vTeam below are looked up by the same id, so both fields refer to one
        // view.
        vtimelyrate = findViewById(R.id.orderdetails_ll_teaminfo);
        tvPlanCricle = findViewById(R.id.orderdetails_tv_plandate_cricle);
        tvSginCricle = findViewById(R.id.orderdetails_tv_sginin_cricle);
        tvHexCricle = findViewById(R.id.orderdetails_tv_hexiao_cricle);
        tvPlan_txt_TimelyRate = findViewById(R.id.orderdetails_tv_plandate_txt_timelyrate);
        tvSgin_txt_TimelyRate = findViewById(R.id.orderdetails_tv_sginin_txt_timelyrate);
        tvHex_txt_TimelyRate = findViewById(R.id.orderdetails_tv_hexiao_txt_timelyrate);
        tvNotinTime_cause = findViewById(R.id.orderdetails_bujishi_cause);

        ivIcon = findViewById(R.id.neworder_iv_icon);
        tvWorkId = findViewById(R.id.neworder_tv_workid);
        tvWorkStatus = findViewById(R.id.neworder_tv_workstatus);
        tvXingHao = findViewById(R.id.neworder_tv_workxinghao);
        tvProductName = findViewById(R.id.neworder_tv_productname);
        tvBrandName = findViewById(R.id.neworder_tv_brandname);
        tvProductNum = findViewById(R.id.neworder_tv_workproductnum);
        tvMoney = findViewById(R.id.orderdetails_tv_money);
        tvGmPhone = findViewById(R.id.orderdetails_tv_gmphone);
        tvUserName = findViewById(R.id.neworder_tv_username);
        tvYuTime = findViewById(R.id.neworder_tv_worktime);
        tvAdress = findViewById(R.id.neworder_tv_workadress);
        tvWorkOrderType = findViewById(R.id.neworder_tv_workordertype);
        ll = findViewById(R.id.ll);

        vTeam = findViewById(R.id.orderdetails_ll_teaminfo);
        tvTeamType = findViewById(R.id.orderdetails_tv_teamtype);
        tvTechnicianName = findViewById(R.id.orderdetails_tv_teamusername);
        tvTeamName = findViewById(R.id.orderdetails_tv_teamname);
        tvJieDanTime = findViewById(R.id.orderdetails_tv_jiedantime);
        tvIntsallTime = findViewById(R.id.orderdetails_tv_intsalltime);
        tvHeXiaoTime = findViewById(R.id.orderdetails_tv_hexiaotime);
        tvOrderDetailll = findViewById(R.id.neworder_tv_orderdetail);
        tvProductll = findViewById(R.id.neworder_tv_productinfo);
        tvMeasurell = findViewById(R.id.neworder_tv_measureinfo);
        tvVideoll = findViewById(R.id.neworder_tv_videoinfo);
        vBaseInfo = findViewById(R.id.neworder_ll_baseinfo);
        vProductInfo = findViewById(R.id.neworder_ll_productinfo);
        vMeasureInfo = findViewById(R.id.neworder_ll_measureinfo);
        vVideoInfo = findViewById(R.id.neworder_ll_videoinfo);
        // The order of these four adds must match the order of the four textViews adds below.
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
        // Registering here, ahead of the requests sent in setData, is what lets their HttpEvent
        // replies reach onEventMainThread; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Every request and the feedback screen use this id; it is null when the intent carries no
        // "serviceId" extra.
        serviceId = getIntent().getStringExtra("serviceId");
        Eyes.setStatusBarLightMode(this, 0xFFFFFFFF);
        Eyes.setStatusBarColor(this, getResources().getColor(R.color.black_28));
        // The QR-code layout is inflated once and reused as the content of each new PopupWindow.
        // Its three listeners are MyClick, which dismisses the window unless the clicked view's id
        // is R.id.ll.
        vEwm = View.inflate(this, R.layout.dialog_ewm, null);
        vEwm.findViewById(R.id.ewm_iv_fisinh).setOnClickListener(new MyClick());
        vEwm.findViewById(R.id.ewm_ll).setOnClickListener(new MyClick());
        vEwm.findViewById(R.id.ll).setOnClickListener(new MyClick());
        // Assigned before init() and later passed to the chat screen and to
        // Tool.setWorkDetailsData1.
        vfr = findViewById(R.id.jiedan1_fr);
        init();
    }

    @Override
    @OnClick({R.id.orderdetails_btn_feedback, R.id.neworder_iv_callphone, R.id.orderdetails_ll_chat, R.id.orderdetailsshenhe_tv_ewm, R.id.neworder_ll_callphone, R.id.orderdetails_ll_plan, R.id.orderdetails_ll_sgin,
            R.id.orderdetails_ll_hexiao, R.id.workdetails_additionalcosts_ll, R.id.orderdetails_tv_logisticsinfo, R.id.orderdetails_ll_looksample, R.id.orderdetails_ll_evaluation,
            R.id.orderdetails_ll_videolist, R.id.orderdetails_ll_pro_install, R.id.orderdetails_ll_worktimeline, R.id.neworder_tv_orderdetail, R.id.neworder_tv_productinfo,
            R.id.neworder_tv_measureinfo, R.id.neworder_tv_videoinfo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.orderdetails_btn_feedback:
                Tool.startOrderFeedBackAc(this, serviceId);
                break;
            case R.id.neworder_iv_callphone:
                // Passes both the linkman and the contact mobile numbers, leaving it to
                // Tool.callPhone to choose between them.
                if (detailBean != null)
                    Tool.callPhone(this, detailBean.getLinkmanMobile(), detailBean.getContactMobile());
                break;
            case R.id.orderdetails_ll_chat:
                Tool.startTargetChatTypeActivity(this, detailBean, v, vfr);
                break;
            case R.id.orderdetailsshenhe_tv_ewm:
                // The window fills the screen and is shown at the top of the ll view found in
                // init().
                popupWindow = new PopupWindow(vEwm, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setFocusable(true);// 弹出窗口可获取焦点
                popupWindow.setTouchable(true);// 设置弹出窗口可点击
                //设置点击菜单以外其他应该关闭菜单---位置不可少----否则点击外部无法关闭
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.showAtLocation(ll,
                        Gravity.TOP, 0, 0);
                break;
            case R.id.neworder_ll_callphone:
                // Unlike the icon above, this row passes only the linkman mobile number.
                if (detailBean != null)
                    Tool.callPhone(detailBean.getLinkmanMobile(), WorkDetailsJieSuanStandbyAc.this);
                break;
            case R.id.orderdetails_ll_plan:
                // The three timeliness rows each show one stage remark (plan, visit, identify) in
                // tvNotinTime_cause through Tool.Assessment, and only when the detail has quota
                // data.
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
            //其他费用列表
            case R.id.workdetails_additionalcosts_ll:
                Tool.startTargetExceptionFeeListActivity(this, detailBean, exceptionFeeDetailsBeanList);
                break;
            case R.id.orderdetails_tv_logisticsinfo:
                // mLogisticsList stays null until a successful newLoadLogistic reply has been
                // handled.
                Tool.startTargetLogisticInfo(this, mLogisticsList);
                break;
            //查看样品
            case R.id.orderdetails_ll_looksample:
                if (detailBean != null)
                    Tool.startTargetLookSampleAcActivity(this, detailBean.getSubcategoryNo());
                break;
            //客户评价
            case R.id.orderdetails_ll_evaluation:
                Tool.startTargetEvaluationdetailsActivity(this, appraiseList);
                break;
            //视频列表
            case R.id.orderdetails_ll_videolist:
                Tool.startTargetVideoListAcActivity(this);
                break;
            //产品安装
            case R.id.orderdetails_ll_pro_install:
                Tool.startTargetProInstallAcActivity(this);
                break;
            //时间轴
            case R.id.orderdetails_ll_worktimeline:
                Tool.startTargetTimeLinesActivity(this,detailBean);
                break;
            case R.id.neworder_tv_orderdetail:
                // Each tab resets every panel and label through Tool.setTabInit, then highlights
                // its own label and shows its own panel; the first and last tabs use their own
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
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    private View vfr;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case newQueryProproblem:
                // A non-empty list of problems shows the problem section and fills its adapter; an
                // empty or null list hides the section.
                if (event.getCode() == 200) {
                    List<WorkOrderDetailPropr0blemBean> workOrderDetailProprblemBeanList = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<WorkOrderDetailPropr0blemBean>>() {}.getType());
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
            //加载视频列表回调
            case newProductVideo:
                // The list is parsed as ProductTeachBean items and handed straight to
                // Tool.setVideoAdapter.
                if (event.getCode() == 200) {
                    List<ProductTeachBean> productVideoBeanList = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<ProductTeachBean>>() {}.getType());
                    Tool.setVideoAdapter(this, mRecyclerViewVideo, productVideoBeanList);
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            //查询工单额外费用信息回调
            case newFindCostListJs:
                if (200 == event.getCode()) {
                    // The adapter's list is cleared first so that Tool.queryExtraCost can rebuild
                    // it from the new detail list without keeping stale rows.
                    feeListBeanList.clear();
                    exceptionFeeDetailsBeanList = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<ExceptionFeeListBean>>() {}.getType());
                    FeeFlag = Tool.queryExtraCost(tvAdditionalCosts, feeListBeanList, exceptionFeeDetailsBeanList, vAdditionalCosts_ll, abnormalCostAdapter, FeeFlag);
                } else {
                    ToastUtil.showShort(event.getMsg());
                }

                break;
            case newWorkOrderDetail:
                // Called before the code check so the pull-to-refresh spinner also stops when the
                // reply fails.
                refreshLayout.finishRefresh();
                if (event.getCode() == 200) {
                    detailBean = GsonUtils.getInstance().fromJson(event.getData(), WorkOrderDetailBean1.class);
                    // Both follow-up requests depend on the product from this reply;
                    // queryProProblem skips its request when the product is empty.
                    HttpRequestUtils.getInstance().getProductVideo(this, detailBean.getProduct());
                    queryProProblem();
                    // The warranty icon is shown only when the flow records hold an IDENTIFY time.
                    // That time plus 365 days is compared with now: for an IDENTIFY time 100 days
                    // ago the end is 265 days ahead, so countDownS is positive and zbz is used;
                    // for one 400 days ago countDownS is negative and zbgq is used.
                    if (!StringUtil.isEmpty(detailBean.getFlowRecordingsMap().get("IDENTIFY"))) {
                        ivCountDown.setVisibility(View.VISIBLE);
                        Calendar calendar = Calendar.getInstance();
                        // The IDENTIFY value is parsed with the pattern yyyy-MM-dd HH:mm:ss, so a
                        // value in another format gives a wrong or failed stamp.
                        calendar.setTimeInMillis(DateUtil.dateToStamp(detailBean.getFlowRecordingsMap().get("IDENTIFY"), "yyyy-MM-dd HH:mm:ss"));
                        calendar.add(Calendar.DATE, 365);
                        long countDownS = calendar.getTimeInMillis() - System.currentTimeMillis();
                        if (countDownS > 0) {
                            ivCountDown.setBackground(getResources().getDrawable(R.drawable.zbz));
                        } else {
                            ivCountDown.setBackground(getResources().getDrawable(R.drawable.zbgq));
                        }
                    }
                    // Set to the same fixed text on every successful detail reply, whatever the
                    // flow status is.
                    tvCountDownStr.setText("已回访");
                    // Without quota data, each of the three stages is still drawn, using empty
                    // remark and value strings.
                    if (detailBean.getQuota() != null) {
                        Tool.setTimelyRateAttribute(this, detailBean.getQuota().getPlanRemark(), 1, detailBean.getQuota().getPlan(), tvPlanCricle, tvPlan_txt_TimelyRate, vplan);
                        Tool.setTimelyRateAttribute(this, detailBean.getQuota().getVisitRemark(), 2, detailBean.getQuota().getVisit(), tvSginCricle, tvSgin_txt_TimelyRate, vsgin);
                        Tool.setTimelyRateAttribute(this, detailBean.getQuota().getIdentifyRemark(), 3, detailBean.getQuota().getIdentify(), tvHexCricle, tvHex_txt_TimelyRate, vhexiao);
                    } else {
                        Tool.setTimelyRateAttribute(this, "", 1, "", tvPlanCricle, tvPlan_txt_TimelyRate, vplan);
                        Tool.setTimelyRateAttribute(this, "", 2, "", tvSginCricle, tvSgin_txt_TimelyRate, vsgin);
                        Tool.setTimelyRateAttribute(this, "", 3, "", tvHexCricle, tvHex_txt_TimelyRate, vhexiao);
                    }
                    // The status label is worked out from three fields together: flow status,
                    // status and payment flag.
                    Tool.workorderstatus(this, tvWorkStatus, detailBean.getFlowStatus(),detailBean.getStatus(),detailBean.getPaymentFlag());
                    Tool.setWorkDetailsData1(this, reMarkImgGr, detailBean, tvProductNum, vCallPho, tvProductName, tvBrandName, tvWorkOrderType, ivExpressStatus, tvExpressStatus, tvLogisticsinfo, tvReMark,
                            meausreInfoRecyclerView, tvMeasureInfo, tvWorkId, ivIcon, tvXingHao, tvUserName, tvYuTime, tvAdress, tvMoney, tvTeam, vTeam, tvTeamType,
                            tvTechnicianName, tvTeamName,vfr,tvDateOne,tvDateTwo,tvDateThree);
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            //物流信息事件总线回调
            case newLoadLogistic:
                if (event.getCode() == 200) {
                    // Tool parses the raw logistics data and returns the list that the
                    // logistics-info click later passes on.
                    mLogisticsList = Tool.setExpressStatus(event.getData().toString(), mLogisticsList, tvLogisticsinfo, tvExpressStatus);
                } else {
                    // On failure, the express views are reset through Tool before the toast is
                    // shown.
                    Tool.setExpressStatus1(tvLogisticsinfo, tvExpressStatus);
                    ToastUtil.showShort(this, event.getMsg());
                }
                break;
            case newAppraise:
                if (event.getCode() == 200) {
                    refreshLayout.finishRefresh();
                    String data = event.getData();
                    AppraiseBean appraiseBean = GsonUtils.getInstance().fromJson(data, AppraiseBean.class);
                    appraiseList = appraiseBean.getList();
                    if (appraiseList.size() > 0) {
                        vEvaluation.setVisibility(View.VISIBLE);
                        AppraiseBean.ListBean listBean = appraiseList.get(0);
                        // Only the first appraisal is scored, and integer division drops the
                        // fraction: scores 5, 4 and 4 give 13 / 3 = 4, so "4分" is shown.
                        int index = (listBean.getAttitudeScore() + listBean.getInTimeScore() + listBean.getQualityScore()) / 3;
                        tvPingF.setText(index + "分");
                    } else {
                        vEvaluation.setVisibility(View.GONE);
                    }

                } else {
                    ToastUtil.showShort(this, event.getMsg());
                }
                break;
        }
    }

    /**
     * Clicks anywhere in the QR-code popup other than the view with id R.id.ll close it; it is
     * only reachable after popupWindow has been created.
     */
    class MyClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() != R.id.ll) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * On message 88, redraws the order countdown through Tool.OrderCountDown with the current flow
     * status and a remaining time of 0L; it reads detailBean, so it depends on a detail reply
     * having arrived.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 88:
                    Tool.OrderCountDown(detailBean.getFlowStatus(),vCountDownTimell, tvCountDownStr, tvCountDownTimeOutStr, tvCountDownTimeImmediatelyStr, tvDay, tvHour, tvMin, tvSec, 0L);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Drops any pending message 88, so the handler cannot touch views after the activity is
        // gone.
        handler.removeMessages(88);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // When the video player uses up the back press, the activity is not closed.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player on pause keeps video from playing while the screen is not in the
        // foreground.
        JzvdStd.releaseAllVideos();
    }

    /**
     * Not read or written anywhere in this class.
     */
    private boolean hasInitSuccess = false;

    /**
     * Asks for the product's known problems, with the reply arriving as newQueryProproblem. It is
     * called only from the detail branch after detailBean has been set, and it sends nothing when
     * the product is empty.
     */
    private void queryProProblem() {
        if (!StringUtil.isEmpty(detailBean.getProduct())) {
            HttpRequestUtils.getInstance().queryProProblem(this, detailBean.getProduct(), Action.newQueryProproblem);
        }
    }
}
