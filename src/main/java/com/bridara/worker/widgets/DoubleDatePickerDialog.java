package com.bridara.worker.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * 滚轮式日期选择对话框。isDayVisible 为 false 时隐藏"日"只选年月。
 * 只能选到今天为止。点"确定"时回调 {@link OnDateSetListener#onDateSet}，月份从 0 开始。
 */
public class DoubleDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    private final DatePicker datePicker;
    private final OnDateSetListener callBack;

    /**
     * 日期选择回调，月份从 0 开始
     */
    public interface OnDateSetListener {
        void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth);
    }

    /**
     * @param theme        对话框主题，0 为默认
     * @param year         初始年
     * @param monthOfYear  初始月（0 开始）
     * @param dayOfMonth   初始日
     * @param isDayVisible 是否显示"日"
     */
    public DoubleDatePickerDialog(Context context, int theme, OnDateSetListener callBack, int year, int monthOfYear,
                                  int dayOfMonth, boolean isDayVisible) {
        super(context, theme);
        this.callBack = callBack;

        setButton(BUTTON_POSITIVE, "确定", this);
        setButton(BUTTON_NEGATIVE, "取消", this);
        setTitle("请选择日期");

        // Holo 主题下的 DatePicker 是滚轮模式，才能单独隐藏"日"
        Context pickerContext = new android.view.ContextThemeWrapper(context,
                android.R.style.Theme_Holo_Light_Dialog);
        datePicker = new DatePicker(pickerContext);
        datePicker.setCalendarViewShown(false);
        datePicker.setSpinnersShown(true);
        datePicker.setMaxDate(Calendar.getInstance().getTimeInMillis());
        Calendar init = Calendar.getInstance();
        init.set(year, monthOfYear, 1);
        int maxDay = init.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Math.max(1, Math.min(dayOfMonth, maxDay));
        init.set(Calendar.DAY_OF_MONTH, day);
        if (init.after(Calendar.getInstance())) {
            init = Calendar.getInstance();
        }
        datePicker.init(init.get(Calendar.YEAR), init.get(Calendar.MONTH), init.get(Calendar.DAY_OF_MONTH), null);
        if (!isDayVisible) {
            hideDay(datePicker);
        }

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.addView(datePicker, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setView(container);
    }

    private static void hideDay(DatePicker picker) {
        int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
        if (dayId != 0) {
            View dayView = picker.findViewById(dayId);
            if (dayView != null) {
                dayView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && callBack != null) {
            datePicker.clearFocus();
            callBack.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
    }
}
