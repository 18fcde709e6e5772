/*
 * Shows a full-screen instruction popup whose picture and highlighted first line depend on the
 * order's source type, then starts navigation once confirmed. The constructor picks the image and
 * text from sourceType. setTC then colours the part of the text between the full-width colon and 马
 * red. Pressing OK closes the popup and calls startNaviLv on the hosting context.
 */
package com.bridara.worker.widgets;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridara.worker.R;

public class LeaveDialog extends PopupWindow implements View.OnClickListener {
    View view;
    private Context context;
    LeaveDialogListener listener;
    DisplayMetrics dm2;
    ImageView iv;
    TextView tv;
    private int i = 0;
    /**
     * 订单类型
     */
    private String sourceType;

    public LeaveDialog(Context context,String sourceType) {
        super(context);
        this.dm2 = context.getResources().getDisplayMetrics();
        this.sourceType=sourceType;
        this.context = context;
        // The context must implement LeaveDialogListener, or this cast throws ClassCastException;
        // the same object later receives startNaviLv.
        listener=(LeaveDialogListener)context;
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_leave, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);

        iv = (ImageView) view.findViewById(R.id.dialog_leave_iv);
        tv=(TextView)view.findViewById(R.id.dialog_leave_tv);
        // sourceType must be non-null. Each group of codes maps to one image and one text. A code
        // matching no branch keeps the layout's default picture and text.
        if (sourceType.equals("TMALL")||sourceType.equals("2")||sourceType.equals("3")) {
            iv.setImageResource(R.drawable.tmall_hint);
            setTC("1.订单着装：天猫马甲",tv);
        } else if(sourceType.equals("WX")||sourceType.equals("NONE")||sourceType.equals("1")) {
            iv.setImageResource(R.drawable.bridara_hint);
            setTC("1.订单着装：小螺钉马甲",tv);
        }else if(sourceType.equals("link")){
            iv.setImageResource(R.drawable.bridara_hint);
            setTC("1.订单着装：小螺钉马甲",tv);
        }else if(sourceType.equals("trade")){
            setTC("1.订单着装：小螺钉马甲",tv);
            iv.setImageResource(R.drawable.bridara_hint);
        }else if(sourceType.equals("JD")||sourceType.equals("4")){
            setTC("1.订单着装：京东马甲",tv);
            iv.setImageResource(R.drawable.jd_hint);
        }
        view.findViewById(R.id.dialog_leave_ok).setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_leave_ok:
                dismiss();
                listener.startNaviLv();
                break;
        }
    }
    private void setTC(String str,TextView tv){
        SpannableString styledText = new SpannableString(str);
        // Example: each text starts with "1.订单着装：", so the colon sits at index 6 and start is 7.
        // With two characters before 马 at index 9, the red span covers indices 7 and 8. The string
        // must contain both ： and 马, with the colon first.
        int start=str.indexOf("：")+1;
        int end=str.indexOf("马");
        styledText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(styledText);
    }
    public interface LeaveDialogListener{
        public void startNaviLv();
    }
}
