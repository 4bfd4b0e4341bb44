// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.TimePickerView): columns for the date
// and time fields switched on by setType, each followed by its label; 确定 reports the chosen
// date, kept within the range.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    /** The Calendar fields for setType's year, month, day, hour, minute and second. */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private boolean[] type = {true, true, true, false, false, false};
    private String[] labels = {"", "", "", "", "", ""};
    private Calendar date = Calendar.getInstance();
    private Calendar start;
    private Calendar end;
    private final NumberPicker[] columns = new NumberPicker[6];

    private TimePickerView(Context context, OnTimeSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    /** The Calendar value of index 0 in each column. */
    private int[] firstValues() {
        return new int[]{start != null ? start.get(Calendar.YEAR) : 1900, 0, 1, 0, 0, 0};
    }

    @Override
    void addColumns(LinearLayout row) {
        int[] first = firstValues();
        int[] last = {end != null ? end.get(Calendar.YEAR) : 2100, 11, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            columns[i] = null;
            if (!type[i]) {
                continue;
            }
            // Months are shown from 1.
            String[] texts = new String[last[i] - first[i] + 1];
            for (int j = 0; j < texts.length; j++) {
                texts[j] = String.valueOf(first[i] + j + (i == 1 ? 1 : 0));
            }
            int value = date.get(FIELDS[i]) - first[i];
            columns[i] = column(texts, Math.max(0, Math.min(value, texts.length - 1)));
            row.addView(columns[i]);
            TextView label = new TextView(context);
            label.setText(labels[i]);
            row.addView(label);
        }
    }

    @Override
    void onSubmit(View v) {
        int[] first = firstValues();
        Calendar chosen = (Calendar) date.clone();
        // The day goes in last, kept inside the chosen month, so a shorter month cannot roll over.
        int day = chosen.get(Calendar.DAY_OF_MONTH);
        chosen.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (columns[i] != null) {
                int value = first[i] + columns[i].getValue();
                if (i == 2) {
                    day = value;
                } else {
                    chosen.set(FIELDS[i], value);
                }
            }
        }
        chosen.set(Calendar.DAY_OF_MONTH, Math.min(day, chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (end != null && chosen.after(end)) {
            chosen = end;
        } else if (start != null && chosen.before(start)) {
            chosen = start;
        }
        listener.onTimeSelect(chosen.getTime(), v);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final TimePickerView picker;

        public Builder(Context context, OnTimeSelectListener listener) {
            picker = new TimePickerView(context, listener);
        }

        /** Which of year, month, day, hour, minute and second get a column. */
        public Builder setType(boolean[] type) {
            picker.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins,
                                String seconds) {
            picker.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        // NumberPicker draws its own text, so the content size is left to it.
        public Builder setContentSize(int size) {
            return this;
        }

        /** Earliest and latest date that can be chosen; null leaves that end open. */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            picker.start = startDate;
            picker.end = endDate;
            return this;
        }

        public Builder setTitleText(String text) {
            picker.title = text;
            return this;
        }

        public Builder setTitleSize(int size) {
            picker.titleSize = size;
            return this;
        }

        public Builder setTitleColor(int color) {
            picker.titleColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            picker.cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            picker.submitColor = color;
            return this;
        }

        /** The date shown when the picker opens. */
        public Builder setDate(Calendar date) {
            picker.date = date;
            return this;
        }

        public TimePickerView build() {
            return picker;
        }
    }
}
