/*
 * Shows the dialog_lv layout as a full-screen popup. When its OK button is pressed, it closes and
 * asks the hosting context to start navigation. The host must implement this class's own nested
 * LeaveDialogListener, a different type from the interface of the same name in LeaveDialog.
 */
package com.bridara.worker.widgets;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bridara.worker.R;

public class LvDialog extends PopupWindow implements View.OnClickListener {
    View view;
    private Context context;
    LeaveDialogListener listener;
    DisplayMetrics dm2;
    public LvDialog(Context context) {
        super(context);
        this.dm2 = context.getResources().getDisplayMetrics();
        this.context = context;
        // A context that does not implement LvDialog.LeaveDialogListener makes this cast throw
        // ClassCastException.
        listener=(LeaveDialogListener)context;
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_lv, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        view.findViewById(R.id.dialog_leave_ok).setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_leave_ok:
                dismiss();
                listener.startNavi();
                break;
        }
    }
    public interface LeaveDialogListener{
        public void startNavi();
    }
}
