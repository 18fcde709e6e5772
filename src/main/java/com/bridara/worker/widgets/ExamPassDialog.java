/*
 * Shows a non-cancelable dialog with a score, a time string and two buttons, and passes the chosen
 * button to the hosting context as backHome or goTo_Next. The constructor keeps the strings and
 * the listener. onCreate puts the strings into the layout and wires both buttons to onClick.
 */
package com.bridara.worker.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bridara.worker.R;

public class ExamPassDialog extends Dialog implements
		View.OnClickListener
{
	private Context context;
	ExamPassDialogBtnListener listener;
	private TextView tvFraction;
	private TextView tvTime;
	private String Fraction;
	private String tvTimeStr;

	public ExamPassDialog(Context context, String Fraction, String tvTimeStr)
	{
		super(context, R.style.NotiDialog);
		this.context = context;
		// the hosting context must implement ExamPassDialogBtnListener
		listener = (ExamPassDialogBtnListener) context;
		this.Fraction = Fraction;
		this.tvTimeStr = tvTimeStr;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_exampass);
		tvFraction = (TextView) findViewById(R.id.dialog_exampass_tv_fraction);
		tvTime = (TextView) findViewById(R.id.dialog_exampass_tv_time);
		// The score view gets a space and a unit suffix after Fraction. A null score would print
		// as the text null, since string concatenation turns null into that word.
		tvFraction.setText(Fraction+" 分");
		tvTime.setText(tvTimeStr);
		getWindow().setWindowAnimations(R.style.PopToast);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		findViewById(R.id.dialog_exampass_btn_back).setOnClickListener(this);
		findViewById(R.id.dialog_exampass_btn_next).setOnClickListener(this);

	}

	@Override
	public void onClick(View v)
	{
		// Closing before the switch means the dialog is gone before the listener navigates, and an
		// unmatched id still closes it.
		dismiss();
		switch (v.getId())
		{
			case R.id.dialog_exampass_btn_back:
				listener.backHome();
				break;
			case R.id.dialog_exampass_btn_next:
				listener.goTo_Next();
				break;
		}
	}

	public  interface ExamPassDialogBtnListener{
		void backHome();
		void goTo_Next();
	}

}
