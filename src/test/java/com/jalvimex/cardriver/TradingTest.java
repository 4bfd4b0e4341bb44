/*
 * Exercises the trading tab and the car screens: listing, paging and image previews, the sort
 * buttons, keyword, region and drawer filters, a car's detail with share and pay, and the publish
 * form for new and edited cars. Cars are seeded through publish, which sends a secCarAct add with
 * fixed defaults that callers override with appended key-value pairs. The static helpers work on
 * the view tree. layout sizes the window to 720x1280 so that find, a depth-first search for a
 * shown view matching a predicate, can reach rows. tap then climbs to the nearest clickable
 * parent, while pick, choose and pickMedia answer the number picker, the list dialog and the media
 * picker. The field me holds the token of the user that openTab or signIn last set.
 */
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** Jobs 15-17: the trading tab, a car's detail and contact, publishing and editing a car. */
public class TradingTest extends AppTest {
    /**
     * Today's year and month, in the pattern the form's date picker produces, so a car whose date
     * is confirmed unchanged is expected to carry this value.
     */
    static final String NOW = new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(new Date());

    /** Publishes a car for token (a 挖掘机 三一 20吨 in 广州天河 unless kv says otherwise); returns its id. */
    String publish(String token, String... kv) {
        // Pairs are flat: key, value, key, value.
        List<String> a = new ArrayList<>(Arrays.asList("act", "add", "car_id", "1", "brand_id", "1", "sku_id", "2", "cctime", NOW,
                "name", "王先生", "mobile", "13700000099", "trans_price", "15", "desc", "新到一台", "province", "广东省", "city", "广州市",
                "district", "天河区", "address", "广东省广州市天河区", "images", "/uploads/20260101/a.jpg,/uploads/20260101/b.jpg"));
        // An override appends a second pair for the same key, and the tests rely on the later
        // value being stored, for example desc 第四台.
        a.addAll(Arrays.asList(kv));
        // The id comes back as a string, the type the detail's ids extra is compared against.
        return call("secCarAct", token, a.toArray(new String[0])).getJSONObject("data").getString("id");
    }

    /**
     * Token of the user the current test signed in, for its direct calls.
     */
    String me;

    /** Signs mobile in and opens the trading tab from the main screen. */
    MainActivity openTab(String mobile) {
        me = signIn(mobile);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_news);
        // tv_fabu appearing is the sign that the trading tab's view is in the tree.
        until(() -> main.findViewById(R.id.tv_fabu) != null);
        return main;
    }

    static List<String> rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        // Gives an empty list while the recycler is absent or holds another adapter, so expect
        // keeps waiting instead of throwing.
        if (rv == null || !(rv.getAdapter() instanceof TradingAdapter)) return new ArrayList<>();
        // Rows are identified by their desc field.
        return ((TradingAdapter) rv.getAdapter()).getData().stream().map(r -> r.desc).collect(Collectors.toList());
    }

    /** Waits until the list shows these rows (by description). */
    static void expect(Activity a, String... want) {
        try {
            until(() -> Arrays.asList(want).equals(rows(a)));
        } catch (AssertionError e) {
            // When the wait runs out, the same comparison is made once more with assertEquals, so
            // the failure shows both the expected and the actual rows.
            assertEquals(Arrays.asList(want), rows(a));
        }
    }

    static View find(View v, Predicate<View> p) {
        // Only shown views count, so a hidden view with the same text is skipped; a match returns
        // before its children are searched.
        if (p.test(v) && v.isShown()) return v;
        // Children are searched in order, so the first match in tree order wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), p);
            if (f != null) return f;
        }
        return null;
    }

    /** Taps the view showing text under root: its nearest clickable view. */
    static void tap(View root, String text) {
        layout(root);
        // Compares trimmed text, so a label with padding spaces such as "  装载机" still matches 装载机.
        Predicate<View> p = x -> x instanceof TextView && text.equals(((TextView) x).getText().toString().trim());
        // A RecyclerView that does not show the text is scrolled to its last position once and
        // laid out again before the second search.
        if (find(root, p) == null && root instanceof RecyclerView) {
            ((RecyclerView) root).scrollToPosition(((RecyclerView) root).getAdapter().getItemCount() - 1);
            layout(root);
        }
        View v = find(root, p);
        if (v == null) throw new AssertionError("no " + text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    /** Lays out root's window as a 720x1280 screen would. */
    static void layout(View root) {
        // Sizes from the root, so the whole window gets the size, whether it belongs to a dialog
        // or an activity.
        View top = root.getRootView();
        top.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, 720, 1280);
    }

    static boolean shows(View root, String text) {
        layout(root);
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) != null;
    }

    static View dialog() {
        // The latest dialog is the one shown last, so callers open it just before.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Chooses text in the open option picker and confirms. */
    static void pick(String text) {
        NumberPicker np = (NumberPicker) find(dialog(), v -> v instanceof NumberPicker);
        // Sets the wheel to text's index among its displayed values, as scrolling to it would.
        np.setValue(Arrays.asList(np.getDisplayedValues()).indexOf(text));
        tap(dialog(), "确定");
    }

    /** Chooses name in the open list dialog. */
    static void choose(String name) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // clickOnItem takes the index of name among the dialog's items.
        shadowOf(d).clickOnItem(Arrays.asList(shadowOf(d).getItems()).indexOf(name));
        // Idling the main looper runs the choice's handler, so a following dialog, such as the
        // city after the province, is open before the next choose.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Scrolls the list to its end and pulls up there. */
    static void pullUp(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        layout(rv);
        // 100000 px is far more than any list here, and RecyclerView stops at its end, so the last
        // row is on screen.
        rv.scrollBy(0, 100000);
        layout(rv);
        View layout = a.findViewById(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        // A drag on refresh_layout from y 900 up to 300 (down, two moves, up), all with the same
        // time stamp: a 600 px upward pull at the list's end.
        int[] ys = {900, 700, 300, 300};
        int[] acts = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) layout.dispatchTouchEvent(MotionEvent.obtain(t, t, acts[i], 300, ys[i], 0));
    }

    /** The tab lists page by page; a row's images open the preview, the row its detail. */
    @Test
    public void tradingTabPagesAndPreviews() {
        String seller = register("13700000011", "secret123").getString("token");
        // Two new cars join the seeded ones, and newest comes first.
        String id = publish(seller);
        publish(seller, "desc", "第四台");
        MainActivity main = openTab("13700000012");
        // The first page holds three rows; the fourth car, a seeded one, waits on the next page.
        expect(main, "第四台", "新到一台", "柳工856H，手续齐全，可试车");
        offline(); // a load-more offline loads nothing and keeps its page
        pullUp(main);
        assertEquals("暂无网络", toast());
        online();
        pullUp(main);
        // Back online, the same pull appends the next page after the first.
        expect(main, "第四台", "新到一台", "柳工856H，手续齐全，可试车", "三一SY205C，工作小时8000，车况良好，无大修");
        RecyclerView list = main.findViewById(R.id.recyclerview);
        tap(list, "新到一台");
        // Tapping the row starts the car detail with the car's id as ids.
        assertEquals(id, started(main, CarDetailActivity.class).getStringExtra("ids"));
        // Child 1 is the second laid-out row, 新到一台, whose image list holds its two pictures.
        RecyclerView images = list.getChildAt(1).findViewById(R.id.recyclerView);
        click(images.getChildAt(1));
        // The preview's counter shows the second of two pictures.
        assertTrue(shows(dialog(), "2/2"));
    }

    /** Taps text under root once it shows (after a reply). */
    static void tapWhenShown(View root, String text) {
        // Waits on a search without layout, then tap lays out and clicks.
        until(() -> find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) != null);
        tap(root, text);
    }

    /** Clicks id and waits for the dialog it opens (after a reply). */
    static void opens(Activity a, int id) {
        // Comparing against the dialog open before the click makes the wait end on a new dialog,
        // not on one already showing.
        Dialog before = ShadowDialog.getLatestDialog();
        click(a, id);
        until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
    }

    static void search(MainActivity main, String keyword) {
        EditText box = main.findViewById(R.id.ev_order_center_search);
        box.setText(keyword);
        // Only the key-down of Enter is sent.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** The price and newest sort buttons, the keyword, the region and the drawer's four filters each reach the list. */
    @Test
    public void filtersAndSortsNarrowAndOrderTheList() {
        String seller = register("13700000021", "secret123").getString("token");
        // Adds three cars: the default at price 15, a brand 2 car 徐工一台 at 9, and a sku 3 car 大吨位
        // at 30.
        publish(seller);
        publish(seller, "brand_id", "2", "desc", "徐工一台", "trans_price", "9");
        publish(seller, "sku_id", "3", "desc", "大吨位", "trans_price", "30");
        String s1 = "三一SY205C，工作小时8000，车况良好，无大修", s2 = "柳工856H，手续齐全，可试车";
        MainActivity main = openTab("13700000022");
        // Newest first, the three new cars fill the first page.
        expect(main, "大吨位", "徐工一台", "新到一台");
        click(main, R.id.tv_zhuanrang);
        // The first tap on tv_zhuanrang orders by ascending price, from 徐工一台 at 9.
        expect(main, "徐工一台", s2, "新到一台");
        click(main, R.id.tv_zhuanrang);
        // The second tap reverses the order, starting from 大吨位 at 30.
        expect(main, "大吨位", s1, "新到一台");
        click(main, R.id.tv_zhuixin);
        // tv_zhuixin gives newest first, then oldest first on a second tap, where the seeded s1
        // and s2 come ahead.
        expect(main, "大吨位", "徐工一台", "新到一台");
        click(main, R.id.tv_zhuixin);
        expect(main, s1, s2, "新到一台");
        search(main, "徐工");
        // The keyword 徐工 leaves only the brand 2 car.
        expect(main, "徐工一台");
        click(main, R.id.tv_order_search);
        click(main, R.id.tv_paixu);
        // tv_paixu shows the region lists; province, city and district are tapped in turn.
        tap(main.findViewById(R.id.recyclerViewpro), "广东省");
        tap(main.findViewById(R.id.recyclerViewcity), "广州市");
        tap(main.findViewById(R.id.recyclerViewad), "番禺区");
        // Only s2 is in 番禺区.
        expect(main, s2);

        click(main, R.id.ll_news);
        // Selecting the trading tab again brings back the three newest cars.
        expect(main, "大吨位", "徐工一台", "新到一台");
        click(main, R.id.tv_filter);
        // Each drawer label list fills after a reply, so each tap waits for its label.
        tapWhenShown(main.findViewById(R.id.lableview), "挖掘机");
        tapWhenShown(main.findViewById(R.id.lableviewbrand), "徐工");
        tapWhenShown(main.findViewById(R.id.lableviewtun), "20");
        tap(main.findViewById(R.id.lableview), "装载机"); // another device drops the brand and tonnage
        // Waits for the brand and tonnage labels to reload for the loader, for example 柳工 and 8.
        until(() -> shows(main.findViewById(R.id.lableviewbrand), "柳工") && shows(main.findViewById(R.id.lableviewtun), "8"));
        click(main, R.id.tv_sure);
        // A loader with no brand or tonnage chosen matches only s2.
        expect(main, s2);
        click(main, R.id.tv_filter);
        tapWhenShown(main.findViewById(R.id.lableview), "挖掘机");
        tapWhenShown(main.findViewById(R.id.lableviewbrand), "三一");
        tapWhenShown(main.findViewById(R.id.lableviewtun), "20");
        tapWhenShown(main.findViewById(R.id.lableviewage), "1年以内");
        tap(main.findViewById(R.id.lableviewcar), "价格从低到高");
        click(main, R.id.tv_sure);
        // With excavator, 三一, 20 tons and under a year chosen, only 新到一台 remains, with price order
        // ascending.
        expect(main, "新到一台");
        click(main, R.id.tv_filter);
        tap(main.findViewById(R.id.lableviewbrand), "三一"); // tapping a chosen label again drops it
        tap(main.findViewById(R.id.lableviewtun), "20");
        click(main, R.id.tv_sure);
        // With brand and tonnage dropped, price order ascending gives 徐工一台 at 9, 新到一台 at 15 and
        // 大吨位 at 30.
        expect(main, "徐工一台", "新到一台", "大吨位");
    }

    /** The detail shows the banner and details, copies the share link, and contacting the seller opens the pay stand-ins. */
    @Test
    @Config(qualifiers = "w360dp-h760dp") // a tall screen, where the list starts on screen
    public void carDetailSharesAndContactsThroughPay() {
        String id = publish(register("13700000031", "secret123").getString("token"));
        MainActivity main = openTab("13700000032");
        expect(main, "新到一台", "柳工856H，手续齐全，可试车", "三一SY205C，工作小时8000，车况良好，无大修");
        tap(main.findViewById(R.id.recyclerview), "新到一台");
        CarDetailActivity detail = follow(main, CarDetailActivity.class);
        // The number line reads 编号： followed by the id once the detail reply is bound.
        until(() -> ("编号：" + id).equals(((TextView) detail.findViewById(R.id.tv_num)).getText().toString()));
        View banner = detail.findViewById(R.id.banner);
        // The banner's inner ViewPager has one page per image, which is two for the default car.
        assertEquals(2, ((ViewPager) find(banner, v -> v instanceof ViewPager)).getAdapter().getCount());
        RecyclerView info = detail.findViewById(R.id.recyclerView);
        until(() -> info.getChildCount() == 8); // every row is laid out in the scrolling page, not just those on screen
        // shows lays out the list before searching it for the tonnage and the price text.
        assertTrue(shows(info, "20吨") && shows(info, "10.00元"));
        click(detail, R.id.tv_share);
        ClipboardManager cm = (ClipboardManager) detail.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The share button puts a link ending in the car's id on the clipboard.
        assertEquals("https://share.example/h5/#/pages/index/ershou?id=" + id, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("分享链接已复制", toast());
        click(detail, R.id.tv_look);
        ((CheckBox) dialog().findViewById(R.id.cb)).setChecked(true);
        click(dialog().findViewById(R.id.tvSure));
        PayActivity pay = follow(detail, PayActivity.class);
        // The pay screen shows the amount without the 元 suffix.
        assertEquals("10.00", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        // The user is verified only now, with the pay screen already open, so the next tap passes
        // the identity check.
        call("userAuth", me, "auth_type", "1", "truename", "王五", "id_card", "110101199001011234");
        click(pay, R.id.tv_sure);
        until(() -> "支付取消".equals(toast()));
    }

    /** Contact stays unpaid: unverified is refused, the Alipay stand-in cancels, the contact stays hidden; own cars hide the button. */
    @Test
    public void contactStaysUnpaid() {
        String id = publish(register("13700000041", "secret123").getString("token"));
        me = signIn("13700000042");
        // Opens the pay screen directly with the amount, the car id and statu 1.
        PayActivity pay = start(PayActivity.class, new Intent().putExtra("pay_price", "10.00").putExtra("ids", id).putExtra("statu", 1));
        click(pay, R.id.tv_sure);
        // Without verification the payment is refused with a toast.
        until(() -> "请先完成实名认证".equals(toast()));
        call("userAuth", me, "auth_type", "1", "truename", "王五", "id_card", "110101199001011234");
        // iv_zfb selects the other pay method before paying.
        click(pay, R.id.iv_zfb);
        click(pay, R.id.tv_sure);
        until(() -> "支付取消".equals(toast()));
        // After the cancelled payment, the detail still gives no seller mobile and the buyer has
        // no orders.
        assertFalse(call("secCarDetail", me, "id", id).getJSONObject("data").containsKey("mobile"));
        assertEquals(0, call("userSecOrderList", me).getJSONObject("data").getIntValue("total"));
        // A car published under me is the user's own.
        CarDetailActivity own = start(CarDetailActivity.class, new Intent().putExtra("ids", publish(me, "desc", "我的车")));
        until(() -> shows(own.getWindow().getDecorView(), "我的车"));
        // On the user's own car the contact button is hidden.
        assertEquals(View.GONE, own.findViewById(R.id.tv_look).getVisibility());
    }

    /** A picked file as PictureSelector returns it on Android 10+: a content URI with the real (and compressed) path. */
    static LocalMedia media(String ext, String mime) throws Exception {
        File f = File.createTempFile("pick", "." + ext);
        f.deleteOnExit();
        // Each temp file gets content naming it, so no two uploads are the same, and it is removed
        // when the JVM exits.
        Files.write(f.toPath(), ("data of " + f.getName()).getBytes());
        LocalMedia m = new LocalMedia();
        // The URI's number is the absolute hash of the file name, so different temp files give
        // different URIs.
        m.setPath("content://media/external/file/" + Math.abs(f.getName().hashCode()));
        m.setRealPath(f.getPath());
        m.setMimeType(mime);
        // Only images are marked compressed and given a compress path; an mp4 gets false and null.
        m.setCompressed(mime.startsWith("image"));
        m.setCompressPath(mime.startsWith("image") ? f.getPath() : null);
        return m;
    }

    /** Taps the add tile of a media list and answers the picker with picked. */
    static void pickMedia(Activity form, int listId, LocalMedia... picked) throws Exception {
        RecyclerView rv = form.findViewById(listId);
        layout(rv);
        Thread.sleep(900); // the picker ignores a second tap within 800 ms (wall clock)
        // Child 0 is the add tile.
        click(rv.getChildAt(0));
        org.robolectric.shadows.ShadowActivity.IntentForResult req = shadowOf(form).getNextStartedActivityForResult();
        // Expects request code 1001 from the picture list and 1002 from any other list; the
        // intent's text is the failure message.
        assertEquals(req.intent.toString(), listId == R.id.recyclerViewImg ? 1001 : 1002, req.requestCode);
        // putIntentResult packs the picked files into result data, and receiveResult delivers it
        // to the form as a successful result.
        shadowOf(form).receiveResult(req.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(picked))));
    }

    static int count(Activity a, int listId) {
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void region(Activity form, String... names) {
        // opens waits for the region dialog after its reply; each name then answers one level,
        // province, then city, then district.
        opens(form, R.id.tv_address);
        for (String n : names) choose(n);
    }

    /** The tab's publish button: images, a video, type, brand, tonnage, date and region; the car then heads the list. */
    @Test
    @Config(qualifiers = "w360dp-h760dp") // a tall screen, where the picture grid starts on screen
    public void publishCarFromTheTab() throws Exception {
        MainActivity main = openTab("13700000051");
        click(main, R.id.tv_fabu);
        ReleasingUsedCarsActivity form = follow(main, ReleasingUsedCarsActivity.class);
        LocalMedia[] pictures = new LocalMedia[8];
        for (int i = 0; i < 8; i++) pictures[i] = media("jpg", "image/jpeg");
        // Eight pictures are picked at once.
        pickMedia(form, R.id.recyclerViewImg, pictures);
        pickMedia(form, R.id.recyclerViewVideo, media("mp4", "video/mp4"));
        RecyclerView tiles = form.findViewById(R.id.recyclerViewImg);
        // Nine tiles are eight pictures plus the add tile; the video list's two are the video plus
        // its add tile.
        until(() -> tiles.getChildCount() == 9 && count(form, R.id.recyclerViewVideo) == 2); // all three rows of tiles are laid out
        layout(tiles);
        click(tiles.getChildAt(2).findViewById(R.id.iv_cuowu)); // a removed picture is not published
        opens(form, R.id.tv_name);
        pick("挖掘机");
        opens(form, R.id.tv_brand);
        pick("三一");
        opens(form, R.id.tv_ton);
        pick("20");
        opens(form, R.id.tv_ctime);
        // The date picker is confirmed at its initial value, which the final check expects to be
        // NOW.
        tap(dialog(), "确定");
        region(form, "广东省", "广州市", "番禺区");
        type(form, R.id.et_price, "18");
        type(form, R.id.et_content, "九成新挖机");
        type(form, R.id.et_device, "SY75C");
        type(form, R.id.et_name, "赵先生");
        type(form, R.id.et_phone, "13700000051");
        // rb2 sets the transfer type that comes back as trans_type 2.
        click(form, R.id.rb2);
        click(form, R.id.tv_sure);
        until(form::isFinishing);
        assertEquals("发布成功", toast());
        click(main, R.id.ll_news);
        // The new car heads the tab's first page of three.
        until(() -> rows(main).size() == 3 && rows(main).get(0).equals("九成新挖机"));
        JSONObject c = call("userSecCarList", me, "check_status", "1").getJSONObject("data").getJSONArray("list").getJSONObject(0);
        // Eight picked pictures minus one removed leave seven images, and the video path ends in
        // mp4.
        assertEquals("挖掘机 三一 20吨 " + NOW + " 广东省广州市番禺区 2 SY75C 赵先生 13700000051 7 mp4", String.join(" ", c.getString("car_name"),
                c.getString("brand_name"), c.getString("specs"), c.getString("cctime"), c.getString("address"), c.getString("trans_type"),
                c.getString("device_model"), c.getString("name"), c.getString("mobile"), "" + c.getString("images").split(",").length,
                c.getString("video").substring(c.getString("video").length() - 3)));
    }

    /** The form's checks: a brand needs a device, a region is required, an unsupported file or an incomplete form is refused. */
    @Test
    public void publishFormChecks() throws Exception {
        me = signIn("13700000061");
        ReleasingUsedCarsActivity form = start(ReleasingUsedCarsActivity.class);
        click(form, R.id.tv_brand);
        // Choosing a brand before a device is refused.
        assertEquals("请先选择设备", toast());
        click(form, R.id.tv_sure);
        // Submitting without a region is refused first.
        assertEquals("请选择设备所在地", toast());
        pickMedia(form, R.id.recyclerViewImg, media("bmp", "image/bmp"));
        until(() -> "文件格式不支持".equals(toast()));
        // The bmp picture is refused, so the list keeps only its add tile, a count of 1.
        assertEquals(1, count(form, R.id.recyclerViewImg));
        region(form, "广东省", "广州市", "天河区");
        opens(form, R.id.tv_name);
        pick("装载机");
        opens(form, R.id.tv_brand);
        pick("柳工");
        opens(form, R.id.tv_ton);
        pick("8");
        opens(form, R.id.tv_name);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The device picker stays open while an upload reply adds a picture.
        pickMedia(form, R.id.recyclerViewImg, media("jpg", "image/jpeg")); // an upload reply while the picker is open
        until(() -> count(form, R.id.recyclerViewImg) == 2);
        // The upload reply neither closed nor replaced the open picker.
        assertEquals(picker, ShadowDialog.getLatestDialog());
        pick("挖掘机");
        // Switching the device from 装载机 to 挖掘机 clears the brand and tonnage chosen for the loader.
        assertEquals("挖掘机", text(form, R.id.tv_name));
        click(form, R.id.tv_sure);
        until(() -> "请完善信息后重新提交".equals(toast()));
        // The incomplete form stays open.
        assertFalse(form.isFinishing());
        Map<String, String> sent = server.backend.last("secCarAct").p; // the loader's brand and tonnage are not sent with the excavator
        // String.join writes null entries as the text null, so the expected "1 null null" means
        // car_id 1 was sent with no brand_id and no sku_id.
        assertEquals("1 null null", String.join(" ", sent.get("car_id"), sent.get("brand_id"), sent.get("sku_id")));
    }

    /** Editing one of my cars loads each field into its own box and saves; the stored images and video stay when none are picked. */
    @Test
    public void editLoadsMyCarAndKeepsItsMedia() {
        me = signIn("13700000071");
        // Publishes with a device model and a stored video, alongside the two default images.
        publish(me, "device_model", "SY75C", "video", "/uploads/20260101/v.mp4");
        JSONObject row = call("userSecCarList", me, "check_status", "1").getJSONObject("data").getJSONArray("list").getJSONObject(0);
        ReleasingUsedCarsActivity form = start(ReleasingUsedCarsActivity.class,
                new Intent().putExtra("bean", JSON.parseObject(row.toString(), TradingBean.DataDTO.ListDTO.class)));
        // A non-empty phone field is the sign that the form has loaded the bean.
        until(() -> text(form, R.id.et_phone).length() > 0);
        // Three image tiles are the two stored images plus the add tile, and two video tiles are
        // the stored video plus its add tile.
        assertEquals("SY75C 王先生 新到一台 广东省广州市天河区 3 2", String.join(" ", text(form, R.id.et_device), text(form, R.id.et_name),
                text(form, R.id.et_content), text(form, R.id.tv_address), "" + count(form, R.id.recyclerViewImg), "" + count(form, R.id.recyclerViewVideo)));
        type(form, R.id.et_price, "20");
        click(form, R.id.tv_sure);
        until(form::isFinishing);
        Map<String, String> sent = server.backend.last("secCarAct").p;
        // With nothing newly picked, the stored image and video paths are sent back unchanged.
        assertEquals("/uploads/20260101/a.jpg,/uploads/20260101/b.jpg /uploads/20260101/v.mp4", sent.get("images") + " " + sent.get("video"));
        JSONObject c = call("userSecCarDetail", me, "id", row.getString("id")).getJSONObject("data");
        // The saved car keeps every loaded field and media path and takes the new price of 20.
        assertEquals("SY75C 王先生 20 /uploads/20260101/a.jpg,/uploads/20260101/b.jpg /uploads/20260101/v.mp4", String.join(" ",
                c.getString("device_model"), c.getString("name"), c.getString("trans_price"), c.getString("images"), c.getString("video")));
    }
}
