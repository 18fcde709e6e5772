/*
 * Shows a modal result dialog with a score, a time string and two buttons, and forwards the chosen
 * button to the hosting context. The constructor stores both strings and the listener. onCreate
 * binds the strings to the layout's text views and wires both buttons to onClick, which dismisses
 * the dialog and then calls continueLearning or afreshExam.
 */
package com.bridara.worker.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bridara.worker.R;

public class ExamNotPassDialog extends Dialog implements
		View.OnClickListener
{
	private Context context;
	ExamNotPassDialogBtnListener listener;
	private TextView tvFraction;
	private TextView tvTime;
	private String Fraction;
	private String tvTimeStr;

	/**
	 * Both strings are shown as given: tvTimeStr goes straight into the time view, while Fraction
	 * gets a space and a unit suffix appended.
	 */
	public ExamNotPassDialog(Context context, String Fraction, String tvTimeStr)
	{
		super(context, R.style.NotiDialog);
		this.context = context;
		// the hosting context must implement ExamNotPassDialogBtnListener
		listener = (ExamNotPassDialogBtnListener) context;
		this.Fraction = Fraction;
		this.tvTimeStr = tvTimeStr;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_examnotpass);
		tvFraction = (TextView) findViewById(R.id.dialog_notexampass_tv_fraction);
		tvTime = (TextView) findViewById(R.id.dialog_notexampass_tv_time);
		tvFraction.setText(Fraction+" 分");
		tvTime.setText(tvTimeStr);
		getWindow().setWindowAnimations(R.style.PopToast);
		setCanceledOnTouchOutside(false);
		// With cancel and outside-touch both off, one of the two buttons is the only user path out
		// of the dialog.
		setCancelable(false);
		findViewById(R.id.examnotpass_btn_continue).setOnClickListener(this);
		findViewById(R.id.examnotpass_btn_again).setOnClickListener(this);

	}

	@Override
	public void onClick(View v)
	{
		// Dismissal comes before the switch, so the listener's work runs with the dialog already
		// closed, and an unmatched id still closes it.
		dismiss();
		switch (v.getId())
		{
			case R.id.examnotpass_btn_continue:
				listener.continueLearning();
				break;
			case R.id.examnotpass_btn_again:
				listener.afreshExam();
				break;
		}
	}

	public  interface ExamNotPassDialogBtnListener{
		void continueLearning();
		void afreshExam();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
	}
}
