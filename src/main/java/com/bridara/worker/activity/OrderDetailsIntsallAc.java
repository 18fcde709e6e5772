/*
 * Shows one work order's details and lets the assigned technician report it as installed or send
 * it back for rework. Details are requested over HTTP, and every reply arrives as an HttpEvent on
 * EventBus, dispatched by action in onEventMainThread; the parsed bean then fills the screen and
 * supplies the order id for the later submit. An installed report needs photos, taken with the
 * camera or picked from storage, compressed and listed in photoes (the grid offers no add cell
 * once four are listed); confirming fetches an upload token, uploads each photo on its own thread,
 * and once every key is back the handler posts done_WorkOrder with the latest location fix. Rework
 * data comes back from ReWorkAc and goes straight to the same submit, after which the list screens
 * named by pullFlag are told to refresh.
 */
package com.bridara.worker.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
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
import com.bridara.worker.adapter.ImgGridViewAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.Coords;
import com.bridara.worker.bean.WorkOrderDetailsBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.AllWorkOrderEvent;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.MainEvent;
import com.bridara.worker.http.event.ThreeDaysEvent;
import com.bridara.worker.http.event.TomorrowEvent;
import com.bridara.worker.http.event.UnDoneEvent;
import com.bridara.worker.module.workorder.ui.activity.ReWorkAc;
import com.bridara.worker.util.DataConverter;
import com.bridara.worker.util.DateUtil;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ImageUtils;
import com.bridara.worker.util.LoadingProgressDialog;
import com.bridara.worker.util.LogUtils;
import com.bridara.worker.util.PermissionUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.widgets.CallPhoneDialog;
import com.bridara.worker.widgets.TitleView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安装完成界面 功能:安装完成界面上报安装完成信息，foreach循环上传4张安装照片告诉后台和坐标。
 */
public class OrderDetailsIntsallAc extends BaseActivity implements AMapLocationListener {
    //安装完成gridview
    @Bind(R.id.intsall_gr)
    GridView intsall_gr;
    /**
     * Shown only when the order has no lock images; the lock image grid takes its place otherwise.
     */
    @Bind(R.id.intsall_tvsuo)
    TextView tvintsall_suo;
    //    声明一个gridviewadapter属性
    private GridViewAdapter gridViewAdapter;
    //拿到所有图片的路径
    private ArrayList<String> photoes;
    /**
     * Camera output path, set before the camera starts and saved in onSaveInstanceState, so result
     * case 1 can still find the file if the activity was recreated while the camera app was in
     * front.
     */
    private String photoPath;//图片路径

    /**
     * Banner image whose height is set to a sixth of the screen width in setData.
     */
    @Bind(R.id.orderdetails_iv_img)
    ImageView ivImg;
    @Bind(R.id.orderdetails_tv_fendantime)//派单时间
    TextView tvFenD;
    @Bind(R.id.orderdetails_iv_location)//点击查看地图
    ImageView ivLocation;
    /**
     * Reason code returned by ReWorkAc; after a successful rework submit it is turned into reason
     * text for the analytics event.
     */
    int edCode;

    //    标题
    TitleView title;
    //    供应图标
    ImageView ivIcon;
    //    工单号
    TextView tvWorkId;
    //    工单状态
    TextView tvWorkStatus;
    //    点名字
    TextView tvDianName;
    //    机器品牌
    TextView tvMingcName;
    //    型号
    TextView tvXingHao;
    //    锁具个数
    TextView tvCntLock;
    //    预约安装时间
    TextView tvYuTime;
    //    联系人电话
    TextView tvPhone;
    //    联系人姓名
    TextView tvUserName;
    //    联系人地址
    TextView tvAdress;
    //    师傅费用
    TextView tvMoney;
    //    购买电话
    TextView tvGmPhone;
    //    班组信息布局
    private View vTeam;
    //    班组类型
    TextView tvTeamType;
    //    师傅名 + 电话
    TextView tvTechnicianName;
    //    班组名称
    TextView tvTeamName;
    //    接单时间
    TextView tvJieDanTime;
    View ll;
    //    返工原因布局
    private LinearLayout llfangong;
    private TextView tvFanGSamll;
    private TextView tvFanGBig;

    /**
     * Filled when the findworkorderById reply parses; the submit paths read its order id and
     * source type from it.
     */
    private WorkOrderDetailsBean bean;//工单详情的bean

    //    返工弹窗中的输入框和原因选项
    private EditText edComments;
    private RadioGroup rg;
    //    返工弹窗的取消和确定按钮
    private Button FgbtnCannel, FgbtnOk;
    //返工弹窗布局
    View fgview;
    /**
     * Full-screen confirmation popup for the installed report; its two buttons are handled in
     * onClick.
     */
    PopupWindow intasllpop;
    //    返工图片和门锁图片
    GridView fgong_gr, msuo_gridView;
    //    接单布局
    private View vfr;
    View intasllview;
    private ImgGridViewAdapter imgAdapter;
    private String workorder_id;
    /**
     * Overwritten field by field on each successful location fix; Intsall serializes whatever this
     * object holds at submit time, so before any fix it sends the object as constructed.
     */
    private Coords coords = new Coords();

    // 返工原因弹窗
    PopupWindow fgpop = null;
    //标识位（安装完成，返工）
    private boolean is_repaired = true;
    //返工原因代码
    private int unrepairecode = 37;
    /**
     * Shared list for both the lock image grid and the rework image grid; it is cleared and
     * refilled before each adapter is built from it.
     */
    ArrayList<String> imgs = new ArrayList<>();
    /**
     * Compressed photo files created by this screen, kept so onDestroy can delete them.
     */
    private List<File> mFileList = new ArrayList<>();

    private boolean is_imgs = false;

    /**
     * Screen width in pixels, read in setData.
     */
    private int w;
    /**
     * Banner height, a sixth of the width: a 1080 px wide screen gives 180 px.
     */
    private int imgHight;

    /**
     * Stay empty for an installed report; a rework result from ReWorkAc fills them, and Intsall
     * sends both as request parameters.
     */
    String plandate = "";
    String plantime = "";

    /**
     * Which list screen opened this one; values 0 to 4 choose the refresh events posted after a
     * successful submit, and any other value posts none.
     */
    private int pullFlag = 0;


    /**
     * Views are bound before any lookup, and the activity registers with EventBus so HttpEvent
     * replies reach onEventMainThread; it unregisters in onDestroy. super.onCreate runs only after
     * the photo grid and its adapter exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_orderdetailsintsall);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Order id sent in both the detail request and, via the parsed bean, the submit.
        workorder_id = getIntent().getStringExtra("workorder_id");
        //进入来源，完成后据此刷新对应的列表
        pullFlag = getIntent().getIntExtra("pullFlag", 0);
        // Restores the camera path when the activity is rebuilt, for example after the system
        // reclaimed it during a photo.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
        // These two grids are found directly rather than through the ButterKnife binder.
        fgong_gr = (GridView) findViewById(R.id.fangong_gr);
        msuo_gridView = (GridView) findViewById(R.id.mensuo_gr);
        IntsallImg();
        super.onCreate(savedInstanceState);
    }

    //    安装完成图片适配器
    private void IntsallImg() {
        // Looks up the same grid the binder already assigned, then attaches an adapter that shares
        // the photoes list.
        intsall_gr = (GridView) findViewById(R.id.intsall_gr);
//        拿到所有照片的路径
        photoes = new ArrayList<>();
//        实例化Gradviewadapter类,list集合
        gridViewAdapter = new GridViewAdapter(photoes);
//        设置适配器
        intsall_gr.setAdapter(gridViewAdapter);
        // Left empty: taps are handled by the listeners set on each cell's ImageView in getView.
        intsall_gr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    //    获取工单详情（id，方法名，用户id，用户sid，tid，工单id）
    private void selectWorkorderInfo() {
        // Request body holds a fixed id, the method name and a params array of userid, SID, tId
        // and the order id, in that order; the reply comes back as an HttpEvent with action
        // findworkorderById.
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
        // Posts asynchronously; nothing on screen is filled until the reply event arrives.
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/technician", jsonObject.toString(), Action.findworkorderById);
    }

    @Override
    protected void setData() {
        // Sizes the banner from the display width before requesting details, so the layout is
        // settled when data arrives.
        w = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        imgHight = w / 6;
        // Full width with height imgHight.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgHight);
        ivImg.setLayoutParams(params);
        selectWorkorderInfo();
    }

    /**
     * Plain findViewById lookups for the detail fields; called at the end of initView, so these
     * fields are null until then.
     */
    private void init() {
        ivIcon = (ImageView) findViewById(R.id.neworder_iv_icon);//供应图片
        tvWorkId = (TextView) findViewById(R.id.neworder_tv_workid);//工单号
        tvWorkStatus = (TextView) findViewById(R.id.neworder_tv_workstatus);//工单状态
        tvDianName = (TextView) findViewById(R.id.neworder_tv_dianname);//点名称
        tvMingcName = (TextView) findViewById(R.id.neworder_tv_workmcname);//品牌
        tvXingHao = (TextView) findViewById(R.id.neworder_tv_workxinghao);//型号
        tvCntLock = (TextView) findViewById(R.id.neworder_tv_worknum);//数量
        tvMoney = (TextView) findViewById(R.id.orderdetails_tv_money);//余款
        tvPhone = (TextView) findViewById(R.id.neworder_tv_phone);//电话
        tvUserName = (TextView) findViewById(R.id.neworder_tv_username);//联系人
        tvYuTime = (TextView) findViewById(R.id.neworder_tv_worktime);//预约时间
        tvAdress = (TextView) findViewById(R.id.neworder_tv_workadress);//地址
        ll = (View) findViewById(R.id.ll);
        tvGmPhone = (TextView) findViewById(R.id.orderdetails_tv_gmphone);//购买电话
        vTeam = (View) findViewById(R.id.orderdetails_ll_teaminfo);//班组布局
        tvTeamType = (TextView) findViewById(R.id.orderdetails_tv_teamtype);//班组标识
        tvTechnicianName = (TextView) findViewById(R.id.orderdetails_tv_teamusername);//班组安装电话和姓名
        tvTeamName = (TextView) findViewById(R.id.orderdetails_tv_teamname);//班组名称
        tvJieDanTime = (TextView) findViewById(R.id.orderdetails_tv_jiedantime);
    }


    @Override
    protected void initTitle() {
        // The back action simply finishes the activity.
        title = (TitleView) findViewById(R.id.title);
        setTitle("工单详情", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds two full-screen popups from inflated layouts and routes their buttons to this
     * activity's onClick, where each is told apart by view id.
     */
    @Override
    protected void initView() {
//        返工原因布局
        llfangong = (LinearLayout) findViewById(R.id.orderdetails_ll_yuanyin);
        tvFanGSamll = (TextView) findViewById(R.id.orderdetails_tv_fangongyuanyin);//返工原因
        tvFanGBig = (TextView) findViewById(R.id.orderdetails_tv_jutimiaoshu);//原因描述

        vfr = findViewById(R.id.jiedan1_fr);//按钮
//      返工原因弹窗
        fgview = View.inflate(getApplicationContext(), R.layout.pop_fangong, null);
        edComments = (EditText) fgview.findViewById(R.id.pop_fangong_ed);
        // Gives the reason field focus so the keyboard targets it when the popup opens.
        edComments.requestFocus();
//      返工原因选项
        rg = (RadioGroup) fgview.findViewById(R.id.pop_fangong_rg);
        // Maps the chosen radio button to a reason code; the field starts at 37, the first
        // button's value, so leaving the choice untouched sends that code.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id not listed here leaves the current code unchanged.
                switch (checkedId) {
                    case R.id.pop_fangong_rb1:
                        unrepairecode = 37;
                        break;
                    case R.id.pop_fangong_rb2:
                        unrepairecode = 38;
                        break;
                    case R.id.pop_fangong_rb3:
                        unrepairecode = 49;
                        break;
                }
            }
        });
//        取消和确定按钮
        FgbtnCannel = (Button) fgview.findViewById(R.id.pop_fangong_btncannel);
        FgbtnOk = (Button) fgview.findViewById(R.id.pop_fangong_btnok);
        // Both buttons are passed to onClick and told apart by their ids.
        FgbtnCannel.setOnClickListener(this);
        FgbtnOk.setOnClickListener(this);

        // Focusable so the text field can take input; on older platform versions a popup with no
        // background drawable does not dismiss on back or on an outside touch, so an empty
        // BitmapDrawable is set.
        fgpop = new PopupWindow(fgview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fgpop.setFocusable(true);
        fgpop.setTouchable(true);
        fgpop.setBackgroundDrawable(new BitmapDrawable());

        /**
         * 安装完成提交pop
         */
        intasllview = View.inflate(getApplicationContext(), R.layout.pop_intasllok, null);
        intasllview.findViewById(R.id.pop_intasll_btncannel).setOnClickListener(this);
        intasllview.findViewById(R.id.pop_intasll_btnok).setOnClickListener(this);
        intasllpop = new PopupWindow(intasllview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        intasllpop.setFocusable(true);
        intasllpop.setTouchable(true);
        intasllpop.setBackgroundDrawable(new BitmapDrawable());

        // Fills the detail TextViews last, after both popups exist.
        init();
    }


    /**
     * One handler for the binder's five views and the four popup buttons, chosen by view id.
     */
    @Override
    @OnClick({R.id.neworder_tv_workadress, R.id.neworder_iv_callphone,
            R.id.orderdetails_iv_location, R.id.orderdetails_btn_fangong, R.id.orderdetails_btn_intasll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.neworder_tv_workadress://点击地址
            case R.id.orderdetails_iv_location://点击查看地图
                // The address text and the map icon both open the map on the address currently
                // shown.
                Tool.OpenMap(getApplicationContext(), tvAdress.getText().toString().trim());
                break;

            case R.id.orderdetails_btn_fangong://返工
                // Marks the flow as rework before leaving, and ReWorkAc's result comes back as
                // request code 55 in onActivityResult.
                is_repaired = false;
                startActivityForResult(new Intent(this, ReWorkAc.class), 55);
                break;
            //提交安装完成按钮
            case R.id.orderdetails_btn_intasll:
                is_imgs = false;
                // Shows the confirmation popup over the whole window, anchored at the top.
                intasllpop.showAtLocation(v, Gravity.TOP, 0, 0);
                break;
            case R.id.pop_fangong_btncannel:
                fgpop.dismiss();
                break;
            case R.id.pop_fangong_btnok:
                // An empty reason is rejected with a toast and the popup stays open.
                String ed = edComments.getText().toString().trim();
                if (TextUtils.isEmpty(ed)) {
                    ToastUtil.showShort(getApplicationContext(), "具体原因不能为空");
                    return;
                }
                is_repaired = false;
                // Submits the typed reason with the code chosen in the radio group.
                Intsall(ed, unrepairecode);
                fgpop.dismiss();
                break;
//            拨打电话
            case R.id.neworder_iv_callphone:
                // Offers both the contact number and the purchase number shown on screen.
                CallPhoneDialog dialog = new CallPhoneDialog(context, tvPhone.getText().toString().trim(), tvGmPhone.getText().toString().trim());
                dialog.show();
                break;

            case R.id.pop_intasll_btncannel:
                intasllpop.dismiss();
                break;

            case R.id.pop_intasll_btnok:
                intasllpop.dismiss();
                // Confirming marks the flow as an installed report, which the upload handler
                // checks before submitting.
                is_repaired = true;
                // The source type matched here submits at once with no images, passing -999 as the
                // reason code, the same value the upload handler sends.
                if (bean.getSource_type().equals("tmall")) {
                    Intsall("", -999);
                }
                else{
                    // Every other source type needs at least one photo before anything is
                    // uploaded.
                    if(photoes.size() == 0){
                        ToastUtil.showShort(getApplicationContext(), "请先上传安装图片");
                    }else{
                        //上传图片
                        getQnToken();
                    }
                }
                break;

        }
    }


    // 图片全部上传完成后提交安装完成
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoadingProgressDialog.stopProgressDialog();
            if (is_repaired) {
                Intsall("", -999);
            }
        }
    };


    /**
     * Clears earlier keys first, so the count compared in each upload callback starts at zero;
     * three photos start three threads whose keys end in _0, _1 and _2.
     */
    private void uploadimgs() {
        upimg_key_list.clear();
        for (int i = 0; i < photoes.size(); i++) {
            getUpimg(photoes.get(i), i);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera path across recreation; onCreate reads it back.
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; initLoc creates the client only once and restarts it only if
        // stopped.
        initLoc();
    }

    //    获取地图位置
    private void initLoc() {
        // Lazy creation: high accuracy, address lookup, repeated fixes every 5000 ms, active wifi
        // scanning and mock locations refused.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getApplicationContext());
            mLocationClient.setLocationListener(this);
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setNeedAddress(true);
            mLocationOption.setOnceLocation(false);
            mLocationOption.setWifiActiveScan(true);
            mLocationOption.setMockEnable(false);
            mLocationOption.setInterval(5000);
            mLocationClient.setLocationOption(mLocationOption);
        }

        // The isStarted check avoids starting an already running client again when the activity
        // resumes.
        if (mLocationClient != null) {
            if (!mLocationClient.isStarted()) {
                mLocationClient.startLocation();
            }
        }
    }

    /**
     * Created in initLoc and stopped and released in onDestroy.
     */
    private AMapLocationClient mLocationClient = null;//定位发起端
    private AMapLocationClientOption mLocationOption = null;//定位参数

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 means a valid fix; accuracy is stored as radius, bearing as heading and the
        // current time as timestamp.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                amapLocation.getLocationType();
                coords.setLatitude(amapLocation.getLatitude());
                coords.setLongitude(amapLocation.getLongitude());
                coords.setRadius(amapLocation.getAccuracy());
                coords.setSpeed(amapLocation.getSpeed());
                coords.setHeading(amapLocation.getBearing());
                coords.setTimestamp(DateUtil.getCurrentDate());
                // The JSON is only logged here; Intsall serializes the same object again at submit
                // time.
                DataConverter<Coords> dc = new DataConverter<Coords>();
                LogUtils.e("coords", "coords json:" + dc.ObjectToJson(coords));
            } else {
                // A failed fix only logs, so coords keeps the previous values.
                LogUtils.e("coords", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }


    /**
     * 选择 选择文件 还是拍照上传
     */
    private void showOptions() {
        //弹出系统dialog的builder类
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Cancelling the dialog does nothing, so no photo is added.
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
            }
        });
//        对话框的header
        alertDialog.setTitle("选择文件");
//        R中定义了弹出框的数组
        alertDialog.setItems(R.array.options1, new DialogInterface.OnClickListener() {
            //            加点击监听器事件
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 opens the picker with request code 4, item 1 the camera with request code
                // 1, and any other item just closes the dialog.
                if (which == 0) { //选择文件
//                    跳转到图片选择
                    getPick(4);
                } else if (which == 1) { //拍照
                    goToTakePhoto();
                } else {
                    dialog.dismiss();
                }
            }
        });
        alertDialog.show();
    }

    //    事件处理方法,回响
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results fall through to super with no
        // change.
        if (resultCode == RESULT_OK) {
            // Results other than RESULT_OK skip the switch and go straight to super.
            switch (requestCode) {
//            拍照的返回
                case 1: {
                    // Camera result: photoPath points at the file the camera wrote; compressImage
                    // yields a new file that is both tracked for deletion and shown in the grid.
                    if (hasSdcard()) {
                        try {
                            //加文件后缀压缩后的文件
                            File file = ImageUtils.compressImage(photoPath);
                            mFileList.add(file);
                            //把文件转为string
                            photoes.add(file.getAbsolutePath());
                            gridViewAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception from compression is treated as a storage permission
                            // problem and prompts for permission.
                            ToastUtil.showShort(getApplicationContext(), "没有访问sd卡权限，是否打开？");
                            PermissionUtils.requestPermission(this);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "没有SD卡", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                //            选择文件的返回
                case 4: {
                    // Picker result: getRealPath returns an empty string when no file can be
                    // resolved, and the early return then also skips the super call below.
                    if (data != null) {
                        Uri uri = data.getData();
                        String path = getRealPath(uri);
                        if (path == null || path.equals("")) {
                            return;
                        }
                        File file = ImageUtils.compressImage(path);
                        mFileList.add(file);
                        photoes.add(file.getAbsolutePath());
                        gridViewAdapter.notifyDataSetChanged();
                    }
                    break;
                }
//            从返工界面取出信息
                case 55:
//                    拿到返工界面上的图片集合
                    upimg_key_list.clear();
                    // Replaces the key list with the image URLs chosen in ReWorkAc, which Intsall
                    // then joins into the images parameter.
                    upimg_key_list = data.getStringArrayListExtra("imglist");
//                    拿到返工界面填写文字信息
                    String edTxt = data.getStringExtra("edtxt");
                    // Defaults to 0 when ReWorkAc sends no code.
                    edCode = data.getIntExtra("edcode", 0);
//                    拿到返工界面填写的预约日期
                    plandate = data.getStringExtra("plandate");
//                    拿到返工界面填写的预约时间
                    plantime = data.getStringExtra("plantime");
                    // Submits the rework at once; is_repaired was already set to false when
                    // ReWorkAc was launched.
                    Intsall(edTxt, edCode);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取来自SD卡的图片 type: 4图像，
     */
    private void getPick(int type) {
        // Tries the content picker first and falls back to the gallery pick action when no app
        // handles it; type doubles as the request code.
        try {
            //跳转到系统的文档界面
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
//          定义一个Intent可以携带，类型为image的所有文件
            intent.setType("image/*");
//            启动界面
            startActivityForResult(intent, type);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            try {
                //跳转到系统里面的图库界面
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, type);
            } catch (Exception x) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取图片真实路径
     *
     * @param uri
     */
    private final String getRealPath(Uri uri) {
        // Document URIs on API 19 and later carry "type:id": "image:42" picks the images table and
        // queries _id = 42. An unknown type or a missing id part queries the original URI instead,
        // as do all non-document URIs.
        String filePath = "";
        try {
            File vFile = null;
            String wholeID;
            if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(this, uri)) {
                wholeID = DocumentsContract.getDocumentId(uri);
                String[] ids = wholeID.split(":");
                String id = ids[0];
                Uri u = null;
                if ("image".equals(id)) {
                    u = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(id)) {
                    u = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(id)) {
                    u = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (u != null && ids.length > 1) {
                    // The _ID column name is the same across the media tables, so the video
                    // constant also works for image and audio queries.
                    String selection = MediaStore.Video.Media._ID + "=?";
                    String[] selectionArgs = new String[]{ids[1]};
                    vFile = getRealFile(u, selection, selectionArgs);
                } else {
                    vFile = getRealFile(uri, null, null);
                }
            } else {
                vFile = getRealFile(uri, null, null);
            }
            // Any exception yields "" with the permission toast. No row found yields "" alone.
            filePath = (vFile != null && vFile.exists()) ? vFile.getAbsolutePath() : "";
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort(getApplicationContext(), "读取sd卡访问权限被您拒绝了，请打开手机上的设置-应用管理找到小螺钉app点击进去将读取sd卡权限打开");
        }
        return filePath;
    }

    //    根据Uri查询对应的图片文件
    private File getRealFile(Uri uri, String selection, String[] selectionArgs) {
        Log.i("tag", "Uri---" + uri);
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = null;
        File file = null;
        if (uri.getScheme().equals("file")) {
            // 这里就是类似 file:///storage/emulated/0/Pictures/pic.png 这样的路径;
            // new一个这个路径下的文件出来;
            file = new File(uri.getPath());
        } else {
            try {
                actualimagecursor = getContentResolver().query(uri, proj, selection, selectionArgs, null);
                if (actualimagecursor != null && actualimagecursor.moveToFirst()) {
                    int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    String img_path = actualimagecursor.getString(actual_image_column_index);
                    file = new File(img_path);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (actualimagecursor != null) {
                    actualimagecursor.close();
                }
            }

        }
        return file;
    }


    //    判断sd卡
    private static boolean hasSdcard() {
        // Only the mounted state counts; read-only or absent storage returns false.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    //  具体的创建照片方法
    private void goToTakePhoto() {
//        拿到手机自带的相机
        try {
            // Names the file by the current milliseconds in the public Pictures folder and stores
            // the path before launching, because the camera returns no path of its own.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
//            获取路径
            File takePhotoFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
//            获取文件
            File file = new File(takePhotoFile, System.currentTimeMillis() + ".jpg");
//            file的位置
            photoPath = file.getAbsolutePath();

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                Uri uri = FileProvider.getUriForFile(this, getString(R.string.fileprovider_name), file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            } else {
                //            一定要加intent.putExtra这个必须配上
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            }
            // Request code 1 is handled by the camera case in onActivityResult.
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
            // Only a SecurityException prompts for permission; other failures are just printed.
            if (e instanceof SecurityException) {
                PermissionUtils.requestPermission(this);
                ToastUtil.showShort(getApplicationContext(), "拍照权限被您拒绝了，请打开手机上的设置-应用管理找到小螺钉app点击进去将拍照权限打开");
            }
        }
    }

    //    安装照片的适配器，最后一格为添加按钮
    private class GridViewAdapter extends BaseAdapter {
        /**
         * The same list object as photoes, so a deletion here also changes what is uploaded and
         * counted.
         */
        private ArrayList<String> list;

        public GridViewAdapter(ArrayList<String> list) {
            this.list = list;
        }

        /**
         * Two photos give three cells, the last being the add cell; four photos give four cells
         * and no add cell.
         */
        @Override
        public int getCount() {
//        最多4张照片，未满时多显示一个添加按钮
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
            // 1.首先因为要放置图片，首先创建自己的自定义的Item
            View view = LayoutInflater.from(OrderDetailsIntsallAc.this).inflate(R.layout.gridview_item, null);
            //       2.拿到item的控件
            ImageView imageView = (ImageView) view.findViewById(R.id.itemImage);
            ImageView delete = (ImageView) view.findViewById(R.id.delete);
            String str = (String) getItem(position);

            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // Every cell image is fixed at 200 by 200 pixels.
            int w = 200;
            int h = 200;
            params.width = w;
            params.height = h;
            imageView.setLayoutParams(params);
            // The position equal to the list size is the add cell, which exists only while fewer
            // than four photos are listed.
            if(position == list.size()){
                imageView.setImageResource(R.drawable.addimg);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
//                选择拍照方式，还是相册图片
                        showOptions();
                    }
                });
            }
            else{
                // The delete icon is shown on photo cells only.
                delete.setVisibility(View.VISIBLE);

                try{
                    // Loads the local path through the file scheme wrapper; tapping opens
                    // ShowImgAc with the whole list, this position and flag 1.
                    ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(list.get(position)), imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(OrderDetailsIntsallAc.this,ShowImgAc.class);
                            intent.putStringArrayListExtra("list",list);
                            intent.putExtra("position",position);
                            intent.putExtra("flag",1);
                            startActivity(intent);
                        }
                    });
                } catch (Exception e){
                    e.printStackTrace();
                }

                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
//                    删除指定的图片
                        list.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
//             4.返回每一个具体得item
            return view;
        }
    }

    /**
     * Dispatches every HTTP reply by its action on the main thread, so views can be updated
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            // Reply to the done_WorkOrder submit; code 0 with non-null data counts as success.
            case uploadintsallimg:
                if (event.getCode() == 0) {
                    String data = event.getData();
                    if (data != null) {
                        // Installed report: opens OrderDetailsHeXiaoAc with the order id and
                        // pullFlag, finishes this screen, then posts the refresh events.
                        if (is_repaired) {
                            ToastUtil.showShort(getApplicationContext(), "安装完成");
//                                进入核销界面
                            Intent intent = new Intent(this,OrderDetailsHeXiaoAc.class);
                            intent.putExtra("workorder_id",bean.getWorkorder_id()+"");
                            intent.putExtra("pullFlag", pullFlag);
                            startActivity(intent);
                            finish();
                            // Every flag from 0 to 4 posts MainEvent; 0 adds UnDoneEvent, 2
                            // ThreeDaysEvent, 3 AllWorkOrderEvent and 4 TomorrowEvent, while 1
                            // posts MainEvent alone.
                            switch (pullFlag) {
                                case 0:
                                    EventBus.getDefault().post(new MainEvent());
                                    EventBus.getDefault().post(new UnDoneEvent());//未完成
                                    break;
                                case 1:
                                    EventBus.getDefault().post(new MainEvent());
                                    break;
                                case 2:
                                    EventBus.getDefault().post(new MainEvent());
                                    EventBus.getDefault().post(new ThreeDaysEvent());//三日内
                                    break;
                                case 3:
                                    EventBus.getDefault().post(new MainEvent());
                                    EventBus.getDefault().post(new AllWorkOrderEvent());//所有
                                    break;
                                case 4:
                                    EventBus.getDefault().post(new MainEvent());
                                    EventBus.getDefault().post(new TomorrowEvent());//明日
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            //返工
                            HashMap<String, String> map = new HashMap<String, String>();
                            //定义事件ID，调用友盟统计事件。
                            map.put("rework_workorderid", "工单号：" + bean.getWorkorder_id());
                            // Logs a ReWork analytics event whose reason text is looked up from
                            // edCode.
                            map.put("rework_cause", "返工原因：" + Tool.getunFinishCode(getApplicationContext(), edCode));
                            MobclickAgent.onEvent(OrderDetailsIntsallAc.this, "ReWork", map);
                            ToastUtil.showShort(getApplicationContext(), "工单号 " + bean.getWorkorder_id() + ":已返工，请到【我的工单】-【已返工工单】中查看。");

                            //处理完成  重新加载首页数据
                            switch (pullFlag) {
                                case 0:
                                    EventBus.getDefault().post(new MainEvent());
                                    EventBus.getDefault().post(new UnDoneEvent());//未完成
                                    break;
                                case 1:
                                    EventBus.getDefault().post(new MainEvent());
                                    break;
                                case 2:
                                    EventBus.getDefault().post(new MainEvent());
                                    EventBus.getDefault().post(new ThreeDaysEvent());//三日内
                                    break;
                                case 3:
                                    EventBus.getDefault().post(new MainEvent());
                                    EventBus.getDefault().post(new AllWorkOrderEvent());//所有
                                    break;
                                case 4:
                                    EventBus.getDefault().post(new MainEvent());
                                    EventBus.getDefault().post(new TomorrowEvent());//明日
                                    break;
                                default:
                                    break;
                            }
                            // The rework branch finishes 2000 ms later, while the installed branch
                            // finishes at once.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 2000);
                        }
                    } else {
                        ToastUtil.showShort(getApplicationContext(), event.getMsg());
                    }
                } else {
                    ToastUtil.showShort(getApplicationContext(), event.getMsg());
                }
                break;
            //            工单详情
            case findworkorderById:
                if (event.getCode() == 0) {
                    String data = event.getData();
                    if (data != null) {
                        bean = GsonUtils.getInstance().fromJson(data, WorkOrderDetailsBean.class);
                        // An issued time of 0 means none and shows blank; otherwise the value is
                        // read as epoch milliseconds.
                        if (bean.getIssued_time() != 0) {
                            tvFenD.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(bean.getIssued_time())));
                        } else {
                            tvFenD.setText("");
                        }
//                        得到锁具照片
                        if (bean.getLock_imgs() != null && !bean.getLock_imgs().toString().equals("")) {
                            msuo_gridView.setVisibility(View.VISIBLE);
                            tvintsall_suo.setVisibility(View.GONE);
                            String[] strimgs = bean.getLock_imgs().split(",");
                            imgs.clear();
                            for (int i = 0; i < strimgs.length; i++) {
                                imgs.add(strimgs[i]);
                            }
                            imgAdapter = new ImgGridViewAdapter(imgs, getApplicationContext());
                            msuo_gridView.setAdapter(imgAdapter);
                        } else {
                            msuo_gridView.setVisibility(View.GONE);
                            tvintsall_suo.setVisibility(View.VISIBLE);
                        }

                        tvWorkId.setText("工单号：" + bean.getWorkorder_id());
                        int status = bean.getWorkorder_status();
                        // Status 6 shows the rework reason and description.
                        if (status == 6) {
                            llfangong.setVisibility(View.VISIBLE);
                            tvFanGSamll.setText(Tool.getunFinishCode(this, bean.getUnrepairecode()));
                            tvFanGBig.setText(bean.getUnrepaire_comments().toString());

                            // Rework images fill their grid only when there are no lock images,
                            // because both grids are built from the shared imgs list.
                            if (bean.getLock_imgs() == null || bean.getLock_imgs().toString().equals("")) {
                                String[] fgongimgs = bean.getRework_urls().split(",");
                                imgs.clear();
                                for (int i = 0; i < fgongimgs.length; i++) {
                                    imgs.add(fgongimgs[i]);
                                }
                                imgAdapter = new ImgGridViewAdapter(imgs, getApplicationContext());
                                fgong_gr.setAdapter(imgAdapter);
                            }

                        } else {
                            llfangong.setVisibility(View.GONE);
                        }
                        //设置工单-状态
                        Tool.workorderstatus(getApplicationContext(),tvWorkStatus,status,bean.getPayment_flag());

                        // The source type picks the icon and label; a type not matched here keeps
                        // the layout's defaults.
                        if (bean.getSource_type().equals("tmall")) {
                            ivIcon.setBackground(getResources().getDrawable(R.drawable.tmall_icon));
                            tvDianName.setText("天猫工单");
                        } else if(bean.getSource_type().equals("none")){  //小螺钉工单
                            ivIcon.setBackground(getResources().getDrawable(R.drawable.today_workorder_select));
                            tvDianName.setText("小螺钉工单");
                        }else if(bean.getSource_type().equals("link")){  //维修工单
                            ivIcon.setBackground(getResources().getDrawable(R.drawable.today_workorder_select));
                            tvDianName.setText("维修工单");
                        }else if(bean.getSource_type().equals("trade")){  //网店工单
                            ivIcon.setBackground(getResources().getDrawable(R.drawable.today_workorder_select));
                            tvDianName.setText("网店工单");
                        }
                        tvMingcName.setText(bean.getMachine_name());
                        tvUserName.setText(bean.getLinkman_name());
                        tvPhone.setText(bean.getLinkman_mobile());
                        // The plan date is formatted as a day and the plan time string is appended
                        // after a space.
                        tvYuTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(bean.getPlan_date())) + " " + bean.getPlan_time());
                        tvAdress.setText(bean.getAddress());
//            判断机器型号是否为空,如果为空设置为空。否则显示型号
                        if (bean.getMachine_number() == null) {
                            tvXingHao.setText("");
                        } else {
                            tvXingHao.setText("" + bean.getMachine_number());
                        }
//            判断尾款是否为空,如果为空显示为0，否则显示尾款。
                        if (bean.getTechnician_cost() == null) {
                            tvMoney.setText("￥0");
                        } else {
                            tvMoney.setText("￥" + bean.getTechnician_cost());
                        }
//            如果锁的数量为0  设置锁的数量是1，否则设置为bean.中的锁数量
                        if (bean.getCnt_lock() == 0) {
                            tvCntLock.setText("x1");
                        } else {
                            tvCntLock.setText("x" + bean.getCnt_lock());
                        }
//            判断班组安装是否为0,如果是0设置为不显示，否则设置为班组显示
                        String is_one = "" + bean.getIs_one();
                        if (is_one.equals("0")) {
                            vTeam.setVisibility(View.GONE);
                        } else if (is_one.equals("1")) {
                            vTeam.setVisibility(View.VISIBLE);
                            tvTeamType.setText("团员");
//                            圆角背景
                            tvTeamType.setBackground(getResources().getDrawable(R.drawable.border_orage_solid));
                        } else if (is_one.equals("2")) {
                            vTeam.setVisibility(View.VISIBLE);
                            tvTeamType.setText("团队");
//                            圆角背景
                            tvTeamType.setBackground(getResources().getDrawable(R.drawable.border_zise_soild));
                        }

                        // Team member and team name are filled whenever is_one is not 0.
                        if (!is_one.equals("0")) {
                            tvTechnicianName.setText(bean.getTechnician_name() + " " + bean.getTechnician_mobile());
                            tvTeamName.setText(bean.getGroup_name());
                        }
                        // Picked time 0 shows blank, like the issued time.
                        if (bean.getPicked_time() != 0) {
                            tvJieDanTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(bean.getPicked_time())));
                        } else {
                            tvJieDanTime.setText("");
                        }


                        // Action buttons show only when the logged-in phone equals the order's
                        // technician mobile.
                        if (!LasDApplication.mApp.getSession().get("phone").equals(bean.getTechnician_mobile())) {
                            vfr.setVisibility(View.GONE);
                        } else {
                            vfr.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    ToastUtil.showShort(getApplicationContext(), event.getMsg());
                }
                break;

            // Stores the upload token in the session, where each upload thread reads it, then
            // starts the uploads.
            case GetQnToken:
                if (event.getCode() == 0) {
                    String data = event.getData();
                    LasDApplication.mApp.getSession().set("QnToken",data);
                    uploadimgs();
                    Log.e("sss", data);
                } else {
                    ToastUtil.showShort(getApplicationContext(), event.getMsg() + ":获取七牛token异常");
                }
                break;

            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, deletes the compressed files, interrupts the most recently
        // started upload thread and releases the location client.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Tool.DeleteImgs(mFileList);
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * 安装工单接口
     */
    private void Intsall(String comments, int unrepairecode) {
        // Joins the keys with commas and no trailing comma: three keys u1, u2, u3 give "u1,u2,u3",
        // and an empty list gives "".
        String imgs = "";
        for (int i = 0; i < upimg_key_list.size(); i++) {
            imgs = imgs + upimg_key_list.get(i);
            if (i != upimg_key_list.size() - 1) {
                imgs = imgs + ",";
            }
        }

        DataConverter<Coords> dc2 = new DataConverter<Coords>();
        // Coordinates are sent as a JSON string inside the params object rather than as a nested
        // object.
        String coordsJson = dc2.ObjectToJson(coords);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", "-31817889336715976");
            jsonObject.put("method", "done_WorkOrder");
            JSONArray jar = new JSONArray();
            jar.put(LasDApplication.mApp.getSession().get("userid"));
            jar.put(LasDApplication.mApp.getSession().get("SID"));
            // Params order here is userid, SID, order id, tId, plan date, plan time and the data
            // object; the detail request puts tId before the order id.
            jar.put(bean.getWorkorder_id() + "");
            jar.put(LasDApplication.mApp.getSession().get("tId"));
            jar.put(plandate);
            jar.put(plantime);
            // The data object carries the joined images, the installed or rework flag, the reason
            // code, the comment and the coordinates.
            JSONObject jo = new JSONObject();
            jo.put("images", imgs);
            jo.put("is_repaired", is_repaired);
            jo.put("unrepairecode", unrepairecode);
            jo.put("comments", comments);
            jo.put("coords", coordsJson);
            jar.put(jo);
            jsonObject.put("params", jar);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply arrives as uploadintsallimg in onEventMainThread.
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/technician", jsonObject.toString(), Action.uploadintsallimg);

    }


    /**
     * 七牛上传后的图片链接
     */
    private ArrayList<String> upimg_key_list = new ArrayList<>();


    /**
     * Holds only the thread most recently started by getUpimg.
     */
    Thread thread = null;

    /**
     * Uploads one photo on a new thread; the object key is a year-month folder, then done, then a
     * millisecond timestamp with the photo index appended, so two uploads started in the same
     * millisecond still get distinct keys.
     */
    public void getUpimg(final String imagePath, final int i) {
        thread = new Thread(new Runnable() {

            @Override
            public void run() {
                String date = DateUtil.getFormatDate(null, "yyyyMM");
                String date1 = DateUtil.getFormatDate(null, "yyyyMMddHHmmssSSS");
                String imgName = date + "/done/" + date1 + "_" + i + ".jpg";

//            创建一个七牛上传图片的类
                UploadManager uploadManager = new UploadManager();
                // The token comes from the session, where the GetQnToken reply stored it.
                uploadManager.put(imagePath, imgName, LasDApplication.mApp.getSession().get("QnToken"), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                        // On success the returned key is prefixed with the image host and added to
                        // the list; once the list size equals photoes.size(), the handler submits.
                        if (info.isOK()) {
                            try {
                                String upimg = res.getString("key");
                                upimg_key_list.add(("http://img.imagehost.example/" + upimg).toString());
                                if (upimg_key_list.size() == photoes.size()) {
                                    mHandler.sendEmptyMessage(0);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.e("uploadimgs======", info.toString());
                            // A failed upload only shows the status code; the count never reaches
                            // the photo total, so no submit follows.
                            ToastUtil.showShort(getApplicationContext(), "图片上传失败。错误码:" + info.statusCode);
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
        // Token request sends only userid and SID, and goes to a different endpoint from the work
        // order calls; the reply comes back as GetQnToken.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", "-31817889336715976");
            jsonObject.put("method", "getQNToken");
            JSONArray jar = new JSONArray();
            jar.put(LasDApplication.mApp.getSession().get("userid"));
            jar.put(LasDApplication.mApp.getSession().get("SID"));
            jsonObject.put("params", jar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/mobileAuth", jsonObject.toString(), Action.GetQnToken);
    }

}
