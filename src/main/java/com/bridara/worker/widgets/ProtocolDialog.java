/*
 * Shows an agreement dialog that cannot be cancelled. In onCreate it builds its message from the
 * order count, start order and proportion stored in the app session. Its controls toggle an agree
 * checkbox, open the bundled agreement page, launch WebViewZbjAc for a result, or dismiss the
 * dialog. The context must be an Activity, because the confirm button casts it in order to call
 * startActivityForResult.
 */
package com.bridara.worker.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.activity.WebViewAc;
import com.bridara.worker.activity.WebViewZbjAc;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.util.DataUitls;

public class ProtocolDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * The constructor overwrites this default. Passing null would make the equals check in
     * onCreate throw.
     */
    private String withdarwType = "5";
    private int type=1;
    ImageView checkImage;
    RelativeLayout protocolLayout;
    /**
     * Starts false and changes only when the checkbox row is tapped.
     */
    boolean agreed;
    TextView tv,tvProtocol;

    public ProtocolDialog(Context context, String withdarwType,int type) {
        super(context, R.style.NotiDialog);
        this.context = context;
        this.withdarwType = withdarwType;
        this.type=type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_zbj_protocol);
        Window m_window = getWindow();
        m_window.setWindowAnimations(R.style.PopToast);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        tv = findViewById(R.id.zbj_protocol_tv);
        tvProtocol = findViewById(R.id.zbj_protocol_tvxieyi);
        checkImage = findViewById(R.id.zbj_protocol_cb);
        protocolLayout = findViewById(R.id.zbj_protocol_ll);
        // The session values are parsed with Integer.parseInt. A value that is not a decimal
        // integer throws NumberFormatException, and onCreate fails.
        int workorder_num = Integer.parseInt(LasDApplication.mApp.getSession().get("cnt_history_order"));
        if (withdarwType.equals("5")){
            // If the count equals start_order, the message uses the "this is your Nth order"
            // wording. If the count is greater, it uses the "already over N orders" wording. Below
            // start_order, neither branch runs and the layout text stays. With start_order 10: a
            // count of 10 gives the first wording, 12 gives the second wording naming 10, and 8
            // sets nothing.
            if (workorder_num==Integer.parseInt(LasDApplication.mApp.getSession().get("start_order"))){
                tv.setText("“亲爱的技师，您好。这是您在平台的第"+Integer.parseInt(LasDApplication.mApp.getSession().get("start_order"))+"单，每次冻结工单总费用的"+LasDApplication.mApp.getSession().get("proportion")+"%，冻结满300元将停止冻结。平台为了保障工单的保修服务质量，请您先同意小螺钉的接单补充协议。感谢技师的付出与认可！”");
            }else if (workorder_num>Integer.parseInt(LasDApplication.mApp.getSession().get("start_order"))){
                tv.setText("“亲爱的技师，您好。您在平台接单数量已超过"+Integer.parseInt(LasDApplication.mApp.getSession().get("start_order"))+"单，每次冻结工单总费用的"+LasDApplication.mApp.getSession().get("proportion")+"%，冻结满300元将停止冻结。平台为了保障工单的保修服务质量，请您先同意小螺钉的接单补充协议。感谢技师的付出与认可！”");
            }
        }else {
            // The same comparison against start_order chooses the text for every other
            // withdarwType.
            if (workorder_num==Integer.parseInt(LasDApplication.mApp.getSession().get("start_order"))){
                tv.setText("“亲爱的技师，您好。这是您在平台的第"+Integer.parseInt(LasDApplication.mApp.getSession().get("start_order"))+"单，每次冻结工单总费用的"+LasDApplication.mApp.getSession().get("proportion")+"%，冻结满300元将停止冻结。平台为了保障工单的保修服务质量，请您先同意小螺钉的接单补充协议。感谢技师的付出与认可！”");
            }else if (workorder_num>Integer.parseInt(LasDApplication.mApp.getSession().get("start_order"))){
                tv.setText("“亲爱的技师，您好。您在平台接单数量已超过"+Integer.parseInt(LasDApplication.mApp.getSession().get("start_order"))+"单，每次冻结工单总费用的"+LasDApplication.mApp.getSession().get("proportion")+"%，冻结满300元将停止冻结。平台为了保障工单的保修服务质量，请您先同意小螺钉的接单补充协议。感谢技师的付出与认可！”");
            }
        }

        protocolLayout.setOnClickListener(this);
        findViewById(R.id.zbj_protocol_btn_cannel).setOnClickListener(this);
        findViewById(R.id.zbj_protocol_btn_ok).setOnClickListener(this);
        findViewById(R.id.zbj_protocol_tvxieyi).setOnClickListener(this);
    }

    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.zbj_protocol_ll:
                // Each tap flips agreed and swaps the checkbox image to match. The state lives
                // only in this dialog instance.
                if (agreed) {
                    agreed = false;
                    checkImage.setBackground(context.getResources().getDrawable(R.drawable.checkbox_unselect));
                } else {
                    checkImage.setBackground(context.getResources().getDrawable(R.drawable.checkbox_select));
                    agreed = true;
                }
                break;
            case R.id.zbj_protocol_tvxieyi:
                Intent intentW = new Intent(context, WebViewAc.class);
                intentW.putExtra("title", "质保金协议");
                // Opens the agreement HTML bundled in the app's assets in the plain web view.
                intentW.putExtra("url", "file:///android_asset/zbj.html");
                context.startActivity(intentW);
                break;
            case R.id.zbj_protocol_btn_ok:
                // Passes the HTML from DataUitls under the "url" key along with flag 1 and type.
                // The result comes back to the host Activity under request code 1010, and this
                // dialog stays open.
                Intent intent = new Intent(context, WebViewZbjAc.class);
                intent.putExtra("title","质保金协议");
                intent.putExtra("url",DataUitls.getHtmlStr());
                intent.putExtra("flag",1);
                intent.putExtra("type",type);
                ((Activity) context).startActivityForResult(intent,1010);
                break;
            case R.id.zbj_protocol_btn_cannel:
                // Cancel is the only button here that closes the dialog.
                this.dismiss();
                break;
            default:
                break;
        }
    }
}
