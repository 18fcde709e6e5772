/*
 * Collects four completion photos for a work order, one per fixed slot numbered 0 to 3, and
 * submits them. Tapping an empty slot opens a camera or gallery chooser; the result is compressed,
 * stored in photoes at the slot held in the shared field index, and shown with a delete icon,
 * while tapping a filled slot opens ShowImgAc over all filled slots. The next button requires all
 * four slots, then requests a Qiniu token, uploads each photo on its own thread and, once four
 * keys are back, sends them to the server.
 */
package com.bridara.worker.module.workorder.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.activity.ShowImgAc;
import com.bridara.worker.adapter.GridViewImgAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BasePermissionsActivity;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HeXiaoEvent;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.ClickUtils;
import com.bridara.worker.util.DateUtil;
import com.bridara.worker.util.ImageUtils;
import com.bridara.worker.util.PermissionUtils;
import com.bridara.worker.util.PickUtils;
import com.bridara.worker.util.ScreenUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.widgets.ViewDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完工照片上传
 */
public class IntsallFiveAc extends BasePermissionsActivity {

    /**
     * Scratch list rebuilt on every viewer open: the non-empty entries of photoes in slot order,
     * passed to ShowImgAc.
     */
    List<String> imglist_ = new ArrayList<String>();
    /**
     * Slot thumbnails and delete icons, found in initView: ivPhoto and ivPhoto_del belong to slot
     * 0 (the zm ids), ivZm to slot 1 (fm), ivFm to slot 2 (cm) and ivSc to slot 3 (mkc).
     */
    ImageView ivPhoto;
    ImageView ivPhoto_del;
    ImageView ivZm;
    ImageView ivZm_del;
    ImageView ivFm;
    ImageView ivFm_del;
    ImageView ivSc;
    ImageView ivSc_del;
    /**
     * Filled flags for slots 0 to 3 in this order; each is true exactly while photoes holds a path
     * for its slot, set in setPicToView and cleared in the matching delete case, and the next
     * button requires all four.
     */
    private boolean PhotoB;
    private boolean IdCradZB;
    private boolean IdCardFB;
    private boolean IdCradSZB;

    /**
     * Absolute path of the latest compressed file for slots 0 to 3; setPicToView copies the one
     * for the current slot into photoes.
     */
    private String imgOne;
    private String imgTwo;
    private String imgThree;
    private String imgFour;

    /**
     * Sections of the submit dialog; null until showDialog1 runs, then toggled by the WANGONG
     * result.
     */
    View upLoadView;
    View okView;

    @Bind(R.id.install_five_btn_next)
    Button btnNext;
    @Bind(R.id.install_five_ll)
    View vLL;
    @Bind(R.id.install_five_gr)
    GridView gr;
    @Bind(R.id.install_scl)
    ScrollView scl;

    private String workorder_id;

    /**
     * Slot whose thumbnail was tapped last; onActivityResult and setPicToView read it to place the
     * returned photo, so it must be set before the chooser opens, as each thumbnail case does.
     */
    private int index = 0;
    /**
     * One entry per slot, null when empty; initView sizes it to four and later code only calls
     * set, so size() stays 4, which is also the key count getUpimg waits for.
     */
    private ArrayList<String> photoes = new ArrayList<>();

    /**
     * Every compressed file made here, including ones later replaced or removed from a slot; all
     * are deleted in onDestroy.
     */
    private List<File> mFileList = new ArrayList<>();
    /**
     * Camera output path returned by PickUtils, read back when request code 1 returns.
     */
    private String photoPath;

    @Override
    protected void initTitle() {
        setTitleDefault("上传完工照片");
    }

    @Override
    protected void initView() {
        // Pre-sizes photoes to four null slots so set(index, ...) in setPicToView and clearIcon
        // stays in range.
        photoes.add(null);
        photoes.add(null);
        photoes.add(null);
        photoes.add(null);
        LasDApplication.mApp.AddActivity(this);
        // Filled by id here because the binder stores only btnNext, vLL, gr and scl and merely
        // attaches listeners to these views.
        ivPhoto_del = (ImageView) findViewById(R.id.install_five_iv_zm_del);
        ivZm_del = (ImageView) findViewById(R.id.install_five_iv_fm_del);
        ivFm_del = (ImageView) findViewById(R.id.install_five_iv_cm_del);
        ivSc_del = (ImageView) findViewById(R.id.install_five_iv_mkc_del);

        ivPhoto = (ImageView) findViewById(R.id.install_five_iv_zm);
        ivZm = (ImageView) findViewById(R.id.install_five_iv_fm);
        ivFm = (ImageView) findViewById(R.id.install_five_iv_cm);
        ivSc = (ImageView) findViewById(R.id.install_five_iv_mkc);
    }

    @Override
    protected void setData() {
        scl.smoothScrollTo(0, 0);
        // Work order id from the launching intent; Next passes it unchanged to
        // uploadWorkorderNode, so it is null there if the extra is missing.
        workorder_id = getIntent().getStringExtra("workorder_id");
        localImgs.add("drawable://" + R.mipmap.install_done_sample_zm);
        localImgs.add("drawable://" + R.mipmap.install_done_sample_fm);
        localImgs.add("drawable://" + R.mipmap.install_done_sample_cm);
        localImgs.add("drawable://" + R.mipmap.install_done_sample_mkc);
        gr.setAdapter(new GridViewImgAdapter(localImgs, this,
                getWindowManager(), 2, 1));
    }

    @Override
    @OnClick({R.id.install_five_iv_zm, R.id.install_five_iv_zm_del,
            R.id.install_five_iv_fm, R.id.install_five_iv_fm_del,
            R.id.install_five_iv_cm, R.id.install_five_iv_cm_del,
            R.id.install_five_iv_mkc, R.id.install_five_iv_mkc_del,
            R.id.install_five_btn_on, R.id.install_five_btn_next})
    public void onClick(View v) {
        // Each of the four thumbnail cases records its slot in index, then opens the viewer if the
        // slot's flag is set or the photo chooser if not; each delete case clears the flag and the
        // slot.
        switch (v.getId()) {
            case R.id.install_five_iv_zm:// 正面锁体
                index = 0;
                if (PhotoB) {
                    // Rebuilt each time so the viewer sees only filled slots: with slots 0, 2 and
                    // 3 filled the list has three paths.
                    imglist_.clear();
                    for (int i = 0; i < photoes.size(); i++) {
                        if (!TextUtils.isEmpty(photoes.get(i)))
                            imglist_.add(photoes.get(i));
                    }
                    Intent intent = new Intent(this, ShowImgAc.class);
                    intent.putStringArrayListExtra("list",
                            (ArrayList<String>) imglist_);
                    // position is the slot's index within the list of non-empty slots.
                    intent.putExtra("position", viewerPosition(0));
                    intent.putExtra("flag", 2);
                    startActivity(intent);
                } else {
                    showOptions();
                }
                break;
            case R.id.install_five_iv_zm_del:
                // The flag is cleared alongside the slot so the two stay in step; clearIcon resets
                // only the image, the photoes entry and the delete icon.
                PhotoB = false;
                clearIcon(ivPhoto, ivPhoto_del, 0);
                break;
            case R.id.install_five_iv_fm:// 反面锁体
                index = 1;
                if (IdCradZB) {
                    imglist_.clear();
                    for (int i = 0; i < photoes.size(); i++) {
                        if (!TextUtils.isEmpty(photoes.get(i)))
                            imglist_.add(photoes.get(i));
                    }
                    Intent intent = new Intent(this, ShowImgAc.class);
                    intent.putStringArrayListExtra("list",
                            (ArrayList<String>) imglist_);
                    intent.putExtra("position", viewerPosition(1));
                    intent.putExtra("flag", 2);
                    startActivity(intent);
                } else {
                    showOptions();
                }
                break;
            case R.id.install_five_iv_fm_del:
                IdCradZB = false;
                clearIcon(ivZm, ivZm_del, 1);
                break;
            case R.id.install_five_iv_cm:// 侧面锁体
                index = 2;
                if (IdCardFB) {
                    imglist_.clear();
                    for (int i = 0; i < photoes.size(); i++) {
                        if (!TextUtils.isEmpty(photoes.get(i)))
                            imglist_.add(photoes.get(i));
                    }
                    Intent intent = new Intent(this, ShowImgAc.class);
                    intent.putStringArrayListExtra("list",
                            (ArrayList<String>) imglist_);
                    intent.putExtra("position", viewerPosition(2));
                    intent.putExtra("flag", 2);
                    startActivity(intent);
                } else {
                    showOptions();
                }
                break;
            case R.id.install_five_iv_cm_del:
                IdCardFB = false;
                clearIcon(ivFm, ivFm_del, 2);
                break;
            case R.id.install_five_iv_mkc:// 门框处
                index = 3;
                if (IdCradSZB) {
                    imglist_.clear();
                    for (int i = 0; i < photoes.size(); i++) {
                        if (!TextUtils.isEmpty(photoes.get(i)))
                            imglist_.add(photoes.get(i));
                    }
                    Intent intent = new Intent(this, ShowImgAc.class);
                    intent.putStringArrayListExtra("list",
                            (ArrayList<String>) imglist_);
                    intent.putExtra("position", viewerPosition(3));
                    intent.putExtra("flag", 2);
                    startActivity(intent);
                } else {
                    showOptions();
                }
                break;
            case R.id.install_five_iv_mkc_del:
                IdCradSZB = false;
                clearIcon(ivSc, ivSc_del, 3);
                break;
            case R.id.install_five_btn_on:
                if (ClickUtils.isFastClick()) {
                    finish();
                }
                break;
            case R.id.install_five_btn_next:
                if (ClickUtils.isFastClick()) {
                    // Slots are checked in order 0 to 3 and only the first missing one is
                    // reported; break leaves the switch, so no token is requested.
                    if (!PhotoB) {
                        ToastUtil.showShort(this, "请上传正面锁体");
                        break;
                    }
                    if (!IdCradZB) {
                        ToastUtil.showShort(this, "请上传反面锁体");
                        break;
                    }
                    if (!IdCardFB) {
                        ToastUtil.showShort(this, "请上传侧面锁体");
                        break;
                    }
                    if (!IdCradSZB) {
                        ToastUtil.showShort(this, "请上传门框处");
                        break;
                    }
                    // Only starts the chain: the token reply arrives as a GetQnToken_INSTALLFIVE
                    // event, which triggers the uploads.
                    getQnToken();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout, bindings and EventBus registration are all in place before super.onCreate runs;
        // the registration is undone in onDestroy.
        setContentView(R.layout.activity_install_five);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * 从相册获取
     */
    private void getPick() {
        // The 4 passed here pairs with the gallery branch, case 4, of onActivityResult.
        PickUtils.getInstance().getPick(IntsallFiveAc.this, 4);
    }

    /**
     * 拍照获取相片
     */
    private void goToTakePhoto() {
        // photoPath takes whatever the helper returns; the camera branch, case 1 of
        // onActivityResult, compresses the file at that path.
        photoPath = PickUtils.getInstance().goToTakePhoto(this, photoPath, 1);
    }

    //照片回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled picker, is ignored: the slot stays as it was
        // and index keeps its value.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Camera result: any exception during compression is answered with a
                    // storage-permission toast and a permission request, and the slot stays empty.
                    if (PickUtils.getInstance().hasSdcard()) {
                        try {
                            //压缩
                            File file = ImageUtils.compressImage(photoPath);
                            // Recorded before the slot is assigned, so every compressed file, even
                            // one later replaced, is deleted in onDestroy.
                            mFileList.add(file);
                            switch (index) {
                                case 0:
                                    imgOne = file.getAbsolutePath();
                                    break;
                                case 1:
                                    imgTwo = file.getAbsolutePath();
                                    break;
                                case 2:
                                    imgThree = file.getAbsolutePath();
                                    break;
                                case 3:
                                    imgFour = file.getAbsolutePath();
                                    break;
                            }
                            setPicToView();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShort(this, "没有访问sd卡权限，是否打开？");
                            PermissionUtils.requestPermission(this);
                        }
                    } else {
                        Toast.makeText(this, "没有SD卡", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 4:
                    // Gallery result: null data or a URI that resolves to an empty path is dropped
                    // without a message.
                    if (data != null) {
                        String path = null;
                        Uri uri = null;
                        File file = null;
                        uri = data.getData();
                        path = PickUtils.getInstance().getRealPath(uri, this);
                        if (!StringUtil.isEmpty(path)) {
                            //压缩
                            file = ImageUtils.compressImage(path);
                            mFileList.add(file);
                            switch (index) {
                                case 0:
                                    imgOne = file.getAbsolutePath();
                                    break;
                                case 1:
                                    imgTwo = file.getAbsolutePath();
                                    break;
                                case 2:
                                    imgThree = file.getAbsolutePath();
                                    break;
                                case 3:
                                    imgFour = file.getAbsolutePath();
                                    break;
                            }
                            setPicToView();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Shows the submit dialog and stores its upload and done sections in upLoadView and okView;
     * uploadimgs calls it before starting uploads, so both fields are set before the WANGONG reply
     * can arrive.
     */
    private void showDialog1() {
        final View v = View.inflate(context,
                R.layout.install_dialog_submit, null);
        final ViewDialog d = new ViewDialog(context, v,
                ScreenUtils.getScreenWidth(this), 40);
        upLoadView = v.findViewById(R.id.install_dialog_submit_ll_upload);
        okView = v.findViewById(R.id.install_dialog_submit_ll_ok);

        v.findViewById(R.id.install_dialog_submit_ok).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Posts HeXiaoEvent to other subscribers, closes the dialog, then calls
                        // RemoveActivity on the application.
                        EventBus.getDefault().post(new HeXiaoEvent());
                        d.dismiss();
                        LasDApplication.mApp.RemoveActivity();
                    }
                });
        // Outside touches are ignored, so the dialog stays up until its button is pressed.
        d.setCanceledOnTouchOutside(false);
        d.show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMainThreadEvent(HttpEvent mesEvent) {
        switch (mesEvent.getAction()) {
            case WANGONG:
                // Code 0 means success and swaps the dialog's upload section for its done section;
                // otherwise the server message is shown and the dialog stays on upload.
                if (mesEvent.getCode() == 0) {
                    upLoadView.setVisibility(View.GONE);
                    okView.setVisibility(View.VISIBLE);

                } else {
                    ToastUtil.showShort(this, mesEvent.getMsg());
                }
                break;
            case GetQnToken_INSTALLFIVE:
                if (mesEvent.getCode() == 0) {
                    String qiniutoken = mesEvent.getData();
                    // Stored before uploadimgs starts, because each upload thread reads the token
                    // from the session under QnToken.
                    LasDApplication.mApp.getSession().set("QnToken", qiniutoken);
                    uploadimgs();
                } else {
                    ToastUtil.showShort(this, "示例服务器返回错误信息：" + mesEvent.getMsg() + "\n备注：获取七牛token接口");
                }
                break;
            default:
                break;
        }
    }

    private ArrayList<String> localImgs = new ArrayList<String>();
    private ArrayList<String> upimg_key_list = new ArrayList<>();

    private void Next() {
        // Keys are copied in list order, which is the order uploads completed, not slot order.
        String[] imgs = new String[upimg_key_list.size()];
        for (int i = 0; i < upimg_key_list.size(); i++) {
            imgs[i] = upimg_key_list.get(i);
        }
        HttpRequestUtils.getInstance().uploadWorkorderNode(this, workorder_id,
                "5", imgs, Action.WANGONG);
    }

    /**
     * Holds only the most recently started upload thread; getUpimg overwrites it on each call.
     */
    Thread thread = null;

    private void getQnToken() {
        HttpRequestUtils.getInstance().GetQnToken(this, Action.GetQnToken_INSTALLFIVE);
    }

    /**
     * Clearing the key list first restarts the completion count at zero, so a retry after a failed
     * attempt waits for four fresh keys.
     */
    private void uploadimgs() {
        showDialog1();
        upimg_key_list.clear();

        // One upload per slot; all four entries are non-null because the next button checked every
        // flag.
        for (int i = 0; i < photoes.size(); i++) {
            getUpimg(photoes.get(i), i);
        }

    }

    /**
     * Created while the activity is constructed on the main thread, so it uses the main looper and
     * Next runs there whichever upload finished last.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Must match the code sent by getUpimg when the last key arrives.
                case 3244:
                    Next();
                    break;
            }
        }
    };


    /**
     * Uploads one slot's file on a new thread and records its URL; imagePath is the compressed
     * file path, and index is the slot, used only in the storage key.
     */
    public void getUpimg(final String imagePath, final int index) {
        final String filePath = imagePath;
        thread = new Thread((new Runnable() {
            @Override
            public void run() {
                // Key layout is <yyyy-MM>/wangong/android/<yyyyMMddHHmmssSSS>_<slot>.jpg; the slot
                // suffix keeps keys distinct when two threads read the same millisecond.
                String month = DateUtil.getFormatDate(null, "yyyy-MM");
                String key = DateUtil.getFormatDate(null, "yyyyMMddHHmmssSSS");
                String yunpath = month + "/wangong/android/" + key + "_" + index + ".jpg";
                //创建上传对象
                UploadManager uploadManager = new UploadManager();
                //上传操作
                uploadManager.put(filePath, yunpath, LasDApplication.mApp.getSession().get("QnToken"),
                        new UpCompletionHandler() {

                            @Override
                            public void complete(String key,
                                                 ResponseInfo info, JSONObject res) {
                                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                                // Each success appends one URL; when the count reaches
                                // photoes.size(), 4, the Handler is asked to call Next. A failed
                                // upload adds nothing, so the count stays below 4 and Next does
                                // not run for this attempt.
                                if (info.isOK()) {
                                    try {
                                        String imgKey = res.getString("key");
                                        upimg_key_list.add("http://images.example/" + imgKey.toString());
                                        if (upimg_key_list.size() == photoes.size()) {
                                            mHandler.sendEmptyMessage(3244);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Log.e("uploadimgs======", info.toString());
                                    ToastUtil.showShort(IntsallFiveAc.this, "图片上传失败。错误码:" + info.statusCode + " 错误信息：" + info.error);
                                }
                            }
                        }, null);
            }
        }));
        thread.start();
    }

    /**
     * Handles the three chooser buttons; one instance is created per button, each holding the same
     * dialog, and every button dismisses it after acting.
     */
    private class MyClick implements View.OnClickListener {

        private Dialog dialog;

        public MyClick(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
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
                    break;
            }
        }

    }

    /**
     * 选择提示相片对话框
     **/
    private void showOptions() {
        // PickUtils.showDialog is expected to return the dialog content view at position 0 and the
        // Dialog at position 1; the casts below fail otherwise.
        List<Object> share = PickUtils.showDialog(IntsallFiveAc.this);
        View view = (View) share.get(0);
        Dialog dialog = (Dialog) share.get(1);
        view.findViewById(R.id.photo_choose_dialog_camera).setOnClickListener(
                new MyClick(dialog));
        view.findViewById(R.id.photo_choose_dialog_cancel).setOnClickListener(
                new MyClick(dialog));
        view.findViewById(R.id.photo_choose_dialog_pick).setOnClickListener(
                new MyClick(dialog));
    }

    /**
     * 清除对应photo
     **/
    private void clearIcon(ImageView ivImg, ImageView iv, int index) {
        // Resets the slot's thumbnail to the default picture, empties its photoes entry and hides
        // its delete icon; the caller clears the slot's flag.
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.install_photo_default, ivImg);
        photoes.set(index, null);
        iv.setVisibility(View.GONE);
    }

    /**
     * Index of the given slot within the list of non-empty slots.
     **/
    private int viewerPosition(int slot) {
        // Counts filled slots before the given one: with photoes = [a, null, c, d], slot 3 gives
        // 2, and imglist_ = [a, c, d] has d at index 2.
        int position = 0;
        for (int i = 0; i < slot; i++) {
            if (!TextUtils.isEmpty(photoes.get(i)))
                position++;
        }
        return position;
    }

    /**
     * 根据当前photo设置XX处相片
     **/
    private void setPicToView() {
        scl.smoothScrollTo(0, 0);
        switch (index) {
            case 0:
                PhotoB = true;
                ImageLoader.getInstance().displayImage(
                        ImageDownloader.Scheme.FILE.wrap(imgOne), ivPhoto);
                photoes.set(0, imgOne);
                ivPhoto_del.setVisibility(View.VISIBLE);
                break;
            case 1:
                IdCradZB = true;
                ImageLoader.getInstance().displayImage(
                        ImageDownloader.Scheme.FILE.wrap(imgTwo), ivZm);
                photoes.set(1, imgTwo);

                ivZm_del.setVisibility(View.VISIBLE);
                break;
            case 2:
                IdCardFB = true;
                ImageLoader.getInstance().displayImage(
                        ImageDownloader.Scheme.FILE.wrap(imgThree),
                        ivFm);
                photoes.set(2, imgThree);

                ivFm_del.setVisibility(View.VISIBLE);
                break;
            case 3:
                IdCradSZB = true;
                ImageLoader.getInstance().displayImage(
                        ImageDownloader.Scheme.FILE.wrap(imgFour),
                        ivSc);
                photoes.set(3, imgFour);

                ivSc_del.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //删除临时生成的压缩的图片
        Tool.DeleteImgs(mFileList);
        // Interrupts only the last upload thread started, the one kept in thread.
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        // unbind nulls the four ButterKnife fields; unregister pairs with the register call in
        // onCreate.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
