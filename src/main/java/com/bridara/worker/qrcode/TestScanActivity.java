/*
 * Hosts a ZBar camera scanner that reads a one-dimensional barcode or a QR code. It hands the
 * first non-empty result back to the calling activity under the "qr_code" extra with RESULT_OK.
 * The activity registers itself as the view's delegate, so scan results, camera-open errors and
 * ambient-brightness changes arrive in the callback methods. Buttons toggle the flashlight, switch
 * between barcode and QR-only modes, or pick a gallery image whose file path the same view
 * decodes. The camera starts in onStart and stops in onStop, and onDestroy releases the view.
 */
package com.bridara.worker.qrcode;

import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.bridara.worker.R;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.util.PickUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;

public class TestScanActivity extends BaseActivity implements QRCodeView.Delegate {
    private static final String TAG = TestScanActivity.class.getSimpleName();
    @BindView(R.id.activity_scan_tv_flashlight)
    TextView tvFlashlight;
    private ZBarView mZBarView;
    /**
     * Tracks whether the light is on so one button can both open and close it; it starts false,
     * matching a light that is off.
     */
    private boolean isFlashlight = false;
    /**
     * False means barcode mode, which matches the barcode style and ONE_DIMENSION type set up in
     * setData; the tab button flips it.
     */
    private boolean isQrCodeMode = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_test_scan;
    }

    @Override
    protected void initView() {
        // The view is looked up directly rather than through BindView, and the delegate is set
        // here so the callbacks below receive its results.
        mZBarView = (ZBarView) findViewById(R.id.zbarview);
        mZBarView.setDelegate(this);
    }

    @Override
    protected void setData() {
        mZBarView.startCamera();
        mZBarView.changeToScanBarcodeStyle();
        mZBarView.setType(BarcodeType.ONE_DIMENSION, null); // 读条形码
        mZBarView.startSpotAndShowRect();
    }

    @Override
    protected void initTitle() {
        setTitleDefault("扫描二维码");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the camera and the scan rectangle each time the activity becomes visible again,
        // since onStop releases the camera.
        mZBarView.startCamera();
        mZBarView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        mZBarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZBarView.onDestroy();
        super.onDestroy();
    }
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback for a successful read.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        // An empty or null result only shows a toast, and the activity stays open.
        if (StringUtil.isEmpty(result)) {
            ToastUtil.showShort("未解析出来，请重新试试");
        } else {
            vibrate();
            Intent mIntent = new Intent();
            mIntent.putExtra("qr_code", result);
            setResult(RESULT_OK, mIntent);
            finish();
            mZBarView.startSpot();
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 这里是通过修改提示文案来展示环境是否过暗的状态，接入方也可以根据 isDark 的值来实现其他交互效果
        String tipText = mZBarView.getScanBoxView().getTipText();
        // The leading newline puts the warning on its own line below the existing tip.
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            // The contains check keeps repeated dark callbacks from appending the warning more
            // than once.
            if (!tipText.contains(ambientBrightnessTip)) {
                mZBarView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cuts the tip back to the text before the warning, which restores the tip as it
                // was before the warning.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZBarView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    @Override
    @OnClick({R.id.activity_scan_tv_flashlight, R.id.activity_scan_tv_photo, R.id.activity_scan_tv_tab})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_scan_tv_flashlight:// 打开或关闭闪关灯
                if (isFlashlight) {
                    mZBarView.closeFlashlight();
                    tvFlashlight.setText("打开闪光灯");
                } else {
                    mZBarView.openFlashlight();
                    tvFlashlight.setText("关闭闪光灯");
                }
                // Flipped after the branch so the branch reads the state from before the tap.
                isFlashlight = !isFlashlight;

                break;
            case R.id.activity_scan_tv_tab:// 切换

                if (isQrCodeMode) {
                    mZBarView.changeToScanBarcodeStyle();
                    mZBarView.setType(BarcodeType.ONE_DIMENSION, null);
                    mZBarView.startSpotAndShowRect();
                } else {
                    mZBarView.changeToScanQRCodeStyle();
                    mZBarView.setType(BarcodeType.ONLY_QR_CODE, null);
                    mZBarView.startSpotAndShowRect();
                }
                // Starting from false, the first tap switches to QR-only mode and sets the flag to
                // true, and the next tap returns to barcode mode.
                isQrCodeMode = !isQrCodeMode;
                break;
            case R.id.activity_scan_tv_photo:// 相册
//                回复闪关灯
                isFlashlight = false;
                tvFlashlight.setText("打开闪光灯");


                // Request code 666 is the value onActivityResult checks to recognise the gallery
                // pick.
                PickUtils.getInstance().getPick(TestScanActivity.this, 666, 0);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan rectangle is shown again on any result, including a cancelled pick.
        mZBarView.showScanRect();

        if (resultCode == RESULT_OK && requestCode == 666)
            if (data != null) {
                Uri uri = data.getData();
                // The content URI from the picker is turned into a file path because decodeQRCode
                // is given a path; an empty path shows a toast instead.
                String path = PickUtils.getInstance().getRealPath(uri, this);
                if (StringUtil.isEmpty(path)){
                    ToastUtil.showShort("未能识别出来，请重新选择");
                }else {
                    mZBarView.decodeQRCode(path);
                }
            }
    }
}
