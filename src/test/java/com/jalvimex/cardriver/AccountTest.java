/*
 * Walks the account flows through the app's screens against the in-process backend: the privacy
 * dialog's cancel, agree and links; password and code login; registration; resetting and changing
 * a password; settings with about, version check and log out; the update offer with its MD5 check;
 * and push registration. The static helpers type and loginScreen are shared with AccountRulesTest.
 * loginScreen must come before any login step, because it agrees to the privacy dialog, ticks the
 * agreement box and waits until the config is stored, which the agreement links and the conf
 * comparisons rely on.
 */
package com.jalvimex.cardriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.tabs.TabLayout;
import com.jalvimex.cardriver.Utils.SharedPreferencesHelper;
import com.jalvimex.cardriver.activity.ChangePasswordActivity;
import com.jalvimex.cardriver.activity.ForgetPassActivity;
import com.jalvimex.cardriver.activity.LoginActivity;
import com.jalvimex.cardriver.activity.RegisterActivity;
import com.jalvimex.cardriver.activity.SettingActivity;
import com.jalvimex.cardriver.activity.WebActivity;
import com.jalvimex.cardriver.bean.ConfigBean;
import com.jalvimex.cardriver.bean.UserInfor;

import android.app.Activity;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Jobs 3-11: privacy dialog, logins, register, passwords, settings, update and push, from the app's screens. */
public class AccountTest extends AppTest {

    /**
     * Replaces the field's whole text in one step.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The login screen the main screen opens on a fresh install; privacy agreed, agreement ticked, config stored. */
    static LoginActivity loginScreen() {
        // With no UserInfor row, the main screen itself asks for the login screen; the wait keeps
        // the intent it sent.
        MainActivity main = start(MainActivity.class);
        Intent[] open = new Intent[1];
        until(() -> (open[0] = started(main, LoginActivity.class)) != null);
        // settle lets the other replies land, and draining the queue afterwards means a later
        // started() on main only sees starts made after this point.
        settle();
        while (shadowOf(main).getNextStartedActivity() != null) ; // the other 401 replies' screens
        // The login screen is built from the intent main sent, so it gets the same extras.
        LoginActivity login = start(LoginActivity.class, open[0]);
        // tv_submit agrees to the privacy dialog the login screen shows when it starts.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        ((CheckBox) login.findViewById(R.id.check)).setChecked(true);
        // The config row is written when a reply arrives, so it is waited for rather than assumed
        // on return.
        until(() -> !LitePal.findAll(ConfigBean.class).isEmpty());
        return login;
    }

    /**
     * Takes the next start of the web screen from from and returns its content extra; if there is
     * no such start, the call on null throws a NullPointerException.
     */
    String content(Activity from) {
        return started(from, WebActivity.class).getStringExtra("content");
    }

    /**
     * The value the backend's config holds for key, for comparison with what the screens pass on.
     */
    String conf(String key) {
        return server.backend.config().getString(key);
    }

    @Test
    public void privacyDialogCancelClosesAgreeStoresLinksOpenTexts() {
        LoginActivity first = start(LoginActivity.class);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        // Cancelling the privacy dialog finishes the login screen.
        assertTrue(first.isFinishing());

        LoginActivity login = start(LoginActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The links open texts read from the stored config, so the config is waited for first.
        until(() -> !LitePal.findAll(ConfigBean.class).isEmpty());
        TextView text = dialog.findViewById(R.id.tv_context);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // The first link opens the ysxy text, and the web screen titles it 隐私政策; the second link
        // opens the yhxy text.
        links[0].onClick(text);
        Intent privacy = started(login, WebActivity.class);
        assertEquals(conf("ysxy"), privacy.getStringExtra("content"));
        WebActivity web = start(WebActivity.class, privacy);
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.appTitle)).getText().toString());
        links[1].onClick(text);
        assertEquals(conf("yhxy"), content(login));

        // Agreeing hides the dialog and is remembered: a new login screen shows no further dialog,
        // so the count of shown dialogs stays the same.
        click(dialog.findViewById(R.id.tv_submit));
        assertFalse(dialog.isShowing());
        int shown = ShadowDialog.getShownDialogs().size();
        start(LoginActivity.class);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void passwordLoginStoresUserAndOpensMain() {
        LoginActivity login = loginScreen();
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_pass, "123456");
        click(login, R.id.tv_login);
        // The login reply comes on another thread, so the start of the main screen is waited for.
        until(() -> started(login, MainActivity.class) != null);
        assertEquals("登录成功", toast());
        // Exactly one UserInfor row is kept, and it holds the phone that logged in.
        assertEquals(1, LitePal.findAll(UserInfor.class).size());
        assertEquals("13800000001", LitePal.findAll(UserInfor.class).get(0).mobile);
    }

    @Test
    public void codeLoginCountsDownAndSignsIn() {
        LoginActivity login = loginScreen();
        ((TabLayout) login.findViewById(R.id.tabLayout)).getTabAt(1).select();
        type(login, R.id.et_phone, "13700000005");
        TextView button = login.findViewById(R.id.tv_code);
        // While the countdown runs the button is disabled and shows the seconds left, starting
        // from 60.
        click(button);
        until(() -> !button.isEnabled());
        assertEquals("发送成功", toast());
        assertEquals("60秒后重新获取", button.getText().toString());
        // Moving the main looper 61 s on, past the 60 s countdown, enables the button again with
        // its first label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());

        // The code is read from the backend's record for this phone and the mobilelogin event.
        type(login, R.id.et_code, server.backend.smsCode("13700000005", "mobilelogin"));
        click(login, R.id.tv_login);
        until(() -> started(login, MainActivity.class) != null);
        assertEquals("13700000005", LitePal.findAll(UserInfor.class).get(0).mobile);
    }

    @Test
    public void registerWithCodeThenPasswordWorks() {
        LoginActivity login = loginScreen();
        click(login, R.id.tv_regis);
        RegisterActivity reg = follow(login, RegisterActivity.class);
        // On the register screen xieyi opens the yhxy text and yinsi opens the ysxy text, the same
        // texts the privacy dialog's links open.
        click(reg, R.id.xieyi);
        assertEquals(conf("yhxy"), content(reg));
        click(reg, R.id.yinsi);
        assertEquals(conf("ysxy"), content(reg));

        type(reg, R.id.et_phone, "13700000006");
        click(reg, R.id.tv_code);
        until(() -> !reg.findViewById(R.id.tv_code).isEnabled());
        type(reg, R.id.et_code, server.backend.smsCode("13700000006", "register"));
        type(reg, R.id.et_pass, "abc12345");
        // abc12354 swaps the last two digits, so the two password fields differ.
        type(reg, R.id.et_repass, "abc12354");
        ((CheckBox) reg.findViewById(R.id.check)).setChecked(true);
        click(reg, R.id.tv_login);
        // The mismatch toast is read straight after the click with no wait, so this check runs on
        // the screen and no reply is involved.
        assertEquals("请输入相同密码", toast());
        type(reg, R.id.et_repass, "abc12345");
        click(reg, R.id.tv_login);
        // Success finishes the screen; a direct loginpass call with the new password then returns
        // code 1.
        until(reg::isFinishing);
        assertEquals("注册成功", toast());
        assertEquals(1, call("loginpass", null, "mobile", "13700000006", "password", "abc12345").getIntValue("code"));
    }

    @Test
    public void forgottenPasswordIsReset() {
        // Registered directly on the backend, so only the reset goes through the screens.
        register("13700000007", "oldpass1");
        LoginActivity login = loginScreen();
        click(login, R.id.tv_forget);
        ForgetPassActivity forget = follow(login, ForgetPassActivity.class);
        type(forget, R.id.et_phone, "13700000007");
        click(forget, R.id.tv_code);
        until(() -> !forget.findViewById(R.id.tv_code).isEnabled());
        type(forget, R.id.et_code, server.backend.smsCode("13700000007", "resetpwd"));
        type(forget, R.id.et_pass, "newpass1");
        type(forget, R.id.et_repass, "newpass1");
        click(forget, R.id.tv_login);
        until(forget::isFinishing);
        assertEquals("密码重置成功", toast());
        // Code 1 for the new password and 0 for the old one shows the old password no longer
        // works.
        assertEquals(1, call("loginpass", null, "mobile", "13700000007", "password", "newpass1").getIntValue("code"));
        assertEquals(0, call("loginpass", null, "mobile", "13700000007", "password", "oldpass1").getIntValue("code"));
    }

    @Test
    public void signedInUserChangesPassword() {
        signIn("13700000008");
        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        // The stored phone is shown masked, keeping the first three and last four digits:
        // 13700000008 becomes 137****0008.
        assertEquals("137****0008", ((TextView) change.findViewById(R.id.tv_phone)).getText().toString());
        click(change, R.id.tv_code);
        until(() -> !change.findViewById(R.id.tv_code).isEnabled());
        // The change uses the code of the resetpwd event, the same event as a forgotten password.
        type(change, R.id.et_code, server.backend.smsCode("13700000008", "resetpwd"));
        type(change, R.id.et_pass, "changed1");
        type(change, R.id.et_repass, "changed1");
        click(change, R.id.tv_login);
        until(change::isFinishing);
        assertEquals(1, call("loginpass", null, "mobile", "13700000008", "password", "changed1").getIntValue("code"));
        // The change leaves the single UserInfor row in place.
        assertEquals(1, LitePal.findAll(UserInfor.class).size());
    }

    @Test
    public void settingsAboutVersionAndLogOut() {
        // loginScreen agrees to the privacy dialog and stores the config; signIn then writes the
        // user the settings screen works with.
        loginScreen();
        signIn("13700000009");
        SettingActivity set = start(SettingActivity.class);
        click(set, R.id.staboutus);
        assertEquals(conf("driver_aboutus"), content(set));
        click(set, R.id.st_updata);
        // With the backend's version left as it is, the check answers that no update is needed.
        until(() -> "已是最新版本，不需要更新".equals(toast()));

        click(set, R.id.tv_loginout);
        // tvSure confirms the log-out dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvSure));
        // Logging out deletes the UserInfor row and opens the login screen; a new main screen then
        // sends to login as on a fresh install.
        assertTrue(LitePal.findAll(UserInfor.class).isEmpty());
        assertTrue(started(set, LoginActivity.class) != null);
        MainActivity main = start(MainActivity.class);
        until(() -> started(main, LoginActivity.class) != null);
    }

    @Test
    public void newerServerVersionOffersDownloadAndChecksMd5() {
        signIn("13700000010");
        // Raising the server's driver_app_version to 1.1 before the main screen starts makes it
        // offer an update titled with that version.
        server.backend.config().put("driver_app_version", "1.1");
        start(MainActivity.class);
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.1", shadowOf(offer).getTitle().toString());
        // The positive button starts the download of the offered version.
        click(offer.getButton(AlertDialog.BUTTON_POSITIVE));
        until(() -> "文件MD5校验成功".equals(toast())); // checked against the MD5 the server gives

        // The settings check offers the same version again, in a dialog other than the first one.
        SettingActivity set = start(SettingActivity.class);
        click(set, R.id.st_updata);
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != offer);
        assertEquals("发现新版本 1.1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void pushIdSentAtLoginAndNotificationOpensLogin() {
        LoginActivity login = loginScreen();
        // The push id is already in shared preferences before the login; it must be non-empty for
        // the comparison below to mean anything.
        String regId = (String) new SharedPreferencesHelper().get("pushid", "");
        assertFalse(regId.isEmpty());
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_pass, "123456");
        click(login, R.id.tv_login);
        // settle after the first saveRegID lets any later calls arrive, so last() reads the final
        // one.
        until(() -> server.backend.last("saveRegID") != null);
        settle();
        assertEquals(regId, server.backend.last("saveRegID").p.get("push_regid"));
        // The push id is sent with the token of the user stored at login.
        assertEquals(LitePal.findAll(UserInfor.class).get(0).token, server.backend.last("saveRegID").token);
        assertEquals("登录成功", toast());

        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The notification-opened broadcast, addressed to the app's own package, with an empty
        // JSON object as its extra.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .setPackage(app.getPackageName()).addCategory(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", "{}"));
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the notification starts the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
