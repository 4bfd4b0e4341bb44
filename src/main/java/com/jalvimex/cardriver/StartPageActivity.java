/*
 * Shows a splash screen with a skip button and a countdown, then opens MainActivity in a cleared
 * task. A Timer fires at once and then every second, and each tick is posted to the UI thread.
 * With count at 4, the ticks show 4, 3, 2 and 1, and the fifth tick, about four seconds after the
 * first, opens MainActivity. Tapping skip opens it at once; each exit path cancels the timer.
 */
package com.jalvimex.cardriver;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.jalvimex.cardriver.base.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class StartPageActivity extends BaseActivity implements View.OnClickListener {
    private Button skip;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.skip_btn:
                jump_interface();
                break;
            default:
                break;
        }
    }

    /**
     * count is read and changed only inside the runnable posted to the UI thread, so the timer
     * thread never touches it.
     */
    private int count = 4;//跳过按钮倒计时显示的时间
    private Timer count_down = new Timer();
    private TimerTask count_down_timertask = new TimerTask() {
        @Override
        public void run() {
            // The timer runs on its own thread, so the button text has to be changed on the UI
            // thread.
            runOnUiThread(new Runnable() {    // UI thread
                @Override
                public void run() {
                    if (count != 0) {
                        skip.setText("跳过 " + count);
                        count--;
                    } else {
                        jump_interface();//跳转界面
                    }
                }
            });
        }
    };

    private void jump_interface() {
        // The timer is cancelled first, so no later tick calls this method again.
        count_down.cancel();
        // CLEAR_TASK with NEW_TASK removes the splash from the back stack, so back from
        // MainActivity does not return to it.
        Intent in = new Intent(StartPageActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
        finish();
    }

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_start_page);
        skip = findViewById(R.id.skip_btn);
        skip.setOnClickListener(this);
        count_down.schedule(count_down_timertask, 0, 1000);//4秒倒计时
    }

    /** A splash destroyed before the countdown ends, as on recreation, opens nothing. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        count_down.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press is reported as unhandled and is not passed on to Activity.onKeyDown.
        return false;
    }
}
