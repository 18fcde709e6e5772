/*
 * Shows a work order waiting for installation and lets the worker report it installed or send it
 * to rework. Detail, fee and logistics requests go through HttpRequestUtils, and their answers
 * come back as HttpEvent to onEventMainThread, which fills the views. Reporting installed needs
 * four grid photos: a token is fetched, each photo is uploaded on its own thread, and once every
 * URL is in mHandler calls Intsall with the last location fix. Tmall orders skip the photos.
 * Rework gets its data from ReWorkAc through onActivityResult, and both paths stop while FeeFlag
 * is true.
 */
package com.bridara.worker.module.workorder.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bridara.worker.R;
import com.bridara.worker.activity.ShowImgAc;
import com.bridara.worker.adapter.AbnormalCostAdapter;
import com.bridara.worker.adapter.ImgGridViewAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.Coords;
import com.bridara.worker.bean.ExceptionFeeListBean;
import com.bridara.worker.bean.Trace;
import com.bridara.worker.bean.WorkOrderDetailsBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.AllWorkOrderEvent;
import com.bridara.worker.http.event.HomeWorkEvent;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.MainEvent;
import com.bridara.worker.http.event.TomorrowEvent;
import com.bridara.worker.http.event.UnDoneEvent;
import com.bridara.worker.http.event.WorkOrderEvent;
import com.bridara.worker.module.workorder.ui.activity.ReWorkAc;
import com.bridara.worker.util.DataConverter;
import com.bridara.worker.util.DateUtil;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ImageUtils;
import com.bridara.worker.util.LoadingProgressDialog;
import com.bridara.worker.util.LogUtils;
import com.bridara.worker.util.PermissionUtils;
import com.bridara.worker.util.PickUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkDetailsIntsallStandbyAc extends BaseActivity implements AMapLocationListener {

    /**
     * Adapter for the installation-photo grid. It shares the photoes list, so adding or removing
     * paths there and calling notifyDataSetChanged updates the grid.
     */
    private GridViewAdapter gridViewAdapter;
    private ImgGridViewAdapter imgAdapter;
    /**
     * Full-screen confirmation popup for installation complete. Its cancel and OK buttons are
     * handled by this activity's onClick.
     */
    PopupWindow intasllpop;
    View intasllview;
    private LinearLayout llfangong;
    private TextView tvFanGSamll,tvFanGBig;
    @Bind(R.id.orderdetails_tv_expressstatus)
    TextView tvExpressStatus;
    @Bind(R.id.orderdetails_tv_logisticsinfo)
    TextView tvLogisticsinfo;
    /**
     * Logistics traces parsed by Tool.setExpressStatus for tmall orders. It stays null until the
     * loadLogistic answer arrives and is handed to the logistics screen on tap.
     */
    List<Trace> mLogisticsList;

    /**
     * True on the installation-complete path and false on the rework path. onClick sets it before
     * each path starts. The upload answer reads it to pick the success handling, and mHandler
     * reads it to decide whether to submit.
     */
    private boolean is_repaired = true;
    private String photoPath;
    /**
     * Rework photo URLs split from bean.getRework_urls and shown in fgong_gr.
     */
    ArrayList<String> imgs=new ArrayList<String>();
     @Bind(R.id.intsall_gr)
    GridView intsall_gr;
    @Bind(R.id.intsall_tvsuo)
    TextView tvintsall_suo;
    GridView fgong_gr,msuo_gridView;
    /**
     * Local paths of the compressed installation photos. The grid, the four-photo check and the
     * upload loop all read this list, and its size is the count upimg_key_list must reach before
     * submitting.
     */
    private ArrayList<String> photoes;

    /**
     * Every compressed file created on this screen. They are deleted in onDestroy through
     * Tool.DeleteImgs.
     */
    private List<File> mFileList = new ArrayList<>();

    private WorkOrderDetailsBean bean;
    private boolean is_imgs=false;

    private String workorder_id;

    @Bind(R.id.orderdetails_iv_img)
    ImageView ivImg;
    private int imgHight;

    @Bind(R.id.neworder_tv_beizhu)
    TextView tvReMark;

    private View vMain;
    private ImageView ivClose;

    private View vplan,vhexiao,vsgin,vtimelyrate;
    private TextView tvPlanCricle,tvHexCricle,tvSginCricle,tvPlan_txt_TimelyRate,tvHex_txt_TimelyRate,tvSgin_txt_TimelyRate,tvNotinTime_cause;
    private int w;

    private PopupWindow pop_ExtraCharges;
    private View vpopExtraCharges;
    private View vfr;
    private View vTeam;
    View ll;
    ImageView ivIcon;
    TextView tvWorkId,tvWorkStatus,tvXingHao,tvUserName,tvPhone,tvYuTime,tvAdress,tvCntLock,tvGmPhone,tvTeamType,tvTechnicianName,tvTeamName;
    @Bind(R.id.orderdetails_ll_money)
    View vllMoney;
    TextView tvMoney,tvJieDanTime;


    String plandate="",plantime="";
    /**
     * Comes from the intent and defaults to 0. After a submit it decides which refresh events are
     * posted, and it is passed on to the next screens.
     */
    private int pullFlag=0;


    /**
     * Filled by Tool.queryExtraCost from the fee answer. It is passed to the fee detail screen and
     * the add-charge screen.
     */
    private List<ExceptionFeeListBean> feeDetailsBeanList=new ArrayList<>();
    /**
     * Set from Tool.queryExtraCost's result. While it is true, rework, install and the popup's OK
     * all stop with the extra_cost_str toast instead.
     */
    private boolean FeeFlag=false;//判断是否有费用

    /**
     * Last successful location fix, written only in onLocationChanged. It is serialized to JSON
     * and sent with each submit.
     */
    private Coords coords=new Coords();

    private boolean LocationFlag=false;//定位标识
    /**
     * Never reset on this screen. Once it reaches 5, Intsall submits even without a current fix.
     */
    private int location_index=0;//定位失败次数
    @Bind(R.id.workdetails_additionalcosts_lv)
    RecyclerView mRecyclerView;
    private List<ExceptionFeeListBean> exceptionFeeDetailsBeanList=new ArrayList<>();
    AbnormalCostAdapter abnormalCostAdapter;

    @Bind(R.id.workdetails_tv_additionalcosts)
    TextView tvAdditionalCosts;
    @Bind(R.id.workdetails_additionalcosts_ll)
    View vAdditionalCosts_ll;

    @Bind(R.id.orderdetails_ll_team)
    View llTeam;



    //定位相关
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption;


    /**
     * Rework reason code from ReWorkAc. It is sent as unrepairecode and also turned into text for
     * the analytics event after a rework submit.
     */
    int edCode;


    private boolean test = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout, bound fields, EventBus registration and intent extras are all set up before
        // super.onCreate runs, so anything it triggers already has workorder_id and the views.
        setContentView(R.layout.activity_workdetailsintsall_standby);
        ButterKnife.bind(this);
        // Unregistered in onDestroy. HttpEvent answers reach onEventMainThread only while this
        // registration holds.
        EventBus.getDefault().register(this);
        workorder_id = getIntent().getStringExtra("workorder_id");
        pullFlag = getIntent().getIntExtra("pullFlag",0);
        fgong_gr = (GridView)findViewById(R.id.fangong_gr);
        msuo_gridView = (GridView)findViewById(R.id.mensuo_gr);


        IntsallImg();
        super.onCreate(savedInstanceState);

    }




    /**
     * Gives the installation grid a GridViewAdapter over a new empty photoes list. The item click
     * listener does nothing, because each cell sets its own click listeners in getView.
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
     * Requests the order details. The answer arrives as findworkorderById in onEventMainThread and
     * goes to setWorkData.
     */
    private void selectWorkorderInfo(){
        HttpRequestUtils.getInstance();
        HttpRequestUtils.loadWorkOrderDetail(this, workorder_id, Action.findworkorderById);
    }
    /**
     * Asks for the fee list and the order details, and sizes the header image to one sixth of the
     * screen width. For example, a screen 1080 px wide gives imgHight 180 px.
     */
    @Override
    protected void setData() {
        findSettleAdjustmentByWid();
        w=getWindow().getWindowManager().getDefaultDisplay().getWidth();
        imgHight=w/6;
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,imgHight);
        ivImg.setLayoutParams(params);
        selectWorkorderInfo();
    }

    /**
     * Looks up the views that setWorkData and Tool fill, and prepares the extra-charges popup
     * content. The popup itself is only built in onActivityResult for request 9, so the two
     * dismiss listeners can only fire once that popup shows this content.
     */
    private void init() {

        vpopExtraCharges = View.inflate(this, R.layout.pop_extracharges, null);
        vMain = vpopExtraCharges.findViewById(R.id.pop_extracharges_main_ll);
        vMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_ExtraCharges.dismiss();
            }
        });

        ivClose = (ImageView) vpopExtraCharges.findViewById(R.id.pop_extracharges_iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_ExtraCharges.dismiss();
            }
        });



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
        tvCntLock = (TextView) findViewById(R.id.neworder_tv_worknum);

        tvMoney = (TextView) findViewById(R.id.orderdetails_tv_money);

        tvPhone = (TextView) findViewById(R.id.neworder_tv_phone);
        tvUserName = (TextView) findViewById(R.id.neworder_tv_username);
        tvYuTime = (TextView) findViewById(R.id.neworder_tv_worktime);
        tvAdress = (TextView) findViewById(R.id.neworder_tv_workadress);
        ll=findViewById(R.id.ll);

        tvGmPhone = (TextView) findViewById(R.id.orderdetails_tv_gmphone);

        vTeam = findViewById(R.id.orderdetails_ll_teaminfo);
        tvTeamType = (TextView) findViewById(R.id.orderdetails_tv_teamtype);
        tvTechnicianName = (TextView) findViewById(R.id.orderdetails_tv_teamusername);
        tvTeamName = (TextView) findViewById(R.id.orderdetails_tv_teamname);
        tvJieDanTime = (TextView) findViewById(R.id.orderdetails_tv_jiedantime);

    }

    @Override
    protected void initTitle() {
        // The title's back action only finishes this screen.
        setTitle("工单详情", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds the install confirmation popup once for reuse. The fee recycler's adapter wraps
     * exceptionFeeDetailsBeanList, which Tool.queryExtraCost refills when the fee answer arrives.
     */
    @Override
    protected void initView() {
        llfangong=(LinearLayout)findViewById(R.id.orderdetails_ll_yuanyin);
        tvFanGSamll=(TextView)findViewById(R.id.orderdetails_tv_fangongyuanyin);
        tvFanGBig=(TextView)findViewById(R.id.orderdetails_tv_jutimiaoshu);
        vfr=findViewById(R.id.jiedan1_fr);

        intasllview = View.inflate(this, R.layout.pop_intasllok, null);
        intasllview.findViewById(R.id.pop_intasll_btncannel).setOnClickListener(this);
        intasllview.findViewById(R.id.pop_intasll_btnok).setOnClickListener(this);
        intasllpop = new PopupWindow(intasllview, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        intasllpop.setFocusable(true);
        intasllpop.setTouchable(true);
        // The empty BitmapDrawable background, together with focusable and touchable, lets taps
        // outside the popup and the back key dismiss it.
        intasllpop.setBackgroundDrawable(new BitmapDrawable());

        init();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        abnormalCostAdapter=new AbnormalCostAdapter(exceptionFeeDetailsBeanList);
        mRecyclerView.setAdapter(abnormalCostAdapter);

    }

    @Override
    @OnClick({R.id.orderdetails_tv_logisticsinfo,R.id.workdetails_additionalcosts_ll,R.id.orderdetails_ll_looksample,R.id.orderdetails_ll_videolist,R.id.orderdetails_ll_pro_install,R.id.orderdetails_ll_chat,R.id.neworder_iv_callphone,R.id.orderdetails_ll_worktimeline,R.id.orderdetails_ll_sgin,R.id.orderdetails_ll_plan,R.id.orderdetails_ll_hexiao,R.id.orderdetails_btn_addextracharges,R.id.orderdetails_tv_location,R.id.neworder_tv_workadress,R.id.orderdetails_btn_fangong,R.id.orderdetails_btn_intasll})
    public  void onClick(View v) {
        // One handler for every bound id and for the two popup buttons. The evaluation, fee,
        // timeline, chat, rework, install and OK cases read bean, which is only set once the
        // details answer has arrived.
        switch (v.getId()) {

            case R.id.orderdetails_ll_plan://计划日期评价
                Tool.Assessment(this,tvNotinTime_cause,bean.getPlan_fail_reason());

                break;
            case R.id.orderdetails_ll_sgin://签到时间评价
                Tool.Assessment(this,tvNotinTime_cause,bean.getOnboard_fail_reason());
                break;
            case R.id.orderdetails_ll_hexiao://核销评价
                Tool.Assessment(this,tvNotinTime_cause,bean.getClosed_fail_reason());
                break;
            case R.id.neworder_tv_workadress://地址导航
            case R.id.orderdetails_tv_location://地址导航
                Tool.OpenMap(this, tvAdress.getText().toString().trim());
                break;
            case R.id.orderdetails_ll_videolist://安装指导
                Tool.startTargetVideoListAcActivity(this);
                break;
            case R.id.orderdetails_ll_pro_install://使用手册
                Tool.startTargetProInstallAcActivity(this);
                break;
            case R.id.orderdetails_ll_looksample://看样
                Tool.startTargetLookSampleAcActivity(this);
                break;
            case R.id.workdetails_additionalcosts_ll://费用详情
                Tool.startTargetExceptionFeeListActivity(this,bean,feeDetailsBeanList);
                break;
            case R.id.orderdetails_ll_worktimeline://时效进度
                Tool.startTargetTimeLinesActivity(this,bean);
                break;
            case R.id.neworder_iv_callphone://拨打电话
                Tool.callPhone(this, tvPhone);
                break;
            case R.id.orderdetails_ll_chat://联系客服
                Tool.startTargetChatTypeActivity(this, bean, v, vfr);
                break;
            case R.id.orderdetails_btn_addextracharges://添加费用
                Tool.startTargetAddExtraChargesActivity(this,FeeFlag,bean,"2",pullFlag,feeDetailsBeanList,tvWorkStatus,9);
                break;
            case R.id.orderdetails_tv_logisticsinfo://查看物流
                Tool.startTargetLogisticInfo(this,mLogisticsList);
                break;
            // Rework is refused while FeeFlag is true. Otherwise is_repaired becomes false, and
            // ReWorkAc's answer comes back as request 55 in onActivityResult.
            case R.id.orderdetails_btn_fangong://返工

                if (!FeeFlag) {
                    is_repaired = false;
                    startActivityForResult(new Intent(this,ReWorkAc.class),55);
                } else {
                    ToastUtil.showShort(this, getResources().getString(R.string.extra_cost_str));
                }
                break;
            case R.id.orderdetails_btn_intasll://安装完成
                // This only opens the confirmation popup. The actual submit starts from the
                // popup's OK button.
                if (!FeeFlag) {
                    is_imgs = false;
                    intasllpop.showAtLocation(v, Gravity.TOP, 0, 0);
                } else {
                    ToastUtil.showShort(this, getResources().getString(R.string.extra_cost_str));
                }
                break;
            case R.id.pop_intasll_btncannel:
                intasllpop.dismiss();
                break;
            case R.id.pop_intasll_btnok:
                intasllpop.dismiss();

                // Tmall orders submit at once with an empty comment, code -999 and whatever
                // upimg_key_list holds. Other orders need photos first: 0 photos gets the first
                // toast and 2 gets the four-photo toast. Because the grid stops offering the add
                // tile at 4, only exactly four reach getQnToken.
                if (!FeeFlag) {
                    if (bean.getSource_type().equals("tmall")) {
                        is_repaired = true;
                        Intsall("",-999);
                    } else {
                        if (photoes.size() == 0) {
                            ToastUtil.showShort(this, "请先上传安装图片");
                            return;
                        }
                        if (photoes.size()<4)
                        {
                            ToastUtil.showShort(this, "图片需上传四张");
                            return;
                        }
                        is_repaired = true;
                        // The token answer (GetQnToken) starts uploadimgs, and the uploads end in
                        // Intsall.
                        getQnToken();
                    }

                } else {
                    ToastUtil.showShort(this, getResources().getString(R.string.extra_cost_str));
                }
                break;
            default:
        }
    }


    /**
     * Shows the progress dialog, clears earlier URLs and starts one upload per photo. The index i
     * keeps the object keys distinct. mHandler stops the dialog after the last success, and any
     * failed upload stops it too.
     */
    private void uploadimgs(){

        LoadingProgressDialog.startProgressDialog(this);
        upimg_key_list.clear();
        for (int i = 0; i < photoes.size(); i++) {
            getUpimg(photoes.get(i),i);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The client starts on every resume and stops in onStop, so fixes only arrive while this
        // screen is visible.
        initLoc();
    }

    /**
     * Creates the client only once, set for continuous high-accuracy fixes every 5000 ms with
     * address info and mock locations off. Later calls only restart it if it is not running.
     */
    private void initLoc() {
        if(mLocationClient == null){
            mLocationClient = new AMapLocationClient(getApplicationContext());
            mLocationClient.setLocationListener(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为Hight_Accuracy高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置返回地址信息
            mLocationOption.setNeedAddress(true);
            //设置持续定位
            mLocationOption.setOnceLocation(false);
            //设置强制刷新WIFI
            mLocationOption.setWifiActiveScan(true);
            //设置不允许模拟位置
            mLocationOption.setMockEnable(false);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(5000);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
        }
        //启动定位
        if(mLocationClient != null && !mLocationClient.isStarted()){
            mLocationClient.startLocation();
        }
    }
    /**
     * Error code 0 means a fix. coords then takes latitude, longitude, accuracy as radius, speed,
     * bearing as heading and the current time, and LocationFlag allows Intsall. Any error clears
     * the flag and raises location_index. For example, a good fix followed by one error blocks
     * submits until another fix arrives or the count reaches 5.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                LocationFlag=true;
                //定位类型
                amapLocation.getLocationType();
                coords.setLatitude(amapLocation.getLatitude());
                coords.setLongitude(amapLocation.getLongitude());
                coords.setRadius(amapLocation.getAccuracy());
                coords.setSpeed(amapLocation.getSpeed());
                coords.setHeading(amapLocation.getBearing());
                coords.setTimestamp(DateUtil.getCurrentDate());

                DataConverter<Coords> dc=new DataConverter<>();
                LogUtils.e("coords","coords json:"+dc.ObjectToJson(coords));


            } else {
                location_index++;
                LocationFlag=false;
                //定位失败
                LogUtils.e("coords","location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }


    /**
     * Item 0 of R.array.options1 picks from the gallery (request 4), item 1 takes a photo (request
     * 1), and any other item only closes the dialog.
     */
    private void showOptions() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        //设置dialog的取消监听
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        alertDialog.setTitle("选择文件");
        alertDialog.setItems(R.array.options1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    getPick(4);
                } else if (which == 1) {
                    goToTakePhoto();
                } else {
                    dialog.dismiss();
                }
            }
        });
        alertDialog.show();

    }



    /**
     * Only RESULT_OK results are handled. A cancelled picker, camera or ReWorkAc leaves the state
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                // Camera result. The photo is at the photoPath stored by goToTakePhoto; it is
                // compressed, tracked in mFileList for deletion, and its path is added to photoes.
                // Any exception here is treated as a missing storage permission, and the
                // permission is requested.
                case 1:
                    if (PickUtils.getInstance().hasSdcard()) {
                        try {
                            File file = ImageUtils.compressImage(photoPath);//压缩图片
                            mFileList.add(file);
                            photoes.add(file.getAbsolutePath());
                            gridViewAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();

                            ToastUtil.showShort(this,"没有访问sd卡权限，是否打开？");
                            PermissionUtils.requestPermission(this);

                        }

                    } else {
                        Toast.makeText(WorkDetailsIntsallStandbyAc.this, "没有SD卡", Toast.LENGTH_SHORT).show();
                    }

                    break;

                //            选择图片
                case 4:
                    // Gallery result. The URI is resolved to a file path; a null or empty path
                    // ends the method with nothing added.
                    if (data != null) {
                        Uri uri = data.getData();
                        String path = PickUtils.getInstance().getRealPath(uri, this);
                        if (path != null && !path.equals("")) {
                            File file = ImageUtils.compressImage(path);//压缩图片
                            mFileList.add(file);
                            photoes.add(file.getAbsolutePath());
                            gridViewAdapter.notifyDataSetChanged();
                        } else {
                            return;
                        }
                    }

                    break;


                // Back from the add-charge screen; 9 is the number passed to
                // Tool.startTargetAddExtraChargesActivity. Details and fees are reloaded so
                // FeeFlag reflects the change, and a new full-screen popup over vpopExtraCharges
                // is shown anchored to ll.
                case 9:
                    selectWorkorderInfo();
                    findSettleAdjustmentByWid();

                    pop_ExtraCharges = new PopupWindow(vpopExtraCharges, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    pop_ExtraCharges.setFocusable(true);
                    pop_ExtraCharges.setTouchable(true);
                    pop_ExtraCharges.setBackgroundDrawable(new BitmapDrawable());
                    pop_ExtraCharges.showAtLocation(ll, Gravity.TOP, 0, 0);
                    break;
                // Rework result. ReWorkAc's image URLs replace upimg_key_list, and the reason
                // text, code and planned date and time are stored before Intsall sends them.
                // Intsall's location check still applies.
                case 55:
                    upimg_key_list.clear();
                    upimg_key_list=data.getStringArrayListExtra("imglist");
                    String edTxt=data.getStringExtra("edtxt");
                    edCode=data.getIntExtra("edcode",0);
                    plandate = data.getStringExtra("plandate");
                    plantime= data.getStringExtra("plantime");
                    Intsall(edTxt,edCode);

                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getPick(int type) {
        PickUtils.getInstance().getPick(this, type);
    }


    private void goToTakePhoto() {
        // PickUtils returns the path the camera writes to. Keeping it in photoPath lets request 1
        // find the photo.
        photoPath= PickUtils.getInstance().goToTakePhoto(this, photoPath, 1);
    }

    /**
     * Receives every HttpEvent on the main thread and picks the handling by action. Every action
     * except the fee list treats code 0 as success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            // On success Tool parses the traces into mLogisticsList and the two text views. On
            // failure it puts those views into their fallback state and the message is shown.
            case loadLogistic:
                if (event.getCode() == 0) {
                    //物流信息
                    mLogisticsList = Tool.setExpressStatus(event.getData().toString(), mLogisticsList, tvLogisticsinfo, tvExpressStatus);
                } else {
                    Tool.setExpressStatus1(tvLogisticsinfo, tvExpressStatus);
                    ToastUtil.showShort(this, event.getMsg());
                }

                break;
            // The token is stored in the application session under QnToken before uploads start,
            // because each upload thread reads it from there.
            case GetQnToken:
                if (event.getCode() == 0) {
                    String data = event.getData();
                    LasDApplication.mApp.getSession().set("QnToken", data);
                    uploadimgs();
                    Log.e("sss",data);
                } else {
                    ToastUtil.showShort(WorkDetailsIntsallStandbyAc.this, "小螺钉服务器返回错误信息：" + event.getMsg() + "\n备注：获取七牛token接口");
                }
                break;
            // Answer to the done_WorkOrder call made by Intsall. A null data body is handled like
            // an error and only shows the message.
            case uploadintsallimg:
                if (event.getCode() == 0) {
                    String data = event.getData();
                    if (data != null) {
                        // Install path: opens WorkDetailsHeXiaoStandbyAc for the same order,
                        // passes pullFlag on and closes this screen.
                        if (is_repaired) {
                            ToastUtil.showShort(this, "安装完成");
                            Intent toIntent = new Intent(this, WorkDetailsHeXiaoStandbyAc.class);
                            toIntent.putExtra("serviceId", "" + bean.getWorkorder_id());
                            toIntent.putExtra("pullFlag", pullFlag);
                            startActivity(toIntent);
                            finish();



                            // Every case posts WorkOrderEvent, and cases 0 to 4 also post
                            // MainEvent. Cases 0, 2, 3 and 4 add UnDoneEvent, HomeWorkEvent,
                            // AllWorkOrderEvent and TomorrowEvent in that order.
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
                                    //发送首页未接单
                                    EventBus.getDefault().post(new MainEvent());
                                    EventBus.getDefault().post(new HomeWorkEvent());
                                    EventBus.getDefault().post(new WorkOrderEvent());
                                    break;
                                case 3:
                                    //发送全部工单未接单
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

                            // Rework path: logs a ReWork analytics event whose text joins the
                            // order id and the reason text for edCode, then tells the worker where
                            // the order can now be found.
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("rework_cause","工单号："+bean.getWorkorder_id()+" 返工原因："+Tool.getunFinishCode(this,edCode));
                            MobclickAgent.onEvent(this, "ReWork",map);


                            ToastUtil.showShort(this, "工单号 " + bean.getWorkorder_id() + ":已返工，请到【我的工单】-【已返工工单】中查看。");


                            // Same mapping as the install path, but no case posts WorkOrderEvent
                            // and the default posts nothing.
                            switch (pullFlag)
                            {
                                case 0:
                                    //发送未接单eventbus更新状态
                                    EventBus.getDefault().post(new MainEvent());
                                    EventBus.getDefault().post(new UnDoneEvent());
                                    break;
                                case 1:
                                    EventBus.getDefault().post(new MainEvent());
                                    break;
                                case 2:
                                    //发送首页未接单
                                    EventBus.getDefault().post(new MainEvent());
                                    EventBus.getDefault().post(new HomeWorkEvent());
                                    break;
                                case 3:
                                    //发送全部工单未接单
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

                            // The screen closes 2000 ms after the toast rather than at once.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 2000);

                        }
                    } else {
                        ToastUtil.showShort(this, event.getMsg());
                    }

                } else {
                    ToastUtil.showShort(this, event.getMsg());
                }
                break;
            // Details answer: setWorkData parses it into bean. Only tmall orders then request
            // logistics.
            case findworkorderById://工单详情
                if (event.getCode() == 0) {
                    String data = event.getData();
                    if (data != null) {
                        setWorkData(data);
                        if (bean.getSource_type().equals("tmall")) {
                            loadLogistic();
                        }
                    }
                } else {
                    ToastUtil.showShort(this, event.getMsg());
                }
                break;
            case findSettleAdjustmentByWid://费用
                // The fee list comes from findCostList, which answers 200 on success.
                if (event.getCode() == 200) {
                    // Tool.queryExtraCost refills both fee lists, updates the fee views and
                    // adapter, and returns the new FeeFlag that gates rework and install.
                    FeeFlag = Tool.queryExtraCost(event.getData(), feeDetailsBeanList, tvAdditionalCosts, exceptionFeeDetailsBeanList
                            , vAdditionalCosts_ll, abnormalCostAdapter, FeeFlag);
                } else {
                    ToastUtil.showShort(WorkDetailsIntsallStandbyAc.this, event.getMsg());
                }
                break;


        }
    }

    /**
     * Replaces bean with the parsed details. It fills the three timeliness indicators (1 plan, 2
     * sign-in, 3 close) and the main order views, then shows the rework block only for status 6.
     */
    private void setWorkData(String data) {
        bean = GsonUtils.getInstance().fromJson(data, WorkOrderDetailsBean.class);
        int status=bean.getWorkorder_status();

        Tool.setTimelyRateAttribute(this, bean.getPlan_fail_reason(), 1,bean.getPlan_quota(), tvPlanCricle, tvPlan_txt_TimelyRate, vplan);
        Tool.setTimelyRateAttribute(this, bean.getOnboard_fail_reason(), 2,bean.getOnboard_quota(), tvSginCricle, tvSgin_txt_TimelyRate, vsgin);
        Tool.setTimelyRateAttribute(this, bean.getClosed_fail_reason(), 3,bean.getClosed_quota(), tvHexCricle, tvHex_txt_TimelyRate, vhexiao);
        Tool.workorderstatus(this, tvWorkStatus, status, bean.getPayment_flag());
        Tool.setWorkDetailsData(this, bean, tvExpressStatus, tvLogisticsinfo, tvReMark, msuo_gridView, tvintsall_suo, imgs, imgAdapter, tvWorkId, ivIcon, tvXingHao, tvUserName, tvPhone, tvYuTime, tvAdress, tvMoney, tvCntLock,
                vTeam,vllMoney,llTeam,tvTeamType,tvTechnicianName,tvTeamName,vfr,null);
        if (status==6)
        {
            llfangong.setVisibility(View.VISIBLE);
            // The reason code is remapped before lookup: 37 becomes 3, 38 becomes 5, and 39 or 49
            // become 4. Any other code is looked up unchanged.
            int upcode=bean.getUnrepairecode();
            if (upcode==37){upcode=3;}
            else if (upcode==38){upcode=5;}
            else if (upcode==39||upcode==49){upcode=4;}
            tvFanGSamll.setText(Tool.getunFinishCode(this,upcode));
            tvFanGBig.setText(bean.getUnrepaire_comments().toString());
            // Rework URLs come as one comma-separated string. For example, "a,b" gives two
            // entries, shown through a new ImgGridViewAdapter on fgong_gr.
            if (bean.getRework_urls()!=null&&!bean.getRework_urls().toString().equals("")) {
                String[] fgongimgs = bean.getRework_urls().split(",");
                imgs.clear();
                for (int i = 0; i < fgongimgs.length; i++) {
                    imgs.add(fgongimgs[i]);
                }
                imgAdapter = new ImgGridViewAdapter(imgs, this);

                fgong_gr.setAdapter(imgAdapter);
            }
        }else {
            llfangong.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onStop() {
        // Stops the updates started in onResume. The client is created in onResume, so it exists
        // here.
        super.onStop();
        //停止定位
        mLocationClient.stopLocation();
    }


    @Override
    protected void onDestroy() {
        // Releases the location client, view bindings and EventBus subscription. It deletes every
        // compressed photo file made here and interrupts the last upload thread if one is still
        // referenced.
        super.onDestroy();
        //销毁定位客户端，同时销毁本地定位服务。
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        Tool.DeleteImgs(mFileList);
        if (thread!=null){
            thread.interrupt();
            thread=null;
        }
    }






    /**
     * Photo grid over photoes, with an add tile while there are fewer than four photos.
     */
    private class GridViewAdapter extends BaseAdapter {
        private ArrayList<String> list;

        public GridViewAdapter(ArrayList<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // Below four photos the count is size+1, and at four it is exactly 4. For example, 2
            // photos give 3 cells with the add tile at position 2, and 4 photos give 4 cells with
            // no add tile.
            return list.size() == 4 ? 4 : list.size() + 1;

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
            // Each cell is inflated fresh and sized square to one fifth of the screen width; 1080
            // px gives 216 px.
            convertView = LayoutInflater.from(WorkDetailsIntsallStandbyAc.this).inflate(R.layout.gridview_item, null);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.itemImage);
            ImageView deleteImage = (ImageView) convertView.findViewById(R.id.delete);
            String item = (String) getItem(position);

            ViewGroup.LayoutParams p1=imageView.getLayoutParams();
            p1.width=getWindow().getWindowManager().getDefaultDisplay().getWidth()/5;
            p1.height=getWindow().getWindowManager().getDefaultDisplay().getWidth()/5;
            imageView.setLayoutParams(p1);

            // A position equal to list.size() is the trailing add tile, which opens showOptions.
            // It can only occur while the count is size+1.
            if (position == list.size()) {
                imageView.setImageResource(R.drawable.addimg);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showOptions();
                    }
                });
            } else

            {
                deleteImage.setVisibility(View.VISIBLE);

                try {
                    // Photos load from their local path through ImageLoader's file scheme. A tap
                    // opens ShowImgAc on the whole list at this position.
                    ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(list.get(position)), imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(WorkDetailsIntsallStandbyAc.this, ShowImgAc.class);
                            intent.putStringArrayListExtra("list", list);
                            intent.putExtra("position", position);
                            intent.putExtra("flag", 1);
                            startActivity(intent);


                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


                deleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter holds the photoes list itself, so removing here also changes
                        // what the four-photo check and the upload count see.
                        list.remove(position);
                        notifyDataSetChanged();

                    }
                });
            }
            return convertView;
        }


    }


    /**
     * Created on the main thread, so handleMessage runs there. It is reached once upimg_key_list
     * has as many URLs as photoes; it closes the progress dialog and submits only on the install
     * path.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoadingProgressDialog.stopProgressDialog();
            if (is_repaired){
                Intsall("",-999);
            }
        }
    };


    /**
     * Holds only the most recently started upload thread. onDestroy interrupts that one.
     */
    Thread thread=null;

    /**
     * Holds the uploaded photo URLs on the install path, or ReWorkAc's image list on the rework
     * path. Intsall joins whatever it holds.
     */
    private ArrayList<String> upimg_key_list=new ArrayList<>();

    /**
     * Joins the URLs with commas: [a, b, c] becomes "a,b,c", and an empty list gives an empty
     * string. It then sends done_WorkOrder with the location JSON, and the answer comes back as
     * uploadintsallimg. With no current fix and fewer than five failures nothing is sent; a toast
     * asks the worker to wait.
     */
    private void Intsall(String comments,int unrepairecode) {
        String imgs="";
        for (int i=0;i<upimg_key_list.size();i++){
            imgs+=upimg_key_list.get(i);
            if (i!=upimg_key_list.size()-1)
                imgs+=",";
        }


        if (LocationFlag==true||location_index>=5){

            DataConverter<Coords> dc2=new DataConverter<>();

            String coordsStr = dc2.ObjectToJson(coords);
            HttpRequestUtils.getInstance();
            HttpRequestUtils.done_WorkOrder(this,workorder_id,plandate,plantime,imgs,is_repaired,unrepairecode,comments, coordsStr, Action.uploadintsallimg);
        }else {
            ToastUtil.showShort(this,"正在获取定位信息，请稍等几秒再试...");
        }

    }


       /**
        * Uploads one photo on a new thread. The key is built from the year-month, a fixed
        * done/android path, a millisecond timestamp and the index i; index 2, for example, ends in
        * _2.jpg, so photos started in the same millisecond still differ.
        */
       public void getUpimg(final String imagePath, final int i){

        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                //图片key  规则：年月/done/android/当前时间(精确到毫秒)_序号
                String key1= DateUtil.getFormatDate(null,"yyyy-MM");
                String key2 = DateUtil.getFormatDate(null,"yyyyMMddHHmmssSSS");
                final String imgName=key1+"/done/android/"+key2+"_"+i+".jpg";
                UploadManager uploadManager = new UploadManager();
                uploadManager.put(imagePath, imgName, LasDApplication.mApp.getSession().get("QnToken"), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        //res包含hash、key等信息，具体字段取决于上传策略的设置
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);

                        // Only a successful upload adds a URL. Once the count equals
                        // photoes.size(), mHandler submits. A failed upload shows its status code
                        // and closes the progress dialog, and that round never reaches the count.
                        if (info.isOK()) {
                            try {
                                String upimg=res.getString("key");
                                // The stored URL is a fixed host prefix plus the key returned in
                                // the server's response.
                                upimg_key_list.add(("http://img.example/"+upimg).toString());

                                if (upimg_key_list.size()==photoes.size())
                                    mHandler.sendEmptyMessage(0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                LoadingProgressDialog.stopProgressDialog();
                            }
                            //监听上传成功
                        } else {
                            Log.e("uploadimgs======", info.toString());
                            ToastUtil.showShort(WorkDetailsIntsallStandbyAc.this,"图片上传失败。错误码:"+info.statusCode);
                            LoadingProgressDialog.stopProgressDialog();
                            //监听上传失败
                        }
                    }
                }, null);
            }
        });
        thread.start();




    }




    /**
     * 获取七牛token
     */
    private void getQnToken() {
        // The answer arrives as GetQnToken in onEventMainThread.
        HttpRequestUtils.getInstance();
        HttpRequestUtils.GetQnToken(this, Action.GetQnToken);
    }

    private void findSettleAdjustmentByWid(){
        // The answer arrives as findSettleAdjustmentByWid and updates FeeFlag.
        HttpRequestUtils.getInstance();
        HttpRequestUtils.findCostList(this, workorder_id, Action.findSettleAdjustmentByWid);
    }

    private void loadLogistic(){
        // Uses bean's source content as the logistics key, so it must follow setWorkData. It is
        // called only for tmall orders.
        HttpRequestUtils.getInstance();
        HttpRequestUtils.loadLogistic(this, bean.getSource_content(), Action.loadLogistic);
    }
}
