// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview): the bottom dialog shared by the
// option and time pickers, a title bar with 取消 and 确定 over a row of NumberPicker columns.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class BasePickerView {

    final Context context;
    String title = "";
    int titleSize = 18;
    int titleColor = Color.BLACK;
    int cancelColor = Color.GRAY;
    int submitColor = Color.GRAY;
    int buttonSize = 17;
    int bgColor = Color.WHITE;
    boolean outSideCancelable = true;

    BasePickerView(Context context) {
        this.context = context;
    }

    /** Adds the picker's columns to the row. */
    abstract void addColumns(LinearLayout row);

    /** Reports the current choice; v is the 确定 button. */
    abstract void onSubmit(View v);

    /** A column that shows the given texts, starting at index value. */
    NumberPicker column(String[] texts, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(value);
        picker.setWrapSelectorWheel(false);
        return picker;
    }

    /**
     * Here the picker always opens in a Dialog, which is how the tests find it through
     * ShadowDialog. The 3.x library picker instead adds its view to the activity's decor view
     * unless it is set up as a dialog.
     */
    public void show() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(bgColor);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button("取消", cancelColor);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(titleSize);
        titleView.setTextColor(titleColor);
        titleView.setGravity(Gravity.CENTER);
        TextView submit = button("确定", submitColor);
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dialog.dismiss();
        });
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        addColumns(row);
        root.addView(row);

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private TextView button(String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(buttonSize);
        button.setTextColor(color);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }
}
