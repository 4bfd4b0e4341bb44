/*
 * Robolectric tests for the app's jobs screens: the main activity's jobs tab with its two boards
 * and filter popups, a post's detail, the publish/edit form and the user's own publications. Each
 * test signs a user in through the base class. It seeds posts directly through backend calls via
 * post() and then drives the activities through clicks, dialogs and popups. Results are checked
 * both on screen and, through call() or board(), in what the backend returns. The helpers at the
 * end locate list rows, dialogs and popups, and wait through until() for asynchronous loads before
 * a test reads or taps anything.
 */
package com.jalvimex.cardriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.jalvimex.cardriver.PopupView.AgeListPopupView;
import com.jalvimex.cardriver.PopupView.CardListPopupView;
import com.jalvimex.cardriver.PopupView.CityPopupView;
import com.jalvimex.cardriver.PopupView.JobListPopupView;
import com.jalvimex.cardriver.PopupView.TimeListPopupView;
import com.jalvimex.cardriver.PopupView.XinZiListPopupView;
import com.jalvimex.cardriver.activity.JobDetailActivity;
import com.jalvimex.cardriver.activity.JobWantedActivity;
import com.jalvimex.cardriver.activity.MyReleaseRecordActivity;
import com.jalvimex.cardriver.bean.MessageBean;
import com.jalvimex.cardriver.fragment.MyFaBuJobFragment;
import com.jalvimex.cardriver.fragment.MyFaBuPointFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 18-20: the jobs tab, a post's detail, publishing and editing a post. */
public class JobsTest extends AppTest {

    @Test
    public void jobsTabListsBothBoardsAndPages() {
        // A second user publishes 11 hiring posts. Together with the one hiring post already on
        // the board, that makes 12, more than the first page of 10.
        String other = signIn("13700000118");
        for (int i = 0; i < 11; i++) post(other, "2", "招聘" + i);
        signIn("13700000018");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_keep);
        // The first tab is the seeking board, which at this point holds only the pre-existing
        // seeking post.
        until(() -> titles(main).equals(List.of("吊车司机求职")));
        tabs(main).getTabAt(1).select();
        until(() -> titles(main).size() == 10);
        // The driving-years filter is hidden on the hiring tab.
        assertEquals(View.GONE, main.findViewById(R.id.ll_age).getVisibility());
        // The pull-up only loads page two; the assertions below expect the pre-existing post, the
        // oldest, to land last at index 11.
        loadMore(main);
        until(() -> titles(main).size() == 12);
        assertEquals("招聘挖机司机2名", titles(main).get(11));
        click(row(main, 11));
        Intent detail = started(main, JobDetailActivity.class);
        // The detail receives the post id as a string extra and the board as the int extra "type"
        // (2 for hiring).
        assertEquals("1", detail.getStringExtra("ids"));
        assertEquals(2, detail.getIntExtra("type", 0));
    }

    @Test
    public void detailShowsPostWithContactAndCopiesShareLink() {
        signIn("13700000019");
        // Tapping call before any detail has loaded must not open the contact dialog.
        offline(); // before the detail has arrived, there is no contact to show
        JobDetailActivity early = start(JobDetailActivity.class, new Intent().putExtra("ids", "2").putExtra("type", 1));
        click(early, R.id.tv_call);
        assertNull(ShadowDialog.getLatestDialog());
        online();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_keep);
        until(() -> titles(main).size() == 1);
        click(row(main, 0));
        JobDetailActivity detail = follow(main, JobDetailActivity.class);
        // The browse count is used as the sign that the detail reply has been rendered.
        until(() -> text(detail, R.id.tv_browse).equals("6浏览"));
        assertEquals("5-10年", text(detail, R.id.tv_jobtime));
        // Certificate names are joined with three spaces.
        assertEquals("汽车吊操作证   A2驾照", text(detail, R.id.tv_card));
        click(detail, R.id.tv_call);
        // The contact dialog's root view is reached through one of its known children, so later
        // lookups search the whole dialog.
        View contact = ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone).getRootView();
        assertEquals("李师傅", text(contact, R.id.tv_name));
        assertEquals("13900000002", text(contact, R.id.tv_phone));
        click(contact.findViewById(R.id.tv_boda));
        // The dial button starts an activity whose data is a tel: URI built from the shown number.
        assertEquals("tel:13900000002", shadowOf(detail).getNextStartedActivity().getData().toString());
        click(detail, R.id.tv_share);
        assertEquals("分享链接已复制", toast());
        assertEquals("https://share.example/h5/#/pages/index/qiuzhi?id=2", clip(detail));
    }

    @Test
    public void publishesHiringPostSeenInListAndMyPublications() {
        signIn("13700000020");
        // A controller is kept so that main can be stopped while the form is open and restarted
        // afterwards, which makes its list reload with the new post.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        click(main, R.id.ll_keep);
        tabs(main).getTabAt(1).select();
        until(() -> titles(main).size() == 1);
        click(main, R.id.tv_fabu);
        c.pause().stop();
        JobWantedActivity form = follow(main, JobWantedActivity.class);
        assertEquals(View.GONE, form.findViewById(R.id.ll_age).getVisibility());
        pick(dialogAfter(form.findViewById(R.id.tv_name)), 1);      // 随车吊
        // Column indexes 2 and 1 give the larger value first (12～8). The detail shows the range
        // smaller first, as 8～12吨.
        pick(dialogAfter(form.findViewById(R.id.tv_sku)), 2, 1);    // 12～8
        Dialog certs = dialogAfter(form.findViewById(R.id.tv_cart));
        RecyclerView rv = certs.findViewById(R.id.recyclerViewcard);
        // Rows 0 and 1 are ticked before confirming; the detail shows them as "起重机械操作证   B2驾照".
        click(row(rv, 0));
        click(row(rv, 1));
        click(certs.findViewById(R.id.tv_sure));
        // The post picker is opened only after the certificates, checking that choosing
        // certificates does not block it.
        pick(dialogAfter(form.findViewById(R.id.tv_post)), 1);      // 司索工, after the certificates
        Dialog region = dialogAfter(form.findViewById(R.id.tv_address));
        // Each tap in choose() returns the next dialog, so three taps walk province, city and
        // district in turn.
        for (int i : new int[]{3, 1, 2}) region = choose(region, i); // 广东省 深圳市 南山区
        pick(dialogAfter(form.findViewById(R.id.tv_salary)), 3);    // 12000以上
        type(form, R.id.et_welfare, "五险一金");
        type(form, R.id.et_titles, "招司索工");
        type(form, R.id.et_content, "深圳工地长期招司索工");
        type(form, R.id.et_name, "赵工");
        type(form, R.id.et_phone, "13700000020");
        click(form, R.id.tv_sure);
        // The form finishes itself once the backend accepts the post.
        until(form::isFinishing);
        assertEquals("发布成功", toast());
        c.restart().start().resume();
        // After the restart the list holds the seeded post and the new one, with the new one at
        // row 0.
        until(() -> titles(main).size() == 2);
        click(row(main, 0));
        JobDetailActivity detail = follow(main, JobDetailActivity.class);
        until(() -> text(detail, R.id.tv_title).equals("招司索工"));
        assertEquals("随车吊 司索工 12000以上 8～12吨 起重机械操作证   B2驾照 广东省深圳市南山区 五险一金",
                String.join(" ", text(detail, R.id.tv_carname), text(detail, R.id.tv_jobname), text(detail, R.id.tv_jobtime),
                        text(detail, R.id.tv_qujian), text(detail, R.id.tv_card), text(detail, R.id.tv_addrres), text(detail, R.id.tv_fuli)));
        // The call button is hidden because the viewer is the post's author.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_call).getVisibility());
        MyReleaseRecordActivity release = start(MyReleaseRecordActivity.class);
        // Hiring posts show up under MyFaBuPointFragment, and only this one belongs to the user.
        until(() -> titles(mine(release, MyFaBuPointFragment.class)).equals(List.of("招司索工")));
    }

    @Test
    public void editsOwnSeekingPostFromMyPublications() {
        String token = signIn("13700000021");
        // The token and id are kept so the backend record can be read back after the edit.
        String id = post(token, "1", "求职旧");
        MyReleaseRecordActivity release = start(MyReleaseRecordActivity.class);
        ((ViewPager) release.findViewById(R.id.view_pager)).setCurrentItem(2);
        until(() -> titles(mine(release, MyFaBuJobFragment.class)).size() == 1);
        click(row(mine(release, MyFaBuJobFragment.class), 0).findViewById(R.id.tv_bianji));
        JobWantedActivity form = follow(release, JobWantedActivity.class);
        until(() -> text(form, R.id.et_titles).equals("求职旧"));
        // The form is pre-filled from the values post() sends; min_sku 6 and max_sku 20 appear as
        // 6～20.
        assertEquals("挖掘机 挖机司机 1-3年 6～20 挖掘机操作证 北京市东城区", String.join(" ", text(form, R.id.tv_name), text(form, R.id.tv_post),
                text(form, R.id.tv_age), text(form, R.id.tv_sku), text(form, R.id.tv_cart), text(form, R.id.tv_address)));
        pick(dialogAfter(form.findViewById(R.id.tv_age)), 3);      // 5-10年
        type(form, R.id.et_titles, "求职新");
        click(form, R.id.tv_sure);
        until(form::isFinishing);
        // The saved record shows the changed title and driving years, while cert_ids "1" and
        // district 东城区 are kept from the original.
        JSONObject job = call("userJobDetail", token, "id", id).getJSONObject("data");
        assertEquals("求职新 5-10年 1 东城区", String.join(" ", job.getString("title"), job.getString("age_name"),
                job.getString("cert_ids"), job.getString("district")));
    }

    @Test
    public void formChecksCarAndRegionAndServerRefusesGaps() {
        signIn("13700000022");
        // With statu 1 the form is for a seeking post, and the welfare row is hidden.
        JobWantedActivity form = start(JobWantedActivity.class, new Intent().putExtra("statu", 1));
        assertEquals(View.GONE, form.findViewById(R.id.ll_fuli).getVisibility());
        // Post and specs depend on a chosen car, and submitting first checks the region; each
        // refusal is a toast before any request.
        click(form, R.id.tv_post);
        assertEquals("请先选择车辆", toast());
        click(form, R.id.tv_sku);
        assertEquals("请先选择设备", toast());
        click(form, R.id.tv_sure);
        assertEquals("请选择地区", toast());
        pick(dialogAfter(form.findViewById(R.id.tv_name)), 0);      // 挖掘机
        pick(dialogAfter(form.findViewById(R.id.tv_post)), 0);
        pick(dialogAfter(form.findViewById(R.id.tv_sku)), 0, 1);
        Dialog region = dialogAfter(form.findViewById(R.id.tv_address));
        for (int i : new int[]{1, 0, 0}) region = choose(region, i);
        type(form, R.id.et_titles, "求职");
        type(form, R.id.et_content, "求职内容");
        type(form, R.id.et_name, "钱");
        type(form, R.id.et_phone, "13700000022");
        // The form passes its local checks, but without driving years the server refuses it.
        submit(form, "请完善信息后重新提交");                          // no driving years
        pick(dialogAfter(form.findViewById(R.id.tv_age)), 1);
        // Choosing another car must clear the previously chosen post and specs; the concatenation
        // below is empty only if both are blank.
        pick(dialogAfter(form.findViewById(R.id.tv_name)), 1);      // another car clears post and specs
        assertEquals("", text(form, R.id.tv_post) + text(form, R.id.tv_sku));
        pick(dialogAfter(form.findViewById(R.id.tv_post)), 0);
        // Specs have not been re-picked for the new car, so the server refuses again.
        submit(form, "请完善信息后重新提交");                          // specs of the old car are not sent
        pick(dialogAfter(form.findViewById(R.id.tv_sku)), 0, 0);
        submit(form, "发布成功");
        assertTrue(form.isFinishing());
    }

    @Test
    public void filtersNarrowEachTabAndResetOnTabChange() {
        String token = signIn("13700000023");
        // The user adds one seeking and one hiring post. With the seeded posts, each board holds
        // two.
        post(token, "1", "我的求职");
        post(token, "2", "我的招聘");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_keep);
        until(() -> titles(main).size() == 2);
        click(main, R.id.ll_gangwei);
        assertEquals("请选择设备", toast());
        click(main, R.id.ll_paixu);
        // post() places every post in 北京市东城区, so this region filter leaves only the user's own
        // seeking post.
        click(popupRow(main, CityPopupView.class, R.id.recyclerViewpro, 1));  // 北京市
        click(popupRow(main, CityPopupView.class, R.id.recyclerViewad, 0));   // 东城区
        until(() -> titles(main).equals(List.of("我的求职")));
        click(main, R.id.ll_age);
        // No seeking post matches 5-10年, so the list empties while both labels keep their choices.
        click(popupRow(main, AgeListPopupView.class, R.id.recyclerViewcard, 4));  // 5-10年
        until(() -> titles(main).isEmpty());
        assertEquals("北京市 5-10年", text(main, R.id.tv_paixu) + " " + text(main, R.id.tv_age));
        tabs(main).getTabAt(1).select();
        until(() -> titles(main).size() == 2);
        // Changing tabs resets the region label to 全国.
        assertEquals("全国", text(main, R.id.tv_paixu));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_time).getVisibility());
        click(main, R.id.ll_sebei);
        click(popupRow(main, CardListPopupView.class, R.id.recyclerViewcard, 3));  // 汽车吊
        click(main, R.id.ll_gangwei);
        click(popupRow(main, JobListPopupView.class, R.id.recyclerViewcard, 1));   // 吊车司机
        until(() -> titles(main).isEmpty());
        click(main, R.id.ll_sebei);
        // Switching the device to 挖掘机 drops the crane post filter, whose label returns to "岗位",
        // and both hiring posts come back.
        click(popupRow(main, CardListPopupView.class, R.id.recyclerViewcard, 1));  // 挖掘机 drops the crane's post
        until(() -> titles(main).size() == 2 && text(main, R.id.tv_gangwei).equals("岗位"));
        click(main, R.id.ll_gangwei);
        click(popupRow(main, JobListPopupView.class, R.id.recyclerViewcard, 1));   // 挖机司机
        until(() -> text(main, R.id.tv_gangwei).equals("挖机司机"));
        until(() -> titles(main).size() == 2);
        click(main, R.id.ll_xinzi);
        click(popupRow(main, XinZiListPopupView.class, R.id.recyclerViewcard, 3));  // 8000-12000
        // The salary filter leaves only the pre-existing hiring post.
        until(() -> titles(main).equals(List.of("招聘挖机司机2名")));
        click(main, R.id.ll_time);
        click(popupRow(main, TimeListPopupView.class, R.id.recyclerViewcard, 1));
        // The list is not awaited for a change here; settle() lets pending work finish before the
        // unchanged list is checked.
        settle();
        assertEquals("1天", text(main, R.id.tv_time));
        assertEquals(List.of("招聘挖机司机2名"), titles(main));
    }

    @Test
    public void shelfSwitchTakesOwnPostOffAndOnWithoutTouchingOthers() {
        String token = signIn("13700000024");
        // The two seeking posts are listed newest first, as B then A.
        post(token, "1", "A");
        post(token, "1", "B");
        ActivityController<MyReleaseRecordActivity> c = Robolectric.buildActivity(MyReleaseRecordActivity.class).setup();
        ((ViewPager) c.get().findViewById(R.id.view_pager)).setCurrentItem(2);
        RecyclerView mine = mine(c.get(), MyFaBuJobFragment.class);
        until(() -> titles(mine).equals(List.of("B", "A")));
        // Each toggle flips row 0, B. board() then reads the seeking board from the backend, where
        // only shelved posts appear.
        toggle(mine, "下架成功");
        assertEquals(List.of("A"), board(token));
        toggle(mine, "上架成功");
        assertEquals(List.of("B", "A"), board(token));
        toggle(mine, "下架成功");
        assertEquals(List.of("A"), board(token));
        // C is published while the activity is stopped; restarting reloads the list as C, B (off),
        // A.
        c.pause().stop();
        post(token, "1", "C");
        c.restart().start().resume();
        until(() -> titles(mine).size() == 3);
        // Scrolling to the last row makes the list bind a holder for A.
        row(mine, 2);
        settle();  // a rebound row must not send its previous item's switch state
        assertEquals(List.of("C", "A"), board(token));
    }

    @Test
    public void ownPostHidesContactWhateverTheUserId() {
        // Each pass registers a fresh user by requesting a login code and logging in with the code
        // the backend issued; the numbers run from 13600000000 to 13600000125.
        for (int i = 0; i < 126; i++) {  // user ids above 127 are not cached Integers
            String m = String.format("1360000%04d", i);
            call("code", null, "mobile", m, "event", "mobilelogin");
            call("login", null, "mobile", m, "captcha", server.backend.smsCode(m, "mobilelogin"));
        }
        // This user is registered after the loop, so its id is higher than those of the 126 users
        // above.
        String id = post(signIn("13700000025"), "2", "我的招聘");
        JobDetailActivity detail = start(JobDetailActivity.class, new Intent().putExtra("ids", id).putExtra("type", 2));
        until(() -> text(detail, R.id.tv_title).equals("我的招聘"));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_call).getVisibility());
    }

    // ---- helpers ----

    /** Publishes a post of type through the backend as token's user; returns its id. */
    private String post(String token, String type, String title) {
        // Every field but type and title is fixed, so all seeded posts share car, post, specs
        // 6～20, certificate 1 and the region 北京市东城区; content is the title plus "内容".
        return (call("jobAct", token, "act", "add", "type", type, "car_id", "1", "post_id", "1", "min_sku", "6",
                "max_sku", "20", "cert_ids", "1", "province", "北京市", "city", "北京市", "district", "东城区", "address", "北京市东城区",
                "age_id", "2", "salary_id", "2", "title", title, "content", title + "内容", "name", "王", "mobile", "13700000000")
                .getJSONObject("data").getString("id"));
    }

    private static TabLayout tabs(Activity a) {
        return a.findViewById(R.id.tabLayout);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String clip(Context c) {
        // Reads the text of the clipboard's first item; it fails if nothing has been copied.
        return ((ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The row view at pos of the activity's list, once laid out. */
    private static View row(Activity a, int pos) {
        return row(list(a), pos);
    }

    /** Flips row 0's shelf switch and waits for the reply and for the list that it reloads, which shows the new state. */
    private static void toggle(RecyclerView rv, String msg) {
        // The adapter's current data list is kept so the reload can be detected by reference,
        // because the toast alone may appear before the list is refreshed.
        List<?> before = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        click(row(rv, 0).findViewById(R.id.sw));
        // is_on "1" means shelved and "2" means off. The wait ends only when row 0 of the reloaded
        // data has the state the message implies.
        String on = msg.equals("上架成功") ? "1" : "2";
        until(() -> msg.equals(toast()) && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData() != before
                && on.equals(((MessageBean.DataDTO.ListDTO) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(0)).is_on));
    }

    private static View row(RecyclerView rv, int pos) {
        // The holder exists only after layout, so the scroll is followed by a wait until the
        // adapter position is bound.
        rv.scrollToPosition(pos);
        until(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Pulls the list up past its end, as a finger would. */
    private static void loadMore(Activity a) {
        View refresh = a.findViewById(R.id.refresh_layout);
        // Scrolling to the last row first puts the list at its end, so an upward drag means load
        // more instead of refresh.
        row(a, list(a).getAdapter().getItemCount() - 1);
        // All four events share one down time. The y coordinate goes 600, 300, 100, an upward drag
        // at fixed x 100.
        long t = SystemClock.uptimeMillis();
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}})
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0));
    }

    private static void submit(JobWantedActivity form, String reply) {
        click(form, R.id.tv_sure);
        until(() -> reply.equals(toast()));
        // The toast is reset so that the next submit waits for its own reply and not the previous
        // one.
        ShadowToast.reset();
    }

    /** Titles on the seeking board as another client sees it. */
    private List<String> board(String token) {
        List<String> out = new ArrayList<>();
        // Only the first page of 10 seeking posts in 北京市 is read, which is enough for the posts
        // these tests create.
        for (Object o : call("jobList", token, "type", "1", "page", "1", "count", "10", "province", "北京市").getJSONObject("data").getJSONArray("list"))
            out.add(((JSONObject) o).getString("title"));
        return out;
    }

    /** Row pos of list rvId in the newest shown popup of class cls, once its items have arrived. */
    private static View popupRow(Activity a, Class<?> cls, int rvId, int pos) {
        ViewGroup content = a.findViewById(android.R.id.content);
        View popup = null;
        // The last matching child of the content view wins, so the newest popup of that class is
        // used; if none is attached, popup stays null and the lookup below fails.
        for (int i = 0; i < content.getChildCount(); i++) if (cls.isInstance(content.getChildAt(i))) popup = content.getChildAt(i);
        RecyclerView rv = popup.findViewById(rvId);
        // Popup lists fill asynchronously, so the wait needs more items than pos before the row is
        // taken.
        until(() -> rv.getAdapter().getItemCount() > pos);
        return row(rv, pos);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The dialog that clicking v opens. */
    private static Dialog dialogAfter(View v) {
        // A new dialog is recognised by identity against the latest dialog before the click.
        Dialog before = ShadowDialog.getLatestDialog();
        click(v);
        until(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    /** Turns the picker dialog's columns to the given indexes and confirms. */
    private static void pick(Dialog d, int... idx) {
        List<View> views = views(d.getWindow().getDecorView(), new ArrayList<>());
        int col = 0;
        // Pickers take the indexes in depth-first view order. More pickers than indexes throws;
        // fewer leaves col short, and the assertion below fails.
        for (View v : views) if (v instanceof NumberPicker) ((NumberPicker) v).setValue(idx[col++]);
        assertEquals(idx.length, col);
        // Every TextView reading 确定 is clicked, which confirms the picker.
        for (View v : views) if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) click(v);
    }

    private static List<View> views(View v, List<View> out) {
        out.add(v);
        // Pre-order traversal: each view is added before its children.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** Taps item i of a list dialog; returns the dialog shown next. */
    private static Dialog choose(Dialog d, int i) {
        // The dialog must be an AlertDialog with a list, since the item click goes through its
        // shadow.
        shadowOf((android.app.AlertDialog) d).clickOnItem(i);
        until(() -> true);
        return ShadowDialog.getLatestDialog();
    }

    /** The list of the publications tab showing fragment cls. */
    private static RecyclerView mine(FragmentActivity a, Class<?> cls) {
        // Only fragments with a created view count, so a fragment for a tab that has not been
        // shown is skipped.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.recyclerview);
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerview);
    }

    private static List<String> titles(Activity a) {
        return titles(list(a));
    }

    private static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Every adapter item is cast to MessageBean.DataDTO.ListDTO; the lists used here hold only
        // that type.
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) out.add(((MessageBean.DataDTO.ListDTO) o).title);
        return out;
    }
}
