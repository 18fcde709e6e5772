/*
 * Shows the pop_lasdingworkorder_alert layout as a notice that can be closed only by its single
 * button, since onCreate disables back-key and outside-touch cancelling.
 */
package com.bridara.worker.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bridara.worker.R;

public class LasdinglWorkOrderDialog extends Dialog implements View.OnClickListener {
    private Context context;


    public LasdinglWorkOrderDialog(Context context) {
        super(context, R.style.NotiDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_lasdingworkorder_alert);
        getWindow().setWindowAnimations(R.style.PopToast);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        findViewById(R.id.dialog_lasdingworkorder_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click closes the dialog; the switch below picks no view-specific action.
        this.dismiss();
        switch (v.getId()) {

            default:
                break;
        }
    }
}
