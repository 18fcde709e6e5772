/*
 * Shows a modal notice dialog that cannot be cancelled by the back key or by an outside touch, so
 * its single button is the way to close it.
 */
package com.bridara.worker.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bridara.worker.R;

public class TmallWorkOrderDialog extends Dialog implements View.OnClickListener {
    private Context context;

    public TmallWorkOrderDialog(Context context) {
        super(context, R.style.NotiDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_tmallworkorder_alert);
        getWindow().setWindowAnimations(R.style.PopToast); // 添加动画
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        // This button is the only control wired up; any click on it dismisses the dialog.
        findViewById(R.id.dialog_tmallworkorder_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        switch (v.getId()) {

        }
    }
}
