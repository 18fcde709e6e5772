/*
 * Shows the pop_plandate layout as a notice that closes on its button.
 */
package com.bridara.worker.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bridara.worker.R;

public class PlanDateDialog extends Dialog implements View.OnClickListener {
    private Context context;

    public PlanDateDialog(Context context) {
        super(context, R.style.NotiDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_plandate);
        getWindow().setWindowAnimations(R.style.PopToast);
        // Unlike the other notices, outside touches close this one, and back-key cancelling stays
        // at the Dialog default.
        this.setCanceledOnTouchOutside(true);
        findViewById(R.id.pop_plan_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click dismisses the dialog.
        this.dismiss();
        switch (v.getId()) {

            default:
                break;
        }
    }
}
