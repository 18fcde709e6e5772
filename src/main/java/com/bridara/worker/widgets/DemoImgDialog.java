/*
 * Shows sample photos chosen by type. A type of 1 shows two ID card images, 2 shows a single
 * hand-held ID card image with its own caption, and any other value shows a single avatar sample.
 * The views are found and filled in onCreate, so type is read when the dialog is first shown.
 * Tapping the delete icon or touching outside closes the dialog.
 */
package com.bridara.worker.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridara.worker.R;

public class DemoImgDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private int type;
    ImageView ivOne,ivTwo;
    TextView tvOne,tvTwo;

    public DemoImgDialog(Context context,int type) {
        super(context, R.style.NotiDialog);
        this.context = context;
        // type is only read in onCreate. Changing it after the first show has no effect.
        this.type = type;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_demoimg);
        tvOne = findViewById(R.id.dialog_demoimg_tv_str_one);
        tvTwo = findViewById(R.id.dialog_demoimg_tv_str_two);
        ivOne = findViewById(R.id.dialog_demoimg_iv_one);
        ivTwo = findViewById(R.id.dialog_demoimg_iv_two);
        Window m_window = getWindow();
        m_window.setWindowAnimations(R.style.PopToast);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        findViewById(R.id.dialog_demoimg_iv_del).setOnClickListener(this);
        // Type 1 keeps the captions from the layout and makes ivTwo visible explicitly.
        if (type==1){
            ivOne.setBackground( context.getResources().getDrawable(R.drawable.idcard_zm));
            ivTwo.setBackground( context.getResources().getDrawable(R.drawable.idcard_fm));
            ivTwo.setVisibility(View.VISIBLE);
        }else if (type==2){
            tvOne.setText("1.手持身份证示例图");
            ivTwo.setVisibility(View.GONE);
            tvTwo.setVisibility(View.GONE);
            ivOne.setBackground( context.getResources().getDrawable(R.drawable.idcard_sc));
        }else {
            tvOne.setText("1.头像示例图");
            tvTwo.setVisibility(View.GONE);
            ivTwo.setVisibility(View.GONE);
            ivOne.setBackground( context.getResources().getDrawable(R.drawable.two_pho));
        }

    }

    /**
     * Only the delete icon is registered with this listener, and every click dismisses the dialog
     * whatever the id.
     */
    public void onClick(View v) {
        int id = v.getId();
         this.dismiss();
    }
}
