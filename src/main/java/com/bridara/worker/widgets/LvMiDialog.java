/*
 * Shows a dialog that cannot be cancelled and passes all four of its clickable views to one
 * listener supplied by the caller. No code here dismisses it, so that listener must tell the views
 * apart by id and call dismiss itself.
 */
package com.bridara.worker.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.bridara.worker.R;

public class LvMiDialog extends Dialog {

    private Context context;
    private View.OnClickListener onClickListener;


    public LvMiDialog(Context context,View.OnClickListener onClickListener) {
        super(context, R.style.NotiDialog);
        this.context = context;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lvmi);
        Window m_window = getWindow();
        m_window.setWindowAnimations(R.style.PopToast);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The close, confirm and two text views all share this listener, so the caller handles
        // every action.
        findViewById(R.id.dialog_lvmi_close).setOnClickListener(onClickListener);
        findViewById(R.id.dialog_lvmi_ok).setOnClickListener(onClickListener);
        findViewById(R.id.dialog_lvmi_tv_gjb).setOnClickListener(onClickListener);
        findViewById(R.id.dialog_lvmi_tv_dxp).setOnClickListener(onClickListener);

    }


}
