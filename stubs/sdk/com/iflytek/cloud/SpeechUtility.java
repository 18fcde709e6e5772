/* Stand-in for the speech SDK's SpeechUtility (vendor download, no registry). No speech engine is
 * loaded; createUtility keeps the parameters and returns the process-wide instance. */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    /** {@code params} is a "key=value,..." list such as "appid=...". */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }
}
