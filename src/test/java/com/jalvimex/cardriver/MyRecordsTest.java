/*
 * Drives the "me" tab's record screens against the test backend. These are the publications pager
 * with its cars, hiring and job-seeking pages and their shelf switches, a buyer's purchases, a
 * seller's confirmation of the buyer's code, and a driver's grabbed orders with map navigation.
 * Each test first seeds state through call as some user's token. It then opens a screen either
 * from the main screen through fromMe or directly with an intent carrying the order id as ids. It
 * waits with until for each reply before reading views. Some tests edit the backend's db map by
 * reflection to reach states that the user's own screens do not set, then reload or reopen the
 * screen.
 */
package com.jalvimex.cardriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvimex.cardriver.activity.HeXiaoDetailActivity;
import com.jalvimex.cardriver.activity.JobWantedActivity;
import com.jalvimex.cardriver.activity.MyCarDetailActivity;
import com.jalvimex.cardriver.activity.MyCarVerificationActivity;
import com.jalvimex.cardriver.activity.MyReleaseRecordActivity;
import com.jalvimex.cardriver.activity.MyTradingActivity;
import com.jalvimex.cardriver.activity.NegotiationDetailsActivity;
import com.jalvimex.cardriver.activity.SnaggedOrdersActivity;
import com.jalvimex.cardriver.adapter.OrderdetailAdapter;
import com.jalvimex.cardriver.adapter.ViewPageAdapter;
import com.jalvimex.cardriver.bean.OrderBean;
import com.jalvimex.cardriver.bean.UserInfor;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

/** Jobs 26-29: my publications, my purchases, sales verification and my grabbed orders, opened from the me tab. */
public class MyRecordsTest extends AppTest {

    /** Signs a seed user in as the login screen does; returns the token. */
    private String use(String mobile) {
        // Logs in by password with type 2, exactly as given, and takes the userinfo object from
        // under data in the reply.
        JSONObject info = call("loginpass", null, "mobile", mobile, "type", "2", "password", "123456")
                .getJSONObject("data").getJSONObject("userinfo");
        // Deleting every UserInfor row before saving leaves exactly one stored user, so a second
        // use call replaces the first, as when a test switches from buyer to seller.
        LitePal.deleteAll(UserInfor.class);
        // fastjson maps the userinfo fields onto UserInfor and LitePal saves the result.
        JSON.parseObject(info.toString(), UserInfor.class).save();
        // The token from the login reply is what later call invocations pass to act as this user.
        return info.getString("token");
    }

    /** A new user with identity verified, as a buyer or driver; returns the token. */
    private String verifiedUser(String mobile) {
        // signIn makes the account, and userAuth with auth_type 1 records an identity; the pay
        // screen refuses a user without one, as TradingTest.contactStaysUnpaid shows.
        String token = signIn(mobile);
        call("userAuth", token, "auth_type", "1", "truename", "王五", "id_card", "110101199001011234");
        return token;
    }

    /** Pays (endpoint, key=id) as token and lets the payment service confirm it; returns the order id. */
    private int paid(String endpoint, String token, String key, String id) {
        // key names what is bought: sec_car_id for a car through payOrdercar, or zc_task_id for a
        // task through payOrder; the reply's data carries the order_no the notify needs.
        JSONObject data = call(endpoint, token, "pay_type", "wechat", key, id).getJSONObject("data");
        // payNotify plays the payment callback for that order_no, and the assertion stops the test
        // if the backend refuses it, so an unpaid order never reaches the lookup below.
        assertTrue(server.backend.payNotify(data.getString("order_no")));
        // payOrder orders are listed by userZcOrderList; any other endpoint falls to the car list
        // userSecOrderList.
        String list = endpoint.equals("payOrder") ? "userZcOrderList" : "userSecOrderList";
        // Takes row 0 of the coop_status 1 list, which is the just-paid order when the user has no
        // other order in that state, as with the fresh users these tests make.
        JSONObject row = call(list, token, "coop_status", "1").getJSONObject("data").getJSONArray("list").getJSONObject(0);
        // The two lists name the key differently: task order rows carry order_id, car order rows
        // carry id.
        return row.getIntValue(endpoint.equals("payOrder") ? "order_id" : "id");
    }

    /** Opens the me tab and the screen behind its row. */
    private <T extends Activity> T fromMe(int row, Class<T> cls) {
        MainActivity main = start(MainActivity.class);
        // ll_mine switches the main screen to the me tab, and row is then the id of the entry
        // clicked there.
        click(main, R.id.ll_mine);
        click(main, row);
        // T is tied to cls, so callers get the screen's own type without a cast.
        return follow(main, cls);
    }

    /** The laid-out view of row pos of rv, once rv holds n rows (not the empty view shown before the reply). */
    private static View row(RecyclerView rv, int pos, int n) {
        // Waiting for an exact count n means the reply has been bound; a reply with more or fewer
        // rows than expected makes until throw an AssertionError.
        until(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == n);
        // Measuring and laying out by hand at 1080x4000 binds rows down to that height;
        // findViewHolderForAdapterPosition returns null for a position without a laid-out holder,
        // and itemView would then throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(Activity a, int id) {
        // Both text overloads throw ClassCastException if id is not a TextView and
        // NullPointerException if no view has that id.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The view of publication tab i, after selecting it. */
    private static View tab(MyReleaseRecordActivity rec, int i) {
        // The tab is selected through its own view, as a user taps it, before page i's fragment
        // view is read from the adapter.
        click(((TabLayout) rec.findViewById(R.id.tabLayout)).getTabAt(i).view);
        return ((ViewPageAdapter) ((ViewPager) rec.findViewById(R.id.view_pager)).getAdapter()).getItem(i).getView();
    }

    /** Opens the seller's view of order and waits for its detail. */
    private static HeXiaoDetailActivity sellerView(int order) {
        // ids carries the order id, and statu 1 is the value passed for the seller's side of the
        // detail.
        HeXiaoDetailActivity a = start(HeXiaoDetailActivity.class, new Intent().putExtra("ids", order).putExtra("statu", 1));
        // The status line is the sign that the detail reply has been bound.
        until(() -> text(a, R.id.tv_statu).equals("当前状态：洽谈中"));
        return a;
    }

    /** Enters code in the confirm dialog, choosing 谈成 (deal) or 未谈成 (no deal). */
    private static void confirm(HeXiaoDetailActivity a, String code, boolean deal) {
        // The detail's tv_sure opens the confirm dialog, which ShadowDialog then returns as the
        // latest; the dialog's own tv_sure submits it.
        click(a, R.id.tv_sure);
        Dialog d = ShadowDialog.getLatestDialog();
        // Nothing is clicked for a deal, so 谈成 relies on the dialog's initial choice.
        if (!deal) click(d.findViewById(R.id.rb2));
        ((TextView) d.findViewById(R.id.et_code)).setText(code);
        click(d.findViewById(R.id.tv_sure));
    }

    private int total(String endpoint, String token, String... kv) {
        // Reads data.total from a list endpoint; for example total("jobList", null, "type", "2")
        // counts the public type 2 posts with no user signed in.
        return call(endpoint, token, kv).getJSONObject("data").getIntValue("total");
    }

    private int code(String endpoint, String token, int order) {
        // Tests pass the buyer's token, so this is the code the buyer holds and the seller has to
        // enter.
        return call(endpoint, token, "id", "" + order).getJSONObject("data").getIntValue("confirm_code");
    }

    @Test
    public void myPublicationsInThreeTabs() {
        // Signs in as the seed publisher, whose cars and hiring post fill the first two pages.
        String token = use("13800000001");
        // jobAct with type 1 adds a job-seeking post, so the third page has exactly one row,
        // titled as given.
        call("jobAct", token, "type", "1", "car_id", "1", "post_id", "1", "cert_ids", "1", "min_sku", "20", "max_sku", "30", "age_id", "1",
                "province", "广东省", "title", "挖机司机求职", "content", "五年经验", "name", "张建国", "mobile", "13800000001");
        MyReleaseRecordActivity rec = fromMe(R.id.my_record, MyReleaseRecordActivity.class);
        View cars = tab(rec, 0);
        // tv_tab2 switches the cars page to its second list, where this user has two cars.
        click(cars.findViewById(R.id.tv_tab2));
        View car = row(cars.findViewById(R.id.recyclerview), 0, 2);
        // tv_detail shows each car's review state; the first car has passed review.
        assertEquals("审核通过", text(car, R.id.tv_detail));
        click(car);
        MyCarDetailActivity detail = follow(rec, MyCarDetailActivity.class);
        // The detail has seven rows, and the first row's content carries two leading spaces, which
        // the exact comparison keeps.
        assertEquals("  装载机", text(row(detail.findViewById(R.id.recyclerView), 0, 7), R.id.tv_content));

        View hiring = tab(rec, 1);
        // The single hiring row's tv_bianji opens the edit form.
        click(row(hiring.findViewById(R.id.recyclerview), 0, 1).findViewById(R.id.tv_bianji));
        Intent edit = started(rec, JobWantedActivity.class);
        // The edit button passes statu 2; the 0 default would mean the extra was absent.
        assertEquals(2, edit.getIntExtra("statu", 0));

        View seeking = tab(rec, 2);
        assertEquals("挖机司机求职", text(row(seeking.findViewById(R.id.recyclerview), 0, 1), R.id.tv_title));
    }

    @Test
    public void shelfToggleTakesPostsOffAndOn() {
        use("13800000001");
        // Opens the publications screen directly, without going through the me tab.
        MyReleaseRecordActivity rec = start(MyReleaseRecordActivity.class);
        View cars = tab(rec, 0);
        click(cars.findViewById(R.id.tv_tab2));
        RecyclerView rv = cars.findViewById(R.id.recyclerview);
        // Keeps a reference to the current list; the wait below compares by identity, so it ends
        // only once the adapter holds the reloaded list.
        List<?> before = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        click(row(rv, 0, 2).findViewById(R.id.sw));
        // the reply, then the list it reloads
        until(() -> "下架成功".equals(toast()) && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData() != before);
        // secCarList without a token counts public cars: two before taking one off, one after.
        assertEquals(1, total("secCarList", null));
        // The row is read again after the reload, so the switch is the one bound to the new data.
        Switch sw = row(rv, 0, 2).findViewById(R.id.sw);
        assertFalse(sw.isChecked());
        click(sw);
        until(() -> "上架成功".equals(toast()));
        // Putting the car back on makes the public count two again.
        assertEquals(2, total("secCarList", null));

        // Takes the only hiring post off its shelf.
        click(row(tab(rec, 1).findViewById(R.id.recyclerview), 0, 1).findViewById(R.id.sw));
        until(() -> "下架成功".equals(toast()));
        // The hiring post was the only public type 2 job, so the count drops to 0.
        assertEquals(0, total("jobList", null, "type", "2"));
        // Only the owner may shelve a post.
        String other = register("13700000020", "secret123").getString("token");
        // setSec with is_on 2 is the take-off request; another user's token on post 1 gets 信息不存在,
        // the same reply as for a post that does not exist.
        assertEquals("信息不存在", call("setSec", other, "id", "1", "is_on", "2").getString("msg"));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp") // a tall screen, where the list starts on screen
    public void purchaseShowsItsVerificationCode() {
        String buyer = verifiedUser("13700000011");
        // The buyer pays for seeded car 1, and order is the id from the buyer's list.
        int order = paid("payOrdercar", buyer, "sec_car_id", "1");
        MyTradingActivity list = fromMe(R.id.my_trading, MyTradingActivity.class);
        RecyclerView orders = list.findViewById(R.id.recyclerview);
        View row = row(orders, 0, 1);
        // coop_status 1 from paid shows as 洽谈中 in the row.
        assertEquals("洽谈中", text(row, R.id.tv_statu));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_status).getVisibility()); // the dial button
        click(row);
        HeXiaoDetailActivity detail = follow(list, HeXiaoDetailActivity.class);
        until(() -> text(detail, R.id.tv_statu).equals("当前状态：洽谈中"));
        // The buyer's own detail shows the code in full, equal to the one the detail endpoint
        // returns.
        assertEquals("" + code("userSecOrderDetail", buyer, order), text(detail, R.id.tv_num));
        RecyclerView rv = detail.findViewById(R.id.recyclerview);
        until(() -> rv.getChildCount() == 7); // every row is laid out in the scrolling page
        // Closed as 未谈成 by the seller, the order is rebound in the row that showed the dial button.
        Map<String, List<JSONObject>> db = ReflectionHelpers.getField(server.backend, "db");
        // coop_status 3 shows as 未谈成; this buyer's order is the only car order, so it is row 0 of
        // sec_orders.
        db.get("sec_orders").get(0).put("coop_status", "3");
        // tv_tab3 makes the list ask again, and the same row is expected to be rebound with the
        // new state.
        click(list, R.id.tv_tab3);
        until(() -> text(row(orders, 0, 1), R.id.tv_statu).equals("未谈成"));
        // The dial button is hidden once the order is closed.
        assertEquals(View.GONE, row(orders, 0, 1).findViewById(R.id.tv_status).getVisibility());
    }

    @Test
    public void sellerConfirmsBuyersCodeForADeal() {
        String buyer = verifiedUser("13700000012");
        int order = paid("payOrdercar", buyer, "sec_car_id", "1");
        // Switches to the seed seller, who owns car 1, so the verification list holds the buyer's
        // order.
        use("13800000001");
        MyCarVerificationActivity list = fromMe(R.id.my_hexiao, MyCarVerificationActivity.class);
        click(row(list.findViewById(R.id.recyclerview), 0, 1));
        HeXiaoDetailActivity detail = follow(list, HeXiaoDetailActivity.class);
        until(() -> text(detail, R.id.tv_statu).equals("当前状态：洽谈中"));
        // The seller's view masks the code as six asterisks.
        assertEquals("******", text(detail, R.id.tv_num));
        // Enters the buyer's real code with 谈成.
        confirm(detail, "" + code("userSecOrderDetail", buyer, order), true);
        until(() -> text(detail, R.id.tv_statu).equals("当前状态：已谈成"));
        // The car is sold: off the market, and the buyer finds the order under 已谈成.
        assertEquals(1, total("secCarList", null));
        // coop_status 2 is the buyer's 已谈成 list.
        assertEquals(1, total("userSecOrderList", buyer, "coop_status", "2"));
    }

    @Test
    public void confirmRefusesAWrongCodeAndReopensTheCarOnNoDeal() {
        String buyer = verifiedUser("13700000014");
        int order = paid("payOrdercar", buyer, "sec_car_id", "1");
        // The code is read as the buyer before switching users.
        int code = code("userSecOrderDetail", buyer, order);
        use("13800000001");
        HeXiaoDetailActivity wrong = sellerView(order);
        // code + 1 never equals code; for example 123456 is entered as 123457.
        confirm(wrong, "" + (code + 1), true);
        // A wrong code finishes the detail screen, and the toast gives the reason.
        until(wrong::isFinishing);
        assertEquals("核销码错误", toast());

        // A fresh detail is opened, since the first one has finished.
        HeXiaoDetailActivity detail = sellerView(order);
        confirm(detail, "" + code, false);
        until(() -> text(detail, R.id.tv_statu).equals("当前状态：未谈成"));
        assertEquals(1, total("userSecOrderList", buyer, "coop_status", "3"));
        // No deal puts the car back on the public list, so the count is two again.
        assertEquals(2, total("secCarList", null));
        // The reopened car accepts a new payOrdercar, which replies with code 1.
        assertEquals(1, call("payOrdercar", buyer, "pay_type", "wechat", "sec_car_id", "1").getIntValue("code"));
    }

    @Test
    public void grabbedOrderShowsNegotiation() {
        String driver = verifiedUser("13700000013");
        int order = paid("payOrder", driver, "zc_task_id", "1");
        offline(); // before any detail has arrived, there is nothing to call or copy
        // Opened offline, this detail has received no data when its phone and copy buttons are
        // tapped; the test only requires that these taps do not throw.
        NegotiationDetailsActivity early = start(NegotiationDetailsActivity.class, new Intent().putExtra("ids", order));
        click(early, R.id.tv_phine);
        click(early, R.id.tv_fuzhi);
        online();
        SnaggedOrdersActivity list = fromMe(R.id.my_onaggedorders, SnaggedOrdersActivity.class);
        click(row(list.findViewById(R.id.recyclerview), 0, 1));
        NegotiationDetailsActivity detail = follow(list, NegotiationDetailsActivity.class);
        until(() -> text(detail, R.id.tv_statu).equals("当前状态：洽谈中"));
        // The driver's detail shows the confirm code that userZcOrderDetail returns.
        assertEquals("" + code("userZcOrderDetail", driver, order), text(detail, R.id.tv_num));
        // The task's publisher, outside this app, closes the deal; the detail then shows when.
        Map<String, List<JSONObject>> db = ReflectionHelpers.getField(server.backend, "db");
        // Marks the only task order as 已谈成, coop_status 2, and sets its end time.
        db.get("zc_orders").get(0).putAll(Map.of("coop_status", "2", "coop_end_time", "2026-12-18 10:00"));
        db.get("tasks").get(0).put("dzgy", "12"); // a lifting height without a distance
        // A new detail screen is opened so it reads the edited rows.
        NegotiationDetailsActivity done = start(NegotiationDetailsActivity.class, new Intent().putExtra("ids", order));
        until(() -> text(done, R.id.tv_statu).equals("当前状态：已谈成"));
        List<OrderBean> rows = ((OrderdetailAdapter) ((RecyclerView) done.findViewById(R.id.recyclerView)).getAdapter()).getData();
        // With dzgy set to 12 and no distance, the lifting row reads height 12 and distance 0.
        assertTrue(rows.stream().anyMatch(b -> "高度12米/远度0米".equals(b.content)));
        assertEquals(View.VISIBLE, done.findViewById(R.id.tv_time_no).getVisibility());
        // The end time is shown after the 已谈成时间 label.
        assertEquals("已谈成时间：2026-12-18 10:00", text(done, R.id.tv_time_no));
    }

    @Test
    public void navigationOpensTheMapAppOnlyWhenInstalled() {
        int order = paid("payOrder", verifiedUser("13700000015"), "zc_task_id", "1");
        NegotiationDetailsActivity detail = start(NegotiationDetailsActivity.class, new Intent().putExtra("ids", order));
        RecyclerView rv = detail.findViewById(R.id.recyclerView);
        // More than two rows must arrive before position 2 exists.
        until(() -> rv.getAdapter().getItemCount() > 2);
        // row is given the current item count, so its wait ends at once.
        View site = row(rv, 2, rv.getAdapter().getItemCount()); // 作业地点
        click(site.findViewById(R.id.tv_daohang));
        assertEquals("请安装高德地图", toast());
        // With no map app installed, the tap only shows a toast and starts no activity.
        assertNull(shadowOf(detail).getNextStartedActivity());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Installing a package under the map app's name in the shadow package manager is what the
        // second tap is checked against.
        shadowOf(detail.getPackageManager()).installPackage(amap);
        click(site.findViewById(R.id.tv_daohang));
        String uri = shadowOf(detail).getNextStartedActivity().getDataString();
        // The started intent's data is a route URI whose destination is the seeded task site's
        // latitude and longitude.
        assertTrue(uri, uri.startsWith("androidamap://route?") && uri.contains("dlat=22.531&dlon=113.947"));
    }
}
