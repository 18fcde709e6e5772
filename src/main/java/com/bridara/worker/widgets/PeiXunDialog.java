/*
 * Shows a non-cancelable dialog from the pop_peixundialog layout. Its single button only closes
 * the dialog, and nothing is reported back to the context.
 */
package com.bridara.worker.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bridara.worker.R;

public class PeiXunDialog extends Dialog implements
		View.OnClickListener
{
	private Context context;

	public PeiXunDialog(Context context)
	{
		super(context, R.style.NotiDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pop_peixundialog);
		getWindow().setWindowAnimations(R.style.PopToast);
		setCanceledOnTouchOutside(false);
		// Back key and outside touches are ignored, so the button is the only user path to
		// dismissal.
		setCancelable(false);
		findViewById(R.id.dialog_peixun_btn).setOnClickListener(this);

	}

	@Override
	public void onClick(View v)
	{
		dismiss();
		switch (v.getId())
		{
			case R.id.dialog_peixun_btn:

			break;
		}
	}

}
