/* Stand-in for the wheel-picker library's (4.x API, not served by any registry) OnOptionsSelectListener. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** Selected index of each column, -1 for a column without items; {@code v} is null after show(). */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
