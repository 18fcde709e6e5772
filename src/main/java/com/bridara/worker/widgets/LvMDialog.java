/*
 * Shows a notice dialog that cannot be cancelled. Its message is built from HTML with two red
 * phrases, and its single button is the only way to close it.
 */
package com.bridara.worker.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bridara.worker.R;

public class LvMDialog extends Dialog implements View.OnClickListener {

    private Context context;
    TextView  tv;

    public LvMDialog(Context context) {
        super(context, R.style.NotiDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_lvmi_alert);
        Window m_window = getWindow();
        m_window.setWindowAnimations(R.style.PopToast);
        setCanceledOnTouchOutside(false);
        tv =findViewById(R.id.lvm_tv);
        // The font color tags take effect only because the text goes through Html.fromHtml.
        // Setting this string directly would show the tags as plain text.
        String str="<font color='#FF0000'>绿米S2</font>产品需您携带配件包和导向片上门安装，配件和导向片会<font color='#FF0000'>分批发放至钉师傅，</font>请耐心等待。";
        tv.setText(Html.fromHtml(str));
        // With back-key and outside-touch cancelling both turned off, the button is the only way
        // out.
        setCancelable(false);
        findViewById(R.id.dialog_lasdingworkorder_btn).setOnClickListener(this);
    }

    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.dialog_lasdingworkorder_btn:
                this.dismiss();
                break;

            // Any other view id is ignored.
            default:
                break;
        }
    }
}
