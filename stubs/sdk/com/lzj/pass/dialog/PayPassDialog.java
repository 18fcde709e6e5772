/* Stand-in for the payment-password dialog library's PayPassDialog (not served by any registry): a
 * bottom dialog holding a PayPassView; creating it shows it. */
package com.lzj.pass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

public class PayPassDialog extends Dialog {
    private final PayPassView payPassView;

    /** Builds the dialog and shows it at once. */
    public PayPassDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        payPassView = new PayPassView(context);
        setContentView(payPassView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        show();
    }

    public PayPassView getPayViewPass() {
        return payPassView;
    }
}
