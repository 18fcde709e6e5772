/*
 * Shows one work order that is ready to close and takes the technician through closing it, sending
 * the customer a verification code, or sending the order back for rework. Each step asks
 * HttpRequestUtils for a request tagged with an Action, and onEventMainThread handles the matching
 * HttpEvent, updates shared fields such as bean, FeeFlag and upimg_key_list, and starts the next
 * step. A normal close runs getQnToken, then uploadimgs, whose per-photo upload callbacks post
 * message 912 to mHandler once every photo has a URL, then HeXiao, then the hexiao reply. Orders
 * whose source type is "tmall" close through MsfSdk instead, and rework comes back through
 * onActivityResult before a done request carries coordinates from the location listener. While
 * FeeFlag is true, closing, code sending and rework are refused.
 */
package com.bridara.worker.module.workorder.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.msf.application.MsfSdk;
import com.alibaba.sdk.android.msf.common.db.PreHandler;
import com.alibaba.sdk.android.msf.dto.MsfUserDTO;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bridara.worker.R;
import com.bridara.worker.activity.ShowImgAc;
import com.bridara.worker.adapter.AbnormalCostAdapter;
import com.bridara.worker.adapter.ImgGridViewAdapter;
import com.bridara.worker.adapter.LockBrandAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BasePermissionsActivity;
import com.bridara.worker.bean.Coords;
import com.bridara.worker.bean.ExceptionFeeDetailsBean;
import com.bridara.worker.bean.LockBrandBean;
import com.bridara.worker.bean.MsfResult;
import com.bridara.worker.bean.OptionsBean;
import com.bridara.worker.bean.Trace;
import com.bridara.worker.bean.WorkOrderDetailsBean;
import com.bridara.worker.bean.lockAttributes;
import com.bridara.worker.db.DatabaseManager;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.AllWorkOrderEvent;
import com.bridara.worker.http.event.HeXiaoEvent;
import com.bridara.worker.http.event.HomeWorkEvent;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.MainEvent;
import com.bridara.worker.http.event.ScheduleEvent;
import com.bridara.worker.http.event.TomorrowEvent;
import com.bridara.worker.http.event.UnDoneEvent;
import com.bridara.worker.http.event.WorkOrderEvent;
import com.bridara.worker.module.workorder.ui.activity.LookIntsallsImgAc;
import com.bridara.worker.module.workorder.ui.activity.ReWorkAc11111111;
import com.bridara.worker.util.ClickUtils;
import com.bridara.worker.util.DataConverter;
import com.bridara.worker.util.DataUitls;
import com.bridara.worker.util.DateUtil;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ImageUtils;
import com.bridara.worker.util.LoadingProgressDialog;
import com.bridara.worker.util.LogUtils;
import com.bridara.worker.util.PermissionUtils;
import com.bridara.worker.util.PickUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.widgets.LvMiDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also the AMap location listener, so onLocationChanged fills coords and
 * LocationFlag, which the rework submission reads.
 */
public class WorkDetailsHeXiaoStandbyAc1 extends BasePermissionsActivity implements AMapLocationListener {

    /**
     * Rework section views, shown only when the loaded order has status 6; fgong_gr shows the
     * rework photos from rework_urls.
     */
    private LinearLayout llfangong;
    private TextView tvFanGSamll;
    private TextView tvFanGBig;
    GridView fgong_gr;

    /**
     * Screen width in pixels, read in setData to size ivImg.
     */
    private int w;

    /**
     * Passed both to the chat launcher and to Tool.setWorkDetailsData as a shared container view.
     */
    private View vfr;
    View vmsgxld;//短信核销
    /**
     * Code-entry popup built from vmsgxld in initView; its OK button closes the order with the
     * typed code.
     */
    private PopupWindow xldmsgpop;//短信核销弹窗
    View vtmall;//天猫核销弹窗
    /**
     * Confirmation popup for "tmall" orders; its OK button starts the MsfSdk close.
     */
    private PopupWindow tmallpop;
    private Button tmallbtnOk;
    private Button tmallbtnCannel;
    private EditText edCode;//短信核销码
    private TextView tvSendHxm;
    ImageView ivIcon;
    TextView tvWorkId, tvWorkStatus, tvXingHao, tvMoney, tvCntLock,
            tvPhone, tvGmPhone, tvUserName, tvYuTime, tvAdress;
    View ll;
    private View vTeam;//执行团队的布局
    TextView tvTeamType;
    TextView tvTechnicianName;//负责工程师名称
    TextView tvTeamName;
    private TextView tvSginCricle, tvPlanCricle, tvHexCricle,
            tvNotinTime_cause, tvPlan_txt_TimelyRate, tvSgin_txt_TimelyRate,
            tvHex_txt_TimelyRate;

    /**
     * Rows for the plan, sign-in and close stages; Tool.setTimelyRateAttribute receives one per
     * stage when details load.
     */
    private View vplan, vsgin, vhexiao, vtimelyrate;


    @Bind(R.id.hexiao_gr)
    GridView gr;
    @Bind(R.id.orderdetails_ed_yzm)
    EditText edHxm;
    @Bind(R.id.intsall_gr)
    GridView intsall_gr;
    @Bind(R.id.orderdetails_scroll)
    NestedScrollView scrollView;
    @Bind(R.id.orderdetails_tv_getyzm)
    TextView tvHxm;
    @Bind(R.id.orderdetails_tv_expressstatus)
    TextView tvExpressStatus;
    @Bind(R.id.neworder_tv_beizhu)
    TextView tvReMark;
    @Bind(R.id.orderdetails_tv_logisticsinfo)
    TextView tvLogisticsinfo;
    //价格
    @Bind(R.id.orderdetails_ll_money)
    View vllMoney;
    //验证码
    @Bind(R.id.orderdetails_ll_yzm)
    View vllYzm;
    //核销日期
    @Bind(R.id.orderdetails_tv_hexiaoDate)
    TextView tvHeXDate;
    @Bind(R.id.orderdetails_ll_btn_intasll)
    View vInstallBg;
    @Bind(R.id.orderdetails_tv_intasll)
    TextView tvInstallStr;
    @Bind(R.id.orderdetails_iv_img)
    ImageView ivImg;
    @Bind(R.id.workdetailshexiao_ll_install)
    View vInstall;
    @Bind(R.id.orderdetails_tv_planstr)
    TextView tvPlanStr;
    //上传安装图片
    @Bind(R.id.orderdetails_ll_intsallsimg)
    View vIntsallImg;
    @Bind(R.id.hexiao_tvsuo)
    TextView tv_hexiaosuo;
    @Bind(R.id.orderdetails_ll_team)
    View llTeam;

    @Bind(R.id.workdetails_additionalcosts_lv)
    RecyclerView mRecyclerView;

    @Bind(R.id.workdetails_additionalcosts_ll)
    View vAdditionalCosts_ll;

    @Bind(R.id.workdetails_tv_additionalcosts)
    TextView tvAdditionalCosts;
    /**
     * Shares exceptionFeeDetailsBeanList with the extra-cost reply handler, which receives both
     * the list and this adapter.
     */
    AbnormalCostAdapter abnormalCostAdapter;
    List<ExceptionFeeDetailsBean> feeDetailsBeanList;
    private String photoPath;
    /**
     * Source type value that selects the MsfSdk close path instead of the code and photo path.
     */
    private final String TMALL = "tmall";
    private String workorder_id;
    /**
     * Tells which list screen opened this one; the completion and rework replies pick which
     * refresh events to post from it, and it is handed on when the screen reopens itself.
     */
    private int pullFlag;
    private String outerid;
    private String orderIds;
    /**
     * Service type passed unchanged to MsfSdk.sign.
     */
    private int servicetype = 3;
    /**
     * Both flags are set from the MsfSdk result and sent with every HeXiao call; isVerifysuccess
     * also changes the wording of a failed close reply.
     */
    private boolean isVerifysuccess = false;
    private boolean isSiginsuccess;
    private WorkOrderDetailsBean bean;

    /**
     * Local paths of the install photos; the grid adapter is bound to this exact list object, and
     * uploadimgs uploads one file per entry.
     */
    private ArrayList<String> photoes = new ArrayList<String>();

    /**
     * Compressed image files made from camera or gallery picks; onDestroy deletes them.
     */
    private List<File> mFileList = new ArrayList<>();
    List<Trace> mLogisticsList;

    /**
     * Backing list of the extra-cost RecyclerView, handed to Tool.queryExtraCost when the
     * extra-cost reply arrives.
     */
    private List<ExceptionFeeDetailsBean> exceptionFeeDetailsBeanList = new ArrayList<>();
    /**
     * True when the extra-cost reply says charges are pending; while true the close, send-code,
     * MsfSdk and rework actions show the extra_cost_str message instead.
     */
    private boolean FeeFlag;

    ArrayList<String> imgs = new ArrayList<>();
    /**
     * 1 for a close by code, 2 after an MsfSdk close; the hexiao success branch shows its own
     * toast only for 1, since the MsfSdk path already showed one.
     */
    private int workorder_flag = 1;
    /**
     * Starts true and is set false just before the rework screen opens; the uploadintsallimg reply
     * branches on it.
     */
    private boolean is_repaired = true;
    /**
     * Next appointment date and time returned by the rework screen and sent with done_WorkOrder.
     */
    String plandate = "";
    String plantime = "";
    /**
     * Rework photo URLs split from the order's rework_urls for fgong_gr.
     */
    ArrayList<String> reworkImgs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind fills the @Bind fields from the current content view, so the layout has
        // to be set first.
        setContentView(R.layout.activity_workdetailshexiao_standby1);
        ButterKnife.bind(this);
        // Registers for onEventMainThread; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // The order id is used by every request below; pullFlag defaults to 0 when the extra is
        // absent.
        workorder_id = getIntent().getStringExtra("workorder_id");
        pullFlag = getIntent().getIntExtra("pullFlag", 0);
        super.onCreate(savedInstanceState);
    }

    private void selectWorkorderInfo() {
        // The reply arrives as a findworkorderById event and replaces bean.
        HttpRequestUtils.getInstance().loadWorkOrderDetail(this, workorder_id, Action.findworkorderById);
    }

    @Override
    protected void setData() {
        // Sets up the install-photo grid before anything can add photos to it.
        IntsallImg();
        findSettleAdjustmentByWid();
        // Example: a 1080-pixel-wide screen gives imgHight 180, so ivImg fills the width at 180
        // pixels high.
        w = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        imgHight = w / 6;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imgHight);
        ivImg.setLayoutParams(params);
        // Details load asynchronously; bean stays null until the reply, which is why the click
        // handlers check it.
        selectWorkorderInfo();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        abnormalCostAdapter = new AbnormalCostAdapter(exceptionFeeDetailsBeanList);


        mRecyclerView.setAdapter(abnormalCostAdapter);


        /**
         * 初始化db,查出各项已保存的值，并将数据设置为自动提示
         */
        mLockList = DatabaseManager.getInstance().getQueryByWhere(LockBrandBean.class, "mflied_id", new String[]{"43"});
        // Ids 44, 4 and 5 here, and 43 just above, are the attribute ids HeXiao sends and the
        // hexiao success branch saves, so each field suggests the values entered for it before.
        mBrandList = DatabaseManager.getInstance().getQueryByWhere(LockBrandBean.class, "mflied_id", new String[]{"44"});
        mDxpWithList = DatabaseManager.getInstance().getQueryByWhere(LockBrandBean.class, "mflied_id", new String[]{"4"});
        mDxpHeightList = DatabaseManager.getInstance().getQueryByWhere(LockBrandBean.class, "mflied_id", new String[]{"5"});


        // Each of the four autocomplete fields gets its own LockBrandAdapter; clicks read from the
        // adapter's filtered list because the position refers to the filtered suggestions, not the
        // full list.
        lockAdapter = new LockBrandAdapter(mLockList, this);
        mActLock.setAdapter(lockAdapter);
        mActLock.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the filtered suggestions shown under the field.
                LockBrandBean brandBean = lockAdapter.getFilteredList().get(position);
                mActLock.setText(brandBean.getMflied_value());
            }
        });
        brandApater = new LockBrandAdapter(mBrandList, this);
        mActBrand.setAdapter(brandApater);
        mActBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LockBrandBean brandBean = brandApater.getFilteredList().get(position);
                mActBrand.setText(brandBean.getMflied_value());
            }
        });
        /**
         * 导向片    门宽度
         */
        dxpWithAdapter = new LockBrandAdapter(mDxpWithList, this);
        mActDxp_with.setAdapter(dxpWithAdapter);
        mActDxp_with.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LockBrandBean brandBean = dxpWithAdapter.getFilteredList().get(position);
                mActDxp_with.setText(brandBean.getMflied_value());
            }
        });
        /**
         * 导向片       门高度
         */
        dxpHeightAdapter = new LockBrandAdapter(mDxpHeightList, this);
        mActDxp_height.setAdapter(dxpHeightAdapter);
        mActDxp_height.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LockBrandBean brandBean = dxpHeightAdapter.getFilteredList().get(position);
                mActDxp_height.setText(brandBean.getMflied_value());
            }
        });
        // The number tells MyTextChanged which of the four fields to move the caret in.
        mActLock.addTextChangedListener(new MyTextChanged(1));
        mActBrand.addTextChangedListener(new MyTextChanged(2));
        mActDxp_with.addTextChangedListener(new MyTextChanged(3));
        mActDxp_height.addTextChangedListener(new MyTextChanged(4));
    }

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
        tvMoney = (TextView) findViewById(R.id.orderdetails_tv_money);
        tvCntLock = (TextView) findViewById(R.id.neworder_tv_worknum);
        tvPhone = (TextView) findViewById(R.id.neworder_tv_phone);
        tvGmPhone = (TextView) findViewById(R.id.orderdetails_tv_gmphone);
        tvUserName = (TextView) findViewById(R.id.neworder_tv_username);
        tvYuTime = (TextView) findViewById(R.id.neworder_tv_worktime);
        tvAdress = (TextView) findViewById(R.id.neworder_tv_workadress);
        ll = findViewById(R.id.ll);
        vTeam = findViewById(R.id.orderdetails_ll_teaminfo);
        tvTeamType = (TextView) findViewById(R.id.orderdetails_tv_teamtype);
        tvTechnicianName = (TextView) findViewById(R.id.orderdetails_tv_teamusername);
        tvTeamName = (TextView) findViewById(R.id.orderdetails_tv_teamname);
    }

    @Override
    protected void initTitle() {
        setTitle("工单详情", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        // Builds both popups once and wires their buttons to MyClick; they are shown later from
        // the click handlers.
        llfangong = (LinearLayout) findViewById(R.id.orderdetails_ll_yuanyin);
        tvFanGSamll = (TextView) findViewById(R.id.orderdetails_tv_fangongyuanyin);
        tvFanGBig = (TextView) findViewById(R.id.orderdetails_tv_jutimiaoshu);
        fgong_gr = (GridView) findViewById(R.id.fangong_gr);
        vfr = findViewById(R.id.jiedan1_fr);
        // The tmall popup fills the window and is shown from the close button when the source type
        // is "tmall".
        vtmall = View.inflate(this, R.layout.pop_hexiaotmall, null);
        tmallbtnCannel = (Button) vtmall.findViewById(R.id.pop_hexiao_btncannel);
        tmallbtnOk = (Button) vtmall.findViewById(R.id.pop_hexiao_btnok);
        tmallbtnCannel.setOnClickListener(new MyClick());
        tmallbtnOk.setOnClickListener(new MyClick());
        tmallpop = new PopupWindow(vtmall, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        vmsgxld = View.inflate(this, R.layout.pop_hexiaoxld, null);
        edCode = (EditText) vmsgxld.findViewById(R.id.pop_hexiaoxld_edcode);
        tvSendHxm = (TextView) vmsgxld.findViewById(R.id.pop_hexiao_tv_sendhxm);
        tvSendHxm.setOnClickListener(new MyClick());

        vmsgxld.findViewById(R.id.pop_hexiaoxld_btncannel).setOnClickListener(new MyClick());
        vmsgxld.findViewById(R.id.pop_hexiaoxld_btnok).setOnClickListener(new MyClick());
        // Code-entry popup fills the window; it is focusable so edCode can take keyboard input.
        xldmsgpop = new PopupWindow(vmsgxld, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        xldmsgpop.setFocusable(true);
        xldmsgpop.setTouchable(true);
        xldmsgpop.setBackgroundDrawable(new BitmapDrawable());
        xldmsgpop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // popwindow消失监听方法
            }
        });
        // Runs after the popup setup so the remaining view lookups are done before any data
        // arrives.
        init();
    }

    /**
     * 天猫工单调用喵师傅核销
     */
    private void signinMsf() {
        // Only orders whose source type equals TMALL start the MsfSdk flow; for others nothing
        // happens.
        if (TMALL.equals(bean.getSource_type())) {
            openMsf();
        }
    }

    private void openMsf() {
        // outerid and orderIds are set only by a successful details reply, so before that the
        // data-error toast is shown.
        if (StringUtil.isEmpty(outerid) || StringUtil.isEmpty(orderIds)) {
            ToastUtil.showShort(this, "喵师傅核销数据不对，无法核销");
        } else if (("YOUR_MSF_APP_ID") == null || outerid == null) {
            ToastUtil.showShort(this, "喵师傅核销数据不对，无法核销");
        } else {
            //清除校验缓存
            MsfUserDTO msfUserDTO = PreHandler.getUserDTO(this);
            if (!TextUtils.isEmpty(msfUserDTO.getMobile())) {
                // When the cached SDK user has a different mobile number from the session's
                // "phone", the cache is cleared so the sign step does not reuse that user.
                if (!LasDApplication.mApp.getSession().get("phone").equals(msfUserDTO.getMobile())) {
                    PreHandler.clearUserDTOCache(this);
                }
            }
            // Request code 9999 routes the SDK's reply to the 9999 case of onActivityResult;
            // outerid is the work order id as text and orderIds the order's source content.
            MsfSdk.sign("YOUR_MSF_APP_ID", outerid, orderIds, servicetype, this, 9999);
        }
    }

    @Override
    @OnClick({R.id.orderdetails_ll_plan, R.id.orderdetails_ll_sgin,
            R.id.orderdetails_ll_hexiao, R.id.neworder_tv_workadress, R.id.orderdetails_tv_location,
            R.id.orderdetails_ll_videolist, R.id.orderdetails_ll_pro_install, R.id.orderdetails_ll_looksample,
            R.id.workdetails_additionalcosts_ll, R.id.orderdetails_ll_worktimeline, R.id.neworder_iv_callphone,
            R.id.orderdetails_ll_chat, R.id.orderdetails_btn_addextracharges, R.id.orderdetails_btn_hexiao,
            R.id.orderdetails_ll_btn_intasll, R.id.orderdetails_tv_look_intsallsimg, R.id.orderdetails_tv_getyzm,
            R.id.orderdetails_tv_logisticsinfo, R.id.orderdetails_btn_fangong
    })
    public void onClick(View v) {
        // Handles every view listed in @OnClick; the address text falls through to the map case,
        // so both open the map with the shown address.
        switch (v.getId()) {
            case R.id.neworder_tv_workadress:

            case R.id.orderdetails_tv_location://打开地图
                Tool.OpenMap(this, tvAdress.getText().toString().trim());
                break;
            case R.id.orderdetails_ll_chat://聊天
                // Passes the loaded order and the shared container view to the chat launcher.
                Tool.startTargetChatTypeActivity(this, bean, v, vfr);
                break;
            case R.id.orderdetails_ll_plan://预约
                // Each stage row shows its own failure reason from the order in tvNotinTime_cause.
                Tool.Assessment(this, tvNotinTime_cause, bean.getPlan_fail_reason());
                break;
            case R.id.orderdetails_ll_sgin://签到
                Tool.Assessment(this, tvNotinTime_cause, bean.getOnboard_fail_reason());
                break;
            case R.id.orderdetails_ll_hexiao://核销
                Tool.Assessment(this, tvNotinTime_cause, bean.getClosed_fail_reason());
                break;
            case R.id.orderdetails_ll_videolist://视频列表
                Tool.startTargetVideoListAcActivity(this);
                break;
            case R.id.orderdetails_ll_pro_install://安装流程和技巧

                Tool.startTargetProInstallAcActivity(this);

                break;
            case R.id.orderdetails_ll_looksample://查看更多案例
                Tool.startTargetLookSampleAcActivity(this);

                break;
            case R.id.workdetails_additionalcosts_ll://查看额外费用明细
                // Opens the fee list with the current order and fee details.
                Tool.startTargetExceptionFeeListActivity(this, this.bean, this.feeDetailsBeanList);
                break;

            case R.id.orderdetails_ll_worktimeline://订单详情时间轴
                Tool.startTargetTimeLinesActivity(this, this.bean);
                break;

            case R.id.neworder_iv_callphone://订单电话
                Tool.callPhone(WorkDetailsHeXiaoStandbyAc1.this, tvPhone);
                break;

            case R.id.orderdetails_btn_addextracharges://添加费用详情页面
                // Request code 99 makes onActivityResult reload the fees and the order after
                // charges are added.
                Tool.startTargetAddExtraChargesActivity(WorkDetailsHeXiaoStandbyAc1.this, FeeFlag, bean, "2", pullFlag, feeDetailsBeanList, tvWorkStatus, 99);
                break;


            case R.id.orderdetails_btn_hexiao://核销
                // bean is checked first so isPlanDate, which reads bean, is not reached with a
                // null order; both cases show the same "cannot close early" toast.
                if (bean == null || !isPlanDate()) {
                    ToastUtil.showShort(this, "不能提前核销");
                    return;
                }
                // The rest of the close flow runs only when ClickUtils.isFastClick() returns true;
                // otherwise the tap does nothing.
                if (ClickUtils.isFastClick()) {

                    if (bean != null) {
                        // Pending extra charges block the close before any popup or validation.
                        if (!FeeFlag) {
                            // "tmall" orders only show the confirmation popup here; its OK button
                            // starts the MsfSdk close.
                            if (bean.getSource_type().equals(TMALL)) {
                                tmallpop.showAtLocation(v, Gravity.TOP, 0, 0);
                            } else {
                                // A missing seller id becomes an empty string so the comparison
                                // below cannot hit a null.
                                String seller_id = TextUtils.isEmpty(bean.getSeller_id()) ? "" : bean.getSeller_id();
                                if (seller_id.equals("LVMIJDFZY")) {
                                    LvMiDialog();
                                } else {
                                    // Checks run in order and the first failing one toasts and
                                    // scrolls to the top: the first attribute field must be
                                    // filled, at least four photos must be added, and a code must
                                    // be entered in edHxm.
                                    if (TextUtils.isEmpty(mActLock.getText().toString().trim())) {
                                        ToastUtil.showShort(this, "请输入门品牌");
                                        scroll();
                                    } else if (photoes.size() < 4) {
                                        ToastUtil.showShort(this, "请上传四张安装图片");
                                        scroll();
                                    } else if (TextUtils.isEmpty(edHxm.getText().toString().trim())) {
                                        ToastUtil.showShort(WorkDetailsHeXiaoStandbyAc1.this, "请输入核销码");
                                        scroll();
                                    } else {
                                        // Starts the close chain: token reply, then uploads, then
                                        // message 912, then HeXiao.
                                        getQnToken();
                                    }
                                }
                            }
                        } else {
                            ToastUtil.showShort(WorkDetailsHeXiaoStandbyAc1.this, getResources().getString(R.string.extra_cost_str));
                        }
                    }
                }
                break;

            case R.id.orderdetails_ll_btn_intasll://开始安装
                if (bean != null) {
                    // Opens the install steps unless the order is already at node status 5.
                    startTargetActivity();
                    break;
                }
                break;
            case R.id.orderdetails_tv_look_intsallsimg://查看安装照片
                startActivity(new Intent(WorkDetailsHeXiaoStandbyAc1.this, LookIntsallsImgAc.class));
                break;

            case R.id.orderdetails_tv_getyzm://获取验证码-发送核销码
                if (bean == null) {
                    break;
                }
                // Only the technician the order is assigned to, compared as text with the session
                // "tId", may request a code.
                if (LasDApplication.mApp.getSession().get("tId").equals(bean.getTechnician_id() + "")) {
                    if (!isPlanDate()) {
                        ToastUtil.showShort(WorkDetailsHeXiaoStandbyAc1.this, "不能提前核销");
                        return;
                    }
                    if (!FeeFlag) {
                        String systemTime = "";
                        // With no stored send time the value "0" is used, so the gap is the whole
                        // time since the epoch and the first request always passes.
                        if (TextUtils.isEmpty(LasDApplication.mApp.getSession().get("sendHxm_time"))) {
                            systemTime = "0";
                        } else {
                            systemTime = LasDApplication.mApp.getSession().get("sendHxm_time");
                        }
                        // Gap in whole seconds since the last successful send; example: sent at
                        // 1,000,000 ms and tapped at 1,025,000 ms gives 25, which is refused,
                        // while 1,030,000 ms gives 30 and sends.
                        long l = (System.currentTimeMillis() - Long.parseLong(systemTime)) / 1000;

                        if (l >= 30) {
                            SendHXM();
                        } else {
                            ToastUtil.showShort(WorkDetailsHeXiaoStandbyAc1.this, "获取核销码频繁，请稍等一会再试...");
                        }
                    } else {
                        ToastUtil.showShort(WorkDetailsHeXiaoStandbyAc1.this, getResources().getString(R.string.extra_cost_str));
                    }
                } else {
                    ToastUtil.showShort(WorkDetailsHeXiaoStandbyAc1.this, "不是自己的执行工单无法操作");
                }
                break;

            case R.id.orderdetails_tv_logisticsinfo://订单跟踪
                Tool.startTargetLogisticInfo(this, mLogisticsList);
                break;

            case R.id.orderdetails_btn_fangong://返工
                if (!FeeFlag) {
                    // Without a location fix the rework screen opens only after five failed fixes,
                    // about 25 seconds at the 5-second interval; a good fix opens it at once.
                    if (!LocationFlag) {
                        if (location_index < 5) {
                            ToastUtil.showShort(this, "正在获取定位信息，请稍等几秒再试...");
                        } else {
                            // Set before launching so the later done_WorkOrder call and its reply
                            // are handled as rework.
                            is_repaired = false;
                            // Request code 55 returns the rework photos, comments, reason code and
                            // next appointment to onActivityResult.
                            startActivityForResult(new Intent(WorkDetailsHeXiaoStandbyAc1.this, ReWorkAc11111111.class), 55);
                        }
                    } else {
                        is_repaired = false;
                        startActivityForResult(new Intent(WorkDetailsHeXiaoStandbyAc1.this, ReWorkAc11111111.class), 55);
                    }
                } else {
                    ToastUtil.showShort(WorkDetailsHeXiaoStandbyAc1.this, getResources().getString(R.string.extra_cost_str));
                }
                break;
        }
    }

    /**
     * 开始安装或添加导向片
     */
    private void startTargetActivity() {
        // Hands the current node status and order id to the install screen.
        Intent intent = new Intent();
        intent.setClass(this, IntsallOneAc.class);
        intent.putExtra("node_status", bean.getNode_status());//0  开孔前画线,1  开孔,2  导向片,3  门框片,4  完工,5 上传完成
        intent.putExtra("workorder_id", workorder_id);
        // At status 5 all install steps are uploaded, so no intent is started; the details reply
        // also disables the button then.
        if (bean.getNode_status() != 5) {
            startActivity(intent);
        }
    }


    private void scroll() {
        // Brings the form back to the top so the field named in the toast is in view.
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts or resumes location updates each time the screen comes to the front.
        initLoc();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored; super is called in both cases.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // After extra charges are added, both the fee summary and the order are reloaded.
                case 99:
                    findSettleAdjustmentByWid();
                    selectWorkorderInfo();
                    break;
                // Camera result: goToTakePhoto stored the target file path in photoPath before
                // launching.
                case 1:
                    if (PickUtils.getInstance().hasSdcard()) {
                        try {
                            // The compressed copy is tracked in mFileList for deletion and its
                            // path added to photoes, which the grid shows; any exception here is
                            // answered with a storage-permission request.
                            File file = ImageUtils.compressImage(photoPath);//大图压缩图片
                            mFileList.add(file);
                            photoes.add(file.getAbsolutePath());
                            gridViewAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShort(WorkDetailsHeXiaoStandbyAc1.this, "没有访问sd卡权限，是否打开？");
                            PermissionUtils.requestPermission(WorkDetailsHeXiaoStandbyAc1.this);//打开权限
                        }
                    } else {
                        Toast.makeText(WorkDetailsHeXiaoStandbyAc1.this, "没有SD卡", Toast.LENGTH_SHORT).show();
                    }
                    break;

                // Gallery result: the content Uri is turned into a file path, and an empty or null
                // path adds nothing.
                case 4:
                    if (data != null) {
                        Uri uri = data.getData();
                        String path = PickUtils.getInstance().getRealPath(uri, this);
                        if (path == null || path.equals("")) {
                            return;
                        }
                        File file = ImageUtils.compressImage(path);//小图压缩图片
                        mFileList.add(file);
                        photoes.add(file.getAbsolutePath());
                        gridViewAdapter.notifyDataSetChanged();
                    }
                    break;
                // The rework screen returns image URLs, a comment, a reason code defaulting to 0,
                // and the next appointment date and time.
                case 55://返回返工图片，arrayList
                    upimg_key_list.clear();
                    // The old key list is emptied, then replaced by the list from the rework
                    // screen.
                    upimg_key_list = data.getStringArrayListExtra("imglist");
                    String edTxt = data.getStringExtra("edtxt");
                    int_code = data.getIntExtra("edcode", 0);
                    plandate = data.getStringExtra("plandate");
                    plantime = data.getStringExtra("plantime");
                    // Submits the rework through done_WorkOrder, subject to the location check.
                    Intsall(edTxt, int_code);
                    break;
                // MsfSdk result; the JSON text arrives in the "ResultToPartner" extra, and an
                // empty or missing text is ignored.
                case 9999:
                    if (data != null) {
                        String msg = data.getStringExtra("ResultToPartner");
                        if (msg != null && !msg.equals("")) {
                            try {
                                LogUtils.i(TAG, "ResultToPartner:" + msg);
                                DataConverter<MsfResult> dc = new DataConverter<MsfResult>();
                                // Any parse or processing exception ends in the failure toast.
                                MsfResult msfResult = dc.JsonToObject(msg, MsfResult.class);
                                if (msfResult != null) {
                                    // Marks the close as coming from MsfSdk so the hexiao success
                                    // branch does not show a second success toast.
                                    workorder_flag = 2;
                                    isSiginsuccess = msfResult.isSiginsuccess();
                                    isVerifysuccess = msfResult.isVerifysuccess();
                                    if (msfResult.isVerifysuccess()) {
                                        ToastUtil.showShort(this, "喵师傅核销成功");
                                        photoes.clear();
                                        // Image paths arrive comma separated, e.g. "a.jpg,b.jpg"
                                        // gives two entries, and replace the contents of photoes.
                                        String[] imgs = msfResult.getImgpath().split(",");
                                        for (int i = 0; i < imgs.length; i++) {
                                            photoes.add(imgs[i]);
                                        }
                                        upimg_key_list.clear();
                                        // upimg_key_list now refers to the photoes list itself, so
                                        // HeXiao sends these paths as the image list.
                                        upimg_key_list = photoes;
                                        // No code is sent for an MsfSdk close; the flag is true as
                                        // in the other close paths.
                                        HeXiao("", isVerifysuccess);
                                    } else {
                                        ToastUtil.showShort(this, "喵师傅核销失败");
                                    }
                                }
                            } catch (Exception e) {
                                ToastUtil.showShort(this, "喵师傅核销失败");
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        // A HeXiaoEvent only triggers a reload of the order; every other HttpEvent is dispatched
        // by its Action.
        if (event instanceof HeXiaoEvent) {
            selectWorkorderInfo();
        } else {
            switch (event.getAction()) {
                case findworkorderById://工单详情
                    if (event.getCode() == 0) {
                        String data = event.getData();
                        if (data != null) {
                            // Each successful reply replaces bean, and the view setup below reads
                            // only this new object.
                            bean = GsonUtils.getInstance().fromJson(data, WorkOrderDetailsBean.class);
                            vInstallBg.setVisibility(View.VISIBLE);
                            String string = "开孔前画线";
                            // Node status 0 to 4 picks the install step label; 5 also disables the
                            // install button and grays it; any other value keeps the first label.
                            if (bean.getNode_status() == 0) {
                                string = "开孔前画线";
                            } else if (bean.getNode_status() == 1) {
                                string = "开孔";
                            } else if (bean.getNode_status() == 2) {
                                string = "导向片";
                            } else if (bean.getNode_status() == 3) {
                                string = "门框片";
                            } else if (bean.getNode_status() == 4) {
                                string = "完工";
                            } else if (bean.getNode_status() == 5) {
                                vInstallBg.setEnabled(false);
                                vInstallBg.setBackground(getResources().getDrawable(R.drawable.workdetails_hexiao_border_intsallbtn_gray));
                                string = "上传完成";
                            }
                            tvInstallStr.setText(string);

                            /**
                             * 判断各个环节是否是及时完成
                             */
                            Tool.setTimelyRateAttribute(this, bean.getPlan_fail_reason(), 1, bean.getPlan_quota(), tvPlanCricle, tvPlan_txt_TimelyRate, vplan);
                            Tool.setTimelyRateAttribute(this, bean.getOnboard_fail_reason(), 2, bean.getOnboard_quota(), tvSginCricle, tvSgin_txt_TimelyRate, vsgin);
                            Tool.setTimelyRateAttribute(this, bean.getClosed_fail_reason(), 3, bean.getClosed_quota(), tvHexCricle, tvHex_txt_TimelyRate, vhexiao);
                            // Stored for openMsf, which needs both before it can call MsfSdk.sign.
                            outerid = bean.getWorkorder_id() + "";
                            orderIds = bean.getSource_content();
                            // Status text depends on both the order status and the payment flag.
                            Tool.workorderstatus(this, tvWorkStatus, bean.getWorkorder_status(), bean.getPayment_flag());
                            Tool.setWorkDetailsData(this, bean, tvExpressStatus, tvLogisticsinfo,
                                    tvReMark, gr, tv_hexiaosuo, imgs, imgAdapter, tvWorkId, ivIcon,
                                    tvXingHao, tvUserName, tvPhone, tvYuTime, tvAdress, tvMoney, tvCntLock, vTeam, vllMoney,
                                    llTeam, tvTeamType, tvTechnicianName, tvTeamName, vfr, null);

                            if (bean.getWorkorder_status() == 6) {
                                //返工的工单，显示返工的原因
                                llfangong.setVisibility(View.VISIBLE);
                                // Some reason codes are mapped before lookup: 37 becomes 3, 38
                                // becomes 5, and 39 or 49 become 4; other codes pass through, so
                                // 38 shows the label for 5.
                                int upcode = bean.getUnrepairecode();
                                if (upcode == 37) {
                                    upcode = 3;
                                } else if (upcode == 38) {
                                    upcode = 5;
                                } else if (upcode == 39 || upcode == 49) {
                                    upcode = 4;
                                }

                                tvFanGSamll.setText(Tool.getunFinishCode(this, upcode));
                                tvFanGBig.setText(bean.getUnrepaire_comments().toString());
                                // With no rework URLs the photo grid is left as it was; otherwise
                                // the comma separated URLs fill reworkImgs and a new adapter is
                                // set.
                                if (bean.getRework_urls() == null || bean.getRework_urls().toString().equals("")) {

                                } else {
                                    String[] fgongimgs = bean.getRework_urls().split(",");
                                    reworkImgs.clear();
                                    for (int i = 0; i < fgongimgs.length; i++) {
                                        reworkImgs.add(fgongimgs[i]);
                                    }
                                    imgAdapter = new ImgGridViewAdapter(reworkImgs, this);
                                    fgong_gr.setAdapter(imgAdapter);
                                }
                            } else {
                                llfangong.setVisibility(View.GONE);
                            }
                            // Orders in status 33 or 6 label the appointment as the next one;
                            // other statuses show the plain appointment label.
                            if (bean.getWorkorder_status() == 33 || bean.getWorkorder_status() == 6) {
                                tvPlanStr.setText("下次预约：");
                            } else {
                                tvPlanStr.setText("预约时间：");
                            }
                            if (bean.getSource_type().equals("tmall")) {
                                tvHeXDate.setVisibility(View.VISIBLE);
                                // plan_date holds milliseconds, formatted as yyyy-MM-dd and
                                // followed by the plan time; "tmall" orders hide the install-photo
                                // section.
                                tvHeXDate.setText("核销日期：" + DateUtil.getFormatDate(new Date(bean.getPlan_date()), "yyyy-MM-dd") + " " + bean.getPlan_time());
                                vIntsallImg.setVisibility(View.GONE);
                            } else {
                                tvHeXDate.setVisibility(View.GONE);
                                vIntsallImg.setVisibility(View.VISIBLE);
                            }
                            // The code row is shown only to the assigned technician; vInstall is
                            // hidden in both branches.
                            if (LasDApplication.mApp.getSession().get("tId").equals(bean.getTechnician_id() + "")) {
                                vllYzm.setVisibility(View.VISIBLE);
                                vInstall.setVisibility(View.GONE);
                            } else {
                                vInstall.setVisibility(View.GONE);
                                vllYzm.setVisibility(View.GONE);
                            }
                            // Logistics are loaded only for "tmall" orders; the reply arrives as
                            // the loadLogistic case.
                            if (bean.getSource_type().equals("tmall")) {
                                loadLogistic();
                            }
                        }
                    } else {
                        ToastUtil.showShort(WorkDetailsHeXiaoStandbyAc1.this, event.getMsg());
                    }
                    break;


                case hexiao://核销
                    if (event.getCode() == 0) {
                        // Boolean.parseBoolean gives true only for the text "true" in any case;
                        // null or any other reply counts as false and shows the server message.
                        boolean booleanData = Boolean.parseBoolean(event.getData());
                        if (booleanData) {
                            // The four entered values are saved under their attribute ids so
                            // setData offers them as suggestions next time.
                            List<LockBrandBean> lockBrandBeanList = new ArrayList<>();
                            lockBrandBeanList.add(new LockBrandBean(mActLock.getText().toString().trim(), "43"));
                            lockBrandBeanList.add(new LockBrandBean(mActBrand.getText().toString().trim(), "44"));
                            lockBrandBeanList.add(new LockBrandBean(mActDxp_with.getText().toString().trim(), "4"));
                            lockBrandBeanList.add(new LockBrandBean(mActDxp_height.getText().toString().trim(), "5"));
                            DatabaseManager.getInstance().insertAll(lockBrandBeanList);

                            // The plan day and systemDateStr are compared as yyyy-MM-dd strings;
                            // equal plays the on-time sound, different plays the late one, each
                            // after 3 seconds.
                            String planDateStr = DateUtil.getFormatDate(new Date(bean.getPlan_date()), "yyyy-MM-dd");
                            String systemDateStr = DateUtil.getFormatDate(null, "yyyy-MM-dd");
                            if (planDateStr.equals(systemDateStr)) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Tool.play(WorkDetailsHeXiaoStandbyAc1.this, R.raw.hexiao_jishi);
                                    }
                                }, 3 * 1000);
                            } else {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Tool.play(WorkDetailsHeXiaoStandbyAc1.this, R.raw.hexiao_bujishi);
                                    }
                                }, 3 * 1000);
                            }

                            // workorder_flag is 1 for a close by code; after an MsfSdk close it is
                            // 2 and this toast is skipped.
                            if (workorder_flag == 1) {
                                ToastUtil.showShort(this, "核销成功");
                            }
                            // A successful close always leaves this screen for the review screen,
                            // passing type 2 and the source as either "tmall" or "bridara".
                            Intent intent = new Intent(this, WorkDetailsShenHeStandbyAc.class);
                            intent.putExtra("workorder_id", bean.getWorkorder_id() + "");
                            intent.putExtra("workorder_type", 2);
                            intent.putExtra("workorder_soruce", bean.getSource_type().equals("tmall") ? "tmall" : "bridara");
                            startActivity(intent);
                            finish();
                            // Asks the list screens named by pullFlag to refresh after this screen
                            // finishes.
                            Tool.RefreshWorkStatus(pullFlag);
                        } else {
                            ToastUtil.showShort(WorkDetailsHeXiaoStandbyAc1.this, event.getMsg());
                        }
                    } else {
                        // When MsfSdk already verified the order, the failure toast says so and
                        // adds the server message.
                        if (isVerifysuccess) {

                            ToastUtil.showShort(WorkDetailsHeXiaoStandbyAc1.this, "喵师傅核销成功,但小工匠服务器返回错误信息为:" + event.getMsg());
                        } else {
                            ToastUtil.showShort(WorkDetailsHeXiaoStandbyAc1.this, event.getMsg());
                        }
                    }
                    break;
                case sendHxmVerificationCode://发送核销码
                    if (event.getCode() == 0) {
                        // The send time in milliseconds is stored in the session, where the
                        // 30-second check reads it; setSendCode(true) starts the 60-second
                        // countdown.
                        LasDApplication.mApp.getSession().set("sendHxm_time", System.currentTimeMillis() + "");
                        ToastUtil.showShort(WorkDetailsHeXiaoStandbyAc1.this, "已发送核销码，请注意查收！");
                        setSendCode(true);
                    } else {
                        ToastUtil.showShort(this, event.getMsg());
                    }
                    break;


                case GetQnToken://获取七牛Token
                    if (event.getCode() == 0) {
                        String data = event.getData();
                        // Each upload reads the upload token from the session, so it is stored
                        // before uploadimgs starts the uploads.
                        LasDApplication.mApp.getSession().set("QnToken", data);
                        uploadimgs();
                    } else {
                        ToastUtil.showShort(this, "小工匠服务器返回错误信息：" + event.getMsg() + "\n备注：获取七牛token接口");
                    }
                    break;
                case uploadintsallimg://完工或返工
                    if (event.getCode() == 0) {
                        String data = event.getData();
                        if (data != null) {
                            // A completed install reopens this screen for the same order and
                            // pullFlag, then finishes this instance, so the details load fresh.
                            if (is_repaired) {
                                ToastUtil.showShort(WorkDetailsHeXiaoStandbyAc1.this, "安装完成");
                                Intent intent = new Intent(WorkDetailsHeXiaoStandbyAc1.this, WorkDetailsHeXiaoStandbyAc1.class);
                                intent.putExtra("workorder_id", bean.getWorkorder_id() + "");
                                intent.putExtra("pullFlag", pullFlag);
                                startActivity(intent);
                                finish();
                                // pullFlag chooses the extra refresh events: 0 undone, 2 home, 3
                                // all orders, 4 tomorrow, 1 none extra, each with MainEvent and
                                // WorkOrderEvent; other values post only WorkOrderEvent.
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
                                // Rework branch: ScheduleEvent is posted whatever pullFlag is.
                                EventBus.getDefault().post(new ScheduleEvent());
                                //统计返工原因
                                HashMap<String, String> map = new HashMap<>();
                                // Records the order id and the reason label for int_code as a
                                // "ReWork" analytics event.
                                map.put("rework_cause", "工单号：" + bean.getWorkorder_id() + " 返工原因：" + Tool.getunFinishCode(this, int_code));
                                MobclickAgent.onEvent(this, "ReWork", map);
                                ToastUtil.showShort(WorkDetailsHeXiaoStandbyAc1.this, "工单号 " + bean.getWorkorder_id() + ":已返工，请到【我的工单】-【已返工工单】中查看。");
                                // Same pullFlag choice as above, but without WorkOrderEvent; other
                                // values post nothing here.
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
                                    default:
                                        break;
                                }

                                // The screen closes 2 seconds later instead of at once.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        WorkDetailsHeXiaoStandbyAc1.this.finish();
                                    }
                                }, 2 * 1000);
                            }
                        } else {
                            ToastUtil.showShort(WorkDetailsHeXiaoStandbyAc1.this, event.getMsg());
                        }
                    } else {
                        ToastUtil.showShort(WorkDetailsHeXiaoStandbyAc1.this, event.getMsg());
                    }
                    break;
                case loadLogistic:
                    // On success Tool.setExpressStatus returns the tracking list, kept in
                    // mLogisticsList for the logistics screen; on failure the labels are reset
                    // through setExpressStatus1.
                    if (event.getCode() == 0) {
                        //根据物流信息加载数据，设置文字，由未发货-->已发货
                        mLogisticsList = Tool.setExpressStatus(event.getData().toString(), mLogisticsList, tvLogisticsinfo, tvExpressStatus);
                    } else {
                        Tool.setExpressStatus1(tvLogisticsinfo, tvExpressStatus);
                        ToastUtil.showShort(WorkDetailsHeXiaoStandbyAc1.this, event.getMsg());
                    }
                    break;
                case useMaterial:
                    if (event.getCode() == 0) {
                        // The close continues to the token request whether the material submission
                        // succeeded or not; a failure also shows its message.
                        getQnToken();
                    } else {
                        getQnToken();
                        ToastUtil.showShort(this, event.getMsg());
                    }
                    break;
                case findSettleAdjustmentByWid://额外费用

                    if (event.getCode() == 0) {
                        // queryExtraCost receives the current flag and returns the new one, which
                        // gates the close, code and rework actions.
                        this.FeeFlag = Tool.queryExtraCost(event.getData(), this.feeDetailsBeanList, this.tvAdditionalCosts, this.exceptionFeeDetailsBeanList, this.vAdditionalCosts_ll, this.abnormalCostAdapter, this.FeeFlag);
                    } else {
                        ToastUtil.showShort(this, event.getMsg());
                    }
                    break;
            }
        }
    }

    /**
     * Height given to ivImg: one sixth of the screen width.
     */
    private int imgHight;
    /**
     * Starts null and is replaced when a rework order with photo URLs loads.
     */
    private ImgGridViewAdapter imgAdapter;
    /**
     * Seconds left in the resend countdown; setSendCode resets it to 60.
     */
    private int curTime;
    /**
     * Created with the activity on the main thread, so upload callbacks on worker threads reach
     * the UI by posting to it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Posted when the last photo URL arrives; closes the order with the code typed in
                // edHxm.
                case 912:
                    LoadingProgressDialog.stopProgressDialog();
                    HeXiao(edHxm.getText().toString().trim(), true);
                    break;
                // Countdown tick: shows curTime, schedules the next tick in one second and
                // decrements; with curTime 60 it shows 60s down to 0s, then at -1 re-enables the
                // button.
                case 1:
                    if (curTime >= 0) {
                        tvHxm.setText(curTime + "s");
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                        curTime--;
                    } else {
                        setSendCode(false);
                    }
                    break;
            }
        }
    };
    /**
     * Holds only the most recently started upload thread.
     */
    Thread thread = null;

    /**
     * Uploads one photo on a new thread; i is the photo's index in photoes and becomes part of the
     * stored name.
     */
    public void getUpimg(String img, final int i) {
        thread = new Thread(new Runnable() {

            @Override
            public void run() {
                String yyyyMM = DateUtil.getFormatDate(null, "yyyy-MM");
                String yyyyMMddHHmmssSSS = DateUtil.getFormatDate(null, "yyyyMMddHHmmssSSS");
                // Example for index 2: "<yyyy-MM>/hexiao/android/<yyyyMMddHHmmssSSS>_2.jpg"; the
                // index keeps names distinct when two uploads start in the same millisecond.
                String imgName = yyyyMM + "/hexiao/android/" + yyyyMMddHHmmssSSS + "_" + i + ".jpg";
                UploadManager uploadManager = new UploadManager();
                // Uploads the file at this path under imgName with the session token; the
                // completion handler runs once with the result.
                uploadManager.put(img, imgName, LasDApplication.mApp.getSession().get("QnToken"),
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                                // Successful uploads add the returned key behind a fixed image
                                // host; entries arrive as uploads finish, so their order follows
                                // completion, not the photo order.
                                if (info.isOK()) {
                                    try {
                                        String upimg = res.getString("key");
                                        upimg_key_list.add(("http://img.worker-app.example/" + upimg).toString());
                                        // With four photos, the fourth success posts 912; a failed
                                        // upload leaves the count short, so 912 is not posted for
                                        // that round.
                                        if (upimg_key_list.size() == photoes.size()) {
                                            mHandler.sendEmptyMessage(912);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // A failure closes the progress dialog and shows the status
                                    // code and error text.
                                    Log.e("uploadimgs======", info.toString());
                                    LoadingProgressDialog.stopProgressDialog();
                                    ToastUtil.showShort(WorkDetailsHeXiaoStandbyAc1.this, "图片上传失败。" + "错误码:" + info.statusCode + " 错误信息：" + info.error);
                                }
                            }
                        }, null);
            }
        });
        thread.start();
    }


    /**
     * Adapter and suggestion list for each of the four attribute fields; setData replaces each
     * list with its database query result.
     */
    LockBrandAdapter lockAdapter;
    List<LockBrandBean> mLockList = new ArrayList<>();
    LockBrandAdapter brandApater;
    List<LockBrandBean> mBrandList = new ArrayList<>();
    LockBrandAdapter dxpWithAdapter;
    List<LockBrandBean> mDxpWithList = new ArrayList<>();
    LockBrandAdapter dxpHeightAdapter;
    List<LockBrandBean> mDxpHeightList = new ArrayList<>();
    /**
     * Rework reason code from the rework screen, used for the analytics label after the rework
     * reply.
     */
    private int int_code;
    @Bind(R.id.lockbrandsearch_act_lock)
    AutoCompleteTextView mActLock;
    @Bind(R.id.lockbrandsearch_act_brand)
    AutoCompleteTextView mActBrand;
    @Bind(R.id.lockbrandsearch_act_dxp_with)
    AutoCompleteTextView mActDxp_with;
    @Bind(R.id.lockbrandsearch_act_dxp_height)
    AutoCompleteTextView mActDxp_height;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the compressed image copies made for this screen.
        Tool.DeleteImgs(mFileList);
        if (thread != null) {
            // Interrupts the last upload thread started by getUpimg.
            thread.interrupt();
            thread = null;
        }
        // Stops the countdown and drops mHandler.
        cannelHxm(true);
        // Stops updates and releases the location client so it no longer calls back into this
        // activity.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Removes pending countdown ticks and resets the send button; with flag true, mHandler is also
     * set to null.
     */
    private void cannelHxm(boolean flag) {
        if (mHandler != null) {
            mHandler.removeMessages(1);
            setSendCode(false);
            if (flag) {
                mHandler = null;
            }
        }
    }

    /**
     * Counts failed location fixes; the rework checks give up waiting after five.
     */
    private int location_index = 0;

    /**
     * Sends the four attribute values under ids 43, 44, 4 and 5 (untrimmed here, trimmed when
     * saved) with the MsfSdk flags, the uploaded image list, the code and the source type.
     */
    private void HeXiao(String code, boolean flag) {
        List<lockAttributes> list = new ArrayList<lockAttributes>();
        list.add(new lockAttributes(43, mActLock.getText().toString()));
        list.add(new lockAttributes(44, mActBrand.getText().toString()));
        list.add(new lockAttributes(4, mActDxp_with.getText().toString()));
        list.add(new lockAttributes(5, mActDxp_height.getText().toString()));
        // The reply returns as the hexiao case in onEventMainThread.
        HttpRequestUtils.getInstance().closedWorkOrder(this, list, isSiginsuccess, isVerifysuccess, upimg_key_list, workorder_id, flag, code, bean.getSource_type(), Action.hexiao);
    }

    /**
     * curTime is reset to 60 in both modes, so each new countdown starts full.
     */
    private void setSendCode(boolean send) {
        curTime = 60;
        // Sending disables the button and restarts the countdown; old ticks are removed first so
        // two countdowns cannot run at once.
        if (send) {
            tvHxm.setBackgroundResource(R.color.bridara_btn_blue);
            tvHxm.setEnabled(false);
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessage(1);
        } else {
            tvHxm.setText("重发发送");
            tvHxm.setBackgroundResource(R.color.bridara_txt_orage);
            tvHxm.setEnabled(true);
        }
    }

    /**
     * 发送核销码
     */
    private void SendHXM() {
        // Sends the code to the order's contact mobile; the reply is the sendHxmVerificationCode
        // case.
        HttpRequestUtils.getInstance().SendHXM(this, workorder_id, bean.getLinkman_mobile(), Action.sendHxmVerificationCode);
    }

    /**
     * The reply sets FeeFlag and fills the extra-cost list.
     */
    private void findSettleAdjustmentByWid() {
        HttpRequestUtils.getInstance().findSettleAdjustmentByWid(this, workorder_id, Action.findSettleAdjustmentByWid);
    }

    /**
     * One listener for both popups and the photo-choice dialog; dialog is set only through the
     * second constructor, which the photo-choice buttons use.
     */
    private class MyClick implements View.OnClickListener {
        private Dialog dialog;

        public MyClick() {
        }

        public MyClick(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The send button in the code popup goes straight to SendHXM when no charges are
                // pending, without the 30-second or technician checks of the form button.
                case R.id.pop_hexiao_tv_sendhxm://发送核销码
                    if (!FeeFlag) {
                        SendHXM();
                    } else {
                        ToastUtil.showShort(WorkDetailsHeXiaoStandbyAc1.this, getResources().getString(R.string.extra_cost_str));
                    }
                    break;
                case R.id.pop_hexiaoxld_btnok:
                    // The popup code is lowercased and trimmed before the empty check.
                    String edCodeStr = edCode.getText().toString().toLowerCase().trim();
                    if (TextUtils.isEmpty(edCodeStr)) {
                        ToastUtil.showShort(WorkDetailsHeXiaoStandbyAc1.this, "核销码不能为空");
                    } else {
                        // Marks a close by code, sends it with the popup code and hides the popup;
                        // the result comes back as the hexiao case.
                        workorder_flag = 1;
                        HeXiao(edCodeStr, true);
                        xldmsgpop.dismiss();
                    }

                    break;
                case R.id.pop_hexiaoxld_btncannel:
                    xldmsgpop.dismiss();
                    break;
                // The tmall popup is dismissed in either case; MsfSdk is started only without
                // pending charges.
                case R.id.pop_hexiao_btnok://天猫喵师傅核销

                    if (!FeeFlag) {
                        signinMsf();
                    } else {
                        ToastUtil.showShort(WorkDetailsHeXiaoStandbyAc1.this, getResources().getString(R.string.extra_cost_str));
                    }
                    tmallpop.dismiss();

                    break;
                case R.id.pop_hexiao_btncannel:
                    tmallpop.dismiss();
                    break;

                // Gallery and camera results come back with request codes 4 and 1; the dialog
                // closes after starting either.
                case R.id.photo_choose_dialog_pick:
                    getPick();
                    dialog.dismiss();
                    break;
                case R.id.photo_choose_dialog_camera:
                    goToTakePhoto();
                    dialog.dismiss();
                    break;
                case R.id.photo_choose_dialog_cancel:
                    dialog.dismiss();
            }
        }
    }

    /**
     * Gallery pick; the result is handled by case 4 of onActivityResult.
     */
    private void getPick() {
        PickUtils.getInstance().getPick(this, 4);
    }

    /**
     * Keeps the returned file path so case 1 of onActivityResult can compress that file.
     */
    private void goToTakePhoto() {
        photoPath = PickUtils.getInstance().goToTakePhoto(this, photoPath, 1);
    }

    /**
     * Install-photo grid adapter, bound in IntsallImg to the photoes list.
     */
    private GridViewAdapter gridViewAdapter;



    /**
     * Creates a new photoes list and binds the adapter to it, so later code has to change that
     * list in place rather than reassign photoes, or the grid stops matching.
     */
    private void IntsallImg() {
        intsall_gr = (GridView) findViewById(R.id.intsall_gr);
        photoes = new ArrayList<String>();
        gridViewAdapter = new GridViewAdapter(photoes);
        intsall_gr.setAdapter(gridViewAdapter);
        intsall_gr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * The token reply triggers uploadimgs.
     */
    private void getQnToken() {
        HttpRequestUtils.getInstance().GetQnToken(this, Action.GetQnToken);
    }

    /**
     * URLs of the uploaded images, filled by upload callbacks or from the rework or MsfSdk
     * results, and sent by HeXiao.
     */
    private ArrayList<String> upimg_key_list = new ArrayList<>();

    /**
     * Opens the progress dialog, empties the URL list and starts one upload per photo with its
     * index.
     */
    private void uploadimgs() {
        LoadingProgressDialog.startProgressDialog(this);
        upimg_key_list.clear();
        for (int i = 0; i < photoes.size(); i++) {
            getUpimg(photoes.get(i), i);
        }
    }

    /**
     * Joins the uploaded URLs with commas, e.g. ["a","b","c"] gives "a,b,c", then submits the
     * rework or completion with coordinates as JSON.
     */
    private void Intsall(String comments, int unrepairecode) {
        String imgs = "";
        for (int i = 0; i < upimg_key_list.size(); i++) {
            imgs = imgs + upimg_key_list.get(i);
            if (i != upimg_key_list.size() - 1) {
                imgs = imgs + ",";
            }
        }
        // Same location gate as the rework button: without a fix, submission waits until five
        // fixes have failed.
        if (!LocationFlag) {
            if (location_index < 5) {
                ToastUtil.showShort(this, "正在获取定位信息，请稍等几秒再试...");
            } else {
                DataConverter<Coords> dc2 = new DataConverter<Coords>();
                String coordsJson = dc2.ObjectToJson(coords);
                HttpRequestUtils.getInstance().done_WorkOrder(this, workorder_id, plandate, plantime, imgs, is_repaired, unrepairecode, comments, coordsJson, Action.uploadintsallimg);
            }
        } else {
            DataConverter<Coords> dc2 = new DataConverter<Coords>();
            String coordsJson = dc2.ObjectToJson(coords);
            HttpRequestUtils.getInstance().done_WorkOrder(this, workorder_id, plandate, plantime, imgs, is_repaired, unrepairecode, comments, coordsJson, Action.uploadintsallimg);
        }

    }

    /**
     * Shows the install photos plus an add cell, each as a square one fifth of the screen width.
     */
    private class GridViewAdapter extends BaseAdapter {
        private ArrayList<String> list;

        public GridViewAdapter(ArrayList<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // Example: two photos give three cells, the last being the add cell; at four photos
            // the add cell is gone.
            return list.size() != 4 ? list.size() + 1 : 4;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a new item view.
            View mView = LayoutInflater.from(WorkDetailsHeXiaoStandbyAc1.this).inflate(R.layout.gridview_item, null);
            ImageView image = (ImageView) mView.findViewById(R.id.itemImage);
            ImageView delete = (ImageView) mView.findViewById(R.id.delete);
            ViewGroup.LayoutParams params = image.getLayoutParams();
            params.width = getWindow().getWindowManager().getDefaultDisplay().getWidth() / 5;
            params.height = getWindow().getWindowManager().getDefaultDisplay().getWidth() / 5;
            image.setLayoutParams(params);
            // The position after the last photo is the add cell, which opens the camera or gallery
            // chooser.
            if (position == list.size()) {
                image.setImageResource(R.drawable.addimg);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // PickUtils.showDialog returns the dialog's view first and the dialog
                        // second; its three buttons are wired to MyClick with that dialog.
                        List<Object> objects = PickUtils.showDialog(WorkDetailsHeXiaoStandbyAc1.this);
                        View dialog_view = (View) objects.get(0);
                        Dialog dialog = (Dialog) objects.get(1);
                        dialog_view.findViewById(R.id.photo_choose_dialog_camera).setOnClickListener(new MyClick(dialog));
                        dialog_view.findViewById(R.id.photo_choose_dialog_cancel).setOnClickListener(new MyClick(dialog));
                        dialog_view.findViewById(R.id.photo_choose_dialog_pick).setOnClickListener(new MyClick(dialog));
                    }
                });
            } else {
                delete.setVisibility(View.VISIBLE);
                try {
                    // Paths are wrapped in the file scheme for ImageLoader.
                    ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(list.get(position)), image);
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(WorkDetailsHeXiaoStandbyAc1.this, ShowImgAc.class);
                            // The viewer gets the whole photo list and the tapped position.
                            intent.putStringArrayListExtra("list", list);
                            intent.putExtra("position", position);
                            intent.putExtra("flag", 1);
                            startActivity(intent);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Removes the path at this position; its compressed file stays in
                        // mFileList until onDestroy.
                        list.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
            return mView;
        }
    }

    /**
     * The client is built once and reused; later calls only restart it if it is stopped.
     */
    private void initLoc() {
        //初始化client
        if (mLocationClient == null) {
            // Continuous high-accuracy updates every 5 seconds, with mock locations disabled and
            // address lookup on.
            mLocationClient = new AMapLocationClient(this.getApplicationContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //返回地址信息
            mLocationOption.setNeedAddress(true);
            //持续定位
            mLocationOption.setOnceLocation(false);
            //主动刷新WIFI扫描
            mLocationOption.setWifiActiveScan(true);
            //不允许模拟位置
            mLocationOption.setMockEnable(false);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(1000 * 5);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
        }

        //启动定位
        if (null != mLocationClient) {
            if (mLocationClient.isStarted()) {

            } else {
                mLocationClient.startLocation();
            }
        }
    }

    /**
     * Created by initLoc and released in onDestroy.
     */
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    /**
     * True after the latest fix succeeded and false after it failed.
     */
    private boolean LocationFlag = false;
    /**
     * Last good fix; it holds default values until one arrives and is sent as JSON by Intsall.
     */
    private Coords coords = new Coords();

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 is a good fix: LocationFlag turns true and coords takes position,
            // accuracy, speed, bearing and the current time.
            if (amapLocation.getErrorCode() == 0) {
                LocationFlag = true;
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                coords.setLatitude(amapLocation.getLatitude());//纬度
                coords.setLongitude(amapLocation.getLongitude());//经度
                coords.setRadius(amapLocation.getAccuracy());//精度信息
                coords.setSpeed(amapLocation.getSpeed());//速度信息
                coords.setHeading(amapLocation.getBearing());//方向角信息
                coords.setTimestamp(DateUtil.getCurrentDate());//时间戳

                DataConverter<Coords> dc = new DataConverter<Coords>();
                LogUtils.e("coords", "coords json:" + dc.ObjectToJson(coords));
            } else {
                // A failed fix increments location_index, which the rework checks compare with 5.
                location_index++;
                LocationFlag = false;
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                LogUtils.e("coords", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Uses the order's source content to fetch tracking data.
     */
    private void loadLogistic() {
        HttpRequestUtils.getInstance().loadLogistic(this, bean.getSource_content(), Action.loadLogistic);
    }

    /**
     * True once the current time reaches plan_date in milliseconds; a zero or negative plan date
     * counts as 0, so it is true then.
     */
    private boolean isPlanDate() {
        boolean istrue = false;

        if (System.currentTimeMillis() >= (bean.getPlan_date() > 0 ? bean.getPlan_date() : 0)) {
            istrue = true;
        }
        return istrue;
    }


    /**
     * Option text views from the material dialog, kept when tapped so the OK button can read their
     * text.
     */
    TextView tvGjb, tvDxp;
    /**
     * The material dialog currently shown, used by its own buttons to dismiss it.
     */
    LvMiDialog dialog  =null;

    /**
     * Material dialog for the special seller: choose a tool kit and a guide piece, then submit
     * them or close and go on to the upload.
     */
    private void LvMiDialog() {
        dialog = new LvMiDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    // Keeps the tapped view and opens the chooser that writes the chosen title
                    // into it.
                    case R.id.dialog_lvmi_tv_gjb://工具包
                        tvGjb = (TextView) view;
                        AleartDialog(tvGjb, DataUitls.getInstance().setGjbData());
                        break;
                    case R.id.dialog_lvmi_tv_dxp://导向片
                        tvDxp = (TextView) view;
                        AleartDialog(tvDxp, DataUitls.getInstance().setDxpData());
                        break;
                    // Closing skips the material submission and goes straight to the token request
                    // and upload chain.
                    case R.id.dialog_lvmi_close://关闭dialog
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                        getQnToken();//可以执行上传资料的接口
                        break;
                    case R.id.dialog_lvmi_ok://确定接钮
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                        // Both choices are required; the guide piece text is sent as the material
                        // name and the tool kit text as the remark.
                        if (tvGjb != null && !StringUtil.isEmpty(tvGjb.getText().toString().trim())) {
                            if (tvDxp != null && !StringUtil.isEmpty(tvDxp.getText().toString().trim())) {
                                useMaterial(tvDxp.getText().toString().trim(), tvGjb.getText().toString().trim());
                            } else {
                                ToastUtil.showShort(WorkDetailsHeXiaoStandbyAc1.this, "导向片不能为空");
                            }
                        } else {
                            ToastUtil.showShort(WorkDetailsHeXiaoStandbyAc1.this, "工具包不能为空");
                        }
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * 提交使用的材料
     */
    private void useMaterial(String meterial_name, String meterial_remark) {
        // The reply, success or not, continues with getQnToken in the useMaterial case.
        HttpRequestUtils.getInstance().useMaterial(this, workorder_id, meterial_name, meterial_remark, Action.useMaterial);
    }

    /**
     * 选择工具包或导向片  dialog对话框
     */
    private void AleartDialog(final TextView tv, final List<OptionsBean> list) {
        // Lists each option's title in a single-choice dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择");
        List<String> mList = new ArrayList<>();
        mList.clear();
        for (OptionsBean bean : list) {
            mList.add(bean.getTitle());

        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, mList
        );
        // Item 0 starts checked, but the TextView is written only when an item is clicked; the
        // dialog then closes.
        builder.setSingleChoiceItems(adapter, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv.setText(list.get(which).getTitle());
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Text watcher that keeps the caret at the end of one of the four attribute fields, chosen by
     * type 1 to 4.
     */
    class MyTextChanged implements TextWatcher {

        private int type;

        public MyTextChanged(int type) {
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // After any change, including text set from a picked suggestion, the caret moves to
            // the end of the text.
            if (type == 1) {
                mActLock.setSelection(mActLock.getText().toString().length());
            }
            if (type == 2) {
                mActBrand.setSelection(mActBrand.getText().toString().length());
            } else if (type == 3) {
                mActDxp_with.setSelection(mActDxp_with.getText().toString().length());
            } else if (type == 4) {
                mActDxp_height.setSelection(mActDxp_height.getText().toString().length());
            }
        }

    }
}
