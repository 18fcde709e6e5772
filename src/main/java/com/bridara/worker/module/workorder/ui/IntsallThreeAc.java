/*
 * Runs the guide-piece step of an install work order: the user answers yes or no, and a yes needs
 * one photo uploaded before the node is submitted. At startup the order's stored attachment is
 * requested; the EventBus reply locks the choice and loads any stored URL into photoes. On next, a
 * no answer or a remote URL goes straight to Next. Local photos first fetch a token, then upload
 * on threads whose keys fill upimg_key_list, and the last upload signals mHandler to call Next. A
 * successful submit opens IntsallFourAc and sets isClickFlag, so later taps on next skip the
 * request.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.activity.ShowImgAc;
import com.bridara.worker.adapter.GridViewImgAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BasePermissionsActivity;
import com.bridara.worker.bean.OrderNodeBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HeXiaoEvent;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.ClickUtils;
import com.bridara.worker.util.DateUtil;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ImageUtils;
import com.bridara.worker.util.LoadingProgressDialog;
import com.bridara.worker.util.PermissionUtils;
import com.bridara.worker.util.PickUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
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
 * 导向片上传图片
 */

public class IntsallThreeAc extends BasePermissionsActivity {

    @Bind(R.id.intsall_one_gr)
    GridView intsall_gr;
    @Bind(R.id.install_three_btn_next)
    Button btnNext;
    @Bind(R.id.install_three_tv_fou)
    TextView tvFou;
    @Bind(R.id.install_three_tv_shi)
    TextView tvShi;
    @Bind(R.id.install_three_ll)
    View vLL;
    @Bind(R.id.install_three_gr)
    GridView gr;
    @Bind(R.id.intsall_three_tv_promptstr)
    TextView tvPromptStr;


    /**
     * Created in IntsallImg over the same list as photoes; anything that changes photoes calls
     * notifyDataSetChanged on it.
     */
    private GridViewAdapter gridViewAdapter;
    /**
     * IntsallImg replaces this list with a new one that it shares with the adapter, so deletes
     * made in the grid and additions made here act on one list. Entries are absolute paths of
     * compressed local files or URLs from the GUIDE reply.
     */
    private ArrayList<String> photoes = new ArrayList<String>();
    /**
     * Passed to PickUtils.goToTakePhoto and replaced by its return value, then read when the
     * camera result with request code 1 arrives.
     */
    private String photoPath;
    //作单id
    private String workorder_id;
    //节点状态
    private int node_status;


    /**
     * Compressed files created from picked or captured images; onDestroy deletes them.
     */
    private List<File> mFileList = new ArrayList<File>();

    /**
     * True when "no" is chosen or the stored node has no URL; Next then sends a null image array.
     */
    private boolean isDxpFlag = false;

    private ArrayList<String> localImgs = new ArrayList<>();


    @Override
    protected void initTitle() {
        setTitleDefault("导向片修改");
    }

    @Override
    protected void initView() {
        LasDApplication.mApp.AddActivity(this);

        workorder_id = getIntent().getStringExtra("workorder_id");
        node_status = getIntent().getIntExtra("node_status", 0);

        // For node_status 3 or above the next screen starts at once with both extras; finish is
        // not called, so back returns here.
        if (node_status > 2) {
            Intent intent = new Intent();
            intent.setClass(this, IntsallFourAc.class);
            intent.putExtra("node_status", node_status);
            intent.putExtra("workorder_id", workorder_id);
            startActivity(intent);
        }
    }

    @Override
    protected void setData() {

        //根据订单id获取导向片数据
        loadWorkorderAttachment();

        IntsallImg();

        localImgs.add("drawable://" + R.drawable.install_guide_sample_a);
        localImgs.add("drawable://" + R.drawable.install_guide_sample_b);

        // This grid shows the two samples; the photo grid is intsall_gr.
        gr.setAdapter(new GridViewImgAdapter(localImgs, this, getWindowManager(), 2, 0));
    }

    @OnClick({R.id.install_three_tv_fou, R.id.install_three_tv_shi, R.id.install_three_btn_on, R.id.install_three_btn_next})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // "No" sets isDxpFlag, shows the prompt and hides vLL with INVISIBLE, so its space
            // stays in the layout.
            case R.id.install_three_tv_fou:
                //否

                tvPromptStr.setVisibility(View.VISIBLE);
                btnNext.setEnabled(true);
                tvShi.setBackground(getResources().getDrawable(R.drawable.install_two__border_gray));
                tvFou.setBackground(getResources().getDrawable(R.drawable.install_two__border_yellow));
                btnNext.setBackground(getResources().getDrawable(R.drawable.intsall_one_yellow_next));
                isDxpFlag = true;

                vLL.setVisibility(View.INVISIBLE);
                break;
            // "Yes" clears isDxpFlag and shows vLL again; both answers enable next.
            case R.id.install_three_tv_shi:
                //是
                isDxpFlag = false;

                tvPromptStr.setVisibility(View.GONE);
                btnNext.setEnabled(true);
                tvShi.setBackground(getResources().getDrawable(R.drawable.install_two__border_yellow));
                tvFou.setBackground(getResources().getDrawable(R.drawable.install_two__border_gray));
                btnNext.setBackground(getResources().getDrawable(R.drawable.intsall_one_yellow_next));

                vLL.setVisibility(View.VISIBLE);
                break;
            // finish runs only when ClickUtils.isFastClick returns true, and the same check guards
            // next.
            case R.id.install_three_btn_on:
                if (ClickUtils.isFastClick())
                    finish();
                break;
            case R.id.install_three_btn_next:
                //下一步，导向片修改

                if (ClickUtils.isFastClick()) {
                    // Example: "yes" with one camera photo not yet submitted means photoes holds a
                    // local path and isClickFlag is false, so getQnToken starts the upload chain.
                    // With a URL from the GUIDE reply, isClickFlag is true and the next screen
                    // opens with no request.
                    if (isDxpFlag) {
                        //调用接口
                        Next();
                    } else {
                        if (photoes.size() != 0) {
                            // Only the first entry is tested for the CDN prefix; remote URLs are
                            // submitted as they are, without uploading.
                            if (photoes.get(0).contains("http://img.cdn.example/")) {
                                if (isClickFlag) {
                                    startTargetActivity();
                                } else {
                                    // A copy, so that the clear in uploadimgs and the reassignment
                                    // here never change photoes.
                                    upimg_key_list = new ArrayList<String>(photoes);
                                    Next();
                                }
                            } else {
                                if (isClickFlag) {
                                    startTargetActivity();
                                } else {
                                    //得到七牛token
                                    getQnToken();
                                }
                            }
                        } else {
                            //弹吐司
                            ToastUtil.showShort(this, "请先上传导向片图片");
                        }
                    }

                }

                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and bindings are set up before super.onCreate runs, so the fields are already
        // bound at that point; EventBus registration pairs with the unregister in onDestroy.
        setContentView(R.layout.activity_install_three);
        ButterKnife.bind(this);
        // 注册
        EventBus.getDefault().register(this);

        super.onCreate(savedInstanceState);
    }

    /**
     * 相册
     */
    private void getPick() {
        PickUtils.getInstance();
        // Request code 4 is the gallery branch of onActivityResult.
        PickUtils.getPick(this, 4);
    }


    /**
     * 拍照
     */
    private void goToTakePhoto() {
        PickUtils.getInstance();
        // Request code 1 is the camera branch, which compresses the file at the returned
        // photoPath.
        photoPath = PickUtils.goToTakePhoto(this, photoPath, 1);
    }


    /**
     * 图片展示
     */
    private void IntsallImg() {

        // This replaces the list from the field initializer; the adapter keeps this new reference.
        photoes = new ArrayList<String>();
        gridViewAdapter = new GridViewAdapter(photoes);
        intsall_gr.setAdapter(gridViewAdapter);
        intsall_gr.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Only RESULT_OK results are handled; a cancelled pick adds nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    PickUtils.getInstance();
                    if (PickUtils.hasSdcard()) {
                        try {
                            // If compression throws, the failure is treated as missing storage
                            // permission: the user is told and permission is requested, and
                            // photoes stays unchanged.
                            File file = ImageUtils.compressImage(photoPath);
                            mFileList.add(file);
                            photoes.add(file.getAbsolutePath());
                            gridViewAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShort(this, "没有访问sd卡权限，是否打开？");
                            PermissionUtils.requestPermission(this);
                        }

                    } else {
                        Toast.makeText(this, "没有SD卡", Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
                case 4:
                    if (data != null) {
                        Uri uri = data.getData();
                        PickUtils.getInstance();
                        String path = PickUtils.getRealPath(uri, this);
                        // An unresolved or empty path returns before super.onActivityResult is
                        // called.
                        if (path == null || path.equals("")) return;
                        // 压缩图片
                                File file = ImageUtils.compressImage(path);
                                mFileList.add(file);
                                photoes.add(file.getAbsolutePath());
                                gridViewAdapter.notifyDataSetChanged();
                    }
                    break;

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    //接收数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMainThreadEvent(HttpEvent event) {

        // Runs on the main thread because of ThreadMode.MAIN, and dispatches on the action that
        // was passed with each request.
        switch (event.getAction()) {
            case GUIDE://导向片
                if (event.getCode() == 0) {
                    // A node record locks the yes/no choice and enables next. photoes is replaced
                    // by the stored URL, so even an empty URL becomes one entry.
                    OrderNodeBean nodeBean = GsonUtils.getInstance().fromJson(event.getData(), OrderNodeBean.class);

                    if (nodeBean.getData() != null) {
                        tvFou.setEnabled(false);
                        tvShi.setEnabled(false);
                        btnNext.setEnabled(true);
                        btnNext.setBackground(getResources().getDrawable(R.drawable.intsall_one_yellow_next));

                        photoes.clear();
                        photoes.add(nodeBean.getData().getFileURL());

                        // A stored URL lets next skip straight to the next screen; an empty one
                        // sets the "no" state below, so next submits with no images.
                        isClickFlag = TextUtils.isEmpty(nodeBean.getData().getFileURL()) ? false : true;

                        gridViewAdapter.notifyDataSetChanged();

                        if (TextUtils.isEmpty(nodeBean.getData().getFileURL())) {
                            isDxpFlag = true;
                            tvShi.setBackground(getResources().getDrawable(R.drawable.install_two__border_gray));
                            tvFou.setBackground(getResources().getDrawable(R.drawable.install_two__border_yellow));
                            tvPromptStr.setVisibility(View.VISIBLE);
                            vLL.setVisibility(View.GONE);
                        } else {
                            tvPromptStr.setVisibility(View.GONE);

                            vLL.setVisibility(View.VISIBLE);
                            tvShi.setBackground(getResources().getDrawable(R.drawable.install_two__border_yellow));
                            tvFou.setBackground(getResources().getDrawable(R.drawable.install_two__border_gray));
                        }
                    }
                } else {
                    ToastUtil.showShort(this, event.getMsg());
                }


                break;
            case DAOXP://装单修改导向片信息接口

                // On success the choice is locked, HeXiaoEvent is posted to other subscribers and
                // the next screen opens; startTargetActivity sets isClickFlag, so tapping next
                // again does not resubmit.
                if (event.getCode() == 0) {
                    tvFou.setEnabled(false);
                    tvShi.setEnabled(false);
                    EventBus.getDefault().post(new HeXiaoEvent());

                    startTargetActivity();

                } else {
                    ToastUtil.showShort(this, event.getMsg());
                }

                break;
            //获取七牛 token
            case GetQnToken_INSTALLTHREE:
                // The token is cached under "QnToken", where getUpimg reads it, before the uploads
                // start.
                if (event.getCode() == 0) {
                    String data = event.getData();
                    //缓存Qn token
                    LasDApplication.mApp.getSession().set("QnToken", data);

                    //上传图片
                    uploadimgs();

                    Log.e("sss", data);


                } else {
                    ToastUtil.showShort(this, "示例服务器返回错误信息：" + event.getMsg() + "\n备注：获取七牛token接口");
                }

                break;

        }
    }


    /**
     * Holds full CDN URLs of uploaded images, or copies of already remote URLs; upload callbacks
     * on worker threads add to it, and Next converts it to an array.
     */
    private ArrayList<String> upimg_key_list = new ArrayList<String>();

    /**
     * Submits node "3" for the order with action DAOXP; the reply comes back to OnMainThreadEvent.
     * Example: two uploaded keys become a two-element array, while isDxpFlag sends null.
     */
    private void Next() {
        String[] imgs;
        if (isDxpFlag) {
            imgs = null;
        } else {
            imgs = new String[upimg_key_list.size()];
            for (int i = 0; i < upimg_key_list.size(); i++) {
                imgs[i] = upimg_key_list.get(i);
            }
        }

        //导向片页面
        HttpRequestUtils.getInstance();
        HttpRequestUtils.uploadWorkorderNode(this, workorder_id, "3", imgs, Action.DAOXP);

    }

    // 七牛信息
    private void getQnToken() {
        HttpRequestUtils.getInstance();
        HttpRequestUtils.GetQnToken(this, Action.GetQnToken_INSTALLTHREE);
    }


    /**
     * The progress dialog stays up until the last upload succeeds or one fails. The list is
     * cleared first, so a retry never carries keys from an earlier attempt.
     */
    private void uploadimgs() {
        LoadingProgressDialog.startProgressDialog(IntsallThreeAc.this);


        upimg_key_list.clear();
        for (int j = 0; j < photoes.size(); j++) {

            //上传图片
            getUpimg(photoes.get(j), j);
        }

    }

    Thread thread = null;


    /**
     * Each call starts its own thread and overwrites the thread field. The upload key is
     * ym/daoxp/android/imgTime_i.jpg, so the index i keeps photos started in the same millisecond
     * apart.
     */
    public void getUpimg(final String imagePath, final int i) {

        thread = new Thread(new Runnable() {
            public void run() {

                String ym = DateUtil.getFormatDate(null, "yyyy-MM");
                String imgTime = DateUtil.getFormatDate(null, "yyyyMMddHHmmssSSS");
                String imgName = ym + "/daoxp/android/" + imgTime + "_" + i + ".jpg";

                UploadManager uploadManager = new UploadManager();
                uploadManager.put(imagePath, imgName, LasDApplication.mApp.getSession().get("QnToken"), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {

                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);

                        // The success key is prefixed with the CDN base. Once the count reaches
                        // photoes.size(), for example the second of two uploads, message 3244 is
                        // sent, so Next runs on the main thread. A failure only shows a toast and
                        // stops the dialog, and Next is never called.
                        if (info.isOK()) {
                            try {
                                String upimg = res.getString("key");

                                upimg_key_list.add(new StringBuffer().append("http://img.cdn.example/").append(upimg)
                                        .toString());
                                if (upimg_key_list.size() == photoes.size()) {
                                    // 跳转到主线程 再调用接口
                                    mHandler.sendEmptyMessage(3244);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            //如果失败，这里可以把info信息上报自己的服务器，便于后面分析上传错误原因
                            Log.e("uploadimgs======", info.toString());
                            ToastUtil.showShort(IntsallThreeAc.this, "图片上传失败。错误码:" + info.statusCode + " 错误信息：" + info.error);
                            LoadingProgressDialog.stopProgressDialog();
                        }
                    }
                }, null);

            }
        });

        thread.start();
    }

    /**
     * Created without a Looper while the activity is constructed, so it handles messages on the
     * main thread's looper.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                case 3244:

                    //发接口
                    LoadingProgressDialog.stopProgressDialog();

                    Next();

                    break;

                default:
                    break;
            }
        }

        ;
    };


    // 根据订单id获取导向片数据
    private void loadWorkorderAttachment() {
        HttpRequestUtils.getInstance();
        // Asks for the order's "guide" attachment; the reply is handled in the GUIDE case.
        HttpRequestUtils.loadWorkorderAttachment(this, workorder_id, "guide", Action.GUIDE);
    }


    //除了点击下一步，其他地方凡是点击跳转直接调用
    private boolean isClickFlag = false;

    /**
     * Unlike the forward in initView, this passes only workorder_id and no node_status.
     */
    private void startTargetActivity() {
        isClickFlag = true;
        Intent intent = new Intent(IntsallThreeAc.this, IntsallFourAc.class);
        intent.putExtra("workorder_id", workorder_id);
        startActivity(intent);

    }


    /**
     * 展示gridview图片
     */
    private class GridViewAdapter extends BaseAdapter {

        /**
         * The same list object as photoes, so removals here also change what next submits.
         */
        private ArrayList<String> list;

        public GridViewAdapter(ArrayList<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // Example: 0 photos gives 1 cell, the add tile; 1 photo gives 1 cell, the photo with
            // no add tile; 2 photos give 3 cells. Through the grid the user can therefore add one
            // photo at a time.
            return list.size() != 1 ? list.size() + 1 : 1;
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
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            View view = LayoutInflater.from(IntsallThreeAc.this).inflate(
                    R.layout.gridview_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.itemImage);
            ImageView delete = (ImageView) view.findViewById(R.id.delete);
            String item = (String) getItem(position);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Width and height both come from a fifth of the display width, which makes each cell
            // square.
            layoutParams.width = getWindow().getWindowManager()
                    .getDefaultDisplay().getWidth() / 5;
            layoutParams.height = getWindow().getWindowManager()
                    .getDefaultDisplay().getWidth() / 5;
            imageView.setLayoutParams(layoutParams);
            // The cell just past the last photo is the add tile; with one photo getCount stops
            // before it.
            if (position == list.size()) {
                imageView.setImageResource(R.drawable.addimg);
                imageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // PickUtils.showDialog returns the dialog's view at index 0 and the Dialog
                        // at index 1; all three buttons share MyClick, which dismisses the dialog.
                        List<Object> view_dialog = PickUtils
                                .showDialog(IntsallThreeAc.this);
                        View photo_alert_view = (View) view_dialog.get(0);
                        Dialog dialog = (Dialog) view_dialog.get(1);
                        photo_alert_view.findViewById(
                                R.id.photo_choose_dialog_camera)
                                .setOnClickListener(new MyClick(dialog));
                        photo_alert_view.findViewById(
                                R.id.photo_choose_dialog_cancel)
                                .setOnClickListener(new MyClick(dialog));
                        photo_alert_view.findViewById(
                                R.id.photo_choose_dialog_pick)
                                .setOnClickListener(new MyClick(dialog));
                    }
                });
            } else {
                delete.setVisibility(View.VISIBLE);
                try {
                    if (photoes.get(position).contains("/storage")) {
                        ImageLoader.getInstance().displayImage(
                                ImageDownloader.Scheme.FILE.wrap(photoes.get(position)), imageView);
                    } else {
                        ImageLoader.getInstance().displayImage(photoes.get(position), imageView);
                    }
                    imageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(IntsallThreeAc.this, ShowImgAc.class);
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
                        // Removes the photo from the shared list and clears isClickFlag, so the
                        // next tap on next uploads or submits again.
                        list.remove(position);
                        isClickFlag = false;
                        notifyDataSetChanged();
                    }
                });
            }
            return view;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /**
         * 删除压缩处理之后的临时文件
         */
        Tool.DeleteImgs(mFileList);

        // Only the most recently started upload thread is held here to interrupt.
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }

        // Views are unbound and EventBus is unregistered, so no later replies reach this activity.
        ButterKnife.unbind(this);
        //反注册EventBus
        EventBus.getDefault().unregister(this);

    }

    /**
     * Handles the photo-source dialog: pick starts the gallery (request code 4), camera starts
     * capture (request code 1), cancel only closes the dialog.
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
                default:
                    break;
            }
        }
    }
}
