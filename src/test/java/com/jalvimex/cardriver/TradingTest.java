package com.jalvimex.cardriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvimex.cardriver.activity.CarDetailActivity;
import com.jalvimex.cardriver.activity.PayActivity;
import com.jalvimex.cardriver.activity.ReleasingUsedCarsActivity;
import com.jalvimex.cardriver.adapter.TradingAdapter;
import com.jalvimex.cardriver.bean.TradingBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** Jobs 15-17: the trading tab, a car's detail and contact, publishing and editing a car. */
@Config(shadows = TradingTest.ActiveIme.class)
public class TradingTest extends AppTest {
    static final String NOW = new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(new Date());

    /** On a device the form's focused field keeps the input method active; Robolectric's never is. */
    @Implements(InputMethodManager.class)
    public static class ActiveIme extends ShadowInputMethodManager {
        @Implementation
        protected boolean isActive() {
            return true;
        }
    }

    /** Publishes a car for token as another client would (a 挖掘机 三一 20吨 in 广州天河 by default); returns its id. */
    String publish(String token, String... kv) {
        List<String> a = new ArrayList<>(Arrays.asList("act", "add", "car_id", "1", "brand_id", "1", "sku_id", "2", "cctime", NOW,
                "name", "王先生", "mobile", "13700000099", "trans_price", "15", "desc", "新到一台", "province", "广东省", "city", "广州市",
                "district", "天河区", "address", "广东省广州市天河区", "images", "/uploads/20260101/a.jpg,/uploads/20260101/b.jpg"));
        a.addAll(Arrays.asList(kv));
        return call("secCarAct", token, a.toArray(new String[0])).getJSONObject("data").getString("id");
    }

    /** Signs mobile in and opens the trading tab from the main screen. */
    MainActivity openTab(String mobile) {
        signIn(mobile);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_news);
        return main;
    }

    static List<String> rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        if (rv == null) return new ArrayList<>();
        return ((TradingAdapter) rv.getAdapter()).getData().stream().map(r -> r.desc).collect(Collectors.toList());
    }

    /** Waits until the list shows exactly these rows (by description). */
    static void expect(Activity a, String... want) {
        try {
            until(() -> Arrays.asList(want).equals(rows(a)));
        } catch (AssertionError e) {
            assertEquals(Arrays.asList(want), rows(a));
        }
    }

    static View find(View v, Predicate<View> p) {
        if (p.test(v) && v.isShown()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), p);
            if (f != null) return f;
        }
        return null;
    }

    /** Taps the view showing text under root as a finger would: its nearest clickable view. */
    static void tap(View root, String text) {
        layout(root);
        View v = find(root, x -> x instanceof TextView && text.equals(((TextView) x).getText().toString()));
        if (v == null) throw new AssertionError("no " + text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    /** Lays out root's window as a 720x1280 screen would. */
    static void layout(View root) {
        View top = root.getRootView();
        top.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, 720, 1280);
    }

    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Chooses text in the open option picker and confirms. */
    static void pick(String text) {
        NumberPicker np = (NumberPicker) find(dialog(), v -> v instanceof NumberPicker);
        np.setValue(Arrays.asList(np.getDisplayedValues()).indexOf(text));
        tap(dialog(), "确定");
    }

    /** Chooses name in the open list dialog (the region steps). */
    static void choose(String name) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(d).clickOnItem(Arrays.asList(shadowOf(d).getItems()).indexOf(name));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Scrolls the list to its end and pulls up there. */
    static void pullUp(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        layout(rv);
        rv.scrollBy(0, 100000);
        layout(rv);
        View layout = a.findViewById(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        int[] ys = {900, 700, 300, 300};
        int[] acts = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) layout.dispatchTouchEvent(MotionEvent.obtain(t, t, acts[i], 300, ys[i], 0));
    }

    /** The tab lists page by page; a row's images open the preview, the row its detail. */
    @Test
    public void tradingTabPagesAndPreviews() {
        String seller = register("13700000011", "secret123").getString("token");
        String id = publish(seller);
        publish(seller, "desc", "第四台");
        MainActivity main = openTab("13700000012");
        expect(main, "第四台", "新到一台", "柳工856H，手续齐全，可试车");
        pullUp(main);
        expect(main, "第四台", "新到一台", "柳工856H，手续齐全，可试车", "三一SY205C，工作小时8000，车况良好，无大修");
        RecyclerView list = main.findViewById(R.id.recyclerview);
        tap(list, "新到一台");
        assertEquals(id, started(main, CarDetailActivity.class).getStringExtra("ids"));
        RecyclerView images = list.getChildAt(1).findViewById(R.id.recyclerView);
        click(images.getChildAt(1));
        assertTrue(find(dialog(), v -> v instanceof TextView && "2/2".equals(((TextView) v).getText().toString())) != null);
    }
}
