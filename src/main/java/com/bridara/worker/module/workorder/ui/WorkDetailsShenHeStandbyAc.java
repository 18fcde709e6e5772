/*
 * Shows one work order that is waiting for a return visit, built from three independent server
 * replies keyed by the serviceId extra: the order detail, its extra-cost list and its customer
 * appraisal. Requests go out through HttpRequestUtils tagged with an Action, and each reply comes
 * back as an HttpEvent to onEventMainThread, which switches on that Action. A successful detail
 * reply stores detailBean, fills the screen through Tool helpers and sends follow-up requests for
 * product problems and product videos. The click handlers read detailBean, appraiseList,
 * mLogisticsList and the fee lists that those replies leave behind, so most taps have nothing to
 * show until the matching reply has arrived.
 */
package com.bridara.worker.module.workorder.ui;

import android.content.Intent;
import android.graphics.Color;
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
import com.bridara.worker.bean.Coords;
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
import com.bridara.worker.widgets.LasdinglWorkOrderDialog;
import com.bridara.worker.widgets.MyGridView;
import com.bridara.worker.widgets.RecyclerViewDivider;
import com.bridara.worker.widgets.TmallWorkOrderDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkDetailsShenHeStandbyAc extends BaseActivity {

  //辅材信息地址
  private Coords coords=new Coords();
  /**
   * Replaced by each successful appraisal reply; its first entry drives the score label, and the
   * whole list is passed to the evaluation screen on click.
   */
  private List<AppraiseBean.ListBean> appraiseList=new ArrayList<>();
  /**
   * Cleared before each cost reply is handled and passed to Tool.queryExtraCost together with the
   * freshly parsed list, so entries from an earlier refresh do not pile up.
   */
  private List<ExceptionFeeListBean> feeListBeanList=new ArrayList<>();
  /**
   * Threaded through Tool.queryExtraCost: each call receives the current value and its return
   * value replaces it.
   */
  private boolean FeeFlag;
  /**
   * Read from the "serviceId" intent extra in initView; all three requests and the feedback screen
   * are keyed by it.
   */
  private String serviceId;
  /**
   * Replaced as a whole by each parsed cost reply and passed to the fee list screen when the
   * extra-cost row is tapped.
   */
  private List<ExceptionFeeListBean>exceptionFeeDetailsBeanList=new ArrayList<>();
  /**
   * Built in setData over feeListBeanList and handed to Tool.queryExtraCost with every successful
   * cost reply.
   */
  AbnormalCostAdapter abnormalCostAdapter;
  /**
   * views and textViews are paired by index: base info, product info, measure info and video info,
   * each panel with its tab label. Both lists go to Tool.setTabInit on every tab tap, so a new tab
   * must be added to both at the same position.
   */
  private List<View>views=new ArrayList<>();
  private List<TextView>textViews=new ArrayList<>();

  private View vTeam;

  @BindView(R.id.orderdetails_tv_team)
  TextView tvTeam;
  @BindView(R.id.inclue_hsc_workstatus_tv_three)
  TextView tvDateThree;
  @BindView(R.id.inclue_hsc_workstatus_tv_two)
  TextView tvDateTwo;
  @BindView(R.id.inclue_hsc_workstatus_tv_one)
  TextView tvDateOne;
  @BindView(R.id.inclue_hsc_workstatus_iv)
  ImageView ivImg;
  @BindView(R.id.workdetails_tv_additionalcosts)
  TextView tvAdditionalCosts;
  @BindView(R.id.mensuoinfo_tv)
  TextView tvMeasureInfo;
  /**
   * Container looked up in initView and passed to the chat launcher and to
   * Tool.setWorkDetailsData1.
   */
  private View vfr;
  /**
   * Null until the first successful detail reply and replaced by each later one; click handlers
   * either check it for null or pass it on as it is.
   */
  private WorkOrderDetailBean1 detailBean;
  @BindView(R.id.inclue_customerinfo_tv_conutdown_pj_str)
  TextView tvPjStr;
  @BindView(R.id.inclue_customerinfo_tv_conutdown_str)
  TextView tvCountDownStr;
  @BindView(R.id.inclue_customerinfo_tv_conutdown_time_ll)
  View vCountDownTimell;

  TextView tvWorkId;
  TextView tvWorkStatus;
  TextView tvXingHao;
  TextView tvProductName;
  TextView tvBrandName;
  TextView tvProductNum;
  TextView tvUserName;
  TextView tvYuTime;
  TextView tvAdress;
  TextView tvMoney;
  TextView tvWorkOrderType;
  //设备logo
  ImageView ivIcon;
  @BindView(R.id.orderdetails_tv_expressstatus)
  TextView tvExpressStatus;
  @BindView(R.id.orderdetails_tv_logisticsinfo)
  TextView tvLogisticsinfo;
  @BindView(R.id.orderdetails_iv_expressstatus)
  ImageView ivExpressStatus;
  @BindView(R.id.workdetails_additionalcosts_ll)
  View vAdditionalCosts_ll;
  @BindView(R.id.inclue_customerinfo_countdown_ll)
  View vCountDown;
  @BindView(R.id.inclue_customerinfo_countdown_iv)
  ImageView ivCountDown;
  @BindView(R.id.neworder_tv_day)
  TextView tvDay;
  @BindView(R.id.neworder_tv_hour)
  TextView tvHour;
  @BindView(R.id.neworder_tv_min)
  TextView tvMin;
  @BindView(R.id.inclue_customerinfo_tv_conutdown_timeout_str)
  TextView tvCountDownTimeOutStr;
  @BindView(R.id.inclue_customerinfo_tv_conutdown_timeimmediately_str)
  TextView tvCountDownTimeImmediatelyStr;
  @BindView(R.id.neworder_tv_sec)
  TextView tvSec;
  /**
   * Cancelled in onDestroy only when it has been assigned.
   */
  CountDownTimer countDownTimer;
  @BindView(R.id.workdetails_additionalcosts_lv)
  RecyclerView mRecyclerView;
  @BindView(R.id.pull_shenhe)
  SmartRefreshLayout pull;
  TextView tvTechnicianName;
  TextView tvTeamType;
  TextView tvTeamName;
  @BindView(R.id.neworder_tv_beizhu)
  TextView tvReMark;
  View ll;
  @BindView(R.id.include_measureinfo11_recyclerview)
  RecyclerView meausreInfoRecyclerView;
  @BindView(R.id.neworder_ll_callphone) View vCallPho;
  @BindView(R.id.orderdetails_gr_remarkimg)
  MyGridView reMarkImgGr;
  View vMeasureInfo;
  /**
   * Set from the logistics reply by Tool.setExpressStatus, which receives the previous list and
   * returns the new one; the logistics tap passes whatever it holds at that moment.
   */
  List<Trace>mLogisticsList;
  @BindView(R.id.productproblembase_ll)
  View vProductProblemBase;
  @BindView(R.id.orderdetails_tv_pingfen)
  TextView tvPingF;
  TextView tvOrderDetailll;
  TextView tvProductll;
  TextView tvMeasurell;
  TextView tvVideoll;
  View vVideoInfo;
  View vProductInfo;
  View vBaseInfo;
  @BindView(R.id.orderdetails_ll_evaluation)
  View vEvaluation;
  View vEwm;
  /**
   * Rebuilt on each QR-code tap around the single vEwm view inflated in initView; MyClick
   * dismisses the most recent instance.
   */
  PopupWindow popupWindow;
  @BindView(R.id.productproblembase_recyclerview)
  RecyclerView mProblemRecylerView;
  @BindView(R.id.neworder_productvideo_recyclerview)
  RecyclerView mRecyclerViewVideo;
  List<ProductVideoBean>productVideoBeanList=new ArrayList<>();
  TextView tvJieDanTime;
  TextView tvIntsallTime;
  TextView tvHeXiaoTime;
  private TextView tvNotinTime_cause;
  private TextView tvHexCricle;
  private TextView tvPlanCricle;
  private TextView tvSginCricle;
  private TextView tvHex_txt_TimelyRate;
  private TextView tvPlan_txt_TimelyRate;
  private TextView tvSgin_txt_TimelyRate;
  private View vplan,vsgin,vhexiao,vtimelyrate;

  @Override
  protected int getContentViewId() {
    return R.layout.activity_workdetailsshenhe_standby;
  }

  /**
   * Its reply arrives as newWorkOrderDetail and is the one that sets detailBean.
   */
  private void selectWorkorderInfo() {
    HttpRequestUtils.getInstance().workorderDetail(this, serviceId, Action.newWorkOrderDetail);
  }
  /**
   * Its reply arrives as newFindCostListSh and refills the two fee lists.
   */
  private void findSettleAdjustmentByWid() {
    HttpRequestUtils.getInstance().findCostList(this, serviceId, Action.newFindCostListSh);
  }
  /**
   * Its reply arrives as newAppraise and decides whether the evaluation row is shown.
   */
  private void findAppraise() {
    HttpRequestUtils.getInstance().findAppraise(this, serviceId, Action.newAppraise);
  }
  @Override
  protected void setData() {
    // The countdown time row starts hidden and the evaluation label shown, and the status image is
    // fixed for this waiting-for-visit state.
    vCountDownTimell.setVisibility(View.GONE);
    tvPjStr.setVisibility(View.VISIBLE);
    ivImg.setImageResource(R.drawable.detail_status_huifang);
    Eyes.setStatusBarLightMode(this, getResources().getColor(R.color.black_28));
    // The cost list, the detail and the appraisal are requested independently, and pull-to-refresh
    // repeats them. The detail reply and a successful appraisal reply stop the refresh spinner.
    findSettleAdjustmentByWid();
    selectWorkorderInfo();
    findAppraise();
    pull.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        selectWorkorderInfo();
        findSettleAdjustmentByWid();
        findAppraise();
      }
    });


    // The list gets its layout manager and divider here, while the adapter built next is handed to
    // Tool.queryExtraCost with each cost reply.
    mRecyclerView.setLayoutManager(new LinearLayoutManager(WorkDetailsShenHeStandbyAc.this));
    abnormalCostAdapter = new AbnormalCostAdapter(feeListBeanList);
    mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL));
  }

  /**
   * Looks up the views ButterKnife does not bind and fills the paired tab lists; it runs at the
   * end of initView, so these fields are null before then.
   */
  private void init(){
    vplan=findViewById(R.id.orderdetails_ll_plan);
    vsgin=findViewById(R.id.orderdetails_ll_sgin);
    vhexiao=findViewById(R.id.orderdetails_ll_hexiao);
    vtimelyrate=findViewById(R.id.orderdetails_ll_teaminfo);
    tvPlanCricle=(TextView)findViewById(R.id.orderdetails_tv_plandate_cricle);
    tvSginCricle=(TextView)findViewById(R.id.orderdetails_tv_sginin_cricle);
    tvHexCricle=(TextView)findViewById(R.id.orderdetails_tv_hexiao_cricle);
    tvPlan_txt_TimelyRate=(TextView)findViewById(R.id.orderdetails_tv_plandate_txt_timelyrate);
    tvSgin_txt_TimelyRate=(TextView)findViewById(R.id.orderdetails_tv_sginin_txt_timelyrate);
    tvHex_txt_TimelyRate=(TextView)findViewById(R.id.orderdetails_tv_hexiao_txt_timelyrate);
    tvNotinTime_cause=(TextView)findViewById(R.id.orderdetails_bujishi_cause);
    ivIcon=(ImageView)findViewById(R.id.neworder_iv_icon);
    tvWorkId=(TextView)findViewById(R.id.neworder_tv_workid);
    tvWorkStatus=(TextView)findViewById(R.id.neworder_tv_workstatus);
    tvXingHao=(TextView)findViewById(R.id.neworder_tv_workxinghao);
    tvProductName=(TextView)findViewById(R.id.neworder_tv_productname);
    tvBrandName=(TextView)findViewById(R.id.neworder_tv_brandname);
    tvProductNum=(TextView)findViewById(R.id.neworder_tv_workproductnum);
    tvMoney=(TextView)findViewById(R.id.orderdetails_tv_money);
    tvUserName=(TextView)findViewById(R.id.neworder_tv_username);
    tvYuTime=(TextView)findViewById(R.id.neworder_tv_worktime);
    tvAdress=(TextView)findViewById(R.id.neworder_tv_workadress);
    tvWorkOrderType=(TextView)findViewById(R.id.neworder_tv_workordertype);

    // ll is the activity's own R.id.ll view and serves as the anchor of the QR popup.
    ll=findViewById(R.id.ll);
    vTeam=findViewById(R.id.orderdetails_ll_teaminfo);
    tvTeamType=(TextView)findViewById(R.id.orderdetails_tv_teamtype);
    tvTechnicianName=(TextView)findViewById(R.id.orderdetails_tv_teamusername);
    tvTeamName=(TextView)findViewById(R.id.orderdetails_tv_teamname);
    tvJieDanTime=(TextView)findViewById(R.id.orderdetails_tv_jiedantime);
    tvIntsallTime=(TextView)findViewById(R.id.orderdetails_tv_intsalltime);
    tvHeXiaoTime=(TextView)findViewById(R.id.orderdetails_tv_hexiaotime);
    tvOrderDetailll=(TextView)findViewById(R.id.neworder_tv_orderdetail);
    tvProductll=(TextView)findViewById(R.id.neworder_tv_productinfo);
    tvMeasurell=(TextView)findViewById(R.id.neworder_tv_measureinfo);
    tvVideoll=(TextView)findViewById(R.id.neworder_tv_videoinfo);

    // The four panels are added in the same order as their tab labels below, which keeps the index
    // pairing intact.
    vBaseInfo=findViewById(R.id.neworder_ll_baseinfo);
    vProductInfo=findViewById(R.id.neworder_ll_productinfo);
    vMeasureInfo=findViewById(R.id.neworder_ll_measureinfo);
    vVideoInfo=findViewById(R.id.neworder_ll_videoinfo);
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
    // Registration has to be in place before the first request goes out, since a non-sticky event
    // posted while nothing is registered is not delivered here.
    EventBus.getDefault().register(this);

    Intent intent = getIntent();
    serviceId = intent.getStringExtra("serviceId");
    Eyes.setStatusBarLightMode(this, Color.WHITE);
    Eyes.setStatusBarColor(this,getResources().getColor(R.color.black_28));
    // The QR popup content is inflated once and reused; all three of its clickable views share
    // MyClick.
    vEwm=View.inflate(WorkDetailsShenHeStandbyAc.this,R.layout.dialog_ewm,null);
    vEwm.findViewById(R.id.ewm_iv_fisinh).setOnClickListener(new MyClick());
    vEwm.findViewById(R.id.ewm_ll).setOnClickListener(new MyClick());
    vEwm.findViewById(R.id.ll).setOnClickListener(new MyClick());
    vfr = findViewById(R.id.jiedan1_fr);
    init();

  }
  /**
   * Attached only to views inside vEwm, so its R.id.ll check refers to the popup's own view: taps
   * on the close icon or the ewm_ll area dismiss the popup, taps on that inner view keep it open.
   * It can only fire while the popup is shown, so popupWindow has been assigned by then.
   */
  class MyClick implements View.OnClickListener{
    @Override
    public void onClick(View v) {
      if(v.getId()!=R.id.ll){
        popupWindow.dismiss();
      }
    }
  }

  @Override
  @OnClick({R.id.orderdetails_iv_callphone,R.id.orderdetails_tv_ewm,
          R.id.neworder_ll_callphone,R.id.orderdetails_ll_pro_install,
          R.id.orderdetails_ll_chat,R.id.neworder_tv_orderdetail, R.id.neworder_tv_productinfo
          ,R.id.neworder_tv_measureinfo, R.id.neworder_tv_videoinfo,R.id.orderdetails_ll_videolist
          ,R.id.orderdetails_ll_worktimeline,R.id.orderdetails_ll_evaluation
          ,R.id.orderdetails_tv_logisticsinfo,R.id.orderdetails_ll_looksample,R.id.workdetails_additionalcosts_ll
         ,R.id.orderdetails_ll_plan,R.id.orderdetails_ll_sgin,R.id.orderdetails_ll_hexiao,R.id.orderdetails_btn_feedback
         ,R.id.neworder_iv_callphone,R.id.orderdetailsshenhe_tv_ewm})
  public void onClick(View view) {
    // One handler serves every id listed in @OnClick; an id without a case here does nothing.
    switch (view.getId()) {
      case R.id.orderdetails_btn_feedback:
        Tool.startOrderFeedBackAc(this,serviceId);
        break;
      // This button passes both the linkman and contact numbers to Tool.callPhone, while
      // neworder_ll_callphone below passes only the linkman number; both wait for the detail
      // reply.
      case R.id.neworder_iv_callphone:
        if (detailBean != null){
          Tool.callPhone(this,detailBean.getLinkmanMobile(),detailBean.getContactMobile());}
        break;
      case R.id.orderdetails_ll_chat://联系用户
        Tool.startTargetChatTypeActivity(this, detailBean,view,vfr);
        break;
      case R.id.orderdetailsshenhe_tv_ewm:
        // A non-null background together with focusable lets the full-screen window close on an
        // outside touch or the back key.
        popupWindow = new PopupWindow(vEwm,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow .setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(ll, Gravity.TOP, 0, 0);
        break;
      case R.id.neworder_ll_callphone:
        if (detailBean != null){
          Tool.callPhone(detailBean.getLinkmanMobile(),this);}
        break;
      // Each of the three quota rows shows its own remark (plan, visit, identify) in
      // tvNotinTime_cause; before the detail reply, or when the order has no quota, the tap is
      // ignored.
      case R.id.orderdetails_ll_plan:
        if(detailBean!=null && detailBean.getQuota()!=null){
          Tool.Assessment(this, tvNotinTime_cause, detailBean.getQuota().getPlanRemark());
        }
        break;
      case R.id.orderdetails_ll_sgin:
        if(detailBean!=null && detailBean.getQuota()!=null){
          Tool.Assessment(this, tvNotinTime_cause, detailBean.getQuota().getVisitRemark());
        }
        break;
      case R.id.orderdetails_ll_hexiao:
        if(detailBean!=null && detailBean.getQuota()!=null){
          Tool.Assessment(this, tvNotinTime_cause, detailBean.getQuota().getIdentifyRemark());
        }
        break;
      //查看详细费用
      case R.id.workdetails_additionalcosts_ll:
        Tool.startTargetExceptionFeeListActivity(this,detailBean,exceptionFeeDetailsBeanList);
        break;
      case R.id.orderdetails_tv_logisticsinfo:
        //物流信息
        Tool.startTargetLogisticInfo(this, mLogisticsList);
        break;
      case R.id.orderdetails_ll_looksample:
        //查看样品
        if (detailBean != null){
          Tool.startTargetLookSampleAcActivity(this,detailBean.getSubcategoryNo());}
        break;
      case R.id.orderdetails_ll_evaluation:
        //客户评价
        Tool.startTargetEvaluationdetailsActivity(this,appraiseList);
        break;
      case R.id.orderdetails_ll_videolist:
        Tool.startTargetVideoListAcActivity(this);
        break;
      case R.id.orderdetails_ll_pro_install:
        Tool.startTargetProInstallAcActivity(this);
        break;
      case R.id.orderdetails_ll_worktimeline:
        Tool.startTargetTimeLinesActivity(this,detailBean);
        break;
      // Each tab case passes both lists to Tool.setTabInit, then gives the tapped label an orange
      // border and shows its panel; the first and last tabs use the _s_l and _s_r border variants,
      // the middle two the plain one.
      case R.id.neworder_tv_orderdetail:
        //button背景切换
        Tool.setTabInit(this,views,textViews);
        tvOrderDetailll.setBackground(getResources().getDrawable(R.drawable.orderdetail_border_orange_s_l));
        vBaseInfo.setVisibility(View.VISIBLE);
        break;
      case R.id.neworder_tv_productinfo:
        Tool.setTabInit(this,views,textViews);
        tvProductll.setBackground(getResources().getDrawable(R.drawable.orderdetail_border_orange));
        vProductInfo.setVisibility(View.VISIBLE);
        break;
      case R.id.neworder_tv_measureinfo:
        Tool.setTabInit(this,views,textViews);
        tvMeasurell.setBackground(getResources().getDrawable(R.drawable.orderdetail_border_orange));
        vMeasureInfo.setVisibility(View.VISIBLE);

        break;
      case R.id.neworder_tv_videoinfo:
        //button背景切换
        Tool.setTabInit(this,views,textViews);
        tvVideoll.setBackground(getResources().getDrawable(R.drawable.orderdetail_border_orange_s_r));
        vVideoInfo.setVisibility(View.VISIBLE);
        break;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

  }
  /**
   * All cases run on the main thread because of ThreadMode.MAIN, so views can be changed directly.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(HttpEvent event) {
    switch (event.getAction()) {
      case newWorkOrderDetail:
        // Called before the code check, so the spinner stops on a failed detail reply too.
        pull.finishRefresh();
        if (event.getCode() == 200) {
          detailBean = GsonUtils.getInstance().fromJson(event.getData(), WorkOrderDetailBean1.class);
          if (detailBean != null) {
            // Any sourceType other than "TMALL" gets the Bridara dialog. The dialog shows again on
            // every successful reload, including pull-to-refresh.
            if(detailBean.getSourceType().equals("TMALL")){
              TmallAlert();
            }else{
              BridaraAlert();
            }
            // When the flow record for IDENTIFY holds a timestamp, the countdown icon appears and
            // its drawable depends on whether 365 days after that time still lie ahead: a record
            // 100 days old leaves 265 days, so zbz is used; one 400 days old is 35 days past, so
            // zbgq is used.
            if (!StringUtil.isEmpty((String) detailBean.getFlowRecordingsMap().get("IDENTIFY"))) {
              ivCountDown.setVisibility(View.VISIBLE);
              Calendar calendar = Calendar.getInstance();
              // The stored text must match "yyyy-MM-dd HH:mm:ss" for DateUtil.dateToStamp to read
              // it.
              calendar.setTimeInMillis(DateUtil.dateToStamp((String) detailBean.getFlowRecordingsMap().get("IDENTIFY"), "yyyy-MM-dd HH:mm:ss"));
              calendar.add(Calendar.DATE, 365);
              if (calendar.getTimeInMillis() - System.currentTimeMillis() > 0) {

                ivCountDown.setBackground(getResources().getDrawable(R.drawable.zbz));

              } else {
                ivCountDown.setBackground(getResources().getDrawable(R.drawable.zbgq));

              }
            }
              // Both follow-up requests go out only after a successful detail reply; the
              // product-problem request is skipped inside queryProProblem when the product is
              // empty, while the video request is always sent.
              queryProProblem();
              HttpRequestUtils.getInstance().getProductVideo(this,detailBean.getProduct());
            tvCountDownStr.setText("待回访");
            //抽取的方法
            if(detailBean.getQuota()!=null){
              Tool.setTimelyRateAttribute(this,detailBean.getQuota().getPlanRemark(), 1, detailBean.getQuota().getPlan(), tvPlanCricle,tvPlan_txt_TimelyRate,vplan);
              Tool.setTimelyRateAttribute(this,detailBean.getQuota().getVisitRemark(),2,detailBean.getQuota().getVisit(),tvSginCricle,tvSgin_txt_TimelyRate,vsgin);
              Tool.setTimelyRateAttribute(this,detailBean.getQuota().getIdentifyRemark(),3,detailBean.getQuota().getIdentify(),tvHexCricle,tvHex_txt_TimelyRate,vhexiao);
            }else{
              Tool.setTimelyRateAttribute(this,"", 1, "", tvPlanCricle,tvPlan_txt_TimelyRate,vplan);
              Tool.setTimelyRateAttribute(this,"",2,"",tvSginCricle,tvSgin_txt_TimelyRate,vsgin);
              Tool.setTimelyRateAttribute(this,"",3,"",tvHexCricle,tvHex_txt_TimelyRate,vhexiao);
            }
            //抽取的方法
            Tool.workorderstatus(this,tvWorkStatus,detailBean.getFlowStatus(),detailBean.getStatus(),detailBean.getPaymentFlag());
            // One helper fills the base, product, measure, team and date views from detailBean,
            // including the logistics labels and the remark image grid.
            Tool.setWorkDetailsData1(this,reMarkImgGr,detailBean,tvProductNum,vCallPho,
                    tvProductName, tvBrandName, tvWorkOrderType, ivExpressStatus, tvExpressStatus,
                    tvLogisticsinfo, tvReMark, meausreInfoRecyclerView,tvMeasureInfo,tvWorkId,
                    ivIcon,tvXingHao,tvUserName,tvYuTime,tvAdress,tvMoney,tvTeam,vTeam,
                    tvTeamType,tvTechnicianName,tvTeamName,vfr,tvDateOne,tvDateTwo,tvDateThree);

          }


        } else ToastUtil.showShort( event.getMsg());
        break;
      case newLoadLogistic:
        if (event.getCode() == 200) {
          // On failure Tool.setExpressStatus1 sets the two logistics labels instead, and
          // mLogisticsList keeps its previous value.
          mLogisticsList = Tool.setExpressStatus(event.getData().toString(), mLogisticsList, tvLogisticsinfo, tvExpressStatus);
        } else {
          Tool.setExpressStatus1(tvLogisticsinfo,tvExpressStatus);
          ToastUtil.showShort( this,  event.getMsg()); }
        break;
      case newAppraise:
        if (event.getCode() == 200) {
          pull.finishRefresh();
          String data = event.getData();
          AppraiseBean appraiseBean = GsonUtils.getInstance().fromJson(data, AppraiseBean.class);
          appraiseList = appraiseBean.getList();
          // An empty appraisal list hides the evaluation row, so a later reply can hide a row an
          // earlier one showed.
          if (appraiseList.size() > 0) {
            vEvaluation.setVisibility(View.VISIBLE);
            AppraiseBean.ListBean b=appraiseList.get(0);
          // Integer average of the first appraisal only: scores 5, 4 and 4 sum to 13, and 13 / 3
          // gives 4, shown as "4分"; the fraction is dropped.
          int index=(b.getAttitudeScore()+b.getInTimeScore()+b.getQualityScore())/3;
            tvPingF.setText(index+"分");

          } else {
            vEvaluation.setVisibility(View.GONE);
          }
        } else ToastUtil.showShort( this,  event.getMsg());
        break;
      case newQueryProproblem:
        if (event.getCode() == 200) {
          // A null or empty list hides the product-problem section; otherwise
          // Tool.setProblemAdapter fills its RecyclerView.
          List<WorkOrderDetailPropr0blemBean>workOrderDetailProprblemBeanList = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<WorkOrderDetailPropr0blemBean>>(){}.getType());
          if(workOrderDetailProprblemBeanList != null && workOrderDetailProprblemBeanList.size()>0){
            vProductProblemBase.setVisibility(View.VISIBLE);
            Tool.setProblemAdapter(this,workOrderDetailProprblemBeanList,mProblemRecylerView);
          }else vProductProblemBase.setVisibility(View.GONE);
        }else ToastUtil.showShort(event.getMsg());
        break;
      case newProductVideo:
        if (event.getCode() == 200) {
          // Parsed into a local list of ProductTeachBean, separate from the productVideoBeanList
          // field, and handed straight to the video adapter.
          List<ProductTeachBean>productVideoBeanList = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<ProductTeachBean>>(){}.getType());
          Tool.setVideoAdapter(this,mRecyclerViewVideo,productVideoBeanList);
        } else {
          ToastUtil.showShort( event.getMsg()); }
        break;
      case newFindCostListSh:
        if (200 == event.getCode()) {
          // Cleared first so Tool.queryExtraCost rebuilds the display list from the new reply
          // only.
          feeListBeanList.clear();
          exceptionFeeDetailsBeanList=GsonUtils.getInstance().fromJson(event.getData(),new TypeToken<List<ExceptionFeeListBean>>(){}.getType());
          FeeFlag=Tool.queryExtraCost(tvAdditionalCosts,feeListBeanList,exceptionFeeDetailsBeanList,vAdditionalCosts_ll,abnormalCostAdapter,FeeFlag);
        } else ToastUtil.showShort(event.getMsg());
        break;
    }
  }



  @Override
  protected void onDestroy() {
    super.onDestroy();
    if(countDownTimer!=null){
      countDownTimer.cancel();
    }
    // Drops any pending what=88 message so the handler does not reach detailBean or the countdown
    // views after the activity is gone.
    handler.removeMessages(88);
    EventBus.getDefault().unregister(this);


  }
  /**
   * A what=88 message passes detailBean's flow status and the countdown views to
   * Tool.OrderCountDown with 0L as the last argument; detailBean must be set before such a message
   * is handled.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 88:
          Tool.OrderCountDown(detailBean.getFlowStatus(),vCountDownTimell,tvCountDownStr,tvCountDownTimeOutStr,tvCountDownTimeImmediatelyStr
                  ,tvDay,tvHour,tvMin,tvSec,0L);
          break;
      }
    }
  };


  /**
   * A new dialog is created and shown on each call, so each successful detail reply shows it
   * again.
   */
  private void TmallAlert(){
      TmallWorkOrderDialog dialog=new TmallWorkOrderDialog(this);
      dialog.show();
  }

  private void BridaraAlert(){
    LasdinglWorkOrderDialog dialog=new LasdinglWorkOrderDialog(this);
    dialog.show();
  }
  @Override
  public void onBackPressed() {
    // JzvdStd.backPress returns true when a player has consumed the back key, in which case the
    // activity stays open.
    if (JzvdStd.backPress()) {
      return;
    }
    super.onBackPressed();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Releasing all players here stops playback when the screen leaves the foreground.
    JzvdStd.releaseAllVideos();
  }
  /**
   * With an empty product no request is sent and no newQueryProproblem reply arrives, so the
   * problem section keeps its current visibility.
   */
  private void queryProProblem(){
    if(!StringUtil.isEmpty(detailBean.getProduct())){
      HttpRequestUtils.getInstance().queryProProblem(this,detailBean.getProduct(),Action.newQueryProproblem);
    }
  }

}
