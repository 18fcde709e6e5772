/*
 * Lets a technician fill in a profile (avatar, name, gender, city and street address, skills,
 * service area, ID number and three ID-card photos) and submit it to the server. Clicks set a slot
 * index and open other screens or pickers, and onActivityResult writes each returned value or
 * image back into the form and into fields. For each image slot, setPicToView stores a Base64 copy
 * and sets a "filled" flag, which the submit check reads. CheckData posts one JSON request, and
 * the reply comes back through EventBus in onEventMainThread. That handler then either opens the
 * set-password screen or logs in again for a new session before leaving.
 */
package com.bridara.worker.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.msf.common.db.PreHandler;
import com.alibaba.sdk.android.msf.dto.MsfUserDTO;
import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.ImgBean;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.MainEvent;
import com.bridara.worker.util.IdCardUtils;
import com.bridara.worker.util.ImageUtils;
import com.bridara.worker.util.LoadingProgressDialog;
import com.bridara.worker.util.LoginInfoUtils;
import com.bridara.worker.util.PermissionUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePerfectDataAc extends BaseActivity {
    @Bind(R.id.perfectdata_tv_city)
    TextView tvCity;
    @Bind(R.id.perfectdata_tv_sex)
    TextView tvSex;
    @Bind(R.id.perfectdata_tv_suoju)
    TextView tvSuoJ;
    @Bind(R.id.perfectdata_tv_servicearea)
    TextView tvServiceArea;
    @Bind(R.id.perfectdata_click_photo)
    ImageView ivPhoto;
    @Bind(R.id.perfectdata_click_idcardz)
    ImageView ivIdCardZ;
    @Bind(R.id.perfectdata_click_idcardf)
    ImageView ivIdCradF;
    @Bind(R.id.perfectdata_click_idcardsc)
    ImageView ivIdCradSC;
    @Bind(R.id.perfectdata_ed_name)
    EditText edName;
    @Bind(R.id.perfectdata_ed_address)
    EditText edAddress;
    @Bind(R.id.perfectdata_ed_idcard)
    EditText edIdCrad;
    /**
     * Base64 contents of the picked images, in slot order: 1 avatar, 2 ID front, 3 ID back, 4
     * handheld ID. Each is filled by setPicToView and sent as-is by CheckData.
     */
    String encodedString1;
    String encodedString2;
    String encodedString3;
    String encodedString4;
    /**
     * Codes returned by the service-area picker (request 100), sent with the profile. They stay
     * null until that picker returns OK.
     */
    private String fw_province;
    private String fw_city;
    private String fw_district;
    /**
     * Set by setPicToView once a slot has been given an image; the submit branch of onClick
     * refuses to send until all four are true.
     */
    private boolean PhotoB;
    private boolean IdCardFB;
    private boolean IdCradSZB;
    private boolean IdCradZB;


    @Override
    protected void initTitle() {
        setTitle("完善资料", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are bound and the EventBus subscription is made before super.onCreate, so the
        // bound fields already exist when the base class's creation code runs.
        setContentView(R.layout.activity_perfectdata);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    @OnClick({R.id.perfectdata_tv_city, R.id.perfectdata_tv_sex, R.id.perfectdata_ll_fuwudiyu,
            R.id.perfectdata_ll_install, R.id.perfectdata_click_btn, R.id.perfectdata_click_photo,
            R.id.perfectdata_click_idcardz,
            R.id.perfectdata_click_idcardf,
            R.id.perfectdata_click_idcardsc
    })
    public void onClick(View view) {
        // For the four image views, index records which slot the chosen picture belongs to;
        // onActivityResult and setPicToView read it later, after the picker or camera returns.
        switch (view.getId()) {
            case R.id.perfectdata_click_photo:
                index = 0;
                showOptions();
                break;
            case R.id.perfectdata_tv_sex:
                SexDialog();
                break;
            case R.id.perfectdata_tv_city:
                startActivityForResult(new Intent(this, FindProvinceAc.class), 303);
                break;
            case R.id.perfectdata_ll_install:
                Intent ii = new Intent(this, ChooseSkillsAc.class);
                // The current skill string is passed to the skills screen as "arrs", so earlier
                // choices go back into it.
                ii.putExtra("arrs", installStr);
                startActivityForResult(ii, 101);

                break;
            case R.id.perfectdata_ll_fuwudiyu:
                startActivityForResult(new Intent(this, ChooseServiceAreaAc.class), 100);
                break;
            case R.id.perfectdata_click_idcardz:
                index = 1;
                showOptions();
                break;
            case R.id.perfectdata_click_idcardf:
                index = 2;
                showOptions();
                break;
            case R.id.perfectdata_click_idcardsc:
                index = 3;
                showOptions();
                break;
            case R.id.perfectdata_click_btn:
                String edNameStr = edName.getText().toString().trim();
                String edAddressStr = edAddress.getText().toString().trim();
                String edIdCradStr = edIdCrad.getText().toString().trim();
                String sexStr = tvSex.getText().toString().trim();
                // Maps the gender label to the server's gender_id: "未知" (unknown) gives "10", "男"
                // (male) "8" and "女" (female) "9". "未知" is tested first. If the label is empty,
                // sextype keeps its old value, but the empty-gender check below stops the submit
                // anyway.
                if(sexStr.contains("未知")){
                    sextype="10";
                }else if(sexStr.contains("男")){
                    sextype="8";
                }else if(sexStr.contains("女")){
                    sextype="9";
                }
               // Checks run in this order and only the first failure shows a toast. Skills and
               // service area count as chosen only once their text views are VISIBLE, which
               // onActivityResult sets for results 101 and 100.
               if (!PhotoB) {
                    ToastUtil.showShort(this, "请上传头像！");
                } else if (TextUtils.isEmpty(edNameStr)) {
                    ToastUtil.showShort(this, "姓名不能为空！");
                } else if (TextUtils.isEmpty(tvSex.getText().toString().trim())) {
                    ToastUtil.showShort(this, "请选择性别！");
                } else if (TextUtils.isEmpty(tvCity.getText().toString().trim())) {
                    ToastUtil.showShort(this, "请选择常住地址！");
                } else if (TextUtils.isEmpty(edAddressStr)) {
                    ToastUtil.showShort(this, "详细地址不能为空！");
                } else if (tvSuoJ.getVisibility() == View.GONE) {
                    ToastUtil.showShort(this, "请选择安装技能！");
                } else if (tvServiceArea.getVisibility() == View.GONE) {
                    ToastUtil.showShort(this, "请选择服务区域！");
                } else if (TextUtils.isEmpty(edIdCradStr)) {
                    ToastUtil.showShort(this, "身份证号码不能为空！");
                } else if (edIdCradStr.length() < 18) {
                    ToastUtil.showShort(this, "身份证号码不能少于18位！");
                } else if (!IdCardUtils.IDCardValidate(edIdCradStr)) {
                    ToastUtil.showShort(this, "身份证号码不正确");
                } else if (!IdCradZB) {
                    ToastUtil.showShort(this, "请上传身份证正面照！");
                } else if (!IdCardFB) {
                    ToastUtil.showShort(this, "请上传身份证反面照！");
                } else if (!IdCradSZB) {
                    ToastUtil.showShort(this, "请上传手持身份证正面照！");
                } else {
                    // City and detailed address are joined with a comma, for example "CityA" and
                    // "No. 5" become "CityA,No. 5".
                    String addressStr = tvCity.getText().toString().trim()+","+edAddressStr;
                    CheckData(encodedString1,edNameStr,sextype,addressStr,installStr,edIdCradStr,encodedString2,encodedString3,encodedString4);
                }
                break;
        }
    }


    /**
     * The checked item when the gender dialog opens. It stays 0, so the dialog always opens with
     * "未知" checked, whatever was chosen before.
     */
    private int married = 0;

    private void SexDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择");
        final ArrayList<String> chooseTypeList = new ArrayList<>();
        if (chooseTypeList != null) {
            chooseTypeList.clear();
        }
        chooseTypeList.add("未知");
        chooseTypeList.add("男");
        chooseTypeList.add("女");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_single_choice, chooseTypeList);
        // Picking a row writes its label into tvSex and closes the dialog; onClick turns the label
        // into sextype only at submit time.
        builder.setSingleChoiceItems(adapter, married, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvSex.setText(chooseTypeList.get(which).toString());
                dialog.dismiss();
            }
        });
        builder.show();
    }


    private ArrayList<ImgBean> photoes = new ArrayList<>();
    /**
     * Slot for the next image result: 0 avatar, 1 ID front, 2 ID back, 3 handheld ID.
     */
    private int index = 0;
    /**
     * Every compressed image made on this screen, kept so onDestroy can delete them with
     * Tool.DeleteImgs.
     */
    List<File> mFileList = new ArrayList<>();
    /**
     * Where the camera is asked to write its photo; set in goToTakePhoto and read when result 301
     * comes back.
     */
    private String photoPath;
    /**
     * Skill selection returned by the skills screen, sent to the server as "skill". It stays ""
     * until that screen returns OK.
     */
    String installStr = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the form keeps its earlier values. Request
        // codes: 100 service area, 101 skills, 303 city, 300 gallery, 301 camera.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100://服务区域
                    fw_district = data.getStringExtra("strcode");
                    fw_province = data.getStringExtra("provincecode");
                    fw_city = data.getStringExtra("citycode");
                    tvServiceArea.setText(data.getStringExtra("provincename") + "-" + data.getStringExtra("cityname"));
                    tvServiceArea.setVisibility(View.VISIBLE);
                    break;
                case 101://安装技能
                    installStr = data.getStringExtra("str");
                    // The view shows a fixed label rather than the returned string; what matters
                    // for submit is that it becomes visible.
                    tvSuoJ.setText("锁具");
                    tvSuoJ.setVisibility(View.VISIBLE);
                    break;
                case 303:
                    String addresStr = data.getStringExtra("address_gray");
                    tvCity.setText(data.getStringExtra("address_gray"));
                    break;
                case 300:
                    if (data != null) {
                        Uri uri2 = data.getData();
                        // getRealPath returns "" when the URI cannot be resolved to an existing
                        // file, and this branch then skips the image.
                        String path = getRealPath(uri2);
                        if (!path.equals("") && path != null) {
                            // The compressed copy, not the picked original, is what gets encoded
                            // and shown. It is added to mFileList so it is deleted when the
                            // activity is destroyed.
                            File file = ImageUtils.compressImage(path);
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
                case 301://拍照完成

                    // The camera wrote to photoPath on external storage, so nothing is read unless
                    // that storage is mounted.
                    boolean hasSdcard = hasSdcard();

                    if (hasSdcard) {
                        try {
                            File file = ImageUtils.compressImage(photoPath);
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
                            ToastUtil.showShort(getApplicationContext(), "没有访问sd卡权限，是否打开？");
                            PermissionUtils.requestPermission(UpdatePerfectDataAc.this);
                        }


                    } else {
                        Toast.makeText(getApplicationContext(), "没有SD卡", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    private void getPick(int num) {
        //相册
        try {
            // ACTION_GET_CONTENT is tried first. If no app handles it, the code falls back to
            // ACTION_PICK on the MediaStore images table, with the same request code.
            Intent i = new Intent(Intent.ACTION_GET_CONTENT, null);
            i.setType("image/*");
            UpdatePerfectDataAc.this.startActivityForResult(i, num);

        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, num);
            } catch (Exception e1) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Absolute paths of the compressed image for each slot, set in onActivityResult just before
     * setPicToView reads them.
     */
    private String imgOne;
    private String imgTwo;
    private String imgThree;
    private String imgFour;

    private void setPicToView() {

        // The whole file is read into a buffer sized to its length and then Base64-encoded. A
        // 3000-byte image gives 4000 Base64 characters, and Base64.DEFAULT adds line breaks on top
        // of that.
        switch (index) {
            case 0:
                encodedString1 = null;
                File fileA = new File(imgOne);
                FileInputStream inputFileA;
                try {
                    inputFileA = new FileInputStream(fileA);
                    byte[] bufferA = new byte[(int) fileA.length()];
                    inputFileA.read(bufferA);
                    inputFileA.close();
                    encodedString1 = Base64.encodeToString(bufferA, Base64.DEFAULT);
                    Log.e("Base64", "Base64---->" + encodedString1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The flag is set after the encoding attempt, and the preview is loaded from the
                // local file through ImageLoader's file scheme.
                PhotoB = true;
                ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(imgOne), ivPhoto);
                break;
            case 1:
                encodedString2 = null;
                File fileZ = new File(imgTwo);
                FileInputStream inputFileA2;
                try {
                    inputFileA2 = new FileInputStream(fileZ);
                    byte[] bufferA2 = new byte[(int) fileZ.length()];
                    inputFileA2.read(bufferA2);
                    inputFileA2.close();
                    encodedString2 = Base64.encodeToString(bufferA2, Base64.DEFAULT);
                    Log.e("Base64", "Base64---->" + encodedString2);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                IdCradZB = true;
                ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(imgTwo), ivIdCardZ);
                break;
            case 2:
                encodedString3 = null;
                File fileF = new File(imgThree);
                FileInputStream inputFileF;
                try {
                    inputFileF = new FileInputStream(fileF);
                    byte[] bufferf = new byte[(int) fileF.length()];
                    inputFileF.read(bufferf);
                    inputFileF.close();
                    encodedString3 = Base64.encodeToString(bufferf, Base64.DEFAULT);
                    Log.e("Base64", "Base64---->" + encodedString3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                IdCardFB = true;
                ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(imgThree), ivIdCradF);
                break;
            case 3:
                encodedString4 = null;
                File fileSC = new File(imgFour);
                FileInputStream inputFileSC;
                try {
                    inputFileSC = new FileInputStream(fileSC);
                    byte[] bufferSC = new byte[(int) fileSC.length()];
                    inputFileSC.read(bufferSC);
                    inputFileSC.close();
                    encodedString4 = Base64.encodeToString(bufferSC, Base64.DEFAULT);
                    Log.e("Base64", "Base64---->" + encodedString4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                IdCradSZB = true;
                ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(imgFour), ivIdCradSC);
                break;
        }
    }

    private final String getRealPath(Uri fileUri) {
        String realPath = null;
        try {
            File file = null;
            // From API 19, a document URI holds an id such as "image:42". The prefix picks the
            // MediaStore table and the number is looked up as _id. Other URIs, and ids without a
            // usable prefix, are queried directly.
            if (Build.VERSION.SDK_INT >= 19) {
                if (DocumentsContract.isDocumentUri(this, fileUri)) {
                    String documentId = DocumentsContract.getDocumentId(fileUri);
                    String[] split = documentId.split(":");
                    String type = split[0];
                    Uri fileUri2 = null;
                    if ("image".equals(type)) {
                        fileUri2 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        fileUri2 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        fileUri2 = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    if (fileUri2 != null && split.length > 1) {
                        String selection = "_id=?";
                        String[] selectionArgs = new String[]{split[1]};
                        file = getRealFile(fileUri2, selection, selectionArgs);
                    } else {
                        file = getRealFile(fileUri, null, null);
                    }
                } else {
                    file = getRealFile(fileUri, null, null);
                }
            } else {
                file = getRealFile(fileUri, null, null);
            }
            // The path counts only if the file exists, so a stale MediaStore row still gives "".
            if (file != null && file.exists()) {
                realPath = file.getAbsolutePath();
            } else {
                realPath = "";
            }
        } catch (Exception e) {
            e.printStackTrace();

            ToastUtil.showShort(getApplicationContext(), "读取sd卡权限被您拒绝了，请打开手机上的设置-应用管理找到小螺钉app点击进去将读取sd卡 权限打开");
            try {
                realPath = "";
            } catch (Exception e1) {
                e.printStackTrace();
            }

        }
        return realPath;
    }


    private File getRealFile(Uri fileUri, String selection, String[] selectionArgs) {
        File resultFile = null;
        String file_path;
        Log.i("tag", "Uri---" + fileUri);
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        if (fileUri.getScheme().equals("file")) {
            file_path = fileUri.getPath();
            File pathFile = new File(file_path);
            return pathFile;
        }
        try {
            // Reads the DATA column of the first matching row. resultFile stays null when there is
            // no row or the query fails, and the cursor is closed in every case.
            cursor = this.getContentResolver().query(fileUri, filePathColumn, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                String img_path = cursor.getString(column_index);
                file_path = img_path;
                resultFile = new File(file_path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return resultFile;
    }

    /**
     * True only when external storage is in the MEDIA_MOUNTED state.
     */
    private static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    private void goToTakePhoto() {
        try {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File dirFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // The photo is named by the current time in milliseconds in the public Pictures
            // directory. The path is kept in photoPath because the camera result does not return
            // it.
            File tempFile = new File(dirFile, System.currentTimeMillis() + ".jpg");
            photoPath = tempFile.getAbsolutePath();
            if (Build.VERSION.SDK_INT > 23) {
                Uri contentUri = FileProvider.getUriForFile(UpdatePerfectDataAc.this, "com.bridara.worker.fileprovider", tempFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            } else {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            }

            startActivityForResult(cameraIntent, 301);
        } catch (Exception e) {
            e.printStackTrace();
            // Only a SecurityException triggers the permission request and explanation; other
            // failures are just logged.
            if (e instanceof SecurityException) {
                PermissionUtils.requestPermission(UpdatePerfectDataAc.this);
                ToastUtil.showShort(getApplicationContext(), "拍照权限被您拒绝了，请打开手机上的设置-应用管理找到小螺钉app点击进去将拍照权限打开");
            }
        }
    }

    private void showOptions() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // User cancelled the dialog
            }
        });

        alertDialog.setTitle("选择文件");

        alertDialog.setItems(R.array.options1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Position 0 opens the gallery (request 300) and position 1 the camera (request
                // 301). Any other position only closes the dialog. The slot was already set in
                // onClick.
                if (which == 0) {
                    getPick(300);
                } else if (which == 1) {
                    goToTakePhoto();

                } else {
                    dialog.dismiss();
                }
            }
        });

        alertDialog.show();
    }

    //完善信息
    private String sextype;//性别

    private void CheckData(String phoFile, String name, String sex, String address, String skill,
                           String idcardnum, String idcardZ, String idcardF, String szidcard) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Envelope: a fixed id, the method name, and params made of the session's userid, its
            // SID and the profile object, in that order.
            jsonObject.put("id", "-31817889336715976");
            jsonObject.put("method", "technicianModify");
            JSONArray arrs = new JSONArray();
            arrs.put(LasDApplication.mApp.getSession().get("userid"));
            arrs.put(LasDApplication.mApp.getSession().get("SID"));
            JSONObject jo = new JSONObject();
            jo.put("email", "");
            jo.put("description", "");
            jo.put("technician_name", name);
            jo.put("gender_id", sex);
            jo.put("address", address);
            jo.put("skill", skill);
            jo.put("fw_province", fw_province);
            jo.put("fw_city", fw_city);
            jo.put("fw_district", fw_district);
            jo.put("idcard", idcardnum);
            jo.put("headimage", phoFile);
            jo.put("idcardfront", idcardZ);
            jo.put("idcardback", idcardF);
            jo.put("other", szidcard);
            MsfUserDTO msfUserDTO = PreHandler.getUserDTO(getApplicationContext());
            // The registration flag is "N" when the user DTO has an empty mobile and "Y"
            // otherwise.
            if (TextUtils.isEmpty(msfUserDTO.getMobile())) {
                jo.put("tmall_register", "N");
            } else {
                jo.put("tmall_register", "Y");
            }

            arrs.put(jo);
            jsonObject.put("params", arrs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is asynchronous; its answer arrives as an HttpEvent tagged
        // Action.Perfectinformation in onEventMainThread.
        LoadingProgressDialog.startProgressDialog("加载中...", this);
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/technician",
                jsonObject.toString(), Action.Perfectinformation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Deletes the compressed copies made on this screen, after the EventBus subscription is
        // dropped.
        Tool.DeleteImgs(mFileList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent json) {
        // Handles two steps in order: the profile-save reply, then the reply to the re-login that
        // the save starts.
        switch (json.getAction()) {
            case Perfectinformation:
                if (json.getCode() == 0) {
                    // An empty or missing is_pwd in the session means no password is set yet. The
                    // user is sent to UpdatePwdAc with flag 1, and the other activities are
                    // cleared.
                    if (LasDApplication.mApp.getSession().get("is_pwd") == null || LasDApplication.mApp.getSession().get("is_pwd").equals("")) {//跳转到设置密码页面
                        Intent intent = new Intent(this, UpdatePwdAc.class);
                        intent.putExtra("title", "设置密码");
                        intent.putExtra("flag", 1);
                        startActivity(intent);
                        finish();
                        AbActivityManager.getInstance().clearAllActivity();
                    } else {
                        ToastUtil.showShort(getApplicationContext(), "完善成功");
                        //获取SID
                        HttpRequestUtils.Login(this, LasDApplication.mApp.getSession().get("phone"), LasDApplication.mApp.getSession().get("pwd"),
                                LasDApplication.mApp.getSession().get("loginType"), Action.generateSID2);
                    }
                } else {
                    ToastUtil.showShort(getApplicationContext(), json.getMsg());
                }
                break;
            case generateSID2:

                // Only a success code with non-null data is saved and leads home. Every other
                // reply goes to the login screen with the server's message.
                if (json.getCode() == 0) {
                    String result = json.getData();
                    if (result != null) {
                        LoginInfoUtils.saveLoginInfo(result);
                        goToHome();
                    } else {
                        goToLogin();
                        ToastUtil.showShort(getApplicationContext(), json.getMsg());
                    }
                } else {
                    goToLogin();
                    ToastUtil.showShort(getApplicationContext(), json.getMsg());
                }
                break;
        }
    }

    private void goToHome() {
        // Tells the main screen, through EventBus, that the profile is done, then closes this
        // screen.
        EventBus.getDefault().post(new MainEvent(4005));
        finish();
    }

    private void goToLogin() {
        // Opens the login screen and clears the other activities, so the user cannot go back into
        // the half-finished flow.
        Intent intent = new Intent(this, LoginTwoAc.class);
        startActivity(intent);
        finish();
        AbActivityManager.getInstance().clearAllActivity();
    }

}
