/*
 * Collects the last page of lock data for a service order: door frame height, width and distance,
 * a remark, a verification code requested from the server, and up to four photos. Tapping OK
 * validates the fields and copies them into lockInfoBean. If every photo already has upload status
 * 1, it calls identify directly; otherwise it fetches a Qiniu token, uploads the photos in
 * uploadimgs and calls identify only when all of them succeed. Server replies arrive on the main
 * thread as HttpEvent through EventBus and drive each next step. setResultActivity returns
 * lockinfobean plus WINDOWINF_TYPE: 0 for back and 1 after a successful check.
 */
package com.bridara.worker.module.workorder.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.adapter.UpLoadImgGridViewAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.LockInfoBean;
import com.bridara.worker.bean.UpLoadImgBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.RestClientOnListener;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.ScheduleEvent;
import com.bridara.worker.statusbar.Eyes;
import com.bridara.worker.util.ImageUtils;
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
 * Description: 录入信息（门锁信息五）
 */
public class LockInfoFiveAc extends BaseActivity implements UpLoadImgGridViewAdapter.OnImgClickListener {
    /**
     * Passed to the title bar helper in initTitle; initView puts the incoming lockinfobean into
     * this same object.
     */
    Intent intent = new Intent();
    /**
     * 验证码电话
     */
    @BindView(R.id.lockinfo_five_tv_phone)
    TextView tvPho;
    /**
     * 发送验证码
     */
    @BindView(R.id.lockinfo_five_tv_getyzm)
    TextView tvGetYzm;
    /**
     * 验证码
     */
    @BindView(R.id.lockinfo_five_ed_yzm)
    EditText edYzm;
    /**
     * 验证码父控件
     */
    @BindView(R.id.lockinfo_five_ll_yzm)
    View vllYzm;
    /**
     * 门框尺寸高度
     */
    EditText edDoorHeight;
    /**
     * 门框尺寸宽度
     */
    EditText edDoorWidth;
    /**
     * 门框距离
     */
    EditText edDoorDistance;
    /**
     * 备注
     */
    EditText edReMark;
    /**
     * 图片
     */
    @BindView(R.id.lockinfo_five_gr_img)
    MyGridView myGridViewImg;
    private UpLoadImgGridViewAdapter gridViewAdapter;
    LockInfoBean lockInfoBean = null;
    /**
     * Service id from the launching intent, sent with the identify request.
     */
    private String seriveId;
    /**
     * 拍照图片路径
     */
    private String photoPath;

    /**
     * Compressed image files from camera and gallery. photos holds the matching UpLoadImgBean
     * entries, which the grid shows and the uploader reads, and imgListLock holds the keys of
     * uploaded photos.
     */
    private List<File> mFileList = new ArrayList<>();
    // 图片列表(上传用)
    private ArrayList<String> imgListLock = new ArrayList<>();
    // 全局图片集合
    private ArrayList<UpLoadImgBean> photos = new ArrayList<>();
    // 上传图片

    QNUpLoadImgUtils qnUpLoadImgUtils = new QNUpLoadImgUtils();
    /**
     * 验证码倒计时
     */
    private int curTime;

    @Override
    protected void initTitle() {
        setTitleDefault_Bg_Intent("门锁数据收集", intent);
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        seriveId = getIntent().getStringExtra("serviceId");
        // May be null on first entry; setData then creates an empty bean.
        lockInfoBean = getIntent().getParcelableExtra("lockinfobean");
        intent.putExtra("lockinfobean", lockInfoBean);
        Eyes.setStatusBarLightMode(this, getResources().getColor(R.color.black_28));

        // These four fields are looked up directly instead of being bound, so setData and onClick
        // rely on this having run first.
        edDoorHeight = (EditText) findViewById(R.id.lockinfo_five_ed_doorheight);
        edDoorWidth = (EditText) findViewById(R.id.lockinfo_five_ed_doorwidth);
        edDoorDistance = (EditText) findViewById(R.id.lockinfo_five_ed_doordistance);
        edReMark = (EditText) findViewById(R.id.lockinfo_five_ed_remark);
    }

    @Override
    protected void setData() {
        // The phone number stored in the session under "hxm_pho" is shown, formatted by
        // Tool.changeMobile, only when it is present.
        if (!StringUtil.isEmpty(LasDApplication.getApp().getSession().get("hxm_pho"))) {
            tvPho.setText("核销码发送至:" + Tool.changeMobile(LasDApplication.getApp().getSession().get("hxm_pho")));
            tvPho.setVisibility(View.VISIBLE);
        }
        // The grid adapter must exist before onActivityResult adds photos and notifies
        // gridViewAdapter.
        IntsallImg();
        if (lockInfoBean == null)
            lockInfoBean = new LockInfoBean();
        else {
            // Restores values from a bean passed back in, so reopening the page keeps earlier
            // input.
            edDoorHeight.setText(lockInfoBean.getDoorHeight());
            edDoorWidth.setText(lockInfoBean.getDoorWidth());
            edDoorDistance.setText(lockInfoBean.getDoorDistance());
            edReMark.setText(lockInfoBean.getRemark());
            edYzm.setText(lockInfoBean.getHxm());
        }
    }

    @OnClick({R.id.lockinfo_five_tv_getyzm, R.id.lockinfo_five_tv_back, R.id.lockinfo_five_tv_ok})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lockinfo_five_tv_getyzm:
                // Stays disabled until the send request answers: a failure re-enables it in
                // onMainEventThread, and a success starts the countdown.
                tvGetYzm.setEnabled(false);
                SendHXM();
                break;
            case R.id.lockinfo_five_tv_back:
                setResultActivity(0);
                break;
            case R.id.lockinfo_five_tv_ok:
                // Checks run in order and stop at the first empty field; the remark is not
                // required.
                if (StringUtil.isEmpty(edDoorHeight.getText().toString().trim())) {
                    ToastUtil.showShort("请输入门框片高度");
                } else if (StringUtil.isEmpty(edDoorWidth.getText().toString().trim())) {
                    ToastUtil.showShort("请输入门框片宽度");
                } else if (StringUtil.isEmpty(edDoorDistance.getText().toString().trim())) {
                    ToastUtil.showShort("请输入门框距离");
                } else if (StringUtil.isEmpty(edYzm.getText().toString().trim())) {
                    ToastUtil.showShort("请输入核销码");
                } else {
                    lockInfoBean.setDoorHeight(edDoorHeight.getText().toString().trim());
                    lockInfoBean.setDoorWidth(edDoorWidth.getText().toString().trim());
                    lockInfoBean.setDoorDistance(edDoorDistance.getText().toString().trim());
                    lockInfoBean.setRemark(edReMark.getText().toString().trim());
                    lockInfoBean.setHxm(edYzm.getText().toString().trim());

                    //判断图片是否已经上传
                    boolean isIdentify = true;
                    for (int i = 0; i < photos.size(); i++) {
                        // Null entries are skipped, and an empty photo list leaves isIdentify
                        // true, so submission goes straight to identify without any upload.
                        if (photos.get(i) != null && photos.get(i).getIsSuccessfulStatus() != 1) {
                            isIdentify = false;
                            break;
                        }
                    }
                    if (isIdentify) { // 检验身份
                        identify();
                    } else {
                        upLoadFile();// 上传门锁图片
                    }
                }
                break;
        }
    }

    /**
     * 检身
     */
    private void identify() {
        // Sends the bean and the entered code under seriveId; the reply comes back as
        // newIdentifyLock.
        HttpRequestUtils.getInstance().identify(this, "", null, null, lockInfoBean, null, seriveId, edYzm.getText().toString().trim(), Action.newIdentifyLock);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_lockinfo_five;
    }

    /**
     * 网络请求回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventThread(HttpEvent event) {
        switch (event.getAction()) {
            case newUpLoadFileLock:
                // A 200 reply carries the upload token in getData, which starts the photo upload.
                if (event.getCode() == 200) {
                    if (!StringUtil.isEmpty(event.getData())) {
                        uploadimgs(event.getData());
                    } else {
                        ToastUtil.showShort("返回七牛token为空");
                    }
                } else
                    ToastUtil.showShort(event.getMsg());
                break;
            case newDelFileLock:
                // A successful delete is silent; only errors are shown.
                if (event.getCode() != 200)
                    ToastUtil.showShort(event.getMsg());
                break;
            case newIdentifyLock:
                if (event.getCode() == 200) {
                    // Posts a ScheduleEvent to other subscribers, then returns type 1 and closes.
                    EventBus.getDefault().post(new ScheduleEvent());
                    setResultActivity(1);
                } else
                    ToastUtil.showShort(event.getMsg());
                break;
            case newSendLockHxmVerificationCode:
                if (event.getCode() == 200) {
                    setSendCode(true);
                    ToastUtil.showShort("已发送核销码，请注意查收！");
                } else {
                    if (tvGetYzm != null) tvGetYzm.setEnabled(true);
                    ToastUtil.showShort(event.getMsg());
                }
                break;

            default:
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void setSendCode(boolean send) {
        // Resets the countdown to 60 in both branches. With send true, it clears any pending tick
        // before sending message 1 so that two countdowns never run at once. With send false, it
        // shows the resend label and re-enables the button. Once mHandler is null, this method
        // does nothing.
        curTime = 60;
        if (tvGetYzm != null && mHandler != null) {
            if (send) {
                tvGetYzm.setBackgroundResource(R.color.bridara_btn_blue);
                tvGetYzm.setEnabled(false);
                mHandler.removeMessages(1);
                mHandler.sendEmptyMessage(1);
            } else {
                tvGetYzm.setText("重发发送");
                tvGetYzm.setBackgroundResource(R.color.bridara_txt_orage);
                tvGetYzm.setEnabled(true);
            }
        }
    }

    /**
     * 取消验证码
     *
     * @param isHand
     */
    private void cannelHxm(boolean isHand) {
        // Stops any pending tick and restores the button; with isHand true it also drops mHandler,
        // after which setSendCode has no effect.
        if (mHandler != null) {
            mHandler.removeMessages(1);
            setSendCode(false);
            if (isHand)
                mHandler = null;
        }
    }

    /**
     * Each message 1 shows curTime, schedules the next message one second later and decrements:
     * starting from 60 it shows 60s down to 0s over 61 ticks, then at -1 calls setSendCode(false).
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (curTime >= 0) {
                        tvGetYzm.setText(curTime + "s");
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                        curTime--;
                    } else {
                        setSendCode(false);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ending the countdown here removes pending ticks, so no delayed message updates tvGetYzm
        // after teardown.
        cannelHxm(true);
        EventBus.getDefault().unregister(this);
        if (qnUpLoadImgUtils != null) {
            qnUpLoadImgUtils.closeThread();
        }
    }

    private void setResultActivity(int type) {
        Intent intent = new Intent();
        intent.putExtra("WINDOWINF_TYPE", type);
        intent.putExtra("lockinfobean", lockInfoBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 发送核销码
     */
    private void SendHXM() {
        // Posts an empty JSON object to the send-code path for the measureServiceId held in the
        // session; the reply arrives as newSendLockHxmVerificationCode.
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/wom/m/workOrder/sendIdentifyCode/" + LasDApplication.getApp().getSession().get("measureServiceId"), new JSONObject().toString(), Action.newSendLockHxmVerificationCode);
    }

    // ----------------------------------------------------图片----------------------------------------------------------
    private void IntsallImg() {
        gridViewAdapter = new UpLoadImgGridViewAdapter(this, getWindowManager(), photos);
        myGridViewImg.setAdapter(gridViewAdapter);
        // Grid item taps are ignored here; this activity's OnImgClickListener methods handle the
        // photo actions.
        myGridViewImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled camera or gallery results are ignored.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1: // 拍照
                    // Request code 1 matches goToTakePhoto, so the captured image is read from the
                    // photoPath that call stored.
                    if (PickUtils.getInstance().hasSdcard()) {
                        try {
                            File tempFile = ImageUtils.compressImage(photoPath);
                            // A null result from compression is skipped, so nothing is added to
                            // either list.
                            if (tempFile != null) {
                                mFileList.add(tempFile);
                                photos.add(new UpLoadImgBean(tempFile.getAbsolutePath()));
                                if (gridViewAdapter != null) {
                                    gridViewAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            // Any failure while compressing is reported as missing storage
                            // permission, and a permission request follows.
                            e.printStackTrace();
                            ToastUtil.showShort("没有访问sd卡权限，是否打开？");
                            PermissionUtils.requestPermission(this);
                        }
                    } else {
                        ToastUtil.showShort("没有SD卡");
                    }
                    break;
                case 4: // 相册选取
                    // Request code 4 matches getPick: each path in photo_list is compressed and
                    // added, and the grid is refreshed once after the loop.
                    if (null != data) {
                        List<String> result = data.getStringArrayListExtra("photo_list");
                        if (!result.isEmpty()) {
                            for (int i = 0; i < result.size(); i++) {
                                File file = ImageUtils.compressImage(result.get(i));
                                if (file != null) {
                                    mFileList.add(file);
                                    photos.add(new UpLoadImgBean(file.getAbsolutePath()));
                                }
                            }
                            if (gridViewAdapter != null) {
                                gridViewAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 从相册选取
     */
    private void getPick() {
        // Asks for at most 4 minus the photos already held, so one held photo allows 3 more; with
        // none held it asks for 4.
        PickUtils.getInstance().getPick(this, 4, photos.size() == 0 ? 4 : 4 - photos.size());
    }

    /**
     * 拍照选择
     */
    private void goToTakePhoto() {
        // Keeps the path returned by PickUtils so onActivityResult can find the captured file.
        photoPath = PickUtils.getInstance().goToTakePhoto(this, photoPath, 1);
    }

    @Override
    public void imgClick(View v) {
        switch (v.getId()) {
            case R.id.photo_choose_dialog_camera:
                goToTakePhoto();
                break;
            case R.id.photo_choose_dialog_pick:
                getPick();
                break;
            default:
                break;
        }
    }

    @Override
    public void delImg(String ossKey) {
        // Drops the key locally and asks the server to delete the file; photos itself is not
        // changed here.
        imgListLock.remove(ossKey);
        HttpRequestUtils.getInstance().delFile(this, ossKey, Action.newDelFileLock);
    }

    @Override
    public void retry() {
        // 更新七牛TOKEN并重新上传图片
        upLoadFile();
    }

    /**
     * 图片上传七牛(门锁图片)
     *
     * @param token
     */
    private void uploadimgs(String token) {
        // Hands the token, "WOM" and the whole photos list to the uploader; the callback below
        // decides whether the check can proceed.
        qnUpLoadImgUtils.UpLoadImgPath(this, token, "WOM", photos, new RestClientOnListener() {
            @Override
            public void onSuccessCallBack(int code, String msg, ArrayList<UpLoadImgBean> data) {
                if (data != null) {
                    // Any returned entry whose status is not 1 blocks submission.
                    boolean isIdentify = true;
                    for (UpLoadImgBean lock : data) {
                        //有图片上传失败,则将isIdentify置为false
                        if (lock.getIsSuccessfulStatus() != 1) {
                            isIdentify = false;
                            break;
                        }
                    }
                    // Cleared before rebuilding so that keys from earlier upload attempts are not
                    // repeated.
                    imgListLock.clear();
                    //将新上传的图片信息返回到原集合中
                    for (int i = 0; i < data.size() && i < photos.size(); i++) {
                        // Results are copied back by index, up to the shorter of the two lists, so
                        // each photos entry keeps its place in the grid and its new status is seen
                        // by the next OK tap.
                        photos.get(i).setPath(data.get(i).getPath());
                        photos.get(i).setIsSuccessfulStatus(data.get(i).getIsSuccessfulStatus());
                        photos.get(i).setOssKey(data.get(i).getOssKey());
                    }

                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getIsSuccessfulStatus() == 1) {
                            // Only keys of successfully uploaded photos are collected.
                            imgListLock.add(data.get(i).getOssKey());
                        }
                    }
                    gridViewAdapter.notifyDataSetChanged();

                    if (isIdentify) { // 检验身份
                        // Stores the uploaded keys in the bean before the identity check sends it.
                        lockInfoBean.setMeasureLockList(imgListLock);
                        identify();
                    } else {
                        ToastUtil.showShort("图片上传失败，请重新上传");
                    }
                } else {
                    ToastUtil.showShort("图片未上传，请重新上传试试");
                }
            }

            @Override
            public void onFailureCallBack(int code, String msg) {
                // Upload failures only show the message; the user can tap OK again or use retry.
                ToastUtil.showShort(msg);
            }
        });
    }

    // 获取七牛云token
    private void upLoadFile() {
        // Each upload first fetches a fresh Qiniu token; its reply is handled under
        // newUpLoadFileLock.
        HttpRequestUtils.getInstance().getQnToken(this, Action.newUpLoadFileLock);
    }
}
