/*
 * Shows a DatePickerDialog that starts at the date already in the target TextView, or today, and
 * limits selection to the current moment. On selection, onDateSet writes the date back and
 * replaces the TextView's background with a white, rounded drawable with a blue outline. context
 * and textView come from the two-argument constructor; the no-argument one leaves both null.
 */
package com.bridara.worker.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 账单筛选的日期选择：只能选今天及以前，选中后以 yyyy-MM-dd 写回 TextView，并把它的边框改成选中（蓝色）样式。
 */
@SuppressLint("ValidFragment")
public class DatePickerBillFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private Context context;
    private TextView textView;

    public DatePickerBillFragment() {
    }

    public DatePickerBillFragment(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Falls back to the hosting activity when no context was passed in.
        Context ctx = context != null ? context : getActivity();
        Calendar c = Calendar.getInstance();
        if (textView != null) {
            // Empty or unparseable text keeps today as the starting date.
            Date old = parse(textView.getText().toString().trim());
            if (old != null) {
                c.setTime(old);
            }
        }
        DatePickerDialog dialog = new DatePickerDialog(ctx, this,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // The maximum is this instant, so every day after today is disabled.
        dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (textView == null) {
            // With no target there is nothing to update; this is the case after the no-argument
            // constructor.
            return;
        }
        // The picker's months are zero-based, hence month + 1.
        textView.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
        float density = textView.getResources().getDisplayMetrics().density;
        GradientDrawable selected = new GradientDrawable();
        selected.setColor(Color.WHITE);
        selected.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                textView.getResources().getDisplayMetrics()));
        // The stroke is one dp rounded to pixels, but at least 1px: density 1.5 gives 2px, and
        // density 0.75 gives 1px.
        selected.setStroke(Math.max(1, Math.round(density)), Color.parseColor("#1E88E5"));
        textView.setBackground(selected);
    }

    private static Date parse(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            // DateFormat.parse(String) reads from the start of the text and may leave trailing
            // characters unread, so any text that begins with a yyyy-MM-dd date also parses.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
