package com.jalvimex.cardriver.Utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 60-second countdown on the "get code" button after a code was sent.
 */
public class TimerUtil {

    private final TextView textView;

    public TimerUtil(TextView textView) {
        this.textView = textView;
    }

    /** Disables the button and counts down on it; then restores its text and enables it. */
    public void timers() {
        CharSequence text = textView.getText();
        textView.setEnabled(false);
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                textView.setText(text);
                textView.setEnabled(true);
            }
        }.start();
    }
}
