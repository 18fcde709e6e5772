/* Stand-in for the QR-scanner library's ZxingConfig (not served by any registry): scanner options,
 * passed in an Intent extra, hence Serializable. */
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean playBeep = true;
    private boolean shake = true;

    /** Beep when a code was read. */
    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    /** Vibrate when a code was read. */
    public void setShake(boolean shake) {
        this.shake = shake;
    }
}
