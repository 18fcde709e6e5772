/*
 * Shows the pop_peixundialog1 layout as a notice the user must close with its button; onCreate
 * turns off back-key and outside-touch cancelling.
 */
package com.bridara.worker.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bridara.worker.R;

public class PeiXunDialog1 extends Dialog implements View.OnClickListener {
    private Context context;


    public PeiXunDialog1(Context context) {
        super(context, R.style.NotiDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_peixundialog1);
        getWindow().setWindowAnimations(R.style.PopToast);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        findViewById(R.id.dialog_peixun_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissal happens for every clicked view before the switch, which has only a default
        // branch.
        this.dismiss();
        switch (v.getId()) {

            default:
                break;
        }
    }
}
