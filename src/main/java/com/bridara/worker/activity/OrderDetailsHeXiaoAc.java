/*
 * Shows one work order and lets the technician close it in one of two ways: with a code sent to
 * the customer, or, when the order's source type is "tmall", through the MsfSdk sign flow. setData
 * posts loadWorkOrderDetail, and the reply arrives as an HttpEvent on the main thread. The
 * findworkorderById branch fills the views and keeps the parsed bean, outerid and orderIds, which
 * later clicks rely on. The close button opens one of two popups, and both paths end in HeXiao
 * posting closedWorkOrder. A true reply opens the review screen, finishes this one and posts
 * refresh events chosen by pullFlag. A Handler-driven countdown of about a minute holds the
 * resend-code button disabled.
 */
package com.bridara.worker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.msf.application.MsfSdk;
import com.alibaba.sdk.android.msf.common.db.PreHandler;
import com.alibaba.sdk.android.msf.dto.MsfUserDTO;
import com.bridara.worker.R;
import com.bridara.worker.adapter.ImgGridViewAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.MsfResult;
import com.bridara.worker.bean.WorkOrderDetailsBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.AllWorkOrderEvent;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.MainEvent;
import com.bridara.worker.http.event.ThreeDaysEvent;
import com.bridara.worker.http.event.TomorrowEvent;
import com.bridara.worker.http.event.UnDoneEvent;
import com.bridara.worker.util.DataConverter;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.LogUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.widgets.CallPhoneDialog;
import com.bridara.worker.widgets.TitleView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsHeXiaoAc extends BaseActivity {
    @Bind(R.id.hexiao_gr)
    GridView gr;

    /**
     * Order id taken from the launching intent and sent in the detail and send-code requests.
     */
    private String workorder_id;

    @Bind(R.id.hexiao_tvsuo)
    TextView tv_hexiaosuo;

    @Bind(R.id.orderdetails_iv_location)
    ImageView ivLocation;
    View vmsgxld;//小蚁钉框架
    View vtmall;//天猫 确定提示框
    private PopupWindow xldmsgpop;
    private PopupWindow tmallpop;
    private Button tmallbtnCannel;
    private Button tmallbtnOk;
    private TextView tvSendHxm;
    private EditText edCode;

    @Bind(R.id.hexiao_tvintsllimg)
    TextView tv_hexiaointasll;

    private int w;
    ImageView ivIcon;//图标
    TextView tvWorkId;//工单ID
    TextView tvWorkStatus;//工单状态
    TextView tvDianName;//网店昵称
    TextView tvMingcName;//名称
    TextView tvXingHao;//型号
    TextView tvMoney;//金额
    TextView tvCntLock;//数量
    TextView tvPhone;//电话
    TextView tvGmPhone;//买家电话
    TextView tvUserName;//用户名
    TextView tvYuTime;//预约时间
    @Bind(R.id.orderdetails_tv_fendantime)
    TextView tvFenD;//分单时间
    TextView tvAdress;//地址
    View ll;//展开布局
    private int imgHight;//img大小
    @Bind(R.id.orderdetails_iv_img)
    ImageView ivImg;

    GridView gridView;//完工图
    @Bind(R.id.srl)
    SwipeRefreshLayout srl;
    TitleView title;//标题
    private View vTeam;//团队信息
    TextView tvTeamType;//类型
    TextView tvTechnicianName;//技师名字(手机)
    TextView tvTeamName;//团队名称
    TextView tvJieDanTime;//接单时间
    TextView tvIntsallTime;//完工时间
    /**
     * Set only when a detail response is parsed; the close button, both popups, HeXiao and SendHXM
     * all read it, so they depend on that response having arrived.
     */
    private WorkOrderDetailsBean bean;
    private View vfr;
    /**
     * Source-type value that sends the close button to the MsfSdk confirmation popup instead of
     * the code popup.
     */
    private final String TMALL = "tmall";
    private static final String MSF_APP_ID = "YOUR_MSF_APP_ID";//喵师傅应用ID
    /**
     * Passed to MsfSdk.sign and matched in onActivityResult to recognise the sign result.
     */
    private static final int REQUEST_CODE_SIGN_MSF = 9999;
    private int servicetype = 3;//核销
    /**
     * outerid and orderIds are filled from the bean's workorder id and source_content in the
     * detail handler; openMsf refuses to sign while either is empty.
     */
    private String outerid;
    private String orderIds;
    /**
     * Outcome of the last MsfSdk verification; HeXiao sends it to the server, and it chooses the
     * error toast when the server call fails.
     */
    private boolean isMsfSuccess = false;
    /**
     * Backs the completion-image grid. imgs backs the lock-image grid. Both are cleared and
     * refilled on each detail response.
     */
    private List<String> list = new ArrayList<>();
    ArrayList<String> imgs = new ArrayList<>();
    /**
     * Seconds left on the resend countdown; setSendCode resets it to 60.
     */
    private int curTime;
    /**
     * Set to 1 by the code popup and to 2 by the MsfSdk result; the hexiao success toast is shown
     * only for 1.
     */
    private int workorder_flag = 1;//工单状态  1 核销  2 喵师傅
    /**
     * Identifies the list screen that opened this one and picks the refresh events after a
     * successful close; it defaults to 0 when the extra is missing.
     */
    private int pullFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_orderdetailshexiao);
        // Must follow setContentView so that the @Bind ids can be found in the inflated layout.
        ButterKnife.bind(this);
        // Registers before any request is sent so the HttpEvent replies reach onEventMainThread;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        workorder_id = getIntent().getStringExtra("workorder_id");
        pullFlag = getIntent().getIntExtra("pullFlag", 0);
        // Points the phone icon at this activity's onClick, the same handler that ButterKnife
        // attaches.
        setListener();
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds a body with method loadWorkOrderDetail and positional params userid, SID and tId from
     * the session, followed by the order id. A JSONException is only printed, and the request is
     * still sent with whatever fields were added.
     */
    private void selectWorkorderInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", "-31817889336715976");
            jsonObject.put("method", "loadWorkOrderDetail");
            JSONArray jar = new JSONArray();
            jar.put(LasDApplication.mApp.getSession().get("userid"));
            jar.put(LasDApplication.mApp.getSession().get("SID"));
            jar.put(LasDApplication.mApp.getSession().get("tId"));
            jar.put(workorder_id);
            jsonObject.put("params", jar);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is handled later, in onEventMainThread under Action.findworkorderById.
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/technician", jsonObject.toString(), Action.findworkorderById);
    }


    @Override
    protected void setData() {

        // The image strip height is a sixth of the window width, e.g. 1080 px wide gives 180 px.
        w = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        imgHight = w / 6;
        // Full width, with the height computed above.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imgHight);
        ivImg.setLayoutParams(params);
        //网络请求
        selectWorkorderInfo();

    }

    private void setListener() {
        findViewById(R.id.neworder_iv_callphone).setOnClickListener(this);//拨打电话


    }

    private void init() {
        ivIcon = (ImageView) findViewById(R.id.neworder_iv_icon);
        tvWorkId = (TextView) findViewById(R.id.neworder_tv_workid);
        tvWorkStatus = (TextView) findViewById(R.id.neworder_tv_workstatus);
        tvDianName = (TextView) findViewById(R.id.neworder_tv_dianname);
        tvMingcName = (TextView) findViewById(R.id.neworder_tv_workmcname);
        tvXingHao = (TextView) findViewById(R.id.neworder_tv_workxinghao);
        tvMoney = (TextView) findViewById(R.id.orderdetails_tv_money);
        tvCntLock = (TextView) findViewById(R.id.neworder_tv_worknum);
        tvPhone = (TextView) findViewById(R.id.neworder_tv_phone);
        tvGmPhone = (TextView) findViewById(R.id.orderdetails_tv_gmphone);
        tvUserName = (TextView) findViewById(R.id.neworder_tv_username);
        tvYuTime = (TextView) findViewById(R.id.neworder_tv_worktime);
        tvAdress = (TextView) findViewById(R.id.neworder_tv_workadress);
        ll = findViewById(R.id.ll);
        gridView = (GridView) findViewById(R.id.gridview);
        vTeam = findViewById(R.id.orderdetails_ll_teaminfo);
        tvTeamType = (TextView) findViewById(R.id.orderdetails_tv_teamtype);
        tvTechnicianName = (TextView) findViewById(R.id.orderdetails_tv_teamusername);
        tvTeamName = (TextView) findViewById(R.id.orderdetails_tv_teamname);
        tvJieDanTime = (TextView) findViewById(R.id.orderdetails_tv_jiedantime);
        tvIntsallTime = (TextView) findViewById(R.id.orderdetails_tv_intsalltime);


    }

    @Override
    protected void initTitle() {
        title = (TitleView) findViewById(R.id.title);
        // The title's back action simply finishes the activity.
        setTitle("工单详情", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        srl.setProgressBackgroundColorSchemeResource(android.R.color.white);
        srl.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.orange);
        // A pull does not reload the order; it only stops the spinner after 3000 ms.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        srl.setRefreshing(false);
                    }
                }, 3000);
            }
        });
        // Container that the detail handler hides when the order belongs to a different
        // technician.
        vfr = findViewById(R.id.jiedan1_fr);


        // Full-screen confirmation popup for "tmall" orders; its two buttons share MyClick, which
        // dispatches by view id.
        vtmall = View.inflate(getApplicationContext(), R.layout.pop_hexiaotmall, null);
        tmallbtnCannel = (Button) vtmall.findViewById(R.id.pop_hexiao_btncannel);
        tmallbtnOk = (Button) vtmall.findViewById(R.id.pop_hexiao_btnok);
        tmallbtnCannel.setOnClickListener(new MyClick());
        tmallbtnOk.setOnClickListener(new MyClick());
        tmallpop = new PopupWindow(vtmall, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        // Code popup holding the code field, the send-code text and the cancel and OK buttons, all
        // routed through MyClick.
        vmsgxld = View.inflate(getApplicationContext(), R.layout.pop_hexiaoxld, null);
        edCode= (EditText) vmsgxld.findViewById(R.id.pop_hexiaoxld_edcode);
        tvSendHxm = (TextView) vmsgxld.findViewById(R.id.pop_hexiao_tv_sendhxm);
        tvSendHxm.setOnClickListener(new MyClick());
        vmsgxld.findViewById(R.id.pop_hexiaoxld_btncannel).setOnClickListener(new MyClick());
        vmsgxld.findViewById(R.id.pop_hexiaoxld_btnok).setOnClickListener(new MyClick());
        xldmsgpop = new PopupWindow(vmsgxld,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so that the EditText inside can take keyboard input.
        xldmsgpop.setFocusable(true);
        xldmsgpop.setTouchable(true);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        xldmsgpop.setBackgroundDrawable(new BitmapDrawable());
        // The dismiss listener is empty, so closing the popup leaves the countdown and the entered
        // code as they are.
        xldmsgpop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        init();
    }

    private void signinMsf() {
        // 签到喵师傅
        if (TMALL.equals(bean.getSource_type())) {
            openMsf();
        }

    }

    private void openMsf() {
        // outerid and orderIds come from the detail response, so this also blocks signing before
        // details have loaded or when source_content is empty.
        if (StringUtil.isEmpty(outerid) || StringUtil.isEmpty(orderIds)) {
            ToastUtil.showShort(OrderDetailsHeXiaoAc.this, "喵师傅核销数据不对，无法核销");
            return;
        }
        if (MSF_APP_ID == null || outerid == null) {
            ToastUtil.showShort(OrderDetailsHeXiaoAc.this, "喵师傅核销数据不对，无法核销");
            return;
        }
        // 签到喵师傅
        MsfUserDTO msfUserDTO = PreHandler.getUserDTO(getApplicationContext());
        if (!TextUtils.isEmpty(msfUserDTO.getMobile())) {
            if (!LasDApplication.mApp.getSession().get("phone").equals(msfUserDTO.getMobile())) {
                //如果当前签到用户登录手机号和存储登录手机号不同，首先清除缓存
                PreHandler.clearUserDTOCache(getApplicationContext());
            }
        }
        // Starts the sign flow; its result comes back to onActivityResult under
        // REQUEST_CODE_SIGN_MSF.
        MsfSdk.sign(MSF_APP_ID, outerid, orderIds, servicetype, OrderDetailsHeXiaoAc.this, REQUEST_CODE_SIGN_MSF);

    }

    @Override
    @OnClick({R.id.neworder_tv_workadress, R.id.neworder_iv_callphone, R.id.orderdetails_btn_hexiao,R.id.orderdetails_iv_location})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.neworder_iv_callphone:
                // The numbers are read from the text views, so they are empty until the details
                // have loaded.
                CallPhoneDialog dialog = new CallPhoneDialog(context, tvPhone.getText().toString().trim(), tvGmPhone.getText().toString().trim());
                dialog.show();
                break;

            case R.id.neworder_tv_workadress:
                Tool.OpenMap(getApplicationContext(), tvAdress.getText().toString().trim());
                break;

            case R.id.orderdetails_iv_location:
                Tool.OpenMap(getApplicationContext(), tvAdress.getText().toString().trim());
                break;
            case R.id.orderdetails_btn_hexiao:
                // A "tmall" order gets the confirmation popup and any other type gets the code
                // popup; both are shown full-screen at the top of the window of the clicked view.
                if (bean.getSource_type().equals("tmall")) {
                    tmallpop.showAtLocation(v, Gravity.TOP, 0, 0);
                } else {
                    xldmsgpop.showAtLocation(v, Gravity.TOP, 0, 0);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 核销喵师傅
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on RESULT_OK for the sign request, with non-null data and a non-empty
        // ResultToPartner string; every case still reaches super.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_SIGN_MSF:
                    if (data != null) {
                        String msg = data.getStringExtra("ResultToPartner");
                        if (msg != null && !msg.equals("")) {
                            try {
                                //解析签到结果
                                LogUtils.i(TAG, "ResultToPartner:" + msg);
                                DataConverter<MsfResult> dc = new DataConverter<MsfResult>();
                                // Any exception while parsing or reporting shows the failure toast
                                // and sends nothing to the server.
                                MsfResult msfResult = dc.JsonToObject(msg, MsfResult.class);
                                if (msfResult != null) {
                                   // Marks the MsfSdk path so the hexiao handler skips its own
                                   // success toast.
                                   workorder_flag=2;
                                    isMsfSuccess = msfResult.isVerifysuccess();
                                    if (msfResult.isVerifysuccess()) {//核销成功
                                        ToastUtil.showShort(getApplicationContext(), "喵师傅核销成功");
                                        // Success and failure both report to the server with an
                                        // empty code and the verify flag, so a failed verification
                                        // is recorded as well.
                                        HeXiao("",isMsfSuccess);
                                    } else {
                                        HeXiao("",isMsfSuccess);//请求自己服务器核销
                                        ToastUtil.showShort(getApplicationContext(), "喵师傅核销失败");
                                    }
                                }
                            } catch (Exception e) {
                                ToastUtil.showShort(getApplicationContext(), "喵师傅核销失败");
                            }
                        }
                        break;
                    }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * ThreadMode.MAIN delivers every HttpEvent on the UI thread, where the views can be touched;
     * the switch picks the branch by action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case sendHxmVerificationCode:
                if (event.getCode() == 0) {
                    ToastUtil.showShort(getApplicationContext(), "已发送核销码，请注意查收！");
                    // A successful send disables the resend text and starts the countdown.
                    setSendCode(true);
                } else {
                    ToastUtil.showShort(getApplicationContext(), event.getMsg());
                }
                break;
            case hexiao:
                if (event.getCode() == 0) {
                    // Boolean.parseBoolean counts only "true", in any letter case; null or any
                    // other text falls through to the message toast.
                    boolean result = Boolean.parseBoolean(event.getData());
                    if (result) {
                        if (workorder_flag == 1) {//核销
                            ToastUtil.showShort(getApplicationContext(), "核销成功");
                        }
                        // On success, opens OrderDetailsShenHeAc for the same order and finishes
                        // this screen.
                        Intent intent = new Intent(this, OrderDetailsShenHeAc.class);
                        intent.putExtra("workorder_id", "" + bean.getWorkorder_id());
                        startActivity(intent);
                        finish();

                        // Chooses which lists to refresh from pullFlag. For example, 2 posts
                        // ThreeDaysEvent and then MainEvent, and 1 posts only MainEvent. Values
                        // outside 0 to 4 post nothing.
                        switch (pullFlag) {
                            case 0:
                                EventBus.getDefault().post(new UnDoneEvent());
                                EventBus.getDefault().post(new MainEvent());
                                break;
                            case 1:
                                EventBus.getDefault().post(new MainEvent());
                                break;
                            case 2:
                                EventBus.getDefault().post(new ThreeDaysEvent());
                                EventBus.getDefault().post(new MainEvent());
                                break;
                            case 3:
                                EventBus.getDefault().post(new AllWorkOrderEvent());
                                EventBus.getDefault().post(new MainEvent());
                                break;
                            case 4:
                                EventBus.getDefault().post(new MainEvent());
                                EventBus.getDefault().post(new TomorrowEvent());
                                break;
                        }
                    } else {
                        ToastUtil.showShort(getApplicationContext(), event.getMsg());
                    }
                } else {
                    // After a successful MsfSdk verification, a server error is shown with a
                    // prefix saying that MsfSdk succeeded.
                    if (isMsfSuccess) {
                        ToastUtil.showShort(getApplicationContext(), "喵师傅核销成功,但小蚁钉服务器返回错误信息为:" + event.getMsg());
                    } else {
                        ToastUtil.showShort(getApplicationContext(), event.getMsg());
                    }
                }
                break;
            case findworkorderById:
                if (event.getCode() == 0) {
                    String data = event.getData();
                    if (data != null) {
                        //解析
                        bean = GsonUtils.getInstance().fromJson(data, WorkOrderDetailsBean.class);
                        //分单时间处理
                        if (bean.getIssued_time() != 0) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String fendandate = format.format(new Date((bean.getIssued_time())));
                            tvFenD.setText(fendandate);
                        } else {
                            tvFenD.setText("");
                        }

                        // Lock images arrive as one comma-separated string; null or empty shows
                        // the placeholder text instead. For example, "a.jpg,b.jpg" gives two
                        // entries, and because String.split drops trailing empty strings, "a.jpg,"
                        // gives one.
                        if (bean.getLock_imgs() == null || bean.getLock_imgs().toString().equals("")) {
                            //加载锁图片
                            gr.setVisibility(View.GONE);
                            tv_hexiaosuo.setVisibility(View.VISIBLE);
                        } else {
                            gr.setVisibility(View.VISIBLE);
                            tv_hexiaosuo.setVisibility(View.GONE);
                            String[] strimgs = bean.getLock_imgs().split(",");
                            imgs.clear();
                            for (int i = 0; i < strimgs.length; i++) {
                                imgs.add(strimgs[i]);
                            }
                            // A new adapter is built on each response and kept in imgAdapter.
                            imgAdapter = new ImgGridViewAdapter(imgs, getApplicationContext());
                            gr.setAdapter(imgAdapter);
                        }
                        //工单号
                        tvWorkId.setText("工单号：" + bean.getWorkorder_id());
                        // outerid and orderIds are what openMsf later checks and passes to
                        // MsfSdk.sign.
                        outerid = "" + bean.getWorkorder_id();
                        orderIds = bean.getSource_content();
                        //工单状态
                        int status = bean.getWorkorder_status();
                        Tool.workorderstatus(getApplicationContext(), tvWorkStatus, status, bean.getPayment_flag());
                        //网店昵称
                        if (bean.getSource_type().equals("tmall")) {
                            ivIcon.setBackground(getResources().getDrawable(R.drawable.tmall_icon));
                            tvDianName.setText("天猫工单");
                        } else if (bean.getSource_type().equals("none")) {
                            ivIcon.setBackground(getResources().getDrawable(R.drawable.today_workorder_select));
                            tvDianName.setText("小蚁钉工单");
                        } else if (bean.getSource_type().equals("link")) {
                            ivIcon.setBackground(getResources().getDrawable(R.drawable.today_workorder_select));
                            tvDianName.setText("维修工单");
                        } else if (bean.getSource_type().equals("trade")) {
                            ivIcon.setBackground(getResources().getDrawable(R.drawable.today_workorder_select));
                            tvDianName.setText("网店工单");
                        }
                        //名称
                        tvMingcName.setText(bean.getMachine_name());
                        //姓名
                        tvUserName.setText(bean.getLinkman_name());
                        //电话
                        tvPhone.setText(bean.getLinkman_mobile());
                        //预约时间
                        tvYuTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(bean.getPlan_date())) + " " + bean.getPlan_time());
                        //地址
                        tvAdress.setText(bean.getAddress());
                        //型号
                        tvXingHao.setText(bean.getMachine_number() == null ? "" : "" + bean.getMachine_number());
                        //金额
                        tvMoney.setText(bean.getTechnician_cost() == null ? "￥0" : "￥" + bean.getTechnician_cost());
                        //数量
                        tvCntLock.setText(bean.getCnt_lock() == 0 ? "x1" : "x" + bean.getCnt_lock());

                        //团队信息
                        String is_one = bean.getIs_one() + "";
                        if (is_one.equals("0")) {
                            vTeam.setVisibility(View.GONE);
                        } else if (is_one.equals("1")) {
                            vTeam.setVisibility(View.VISIBLE);
                            tvTeamType.setText("团员");
                            tvTeamType.setBackground(getResources().getDrawable(R.drawable.border_orage_solid));
                        } else if (is_one.equals("2")) {
                            vTeam.setVisibility(View.VISIBLE);
                            tvTeamType.setText("团队");
                            tvTeamType.setBackground(getResources().getDrawable(R.drawable.border_zise_soild));
                        }
                        if (!is_one.equals("0")) {
                            tvTechnicianName.setText(bean.getTechnician_name() + " " + bean.getTechnician_mobile());
                            tvTeamName.setText(bean.getGroup_name());
                        }


                        //接单时间
                        if (bean.getPicked_time() != 0) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String str = format.format(new Date((bean.getPicked_time())));
                            tvJieDanTime.setText(str);
                        } else {
                            tvJieDanTime.setText("");
                        }
                        //完工时间
                        if (bean.getDone_time() != 0) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String str = format.format(new Date((bean.getDone_time())));
                            tvIntsallTime.setText(str);
                        } else {
                            tvIntsallTime.setText("");
                        }

                        //非当前登录技师的工单则隐藏
                        if (!LasDApplication.mApp.getSession().get("phone").equals(bean.getTechnician_mobile())) {
                            vfr.setVisibility(View.GONE);
                        } else {
                            vfr.setVisibility(View.VISIBLE);
                        }


                        // Completion images are split the same way into the shared list, which
                        // backs a new GridViewAdapter.
                        if (bean.getImg_urls() == null || bean.getImg_urls().equals("")) {
                            gridView.setVisibility(View.GONE);
                            tv_hexiaointasll.setVisibility(View.VISIBLE);
                        } else {
                            gridView.setVisibility(View.VISIBLE);
                            tv_hexiaointasll.setVisibility(View.GONE);
                            String[] imgs = bean.getImg_urls().toString().split(",");
                            list.clear();
                            for (int i = 0; i < imgs.length; i++) {
                                list.add(imgs[i]);
                            }
                            gridView.setAdapter(new GridViewAdapter(list));
                        }

                    }


                } else {
                    ToastUtil.showShort(getApplicationContext(), event.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and drops the handler, then unregisters so no further events arrive.
        cannelHxm(true);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Removes any pending tick and resets the send text. With flag true it also clears mHandler;
     * only onDestroy calls this, and it passes true.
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
     * Sends closedWorkOrder with params userid, SID, workorder id and tId, then an object holding
     * verify_result, verify_code and source_type. Here the order id comes before tId, the reverse
     * of the other requests. The code is empty on the MsfSdk path, and the reply arrives as
     * Action.hexiao.
     */
    private void HeXiao(String code, boolean verify_result) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", "-31817889336715976");
            jsonObject.put("method", "closedWorkOrder");
            JSONArray jar = new JSONArray();
            jar.put(LasDApplication.mApp.getSession().get("userid"));
            jar.put(LasDApplication.mApp.getSession().get("SID"));
            jar.put(bean.getWorkorder_id());
            jar.put(LasDApplication.mApp.getSession().get("tId"));
            JSONObject jo = new JSONObject();
            jo.put("verify_result", verify_result);
            jo.put("verify_code", code);
            jo.put("source_type", bean.getSource_type());
            jar.put(jo);
            jsonObject.put("params", jar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/technician", jsonObject.toString(), Action.hexiao);
    }

    private class GridViewAdapter extends BaseAdapter {
        private List<String> list;

        public GridViewAdapter(List<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh item view is inflated on each call, and convertView is not reused.
            View view = LayoutInflater.from(OrderDetailsHeXiaoAc.this).inflate(R.layout.gridview_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.itemImage);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // Each thumbnail is fixed at 200 by 200 pixels.
            params.width = 200;
            params.height = 200;
            imageView.setLayoutParams(params);
            ImageLoader.getInstance().displayImage(list.get(position), imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderDetailsHeXiaoAc.this, ShowImgAc.class);
                    // Opens ShowImgAc with the whole list, the tapped position and flag 2; the
                    // cast holds because the list passed in is the ArrayList field.
                    intent.putStringArrayListExtra("list", (ArrayList<String>) list);
                    intent.putExtra("position", position);
                    intent.putExtra("flag", 2);
                    startActivity(intent);
                }
            });
            return view;
        }
    }


    private class MyClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pop_hexiao_btncannel:
                    tmallpop.dismiss();
                    break;
                case R.id.pop_hexiao_btnok:
                    // Signing is started before the popup is dismissed; the MsfSdk result returns
                    // through onActivityResult.
                    signinMsf();
                    tmallpop.dismiss();
                    break;
                case R.id.pop_hexiao_tv_sendhxm:
                    SendHXM();
                    break;
                case R.id.pop_hexiaoxld_btncannel:
                    xldmsgpop.dismiss();
                    break;
                case R.id.pop_hexiaoxld_btnok:
                    // The code is lowercased and trimmed, so " AB12 " becomes "ab12". An empty
                    // code shows a toast and leaves the popup open.
                    String edCodeStr = edCode.getText().toString().toLowerCase().trim();
                    if (TextUtils.isEmpty(edCodeStr)) {
                        ToastUtil.showShort(getApplicationContext(), "核销码不能为空");
                        return;
                    } else {
                        // Flag 1 lets the hexiao handler show its success toast.
                        workorder_flag = 1;//标记是核销
                        HeXiao(edCodeStr,true);
                        xldmsgpop.dismiss();
                    }
                    break;
            }
        }
    }

    private void setSendCode(boolean send) {
        // Resets the countdown in both branches. true disables the send text and restarts ticking;
        // false re-enables it with the resend label.
        curTime = 60;
        if (send) {
            tvSendHxm.setBackgroundResource(R.color.bridara_btn_blue);
            tvSendHxm.setEnabled(false);
            // Removing the pending tick first prevents two tick chains from running after a second
            // send.
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessage(1);
        } else {
            tvSendHxm.setText("重发发送");
            tvSendHxm.setBackgroundResource(R.color.bridara_icon_skill);
            tvSendHxm.setEnabled(true);
        }
    }

    /**
     * Created on the main thread, so its ticks run there. Each tick shows curTime with an "s",
     * schedules the next tick in 1000 ms and then decrements. Starting from 60 it shows 60s down
     * to 0s, 61 ticks, and at -1 calls setSendCode(false).
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (curTime >= 0) {
                        tvSendHxm.setText(curTime + "s");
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
     * Sends sendVerificationCode with userid, SID and tId, then the order id and the bean's
     * linkman mobile, so the details must already be loaded. A success reply starts the countdown.
     */
    private void SendHXM() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", "-31817889336715976");
            jsonObject.put("method", "sendVerificationCode");
            JSONArray jar = new JSONArray();
            jar.put(LasDApplication.mApp.getSession().get("userid"));
            jar.put(LasDApplication.mApp.getSession().get("SID"));
            jar.put(LasDApplication.mApp.getSession().get("tId"));
            jar.put(workorder_id);
            jar.put(bean.getLinkman_mobile());
            jsonObject.put("params", jar);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/technician", jsonObject.toString(), Action.sendHxmVerificationCode);
    }

    /**
     * Adapter for the lock-image grid, replaced on each detail response.
     */
    private ImgGridViewAdapter imgAdapter;
}
