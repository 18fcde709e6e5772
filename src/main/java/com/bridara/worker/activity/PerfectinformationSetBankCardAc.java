/*
 * Bank card entry step of the profile flow. setData starts OCR token setup and prefills the holder
 * name and phone from the saved TechInfoBean. Once the token flag is set, the photo row opens the
 * OCR camera, and onActivityResult recognizes the shot to fill in the card number and bank name
 * and keep the photo path in imglist. The next button checks the four fields and sends the save
 * request. The reply arrives through EventBus in onMainThreadEvent, which moves on to
 * PerfectinformationFourAc on code 200. The activity is registered with EventBus in initView and
 * unregistered in onDestroy.
 */
package com.bridara.worker.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.TechInfoBean;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.TechInfoEvent;
import com.bridara.worker.util.FileUtil;
import com.bridara.worker.util.ImageUtils;
import com.bridara.worker.util.ObjectSaveUtil;
import com.bridara.worker.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 完善信息 添加银行卡信息
 */
public class PerfectinformationSetBankCardAc extends BaseActivity {

    @BindView(R.id.authentication_four_ed_bankname)
    EditText edBankName;
    @BindView(R.id.authentication_four_ed_bankcard)
    EditText edBankCard;
    @BindView(R.id.authentication_four_ed_cardholder)
    EditText edCardHolder;
    @BindView(R.id.authentication_four_ed_phone)
    EditText edPhone;
    @BindView(R.id.authentication_four_tv_remark)
    TextView tvReMark;
    @BindView(R.id.authentication_four_iv)
    ImageView iv;
    /**
     * Single-slot list for the card photo path: slot 0 holds null until a recognition succeeds,
     * and the whole list is handed to the image viewer.
     */
    List<String> imglist = new ArrayList<>();

    @Override
    protected void initTitle() {
        setTitleDefault_("添加银行卡信息");
    }

    @Override
    protected void initView() {
        AbActivityManager.getInstance().plandateaddActivity(this);
        // Registration must happen before any save request, or the newSaveBankCard reply would
        // never reach onMainThreadEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setData() {
        initAccessToken();//ocr
        // Creates slot 0 so the later get(0) and set(0, ...) calls stay in range.
        imglist.add(null);
        // Only mobile and name are prefilled; when nothing was saved, both fields keep whatever
        // the layout gives them.
        TechInfoBean techInfoBean = ObjectSaveUtil.readObject(this, TechInfoBean.class);
        if (techInfoBean != null) {
            edPhone.setText(techInfoBean.getMobile());
            edCardHolder.setText(techInfoBean.getName());
        }
    }

    @OnClick({R.id.authentication_one_ll_photo, R.id.authentication_four_iv,R.id.authentication_four_btn_next})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.authentication_one_ll_photo:
                // While no token has been obtained the tap does nothing. The camera writes to the
                // same save file that onActivityResult later reads back under request code 111.
                if (LasDApplication.hasGotToken) {//ocr  拍摄银行卡照片
                    Intent intent = new Intent(this, CameraActivity.class);
                    intent.putExtra("outputFilePath",
                            FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                    intent.putExtra("contentType",
                            "bankCard");
                    startActivityForResult(intent, 111);
                }
                break;
            case R.id.authentication_four_iv://查看大图
                // Null in slot 0 means no recognized photo yet, so the viewer is not opened.
                if (imglist.get(0) != null) {
                    Intent intent_photo = new Intent(this, ShowImgAc.class);
                    intent_photo.putStringArrayListExtra("list", (ArrayList) imglist);
                    intent_photo.putExtra("position", 0);
                    intent_photo.putExtra("flag", 3);
                    startActivity(intent_photo);
                }
                break;
            case R.id.authentication_four_btn_next:
                // Each field is trimmed, so input of only spaces counts as empty. The checks run
                // in screen order and stop at the first empty field with a toast.
                String edBankNameStr = edBankName.getText().toString().trim();
                String edBankCardStr = edBankCard.getText().toString().trim();
                String edCardHolderStr = edCardHolder.getText().toString().trim();
                String edPhoneStr = edPhone.getText().toString().trim();
                if (TextUtils.isEmpty(edBankNameStr)) {
                    ToastUtil.showShort("开户行不能为空");
                    return;
                }
                if (TextUtils.isEmpty(edBankCardStr)) {
                    ToastUtil.showShort("银行卡号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(edCardHolderStr)) {
                    ToastUtil.showShort("持卡人不能为空");
                    return;
                }
                if (TextUtils.isEmpty(edPhoneStr)) {
                    ToastUtil.showShort("手机号不能为空");
                    return;
                }
                //保存银行卡
                saveBankcard(edBankNameStr, edBankCardStr, edBankNameStr, edCardHolderStr);
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_addpaymentaccount;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(HttpEvent event) {
        switch (event.getAction()) {
            case newSaveBankCard:
                // On 200 a TechInfoEvent is posted to the bus before moving to the final step. Any
                // other code shows the server message and keeps this screen open for another try.
                if (event.getCode() == 200) {
                    EventBus.getDefault().post(new TechInfoEvent());
                    startActivity(new Intent(this, PerfectinformationFourAc.class));
                    finish();
                } else ToastUtil.showShort(event.getMsg());
                break;
        }
    }

    /**
     * 以license文件方式初始化(ocr）
     */
    private void initAccessToken() {
        // On success it sets the shared LasDApplication.hasGotToken flag that gates the camera
        // button. On failure it clears the flag and starts a fresh attempt on a new thread, so
        // attempts repeat until one succeeds.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) { // 调用成功，返回AccessToken对象
                accessToken.getAccessToken();
                LasDApplication.hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();

                new Thread(new Runnable() {  // 调用失败 重新初始化
                    @Override
                    public void run() {
                        initAccessToken();
                    }
                }).start();

                LasDApplication.hasGotToken = false;
                Log.e("LasDApplication", "licence方式获取token失败" + error.getMessage());
            }
        }, getApplicationContext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照返回，银行卡识别
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            // The photo is compressed in place before recognition. The same path is then reused to
            // build the OCR request, to store in imglist and to display.
            ImageUtils.compressImage(FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath());
            BankCardParams param = new BankCardParams();
            param.setImageFile(new File(FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath()));
            OCR.getInstance(this).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
                @Override
                public void onResult(BankCardResult result) {
                    // A card type of Unknown is treated like an error: the same toast is shown,
                    // and the fields and photo stay unchanged.
                    if (result.getBankCardType().equals(BankCardResult.BankCardType.Unknown)) {
                        ToastUtil.showShort("识别出错，请重新上传图片");
                    } else {
                        tvReMark.setVisibility(View.VISIBLE);
                        // All four fields are enabled so the user can correct the result, but only
                        // the card number and bank name are overwritten.
                        edBankCard.setEnabled(true);
                        edBankName.setEnabled(true);
                        edCardHolder.setEnabled(true);
                        edPhone.setEnabled(true);
                        edBankCard.setText(result.getBankCardNumber());
                        edBankName.setText(result.getBankName());
                        //记录并显示银行卡照片
                        imglist.set(0, FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath());
                        ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(
                                FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath()), iv);
                    }
                }

                @Override
                public void onError(OCRError error) {
                    ToastUtil.showShort("识别出错，请重新上传图片");
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in initView, so the bus no longer holds this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    //保存银行卡网络请求
    private void saveBankcard(String bankNo, String cardNo, String bankName, String name) {
        // The arguments arrive as (bank name, card number, bank name, holder). AddPayMode
        // therefore gets the card number, the bank name in both bank slots, the fixed "UNIONPAY"
        // type and the holder name; the phone value is not among them.
        HttpRequestUtils.getInstance().AddPayMode(this, cardNo, bankNo, bankName, "UNIONPAY", name, Action.newSaveBankCard);
    }
}
