/* Stand-in for the OCR SDK UI's CameraActivity (vendor download, no registry). There is no camera
 * here: the screen closes at once with RESULT_CANCELED and writes no photo. */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;

public class CameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
