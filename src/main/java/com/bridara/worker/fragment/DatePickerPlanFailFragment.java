/*
 * Offers a date picker that always opens on today, whatever the TextView already shows, and
 * restricts selection to a window starting at today's midnight. The chosen day is written to the
 * TextView as yyyy-MM-dd; without a TextView the choice is dropped.
 */
package com.bridara.worker.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * 预约失败后选择下次预约日期：可选今天起 7 天内，选中后以 yyyy-MM-dd 写回 TextView。
 */
@SuppressLint("ValidFragment")
public class DatePickerPlanFailFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /** 最多往后推迟的天数 */
    private static final int MAX_DAYS = 7;

    private TextView textView;

    public DatePickerPlanFailFragment() {
    }

    public DatePickerPlanFailFragment(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        Calendar min = Calendar.getInstance();
        min.set(Calendar.HOUR_OF_DAY, 0);
        min.set(Calendar.MINUTE, 0);
        min.set(Calendar.SECOND, 0);
        min.set(Calendar.MILLISECOND, 0);
        // Cloning keeps min unchanged while max is moved forward.
        Calendar max = (Calendar) min.clone();
        // Opened on day D, max becomes D+7 at 23:59, so D through D+7 can be picked: eight days in
        // all.
        max.add(Calendar.DAY_OF_MONTH, MAX_DAYS);
        max.set(Calendar.HOUR_OF_DAY, 23);
        max.set(Calendar.MINUTE, 59);
        dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (textView != null) {
            // The picker's month is zero-based, so 1 is added.
            textView.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
        }
    }
}
