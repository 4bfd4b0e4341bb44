/*
 * Base for the app's activities. It keeps a static queue of live activities capped at 15, a second
 * queue that can be finished as a group, and shared helpers for toasts, logging and click
 * throttling. onCreate inflates the empty view, registers the activity, calls the subclass's
 * setContentView(Bundle) and then applies a white status bar with dark icons. Both finish and
 * onDestroy drop the activity from the queue.
 */
package com.jalvimex.cardriver.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.jalvimex.cardriver.MyAppliction;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.Utils.SharedPreferencesHelper;

import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class BaseActivity extends FragmentActivity {
    protected static final String TAG = "BaseActivity";
    /**
     * Cap on allActivity: when 15 are queued, creating a 16th finishes the oldest first, which
     * leaves 15.
     */
    protected static final int validActivityCount = 15;
    protected static ConcurrentLinkedQueue<Activity> allActivity = new ConcurrentLinkedQueue<>();
    /**
     * Holds activities added through setFinshActivity, so that finishActivity can finish them
     * together.
     */
    protected static ConcurrentLinkedQueue<Activity> finshActivity = new ConcurrentLinkedQueue<>();
    protected Context mContext;
    protected View emptyView;
    protected SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        mContext = this;
        if (allActivity.size() >= validActivityCount) {
            allActivity.poll().finish();
        }
        allActivity.add(this);
        printAllActivityName();
        try {
            // Errors thrown by the subclass's layout setup are logged and not rethrown, so the
            // status bar setup below still runs.
            setContentView(savedInstanceState);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        ImmersionBar.with(this)
                .barColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    public static void toast(String content) {
        // Uses the application context, so no activity is needed; the "" prefix turns null into
        // the text "null".
        Toast.makeText(MyAppliction.getAppContext(), "" + content, Toast.LENGTH_SHORT).show();
    }

    protected void setFinshActivity(Activity finshActivity) {
        this.finshActivity.add(finshActivity);
    }

    private static void printAllActivityName() {
        for (Activity activity : allActivity) {
            Log.e(TAG, activity.getClass().getName());
        }
    }

    public static void loge(Object s) {
        Log.e("请求OKHttp", "打印数据: " + s);

    }

    @Override
    public void finish() {
        try {
            super.finish();
            // Checked after super.finish, so the keyboard is hidden for the window that is
            // closing.
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                if (currentFocus.getWindowToken() != null) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            if (allActivity != null) {
                if (allActivity.size() > 0) {
                    if (allActivity.contains(this)) {
                        allActivity.remove(this);
                    }
                }
            }
            for (Activity activity : allActivity) {
                Log.e("finish", activity.getClass().getName());
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /** One destroyed without finish, as on recreation, leaves the queue too. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        allActivity.remove(this);
    }

    public void back(View v) {
        finish();
    }

    public abstract void setContentView(Bundle savedInstanceState);

    public static void finishAll() {
        try {
            // ConcurrentLinkedQueue iterators allow removal during the loop. Each finish also runs
            // the overridden finish, which then finds nothing left to remove.
            for (Activity activity : allActivity) {
                allActivity.remove(activity);
                activity.finish();
                printAllActivityName();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public static void finishActivity() {
        try {
            // Empties the group queue as it finishes each member.
            for (Activity activity : finshActivity) {
                finshActivity.remove(activity);
                activity.finish();
                printAllActivityName();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    private static long lastClickTime;//最后点击的时间
    private static final int MIN_DELAY_TIME = 2000;//两次点击间隔最小时间

    /**
     * Returns true and shows a toast when less than 2000 ms have passed since the previous call
     * from any activity. Every call resets the timer, so calls at t, t+1500 and t+3000 return
     * false, true and true, because each gap is 1500.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        } else {
            toast("请勿重复点击！");
        }
        lastClickTime = curClickTime;
        return flag;

    }
}
