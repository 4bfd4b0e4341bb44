/*
 * Shows a caller-supplied view in a dialog centred on screen, at full width and wrapping its
 * content height.
 */
package com.jalvimex.cardriver.Utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.jalvimex.cardriver.R;

/**
 * Centred dialog showing the given view on a transparent window without a title.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, View view, boolean cancelable, boolean canceledOnTouchOutside) {
        // Same MyDialogStyle as ButtomDialog; only the gravity differs.
        super(context, R.style.MyDialogStyle);
        setContentView(view);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
