/*
 * Shows a modal dialog with a score and two buttons, then passes the chosen button back to the
 * context that created it. The constructor keeps the score string and the context as
 * ApplyForBtnListener. onCreate fills the layout and routes both buttons to onClick, which closes
 * the dialog and then calls back or applyFor.
 */
package com.bridara.worker.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bridara.worker.R;

public class ApplyForDialog extends Dialog implements
		View.OnClickListener
{
	private Context context;
	ApplyForBtnListener listener;
	private TextView tvFraction;
	private String Fraction;

	/**
	 * A context that lacks the listener interface fails with ClassCastException here, not at the
	 * first click.
	 */
	public ApplyForDialog(Context context,String Fraction)
	{
		super(context, R.style.NotiDialog);
		this.context = context;
		// the hosting context must implement ApplyForBtnListener
		listener = (ApplyForBtnListener) context;
		this.Fraction = Fraction;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_exampass_applyfor);
		tvFraction = (TextView) findViewById(R.id.dialog_exampassapplyfor_tv_fraction);
		// A space and a unit suffix follow Fraction, so a null score shows as the text null plus
		// the suffix.
		tvFraction.setText(Fraction+" 分");
		getWindow().setWindowAnimations(R.style.PopToast);
		setCanceledOnTouchOutside(false);
		// Back key and outside touches are both ignored, so the user can only leave through a
		// button, which reaches the listener.
		setCancelable(false);
		findViewById(R.id.dialog_exampassapplyfor_btn_back).setOnClickListener(this);
		findViewById(R.id.dialog_exampassapplyfor_btn_next).setOnClickListener(this);

	}

	@Override
	public void onClick(View v)
	{
		dismiss();
		switch (v.getId())
		{
			case R.id.dialog_exampassapplyfor_btn_back:
				listener.back();
				break;
			case R.id.dialog_exampassapplyfor_btn_next:
				listener.applyFor();
				break;
		}
	}

	public interface ApplyForBtnListener{
		void applyFor();
		void back();
	}

}
