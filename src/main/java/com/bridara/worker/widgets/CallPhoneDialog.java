/*
 * Shows a contact dialog with a customer row and a service row, each showing a phone number
 * formatted by Tool.changeMobile, and dials the tapped one through Tool.callPhone. The constructor
 * only stores the two numbers; onCreate inflates the layout, fills the rows and wires the click
 * handler, and onClick acts on the tap. An empty or null customer number turns that row into a
 * placeholder that shows a toast instead of dialing.
 */
package com.bridara.worker.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;

/**
 * Description : 联系方式
 */
public class CallPhoneDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView tvClient;
    private TextView tvService;
    private String ClientPhone;
    private String ServicePhone;

    public CallPhoneDialog(Context context, String ClientPhone, String ServerPhone) {
        super(context, R.style.NotiDialog);
        this.context = context;
        this.ClientPhone = ClientPhone;
        this.ServicePhone = ServerPhone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_callphone);
        getWindow().setWindowAnimations(R.style.PopToast);
        setCanceledOnTouchOutside(true);
        tvClient = (TextView) findViewById(R.id.pop_choose_tv_client);
        tvService = (TextView) findViewById(R.id.pop_choose_tv_service);
        // TextUtils.isEmpty covers both null and empty, so in either case no number is formatted
        // and the row reads as a placeholder.
        if (TextUtils.isEmpty(ClientPhone)){
            tvClient.setText("客户：接单后可拨打");
        }else {
            tvClient.setText("客户："+ Tool.changeMobile(ClientPhone));
        }
        tvService.setText("客服："+Tool.changeMobile(ServicePhone));
        findViewById(R.id.pop_choose_ll_client).setOnClickListener(this);
        findViewById(R.id.pop_choose_ll_service).setOnClickListener(this);
        findViewById(R.id.pop_choose_iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissal runs before the switch for every click, so the close icon, which has no case
        // of its own, just closes the dialog.
        dismiss();
        switch (v.getId()){
            case R.id.pop_choose_ll_client:
                if (TextUtils.isEmpty(ClientPhone)){
                    ToastUtil.showShort(context,"接单后可拨打");
                }else {
                    Tool.callPhone(ClientPhone,context);
                }
                break;
            case R.id.pop_choose_ll_service:
                Tool.callPhone(ServicePhone,context);
                break;
        }
    }
}
