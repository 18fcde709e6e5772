/*
 * Runs the last step of a worker profile form, where the user supplies four photos: a profile
 * picture, the front and back of an ID card, and a hand-held ID photo. A tap on an empty slot
 * records the slot number in index and offers camera or gallery; the result comes back in
 * onActivityResult, is compressed, and setPicToView Base64-encodes it, shows it and marks the slot
 * filled. Submitting checks all four flags, then either registers a new account or updates an
 * existing profile, depending on whether the intent's RegisterBean has a phone number. Server
 * replies arrive as EventBus HttpEvents and decide whether to set a password, log in or go home.
 */
package com.bridara.worker.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BasePermissionsActivity;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.request.bean.RegisterBean;
import com.bridara.worker.util.ClickUtils;
import com.bridara.worker.util.ImageUtils;
import com.bridara.worker.util.LoginInfoUtils;
import com.bridara.worker.util.PermissionUtils;
import com.bridara.worker.util.PickUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.widgets.DemoImgDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 完善个人资料 - 3
 */
public class PerfectinformationThreeAc extends BasePermissionsActivity {

    /**
     * Delete buttons shown over each picture once a photo is set; clearIcon hides them again.
     */
    ImageView ivFm_del;
    ImageView ivZm_del;
    ImageView ivPhoto_del;
    ImageView ivSc_del;

    /**
     * The four picture views, in slot order 0 to 3: profile, ID front, ID back, hand-held.
     */
    ImageView ivPhoto;
    ImageView ivZm;
    ImageView ivFm;
    ImageView ivSc;

    /**
     * Base64 text of each slot's compressed image, filled by setPicToView and sent as-is on
     * submit.
     */
    String encodedString1;
    String encodedString2;
    String encodedString3;
    String encodedString4;

    private RegisterBean bean;
    /**
     * Fixed four-entry list of local paths by slot, with null for an empty slot; initView seeds
     * the nulls so set(index, ...) in setPicToView and clearIcon never goes out of range.
     */
    List<String> imglist= new ArrayList<>();
    /**
     * Scratch list rebuilt on each preview tap holding only the non-empty paths from imglist, in
     * slot order, for the image viewer.
     */
    List<String> imglist_= new ArrayList<>();

    /**
     * These flags, not the path or encoded fields, decide whether a tap previews or picks and
     * whether submit is allowed.
     */
    private boolean PhotoB;//用户头像
    private boolean IdCradZB;//证件正面照
    private boolean IdCardFB;//证件反面照
    private boolean IdCradSZB;//证件手持照

    @Override
    protected void initTitle() {
        setTitleDefault("填写个人资料3/3");
    }

    @Override
    protected void initView() {
        // Four nulls, one per slot, so the list can be addressed by slot number from the start.
        imglist.add(null);
        imglist.add(null);
        imglist.add(null);
        imglist.add(null);

        // Carries the fields entered on the earlier form steps; the submit branch reads its phone,
        // password and other values.
        bean=getIntent().getParcelableExtra("bean");

        ivPhoto_del = ((ImageView) findViewById(R.id.perfectinformationthree_iv_photo_del));
        ivZm_del = ((ImageView) findViewById(R.id.perfectinformationthree_iv_zhengm_del));
        ivFm_del = ((ImageView) findViewById(R.id.perfectinformationthree_iv_fanm_del));
        ivSc_del = ((ImageView) findViewById(R.id.perfectinformationthree_iv_shouc_del));

        ivPhoto = ((ImageView) findViewById(R.id.perfectinformationthree_iv_photo));
        ivZm = ((ImageView) findViewById(R.id.perfectinformationthree_iv_zhengmian));
        ivFm = ((ImageView) findViewById(R.id.perfectinformationthree_iv_fanmian));
        ivSc = ((ImageView) findViewById(R.id.perfectinformationthree_iv_shouchi));
    }

    @Override
    protected void setData() {

    }

    @Override
    @OnClick({R.id.perfectinformationthree_btn, R.id.perfectinformationthree_ll_look_sc,
            R.id.perfectinformationthree_ll_look_zfm, R.id.perfectinformationthree_ll_look_photo,
            R.id.perfectinformationthree_iv_photo_del, R.id.perfectinformationthree_iv_zhengm_del,
            R.id.perfectinformationthree_iv_fanm_del, R.id.perfectinformationthree_iv_shouc_del
            ,R.id.perfectinformationthree_iv_photo, R.id.perfectinformationthree_iv_zhengmian,
            R.id.perfectinformationthree_iv_fanmian, R.id.perfectinformationthree_iv_shouchi})
    public void onClick(View view) {
        // Each picture tap sets index before anything else, because showOptions starts a pick
        // whose result is routed back by that field.
        switch (view.getId()) {
            case R.id.perfectinformationthree_ll_look_photo://查看实例
                DemoImgDialog idd=new DemoImgDialog(this, 0);
                idd.show();
                break;
            case R.id.perfectinformationthree_iv_photo://用户头像
                index = 0;
                // Position 0 is passed directly: when the profile photo exists it is the first
                // non-empty entry, so it always sits at index 0 of imglist_.
                if(PhotoB){
                    imglist_.clear();
                    // Empty slots are skipped, so positions in imglist_ shift; with slots [null,
                    // a, null, c], imglist_ becomes [a, c].
                    for(int i=0;i<imglist.size();i++){
                        if(!TextUtils.isEmpty(imglist.get(i))){
                            imglist_.add(imglist.get(i));
                        }
                    }
                    Intent intent=new Intent(PerfectinformationThreeAc.this, ShowImgAc.class);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) imglist_);
                    intent.putExtra("position", 0);//位置
                    // The viewer receives paths rather than URLs; the inline comment marks 2 as
                    // local images.
                    intent.putExtra("flag", 2);//标记 2：本地图片
                    startActivity(intent);
                }else{//没有图片时 选择拍照或相册
                    showOptions();
                }
                break;
            case R.id.perfectinformationthree_iv_photo_del://删除用户头像
                PhotoB=false;
                clearIcon(ivPhoto, ivPhoto_del, 0);
                break;
            case R.id.perfectinformationthree_ll_look_zfm://查看实例
                DemoImgDialog idd1=new DemoImgDialog(this, 1);
                idd1.show();
                break;
            case R.id.perfectinformationthree_iv_zhengmian://证件正面照
                index = 1;
                if (IdCradZB) {
                    imglist_.clear();
                    for(int i=0;i<imglist.size();i++){
                        if(!TextUtils.isEmpty(imglist.get(i))){
                            imglist_.add(imglist.get(i));
                        }
                    }
                    Intent intent=new Intent(PerfectinformationThreeAc.this, ShowImgAc.class);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) imglist_);
                    // The position is looked up rather than fixed, because missing earlier slots
                    // shift it; with only the ID front set, imgTwo lands at position 0.
                    intent.putExtra("position", imglist_.indexOf(imgTwo));//位置
                    intent.putExtra("flag", 2);//标记 2：本地图片
                    startActivity(intent);
                }else{//没有图片时 选择拍照或相册
                    showOptions();
                }
                break;
            case R.id.perfectinformationthree_iv_zhengm_del://删除证件正面照
                IdCradZB=false;
                clearIcon(ivZm, ivZm_del, 1);
                break;
            case R.id.perfectinformationthree_iv_fanmian://证件反面照
                index = 2;
                if(IdCardFB){
                    imglist_.clear();
                    for(int i=0;i<imglist.size();i++){
                        if(!TextUtils.isEmpty(imglist.get(i))){
                            imglist_.add(imglist.get(i));
                        }
                    }
                    Intent intent=new Intent(PerfectinformationThreeAc.this, ShowImgAc.class);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) imglist_);
                    intent.putExtra("position", imglist_.indexOf(imgThree));//位置
                    intent.putExtra("flag", 2);//标记 2：本地图片
                    startActivity(intent);
                }else{//没有图片时 选择拍照或相册
                    showOptions();
                }
                break;
            case R.id.perfectinformationthree_iv_fanm_del://删除证件反面照
                IdCardFB=false;
                clearIcon(ivFm, ivFm_del, 2);
                break;
            case R.id.perfectinformationthree_ll_look_sc://查看实例
                DemoImgDialog idd2=new DemoImgDialog(this, 2);
                idd2.show();
                break;
            case R.id.perfectinformationthree_iv_shouchi://手持照
                index = 3;
                if(IdCradSZB){
                    imglist_.clear();
                    for(int i=0;i<imglist.size();i++){
                        if(!TextUtils.isEmpty(imglist.get(i))){
                            imglist_.add(imglist.get(i));
                        }
                    }
                    Intent intent=new Intent(PerfectinformationThreeAc.this, ShowImgAc.class);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) imglist_);
                    // Worked case: slots [null, a, null, c] give imglist_ [a, c], and
                    // indexOf(imgFour = c) returns 1.
                    intent.putExtra("position", imglist_.indexOf(imgFour));//位置
                    intent.putExtra("flag", 2);//标记 2：本地图片
                    startActivity(intent);
                }else{//没有图片时 选择拍照或相册
                    showOptions();
                }
                break;
            case R.id.perfectinformationthree_iv_shouc_del://删除手持照
                IdCradSZB=false;
                clearIcon(ivSc, ivSc_del, 3);
                break;
            // Validation runs in slot order and stops at the first missing photo, so the user sees
            // one prompt at a time.
            case R.id.perfectinformationthree_btn://保存
                if(!PhotoB){
                    ToastUtil.showShort(this,"请选择头像");
                    return;
                }
                if(!IdCradZB){
                    ToastUtil.showShort(this,"请选择身份证正面照");
                    return;
                }
                if(!IdCardFB){
                    ToastUtil.showShort(this,"请选择身份证反面照");
                    return;
                }
                if(!IdCradSZB){
                    ToastUtil.showShort(this,"请选择身份证手持正面照");
                    return;
                }
                // An empty phone in the bean selects the profile-update request for an existing
                // account; a non-empty phone selects new registration, which also sends the phone
                // and password.
                if(TextUtils.isEmpty(bean.getPhone())){
                    // The request is sent only when ClickUtils.isFastClick() returns true;
                    // otherwise the tap does nothing.
                    if (ClickUtils.isFastClick()) {
                        HttpRequestUtils.getInstance();
                        HttpRequestUtils.upDatePerfectData(
                                this,
                                bean.getLocal_contract_price(),
                                bean.getName(),
                                bean.getSex(),
                                bean.getAddress(),
                                bean.getSkill(),
                                bean.getFw_province(),
                                bean.getEdu(),
                                bean.getTools(),
                                bean.getInstallType(),
                                bean.getInstallExperience(),
                                bean.getFw_city(),
                                bean.getFw_district(),
                                bean.getIdcard(),
                                encodedString1,
                                encodedString2,
                                encodedString3,
                                encodedString4,
                                Action.Perfectinformation);
                    }
                    // Return and break both end the click here; the reply arrives later in
                    // onEevntMainThread under Action.Perfectinformation.
                    return;
                }else{
                    if (ClickUtils.isFastClick()) {
                        HttpRequestUtils.getInstance();
                        // isDebug comes from the base activity; the reply is delivered under
                        // Action.Register.
                        HttpRequestUtils.technicianRegisterNew(
                                isDebug,
                                this,
                                bean.getLocal_contract_price(),
                                bean.getPhone(),
                                bean.getPwd(),
                                bean.getName(),
                                bean.getSex(),
                                bean.getAddress(),
                                bean.getSkill(),
                                bean.getFw_province(),
                                bean.getEdu(),
                                bean.getTools(),
                                bean.getInstallType(),
                                bean.getInstallExperience(),
                                bean.getFw_city(),
                                bean.getFw_district(),
                                bean.getIdcard(),
                                encodedString1,
                                encodedString2,
                                encodedString3,
                                encodedString4,
                                Action.Register);
                    }
                }
                break;
        }
    }

    private void clearIcon(ImageView ivImg, ImageView ivDel, int index) {
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.perfectinformation_photo_default, ivImg);
        imglist.set(index,null);
        ivDel.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set, the views bound and the EventBus subscriber registered before
        // super.onCreate runs; the registration is undone in onDestroy.
        setContentView(R.layout.activity_perfectinformation_three);
        ButterKnife.bind(this);   //绑定ButterKnife
        AbActivityManager.getInstance().addActivity(this);

        //Eventbus 注册
        EventBus.getDefault().register(this);

        super.onCreate(savedInstanceState);
    }

    //用注解声明执行方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEevntMainThread(HttpEvent event) {
        // Replies are matched by the Action passed with each request, and code 0 counts as success
        // in every branch.
        switch (event.getAction()) {
            case Register://注册
                if (event.getCode() == 0) {
                    ToastUtil.showShort(this, "注册成功,请去登录");
                    Intent intent = new Intent(PerfectinformationThreeAc.this, LoginAc.class);
                    startActivity(intent);
                    // After a successful registration every activity the manager holds is cleared,
                    // leaving the login screen as the next step.
                    AbActivityManager.getInstance().clearAllActivity();
                } else {
                    ToastUtil.showShort(this, event.getMsg());
                }
                break;
            case Perfectinformation://完善个人资料
                if (event.getCode() == 0) {
                    // A null or empty is_pwd in the session leads to the set-password screen with
                    // flag 1; otherwise the stored phone, password and login type are used to log
                    // in again.
                    if(LasDApplication.mApp.getSession().get("is_pwd")==null||
                            LasDApplication.mApp.getSession().get("is_pwd").equals("")){//没有密码
                        Intent iii = new Intent(PerfectinformationThreeAc.this, UpdatePwdAc.class);
                        iii.putExtra("title", "设置密码");
                        iii.putExtra("flag", 1);
                        startActivity(iii);
                        finish();
                        AbActivityManager.getInstance().clearAllActivity();
                    }else{//有密码
                        ToastUtil.showShort(this, "完善成功");
                        String pho = LasDApplication.mApp.getSession().get("phone");
                        String pwd = LasDApplication.mApp.getSession().get("pwd");
                        String loginType=LasDApplication.mApp.getSession().get("loginType");
                        HttpRequestUtils.getInstance();
                        // The login reply comes back under generateSID2, which chains this flow
                        // into the next case.
                        HttpRequestUtils.Login(this, pho, pwd, loginType, Action.generateSID2);
                    }
                } else {
                    ToastUtil.showShort(this, event.getMsg());
                }
                break;
            case generateSID2://SID
                if (event.getCode() == 0) {
                    // Only a successful reply with non-null data is saved as login info and leads
                    // home; a null payload or an error code sends the user to login with the
                    // server message.
                    String result = event.getData();
                    if (result != null) {
                        Log.e("jsonstr=====", "login info received");
                        LoginInfoUtils.getInstance();
                        LoginInfoUtils.saveLoginInfo(result);
                        goToHome();
                    } else {
                        goToLogin();
                        ToastUtil.showShort(this, event.getMsg());
                    }
                } else {
                    goToLogin();
                    ToastUtil.showShort(this, event.getMsg());
                }
                break;
            default:
                break;
        }
    }

    //去首页
    private void goToHome(){
        // Each navigation helper finishes this screen and then clears the activity manager, so
        // back does not return into the form.
        Intent ii = new Intent(this, MainActivity.class);
        startActivity(ii);
        finish();
        AbActivityManager.getInstance().clearAllActivity();
    }

    //去登录
    private void goToLogin(){
        Intent intent = new Intent(this, LoginAc.class);
        startActivity(intent);
        this.finish();
        AbActivityManager.getInstance().clearAllActivity();
    }

    /**
     * Set by onClick before showOptions and read in onActivityResult and setPicToView; it must
     * still hold the tapped slot when the pick result returns.
     */
    private int index = 0;//0 用户头像 1：证件正面照 2：证件反面照 3：手持照

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave every slot as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 300 matches getPick and 301 matches goToTakePhoto.
                case 300://调用相册后返回
                    if (data != null) {
                        Uri uri  = data.getData();
                        PickUtils.getInstance();
                        // The gallery Uri is converted to a file path first; an empty path drops
                        // the result without changing the slot.
                        String path = PickUtils.getRealPath(uri, this);
                        if (!StringUtil.isEmpty(path)) {
                            File file = ImageUtils.compressImage(path);
                            // Every compressed file is remembered so onDestroy can pass the whole
                            // list to Tool.DeleteImgs.
                            mFileList.add(file);
                            // The new path is stored in the field for the current slot, which
                            // setPicToView then reads using the same index.
                            switch (index){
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
                case 301://调用相机后返回
                    PickUtils.getInstance();
                    if (PickUtils.hasSdcard()) {
                        try {
                            // The camera result is read from the path saved when the capture was
                            // started, not from the returned Intent.
                            File file = ImageUtils.compressImage(mCurrentPhotoPath);
                            mFileList.add(file);
                            switch (index){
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
                            ToastUtil.showShort(PerfectinformationThreeAc.this, "没有访问sd卡权限，是否打开？");
                            //申请权限
                            PermissionUtils.requestPermission(PerfectinformationThreeAc.this);
                        }
                    } else {
                        Toast.makeText(PerfectinformationThreeAc.this, "没有SD卡", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /***
     * 将图片编码为Base64并显示到ImageView
     */
    private void setPicToView() {
        // Each case reads the whole file into a buffer sized by its length and Base64-encodes it.
        // If reading throws, the exception is only printed and the encoded string stays null,
        // while the steps after the try still mark the slot as filled.
        switch (index) {
            case 0:
                encodedString1 = null;
                File file1 = new File(imgOne);
                try
                {
                    FileInputStream fis = new FileInputStream(file1);
                    // The file length is cast to int, so the buffer is exactly the file size.
                    byte[] buffer = new byte[(int)file1.length()];
                    fis.read(buffer);
                    fis.close();
                    // Base64 turns each 3 bytes into 4 characters, so a 30,000-byte image becomes
                    // about 40,000 characters, plus the line breaks that the DEFAULT flag inserts.
                    encodedString1 = Base64.encodeToString(buffer, Base64.DEFAULT);
                    Log.e("Base64", "Base64 length---->" + encodedString1.length());
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                // Setting the flag is what makes the next tap on this picture open the preview
                // instead of the picker.
                PhotoB=true;
                ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(imgOne), ivPhoto);
                // The path entry lets preview taps include this photo; clearIcon sets it back to
                // null.
                imglist.set(0,imgOne);
                ivPhoto_del.setVisibility(View.VISIBLE);
                break;
            case 1:
                encodedString2 = null;
                File file2 = new File(imgTwo);
                try
                {
                    FileInputStream fis = new FileInputStream(file2);
                    byte[] buffer = new byte[(int)file2.length()];
                    fis.read(buffer);
                    fis.close();
                    encodedString2 = Base64.encodeToString(buffer, Base64.DEFAULT);
                    Log.e("Base64", "Base64 length---->" + encodedString2.length());
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                IdCradZB=true;
                ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(imgTwo), ivZm);
                imglist.set(1,imgTwo);
                ivZm_del.setVisibility(View.VISIBLE);
                break;
            case 2:
                encodedString3 = null;
                File file3 = new File(imgThree);
                try
                {
                    FileInputStream fis = new FileInputStream(file3);
                    byte[] buffer = new byte[(int)file3.length()];
                    fis.read(buffer);
                    fis.close();
                    encodedString3 = Base64.encodeToString(buffer, Base64.DEFAULT);
                    Log.e("Base64", "Base64 length---->" + encodedString3.length());
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                IdCardFB=true;
                ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(imgThree), ivFm);
                imglist.set(2,imgThree);
                ivFm_del.setVisibility(View.VISIBLE);
                break;
            case 3:
                encodedString4 = null;
                File file4 = new File(imgFour);
                try
                {
                    FileInputStream fis = new FileInputStream(file4);
                    byte[] buffer = new byte[(int)file4.length()];
                    fis.read(buffer);
                    fis.close();
                    encodedString4 = Base64.encodeToString(buffer, Base64.DEFAULT);
                    Log.e("Base64", "Base64 length---->" + encodedString4.length());
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                IdCradSZB=true;
                ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(imgFour), ivSc);
                imglist.set(3,imgFour);
                ivSc_del.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Holds every compressed image produced in this screen, including ones later replaced or
     * deleted from a slot.
     */
    List<File> mFileList = new ArrayList<>();

    private String imgOne;
    private String imgTwo;
    private String imgThree;
    private String imgFour;

    /**
     * Opens a gallery pick whose result returns as request code 300.
     */
    private void getPick() {
        PickUtils.getInstance();
        PickUtils.getPick(this, 300);
    }

    /**
     * Path for the camera output, passed into and returned from PickUtils.goToTakePhoto and read
     * back when request 301 returns.
     */
    private String mCurrentPhotoPath;

    /**
     * 拍照
     */
    private void goToTakePhoto() {
        PickUtils.getInstance();
        // The returned path is stored so the camera result can be found, since case 301 reads this
        // field.
        mCurrentPhotoPath = PickUtils.goToTakePhoto(this, mCurrentPhotoPath, 301);
    }

    /*** 弹出选择拍照或者图库的dialog */
    private void showOptions() {
        // PickUtils.showDialog returns the dialog's content view at position 0 and the Dialog at
        // position 1; the casts below depend on that order.
        List<Object> lists = PickUtils.showDialog(this);
        View view = (View) lists.get(0);
        Dialog dialog = (Dialog) lists.get(1);
        view.findViewById(R.id.photo_choose_dialog_camera).setOnClickListener(new MyClick(dialog));
        view.findViewById(R.id.photo_choose_dialog_cancel).setOnClickListener(new MyClick(dialog));
        view.findViewById(R.id.photo_choose_dialog_pick).setOnClickListener(new MyClick(dialog));
    }

    /***
     * 事件监听
     */
    private class MyClick implements View.OnClickListener {

        /**
         * The dialog closed by whichever option is chosen; each button gets its own listener that
         * holds the same dialog.
         */
        private Dialog dialog;

        public MyClick(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // Gallery and camera start their pick before closing the dialog; cancel only closes
            // it, so index keeps the tapped slot but no result arrives.
            switch (view.getId()) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the registration in onCreate, so no further HttpEvents are delivered to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        // Hands every compressed image made during this screen to Tool.DeleteImgs once the screen
        // is gone.
        Tool.DeleteImgs(mFileList);

        ButterKnife.unbind(this);
    }
}
