/* Stand-in for the camera code-scanner library's ZBarView (not served by any registry). A scan reads the
 * text a test gave to setNextResult (once); until then startSpot* reads nothing. */
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

import java.util.Map;

public class ZBarView extends QRCodeView {
    private static String nextResult;

    private BarcodeType barcodeType = BarcodeType.ONLY_QR_CODE;

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Test hook: the text the next scan (startSpot* or decodeQRCode) reads. */
    public static synchronized void setNextResult(String text) {
        nextResult = text;
    }

    @Override
    protected String takeScanResult() {
        synchronized (ZBarView.class) {
            String text = nextResult;
            nextResult = null;
            return text;
        }
    }

    /** Which codes to look for; {@code hints} may be null. */
    public void setType(BarcodeType barcodeType, Map<?, ?> hints) {
        this.barcodeType = barcodeType;
    }
}
