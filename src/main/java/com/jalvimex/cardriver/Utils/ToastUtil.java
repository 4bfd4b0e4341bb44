/*
 * Shows centered long-duration toasts through one shared static Toast, so only the latest message
 * is on screen at a time.
 */
package com.jalvimex.cardriver.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtil {
        private static Toast mToast;
        private static TextView mTextView;
        public static final int AIRPLAY_MESSAGE_HIDE_TOAST = 0x16;
        public static final int AIRPLAY_TOAST_DISPLAY_TIME = 1000;

        /**
         * The no-argument Handler binds to the Looper of the thread that initializes this class;
         * when it receives AIRPLAY_MESSAGE_HIDE_TOAST it dismisses the current toast.
         */
        private static Handler m_Handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == AIRPLAY_MESSAGE_HIDE_TOAST) {
                                cancelToast();
                        }
                }
        };

        public static void show(Context context, String message) {
                // Cancelling the previous toast lets the new message replace it at once instead of
                // queuing behind it.
                if (mToast != null)
                        mToast.cancel();
                mToast = Toast.makeText(context, message, Toast.LENGTH_LONG);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
        }

        private static void cancelToast() {
                // mToast stays null until show has been called for the first time.
                if (mToast != null) {
                        mToast.cancel();
                }
        }
}
