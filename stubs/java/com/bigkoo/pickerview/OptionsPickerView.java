// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.OptionsPickerView): up to three
// independent columns of options; 确定 reports the index chosen in each.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final List<List<?>> options = new ArrayList<>();
    private final List<NumberPicker> columns = new ArrayList<>();

    private OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    /** One column per non-null list; each item shows as its toString(). */
    public void setNPicker(List<?> options1, List<?> options2, List<?> options3) {
        options.clear();
        for (List<?> list : new List<?>[]{options1, options2, options3}) {
            if (list != null && !list.isEmpty()) {
                options.add(list);
            }
        }
    }

    @Override
    void addColumns(LinearLayout row) {
        columns.clear();
        for (List<?> list : options) {
            String[] texts = new String[list.size()];
            for (int i = 0; i < texts.length; i++) {
                // Only toString() is used here. The library's wheel shows getPickerViewText() for
                // items that implement its IPickerViewData, and toString() for any other item.
                texts[i] = String.valueOf(list.get(i));
            }
            NumberPicker column = column(texts, 0);
            columns.add(column);
            row.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    void onSubmit(View v) {
        int[] chosen = new int[3];
        for (int i = 0; i < columns.size(); i++) {
            chosen[i] = columns.get(i).getValue();
        }
        listener.onOptionsSelect(chosen[0], chosen[1], chosen[2], v);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final OptionsPickerView picker;

        public Builder(Context context, OnOptionsSelectListener listener) {
            picker = new OptionsPickerView(context, listener);
        }

        // NumberPicker draws its own text, so the content colour and size are left to it.
        public Builder setTextColorCenter(int color) {
            return this;
        }

        public Builder setContentTextSize(int size) {
            return this;
        }

        public Builder setTitleText(String text) {
            picker.title = text;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            picker.outSideCancelable = cancelable;
            return this;
        }

        public Builder setBgColor(int color) {
            picker.bgColor = color;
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

        public Builder setTitleColor(int color) {
            picker.titleColor = color;
            return this;
        }

        /** Text size of the 取消 and 确定 buttons. */
        public Builder setSubCalSize(int size) {
            picker.buttonSize = size;
            return this;
        }

        public Builder setTitleSize(int size) {
            picker.titleSize = size;
            return this;
        }

        public OptionsPickerView build() {
            return picker;
        }
    }
}
