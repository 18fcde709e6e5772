/*
 * Shows a DatePickerDialog whose initial, earliest and latest dates come from a JSON string with
 * the keys defaultDate, startDate and endDate, each in yyyy-MM-dd form. The chosen date is written
 * back into the given view when that view is a TextView. A single shared Calendar field turns the
 * start and end dates into millisecond limits, and the listener later reuses it to build the
 * selected date.
 */
package com.bridara.worker.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于显示日期控件，同时为日期控件设置可选日期范围
 */
public class DatePickerUtil {
    private static String TAG = DatePickerUtil.class.getSimpleName();
    private DatePickerDialog datePickerDialog;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private String defaultDate;
    private String startDate;


    private String endDate;
    private Calendar calendar;
    private DatePicker datePicker;
    private Context context;


    public DatePickerUtil(Context context) {
        this.context = context;
        calendar = Calendar.getInstance();
    }

    public void showDatePicker(String jsonDateStr,final View view) {
        // Any view that is not a TextView gets null here, so the selection is only logged.
        final TextView tv;if (view instanceof TextView){
             tv = (TextView) view;
        }else {
             tv = null;
        }

        try {
            JSONObject obj = new JSONObject(jsonDateStr);

            defaultDate = obj.optString("defaultDate");
            startDate = obj.optString("startDate");
            endDate = obj.optString("endDate");
            // All three keys must hold a yyyy-MM-dd value: optString returns an empty string for a
            // missing key, and getYMD then throws a runtime exception that the JSONException
            // handler does not catch.
            int[] ints = getYMD(defaultDate);
            datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    calendar.set(year, month, day);
                    Date selectDate = calendar.getTime();
                    Log.e("选中的日期是", sdf.format(selectDate));
                    if (tv != null) {
                        tv.setText(sdf.format(selectDate));
                    }
                }
            }, ints[0], ints[1], ints[2]);
            datePicker = datePickerDialog.getDatePicker();
            int[] startYMD = getYMD(startDate);
            calendar.set(startYMD[0], startYMD[1], startYMD[2]);
            Date time = calendar.getTime();
            // Clearing resets every calendar field, so the end limit and later selections carry a
            // zero time of day, while the start limit keeps the time of day from when the calendar
            // was created.
            calendar.clear();
            datePicker.setMinDate(time.getTime());

            int[] endYMD = getYMD(endDate);
            calendar.set(endYMD[0], endYMD[1], endYMD[2]);
            Date time1 = calendar.getTime();
            calendar.clear();
            datePicker.setMaxDate(time1.getTime());
            datePickerDialog.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private int[] getYMD(String defaultDates) {
        int[] YMD = new int[3];
          /*日期格式为 yyyy-MM-dd，月份转换为从 0 开始*/
        YMD[0] = Integer.parseInt(defaultDates.substring(0, 4));
        // The month is the text between the first and last dash, minus one to match Calendar's
        // zero-based months, so a month part of 03 becomes 2; the year is always the first four
        // characters.
        YMD[1] = Integer.parseInt(defaultDates.substring(defaultDates.indexOf("-") + 1, defaultDates.lastIndexOf("-"))) - 1;
        YMD[2] = Integer.parseInt(defaultDates.substring(defaultDates.lastIndexOf("-") + 1, defaultDates.length()));
        Log.d(TAG, "YMD=" + YMD[0] + " " + YMD[1] + " " + YMD[2]);
        return YMD;

    }
}
