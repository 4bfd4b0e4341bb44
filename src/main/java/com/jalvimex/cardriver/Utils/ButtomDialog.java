/*
 * Shows a caller-supplied view in a dialog docked to the bottom edge, stretched to full width and
 * as tall as its content.
 */
package com.jalvimex.cardriver.Utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.jalvimex.cardriver.R;

/**
 * Full-width dialog at the bottom of the screen showing the given view.
 */
public class ButtomDialog extends Dialog {

    public ButtomDialog(Context context, View view, boolean cancelable, boolean canceledOnTouchOutside) {
        // Same MyDialogStyle as MyDialog; only the window gravity differs.
        super(context, R.style.MyDialogStyle);
        setContentView(view);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
