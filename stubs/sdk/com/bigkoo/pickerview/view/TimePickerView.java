/* Stand-in for the wheel-picker library's (4.x API, not served by any registry) TimePickerView: a dialog
 * with one wheel per selected field (year ... second); confirming reports the time, kept in range. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Builds a dialog of NumberPicker wheels, one per true entry of type in FIELDS order, starting at
 * date (or now) clamped into startDate..endDate; confirming rebuilds a Calendar from the wheels,
 * clamps it again and passes it with v to onTimeSelect.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final Calendar startDate;
    private final Calendar endDate;
    private final boolean[] type;

    /** Made by TimePickerBuilder.build(); null date / range ends mean now / open. */
    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date,
                          Calendar startDate, Calendar endDate, boolean[] type) {
        this.context = context;
        this.listener = listener;
        this.date = date;
        this.startDate = startDate;
        this.endDate = endDate;
        this.type = type;
    }

    /** Opens the picker; {@code v} is handed back to onTimeSelect. */
    public void show(final View v) {
        final Calendar selected = Calendar.getInstance();
        if (date != null) {
            selected.setTimeInMillis(date.getTimeInMillis());
        }
        clamp(selected);
        LinearLayout row = PickerDialog.row(context);
        final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (type == null || i >= type.length || !type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            int field = FIELDS[i];
            if (field == Calendar.YEAR) {
                wheel.setMinValue(startDate != null ? startDate.get(Calendar.YEAR) : DEFAULT_START_YEAR);
                wheel.setMaxValue(endDate != null ? endDate.get(Calendar.YEAR) : DEFAULT_END_YEAR);
            } else {
                wheel.setMinValue(selected.getActualMinimum(field) + (field == Calendar.MONTH ? 1 : 0));
                // The day wheel always spans 1 to 31 whatever month is chosen, unlike the library,
                // whose day wheel follows the chosen month; here the day is capped only on
                // confirm, so 31 in a 28-day February gives the 28th.
                wheel.setMaxValue(selected.getMaximum(field) + (field == Calendar.MONTH ? 1 : 0));
            }
            wheel.setValue(selected.get(field) + (field == Calendar.MONTH ? 1 : 0));
            wheels[i] = wheel;
            PickerDialog.addColumn(row, wheel);
        }
        PickerDialog.show(context, row, new Runnable() {
            @Override
            public void run() {
                Calendar result = (Calendar) selected.clone();
                result.set(Calendar.MILLISECOND, 0);
                result.set(Calendar.DAY_OF_MONTH, 1);
                for (int i = 0; i < 2; i++) {
                    if (wheels[i] != null) {
                        result.set(FIELDS[i], wheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
                    }
                }
                int day = wheels[2] != null ? wheels[2].getValue() : selected.get(Calendar.DAY_OF_MONTH);
                result.set(Calendar.DAY_OF_MONTH, Math.min(day, result.getActualMaximum(Calendar.DAY_OF_MONTH)));
                for (int i = 3; i < FIELDS.length; i++) {
                    if (wheels[i] != null) {
                        result.set(FIELDS[i], wheels[i].getValue());
                    }
                }
                clamp(result);
                listener.onTimeSelect(result.getTime(), v);
            }
        });
    }

    private void clamp(Calendar time) {
        if (startDate != null && time.before(startDate)) {
            time.setTimeInMillis(startDate.getTimeInMillis());
        }
        if (endDate != null && time.after(endDate)) {
            time.setTimeInMillis(endDate.getTimeInMillis());
        }
    }
}
