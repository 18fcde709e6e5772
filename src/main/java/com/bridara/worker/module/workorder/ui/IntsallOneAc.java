/*
 * Runs the marking (画线) step of a work order: it shows the marking photo, lets the worker add one
 * from the camera or gallery, uploads it to Qiniu and submits it as node 1, then opens
 * IntsallTwoAc. On start it asks the server for an existing marking attachment; a returned URL
 * fills the photo list and sets isClickFlag, so the next press only opens the next screen. HTTP
 * replies come back as HttpEvents on the main thread through EventBus, so each request method only
 * sends a call and OnMainThreadEvent carries the flow on. Local photos go from token request to
 * one upload thread per photo, then a handler message, then node submission; photos already on the
 * CDN go straight to submission.
 */
package com.bridara.worker.module.workorder.ui;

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
import android.widget.GridView;
import android.widget.ImageView;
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
 * 安装画线界面
 */
public class IntsallOneAc extends BasePermissionsActivity {
    /**
     * Grid that shows photoes through GridViewAdapter; ButterKnife fills it in onCreate.
     */
    @Bind(R.id.intsall_one_gr)
    GridView intsall_gr;
    private GridViewAdapter gridViewAdapter;
    /**
     * Shared by the adapter, the upload loop and the click check; entries are either local
     * absolute paths or full CDN URLs from the server or an earlier upload.
     */
    private ArrayList<String> photoes = new ArrayList<>();
    private String photoPath;//照相返回的路径

    private ArrayList<String> localImgs = new ArrayList<>();
    /**
     * Compressed files made from camera or gallery results, kept so onDestroy can pass them to
     * Tool.DeleteImgs; a delete in the grid does not remove them from this list.
     */
    private List<File> mFileList = new ArrayList<>();
    @Bind(R.id.install_one_gr)
    GridView gr;
    private int node_status;
    private String workorder_id;
    /**
     * True once the current photo counts as submitted, either because the server returned a URL or
     * because the next screen was opened; a delete in the grid sets it back to false.
     */
    private boolean isClickFlag = false;//单击启动专用,刷新页面的时候需要重置
    /**
     * Filled from the upload callbacks; when its size reaches photoes.size(), every upload of the
     * round has succeeded.
     */
    private ArrayList<String> upimg_key_list = new ArrayList<>();//上传图片后返回的地址
    /**
     * Holds only the upload thread started most recently, which is the only one onDestroy
     * interrupts.
     */
    Thread thread = null;

    @Override
    protected void initTitle() {
        setTitleDefault("开孔前画线");
    }

    @Override
    protected void initView() {
        LasDApplication.mApp.AddActivity(this);
        workorder_id = getIntent().getStringExtra("workorder_id");
        node_status = getIntent().getIntExtra("node_status", 0);
        // A positive node_status means this step is already past, so IntsallTwoAc opens at once
        // with the same extras; this activity is not finished and stays below it.
        if (node_status > 0) {
            Intent intent = new Intent();
            intent.setClass(this, IntsallTwoAc.class);
            intent.putExtra("node_status", node_status);
            intent.putExtra("workorder_id", workorder_id);
            startActivity(intent);
        }
    }

    @Override
    protected void setData() {
        // Sends the DREWING request; its reply arrives in OnMainThreadEvent and fills photoes
        // through the adapter that IntsallImg sets up just below.
        loadWorkorderAttachment();
        IntsallImg();
        localImgs.add("drawable://2130837774");
        localImgs.add("drawable://2130837775");
        gr.setAdapter(new GridViewImgAdapter(localImgs, this, getWindowManager(), 2,0));
    }

    @Override
    @OnClick(R.id.install_one_btn_next)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.install_one_btn_next:
                // The whole branch runs only when ClickUtils.isFastClick() returns true; otherwise
                // the press is ignored.
                if (ClickUtils.isFastClick()) {
                    if (photoes.size() != 0) {
                        // Only the first entry is tested: a CDN URL there means the photo is
                        // already uploaded, so the list goes straight to Next with no Qiniu
                        // upload.
                        if (photoes.get(0).contains("http://img.cdn.example/")) {
                            if (isClickFlag) {//单击启动专用
                                startTargetActivity();
                            } else {
                                upimg_key_list = new ArrayList<>(photoes);//直接赋值
                                Next();
                            }
                        } else {
                            if (isClickFlag) {//单击启动专用
                                startTargetActivity();
                            } else {
                                getQnToken();//获取七牛token后上传图片
                            }
                        }
                    } else {
                        ToastUtil.showShort(this, "请先上传画线图片");
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views bound before super.onCreate, so intsall_gr and gr are
        // ready. Registering here lets OnMainThreadEvent receive the HTTP replies.
        setContentView(R.layout.activity_install_one);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    //    图库选择
    private void getPick() {
        PickUtils.getInstance();
        // Request code 4 matches the gallery branch of onActivityResult.
        PickUtils.getPick(this, 4);
    }

    //    照相
    private void goToTakePhoto() {
        PickUtils.getInstance();
        // Request code 1 matches the camera branch; the returned path is kept in photoPath, which
        // compressImage reads there.
        photoPath = PickUtils.goToTakePhoto(IntsallOneAc.this, photoPath, 1);
    }

    //    显示画线图片
    private void IntsallImg() {
        // A fresh list each time; GridViewAdapter reads this field directly rather than its
        // constructor argument, so the grid shows this new list.
        photoes = new ArrayList<>();
        gridViewAdapter = new GridViewAdapter(photoes);
        intsall_gr.setAdapter(gridViewAdapter);
        intsall_gr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored; only RESULT_OK reaches the switch.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case 1:
                    File out;
                    PickUtils.getInstance();
                    if (PickUtils.hasSdcard()) {//默认压缩
                        try {
                            // If compression throws, for example when storage access is missing, a
                            // toast shows and permission is requested instead of a photo being
                            // added.
                            out = ImageUtils.compressImage(photoPath);
                            mFileList.add(out);
                            photoes.add(out.getAbsolutePath());
                            gridViewAdapter.notifyDataSetChanged();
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
                    if (data != null) {
                        Uri uri = data.getData();
                        PickUtils.getInstance();
                        String path = PickUtils.getRealPath(uri, this);
                        if (path == null || path.equals("")) {
                            // A null or empty path returns early, which also skips
                            // super.onActivityResult.
                            return;
                        }
                        File file = ImageUtils.compressImage(path);
                        mFileList.add(file);
                        photoes.add(file.getAbsolutePath());
                        gridViewAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMainThreadEvent(HttpEvent event) {
        switch (event.getAction()) {
            case DREWING://获取画线图片
                if (event.getCode() == 0) {
                    if (!TextUtils.isEmpty(event.getData())) {
                        OrderNodeBean nodeBean = GsonUtils.getInstance().fromJson(event.getData(), OrderNodeBean.class);
                        // Only a non-empty file URL replaces the list, leaving photoes with just
                        // that URL. An empty URL keeps any local photos and sets isClickFlag to
                        // false.
                        if (!TextUtils.isEmpty(nodeBean.getData().getFileURL())) {
                            photoes.clear();
                            photoes.add(nodeBean.getData().getFileURL());
                        }
                        isClickFlag = !TextUtils.isEmpty(nodeBean.getData().getFileURL());
                        gridViewAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showShort(this, event.getMsg());
                }
                break;
            // Reply to the node submission sent by Next; on success HeXiaoEvent is posted before
            // the next screen opens.
            case HUAXIAN:
                if (event.getCode() == 0) {

                    EventBus.getDefault().post(new HeXiaoEvent());
                    startTargetActivity();
                } else {
                    ToastUtil.showShort(this, event.getMsg());
                }
                break;
            case GetQnToken_INSTALLONE:
                if (event.getCode() == 0) {
                    String token = event.getData();
                    // Stored in the session because each upload thread reads the token from there.
                    LasDApplication.mApp.getSession().set("QnToken", token);
                    uploadimgs();
                } else {
                    ToastUtil.showShort(this, "小螺钉服务器返回错误信息：" + event.getMsg() + "\n备注：获取七牛token接口");
                }
                break;

            default:
                break;
        }
    }

    private void startTargetActivity() {
        // Setting the flag here makes later presses of next just reopen IntsallTwoAc; unlike
        // initView, only workorder_id is passed.
        isClickFlag = true;//单击启动专用
        Intent intent = new Intent(this, IntsallTwoAc.class);
        intent.putExtra("workorder_id", workorder_id);
        startActivity(intent);
    }

    private void Next() {
        // Copies the URL list into an array for uploadWorkorderNode; after uploads it holds the
        // CDN URLs in the order the uploads finished.
        String[] imgs = new String[upimg_key_list.size()];
        for (int i = 0; i < upimg_key_list.size(); i++) {
            imgs[i] = upimg_key_list.get(i);
        }
        HttpRequestUtils.getInstance();
        HttpRequestUtils.uploadWorkorderNode(this, workorder_id, "1", imgs, Action.HUAXIAN);//画线为1
    }

    private void getQnToken() {
        HttpRequestUtils.getInstance();
        HttpRequestUtils.GetQnToken(this, Action.GetQnToken_INSTALLONE);
    }

    private void uploadimgs() {
        // The progress dialog stays up until the last upload succeeds, when mHandler closes it, or
        // until any upload fails, when the callback closes it.
        LoadingProgressDialog.startProgressDialog(IntsallOneAc.this);
        // Cleared so the completion count in getUpimg starts from zero for this round.
        upimg_key_list.clear();
        for (int i = 0; i < photoes.size(); i++) {
            // The index goes into the object key, so photos uploaded in the same millisecond still
            // get different keys.
            getUpimg(photoes.get(i), i);
        }
    }

    public void getUpimg(final String imagePath, final int i) {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String bucketName = DateUtil.getFormatDate(null, "yyyy-MM");//当前时间年月
                String key = DateUtil.getFormatDate(null, "yyyyMMddHHmmssSSS");//文件名字
                // The key has the form <year-month>/huaxian/android/<timestamp>_<index>.jpg, so
                // the second photo, index 1, ends in _1.jpg.
                String uploadkey = bucketName + "/huaxian/android/" + key + "_" + i + ".jpg";
                UploadManager uploadManager = new UploadManager();
                uploadManager.put(imagePath, uploadkey, LasDApplication.mApp.getSession().get("QnToken"), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        //res包含hash、key等信息，具体字段取决于上传策略的设置
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                        if (info.isOK()) {
                            try {
                                String upimg = "";
                                upimg = res.getString("key");
                                // Stored as a full CDN URL, the same form the server returns, so
                                // the first-entry check in onClick recognises it on a later press.
                                upimg_key_list.add("http://img.cdn.example/" + upimg);
                                // Completions are counted rather than tracked per index, so
                                // whichever success makes the count equal photoes.size() triggers
                                // the submission.
                                if (upimg_key_list.size() == photoes.size()) {
                                    // Hands off to mHandler, which closes the dialog and calls
                                    // Next.
                                    mHandler.sendEmptyMessage(3244);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.e("uploadimgs======", info.toString());
                            LoadingProgressDialog.stopProgressDialog();
                            ToastUtil.showShort(IntsallOneAc.this, "图片上传失败。错误码:" + info.statusCode + " 错误信息：" + info.error);
                        }
                    }
                }, null);
            }
        });
        thread.start();
    }

    /**
     * Created during activity construction with no explicit Looper, so it uses the main thread's
     * looper and handles message 3244 there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3244:
                    LoadingProgressDialog.stopProgressDialog();
                    Next();
                    break;
                default:
                    break;
            }
        }
    };

    private void loadWorkorderAttachment() {
        HttpRequestUtils.getInstance();
        HttpRequestUtils.loadWorkorderAttachment(this, workorder_id, "drewing", Action.DREWING);//开孔前画线
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the compressed copies made in onActivityResult, including those of photos
        // removed from the grid.
        Tool.DeleteImgs(mFileList);
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    //    自定义gridview适配器，显示photoes
    private class GridViewAdapter extends BaseAdapter {
        /**
         * The argument is not stored; every method reads the activity's photoes field.
         */
        public GridViewAdapter(ArrayList<String> photoes) {
            super();
        }

        @Override
        public int getCount() {
            // With exactly one photo, no add tile is shown: 0 photos give 1 cell (the add tile), 1
            // photo gives 1 cell, 2 photos give 3 cells.
            if (photoes.size() == 1) {
                return 1;
            } else {
                return photoes.size() + 1;
            }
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
            // Each call inflates a new item view; convertView is never reused.
            convertView = LayoutInflater.from(IntsallOneAc.this).inflate(R.layout.gridview_item, null);
            ImageView iv = (ImageView) convertView.findViewById(R.id.itemImage);
            ImageView del = (ImageView) convertView.findViewById(R.id.delete);
            String path = (String) getItem(position);
            //根据屏幕的大小来设置图片的大小
            ViewGroup.LayoutParams params = iv.getLayoutParams();
            // The tile is a fifth of the display width on both sides; a 1080 px wide display gives
            // 216 by 216.
            params.width = getWindow().getWindowManager().getDefaultDisplay().getWidth() / 5;
            params.height = getWindow().getWindowManager().getDefaultDisplay().getWidth() / 5;
            iv.setLayoutParams(params);
            // The cell after the last photo is the add tile. It opens the chooser dialog, whose
            // three buttons each get a MyClick tied to that dialog.
            if (position == photoes.size()) {
                iv.setImageResource(R.drawable.addimg);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> objectList = PickUtils.showDialog(IntsallOneAc.this);
                        View dialogView = (View) objectList.get(0);
                        final Dialog dialog = (Dialog) objectList.get(1);
                        dialogView.findViewById(R.id.photo_choose_dialog_camera).setOnClickListener(new MyClick(dialog));
                        dialogView.findViewById(R.id.photo_choose_dialog_cancel).setOnClickListener(new MyClick(dialog));
                        dialogView.findViewById(R.id.photo_choose_dialog_pick).setOnClickListener(new MyClick(dialog));
                    }
                });
            } else {
                del.setVisibility(View.VISIBLE);
                try {
                    if (photoes.get(position).contains("/storage")) {
                        ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(photoes.get(position)), iv);
                    } else {
                        ImageLoader.getInstance().displayImage(photoes.get(position), iv);
                    }
                    iv.setOnClickListener(new View.OnClickListener() {//图片被点击的时候
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(IntsallOneAc.this, ShowImgAc.class);
                            intent.putStringArrayListExtra("list", photoes);
                            intent.putExtra("position", position);
                            intent.putExtra("flag", 1);
                            startActivity(intent);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing the flag makes the next press of next upload or resubmit
                        // instead of just reopening IntsallTwoAc.
                        isClickFlag = false;
                        photoes.remove(position);
                        gridViewAdapter.notifyDataSetChanged();
                    }
                });
            }
            return convertView;
        }
    }

    /**
     * Sends the chooser dialog's buttons to the camera or the gallery, and dismisses the dialog
     * for each of its three buttons, cancel included.
     */
    private class MyClick implements View.OnClickListener {
        private Dialog dialog;

        public MyClick(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.photo_choose_dialog_camera:
                    goToTakePhoto();
                    dialog.dismiss();
                    break;
                case R.id.photo_choose_dialog_pick://图库选择
                    getPick();
                    dialog.dismiss();
                    break;
                case R.id.photo_choose_dialog_cancel://取消
                    dialog.dismiss();
                    break;
            }
        }
    }
}
