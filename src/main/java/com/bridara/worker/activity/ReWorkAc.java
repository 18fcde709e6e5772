/*
 * Collects a rework report and returns it to the calling activity: a cause chosen from a spinner,
 * a next-visit date and time slot, a written reason and up to four photos. Photos come from the
 * gallery or the camera through onActivityResult, are compressed, and are shown by
 * GridViewAdapter, which shares the photoes list. Pressing OK validates the inputs and posts a
 * token request. The HttpEvent reply stores the token in the session and starts one upload thread
 * per photo. When the number of returned image URLs equals the photo count, mHandler packs
 * everything into the result Intent and finishes.
 */
package com.bridara.worker.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.fragment.DatePickerFragment;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.DateUtil;
import com.bridara.worker.util.ImageUtils;
import com.bridara.worker.util.LoadingProgressDialog;
import com.bridara.worker.util.PermissionUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReWorkAc extends BaseActivity {
    private EditText edComments;
    private RadioGroup rg;
    //拍照回调
    private String photoPath;
    /**
     * Absolute paths of the compressed photos; the same list object is given to GridViewAdapter,
     * so a delete in the grid also changes what is validated and uploaded.
     */
    private ArrayList<String> photoes;
    private GridViewAdapter gridViewAdapter;
    @Bind(R.id.intsall_gr)
    GridView gr;
    @Bind(R.id.fangong_tv_one)
    TextView tvNum;
    /**
     * Selected spinner position, sent back as edcode; position 0 is the placeholder entry.
     */
    private int unrepairecode = 0;
    private int w = 0;
    /**
     * Untrimmed length of the reason text, updated by the TextWatcher and checked against 6 and
     * 140 when OK is pressed.
     */
    private int len = 0;//判断已输入文字的字数
    /**
     * Compressed files created in onActivityResult; unlike photoes it is never shrunk by the
     * grid's delete button, and onDestroy passes it to Tool.DeleteImgs.
     */
    private List<File> mFileList = new ArrayList<>();
    /**
     * Holds only the most recently started upload thread, which is the one onDestroy interrupts.
     */
    Thread thread = null;

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    //下次预约
    @Bind(R.id.rework_rg_plan)
    RadioGroup rg_plan;
    @Bind(R.id.rework_tv_plandate)
    TextView tvDate;
    @Bind(R.id.rework_sp)
    Spinner sp;
    @Bind(R.id.rework_sp_ll)
    View vSpll;
    @Bind(R.id.rework_icon)
    ImageView ivIcon;
    /**
     * True once a spinner entry other than position 0 is chosen; OK is refused while it is false.
     */
    private boolean rework_causeFlag;
    /**
     * Holds "0", "1" or "2" for the three time-slot radio buttons and stays empty until one is
     * checked, which OK rejects.
     */
    private String planTime="";



    /*通过图片上传七牛，返回到上一个界面显示，下次再上传，获取时在再取*/
    private ArrayList<String> upimg_key_list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // Layout, view binding and EventBus registration are done before super.onCreate runs, so
        // gr, tvNum, rg_plan, sp, ivIcon and the other bound fields are already set by then.
        setContentView(R.layout.activity_rework);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Restores the camera target path saved by onSaveInstanceState.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        w = display.getWidth();
        super.onCreate(savedInstanceState);
    }



    @Override
    protected void setData() {
        edComments.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // len keeps the raw length including spaces; the counter turns red above 120
                // characters (for example at 121), while OK still accepts up to 140.
                len = s.length();
                tvNum.setText(s.length() + "");
                if (s.length()>120){
                    tvNum.setTextColor(Color.parseColor("#ff0000"));
                }else {
                    tvNum.setTextColor(Color.parseColor("#666666"));
                }
            }
        });

        ///图片控件
        photoes = new ArrayList<>();
        // The adapter stores a reference to photoes, not a copy, so the activity and the grid
        // always see the same entries.
        gridViewAdapter = new GridViewAdapter(photoes);
        gr.setAdapter(gridViewAdapter);
        gr.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        ///下次预约时间
        rg_plan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId){
                            case R.id.rework_rb1_plan:
                                planTime="0";
                                break;
                            case R.id.rework_rb2_plan:
                                planTime="1";
                                break;
                            case R.id.rework_rb3_plan:
                                planTime="2";
                                break;
                        }
                    }
                });

        ///Spinner 下拉 返工原因
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.rework_cause, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(adapter);

        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Position 0 is treated as the unselected placeholder: it clears rework_causeFlag
                // and switches the arrow and border to their unselected drawables, while any other
                // position sets the flag.
                if (position==0){
                    rework_causeFlag=false;
                    ivIcon.setBackground(getResources().getDrawable(R.drawable.sanjiao_unselect));
                    vSpll.setBackground(getResources().getDrawable(R.drawable.gray_border));
                }else {
                    ivIcon.setBackground(getResources().getDrawable(R.drawable.sanjiao_select));
                    rework_causeFlag=true;
                    vSpll.setBackground(getResources().getDrawable(R.drawable.border_orage));
                }
                // Stored even for position 0, so edcode is the raw spinner index.
                unrepairecode=position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    @Override
    protected void initTitle() {
        setTitle("选择返工原因", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        // edComments is looked up by hand rather than bound, and setData adds its TextWatcher, so
        // it must be found before setData runs.
        edComments = (EditText) findViewById(R.id.pop_fangong_ed);
        rg = (RadioGroup) findViewById(R.id.pop_fangong_rg);

    }

    @Override
    @OnClick({R.id.rework_tv_plandate,R.id.fangong_btnok})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rework_tv_plandate://打开时间控件
                // The picker is given tvDate, and the OK check later reads the chosen date back
                // from that view's text.
                DatePickerFragment datePickerFragment=new DatePickerFragment(tvDate);
                datePickerFragment.show(getSupportFragmentManager(),"rework_tvdate");
                break;

            case R.id.fangong_btnok://点击最后的按钮上传

                String ed = edComments.getText().toString().trim();

                // The checks run in this order, and the first failure shows its toast and stops:
                // cause, date, time slot, non-empty trimmed reason, length 6 to 140, then at least
                // one photo.
                if (!rework_causeFlag) {
                    ToastUtil.showShort(getApplicationContext(), "请选择返工的原因类型");
                    return;
                }
                if (TextUtils.isEmpty(tvDate.getText().toString().trim())) {
                    ToastUtil.showShort(getApplicationContext(), "下次预约上门日期不能为空");
                    return;
                }
                if (StringUtil.isEmpty(planTime)){
                    ToastUtil.showShort(getApplicationContext(), "下次预约时间不能为空");
                    return;
                }

                if (TextUtils.isEmpty(ed)) {
                    ToastUtil.showShort(getApplicationContext(), "具体原因不能为空");
                    return;
                }
                // len is untrimmed, so a reason such as "abc" followed by three spaces counts as 6
                // characters and passes here, even though it is only 3 once trimmed.
                if (len < 6) {
                    ToastUtil.showShort(getApplicationContext(), "具体原因不能少于6个字");
                    return;
                }

                if (len > 140) {
                    ToastUtil.showShort(getApplicationContext(), "具体原因不能超过140字");
                    return;
                }
                if (photoes.size() == 0) {
                    ToastUtil.showShort(getApplicationContext(), "请上传图片");
                    return;
                }

                // No upload starts here; uploading begins in onEventMainThread when the token
                // reply arrives.
                getQnToken();//获取七牛token，成功后链式调用上传图片

                break;

        }


    }


    /*上传图片* 有几张就传几张*/
    private void uploadimgs() {
        // Clearing first lets a repeated OK start a fresh count; each photo's index is passed
        // along so that its upload key stays distinct.
        upimg_key_list.clear();
        for (int i = 0; i < photoes.size(); i++) {
            getUpimg(photoes.get(i), i);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    //弹出类型对话框
    private void showOptions() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        alertDialog.setTitle("选择文件");

        alertDialog.setItems(R.array.options1, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 opens the gallery with request code 4 and item 1 opens the camera with
                // request code 1; any other item just dismisses the dialog.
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

    /*获取七牛token*/

    private void getQnToken() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The body carries an id, the method name getQNToken and a params array holding the
            // session's userid and SID.
            jsonObject.put("id", "-31817889336715976");
            jsonObject.put("method", "getQNToken");
            JSONArray jar = new JSONArray();
            jar.put(LasDApplication.mApp.getSession().get("userid"));
            jar.put(LasDApplication.mApp.getSession().get("SID"));
            jsonObject.put("params", jar);
        } catch (Exception e) {
            e.printStackTrace();
        }
//            获取七牛token
        OKHttpUtils.getInstance().postRequset(this, "/api/mobileAuth", jsonObject.toString(), Action.GetQnToken);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are ignored; request code 1 is the camera and 4 is the
        // gallery.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (hasSdcard()) {
                        try {
                            // The camera writes to photoPath, so this depends on goToTakePhoto
                            // having set it or onCreate having restored it.
                            File file = ImageUtils.compressImage(photoPath);
                            // The compressed copy is tracked in mFileList for cleanup, and its
                            // path is added to photoes for display and upload.
                            mFileList.add(file);
                            photoes.add(file.getAbsolutePath());
                            gridViewAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShort(getApplicationContext(), "没有访问sd卡权限，是否打开？");
                            PermissionUtils.requestPermission(this);
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "没有SD卡", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 4:
                    if (data != null) {
                        Uri uri = data.getData();
                        String path = getRealPath(uri);
                        // getRealPath returns an empty string, not null, when it cannot resolve a
                        // file; returning here also skips the super call below.
                        if (path.equals("") || path == null) {
                            return;
                        }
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


    private void getPick(int type) {
        try {
            // type becomes the request code, so onActivityResult sees it as 4; if no app handles
            // GET_CONTENT, a MediaStore ACTION_PICK intent is tried instead.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
            intent.setType("image/*");
            startActivityForResult(intent, type);
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, type);
            } catch (Exception e1) {
                e.printStackTrace();
            }

        }

    }

    private final String getRealPath(Uri uri) {
        File file;
        try {
            if (Build.VERSION.SDK_INT >= 19) {//4.4及以上操作 过程
                // Document ids take the form type:id; for example "image:42" splits into type
                // "image" and id "42", which is then looked up by _ID in the external image table.
                if (DocumentsContract.isDocumentUri(this, uri)) {
                    String wholeID = DocumentsContract.getDocumentId(uri); //通过ID 解析
                    String[] ids = wholeID.split(":");
                    String id = ids.length > 1 ? ids[1] : null;
                    String type = ids[0];
                    Uri contentUri = null;
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    String selections = MediaStore.Images.Media._ID + "=?";
                    String[] selectionArgss = new String[]{id};
                    // Unknown types, or ids without a colon, fall back to querying the original
                    // uri.
                    file = (contentUri != null && id != null)
                            ? getRealFile(contentUri, selections, selectionArgss)
                            : getRealFile(uri, null, null);
                } else {
                    file = getRealFile(uri, null, null);
                }
            } else {
                //4.4以下
                file = getRealFile(uri, null, null);
            }
            // A resolved file that does not exist is reported as an empty string.
            return (file != null && file.exists()) ? file.getAbsolutePath() : "";
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort(getApplicationContext(), "读取sd卡访问权限被您拒绝，请打开手机上的设置-应用管理找到小螺钉app点击进去将读取sd卡权限打开");
        }
        return "";
    }

    private File getRealFile(Uri uri, String selection, String[] selectionArgs) {
        Log.i("tag", "Uri---" + uri);
        File file = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        // A file uri already carries a path; a content uri is queried for the DATA column and only
        // the first row is used, leaving null when there is no row.
        if (uri.getScheme().equals("file")) {
            file = new File(uri.getPath());
            return file;
        }
        Cursor actualimagecursor = null;
        try {
            actualimagecursor = this.getContentResolver().query(uri, proj, selection, selectionArgs, null);
            if (actualimagecursor != null && actualimagecursor.moveToFirst()) {
                int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                String img_path = actualimagecursor.getString(actual_image_column_index);
                file = new File(img_path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path through the try.
            if (actualimagecursor != null) {
                actualimagecursor.close();
            }
        }
        return file;
    }


    //判断是否有SD卡
    private static boolean hasSdcard() {
        // Only MEDIA_MOUNTED counts, so a read-only mount is treated as no card.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    //跳到拍照界面
    private void goToTakePhoto() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 下面这句指定调用相机拍照后的照片存储的路径
            File dir = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // A millisecond timestamp names the file in the public Pictures folder, and photoPath
            // is set before launch so that onActivityResult knows where to look.
            File picture = new File(dir, System.currentTimeMillis() + ".jpg");
            photoPath = picture.getAbsolutePath();
            // SDK_INT > 23 means API 24 and up, where a file Uri passed to another app throws, so
            // a content Uri from FileProvider is used instead; its authority comes from the
            // fileprovider_name string.
            if (Build.VERSION.SDK_INT > 23) {//7.0
                Uri imageUri = FileProvider.getUriForFile(this, getString(R.string.fileprovider_name), picture);//通过FileProvider创建一个content类型的Uri
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            } else { //7.0以下
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picture));
            }
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
            // Only a SecurityException leads to a permission request; any other failure is just
            // logged.
            if (e instanceof SecurityException) {
                PermissionUtils.requestPermission(this);
                ToastUtil.showShort(getApplicationContext(), "拍照权限被您拒绝了，请打开手机上的设置-应用管理找到小螺钉app点击进去将拍照权限打开");
            }
        }
    }

    /*七牛上传*/
    public void getUpimg(final String imagePath, final int i) {
        // Each call starts its own thread, so all photos upload in parallel and the thread field
        // ends up pointing at the last one.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                //七牛上传
                LoadingProgressDialog.startProgressDialog("上传中...", getApplicationContext());
                String path = DateUtil.getFormatDate(null,"yyyyMM");
                String time = DateUtil.getFormatDate(null,"yyyyMMddHHmmssSSS");//获取当前时间
                // Keys follow yyyyMM/rework/ then a yyyyMMddHHmmssSSS stamp, an underscore and the
                // index i, then .jpg; the index keeps apart the keys of photos started in the same
                // millisecond.
                String key = path+"/rework/"+time+"_"+i+".jpg";

                UploadManager uploadManager = new UploadManager();
                // onEventMainThread saved this token under QnToken just before uploadimgs ran.
                String token = LasDApplication.mApp.getSession().get("QnToken");
                UploadOptions uploadOptions = new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            public void progress(String key, double percent) {
                                Log.e("uploadimgs===========", 100 * percent + "" );
                            }
                        }, null);
                uploadManager.put(imagePath, key, token,new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        //res包含hash、key等信息，具体字段取决于上传策略的设置。
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);

                        if (info.isOK()) {
                            try {
                                String upimg = res.getString("key");
                                Log.e("uploadimgs===========", upimg);
                                // The stored value is the CDN URL built from the returned key, not
                                // the bare key.
                                upimg_key_list.add(("http://img.cdn.example/" + upimg).toString());
                                // Only the completion that brings the count up to the number of
                                // photos sends the result; for example, with three photos the
                                // third success sends message 0.
                                if (upimg_key_list.size() == photoes.size()) {
                                    mHandler.sendEmptyMessage(0);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            // A failed photo never adds an entry, so the count cannot reach
                            // photoes.size() and no result is sent until OK is pressed again,
                            // which clears the list.
                            LoadingProgressDialog.stopProgressDialog();
                            Log.e("uploadimgs======", info.toString());
                            ToastUtil.showShort(getApplicationContext(), "图片上传失败。" + info.statusCode);
                        }
                    }
                }, uploadOptions);
            }
        });
        thread.start();

    }

    /**
     * Created while the activity is being built, so handleMessage runs on that thread's looper;
     * msg.what is not checked.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoadingProgressDialog.stopProgressDialog();
            ToastUtil.showShort(getApplicationContext(), "图片上传成功。");
            // The caller receives the image URL list, the trimmed reason, the spinner index, the
            // date text and the time-slot code.
            Intent intent = new Intent();
            intent.putExtra("imglist", upimg_key_list);
            intent.putExtra("edtxt", edComments.getText().toString().trim());
            intent.putExtra("edcode", unrepairecode);
            intent.putExtra("plandate", tvDate.getText().toString().trim());
            intent.putExtra("plantime", planTime);
            setResult(RESULT_OK, intent);
            finish();

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops token replies from reaching a finished activity; the compressed
        // copies, including ones removed from the grid, are then handed to Tool.DeleteImgs.
        EventBus.getDefault().unregister(this);
        Tool.DeleteImgs(mFileList);

        if (thread != null) {
            // The interrupt reaches only the last upload thread held in the field.
            thread.interrupt();
            thread = null;
        }
    }

    /**
     * 处理网络请求结果：获取七牛token成功后上传图片
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case GetQnToken:
                // Code 0 means the token is in data; it is stored in the session before the upload
                // threads start and read it.
                if (event.getCode() == 0) {
                    final String data = event.getData();
                    LasDApplication.mApp.getSession().set("QnToken", data);
                    uploadimgs();//上传图片
                } else {
                    ToastUtil.showShort(getApplicationContext(), event.getMsg() + ":获取七牛token异常");
                }
                break;


        }
    }

    /**
     * Shows each photo path as a thumbnail with a delete button, and adds a trailing plus tile
     * while fewer than four photos exist.
     */
    private class GridViewAdapter extends BaseAdapter {
        private ArrayList<String> list;

        public GridViewAdapter(ArrayList<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // For example, 0 photos give 1 tile, 3 photos give 4 tiles with the plus last, and
            // exactly 4 photos give 4 tiles with no plus.
            if (list.size() != 4) {
                return list.size() + 1;
            } else {
                return 4;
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
            // A new view is inflated for every position, so convertView is never reused and each
            // tile's listeners always match its position.
            View view = LayoutInflater.from(ReWorkAc.this).inflate(R.layout.gridview_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.itemImage);
            ImageView delete = (ImageView) view.findViewById(R.id.delete);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // Thumbnails are fixed at 200 by 200 pixels.
            params.width = (int) (1 * (200));
            params.height = (int) (1 * (200));
            imageView.setLayoutParams(params);
            // position equals list.size() only for the extra tile that getCount adds.
            if (position == list.size()) {//最后一个显示加号图片
                imageView.setImageResource(R.drawable.addimg);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //弹出相册拍照选择框
                        showOptions();
                    }
                });
            } else {
                delete.setVisibility(View.VISIBLE);

                try {
                    // The path is wrapped with the file scheme so that ImageLoader reads it from
                    // disk.
                    ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(list.get(position)), imageView);

                    //查看大图
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent inNextPage = new Intent(ReWorkAc.this, ShowImgAc.class);
                            // ShowImgAc receives the whole list and the tapped position, along
                            // with flag 1.
                            inNextPage.putStringArrayListExtra("list", list);
                            inNextPage.putExtra("position", position);
                            inNextPage.putExtra("flag", 1);
                            startActivity(inNextPage);


                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }


                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing from list also removes the entry from photoes, since both are
                        // the same object; the file itself stays in mFileList.
                        list.remove(position);
                        gridViewAdapter.notifyDataSetChanged();
                    }
                });


            }
            return view;
        }
    }
}
