/* Stand-in for the QR-scanner library's CaptureActivity (not served by any registry). There is no
 * camera: the screen "reads" the text given to setNextResult beforehand, returns it with RESULT_OK in
 * the "codedContent" extra and closes; with no such text it closes with RESULT_CANCELED. */
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    private static String nextResult;

    /** Test hook: the text the next scan reads (used once); null for a cancelled scan. */
    public static synchronized void setNextResult(String text) {
        nextResult = text;
    }

    private static synchronized String takeNextResult() {
        String text = nextResult;
        nextResult = null;
        return text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = takeNextResult();
        if (text != null) {
            Intent data = new Intent();
            data.putExtra("codedContent", text);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
