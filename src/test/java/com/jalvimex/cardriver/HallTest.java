/*
 * Drives the main screen's order hall against the seeded backend: the task list with distances,
 * the region, device, quick-find, type and search filters and how refresh clears them, paging, the
 * message badge, tasks already taken, grabbing through the detail screen to the cashier, and the
 * add-device button for an unverified user. The hall's contents are read as task ids from
 * HallAdapter and compared by expect, which waits for the list to match. Popups are found as the
 * last child of the content view, and rows are bound by measuring and laying out their list at 720
 * by 1280 before view holders are read.
 */
package com.jalvimex.cardriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvimex.cardriver.activity.MessageRemindActivity;
import com.jalvimex.cardriver.activity.MyDeviceActivity;
import com.jalvimex.cardriver.activity.OrderDetailsActivity;
import com.jalvimex.cardriver.activity.PayActivity;
import com.jalvimex.cardriver.adapter.HallAdapter;
import com.jalvimex.cardriver.bean.HallBean;
import com.jalvimex.cardriver.bean.UserInfor;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Jobs 12-14: the order hall with its filters, the message badge and list, a task's detail and grabbing it. */
public class HallTest extends AppTest {
    /**
     * The first page of ten, task ids 12 down to 3; tasks 2 and 1 come on page 2.
     */
    private static final List<Integer> PAGE1 = Arrays.asList(12, 11, 10, 9, 8, 7, 6, 5, 4, 3);

    // ---- job tests ----

    @Test
    public void hallListsTasksWithDistanceAndRegionNarrowsIt() {
        seedUser();
        // located(null) grants the location permission without any last fix, so the first row's
        // distance starts blank.
        located(null);
        MainActivity main = start(MainActivity.class);
        expect(main, PAGE1);
        assertEquals("", text(row(main, 0), R.id.tv_distance));
        // 0.1° of latitude is about 11.1 km, which the row shows rounded down as 距我11km.
        fix(29.920, 121.550); // 0.1° north of task 12
        assertEquals("距我11km", text(row(main, 0), R.id.tv_distance));
        click(main, R.id.tv_paixu);
        // Province, city and district are picked in turn from three lists; only task 9 remains,
        // and the tab then shows the district's name.
        pick(main, R.id.recyclerViewpro, "广东省");
        pick(main, R.id.recyclerViewcity, "深圳市");
        pick(main, R.id.recyclerViewad, "宝安区");
        expect(main, Arrays.asList(9));
        assertEquals("宝安区", text(main, R.id.tv_paixu));
    }

    @Test
    public void badgeCountsUnreadAndMessageListShowsThem() {
        seedUser();
        // Kept as a controller so the screen can be paused and brought back later.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        until(() -> main.findViewById(R.id.msg_num).getVisibility() == View.VISIBLE);
        // The seed user's two unread messages show as the badge count.
        assertEquals("2", text(main, R.id.msg_num));
        click(main, R.id.iv_new);
        MessageRemindActivity msgs = follow(main, MessageRemindActivity.class);
        RecyclerView list = msgs.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        // The first message row shows its unread marker.
        assertEquals(View.VISIBLE, first.findViewById(R.id.unres).getVisibility());
        assertTrue(shows(first, "开工提醒"));
        msgs.finish();
        // Once the message list has been opened, the badge is hidden when the main screen comes
        // back.
        c.pause().stop().restart().start().resume();
        until(() -> main.findViewById(R.id.msg_num).getVisibility() == View.GONE);
    }

    @Test
    public void grabOpensDetailThenCashierWhosePaymentIsCancelled() {
        seedUser();
        MainActivity main = start(MainActivity.class);
        expect(main, PAGE1);
        // The grab button on the first row opens that task's detail screen.
        click(row(main, 0).findViewById(R.id.tv_rob));
        OrderDetailsActivity detail = follow(main, OrderDetailsActivity.class);
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        // The detail rows arrive with a reply, so they are waited for before grabbing.
        until(() -> rows.getAdapter().getItemCount() > 0);
        click(detail, R.id.tv_rob);
        PayActivity pay = follow(detail, PayActivity.class);
        // The cashier shows the task's price, 45.00.
        assertEquals("45.00", text(pay, R.id.tv_money));
        click(pay, R.id.tv_sure); // WeChat, the default choice
        until(() -> "支付取消".equals(toast()));
    }

    // ---- rules ----

    @Test
    public void filtersSentMatchTheChoicesAndRefreshResetsThem() {
        seedUser();
        MainActivity main = start(MainActivity.class);
        expect(main, PAGE1);
        click(main, R.id.tv_kuaishu); // quick find needs a device type first
        assertEquals("请选择设备", toast());
        click(main, R.id.tv_sebei);
        // Choosing 挖掘机 leaves tasks 8, 6 and 1.
        pick(main, R.id.recyclerViewcard, "挖掘机");
        expect(main, Arrays.asList(8, 6, 1));
        click(main, R.id.tv_kuaishu); // the user's approved excavator is 20 t
        // 20吨 narrows the excavator tasks to task 1.
        pick(main, R.id.recyclerView, "20吨");
        expect(main, Arrays.asList(1));
        click(main, R.id.tv_sebei); // another device drops the excavator's spec
        pick(main, R.id.recyclerViewcard, "汽车吊");
        // Changing to 汽车吊 gives tasks 10 and 2 and puts the quick-find tab back to its label.
        expect(main, Arrays.asList(10, 2));
        assertEquals("快速找单", text(main, R.id.tv_kuaishu));
        // A pull-down refresh restores page 1 and both tab labels.
        refresh(main);
        expect(main, PAGE1);
        assertEquals("设备类型", text(main, R.id.tv_sebei));
        assertEquals("快速找单", text(main, R.id.tv_kuaishu));
        click(main, R.id.tv_gongshi);
        pick(main, R.id.recyclerView, "运输");
        pick(main, R.id.recyclerView, "全部"); // the leading type offers one 全部 row
        ViewGroup content = main.findViewById(android.R.id.content);
        // The popup's sub-list recyclerViews holds only that one row.
        assertEquals(1, ((RecyclerView) content.getChildAt(content.getChildCount() - 1).findViewById(R.id.recyclerViews)).getAdapter().getItemCount());
        // Picking 运输 and then 3000米 leaves only task 3.
        pick(main, R.id.recyclerView, "运输");
        pick(main, R.id.recyclerViews, "3000米");
        expect(main, Arrays.asList(3));
        refresh(main);
        expect(main, PAGE1);
        EditText search = main.findViewById(R.id.ev_order_center_search);
        // Pressing enter in the search box searches for 吊装, which matches the same two tasks as
        // 汽车吊.
        search.setText("吊装");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)); // the enter key
        expect(main, Arrays.asList(10, 2));
        refresh(main);
        expect(main, PAGE1);
        // Refresh also empties the search box.
        assertEquals("", search.getText().toString());
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshStartsOver() {
        seedUser();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        expect(main, PAGE1);
        // A 300 px upward drag at the end of the list loads page 2, which appends tasks 2 and 1.
        pull(main, -300);
        List<Integer> all = new ArrayList<>(PAGE1);
        all.addAll(Arrays.asList(2, 1));
        expect(main, all);
        pull(main, -300); // page 3 is empty and appends nothing
        // settle gives any reply time to arrive, so the unchanged ids show page 3 added nothing.
        settle();
        assertEquals(all, ids(main));
        click(main, R.id.tv_sebei); // a filter starts again from page 1
        pick(main, R.id.recyclerViewcard, "挖掘机");
        expect(main, Arrays.asList(8, 6, 1));
        refresh(main);
        expect(main, PAGE1);
        pull(main, -300);
        expect(main, all);
        c.pause().stop().restart().start().resume(); // back on the screen, the list starts over
        // Back on the screen the list is reloaded from page 1, dropping page 2.
        expect(main, PAGE1);
    }

    @Test
    public void takenTaskShowsItsOverlayAndOpensNoDetail() {
        // Another verified user orders task 12 directly on the backend, and payNotify marks that
        // order paid, so task 12 is taken before the hall loads.
        String other = verified("13700000002");
        String no = call("payOrder", other, "pay_type", "wechat", "zc_task_id", "12").getJSONObject("data").getString("order_no");
        assertTrue(server.backend.payNotify(no));
        seedUser();
        MainActivity main = start(MainActivity.class);
        expect(main, PAGE1);
        View taken = row(main, 0), open = row(main, 1);
        // Only the taken row shows the iv_off overlay, and tapping its grab button opens no detail
        // screen.
        assertEquals(View.VISIBLE, taken.findViewById(R.id.iv_off).getVisibility());
        assertEquals(View.GONE, open.findViewById(R.id.iv_off).getVisibility());
        click(taken.findViewById(R.id.tv_rob));
        assertNull(started(main, OrderDetailsActivity.class));
    }

    @Test
    public void distanceIsTheStraightLineFromTheLastFixInKilometres() {
        seedUser();
        // 1° of latitude is about 111 km, shown as 距我111km.
        located(new double[]{30.820, 121.550}); // 1° north of task 12
        // Reads the backend's in-memory tables by reflection; index 10 of tasks is task 11, the
        // second hall row.
        Map<String, List<JSONObject>> db = ReflectionHelpers.getField(server.backend, "db");
        db.get("tasks").get(10).put("end_lat", ""); // task 11 has no end point
        MainActivity main = start(MainActivity.class);
        expect(main, PAGE1);
        assertEquals("距我111km", text(row(main, 0), R.id.tv_distance));
        // With end_lat blank, task 11's row shows no distance, so the distance is measured to the
        // task's end point.
        assertEquals("", text(row(main, 1), R.id.tv_distance));
    }

    @Test
    public void unverifiedUserGetsTheAddDeviceButtonInsteadOfTasks() {
        // A freshly registered user has passed no identity check.
        signIn("13700000003");
        MainActivity main = start(MainActivity.class);
        until(() -> main.findViewById(R.id.tojob) != null && main.findViewById(R.id.tojob).getVisibility() == View.VISIBLE);
        // settle gives a late list reply time to show, so the empty list proves none was loaded.
        settle();
        assertTrue(ids(main).isEmpty()); // no task list was asked for
        click(main, R.id.tojob);
        follow(main, MyDeviceActivity.class);
    }

    @Test
    public void unpaidGrabLeavesTheTaskOpen() {
        // The cashier is opened directly with the task id, price and status as extras.
        String token = seedUser();
        PayActivity pay = start(PayActivity.class, new android.content.Intent()
                .putExtra("ids", "12").putExtra("pay_price", "45.00").putExtra("statu", 0));
        // Picks the iv_zfb payment option instead of the default.
        click(pay, R.id.iv_zfb);
        click(pay, R.id.tv_sure);
        until(() -> "支付取消".equals(toast()));
        // After the cancel the user has no orders and the task still reports can_grab 1.
        assertEquals(0, call("userZcOrderList", token, "page", "1", "count", "10").getJSONObject("data").getIntValue("total"));
        assertEquals("1", call("zcTaskDetail", token, "id", "12").getJSONObject("data").getString("can_grab"));
        MainActivity main = start(MainActivity.class);
        expect(main, PAGE1);
        // The task shows no taken overlay and its detail screen still opens.
        assertEquals(View.GONE, row(main, 0).findViewById(R.id.iv_off).getVisibility());
        click(row(main, 0).findViewById(R.id.tv_rob));
        follow(main, OrderDetailsActivity.class);
    }

    // ---- helpers ----

    /** Signs in the seed user 13900000002 (verified, an approved 20 t excavator, two unread messages). */
    private String seedUser() {
        // Logged in directly on the backend; the reply's userinfo becomes the only UserInfor row,
        // as signIn does for new users.
        JSONObject info = call("loginpass", null, "mobile", "13900000002", "type", "2", "password", "123456")
                .getJSONObject("data").getJSONObject("userinfo");
        LitePal.deleteAll(UserInfor.class);
        JSON.parseObject(info.toString(), UserInfor.class).save();
        return info.getString("token");
    }

    /** A new user whose identity check passed, as ApproveActivity submits it. */
    private String verified(String mobile) {
        // userAuth is called with auth_type 1, a name and an ID number.
        String token = register(mobile, "secret123").getString("token");
        call("userAuth", token, "auth_type", "1", "truename", "王五", "id_card", "440301199001011234");
        return token;
    }

    /** Grants the location permission; with a fix, it is the GPS provider's last known location. */
    private static void located(double[] fix) {
        // Without a fix nothing is set as the last known location, so the hall starts with no
        // position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        if (fix != null) shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, loc(fix[0], fix[1]));
    }

    private static void fix(double lat, double lng) {
        // Delivers a new location to listeners and runs the main looper, so the hall redraws its
        // distances.
        shadowOf(locationManager()).simulateLocation(loc(lat, lng));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    private static Location loc(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    private static RecyclerView hallList(MainActivity main) {
        return main.findViewById(R.id.recyclerview);
    }

    private static List<Integer> ids(MainActivity main) {
        List<Integer> ids = new ArrayList<>();
        // HallAdapter's data, in the order shown.
        for (HallBean.DataDTO.ListDTO t : ((HallAdapter) hallList(main).getAdapter()).getData()) ids.add(t.id);
        return ids;
    }

    /** Waits until the hall lists exactly these task ids. */
    private static void expect(MainActivity main, List<Integer> want) {
        // On a timeout, assertEquals replaces until's plain error with one that shows the expected
        // and actual ids.
        try {
            until(() -> want.equals(ids(main)));
        } catch (AssertionError e) {
            assertEquals(want, ids(main));
        }
    }

    private static String text(Object from, int id) {
        // from may be a row view or an activity.
        View v = from instanceof View ? ((View) from).findViewById(id) : ((android.app.Activity) from).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** Whether a TextView under v shows text. */
    private static boolean shows(View v, String text) {
        // A depth-first search that needs an exact match of the whole text.
        if (v instanceof TextView) return text.equals(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** The bound row at position, after a layout pass of the list. */
    private static View row(Object from, int position) {
        // Laid out, scrolled to position and laid out again, so the holder for position is bound;
        // findViewHolderForAdapterPosition gives null otherwise, and reading itemView would then
        // throw.
        RecyclerView rv = from instanceof RecyclerView ? (RecyclerView) from : hallList((MainActivity) from);
        layout(rv);
        rv.scrollToPosition(position);
        layout(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layout(View v) {
        // Exactly 720 by 1280 pixels, so the list has a fixed size to bind rows into.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
    }

    /** Taps the row labelled text in the list listId of the popup that is showing. */
    private static void pick(MainActivity main, int listId, String text) {
        ViewGroup content = main.findViewById(android.R.id.content);
        // The popup is taken as the last child added to the activity's content view.
        RecyclerView rv = content.getChildAt(content.getChildCount() - 1).findViewById(listId);
        // The options come from a reply, so they are waited for before the search.
        until(() -> rv.getAdapter().getItemCount() > 0);
        layout(rv);
        // Only children bound by the layout pass are searched, so an option beyond the first 1280
        // pixels is reported as not offered.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (text.equals(text(row, R.id.item_city_name_tv))) {
                click(row);
                return;
            }
        }
        throw new AssertionError(text + " is not offered");
    }

    /** Pulls the hall list down to refresh. */
    private static void refresh(MainActivity main) {
        // A positive dy drags downward.
        pull(main, 300);
    }

    /** A drag of dy pixels on the hall's refresh layout, the list scrolled to that end first: down refreshes, up loads more. */
    private static void pull(MainActivity main, float dy) {
        View layout = main.findViewById(R.id.refresh_layout);
        RecyclerView rv = hallList(main);
        layout(layout);
        // For a positive dy the list goes to position 0, for a negative one to its last position.
        rv.scrollToPosition(dy > 0 ? 0 : rv.getAdapter().getItemCount() - 1);
        layout(layout);
        long t = SystemClock.uptimeMillis();
        // Y positions start at 400 and move a third of the way and then the whole way; for dy −300
        // that is 400, 300 and 100.
        float[] ys = {400, 400 + dy / 3, 400 + dy};
        // DOWN, two MOVEs and UP, 10 ms apart, all at x 100.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, ys[1], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, ys[2], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, ys[2], 0));
        // Idling runs the refresh or load-more work the gesture posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
