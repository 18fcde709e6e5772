/* Stand-in for the OCR SDK's OCR entry point (vendor download, no registry). Recognition is not
 * available here: the token request and every recognize call end in onError, delivered on the main
 * thread, except that an ID-card recognition hands back the result a test gave to
 * setNextIDCardResult (once). A token request right after another failed one is answered only after RETRY_DELAY_MS, so a
 * caller that retries on error is paced like a network round trip instead of spinning. */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {
    private static final long RETRY_DELAY_MS = 5000;
    private static final String NOT_AVAILABLE = "Text recognition is not available in this build";
    private static OCR instance;
    private static IDCardResult nextIDCardResult;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean tokenFailed;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        long delay;
        synchronized (this) {
            delay = tokenFailed ? RETRY_DELAY_MS : 0;
            tokenFailed = true;
        }
        fail(listener, delay);
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        fail(listener, 0);
    }

    /** Test hook: the result the next recognizeIDCard hands back, as if the photo had been read. */
    public static synchronized void setNextIDCardResult(IDCardResult result) {
        nextIDCardResult = result;
    }

    public void recognizeIDCard(IDCardParams params, final OnResultListener<IDCardResult> listener) {
        final IDCardResult result;
        synchronized (OCR.class) {
            result = nextIDCardResult;
            nextIDCardResult = null;
        }
        if (result == null) {
            fail(listener, 0);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result);
            }
        });
    }

    /** The license text for the camera's local quality check; there is none here. */
    public String getLicense() {
        return "";
    }

    /** Forgets the failed token request. */
    public void release() {
        synchronized (this) {
            tokenFailed = false;
        }
    }

    private void fail(final OnResultListener<?> listener, long delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError(NOT_AVAILABLE));
            }
        }, delay);
    }
}
