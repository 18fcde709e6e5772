/*
 * Collects what a technician needs to close out (核销) a work order and submits it. initView reads
 * the order, the fault and method ids and the BOM list from the intent, requests the order's
 * materials and seeds the photo grid with the order's finished images marked as uploaded. Every
 * request answers with an HttpEvent on the main thread, routed by action in onMainThreadEvent. The
 * submit button checks photos and the code, then either submits at once or fetches an upload
 * token, uploads pending photos in uploadimgs and submits from its callback. A Handler drives the
 * 60-second countdown on the send-code button, and onDestroy stops it, unregisters from EventBus
 * and deletes compressed photo files.
 */
package com.bridara.worker.module.workorder.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.adapter.HxRecAdapter;
import com.bridara.worker.adapter.UpLoadImgGridViewAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.LvMalfunctionAvailableMaterialsBean;
import com.bridara.worker.bean.OrderMaterialBean;
import com.bridara.worker.bean.UpLoadImgBean;
import com.bridara.worker.bean.WindowInfoBean;
import com.bridara.worker.bean.WorkOrderDetailBean1;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.RestClientOnListener;
import com.bridara.worker.http.event.HeXiaoEvent;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.ScheduleEvent;
import com.bridara.worker.qrcode.TestScanActivity;
import com.bridara.worker.util.ClickUtils;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ImageUtils;
import com.bridara.worker.util.LoadingProgressDialog;
import com.bridara.worker.util.PermissionUtils;
import com.bridara.worker.util.PickUtils;
import com.bridara.worker.util.QNUpLoadImgUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.widgets.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as the photo grid's OnImgClickListener, so camera, gallery, retry and delete actions in the
 * grid call back into imgClick, retry and delImg.
 */
public class HxAc extends BaseActivity implements UpLoadImgGridViewAdapter.OnImgClickListener {


    /**
     * Seconds left on the resend countdown; set to 60 by setSendCode and decremented once per
     * Handler tick.
     */
    private int curTime;
    /**
     * Serial-number field, filled by hand or from the scanner result (request code 93) and sent
     * with the close-out.
     */
    @BindView(R.id.dialog_hx_ed_sncode)
    EditText edSnCode;
    /**
     * These views are looked up with findViewById in initWidgetView rather than bound by
     * ButterKnife, so they stay null until initView has run it.
     */
    TextView tvHint;
    RadioGroup rg;
    RadioButton rb1;
    RadioButton rb2;
    TextView tvHxmPhone;
    RecyclerView recyclerViewHx;
    GridView hxGr;
    MyGridView adjunctGr;
    EditText edHxm;
    TextView tvSendHxm;
    @BindView(R.id.dialog_hx_ll_mountings)
    View vMountings;

    /**
     * Order being closed; when the intent lacks it, no materials are requested and the send-code
     * and submit buttons do nothing.
     */
    WorkOrderDetailBean1 detailBean;


    private UpLoadImgGridViewAdapter hxAdapter;
    private String photoPath;

    private int pullFlag;

    /**
     * The success toast after a close-out shows only while this is 1.
     */
    private int workorder_flag = 1;

    /**
     * Compressed copies made from camera or gallery images; deleted in onDestroy.
     */
    private List<File> mFileList = new ArrayList<>();
    /**
     * Storage keys of uploaded photos, the list sent with the close-out; rebuilt from hxPhotos
     * before each submit.
     */
    private ArrayList<String> imgListHx = new ArrayList<>();
    /**
     * Photos shown in the grid, shared by reference with hxAdapter; status 1 marks an entry as
     * already uploaded, and any other status means it still has to go through uploadimgs.
     */
    private ArrayList<UpLoadImgBean> hxPhotos = new ArrayList<>();

    /**
     * Shared by reference with hxRecAdapter, so it is refilled in place rather than replaced.
     */
    List<OrderMaterialBean> orderMaterialBeanList = new ArrayList<>();

    /**
     * Ids of the materials ticked in the list, collected fresh on each submit.
     */
    private List<String> useMaterialsList = new ArrayList<>();
    //物料
    HxRecAdapter hxRecAdapter = null;

    /**
     * Order id taken from detailBean; used for the material request, the close-out and as the
     * extra handed to the next screen.
     */
    private String serviceId = "";
    /**
     * Fault and method ids come from the intent and are forwarded unchanged to
     * identifyMalfunction.
     */
    private String faultIds = "";
    private String methodIds = "";
    List<LvMalfunctionAvailableMaterialsBean> materialsBeanList = new ArrayList<>();

    /**
     * Its thread is closed and the reference nulled in onDestroy.
     */
    QNUpLoadImgUtils qnUpLoadImgUtils = new QNUpLoadImgUtils();



    @Override
    protected int getContentViewId() {
        return R.layout.dialog_hxm1;
    }

    @Override
    protected void initTitle() {
        setTitleDefault("核销信息");
    }

    @Override
    protected void initView() {
        // Registered before the first request so the newOrderMaterial reply can reach
        // onMainThreadEvent.
        EventBus.getDefault().register(this);
        detailBean = getIntent().getParcelableExtra("workorder_detail");
        faultIds = getIntent().getStringExtra("faultIds");
        methodIds = getIntent().getStringExtra("methodIds");
        materialsBeanList = getIntent().getParcelableArrayListExtra("BOMLISTBEANLIST");

        if (detailBean != null) {
            serviceId = detailBean.getId();
            // The material list arrives later as a newOrderMaterial event and is shown through
            // dataBind.
            HttpRequestUtils.orderMaterial(this, serviceId, Action.newOrderMaterial);
            // Finished images are added with status 1 so they count as uploaded; e.g. three such
            // images plus one new photo meet the four-photo minimum, and only the new one is
            // uploaded.
            if (detailBean.getImgs() != null && detailBean.getImgs().getDONE() != null && detailBean.getImgs().getDONE().size() > 0) {
                hxPhotos.clear();
                for (int i = 0; i < detailBean.getImgs().getDONE().size(); i++) {
                    WorkOrderDetailBean1.ImgsBean.DONEBean doneBean = detailBean.getImgs().getDONE().get(i);
                    hxPhotos.add(new UpLoadImgBean(doneBean.getOssKey(), doneBean.getPath(), 1));
                    imgListHx.add(doneBean.getOssKey());
                }
            }
        }
        initWidgetView();
    }

    @Override
    protected void setData() {
        // Only LV-sourced orders get a preset: type 1 checks rb1, disables rb2 and shows the
        // material list; any other type checks rb2 and hides the list. Other sources keep the
        // layout's default.
        if (detailBean != null && detailBean.getSourceType().equals("LV")) {
            if (detailBean.getType() == 1) {
                tvHint.setVisibility(View.VISIBLE);
                rg.check(R.id.dialog_hx_rb1);
                rb2.setEnabled(false);
                recyclerViewHx.setVisibility(View.VISIBLE);
            } else {
                tvHint.setVisibility(View.GONE);
                rg.check(R.id.dialog_hx_rb2);
                recyclerViewHx.setVisibility(View.GONE);
            }
        }
        // Attached after the preset check, so the visibility above is set directly and this
        // listener only handles later taps: rb1 shows the material list, rb2 hides it.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.dialog_hx_rb1:
                        recyclerViewHx.setVisibility(View.VISIBLE);
                        break;
                    case R.id.dialog_hx_rb2:
                        recyclerViewHx.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    /**
     * Uploads the entries of hxPhotos with the token and the WOM prefix, then merges the per-photo
     * results back into hxPhotos.
     */
    private void uploadimgs(String token) {
        qnUpLoadImgUtils.UpLoadImgKey(HxAc.this, token, "WOM", hxPhotos, new RestClientOnListener() {
            @Override
            public void onSuccessCallBack(int code, String msg, ArrayList<UpLoadImgBean> data) {
                // A null result means nothing came back, so the user is asked to try again.
                if (data != null) {
                    //上传图片后刷新界面
                    EventBus.getDefault().post(new HeXiaoEvent());
                    //判断图片是否全部上传成功
                    boolean useImg = true;
                    // Every non-null result must have status 1 before the close-out is sent; a
                    // single failure keeps the user on this screen with an error toast.
                    for (UpLoadImgBean upLoadImgBean : data) {
                        if (upLoadImgBean != null && upLoadImgBean.getIsSuccessfulStatus() != 1) {
                            useImg = false;
                            break;
                        }
                    }
                    //首先清空已上传图片的key集合
                    imgListHx.clear();
                    // Results are matched to photos by position: result i supplies the status,
                    // path and key of hxPhotos entry i.
                    for (int i = 0; i < data.size(); i++) {
                        try {
                            if (hxPhotos.get(i) != null) {
                                hxPhotos.get(i).setIsSuccessfulStatus(data.get(i).getIsSuccessfulStatus());
                                hxPhotos.get(i).setPath(data.get(i).getPath());
                                hxPhotos.get(i).setOssKey(data.get(i).getOssKey());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Rebuilds the submitted keys from the photos whose status is now 1.
                    for (int i = 0; i < hxPhotos.size(); i++) {
                        try {
                            if (hxPhotos.get(i) != null && hxPhotos.get(i).getIsSuccessfulStatus() == 1) {
                                imgListHx.add(data.get(i).getOssKey());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    //刷新适配器
                    hxAdapter.notifyDataSetChanged();
                    // After a fully successful upload the close-out is sent straight away, with no
                    // window info.
                    if (useImg) {
                        WorkOrderHx(edHxm.getText().toString().trim(), null);
                    } else {
                        ToastUtil.showShort("图片上传失败，请重新上传");
                    }
                } else {

                    ToastUtil.showShort("图片未上传，请重新上传试试");
                }
            }

            @Override
            public void onFailureCallBack(int code, String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(HttpEvent httpEvent) {
        switch (httpEvent.getAction()) {
            case newSendHxHxmVerificationCode:
                if (httpEvent.getCode() == 200) {
                    // Success starts the 60-second countdown; failure re-enables the button, which
                    // was disabled when the request went out.
                    setSendCode(true);
                    ToastUtil.showShort(HxAc.this, "已发送核销码，请注意查收！");
                } else {
                    if (tvSendHxm != null) tvSendHxm.setEnabled(true);
                    ToastUtil.showShort(HxAc.this, httpEvent.getMsg());
                }
                break;
            case newUpLoadFileHx:
                if (httpEvent.getCode() == 200) {
                    // The reply data is the upload token; an empty one stops the flow with a
                    // toast.
                    if (!StringUtil.isEmpty(httpEvent.getData())) {
                        uploadimgs(httpEvent.getData());
                    } else {
                        ToastUtil.showShort("返回七牛token为空");
                    }
                } else {
                    ToastUtil.showShort(httpEvent.getMsg());
                }
                break;
            case newOrderMaterial:
                if (200 == httpEvent.getCode()) {
                    if (!StringUtil.isEmpty((httpEvent.getData()))) {
                        // Parsed into a new list and copied into orderMaterialBeanList, so
                        // hxRecAdapter, which holds that list, sees the change.
                        List<OrderMaterialBean> materialBeanList = GsonUtils.getInstance().fromJson(
                                httpEvent.getData(), new TypeToken<List<OrderMaterialBean>>() {
                                }.getType());
                        orderMaterialBeanList.clear();
                        orderMaterialBeanList.addAll(materialBeanList);
                        dataBind();
                    }
                } else {
                    ToastUtil.showShort(httpEvent.getMsg());
                }
                break;
            case newIdentify:
                if (httpEvent.getCode() == 200) {
                    // Posts ScheduleEvent, calls RemoveActivity, then opens
                    // WorkDetailsShenHeStandbyAc with this order's serviceId, finishes this screen
                    // and calls Tool.RefreshWorkStatus.
                    EventBus.getDefault().post(new ScheduleEvent());
                    if (workorder_flag == 1) {
                        ToastUtil.showShort("核销成功");
                    }
                    LasDApplication.getApp().RemoveActivity();
                    Intent intent = new Intent();
                    intent.setClass(HxAc.this, WorkDetailsShenHeStandbyAc.class);
                    intent.putExtra("serviceId", serviceId);
                    startActivity(intent);
                    finish();
                    Tool.RefreshWorkStatus(pullFlag);
                } else {
                    ToastUtil.showShort(httpEvent.getMsg());
                }
                break;
            case newDelFileHx:
                if (httpEvent.getCode() == 200) {
                    // A successful delete only posts HeXiaoEvent; hxPhotos is not changed here.
                    EventBus.getDefault().post(new HeXiaoEvent());
                } else {
                    ToastUtil.showShort(httpEvent.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Passing true removes pending countdown ticks and nulls the Handler, so any later
        // setSendCode call leaves the button alone.
        cannelHxm(true);
        Tool.DeleteImgs(mFileList);
        if (qnUpLoadImgUtils != null) {
            qnUpLoadImgUtils.closeThread();
            qnUpLoadImgUtils = null;
        }
    }


    @Override
    @OnClick({R.id.dialog_hx_iv_sncode, R.id.dialog_hx_tv_sendhxm, R.id.dialog_hx_tv_ok, R.id.dialog_hx_tv_clear_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_hx_iv_sncode:
                Intent intent = new Intent(this, TestScanActivity.class);
                // Request code 93 routes the scan result to the serial field in onActivityResult.
                startActivityForResult(intent, 93);
                break;
            case R.id.dialog_hx_tv_sendhxm:
                if (detailBean != null) {
                    // Only the technician assigned to the order may request a code; the session id
                    // is compared as a string with the order's technician id.
                    if (LasDApplication.mApp.getSession().get("id").equals(detailBean.getTechnicianId()+"")){
                        String systemTime = "";
                        // The last send time is read from the session in milliseconds; an empty
                        // value becomes 0, so the wait check always passes. E.g. a stored time
                        // 12,000 ms ago gives l = 12, below 30, so the request is refused.
                        if (TextUtils.isEmpty(LasDApplication.mApp.getSession().get("sendHxm_time"))) {
                            systemTime = "0";
                        } else {
                            systemTime = LasDApplication.mApp.getSession().get("sendHxm_time");
                        }
                        long l = (System.currentTimeMillis() - Long.parseLong(systemTime)) / 1000;
                        if (l>=30){
                            // Disabled at once to block repeat taps; the reply either starts the
                            // countdown or re-enables the button.
                            tvSendHxm.setEnabled(false);
                            SendHXM();
                        }else {
                            ToastUtil.showShort(HxAc.this, "获取核销码频繁，请稍等一会再试...");
                        }
                    }else {
                        ToastUtil.showShort(this,"不是自己的执行工单无法操作");
                    }
                }
                break;
            case R.id.dialog_hx_tv_ok:
                // Proceeds only when ClickUtils.isFastClick() returns true.
                if (ClickUtils.isFastClick()) {
                    if (detailBean == null) {
                        return;
                    }
                    // Collects the ids of every ticked material across all groups.
                    useMaterialsList.clear();
                    for (int i = 0; i < orderMaterialBeanList.size(); i++) {
                        for (int j = 0; j < orderMaterialBeanList.get(i).getMaterials().size(); j++) {
                            if (orderMaterialBeanList.get(i).getMaterials().get(j).isSelect())
                                useMaterialsList.add(orderMaterialBeanList.get(i).getMaterials().get(j).getId());
                        }
                    }
                    // Checks run in order: at least 4 photos, then a non-empty code; the first
                    // check that fails shows its toast and stops.
                    if (hxPhotos.size() < 4) {
                        ToastUtil.showShort("请上传安装图片不少于4张");
                        return;
                    }
                    if (TextUtils.isEmpty(edHxm.getText().toString().trim())) {
                        ToastUtil.showShort("请输入核销码");
                        return;
                    }
                    // If every non-null photo already has status 1, the keys are rebuilt and the
                    // close-out is sent now; otherwise a token is requested and the
                    // newUpLoadFileHx reply continues through uploadimgs.
                    boolean useImg = true;
                    for (int i = 0; i < hxPhotos.size(); i++) {
                        if (hxPhotos.get(i) != null && hxPhotos.get(i).getIsSuccessfulStatus() != 1) {
                            useImg = false;
                            break;
                        }
                    }
                    if (useImg) {
                        imgListHx.clear();
                        for (UpLoadImgBean bean : hxPhotos) {
                            if (bean != null) imgListHx.add(bean.getOssKey());
                        }
                        WorkOrderHx(edHxm.getText().toString().trim(), null);
                    } else {
                        upLoadFile();
                    }
                }
                break;
            case R.id.dialog_hx_tv_clear_img:
                // Clears the grid only; the compressed files in mFileList stay until onDestroy.
                hxPhotos.clear();
                hxAdapter.notifyDataSetChanged();
                break;

        }
    }

    /**
     * Removes the pending tick and resets the button; with isDestroy it also nulls mHandler, after
     * which setSendCode does nothing to the button.
     */
    private void cannelHxm(boolean isDestroy) {
        if (mHandler != null) {
            mHandler.removeMessages(1);
            setSendCode(false);
            if (isDestroy) {
                mHandler = null;
            }
        }
    }

    /**
     * Resets curTime to 60 on every call. With isSend it disables the button and restarts the tick
     * chain from a single message; otherwise it shows the resend text and enables the button.
     * Either way it needs both the view and the Handler to be non-null.
     */
    private void setSendCode(boolean isSend) {
        curTime = 60;
        if (tvSendHxm != null && mHandler != null) {
            if (isSend) {
                tvSendHxm.setEnabled(false);
                mHandler.removeMessages(1);
                mHandler.sendEmptyMessage(1);
            } else {
                tvSendHxm.setText("重发发送");
                tvSendHxm.setEnabled(true);
            }
        }
    }

    /**
     * Message 1 is the countdown tick: each tick shows curTime, schedules the next one a second
     * later and decrements. From 60 it shows 60s down to 0s over 61 ticks, and the next tick, with
     * curTime at -1, calls setSendCode(false). Message 912 closes the loading dialog and sends the
     * close-out.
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
                case 912:
                    LoadingProgressDialog.stopProgressDialog();
                    WorkOrderHx(edHxm.getText().toString().trim(), null);
                    break;
            }
        }
    };

    /**
     * Shows the masked customer number and posts an empty JSON body to the send-code endpoint for
     * this order; the reply arrives as newSendHxHxmVerificationCode.
     */
    private void SendHXM() {
        tvHxmPhone.setVisibility(View.VISIBLE);
        if (detailBean != null) {
            tvHxmPhone.setText("核销码发送至:" + Tool.changeMobile(detailBean.getCustomerMobile()));
            OKHttpUtils.getInstance().postRequsetNew(this, "/api/wom/m/workOrder/sendIdentifyCode/" + detailBean.getId(), new JSONObject().toString(), Action.newSendHxHxmVerificationCode);
        }
    }

    /**
     * Looks up the views not bound by ButterKnife and attaches both adapters to the shared lists.
     */
    private void initWidgetView() {
        tvHint = findViewById(R.id.dialog_hx_tv_hint);
        rg = findViewById(R.id.dialog_hx_rg);
        rb1 = findViewById(R.id.dialog_hx_rb1);
        rb2 = findViewById(R.id.dialog_hx_rb2);
        tvHxmPhone = findViewById(R.id.dialog_hx_tv_phone);
        recyclerViewHx = findViewById(R.id.dialog_hx_recyclerview);
        recyclerViewHx.setLayoutManager(new LinearLayoutManager(this));
        hxRecAdapter = new HxRecAdapter(this, orderMaterialBeanList);
        recyclerViewHx.setAdapter(hxRecAdapter);
        hxGr = (GridView) findViewById(R.id.dialog_hx_gr);
        adjunctGr = (MyGridView) findViewById(R.id.dialog_adjunct_gr);
        edHxm = (EditText) findViewById(R.id.dialog_hx_ed_hxm);
        tvSendHxm = (TextView) findViewById(R.id.dialog_hx_tv_sendhxm);
        // The grid adapter works on hxPhotos itself, so adding or clearing entries and then
        // calling notifyDataSetChanged updates the grid.
        hxAdapter = new UpLoadImgGridViewAdapter(this, getWindowManager(), hxPhotos, 1);
        hxGr.setAdapter(hxAdapter);
        hxGr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        dataBind();
    }

    private void dataBind() {
        hxRecAdapter.notifyDataSetChanged();
    }


    /**
     * Sends the close-out with the serial, the fault and method ids, the BOM list, the ticked
     * material ids, the uploaded keys, the order id and the code; every caller here passes null
     * window info. The reply is the newIdentify event.
     */
    private void WorkOrderHx(String identifyCode, List<WindowInfoBean.ListBean> windowInfoList) {
        HttpRequestUtils.getInstance().identifyMalfunction(this, edSnCode.getText().toString().trim(), faultIds, methodIds, materialsBeanList, useMaterialsList, windowInfoList, imgListHx, serviceId, identifyCode, Action.newIdentify);
    }

    private void upLoadFile() {
        // Only fetches the upload token; the upload itself starts when the newUpLoadFileHx reply
        // arrives.
        HttpRequestUtils.getInstance().getQnToken(this, Action.newUpLoadFileHx);
    }

    private void getPick() {
        PickUtils.getInstance().getPick(this, 4, 99);
    }

    private void goToTakePhoto() {
        // Keeps the path of the photo to be taken so the camera result, request code 1, can
        // compress it.
        photoPath = PickUtils.getInstance().goToTakePhoto(this, photoPath, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Camera result: compresses the file at photoPath; an exception is treated as
                // missing storage permission, which is then requested.
                case 1:
                    if (PickUtils.getInstance().hasSdcard()) {
                        try {
                            File file = ImageUtils.compressImage(photoPath);
                            if (file != null) {
                                mFileList.add(file);
                                //压缩图片成功
                                hxPhotos.add(new UpLoadImgBean(file.getAbsolutePath()));
                                if (hxAdapter != null) {
                                    hxAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShort(this, "没有访问sd卡权限，是否打开？");
                            PermissionUtils.requestPermission(
                                    this);
                        }

                    } else {
                        Toast.makeText(this, "没有SD卡", Toast.LENGTH_SHORT).show();

                    }
                    break;
                case 4:
                    // Gallery result: each selected path is compressed, paths that fail to
                    // compress are skipped, and the grid refreshes once after the loop.
                    if (data != null) {
                        //返回的是已选中图片的路径
                        List<String> imgList = data.getStringArrayListExtra("photo_list");
                        if (imgList.isEmpty()) {
                            return;
                        } else {
                            for (int i = 0; i < imgList.size(); i++) {
                                File file = ImageUtils.compressImage(imgList.get(i));
                                if (file != null) {
                                    mFileList.add(file);
                                    hxPhotos.add(new UpLoadImgBean(file.getAbsolutePath()));
                                }
                            }
                            if (hxAdapter != null) {
                                hxAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                case 93:
                    if (data != null) {
                        String barcodeString = data.getStringExtra("qr_code");
                        edSnCode.setText(barcodeString);
                    }
                    break;
            }
        }
        // Runs for every result, including the ones handled above and those that are not
        // RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void imgClick(View view) {
        // The grid's photo-source choice: camera or gallery.
        switch (view.getId()) {
            case R.id.photo_choose_dialog_camera:
                goToTakePhoto();
                break;
            case R.id.photo_choose_dialog_pick:
                getPick();
                break;
        }
    }

    @Override
    public void retry() {
        // A retry from the grid starts the whole upload again with a new token.
        upLoadFile();
    }

    @Override
    public void delImg(String ossKey) {
        // The reply arrives as newDelFileHx.
        HttpRequestUtils.getInstance().delFile(this, ossKey, Action.newDelFileHx);
    }
}
