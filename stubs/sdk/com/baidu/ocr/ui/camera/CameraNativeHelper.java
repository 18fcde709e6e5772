/* Stand-in for the OCR SDK UI's CameraNativeHelper (vendor download, no registry). There is no native
 * quality-check model: init and release do nothing and report nothing. */
package com.baidu.ocr.ui.camera;

import android.content.Context;

public final class CameraNativeHelper {
    private CameraNativeHelper() {
    }

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    public static void init(Context context, String license, CameraNativeInitCallback callback) {
    }

    public static void release() {
    }
}
