/*
 * Reacts to edits in one EditText by changing other views, depending on which field id it watches.
 * Password fields show both icons only while they are non-empty. Phone fields enable the text view
 * and swap its border drawable. Only afterTextChanged does anything; the other two callbacks are
 * empty.
 */
package com.bridara.worker.listener;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridara.worker.R;

public class MyEditTextListener implements TextWatcher {
    private EditText editText;
    private TextView tv;
    private Context context;
    private ImageView ivLook , ivClear;



    public MyEditTextListener(Context context , EditText editText, TextView tv, ImageView ivLook, ImageView ivClear) {
        this.context = context;
        this.editText = editText;
        this.tv = tv;
        this.ivLook = ivLook;
        this.ivClear = ivClear;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {
        // An id that is not listed falls through the switch and has no effect.
        switch (editText.getId()) {
            case R.id.forgetpwdok_ed1:
            case R.id.login1_ed_pwdpwd:
            case R.id.forgetpwdok_ed2:
                // Null icons are skipped here, but the phone cases below use tv without a check,
                // so tv must be non-null for those ids.
                if (ivLook != null && ivClear != null) {
                    if (s.length() > 0) {
                        ivLook.setVisibility(View.VISIBLE);
                        ivClear.setVisibility(View.VISIBLE);
                    } else {
                        ivLook.setVisibility(View.GONE);
                        ivClear.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.forgetpwd_ed_yzmpho:
            case R.id.login1_ed_yzmpho:
            case R.id.registernext_ed_yzmpho:
                // Example: one typed digit gives length 1, so tv is enabled with the solid border;
                // clearing the field disables tv and gives it the gray border.
                if (s.length() > 0) {
                    tv.setEnabled(true);
                    tv.setBackground(context.getResources().getDrawable(R.drawable.login_btn_soild_border));
                } else {
                    tv.setEnabled(false);
                    tv.setBackground(context.getResources().getDrawable(R.drawable.login_btn_next_gray_border));
                }
                break;
        }
    }
}
