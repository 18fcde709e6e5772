/* Stand-in for the wheel-picker library's (4.x API, not served by any registry) OnTimeSelectListener. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** {@code v} is the view given to TimePickerView.show(View). */
    void onTimeSelect(Date date, View v);
}
