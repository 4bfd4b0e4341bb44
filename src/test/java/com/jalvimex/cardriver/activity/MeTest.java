/*
 * Drives the app's me-tab screens under Robolectric and checks each result both on screen and
 * against the backend that the inherited call helper reaches. Each test signs a user in first.
 * seedIn does this for the prepared account; signIn is given a fresh number. It then opens screens
 * by clicking, takes over the activity each click started with follow, fills fields with type and
 * asserts the toast, view texts or what call reports back. pick answers an image picker with a
 * temporary png, and confirm presses 确定 on the topmost picker dialog. Results that arrive
 * asynchronously are awaited with until before any assertion reads them.
 */
package com.jalvimex.cardriver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperTextView;
import com.jalvimex.cardriver.AppTest;
import com.jalvimex.cardriver.MainActivity;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.bean.ConfigBean;
import com.jalvimex.cardriver.bean.UserInfor;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Jobs 21-25 and 30: the me tab, personal data, verification, feedback, my devices and the wallet. */
public class MeTest extends AppTest {

    /** Signs the seed user 13900000002 in (verified, 100.00 in the wallet, one device). */
    private String seedIn() {
        // Password login as type 2; the data.userinfo object holds the profile fields and the
        // token.
        JSONObject info = call("loginpass", null, "mobile", "13900000002", "type", "2", "password", "123456")
                .getJSONObject("data").getJSONObject("userinfo");
        // Any user stored by an earlier sign-in is dropped, so the table holds just this one and
        // later get(0) lookups find it.
        LitePal.deleteAll(UserInfor.class);
        // fastjson maps the userinfo JSON onto UserInfor by field name; save() writes that row
        // through LitePal.
        JSON.parseObject(info.toString(), UserInfor.class).save();
        // The token lets a test query the server directly with call after the UI has acted.
        return info.getString("token");
    }

    /** A signed-in start: the login screen stores the config and opens the main screen; then the me tab. */
    private static MainActivity mine() {
        LoginActivity login = start(LoginActivity.class);
        // The main screen is taken over only once a ConfigBean row exists, that is, after the
        // login screen has stored the config.
        until(() -> !LitePal.findAll(ConfigBean.class).isEmpty());
        MainActivity main = follow(login, MainActivity.class);
        // ll_mine switches the main screen to its me tab in place, so the same MainActivity is
        // returned.
        click(main, R.id.ll_mine);
        return main;
    }

    /** Answers the picker a started with one new png file, as PictureSelector returns it. */
    private static void pick(Activity a) throws Exception {
        // receiveResult routes an answer by the exact intent that was started for a result, so
        // that intent is taken first.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        File f = File.createTempFile("pick", ".png");
        // The bytes start like a PNG header, and the last byte comes from the clock, so successive
        // picks usually differ in content.
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) System.nanoTime()});
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        List<LocalMedia> list = new ArrayList<>();
        list.add(m);
        // putIntentResult packs the list the way PictureSelector's result reader unpacks it;
        // RESULT_OK makes it a completed pick.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(list));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Confirms the option / time picker on top with its first choice. */
    private static void confirm() {
        // The picker may appear after the click has returned, so this waits until a dialog is
        // actually showing.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The content view's first child is the picker's root. Its child 0 is the title bar, whose
        // children are 取消, the title and 确定, so index 2 is 确定. Confirming without turning any
        // column reports index 0 in each.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        click(((ViewGroup) root.getChildAt(0)).getChildAt(2));
    }

    @Test
    public void mePageShowsProfileStateServicePhoneAndTexts() {
        seedIn();
        MainActivity main = mine();
        // In SuperTextView, child 0 is the column of left texts and child 1 is the right text,
        // which here shows the verification state.
        TextView state = (TextView) ((SuperTextView) main.findViewById(R.id.my_device)).getChildAt(1);
        until(() -> "已认证".contentEquals(state.getText()));
        assertEquals("昵称：李师傅", text(main, R.id.tv_nickname));
        // The resource is resolved to a colour value before comparing, because setRightTextColor
        // stores a colour, not an id.
        assertEquals(main.getResources().getColor(R.color.homecolor), state.getCurrentTextColor());

        click(main, R.id.my_service);
        Dialog kefu = ShadowDialog.getLatestDialog();
        assertEquals("400-800-1234", ((TextView) kefu.findViewById(R.id.tv_phone)).getText().toString());
        click(kefu.findViewById(R.id.tv_fuzhi));
        assertEquals("复制成功", toast());
        ClipboardManager cm = main.getSystemService(ClipboardManager.class);
        // The clipboard is read as well as the toast, so a toast shown without an actual copy
        // would fail.
        assertEquals("400-800-1234", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // links and titles are paired by index, so all three arrays-in-step must keep the same
        // order.
        int[] links = {R.id.my_shouze, R.id.yinsi, R.id.xieyi};
        String[] titles = {"用户守则", "隐私政策", "用户协议"};
        for (int i = 0; i < 3; i++) {
            click(main, links[i]);
            Intent web = started(main, WebActivity.class);
            assertTrue(web.getStringExtra("content").contains(titles[i]));
            // The started intent is launched on its own to check that WebActivity turns it into
            // the matching title.
            assertEquals(titles[i], text(start(WebActivity.class, web), R.id.appTitle));
        }
    }

    @Test
    public void personalDataUploadsAvatarAndSavesNickname() throws Exception {
        String token = signIn("13700000022");
        MainActivity main = mine();
        click(main, R.id.my_data);
        PersonalDataActivity p = follow(main, PersonalDataActivity.class);
        click(p, R.id.iv_avar);
        pick(p);
        // ImgPath is filled only when the upload has answered. The test later expects the server's
        // avatar to equal it exactly.
        until(() -> p.ImgPath != null);
        type(p, R.id.et_name, "王师傅");
        click(p, R.id.tv_sure);
        until(p::isFinishing);
        assertEquals("更新成功", toast());
        JSONObject u = call("userinfo", token).getJSONObject("data");
        assertEquals("王师傅", u.getString("nickname"));
        assertEquals(p.ImgPath, u.getString("avatar"));
    }

    @Test
    public void companyVerificationIsThenShownReadOnly() throws Exception {
        String token = signIn("13700000023");
        MainActivity main = mine();
        click(main, R.id.my_ren);
        ApproveActivity a = follow(main, ApproveActivity.class);
        // rb2 chooses the company type, which the server later reports as auth_type 2.
        click(a, R.id.rb2);
        type(a, R.id.et_truename, "张总");
        type(a, R.id.id_card, "110101198001011234");
        type(a, R.id.fr_mobile, "13700000023");
        type(a, R.id.tax_num, "91110000MA00ABCD1X");
        click(a, R.id.tv_sure);
        until(a::isFinishing);
        assertEquals("修改成功", toast());
        JSONObject u = call("userinfo", token).getJSONObject("data");
        assertEquals("1", u.getString("is_auth"));
        assertEquals("2", u.getString("auth_type"));
        // The tax number typed into tax_num comes back from the server under license_img.
        assertEquals("91110000MA00ABCD1X", u.getString("license_img"));

        // The stored user's is_auth is refreshed asynchronously; reopening the form before it
        // reads 1 would not show the read-only state.
        until(() -> "1".equals(LitePal.findAll(UserInfor.class).get(0).is_auth));
        ApproveActivity shown = start(ApproveActivity.class, new Intent().putExtra("statu", 1));
        assertEquals("已认证", text(shown, R.id.tv_statu1));
        assertEquals("13700000023", text(shown, R.id.fr_mobile));
        // In the read-only state there is no submit button.
        assertEquals(View.GONE, shown.findViewById(R.id.tv_sure).getVisibility());
    }

    @Test
    public void verificationFormChecksEachTypeAndTheIdNumber() {
        String token = signIn("13700000024");
        // Opened with the same statu extra as the read-only check above, yet for this newly
        // signed-in user the form still validates and submits.
        ApproveActivity a = start(ApproveActivity.class, new Intent().putExtra("statu", 1));
        // The checks run in a fixed order: name, ID number, then, only for the company type,
        // mobile and tax number. Each click shows only the first check that fails.
        click(a, R.id.tv_sure);
        assertEquals("名字不能为空", toast());
        type(a, R.id.et_truename, "赵六");
        click(a, R.id.tv_sure);
        assertEquals("身份证不能为空", toast());
        click(a, R.id.rb2);
        type(a, R.id.id_card, "110101198001011234");
        click(a, R.id.tv_sure);
        assertEquals("手机号不能为空", toast());
        type(a, R.id.fr_mobile, "13700000024");
        click(a, R.id.tv_sure);
        assertEquals("请上传企业纳税号", toast());

        // Switching back to rb1 drops the mobile and tax-number checks, even though fr_mobile
        // still holds text.
        click(a, R.id.rb1);
        // A ten-digit value passes the empty check but not the format check. That toast comes
        // later than the empty-field ones, hence until.
        type(a, R.id.id_card, "1101011980");
        click(a, R.id.tv_sure);
        until(() -> "身份证号格式错误".equals(toast()));
        type(a, R.id.id_card, "110101198001011234");
        click(a, R.id.tv_sure);
        until(a::isFinishing);
        JSONObject u = call("userinfo", token).getJSONObject("data");
        assertEquals("1", u.getString("auth_type"));
        // The mobile typed while the company type was chosen is not stored for a personal
        // verification.
        assertEquals("", u.getString("fr_mobile"));
    }

    @Test
    public void feedbackNeedsTextAndImage() throws Exception {
        signIn("13700000025");
        MainActivity main = mine();
        click(main, R.id.st_feedback);
        FeedbackActivity f = follow(main, FeedbackActivity.class);
        // The content text is checked before the image: an empty form reports the text first.
        click(f, R.id.tv_submit);
        assertEquals("内容不能为空", toast());
        type(f, R.id.et_cont, "抢单后联系不上发布方");
        click(f, R.id.tv_submit);
        assertEquals("请上传照片", toast());
        click(f, R.id.iv_add);
        pick(f);
        // Imglicense is set once the picked image has been uploaded; submitting earlier would
        // still ask for a photo.
        until(() -> f.Imglicense != null);
        click(f, R.id.tv_submit);
        until(f::isFinishing);
        assertEquals("提交成功", toast());
    }

    @Test
    public void myDeviceListDetailAndEditWithImage() throws Exception {
        String token = seedIn();
        MainActivity main = mine();
        click(main, R.id.my_device);
        MyDeviceActivity list = follow(main, MyDeviceActivity.class);
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        until(() -> rv.getChildCount() == 1 && rv.getChildAt(0).findViewById(R.id.tv_name) != null); // the row, not the empty view
        click(rv.getChildAt(0));
        EquipmentDetailActivity d = follow(list, EquipmentDetailActivity.class);
        // bean is filled when the device detail has loaded; the model and specs texts depend on
        // it.
        until(() -> d.bean != null);
        assertEquals("SY205C", text(d, R.id.tv_device_model));
        assertEquals("20吨", text(d, R.id.tv_specs));

        // appRight opens the edit form filled with the current device, as the model check just
        // below shows.
        click(d, R.id.appRight);
        AddEquipmentActivity e = follow(d, AddEquipmentActivity.class);
        assertEquals("SY205C", text(e, R.id.device_model));
        type(e, R.id.device_model, "SY215C");
        click(e, R.id.iv_amg1);
        pick(e);
        // After the upload, imgs[0] holds the server path starting with /uploads/, and that value
        // is what the server must store as horn_img.
        until(() -> e.imgs[0].startsWith("/uploads/"));
        // Without the agreement box checked, submitting stops at the 请同意《平台用户协议》 toast.
        e.cb.setChecked(true);
        click(e, R.id.tv_login);
        until(e::isFinishing);
        JSONObject dev = call("userCarDetail", token, "id", "1").getJSONObject("data");
        assertEquals("SY215C", dev.getString("device_model"));
        assertEquals(e.imgs[0], dev.getString("horn_img"));
        // buytime was not edited, so it keeps its seeded value through the resubmission.
        assertEquals("2019年06月", dev.getString("buytime"));
    }

    @Test
    public void addingADeviceNeedsVerificationAgreementPlaceAndChoices() {
        signIn("13700000026");
        MyDeviceActivity unverified = start(MyDeviceActivity.class);
        click(unverified, R.id.tv_add);
        // An unverified user's add opens a dialog whose tv_sure leads to ApproveActivity instead
        // of the add form.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertNotNull(started(unverified, ApproveActivity.class));

        // Signing in again as the seeded, verified user replaces the stored user, so the next list
        // allows adding.
        String token = seedIn();
        MyDeviceActivity list = start(MyDeviceActivity.class);
        click(list, R.id.tv_add);
        AddEquipmentActivity e = follow(list, AddEquipmentActivity.class);
        click(e, R.id.tv_login);
        assertEquals("请同意《平台用户协议》", toast());
        e.cb.setChecked(true);
        click(e, R.id.tv_login);
        assertEquals("请选择设备所在地", toast());
        click(e, R.id.tv_address);
        // Answers three successive item dialogs. It picks item 1 in the first and item 0 in the
        // next two.
        for (int i = 0; i < 3; i++) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i == 0 ? 1 : 0);
        click(e, R.id.tv_login);
        // With a place chosen, the local checks pass, but the empty name, brand and spec fields
        // lead to this later toast.
        until(() -> "请完善信息后重新提交".equals(toast()));

        click(e, R.id.ll_name);
        // Each confirm takes the first option of the picker the preceding click opened.
        confirm();
        click(e, R.id.tv_brand);
        confirm();
        click(e, R.id.tv_sku_id);
        confirm();
        type(e, R.id.truename, "李强");
        type(e, R.id.mobile, "13900000002");
        click(e, R.id.tv_login);
        until(e::isFinishing);
        // The seeded user had one device, so a total of 2 means exactly one was added.
        assertEquals(2, call("userCarList", token, "page", "1", "count", "10").getJSONObject("data").getIntValue("total"));
    }

    @Test
    public void walletShowsBalanceAndLogAndWithdraws() {
        String token = seedIn();
        MainActivity main = mine();
        click(main, R.id.my_wallet);
        MyWalletActivity w = follow(main, MyWalletActivity.class);
        // The seed gives a balance of 100.00 and one log row; both load asynchronously.
        until(() -> "100.00".equals(text(w, R.id.tv_money)) && w.logAdapter.getData().size() == 1);
        click(w, R.id.tv_tixian);
        WithdrawalActivity wd = follow(w, WithdrawalActivity.class);
        type(wd, R.id.et_money, "30");
        click(wd, R.id.tv_sure);
        until(wd::isFinishing);
        assertEquals("提现申请已提交", toast());

        // The backend's private db map is read by reflection so the user's balance can be set
        // directly, without any UI.
        Map<String, List<JSONObject>> db = ReflectionHelpers.getField(server.backend, "db");
        db.get("users").stream().filter(u -> "13900000002".equals(u.getString("mobile"))).findFirst().get().put("money", "1070.00");
        // 1070.00 minus 10 × 100 leaves 70.00. The log then holds the seed row, the -30.00
        // withdrawal and ten rows of -100.00: 12 rows, newest first.
        for (int i = 0; i < 10; i++) call("withdraw", token, "money", "100"); // 12 log rows: two pages
        // A fresh activity loads the first page anew, 10 of the 12 rows, with a -100.00 row on
        // top.
        ActivityController<MyWalletActivity> c = Robolectric.buildActivity(MyWalletActivity.class).setup();
        MyWalletActivity again = c.get();
        until(() -> "70.00".equals(text(again, R.id.tv_money)) && again.logAdapter.getData().size() == 10);
        assertEquals("-100.00", again.logAdapter.getData().get(0).money);
        // startLoadmore is called reflectively on the refresh layout to fetch page 2. It brings
        // the total to 12, with the -30.00 row at index 10.
        ReflectionHelpers.callInstanceMethod(again.findViewById(R.id.refresh_layout), "startLoadmore");
        until(() -> again.logAdapter.getData().size() == 12);
        assertEquals("-30.00", again.logAdapter.getData().get(10).money);
        c.pause().stop().restart().start().resume(); // back from withdrawal, the log starts over
        // After the restart, only the first page of 10 is shown again, not 12.
        until(() -> again.logAdapter.getData().size() == 10);
    }

    @Test
    public void withdrawalRefusesMoreThanTheBalanceOrLessThanTheMinimum() {
        signIn("13700000027");
        MyWalletActivity unverified = start(MyWalletActivity.class);
        click(unverified, R.id.tv_tixian);
        // An unverified user's withdraw button also goes through the dialog to ApproveActivity.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertNotNull(started(unverified, ApproveActivity.class));

        String token = seedIn();
        // The money extra is the balance the screen checks against locally.
        WithdrawalActivity wd = start(WithdrawalActivity.class, new Intent().putExtra("money", "100.00"));
        type(wd, R.id.et_money, "100.01");
        click(wd, R.id.tv_sure);
        // 100.01 exceeds the 100.00 passed in, so it is refused before any request.
        assertEquals("提现金额不能大于可提现余额", toast());
        type(wd, R.id.et_money, "0");
        click(wd, R.id.tv_sure);
        assertEquals("请输入正确的提现金额", toast());
        type(wd, R.id.et_money, "5");
        click(wd, R.id.tv_sure);
        // 5 is a positive amount that passes the local checks; the minimum refusal arrives later,
        // so it is awaited.
        until(() -> "提现金额不能低于10.00元".equals(toast()));
        // Opened before the wallet had its balance: the server still refuses.
        WithdrawalActivity early = start(WithdrawalActivity.class);
        type(early, R.id.et_money, "100.01");
        click(early, R.id.tv_sure);
        until(() -> "余额不足".equals(toast()));
        // The balance is still 100.00, so none of the refused attempts took money.
        assertEquals("100.00", call("user_money", token).getJSONObject("data").getString("user_money"));
    }
}
