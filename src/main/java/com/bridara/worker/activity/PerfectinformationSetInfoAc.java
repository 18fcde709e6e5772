/*
 * Screen where a worker fills in identity details and four photos (avatar, ID front, ID back,
 * hand-held ID) and submits them in one request. initView and setData prefill the form from a
 * TechBaseInfoBean extra, decide which fields are editable from its review status, and request the
 * education and vehicle dictionaries. Tapping a photo slot sets index. The front and back slots
 * then open the OCR camera, and the other slots open a camera/gallery chooser. onActivityResult
 * compresses the image and calls setPicToView, which uploads it, but ID images are uploaded only
 * after the OCR callback sets isVerification. Server replies come back as HttpEvent on the main
 * thread through EventBus, where each upload reply fills the state of the current slot (flag,
 * imglist entry, fileBean key) and a submit reply moves on to the skills screen or closes the
 * screen.
 */
package com.bridara.worker.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BasePermissionsActivity;
import com.bridara.worker.bean.DataDictionaryBean;
import com.bridara.worker.bean.TechBaseInfoBean;
import com.bridara.worker.bean.UpLoadFileBean;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.ApplyEvent;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.TechInfoEvent;
import com.bridara.worker.http.event.UpdateMyTechEvent;
import com.bridara.worker.request.bean.RegisterBean;
import com.bridara.worker.util.FileUtil;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.IdCardUtils;
import com.bridara.worker.util.ImageUtils;
import com.bridara.worker.util.PermissionUtils;
import com.bridara.worker.util.PickUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完善基础信息
 */

public class PerfectinformationSetInfoAc extends BasePermissionsActivity {

    /**
     * Image views of the four slots in slot order PHOTO, ZM, FM, SC; tapping one previews its
     * image if the slot is filled, otherwise it starts picking a new one.
     */
    @BindView(R.id.authentication_one_iv_photo)
    ImageView ivPhoto;

    @BindView(R.id.authentication_one_iv_idcard_zm)
    ImageView ivZm;

    @BindView(R.id.authentication_one_iv_idcard_fm)
    ImageView ivFm;

    @BindView(R.id.authentication_one_iv_idcard_sc)
    ImageView ivSc;

    /**
     * Delete icons of the three ID slots; they are looked up in initView rather than bound, are
     * shown only while their slot holds an image, and are hidden again by clearIcon.
     */
    ImageView ivZm_del;
    ImageView ivFm_del;
    ImageView ivSc_del;

    /**
     * Made visible when an ID front OCR result fills the form fields.
     */
    @BindView(R.id.authentication_one_tv_remark)
    TextView tvReMark;

    /**
     * Review-state badge; setData sets its text and border from the bean's flowStatus.
     */
    @BindView(R.id.authentication_info_tv_token)
    TextView tvToken;

    /**
     * 交通工具
     */
    @BindView(R.id.authentication_two_tv_vehicle)
    TextView tvVehicle;

    /**
     * 学历
     */
    @BindView(R.id.authentication_two_tv_edu)
    TextView tvEdu;

    /**
     * 现住址/联系地址
     */
    @BindView(R.id.authentication_one_tv_address)
    TextView tvAddress;

    /**
     * 身份证号码
     */
    EditText edIdCard;

    /**
     * 姓名
     */
    EditText edName;

    /**
     * 性别
     */
    EditText edSex;

    /**
     * 民族
     */
    EditText ednNation;

    /**
     * 生日
     */
    EditText edBirthday;

    /**
     * 年龄
     */
    EditText edAge;

    /**
     * 身份证地址
     */
    EditText edIdCardAddress;

    /**
     * Submit button; setData disables it while the record is AUDITING.
     */
    @BindView(R.id.authentication_one_btn_next)
    Button btn;

    /**
     * 内容布局
     */
    @BindView(R.id.authentication_one_content_ll)
    View vll;

    /**
     * Slot numbers used together by index, by positions in imglist, by clearIcon's last argument
     * and by the preview's position extra, so each must stay within 0 to 3.
     */
    private static final int PHOTO = 0;//图像
    private static final int ZM = 1;//照片(正面)
    private static final int FM = 2;//照片(反面)
    private static final int SC = 3;//照片(手持)

    /**
     * Every compressed file produced from a camera or gallery result; onDestroy deletes them all.
     */
    List<File> mFileList = new ArrayList<>();
    /**
     * One entry per slot, seeded with four nulls in initView so set(slot, ...) never goes out of
     * range; holds the remote path from setData or the local path after an upload, and null when
     * the slot is cleared.
     */
    List<String> imglist = new ArrayList<String>();
    /**
     * Scratch list rebuilt before each preview with only the non-empty entries of imglist.
     */
    List<String> imglist_ = new ArrayList<String>();
    /**
     * Slot the user last tapped; onActivityResult, setPicToView and the upload reply all read it,
     * so an upload reply is applied to whichever slot index names when that reply arrives.
     */
    private int index = PHOTO;
    /**
     * Gate for the ID slots: reset to false when the front or back slot is tapped, set to true
     * only by an OCR result whose image status is normal; setPicToView and the upload reply both
     * check it.
     */
    private boolean isVerification = false;

    private RegisterBean bean = new RegisterBean();

    private ArrayList<String> photoes = new ArrayList<String>();
    /**
     * Per-slot filled flags, set by setData for a non-empty remote path or by a successful upload
     * reply and cleared by the delete icons; submit refuses unless all four are true.
     */
    private boolean PhotoB, IdCardFB, IdCradZB, IdCradSZB;

    /**
     * 多张图片合集
     */
    private String imgOne, imgTwo, imgThree, imgFour;

    /**
     * Per-slot upload records whose OSS key is submitted; setData copies existing keys into them,
     * and each upload reply replaces the whole object for its slot.
     */
    UpLoadFileBean fileBean1 = new UpLoadFileBean(),
            fileBean2 = new UpLoadFileBean(),
            fileBean3 = new UpLoadFileBean(),
            fileBean4 = new UpLoadFileBean();

    /**
     * Existing record passed in as a Parcelable extra; it may be null, and every use below checks
     * for that first.
     */
    TechBaseInfoBean techBaseInfoBean;//原始基本信息

    /**
     * Intent extra "status", 0 when absent; a value of 1 makes a successful submit always continue
     * to the skills screen.
     */
    private int status_value = 0;

    /**
     * Region code returned by the address picker; it stays null until the picker returns in this
     * session and is sent as-is with the submit.
     */
    private String address_code = null;

    /**
     * Checked rows of the vehicle and education dialogs, passed back in when a dialog reopens so
     * the last choice stays selected.
     */
    int vehiclePos, eduPos;

    @Override
    protected void initTitle() {
        setTitleDefault("完善信息");
    }

    /**
     * Registers this screen with EventBus before setData sends any request, so the dictionary and
     * upload replies reach onEevntMainThread; onDestroy unregisters it.
     */
    @Override
    protected void initView() {
        AbActivityManager.getInstance().plandateaddActivity(this);
        EventBus.getDefault().register(this);

        techBaseInfoBean = getIntent().getParcelableExtra("techBaseInfoBean");
        status_value = getIntent().getIntExtra("status", 0);

        // Four placeholders so that later imglist.set calls for slots 0 to 3 have an entry to
        // replace.
        imglist.add(null);
        imglist.add(null);
        imglist.add(null);
        imglist.add(null);

        // The OCR token and the native camera helper are started here, ahead of any camera launch
        // from showOptions, because the camera is opened with nativeEnableManual.
        initAccessToken();
        CameraNativeHelperInit();
        // These views are found by id rather than bound, so they are only usable after this point;
        // setData relies on initView having run first.
        edIdCard = (EditText) findViewById(R.id.authentication_one_tv_idcard);
        edName = (EditText) findViewById(R.id.authentication_one_tv_name);
        edSex = (EditText) findViewById(R.id.authentication_one_tv_sex);
        ednNation = (EditText) findViewById(R.id.authentication_one_tv_nation);
        edBirthday = (EditText) findViewById(R.id.authentication_one_tv_birthday);
        edAge = (EditText) findViewById(R.id.authentication_one_tv_age);
        edIdCardAddress = (EditText) findViewById(R.id.authentication_one_tv_idcard_address);
        ivZm_del = (ImageView) findViewById(R.id.authentication_one_iv_zhengm_del);
        ivFm_del = (ImageView) findViewById(R.id.authentication_one_iv_fanm_del);
        ivSc_del = (ImageView) findViewById(R.id.authentication_one_iv_sc_del);
    }


    /**
     * Fills the form from techBaseInfoBean when present, then always requests the two dictionaries
     * whose replies populate the picker lists.
     */
    @Override
    protected void setData() {
        if (techBaseInfoBean != null) {
            tvEdu.setText(techBaseInfoBean.getEducation());//学历
            tvVehicle.setText(techBaseInfoBean.getVehicle());//交通工具
            edIdCard.setText(techBaseInfoBean.getIdcard());//身份证号
            // The name is shown only when the last name is non-empty, and it is last name followed
            // by first name with no separator.
            if (!TextUtils.isEmpty(techBaseInfoBean.getLastName())) {
                edName.setText(techBaseInfoBean.getLastName() + techBaseInfoBean.getFirstName());//姓名
            }

            // A gender of 0 leaves the field blank, which submit later rejects as empty.
            if (techBaseInfoBean.getGender() != 0) {
                //性别 1和10显示男，其余显示女
                edSex.setText(techBaseInfoBean.getGender() == 1 || techBaseInfoBean.getGender() == 10 ? "男" : "女");
            }

            ednNation.setText(techBaseInfoBean.getNation());//民族

            // A birthday with a time part after a space keeps only the text before the first
            // space.
            if (!StringUtil.isEmpty(techBaseInfoBean.getBirthday()))
                edBirthday.setText(techBaseInfoBean.getBirthday().contains(" ") ? techBaseInfoBean.getBirthday().split(" ")[0] : techBaseInfoBean.getBirthday());//生日
            Calendar calendar = Calendar.getInstance();

            // Age is the current calendar year minus the year Tool.toYear extracts, so month and
            // day are ignored and the age counts one year higher before this year's birthday.
            if (!StringUtil.isEmpty(techBaseInfoBean.getBirthday()))
                edAge.setText("" + (calendar.get(Calendar.YEAR) - Integer.parseInt("" + Tool.toYear("" + techBaseInfoBean.getBirthday()))));//计算年龄
            edIdCardAddress.setText(techBaseInfoBean.getHometown());//户籍地址
            tvAddress.setText(techBaseInfoBean.getAddress());//联系地址
            // Matches each stored image to a slot by sourceKey; unknown keys are skipped. For a
            // non-empty path the slot is marked filled, its path goes into imglist and its OSS key
            // is kept, so submitting without re-uploading still sends the old key.
            if (techBaseInfoBean.getImgs() != null) {
                for (int i = 0; i < techBaseInfoBean.getImgs().size(); i++) {
                    TechBaseInfoBean.ImgsBean imgsBean = techBaseInfoBean.getImgs().get(i);
                    if (imgsBean.getSourceKey().equals("headimage")) {
                        setImg(ivPhoto, imgsBean.getPath());
                        if (!StringUtil.isEmpty(imgsBean.getPath())) {
                            imglist.set(0, imgsBean.getPath());
                            PhotoB = true;
                            fileBean1.setOssKey(imgsBean.getOssKey());
                        }
                    } else if (imgsBean.getSourceKey().equals("idcardfront")) {
                        setImg(ivZm, imgsBean.getPath());
                        if (!StringUtil.isEmpty(imgsBean.getPath())) {
                            // Only the ID slots have delete icons; the avatar slot is replaced by
                            // picking again.
                            ivZm_del.setVisibility(View.VISIBLE);
                            imglist.set(1, imgsBean.getPath());
                            IdCradZB = true;
                            fileBean2.setOssKey(imgsBean.getOssKey());
                        }
                    } else if (imgsBean.getSourceKey().equals("idcardback")) {
                        setImg(ivFm, imgsBean.getPath());
                        if (!StringUtil.isEmpty(imgsBean.getPath())) {
                            imglist.set(2, imgsBean.getPath());
                            ivFm_del.setVisibility(View.VISIBLE);
                            IdCardFB = true;
                            fileBean3.setOssKey(imgsBean.getOssKey());
                        }
                    } else if (imgsBean.getSourceKey().equals("other")) {
                        setImg(ivSc, imgsBean.getPath());
                        if (!StringUtil.isEmpty(imgsBean.getPath())) {
                            ivSc_del.setVisibility(View.VISIBLE);
                            imglist.set(3, imgsBean.getPath());
                            IdCradSZB = true;
                            fileBean4.setOssKey(imgsBean.getOssKey());
                        }
                    }
                }
            }

            //flowStatus 状态判断
            //AUDITING - 审核中，REFUSED - 审核失败
            //审核中和认证成功都是不能修改的，审核失败的情况，需要把不能修改的去除


            if (StringUtil.isEmpty(techBaseInfoBean.getFlowStatus())) {//未认证
                // Not yet submitted: the identity fields are enabled only when completeLevel lacks
                // "PASSWORD"; otherwise they keep the enabled state the layout gives them.
                if (!techBaseInfoBean.getCompleteLevel().contains("PASSWORD")) {//完善等级中没有PASSWORD
                    edIdCard.setEnabled(true);
                    edName.setEnabled(true);
                    edSex.setEnabled(true);
                    ednNation.setEnabled(true);
                    edBirthday.setEnabled(true);
                    edAge.setEnabled(true);
                    edIdCardAddress.setEnabled(true);
                }
            } else if (techBaseInfoBean.getFlowStatus().equals("AUDITING")) {//审核中
                tvToken.setBackground(getResources().getDrawable(R.drawable.authentication_graycolor_border));
                tvToken.setText("认证中");
                btn.setEnabled(false);
                btn.setBackground(getResources().getDrawable(R.drawable.authentication_btn_next_gray_border));
            } else if (techBaseInfoBean.getFlowStatus().equals("APPROVED")) {//认证通过
                tvToken.setBackground(getResources().getDrawable(R.drawable.authentication_yellowcolor_border));
                tvToken.setText("认证通过");
            } else if (techBaseInfoBean.getFlowStatus().equals("REFUSED")) {//审核失败
                tvToken.setBackground(getResources().getDrawable(R.drawable.authentication_redcolor_border));
                tvToken.setText("认证失败");
                edIdCard.setEnabled(true);
                edName.setEnabled(true);
                edSex.setEnabled(true);
                ednNation.setEnabled(true);
                edBirthday.setEnabled(true);
                edAge.setEnabled(true);
                edIdCardAddress.setEnabled(true);
            }
        }
        // Dictionaries are requested whether or not a bean was passed in.
        vehicle();
        education();

    }

    /**
     * Hands the path straight to ImageLoader, which handles both remote URLs and an empty path.
     */
    private void setImg(ImageView iv, String url) {
        ImageLoader.getInstance().displayImage(url, iv);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_authentication_one11;
    }

    /**
     * Single click handler for all bound views; photo slots first set index so that the later
     * result, upload and reply steps know which slot they serve.
     */
    @Override
    @OnClick({R.id.authentication_one_ll_photo, R.id.authentication_one_iv_photo,
            R.id.authentication_one_iv_idcard_zm, R.id.authentication_one_iv_idcard_fm, R.id.authentication_one_iv_idcard_sc,
            R.id.authentication_one_iv_zhengm_del, R.id.authentication_one_iv_fanm_del, R.id.authentication_one_iv_sc_del, R.id.authentication_one_ll_address, R.id.authentication_one_btn_next, R.id.authentication_two_ll_edu, R.id.authentication_two_ll_vehicle})
    public void onClick(View v) {
        switch (v.getId()) {
            // The avatar row always opens the chooser, while tapping the avatar image itself
            // previews it when one exists.
            case R.id.authentication_one_ll_photo:
                index = PHOTO;
                showOptions();
                break;
            case R.id.authentication_one_iv_photo:
                index = PHOTO;
                if (PhotoB) {
                    // Builds the preview list from imglist, dropping null and empty slots, and
                    // passes the slot constant as the position with flag 2.
                    imglist_.clear();
                    for (int i = 0; i < imglist.size(); i++) {
                        if (!TextUtils.isEmpty(imglist.get(i))) {
                            imglist_.add(imglist.get(i));
                        }
                    }
                    Intent intent_photo = new Intent(this, ShowImgAc.class);
                    intent_photo.putStringArrayListExtra("list", (ArrayList<String>) imglist_);
                    intent_photo.putExtra("position", PHOTO);
                    intent_photo.putExtra("flag", 2);
                    startActivity(intent_photo);
                } else {
                    showOptions();
                }
                break;
            case R.id.authentication_one_iv_idcard_zm:
                index = ZM;
                // Resetting the gate here means a new front image is uploaded only after its OCR
                // result comes back normal.
                isVerification = false;
                if (IdCradZB) {
                    imglist_.clear();
                    for (int i = 0; i < imglist.size(); i++) {
                        if (!TextUtils.isEmpty(imglist.get(i))) {
                            imglist_.add(imglist.get(i));
                        }
                    }
                    Intent intent_zm = new Intent(this, ShowImgAc.class);
                    intent_zm.putStringArrayListExtra("list", (ArrayList<String>) imglist_);
                    intent_zm.putExtra("position", ZM);
                    intent_zm.putExtra("flag", 2);
                    startActivity(intent_zm);
                } else {
                    showOptions();
                }
                break;
            // Deleting the front image also blanks all seven identity fields, since OCR of the
            // front filled them; it is refused while AUDITING.
            case R.id.authentication_one_iv_zhengm_del:
                if (techBaseInfoBean != null && "AUDITING".equals(techBaseInfoBean.getFlowStatus())) {
                    ToastUtil.showShort("认证中不能修改");
                    return;
                }
                edAge.setText("");
                edIdCard.setText("");
                edName.setText("");
                edSex.setText("");
                ednNation.setText("");
                edBirthday.setText("");
                edIdCardAddress.setText("");
                IdCradZB = false;
                // Passes the slot's current OSS key so clearIcon can ask the server to delete the
                // stored copy.
                clearIcon(fileBean2.getOssKey(), ivZm, ivZm_del, 1);
                break;
            case R.id.authentication_one_iv_idcard_fm:
                index = FM;
                isVerification = false;
                if (IdCardFB) {
                    imglist_.clear();
                    for (int i = 0; i < imglist.size(); i++) {
                        if (!TextUtils.isEmpty(imglist.get(i))) {
                            imglist_.add(imglist.get(i));
                        }
                    }
                    Intent intent_fm = new Intent(this, ShowImgAc.class);
                    intent_fm.putStringArrayListExtra("list", (ArrayList<String>) imglist_);
                    intent_fm.putExtra("position", FM);
                    intent_fm.putExtra("flag", 2);
                    startActivity(intent_fm);
                } else {
                    showOptions();
                }

                break;
            // Deleting the back image leaves the form fields untouched, because only the front
            // fills them.
            case R.id.authentication_one_iv_fanm_del:
                if (techBaseInfoBean != null && "AUDITING".equals(techBaseInfoBean.getFlowStatus())) {
                    ToastUtil.showShort("认证中不能修改");
                    return;
                }

                IdCardFB = false;
                clearIcon(fileBean3.getOssKey(), ivFm, ivFm_del, 2);
                break;
            case R.id.authentication_one_iv_idcard_sc:
                index = SC;
                if (IdCradSZB) {
                    imglist_.clear();
                    for (int i = 0; i < imglist.size(); i++) {
                        if (!TextUtils.isEmpty(imglist.get(i))) {
                            imglist_.add(imglist.get(i));
                        }
                    }
                    Intent intent_sc = new Intent(this, ShowImgAc.class);
                    intent_sc.putStringArrayListExtra("list", (ArrayList<String>) imglist_);
                    intent_sc.putExtra("position", SC);
                    intent_sc.putExtra("flag", 2);
                    startActivity(intent_sc);
                } else {
                    showOptions();
                }
                break;
            case R.id.authentication_one_iv_sc_del:
                if (techBaseInfoBean != null && "AUDITING".equals(techBaseInfoBean.getFlowStatus())) {
                    ToastUtil.showShort("认证中不能修改");
                    return;
                }

                IdCradSZB = false;
                clearIcon(fileBean4.getOssKey(), ivSc, ivSc_del, 3);
                break;
            // The picker's reply is handled by request code 303 in onActivityResult.
            case R.id.authentication_one_ll_address://常住/联系地址
                startActivityForResult(new Intent(this
                        , FindProvinceAc.class), 303);
                break;
            case R.id.authentication_one_btn_next:
                // Commas are stripped from the address, matching how the picker reply is shown in
                // case 303.
                String tvAddressStr = tvAddress.getText().toString().trim().replace(",", "");//常住/联系地址
                String edNameStr = edName.getText().toString().trim();//姓名
                String edIdCardStr = edIdCard.getText().toString().trim();//证件号
                String edSexStr = edSex.getText().toString().trim();//性别
                String edNationStr = ednNation.getText().toString().trim();//民族
                String edBirthdayStr = edBirthday.getText().toString().trim();//出生年月
                String edAgeStr = edAge.getText().toString().trim();//年龄
                String edIdCardAddressStr = edIdCardAddress.getText().toString().trim();//证件地址
                String tvVehicleStr = tvVehicle.getText().toString().trim();//交通工具
                String tvEduStr = tvEdu.getText().toString().trim();//学历

                // Checks run in a fixed order (the four photos, then each text field), and the
                // first failure shows a toast and stops the submit.
                if (!PhotoB) {
                    ToastUtil.showShort(this, "请选择头像");
                    return;
                } else if (!IdCradZB) {
                    ToastUtil.showShort(this, "请选择身份证正面照");
                    return;
                } else if (!IdCardFB) {
                    ToastUtil.showShort(this, "请选择身份证反面照");
                    return;
                } else if (!IdCradSZB) {
                    ToastUtil.showShort(this, "请选择身份证手持正面照");
                    return;
                } else if (TextUtils.isEmpty(edNameStr)) {
                    ToastUtil.showShort(this, "姓名不能为空");
                    return;
                } else {
                    // Tool.stringFilter returns the name with some characters removed; any
                    // difference from the input means the name held characters the toast says are
                    // not allowed.
                    String str = Tool.stringFilter(edNameStr);
                    if (!edNameStr.equals(str)) {
                        ToastUtil.showShort(this, "只允许输入汉字和字母！");
                        return;
                    }
                }
                if (TextUtils.isEmpty(edIdCardStr)) {
                    ToastUtil.showShort(this, "身份证号码不能为空");
                    return;
                }
                // Format and checksum of the ID number are left to IdCardUtils.IDCardValidate.
                if (!IdCardUtils.IDCardValidate(edIdCardStr)) {
                    ToastUtil.showShort(this, "身份证号码不正确");
                    return;
                }

                if (TextUtils.isEmpty(edSexStr)) {
                    ToastUtil.showShort(this, "性别不能为空");
                    return;
                }

                // Sex must be exactly one of the two values setData writes, so other entries in
                // the free-text field are rejected here.
                if (!(edSexStr.equals("男") || edSexStr.equals("女"))) {
                    ToastUtil.showShort(this, "请输入正确性别（只限男或女）");
                    return;
                }

                if (TextUtils.isEmpty(edNationStr)) {
                    ToastUtil.showShort(this, "民族不能为空");
                    return;
                }
                if (TextUtils.isEmpty(edBirthdayStr)) {
                    ToastUtil.showShort(this, "出生日期不能为空");
                    return;
                }
                if (TextUtils.isEmpty(edAgeStr)) {
                    ToastUtil.showShort(this, "年龄不能为空");
                    return;
                }
                if (TextUtils.isEmpty(edIdCardAddressStr)) {
                    ToastUtil.showShort(this, "住址不能为空");
                    return;
                }


                if (TextUtils.isEmpty(tvAddressStr)) {
                    ToastUtil.showShort(this, "常驻/联系住址不能为空");
                    return;
                }

                if (TextUtils.isEmpty(tvEduStr)) {
                    ToastUtil.showShort(this, "学历不能为空");
                    return;
                }
                if (TextUtils.isEmpty(tvVehicleStr)) {
                    ToastUtil.showShort(this, "交通工具不能为空");
                    return;
                }
                // Keys are the slots' OSS keys and values are role names; a JSONException is only
                // logged and the request is still sent with whatever entries were added.
                JSONObject imgs = new JSONObject();
                try {
                    imgs.put(fileBean1.getOssKey(), "headimage");//头像
                    imgs.put(fileBean2.getOssKey(), "idcardfront");//身份证正面照
                    imgs.put(fileBean3.getOssKey(), "idcardback");//身份证反面照
                    imgs.put(fileBean4.getOssKey(), "other");//身份证手持照
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The reply arrives as newCompleteInfo in onEevntMainThread; address_code may
                // still be null if the address came from setData and was never picked again.
                HttpRequestUtils.getInstance().completeInfo(this, address_code, tvVehicleStr, tvEduStr, edNationStr, edNameStr, edIdCardStr, edBirthdayStr, edSexStr, edIdCardAddressStr, tvAddressStr, "0", imgs, Action.newCompleteInfo);
                break;
            case R.id.authentication_two_ll_edu:
                // Opens with the last checked row; if the dictionary reply has not arrived yet the
                // list is empty and the dialog shows no rows.
                AleartDialog(tvEdu, eduPos, educationStrs);
                break;
            case R.id.authentication_two_ll_vehicle:
                AleartDialog(tvVehicle, vehiclePos, vehicleStrs);
                break;
        }
    }

    //清除图片资源
    private void clearIcon(String fileOssKey, ImageView ivImg, ImageView ivDel, int i) {
        // Slot 0 is reset through its background drawable, and the other slots by loading the
        // default ID image through ImageLoader's drawable scheme.
        if (i == PHOTO) {
            ivImg.setBackground(getResources().getDrawable(R.drawable.default_photo_man));
        } else {
            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.idcard_photo_default, ivImg);
        }
        // Nulling the imglist entry keeps the slot out of later previews; the fileBean keeps its
        // old key until a new upload replaces it.
        imglist.set(i, null);
        ivDel.setVisibility(View.GONE);
        // The server delete is sent only when the slot has a key, and its reply arrives as
        // newDelFileOne.
        if (!StringUtil.isEmpty(fileOssKey)) {
            HttpRequestUtils.getInstance().delFile(this, fileOssKey, Action.newDelFileOne);
        }

    }

    /**
     * The front and back slots open the OCR camera, which writes to the fixed save file and echoes
     * contentType back to onActivityResult under request code 102; the other slots show the
     * camera/gallery chooser.
     */
    private void showOptions() {
        if (index == ZM) {
            // 身份证正面拍照
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(getApplication()).getAbsolutePath());
            intent.putExtra("nativeEnable",
                    true);
            // 设置nativeEnableManual之后，需手动使用CameraNativeHelper初始化和释放模型
            intent.putExtra("nativeEnableManual",
                    true);
            intent.putExtra("contentType",
                    "IDCardFront");
            startActivityForResult(intent, 102);
        } else if (index == FM) {
            // 身份证反面拍照
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(getApplication()).getAbsolutePath());
            intent.putExtra("nativeEnable",
                    true);
            // 设置nativeEnableManual之后，需手动使用CameraNativeHelper初始化和释放模型
            intent.putExtra("nativeEnableManual",
                    true);
            intent.putExtra("contentType",
                    "IDCardBack");
            startActivityForResult(intent, 102);
        } else {
            // PickUtils.showDialog returns the dialog's content view at index 0 and the Dialog at
            // index 1; each button gets a MyClick that dismisses the dialog after acting.
            List<Object> list = PickUtils.showDialog(this);
            View view = (View) list.get(0);
            Dialog dialog = (Dialog) list.get(1);
            view.findViewById(R.id.photo_choose_dialog_camera).setOnClickListener(new MyClick(dialog));//拍照
            view.findViewById(R.id.photo_choose_dialog_cancel).setOnClickListener(new MyClick(dialog));//取消
            view.findViewById(R.id.photo_choose_dialog_pick).setOnClickListener(new MyClick(dialog));//相册
        }
    }

    /**
     * Side reported by the OCR camera result; the OCR callback reads it to decide whether to
     * accept the image and fill the form.
     */
    String contentType;

    /**
     * Loads the local quality-check model with the OCR license, only when an OCR instance exists;
     * every init error code is left unhandled, so a failure leaves the camera without it.
     */
    private void CameraNativeHelperInit() {
        if (OCR.getInstance(this) != null) {
            CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(),
                    new CameraNativeHelper.CameraNativeInitCallback() {
                        @Override
                        public void onError(int errorCode, Throwable e) {
                            // 本地质量控制初始化失败时不做处理
                            switch (errorCode) {
                                case 10:
                                case 11:
                                case 12:
                                    break;
                                default:
                                    String.valueOf(errorCode);
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Only RESULT_OK results are handled; cancelled picks leave the slot and all its state
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The camera wrote to the fixed save file, so the path comes from FileUtil rather
                // than from data. For the ID slots the setPicToView call at the end uploads
                // nothing yet, because isVerification was reset on tap; the upload follows from
                // the OCR callback.
                case 102: {
                    if (data != null) {
                        contentType = data.getStringExtra("contentType");
                        File file = ImageUtils.compressImage(FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath());
                        String filePath = file.getAbsolutePath();
                        if (!TextUtils.isEmpty(contentType)) {
                            if ("IDCardFront".equals(contentType)) {
                                recIDCard("front", filePath);
                            } else if ("IDCardBack".equals(contentType)) {
                                recIDCard("back", filePath);
                            }
                        }
                        mFileList.add(file);
                        switch (index) {
                            case PHOTO:
                                imgOne = file.getAbsolutePath();
                                break;
                            case ZM:
                                imgTwo = file.getAbsolutePath();
                                break;
                            case FM:
                                imgThree = file.getAbsolutePath();
                                break;
                            case SC:
                                imgFour = file.getAbsolutePath();
                                break;
                        }
                        setPicToView();
                    }
                }
                break;
                // The picked image is always recognised as an ID front, and its compressed file is
                // stored in whichever slot index names.
                case 201: {// 身份证正面图片
                    Uri image_front_uri = data.getData();
                    File iamge_front_file = ImageUtils.compressImage(getRealPathFromURI(image_front_uri));
                    String image_front_filePath = iamge_front_file.getAbsolutePath();
                    recIDCard("front", image_front_filePath);
                    mFileList.add(iamge_front_file);
                    switch (index) {
                        case PHOTO:
                            imgOne = iamge_front_file.getAbsolutePath();
                            break;
                        case ZM:
                            imgTwo = iamge_front_file.getAbsolutePath();
                            break;
                        case FM:
                            imgThree = iamge_front_file.getAbsolutePath();
                            break;
                        case SC:
                            imgFour = iamge_front_file.getAbsolutePath();
                            break;
                    }
                    setPicToView();
                    break;
                }
                // Same as the front case but recognised as the ID back.
                case 202: {// 身份证反面图片
                    Uri image_back_uri = data.getData();
                    File iamge_back_file = ImageUtils.compressImage(getRealPathFromURI(image_back_uri));
                    String image_back_filePath = iamge_back_file.getAbsolutePath();
                    recIDCard("back", image_back_filePath);
                    mFileList.add(iamge_back_file);
                    switch (index) {
                        case PHOTO:
                            imgOne = iamge_back_file.getAbsolutePath();
                            break;
                        case ZM:
                            imgTwo = iamge_back_file.getAbsolutePath();
                            break;
                        case FM:
                            imgThree = iamge_back_file.getAbsolutePath();
                            break;
                        case SC:
                            imgFour = iamge_back_file.getAbsolutePath();
                            break;
                    }
                    setPicToView();
                    break;
                }
                // Gallery reply from getPick, reached through the chooser for the PHOTO and SC
                // slots; no OCR runs, and an empty resolved path is ignored.
                case 300: {
                    if (data != null) {
                        Uri uri = data.getData();
                        String path = PickUtils.getInstance().getRealPath(uri, this);
                        if (!StringUtil.isEmpty(path)) {
                            File file = ImageUtils.compressImage(path);
                            mFileList.add(file);
                            switch (index) {
                                case PHOTO:
                                    imgOne = file.getAbsolutePath();
                                    break;
                                case ZM:
                                    imgTwo = file.getAbsolutePath();
                                    break;
                                case FM:
                                    imgThree = file.getAbsolutePath();
                                    break;
                                case SC:
                                    imgFour = file.getAbsolutePath();
                                    break;
                            }
                            setPicToView();
                        }
                    }
                    break;
                }
                // Camera reply from goToTakePhoto; the photo is read from photoPath, and any
                // exception while compressing is reported as a storage permission problem and
                // triggers a permission request.
                case 301: {
                    if (PickUtils.getInstance().hasSdcard()) {
                        try {
                            File file = ImageUtils.compressImage(photoPath);
                            mFileList.add(file);
                            switch (index) {
                                case PHOTO:
                                    imgOne = file.getAbsolutePath();
                                    break;
                                case ZM:
                                    imgTwo = file.getAbsolutePath();
                                    break;
                                case FM:
                                    imgThree = file.getAbsolutePath();
                                    break;
                                case SC:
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
                        Toast.makeText(this, "没有SD卡", Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
                }

                // The address text has commas removed so it matches the comma-free form sent by
                // submit.
                case 303: {//(选择常驻/联系地址)
                    address_code = data.getStringExtra("address_code");
                    String addressStr = data.getStringExtra("address_gray").replace(",", "");
                    tvAddress.setText(addressStr);
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取打开相册
     */
    private void getPick() {
        // The result arrives under request code 300 in onActivityResult.
        PickUtils.getInstance().getPick(this, 300, 0);
    }

    /**
     * Output path chosen by goToTakePhoto and read back in the 301 result.
     */
    private String photoPath;

    /**
     * 跳转到相机
     */
    private void goToTakePhoto() {
        // PickUtils returns the path the camera will write to, and it is kept for case 301.
        photoPath = PickUtils.getInstance().goToTakePhoto(this, photoPath, 301);
    }


    /**
     * 选择框监听器
     */
    private class MyClick implements View.OnClickListener {
        /**
         * Dialog owned by this listener, so each chooser button can dismiss its own dialog.
         */
        private Dialog dialog;

        public MyClick(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.photo_choose_dialog_camera:// 拍照
                    goToTakePhoto();
                    dialog.dismiss();
                    break;
                case R.id.photo_choose_dialog_pick:// 相册选择图片
                    getPick();
                    dialog.dismiss();
                    break;
                case R.id.photo_choose_dialog_cancel:// 取消
                    dialog.dismiss();
                    break;
            }
        }

    }

    /**
     * When the resolver returns no cursor, the URI's own path is used; otherwise the DATA column
     * of the first row gives the file path.
     */
    private String getRealPathFromURI(Uri contentURI) {
        String result;
        Cursor cursor = getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = cursor.getString(idx);
            cursor.close();
        }
        return result;
    }

    /**
     * Sends the compressed file for ID recognition with direction detection on and image quality
     * set to 20; nothing happens when no OCR instance exists, so isVerification then stays false
     * and ID images are not uploaded.
     */
    private void recIDCard(String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);
        if (OCR.getInstance(this) != null)
            OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
                @Override
                public void onResult(IDCardResult result) {
                    // An image is accepted only when the result exists, its status is "normal" and
                    // contentType is set. A front result also fills and enables the form fields,
                    // while a back result only opens the gate. Any other outcome closes the gate
                    // and shows a retry toast.
                    if (result != null) {
                        //正常
                        if (result.getImageStatus().equals("normal")) {
                            if (!TextUtils.isEmpty(PerfectinformationSetInfoAc.this.contentType)) {
                                isVerification = true;
                                if ("IDCardFront".equals(contentType)) {
                                    tvReMark.setVisibility(View.VISIBLE);

                                    Calendar calendar = Calendar.getInstance();

                                    edIdCard.setEnabled(true);
                                    edName.setEnabled(true);
                                    edSex.setEnabled(true);
                                    ednNation.setEnabled(true);
                                    edBirthday.setEnabled(true);
                                    edAge.setEnabled(true);

                                    // Same year-only age rule as in setData, here applied to the
                                    // recognised birthday.
                                    edAge.setText("" + (calendar.get(Calendar.YEAR) - Integer.parseInt("" + Tool.toYear("" + result.getBirthday()))));//计算年龄

                                    edIdCard.setText("" + result.getIdNumber());
                                    edName.setText("" + result.getName());
                                    edSex.setText("" + result.getGender());
                                    ednNation.setText("" + result.getEthnic());
                                    // Year, month and day from the Tool helpers are joined with
                                    // hyphens.
                                    edBirthday.setText(Tool.toYear("" + result.getBirthday()) + "-" + Tool.toMonth("" + result.getBirthday()) + "-" + Tool.toDay("" + result.getBirthday()));
                                    edIdCardAddress.setText("" + result.getAddress());

                                    // Focus moves to the ID address with the cursor at its end so
                                    // the user can check the recognised text.
                                    edIdCardAddress.setEnabled(true);
                                    edIdCardAddress.setFocusable(true);
                                    edIdCardAddress.requestFocus();
                                    edIdCardAddress.setSelection(edIdCardAddress.getText().toString().length());
                                }

                            } else {
                                isVerification = false;
                                ToastUtil.showShort("照片未识别出来，请重新上传一次");
                            }
                        } else {//不正常
                            isVerification = false;
                            ToastUtil.showShort("照片未识别出来，请重新上传一次");
                        }
                    } else {
                        isVerification = false;
                        ToastUtil.showShort("照片未识别出来，请重新上传一次");
                    }
                    // Called for every result, so an accepted image is uploaded right away and a
                    // rejected one is not.
                    setPicToView();
                }

                @Override
                public void onError(OCRError error) {
                    // A recognition error closes the gate, so the image is neither uploaded nor
                    // shown in its slot.
                    isVerification = false;
                    ToastUtil.showShort("请上传正确的图片");
                }
            });
    }

    /**
     * 用授权文件(licence)方式获取token，失败时重试
     */
    private void initAccessToken() {
        // Success sets the shared hasGotToken flag. Each error clears that flag, logs it and
        // starts another attempt on a new thread, so attempts continue for as long as errors keep
        // coming.
        if (OCR.getInstance(this) != null)
            OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
                @Override
                public void onResult(AccessToken accessToken) {
                    accessToken.getAccessToken();
                    LasDApplication.hasGotToken = true;
                }

                @Override
                public void onError(final OCRError error) {
                    error.printStackTrace();
                    final Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            initAccessToken();
                        }
                    });
                    thread.start();
                    LasDApplication.hasGotToken = false;
                    Log.e("LasDApplication", "licence方式获取token失败" + error.getMessage());
                }
            }, getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        // The native model is released here because the camera is launched with
        // nativeEnableManual, the counterpart of CameraNativeHelperInit in initView.
        CameraNativeHelper.release();
        // 释放内存资源
        super.onDestroy();
        if (OCR.getInstance(this) != null) {
            OCR.getInstance(this).release();
        }
        // Deletes every compressed file collected in mFileList during this screen's life.
        Tool.DeleteImgs(mFileList);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uploads the local file of the current slot when its path is set; the front and back slots
     * also need isVerification, and the reply comes back as newUpLoadFileOne.
     */
    private void setPicToView() {
        switch (index) {
            case PHOTO:
                if (!StringUtil.isEmpty(imgOne)) {
                    File file = new File(imgOne);
                    upLoadFile(file);
                }
                break;
            case ZM:
                if (isVerification && !StringUtil.isEmpty(imgTwo)) {
                    File file = new File(imgTwo);
                    upLoadFile(file);
                }
                break;
            case FM:
                if (isVerification && !StringUtil.isEmpty(imgThree)) {
                    File file = new File(imgThree);
                    upLoadFile(file);
                }
                break;
            case SC:
                if (!StringUtil.isEmpty(imgFour)) {
                    File file = new File(imgFour);
                    upLoadFile(file);
                }
                break;
        }
    }

    /**
     * All HTTP replies for this screen arrive here on the main thread, routed by the Action each
     * request was sent with.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEevntMainThread(HttpEvent event) {
        switch (event.getAction()) {
            // Dictionary labels are appended to the dialog list in reply order; a non-200 code
            // only shows the server message.
            case newEducation://学历
                if (event.getCode() == 200) {
                    List<DataDictionaryBean> educationBeanList = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<DataDictionaryBean>>() {
                    }.getType());
                    for (int i = 0; i < educationBeanList.size(); i++) {
                        educationStrs.add(educationBeanList.get(i).getDictLabel());
                    }
                } else ToastUtil.showShort(event.getMsg());
                break;
            case newVehicle://交通工具
                if (event.getCode() == 200) {
                    List<DataDictionaryBean> educationBeanList = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<DataDictionaryBean>>() {
                    }.getType());
                    for (int i = 0; i < educationBeanList.size(); i++) {
                        vehicleStrs.add(educationBeanList.get(i).getDictLabel());
                    }
                } else ToastUtil.showShort(event.getMsg());
                break;
            // Status 1 always goes on to the skills screen. Otherwise, with a bean, a refused
            // record first posts refresh events; the screen then closes if completeLevel contains
            // "PASSWORD;BASIC;ABILITY" and goes to skills if not. Without a bean the screen stays
            // open.
            case newCompleteInfo://完善基本信息
                if (event.getCode() == 200) {
                    if (status_value == 1) {
                        Intent intent = new Intent(this, PerfectinformationSetSkillsAc.class);//设置技能
                        intent.putExtra("status", 1);
                        startActivity(intent);
                        finish();
                    } else {
                        if (techBaseInfoBean != null) {
                            String status = StringUtil.isEmpty(techBaseInfoBean.getFlowStatus()) ? "" : techBaseInfoBean.getFlowStatus();
                            if (status.equals("REFUSED")) {
                                EventBus.getDefault().post(new UpdateMyTechEvent());
                                EventBus.getDefault().post(new ApplyEvent());
                            }

                            if (techBaseInfoBean.getCompleteLevel().contains("PASSWORD;BASIC;ABILITY")) {
                                finish();
                            } else {
                                Intent intent = new Intent(this, PerfectinformationSetSkillsAc.class);//设置技能
                                intent.putExtra("status", 1);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                    // Shown and posted on every successful submit, whichever branch ran above.
                    ToastUtil.showShort("完善基本信息成功");
                    EventBus.getDefault().post(new TechInfoEvent());
                } else
                    ToastUtil.showShort(event.getMsg());
                break;
            // The reply is applied to the slot named by index when it arrives. It shows the local
            // file, records its path in imglist and replaces the slot's fileBean, so the new OSS
            // key is what submit sends. The front and back slots apply it only while
            // isVerification is still true.
            case newUpLoadFileOne://文件上传
                if (event.getCode() == 200) {
                    switch (index) {
                        case PHOTO:
                            PhotoB = true;
                            ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(imgOne), ivPhoto);
                            imglist.set(0, imgOne);
                            fileBean1 = GsonUtils.getInstance().fromJson(event.getData(), UpLoadFileBean.class);
                            break;
                        case ZM:
                            if (isVerification) {
                                IdCradZB = true;
                                ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(imgTwo), ivZm);
                                imglist.set(1, imgTwo);
                                ivZm_del.setVisibility(View.VISIBLE);
                                fileBean2 = GsonUtils.getInstance().fromJson(event.getData(), UpLoadFileBean.class);
                            }
                            break;
                        case FM:
                            if (isVerification) {
                                IdCardFB = true;
                                ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(imgThree), ivFm);
                                imglist.set(2, imgThree);
                                ivFm_del.setVisibility(View.VISIBLE);
                                fileBean3 = GsonUtils.getInstance().fromJson(event.getData(), UpLoadFileBean.class);
                            }
                            break;
                        case SC:
                            IdCradSZB = true;
                            ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(imgFour), ivSc);
                            imglist.set(3, imgFour);
                            ivSc_del.setVisibility(View.VISIBLE);
                            fileBean4 = GsonUtils.getInstance().fromJson(event.getData(), UpLoadFileBean.class);
                            break;
                    }
                } else ToastUtil.showShort(event.getMsg() + "请重新上传图片");
                break;
            case newDelFileOne://单张图片删除
                // A successful delete needs no action, since clearIcon already reset the slot
                // locally.
                if (event.getCode() != 200) {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
        }
    }

    private void upLoadFile(File file) {
        // Reply arrives as newUpLoadFileOne and is applied to the current slot.
        HttpRequestUtils.getInstance().upLoadFile(this, file, Action.newUpLoadFileOne);
    }

    private void vehicle() {
        // Dictionary type requested for the vehicle list; the reply is handled under newVehicle.
        HttpRequestUtils.getInstance().findDictType(this, "sys_vehicle", Action.newVehicle);
    }

    private void education() {
        // Dictionary type requested for the education list; the reply is handled under
        // newEducation.
        HttpRequestUtils.getInstance().findDictType(this, "sys_education_level", Action.newEducation);
    }

    /**
     * Labels shown by the two single-choice dialogs, filled only by the dictionary replies.
     */
    List<String> educationStrs = new ArrayList<>();
    List<String> vehicleStrs = new ArrayList<>();

    /**
     * 单选列表对话框
     */
    private void AleartDialog(TextView tv, int position, List<String> list) {
        // Single-choice dialog over the given list with the given row checked. Choosing a row
        // stores its position in vehiclePos or eduPos, chosen by the target view's id, writes the
        // label into that view and dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_single_choice, list);
        builder.setSingleChoiceItems(adapter, position, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (tv.getId() == R.id.authentication_two_tv_vehicle) {
                    vehiclePos = which;
                } else if (tv.getId() == R.id.authentication_two_tv_edu) {
                    eduPos = which;
                }
                tv.setText(list.get(which));
                dialog.dismiss();
            }
        });
        builder.show();
    }


}
