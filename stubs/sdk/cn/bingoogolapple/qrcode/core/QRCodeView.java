/* Stand-in for the camera code-scanner library's QRCodeView (not served by any registry): the scanner
 * view with camera, flashlight and scan-frame controls. There is no camera or decoder here; a subclass
 * supplies the text a scan reads (see ZBarView), and each startSpot* call reports it to the Delegate
 * from the main thread. */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        /** A code was read; {@code result} is null when a picture had no readable code. */
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ScanBoxView scanBoxView;
    private Delegate delegate;
    private boolean cameraOpen;
    private boolean spotting;
    private boolean flashlightOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        scanBoxView = new ScanBoxView(context);
        scanBoxView.setVisibility(GONE);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The text the current scan reads, or null when there is none; called once per scan. */
    protected abstract String takeScanResult();

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraOpen = true;
    }

    /** Also stops spotting and turns the flashlight off. */
    public void stopCamera() {
        spotting = false;
        flashlightOn = false;
        cameraOpen = false;
    }

    /** Opens the camera if needed and reads once: a text from takeScanResult() goes to the Delegate. */
    public void startSpot() {
        startCamera();
        spotting = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!spotting || delegate == null) {
                    return;
                }
                String result = takeScanResult();
                if (result != null) {
                    spotting = false;
                    delegate.onScanQRCodeSuccess(result);
                }
            }
        });
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    public void showScanRect() {
        scanBoxView.setVisibility(VISIBLE);
    }

    public void changeToScanBarcodeStyle() {
        scanBoxView.setBarcodeStyle(true);
    }

    public void changeToScanQRCodeStyle() {
        scanBoxView.setBarcodeStyle(false);
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void openFlashlight() {
        flashlightOn = cameraOpen;
    }

    public void closeFlashlight() {
        flashlightOn = false;
    }

    /** Reads a code from the picture at {@code picturePath}; the Delegate gets the text, or null. */
    public void decodeQRCode(String picturePath) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.onScanQRCodeSuccess(takeScanResult());
                }
            }
        });
    }

    /** Releases the camera; the Delegate gets nothing more. */
    public void onDestroy() {
        stopCamera();
        delegate = null;
    }
}
