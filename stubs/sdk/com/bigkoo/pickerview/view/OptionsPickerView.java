/* Stand-in for the wheel-picker library's (4.x API, not served by any registry) OptionsPickerView: a
 * dialog with up to three independent wheels; confirming reports the selected index of each. Items are
 * shown with toString() plus the column's label. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String[] labels;
    private final int[] selection = new int[3];
    private final List<?>[] columns = new List<?>[3];

    /** Made by OptionsPickerBuilder.build(). */
    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String label1, String label2,
                             String label3) {
        this.context = context;
        this.listener = listener;
        this.labels = new String[]{label1, label2, label3};
    }

    /** Index selected in the first wheel when the picker opens. */
    public void setSelectOptions(int option1) {
        selection[0] = option1;
    }

    /** The items of the three wheels (not linked to each other); a null list leaves out that wheel. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        columns[0] = options1Items;
        columns[1] = options2Items;
        columns[2] = options3Items;
    }

    public void show() {
        LinearLayout row = PickerDialog.row(context);
        final NumberPicker[] wheels = new NumberPicker[3];
        for (int i = 0; i < 3; i++) {
            List<?> items = columns[i];
            if (items == null || items.isEmpty()) {
                continue;
            }
            String[] texts = new String[items.size()];
            for (int j = 0; j < texts.length; j++) {
                texts[j] = String.valueOf(items.get(j)) + (labels[i] == null ? "" : labels[i]);
            }
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(0);
            wheel.setMaxValue(texts.length - 1);
            wheel.setDisplayedValues(texts);
            wheel.setValue(Math.max(0, Math.min(selection[i], texts.length - 1)));
            wheels[i] = wheel;
            PickerDialog.addColumn(row, wheel);
        }
        PickerDialog.show(context, row, new Runnable() {
            @Override
            public void run() {
                int[] picked = new int[3];
                for (int i = 0; i < 3; i++) {
                    picked[i] = wheels[i] == null ? -1 : wheels[i].getValue();
                    if (wheels[i] != null) {
                        selection[i] = picked[i];
                    }
                }
                listener.onOptionsSelect(picked[0], picked[1], picked[2], null);
            }
        });
    }
}
