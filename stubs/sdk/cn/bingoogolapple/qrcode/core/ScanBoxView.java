/* Stand-in for the camera code-scanner library's ScanBoxView (not served by any registry): the scan
 * frame drawn over the preview, with a tip text below it; square for QR codes, wide for barcodes. */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

/**
 * Draws only a green outline box centred in the view, two-thirds of its width (900 pixels give
 * 600) and half as tall in barcode style, with each tip-text line centred below it; setters
 * redraw.
 */
public class ScanBoxView extends View {
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String tipText = "";
    private boolean barcodeStyle;

    public ScanBoxView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.GREEN);
        tipPaint.setColor(Color.WHITE);
        tipPaint.setTextSize(14 * density);
        tipPaint.setTextAlign(Paint.Align.CENTER);
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText == null ? "" : tipText;
        invalidate();
    }

    void setBarcodeStyle(boolean barcodeStyle) {
        this.barcodeStyle = barcodeStyle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int boxWidth = width * 2 / 3;
        int boxHeight = barcodeStyle ? boxWidth / 2 : boxWidth;
        int left = (width - boxWidth) / 2;
        int top = Math.max(0, (height - boxHeight) / 2);
        canvas.drawRect(left, top, left + boxWidth, top + boxHeight, framePaint);
        if (!TextUtils.isEmpty(tipText)) {
            float y = top + boxHeight + tipPaint.getTextSize() * 1.5f;
            for (String line : tipText.split("\n")) {
                canvas.drawText(line, width / 2f, y, tipPaint);
                y += tipPaint.getTextSize() * 1.3f;
            }
        }
    }
}
