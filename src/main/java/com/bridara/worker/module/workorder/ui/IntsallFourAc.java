/*
 * Runs one step of an installation work order: the worker states whether a door-frame piece
 * applies and, if it does, attaches photos. On start it asks the server for an already-submitted
 * door-frame attachment, and the reply arrives through EventBus. Pressing next then either submits
 * with no media, reuses remote URLs, or fetches an upload token, pushes each local photo to Qiniu
 * on its own thread and submits the collected URLs. A successful submit opens IntsallFiveAc. The
 * flags isMkpFlag and isClickFlag, plus the photoes list (which the photo grid adapter shares),
 * decide which of these paths a press of next takes.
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

public class IntsallFourAc extends BasePermissionsActivity {


    /**
     * Grid of the worker's own photos, driven by GridViewAdapter.
     */
    @Bind(R.id.intsall_one_gr)
    GridView intsall_gr;
    @Bind(R.id.install_four_btn_next)
    Button btnNext;

    @Bind(R.id.install_four_tv_fou)
    TextView tvFou;
    @Bind(R.id.install_four_tv_shi)
    TextView tvShi;
    @Bind(R.id.install_four_ll)
    View vLL;
    @Bind(R.id.intsall_three_tv_promptstr)
    TextView tvPromptStr;
    /**
     * Grid of fixed sample images filled in setData.
     */
    @Bind(R.id.install_four_gr)
    GridView gr;
    private GridViewAdapter gridViewAdapter;

    /**
     * Local file paths or remote URLs of the photos. IntsallImg replaces this list and hands the
     * same instance to the adapter, so adapter deletes and event updates both change it.
     */
    private ArrayList<String> photoes = new ArrayList<>();
    /**
     * Compressed copies made from picked or taken photos, deleted in onDestroy.
     */
    private List<File> mFileList = new ArrayList<>();

    /**
     * True when the "no door frame" choice is active. next then submits with null media instead of
     * photos.
     */
    private boolean isMkpFlag = false;
    private String workorder_id;
    /**
     * Server-side progress of the work order. Values above 3 make initView open the next step at
     * once.
     */
    private  int node_status;

    @Override
    protected void initTitle() {
        setTitleDefault("门框片修改");
    }

    @Override
    protected void initView() {
        LasDApplication.mApp.AddActivity(this);
        workorder_id = getIntent().getStringExtra("workorder_id");
        node_status = getIntent().getIntExtra("node_status",0);
        // For example, node_status 5 starts IntsallFiveAc immediately. This activity is not
        // finished, so back returns here.
        if (node_status > 3) {
            Intent intent = new Intent();
            intent.setClass(this,IntsallFiveAc.class);
            intent.putExtra("node_status", node_status);
            intent.putExtra("workorder_id", workorder_id);
            startActivity(intent);
        }


    }

    @Override
    protected void setData() {
        // The attachment request must follow initView, because it uses workorder_id read there.
        loadWorkorderAttachment();
        IntsallImg();
        localImgs.add("drawable://" + R.drawable.install_doorframe_sample_a);
        localImgs.add("drawable://" + R.drawable.install_doorframe_sample_b);
        localImgs.add("drawable://" + R.drawable.install_doorframe_sample_c);
        localImgs.add("drawable://" + R.drawable.install_doorframe_sample_d);
        gr.setAdapter(new GridViewImgAdapter(localImgs, IntsallFourAc.this, getWindowManager(), 2, 0));
    }

    @Override
    @OnClick({R.id.install_four_tv_fou, R.id.install_four_tv_shi, R.id.install_four_btn_on, R.id.install_four_btn_next})
    public void onClick(View view) {
        // The first two cases are an exclusive yes/no choice. Either one enables next and swaps
        // the yellow and gray borders.
        switch (view.getId()) {

            // Choosing this hides the photo area and shows the prompt text.
            case R.id.install_four_tv_fou:
                tvPromptStr.setVisibility(View.VISIBLE);
                btnNext.setEnabled(true);
                tvShi.setBackground(getResources().getDrawable(R.drawable.install_two__border_gray));
                tvFou.setBackground(getResources().getDrawable(R.drawable.install_two__border_yellow));
                btnNext.setBackground(getResources().getDrawable(R.drawable.intsall_one_yellow_next));
                isMkpFlag = true;

                vLL.setVisibility(View.INVISIBLE);
                break;
            case R.id.install_four_tv_shi:
                isMkpFlag = false;
                btnNext.setEnabled(true);
                tvShi.setBackground(getResources().getDrawable(R.drawable.install_two__border_yellow));
                tvFou.setBackground(getResources().getDrawable(R.drawable.install_two__border_gray));
                btnNext.setBackground(getResources().getDrawable(R.drawable.intsall_one_yellow_next));
                tvPromptStr.setVisibility(View.GONE);
                vLL.setVisibility(View.VISIBLE);
                break;
            // A click is acted on only when ClickUtils.isFastClick returns true.
            case R.id.install_four_btn_on:      //上一步
                if (ClickUtils.isFastClick()) {
                    finish();
                }
                break;
            case R.id.install_four_btn_next:    //下一步
                if (ClickUtils.isFastClick()) {
                    // Photos are ignored on this path. Next sends null media_urls.
                    if (isMkpFlag == true){
                        Next();
                    }else {
                        if (photoes.size()==0){
                            ToastUtil.showShort(this,"请先上传门框片图片");
                        }else {
                            // If the first entry already carries the image host prefix, the photos
                            // came from the server, so no upload is needed and they are submitted
                            // as they are.
                            if (photoes.get(0).contains("http://img.worker.example/")) {
                                // isClickFlag is set once a submit has already succeeded or the
                                // server already had a photo. Next then only navigates, so the
                                // same node is not re-sent.
                                if (isClickFlag) {
                                    startTargetActivity();
                                } else {
                                    // A copy is taken so that a later clear of upimg_key_list
                                    // cannot empty photoes.
                                    upimg_key_list = new ArrayList<>(photoes);
                                    Next();
                                }
                            } else {
                                if (isClickFlag) {
                                    startTargetActivity();
                                } else {
                                    // The upload chain continues in the GetQnToken event, then
                                    // uploadimgs, then the handler message, then Next.
                                    getQnToken();//获取七牛云token
                                }
                            }
                        }

                    }
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout, view binding and bus registration happen before the base onCreate. Anything
        // that call triggers therefore finds the bound fields and can receive events.
        setContentView(R.layout.activity_install_four);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    private void getPick() {
        PickUtils.getInstance();
        // Request code 4 must match the gallery case in onActivityResult.
        PickUtils.getPick(this, 4);
    }


    private String photoPath;

    private void goToTakePhoto() {
        PickUtils.getInstance();
        // The camera's target path is stored in photoPath, which the request code 1 branch
        // compresses when the result returns.
        photoPath = PickUtils.goToTakePhoto(this, photoPath, 1);
    }


    /**
     * photoes is recreated here, so this must run before anything adds to it.
     */
    private void IntsallImg() {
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
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Camera result. A compression failure is treated as missing storage permission,
                // and the permission request is shown again.
                case 1:
                    PickUtils.getInstance();
                    if (PickUtils.hasSdcard()) {
                        File file;
                        try {
                            file = ImageUtils.compressImage(photoPath);
                            mFileList.add(file);
                            photoes.add(file.getAbsolutePath());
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
                // Gallery result. The URI is resolved to a file path before compression.
                case 4:
                    if (data != null) {
                        Uri uri;
                        uri = data.getData();
                        String photoPath;
                        PickUtils.getInstance();
                        photoPath = PickUtils.getRealPath(uri,IntsallFourAc.this);

                        if (photoPath != null && !photoPath.equals("")) {
                            File file = ImageUtils.compressImage(photoPath);
                            mFileList.add(file);
                            photoes.add(file.getAbsolutePath());
                            gridViewAdapter.notifyDataSetChanged();
                        } else {
                            // Returning here skips super.onActivityResult for an unresolved
                            // gallery pick.
                            return;
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Adapter for the photo grid. Every cell is inflated from scratch, and the cell at index
     * list.size() acts as the "add photo" tile.
     */
    private class GridViewAdapter extends BaseAdapter {
        private ArrayList<String> list;

        public GridViewAdapter(ArrayList<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // Examples: 0 photos gives 1 cell (the add tile), 2 photos give 3 cells, and exactly 1
            // photo gives 1 cell, so no add tile is shown.
            return list.size() == 1 ? 1 : list.size() + 1;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int position, View view, ViewGroup parent) {

            // No convertView recycling. Each call inflates a fresh cell.
            view = LayoutInflater.from(IntsallFourAc.this).inflate(R.layout.gridview_item, null);
            ImageView itemImage = (ImageView) view.findViewById(R.id.itemImage);
            ImageView delete = (ImageView) view.findViewById(R.id.delete);


            String item = (String) getItem(position);

            ViewGroup.LayoutParams layoutParams = itemImage.getLayoutParams();

            // Cells are square, one fifth of the display width. A 1080-pixel-wide screen gives
            // 216-pixel cells.
            layoutParams.width = getWindow().getWindowManager().getDefaultDisplay().getWidth() / 5;
            layoutParams.height = getWindow().getWindowManager().getDefaultDisplay().getWidth() / 5;
            itemImage.setLayoutParams(layoutParams);


            // The add tile opens PickUtils' chooser dialog. MyClick then routes camera, gallery or
            // cancel.
            if (position == list.size()) {
                itemImage.setImageResource(R.drawable.addimg);
                itemImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        List<Object> mlist = PickUtils.showDialog(IntsallFourAc.this);
                        View view_re = (View) mlist.get(0);
                        Dialog dialog = (Dialog) mlist.get(1);
                        view_re.findViewById(R.id.photo_choose_dialog_camera).setOnClickListener(new MyClick(dialog));
                        view_re.findViewById(R.id.photo_choose_dialog_cancel).setOnClickListener(new MyClick(dialog));
                        view_re.findViewById(R.id.photo_choose_dialog_pick).setOnClickListener(new MyClick(dialog));

                    }
                });
            } else {

                delete.setVisibility(View.VISIBLE);
                try {
                    // Paths under "/storage" are local files and get wrapped in the loader's file
                    // scheme. Anything else is passed as a URL.
                    if (photoes.get(position).contains("/storage")) {
                        ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(photoes.get(position)), itemImage);

                    } else {
                        ImageLoader.getInstance().displayImage(photoes.get(position), itemImage);
                    }

                    itemImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent toShowImg = new Intent(IntsallFourAc.this, ShowImgAc.class);
                            // The viewer receives the whole list plus the tapped index. flag 1 is
                            // passed on unchanged.
                            toShowImg.putStringArrayListExtra("list", list);
                            toShowImg.putExtra("position", position);
                            toShowImg.putExtra("flag", 1);
                            startActivity(toShowImg);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Removing a photo clears isClickFlag, so the next press of next uploads
                        // and submits again instead of only navigating.
                        list.remove(position);
                        isClickFlag = false;
                        gridViewAdapter.notifyDataSetChanged();
                    }
                });

            }
            return view;
        }
    }


    /**
     * Handles the three buttons of the photo chooser dialog. The dialog is dismissed in every
     * case.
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



    /**
     * Runs on the main thread, so views can be changed directly. Replies are told apart by the
     * Action that started each request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMainThreadEvent(HttpEvent event) {
        switch (event.getAction()) {
            case DOORFRAME:
                if (event.getCode() == 0) {

                    OrderNodeBean beanNode = GsonUtils.getInstance().fromJson(event.getData(), OrderNodeBean.class);

                    // A non-null payload means this node was already submitted. Both choice texts
                    // are locked, and next is enabled.
                    if(beanNode.getData()!=null){

                        tvFou.setEnabled(false);
                        tvShi.setEnabled(false);
                        btnNext.setEnabled(true);
                        btnNext.setBackground(getResources().getDrawable(R.drawable.intsall_one_yellow_next));
                        // Whatever was in the list is replaced by the single server URL.
                        photoes.clear();
                        photoes.add(beanNode.getData().getFileURL());
                        // Example: an empty URL sets isClickFlag false and isMkpFlag true, so the
                        // screen shows the "no door frame" choice. A non-empty URL sets
                        // isClickFlag true, so next only navigates.
                        isClickFlag = TextUtils.isEmpty(beanNode.getData().getFileURL()) ? false:true;
                        gridViewAdapter.notifyDataSetChanged();
                        if (TextUtils.isEmpty(beanNode.getData().getFileURL())){
                            isMkpFlag = true;
                            tvShi.setBackground(getResources().getDrawable(R.drawable.install_two__border_gray));
                            tvFou.setBackground(getResources().getDrawable(R.drawable.install_two__border_yellow));
                            tvPromptStr.setVisibility(View.VISIBLE);
                            vLL.setVisibility(View.GONE);
                        }else {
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
            // Reply to the submit sent by Next. On success the choices are locked so the node
            // cannot be submitted twice from this screen.
            case MENKP:
                if (event.getCode() == 0) {
                    tvFou.setEnabled(false);
                    tvShi.setEnabled(false);
                    // Other screens listening for HeXiaoEvent are told the node changed.
                    EventBus.getDefault().post(new HeXiaoEvent());
                    startTargetActivity();
                } else {
                    ToastUtil.showShort(this, event.getMsg());
                }
                break;
            // The token is stored in the session under "QnToken", the key getUpimg reads, before
            // the uploads begin.
            case GetQnToken:
                if (event.getCode() == 0) {
                    String QnToken = event.getData();
                    LasDApplication.mApp.getSession().set("QnToken", QnToken);
                    uploadimgs();
                    Log.e("sss", QnToken);
                } else {
                    ToastUtil.showShort(this, "示例服务器返回错误信息：" + event.getMsg() + "\n" + "备注：获取七牛token接口");
                }
                break;

        }
    }

    /**
     * Read by the next button to skip resubmitting, set when navigation happens, and cleared when
     * a photo is deleted.
     */
    private boolean isClickFlag = false;
    private void startTargetActivity(){
        isClickFlag = true;
        Intent intent = new Intent(IntsallFourAc.this, IntsallFiveAc.class);
        intent.putExtra("workorder_id", workorder_id);
        startActivity(intent);
    }

    //提交
    private void Next() {
        String[] media_urls = null;
        // With the photo choice active, media_urls is filled from the collected remote URLs.
        // Otherwise it stays null.
        if (isMkpFlag == false) {
            media_urls = new String[upimg_key_list.size()];

            for (int i = 0; i < upimg_key_list.size(); i++) {
                media_urls[i] = upimg_key_list.get(i);
            }
        }

        // "4" identifies this step's node in the work order.
        HttpRequestUtils.getInstance().uploadWorkorderNode(IntsallFourAc.this, workorder_id, "4", media_urls, Action.MENKP);
    }


    private void getQnToken() {
        //获取七牛云token
        HttpRequestUtils.getInstance().GetQnToken(IntsallFourAc.this, Action.GetQnToken);
    }

    private ArrayList<String> upimg_key_list = new ArrayList<>();//返回信息

    /**
     * Shows a progress dialog and starts one upload per photo. The dialog is closed either by the
     * handler once all URLs arrive or by an upload failure.
     */
    private void uploadimgs() {//图片上传七牛云
        LoadingProgressDialog.startProgressDialog(this);
        // Clearing first keeps the completion check, which compares the URL count with the photo
        // count, from counting results of an earlier run.
        upimg_key_list.clear();
        for (int i = 0; i < photoes.size(); i++) {
            getUpimg(photoes.get(i), i);
        }

    }

    private ArrayList<String> localImgs = new ArrayList<>();

    /**
     * Holds only the most recently started upload thread. onDestroy interrupts that one.
     */
    Thread thread = null;

    public void getUpimg(final String imagePath, final int i) {

        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String Month = DateUtil.getFormatDate(null, "yyyy-MM");
                String Date = DateUtil.getFormatDate(null, "yyyyMMddHHmmssSSS");

                // Object keys follow the pattern "<yyyy-MM>/menkp/android/<timestamp>_<i>.jpg".
                // The index i keeps keys distinct when two photos share the same millisecond
                // timestamp.
                String key = Month + "/menkp/android/" + Date + "_" + i + ".jpg";
                UploadManager uploadManager = new UploadManager();
                uploadManager.put(imagePath, key,
                        LasDApplication.mApp.getSession().get("QnToken"), new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {

                                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);

                                if (info.isOK()) {

                                    try {
                                        String Upimg = res.getString("key");
                                        // The returned key is stored with the image host prefix,
                                        // so the submitted values are full URLs.
                                        upimg_key_list.add(("http://img.worker.example/" + Upimg).toString());

                                        // URLs arrive in completion order, not photo order. The
                                        // last success, for example the third of three, triggers
                                        // the submit.
                                        if (upimg_key_list.size() == photoes.size()) {
                                            mHandler.sendEmptyMessage(3244);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // On failure the progress dialog is stopped, and no submit
                                    // happens for this run.
                                    Log.e("uploadimgs======", info.toString());
                                    LoadingProgressDialog.stopProgressDialog();
                                    ToastUtil.showShort(IntsallFourAc.this,"图片上传失败。错误码:"+info.statusCode+" 错误信息："+info.error);
                                }
                            }
                        }, null);
            }
        });
        thread.start();
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there. This moves the
     * submit off the upload callback.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // Message 3244 means every photo now has a remote URL.
                case 3244:  //图片上传七牛云返回的图片key集合
                    LoadingProgressDialog.stopProgressDialog();
                    Next();
                    break;
            }
        }
    };

    //加载已提交的门框片图片
    private void loadWorkorderAttachment() {
        HttpRequestUtils.getInstance().loadWorkorderAttachment(IntsallFourAc.this, workorder_id, "doorframe", Action.DOORFRAME);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The temporary compressed files are removed when the screen goes away.
        Tool.DeleteImgs(mFileList);

        // Only the last upload thread is interrupted. Threads started earlier in the same run are
        // not tracked.
        if (thread!=null) {
            thread.interrupt();
            thread = null;
        }

        ButterKnife.unbind(this);
        // Unregistering stops HttpEvent replies from reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

}
