/*
 * Collects up to four arrival photos and an optional SN code, uploads the photos to Qiniu, and
 * returns the resulting keys to the caller. The photos list is shared with the grid adapter.
 * Camera and gallery results arrive in onActivityResult and pass through addPhoto, which
 * compresses them and records temporary files so onDestroy can delete them. Submitting first
 * requests an upload token; the token arrives as an HttpEvent, uploadImgs sends the photos, and
 * applyResults marks each photo as uploaded or failed. finishWithResult returns RESULT_OK only
 * after every photo has status 1.
 */
package com.bridara.worker.module.workorder.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.adapter.UpLoadImgGridViewAdapter;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.Coords;
import com.bridara.worker.bean.UpLoadImgBean;
import com.bridara.worker.bean.WorkOrderDetailBean1;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.RestClientOnListener;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.qrcode.TestScanActivity;
import com.bridara.worker.util.ClickUtils;
import com.bridara.worker.util.ImageUtils;
import com.bridara.worker.util.PermissionUtils;
import com.bridara.worker.util.PickUtils;
import com.bridara.worker.util.QNUpLoadImgUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.widgets.MyGridView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 上门签到：拍摄/选择入户照片（上传七牛）并扫描产品 SN 码。
 * <p>
 * 传入："bean" 工单详情（WorkOrderDetailBean1），"coords" 当前定位（Coords），"pullFlag"，
 * "signdistance" 与安装地址的距离（米），"serviceId" 工单 id。
 * 返回（RESULT_OK）："certifyimg" 已上传图片的 key（ArrayList&lt;String&gt;），"snCode" SN 码（可为空字符串）。
 * 调用方随后以这些 key（imgs{key:"REACH"}）和 sourceNo 发送到达签到。
 */
public class UpLoadIntsallImgAc extends BaseActivity implements UpLoadImgGridViewAdapter.OnImgClickListener {

    /**
     * Each request code is distinct, so onActivityResult can tell camera, gallery and scan results
     * apart.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final int REQUEST_PICK = 4;
    private static final int REQUEST_SCAN = 93;
    /**
     * 网格适配器 type 0 最多显示四张
     */
    private static final int PHOTO_MAX = 4;

    private TextView tvAddress;
    private TextView tvDistance;
    private EditText edSnCode;
    private MyGridView gridView;
    private UpLoadImgGridViewAdapter adapter;

    private WorkOrderDetailBean1 detailBean;
    private Coords coords;
    /**
     * Defaults to 0 when the extra is missing, and setData treats 0 or less as no distance.
     */
    private double distance;
    private int pullFlag;
    private String serviceId = "";

    private final ArrayList<UpLoadImgBean> photos = new ArrayList<>();
    /**
     * 压缩后的临时文件，退出时删除
     */
    private final List<File> mFileList = new ArrayList<>();
    /**
     * Set in imgClick from the value PickUtils.goToTakePhoto returns, then read back in
     * onActivityResult, so it carries the camera target path between the two calls.
     */
    private String photoPath;
    /**
     * Set to null in onDestroy; uploadImgs returns early once it is null.
     */
    private QNUpLoadImgUtils qnUpLoadImgUtils = new QNUpLoadImgUtils();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_upload_install_img;
    }

    @Override
    protected void initTitle() {
        setTitleDefault("上门签到");
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        detailBean = getIntent().getParcelableExtra("bean");
        coords = (Coords) getIntent().getSerializableExtra("coords");
        distance = getIntent().getDoubleExtra("signdistance", 0);
        pullFlag = getIntent().getIntExtra("pullFlag", 0);
        serviceId = getIntent().getStringExtra("serviceId");
        // Falls back to the detail bean's id when no serviceId extra was passed.
        if (StringUtil.isEmpty(serviceId) && detailBean != null) {
            serviceId = detailBean.getId();
        }

        tvAddress = (TextView) findViewById(R.id.upload_install_tv_address);
        tvDistance = (TextView) findViewById(R.id.upload_install_tv_distance);
        edSnCode = (EditText) findViewById(R.id.upload_install_ed_sncode);
        gridView = (MyGridView) findViewById(R.id.upload_install_gr);
        adapter = new UpLoadImgGridViewAdapter(this, getWindowManager(), photos);
        gridView.setAdapter(adapter);
        findViewById(R.id.upload_install_iv_scan).setOnClickListener(this);
        findViewById(R.id.upload_install_btn_ok).setOnClickListener(this);
    }

    @Override
    protected void setData() {
        if (detailBean != null && !StringUtil.isEmpty(detailBean.getAddress())) {
            tvAddress.setText("安装地址：" + detailBean.getAddress());
        }
        // A positive distance wins and is rounded to whole metres by %.0f, so 123.6 prints as 124.
        // Otherwise coordinates are shown if either one is non-zero, with longitude printed before
        // latitude. If neither applies, a fixed message is shown.
        if (distance > 0) {
            tvDistance.setText(String.format(Locale.CHINA, "距安装地址约 %.0f 米", distance));
        } else if (coords != null && (coords.getLatitude() != 0 || coords.getLongitude() != 0)) {
            tvDistance.setText(String.format(Locale.CHINA, "当前位置：%.6f, %.6f", coords.getLongitude(), coords.getLatitude()));
        } else {
            tvDistance.setText("未获取到定位信息");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.upload_install_iv_scan:
                startActivityForResult(new Intent(this, TestScanActivity.class), REQUEST_SCAN);
                break;
            case R.id.upload_install_btn_ok:
                if (ClickUtils.isFastClick()) {
                    submit();
                }
                break;
        }
    }

    private void submit() {
        // An empty grid blocks submission, while the SN code is optional and never checked.
        if (photos.isEmpty()) {
            ToastUtil.showShort(this, "请上传入户照片");
            return;
        }
        // If every photo already has a key, for example after an earlier partly failed round, the
        // result is returned with no new token or upload.
        if (allUploaded()) {
            finishWithResult();
        } else {
            // 先取七牛 token，回来后在 onMainThreadEvent 中上传
            HttpRequestUtils.getQnToken(this, Action.newUpLoadFileQd);
        }
    }

    private boolean allUploaded() {
        for (UpLoadImgBean bean : photos) {
            // Status 1 means uploaded and applyResults sets 2 for failures; null entries are
            // treated as done, so they never block completion.
            if (bean != null && bean.getIsSuccessfulStatus() != 1) {
                return false;
            }
        }
        return true;
    }

    private void finishWithResult() {
        ArrayList<String> keys = new ArrayList<>();
        for (UpLoadImgBean bean : photos) {
            // Photos without a key are left out even when marked successful, so the key list can
            // be shorter than the photo list.
            if (bean != null && bean.getIsSuccessfulStatus() == 1 && !StringUtil.isEmpty(bean.getOssKey())) {
                keys.add(bean.getOssKey());
            }
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("certifyimg", keys);
        // The SN code is trimmed and is an empty string when nothing was entered or scanned.
        intent.putExtra("snCode", edSnCode.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void uploadImgs(String token) {
        if (qnUpLoadImgUtils == null) {
            return;
        }
        // The whole photos list is passed, including photos uploaded in an earlier round;
        // applyResults keeps their existing keys.
        qnUpLoadImgUtils.UpLoadImgKey(this, token, "WOM", photos, new RestClientOnListener() {
            @Override
            public void onSuccessCallBack(int code, String msg, ArrayList<UpLoadImgBean> data) {
                // The callback can arrive after the user has left the screen, and its results are
                // then dropped.
                if (isFinishing()) {
                    return;
                }
                if (data == null) {
                    ToastUtil.showShort("图片未上传，请重新上传试试");
                    return;
                }
                // Statuses are updated before the grid refreshes, so failed cells show up in this
                // same pass.
                applyResults(data);
                adapter.notifyDataSetChanged();
                // If any photo still lacks a key, the user stays on this screen and can submit
                // again or retry, which starts a new token request.
                if (allUploaded()) {
                    finishWithResult();
                } else {
                    ToastUtil.showShort("图片上传失败，请重新上传");
                }
            }

            @Override
            public void onFailureCallBack(int code, String responseString) {
                ToastUtil.showShort(responseString);
            }
        });
    }

    /**
     * 结果按完成先后返回，不一定与 photos 同序：失败项带原本地路径，据此标记失败；
     * 其余新上传的照片依次取得成功项的 key（key 集合与上传成功的图片一一对应）。
     */
    private void applyResults(List<UpLoadImgBean> data) {
        // Example: photos are A (status 1, key k1), B and C. The callback returns k1 ok, C failed,
        // and k2 ok. successKeys is [k1, k2], and removing k1 leaves [k2]. A is skipped, B takes
        // k2 and gets status 1, and C gets status 2 because its path is in failedPaths.
        Set<String> failedPaths = new HashSet<>();
        List<String> successKeys = new ArrayList<>();
        for (UpLoadImgBean bean : data) {
            if (bean == null) {
                continue;
            }
            if (bean.getIsSuccessfulStatus() == 1) {
                if (!StringUtil.isEmpty(bean.getOssKey())) {
                    successKeys.add(bean.getOssKey());
                }
            } else if (bean.getPath() != null) {
                failedPaths.add(bean.getPath());
            }
        }
        // 已上传过的照片保留自己的 key
        for (UpLoadImgBean photo : photos) {
            if (photo.getIsSuccessfulStatus() == 1) {
                // List.remove(Object) drops only the first match, so each key already held by a
                // photo is taken out once and never given to another photo.
                successKeys.remove(photo.getOssKey());
            }
        }
        int k = 0;
        for (UpLoadImgBean photo : photos) {
            if (photo.getIsSuccessfulStatus() == 1) {
                continue;
            }
            // Photos that failed in an earlier round have status 2 rather than 1, so they are
            // assigned again here; any photo left once the new keys run out is marked failed.
            if (failedPaths.contains(photo.getPath()) || k >= successKeys.size()) {
                photo.setIsSuccessfulStatus(2);
            } else {
                photo.setOssKey(successKeys.get(k++));
                photo.setIsSuccessfulStatus(1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(HttpEvent event) {
        // Every HttpEvent reaches this subscriber, so replies to other actions are ignored.
        if (event.getAction() == Action.newUpLoadFileQd) {
            if (event.getCode() == 200) {
                if (!StringUtil.isEmpty(event.getData())) {
                    // For this action the event data is the upload token string itself.
                    uploadImgs(event.getData());
                } else {
                    ToastUtil.showShort("返回七牛token为空");
                }
            } else {
                ToastUtil.showShort(event.getMsg());
            }
        }
    }

    /**
     * 加入一张照片。ImageUtils.compressImage 会原地改写文件并在退出时删除，所以相册里的图片
     * （ownFile 为 false）先复制到缓存目录再压缩；复制失败时原样上传、不压缩也不删除。
     */
    private void addPhoto(String path, boolean ownFile) {
        // Empty paths, files that do not exist, and any photo beyond the fourth are dropped
        // without a message.
        if (StringUtil.isEmpty(path) || photos.size() >= PHOTO_MAX || !new File(path).exists()) {
            return;
        }
        // Camera shots written to this app's own path are compressed directly; gallery images are
        // compressed only as a cache copy.
        String target = ownFile ? path : copyToCache(path);
        // When the copy fails, the original path is added uncompressed and not listed in
        // mFileList, so onDestroy never deletes the user's own file.
        if (target == null) {
            photos.add(new UpLoadImgBean(path));
            return;
        }
        File file = ImageUtils.compressImage(target);
        // If compression returns null, the photo is not added at all.
        if (file != null) {
            mFileList.add(file);
            photos.add(new UpLoadImgBean(file.getAbsolutePath()));
        }
    }

    private String copyToCache(String path) {
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        // The name combines the current time with the current photo count, so several copies made
        // in one pick can be told apart.
        File out = new File(dir, "reach_" + System.currentTimeMillis() + "_" + photos.size() + ".jpg");
        InputStream in = null;
        OutputStream os = null;
        try {
            in = new FileInputStream(path);
            os = new FileOutputStream(out);
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written copy is removed, and null tells addPhoto to fall back to the
            // original.
            out.delete();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (os != null) os.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, picker or scan leaves the photos and the SN code unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO:
                // Any exception thrown while adding the camera shot is reported as an SD-card
                // permission problem, and a permission request follows.
                if (PickUtils.hasSdcard()) {
                    try {
                        addPhoto(photoPath, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showShort(this, "没有访问sd卡权限，是否打开？");
                        PermissionUtils.requestPermission(this);
                    }
                } else {
                    ToastUtil.showShort(this, "没有SD卡");
                }
                adapter.notifyDataSetChanged();
                break;
            case REQUEST_PICK:
                if (data != null) {
                    // A multi-select pick returns "photo_list"; otherwise the single content URI
                    // is resolved to a path through PickUtils.getRealPath.
                    List<String> imgList = data.getStringArrayListExtra("photo_list");
                    if (imgList != null) {
                        for (String path : imgList) {
                            addPhoto(path, false);
                        }
                    } else if (data.getData() != null) {
                        addPhoto(PickUtils.getRealPath(data.getData(), this), false);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case REQUEST_SCAN:
                if (data != null) {
                    String code = data.getStringExtra("qr_code");
                    if (code != null) {
                        edSnCode.setText(code);
                        // The cursor is placed after the scanned code so the user can keep editing
                        // from its end.
                        edSnCode.setSelection(code.length());
                    }
                }
                break;
        }
    }

    @Override
    public void imgClick(View view) {
        switch (view.getId()) {
            case R.id.photo_choose_dialog_camera:
                photoPath = PickUtils.goToTakePhoto(this, photoPath, REQUEST_TAKE_PHOTO);
                break;
            case R.id.photo_choose_dialog_pick:
                // The picker limit is the number of free slots but at least 1; with four photos it
                // still asks for one, and addPhoto then rejects the extra.
                PickUtils.getPick(this, REQUEST_PICK, Math.max(1, PHOTO_MAX - photos.size()));
                break;
        }
    }

    @Override
    public void delImg(String key) {
        // 照片只在确认时上传并随签到提交；删除后其 key 不再返回给签到请求
    }

    @Override
    public void retry() {
        // Retry restarts the whole token-then-upload chain; photos already uploaded keep their
        // keys through applyResults.
        HttpRequestUtils.getQnToken(this, Action.newUpLoadFileQd);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Only the compressed temporary files recorded in mFileList are deleted; original gallery
        // images are never touched.
        Tool.DeleteImgs(mFileList);
        if (qnUpLoadImgUtils != null) {
            qnUpLoadImgUtils.closeThread();
            qnUpLoadImgUtils = null;
        }
    }
}
