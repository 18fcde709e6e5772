/*
 * Opens a DatePickerDialog that starts from the target TextView's yyyy-MM-dd text when it parses,
 * otherwise today, and sets its limits from flag. onDateSet formats the chosen day and writes it
 * into the TextView. When the hosting activity implements PushDateListener, it also receives that
 * day's start and end timestamps. Any flag other than FLAG_SEARCH, including the default 0, gets
 * the today-and-later limit.
 */
package com.bridara.worker.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期选择弹窗，选中的日期以 yyyy-MM-dd 写回传入的 TextView。
 * <ul>
 * <li>默认（预约日期）：只能选今天及以后。</li>
 * <li>flag 为 {@link #FLAG_SEARCH}（工单筛选的起止日期）：只能选今天及以前。</li>
 * </ul>
 * 宿主 Activity 实现 {@link PushDateListener} 时，同时回调所选当天的起止时间
 * （"yyyy-MM-dd 00:00:00" 和 "yyyy-MM-dd 23:59:59"）。
 */
@SuppressLint("ValidFragment")
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /** 查询用：不能选未来的日期 */
    public static final int FLAG_SEARCH = 3;

    private TextView textView;
    /**
     * Only FLAG_SEARCH changes the limit; every other value behaves like 0.
     */
    private int flag;

    public DatePickerFragment() {
    }

    public DatePickerFragment(TextView textView) {
        this(textView, 0);
    }

    public DatePickerFragment(TextView textView, int flag) {
        this.textView = textView;
        this.flag = flag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        // TextView 里已有日期时从该日期开始
        if (textView != null) {
            Date old = parse(textView.getText().toString().trim());
            if (old != null) {
                c.setTime(old);
            }
        }
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        Calendar today = Calendar.getInstance();
        if (flag == FLAG_SEARCH) {
            // The upper limit is the current moment, so no later day can be picked.
            dialog.getDatePicker().setMaxDate(today.getTimeInMillis());
        } else {
            // The minimum is today at 00:00:00.000, so all of today stays in range while earlier
            // days are disabled.
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            dialog.getDatePicker().setMinDate(today.getTimeInMillis());
        }
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The callback's month is zero-based, hence month + 1.
        String date = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
        if (textView != null) {
            textView.setText(date);
        }
        // Only the activity is checked; a parent fragment that implements the interface gets no
        // call.
        if (getActivity() instanceof PushDateListener) {
            ((PushDateListener) getActivity()).pushDate(date + " 00:00:00", date + " 23:59:59");
        }
    }

    private static Date parse(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 接收所选日期的起止时间
     */
    public interface PushDateListener {
        void pushDate(String from, String to);
    }
}
