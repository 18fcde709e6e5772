/*
 * Collects a text reply in a full-screen popup and hands it to a listener. The constructor
 * inflates the input layout and wires the mask area and the send button to onClick. A tap on the
 * mask closes the popup, and send passes the trimmed text to the registered
 * FeedBackPopWindowListener before closing. The listener is optional and only needs to be set
 * before send is tapped.
 */
package com.bridara.worker.widgets;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.bridara.worker.R;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;

public class FeedBackPopWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private EditText edMsg;
    private FeedBackPopWindowListener feedBackPopWindowListener;
    private View mMenuView;

    public FeedBackPopWindow(Context context) {
        super(context);
        this.context = context;
        this.mMenuView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.comment_input, null);
        setContentView(this.mMenuView);
        setBackgroundDrawable(new BitmapDrawable());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        this.mMenuView.measure(0, 0);
        this.edMsg = ((EditText) this.mMenuView.findViewById(R.id.feedbackpopwindow_ed_msg));
        this.mMenuView.findViewById(R.id.mask).setOnClickListener(this);
        this.mMenuView.findViewById(R.id.feedbackpopwindow_btn_send).setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mask:
                dismiss();
                break;
            case R.id.feedbackpopwindow_btn_send:
                // Blank or whitespace-only input shows a toast asking for reply text and leaves
                // the popup open so the user can keep typing.
                if (StringUtil.isEmpty(this.edMsg.getText().toString().trim())) {
                    ToastUtil.showShort("请输入回复内容");
                    break;
                }
                // With no listener set, the text is dropped but the popup still closes.
                if (this.feedBackPopWindowListener != null) {
                    this.feedBackPopWindowListener.addMsg(this.edMsg.getText().toString().trim());
                }
                dismiss();
                break;
            default:
                break;
        }


    }

    public void setFeedBackPopWindowListener(FeedBackPopWindowListener feedBackPopWindowListener) {
        this.feedBackPopWindowListener = feedBackPopWindowListener;
    }

    /**
     * Receives the trimmed, non-empty reply text once for each successful send.
     */
    public static abstract interface FeedBackPopWindowListener {
        public abstract void addMsg(String msg);
    }
}
