/*
 * Checks the rules under the account flows: the login screen's validation order, agreement links
 * while no config has been stored, refused wrong passwords and codes, a refused second
 * registration of one phone, and two BasePresenter behaviours. These are an upload whose returned
 * URL serves back the same bytes, and null map values left out of a request. Each case drives real
 * screens or the presenter against the in-process backend through AppTest's helpers, and waits for
 * asynchronous replies with until.
 */
package com.jalvimex.cardriver;

import static com.jalvimex.cardriver.AccountTest.loginScreen;
import static com.jalvimex.cardriver.AccountTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.jalvimex.cardriver.Presenter.BasePresenter;
import com.jalvimex.cardriver.activity.LoginActivity;
import com.jalvimex.cardriver.activity.RegisterActivity;
import com.jalvimex.cardriver.activity.WebActivity;
import com.jalvimex.cardriver.bean.UserInfor;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The rules the account jobs rest on: login checks, wrong password or code, a phone registered twice; presenter rules. */
public class AccountRulesTest extends AppTest {

    /**
     * Clears earlier toasts first, so a message from a previous tap can never be returned as this
     * tap's answer.
     */
    static String tap(LoginActivity login) {
        ShadowToast.reset();
        click(login, R.id.tv_login);
        return toast();
    }

    @Test
    public void loginChecksStopAtFirstFailureInOrder() {
        LoginActivity login = loginScreen();
        CheckBox check = login.findViewById(R.id.check);
        check.setChecked(false);
        assertEquals("请同意《平台用户协议》和《隐私政策》", tap(login));
        check.setChecked(true);
        assertEquals("手机号不能为空", tap(login));
        // Ten digits are refused as a wrong number; the eleven-digit number typed next passes on
        // to the following check.
        type(login, R.id.et_phone, "1380000000");
        assertEquals("手机号错误", tap(login));
        type(login, R.id.et_phone, "13800000001");
        TabLayout tabs = login.findViewById(R.id.tabLayout);
        // On the code tab the empty code field is the next failure; going back to the password tab
        // brings the password rule into play.
        tabs.getTabAt(1).select();
        assertEquals("验证码错误", tap(login));
        tabs.getTabAt(0).select();
        // 5 characters and, below, 13 characters both fall outside the 6 to 12 range the message
        // names.
        type(login, R.id.et_pass, "12345");
        assertEquals("请输入密码6~12位", tap(login));
        type(login, R.id.et_pass, "1234567890123");
        assertEquals("请输入密码6~12位", tap(login));
        // settle gives any request that was sent time to reach the backend, so the two nulls show
        // that neither login call was ever made.
        settle();
        assertNull(server.backend.last("loginpass"));
        assertNull(server.backend.last("login"));
    }

    @Test
    public void agreementLinksWaitForTheConfig() {
        offline(); // the config never arrives
        LoginActivity login = start(LoginActivity.class);
        TextView privacy = ShadowDialog.getLatestDialog().findViewById(R.id.tv_context);
        // Taps every link in the privacy dialog's text.
        for (ClickableSpan link : ((Spanned) privacy.getText()).getSpans(0, privacy.length(), ClickableSpan.class)) link.onClick(privacy);
        click(login, R.id.yinsi);
        click(login, R.id.xieyi);
        // Neither the dialog's links nor the screen's two agreement links open the web screen
        // while the config is missing.
        assertNull(started(login, WebActivity.class));
    }

    @Test
    public void wrongPasswordOrCodeDoesNotSignIn() {
        LoginActivity login = loginScreen();
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_pass, "654321");
        click(login, R.id.tv_login);
        until(() -> ShadowToast.showedToast("账号或密码错误"));

        ((TabLayout) login.findViewById(R.id.tabLayout)).getTabAt(1).select();
        click(login, R.id.tv_code);
        until(() -> server.backend.smsCode("13800000001", "mobilelogin") != null);
        // The code sent for the mobilelogin event is read back, and one is added modulo 10000, so
        // the typed code always differs; for example 9999 becomes 0000.
        int code = Integer.parseInt(server.backend.smsCode("13800000001", "mobilelogin"));
        type(login, R.id.et_code, String.format("%04d", (code + 1) % 10000));
        click(login, R.id.tv_login);
        until(() -> ShadowToast.showedToast("验证码不正确")); // the code request's own reply may come later
        // After both failures no UserInfor row has been written and the main screen was not
        // opened.
        assertTrue(LitePal.findAll(UserInfor.class).isEmpty());
        assertNull(started(login, MainActivity.class));
    }

    @Test
    public void phoneRegisteredTwiceIsRefused() {
        // The phone is registered directly on the backend first, so the screen's attempt is the
        // second.
        register("13700000020", "first123");
        RegisterActivity reg = start(RegisterActivity.class);
        type(reg, R.id.et_phone, "13700000020");
        click(reg, R.id.tv_code);
        until(() -> "该手机号已注册".equals(toast()));
        // The button staying enabled shows no countdown was started for the refused code request.
        assertTrue(reg.findViewById(R.id.tv_code).isEnabled());
        // Without the reset, the until below would be met at once by the earlier toast with the
        // same text.
        ShadowToast.reset();
        type(reg, R.id.et_code, "1234");
        type(reg, R.id.et_pass, "second123");
        type(reg, R.id.et_repass, "second123");
        ((CheckBox) reg.findViewById(R.id.check)).setChecked(true);
        click(reg, R.id.tv_login);
        until(() -> "该手机号已注册".equals(toast()));
        // The refused registration leaves the screen open.
        assertFalse(reg.isFinishing());
    }

    @Test
    public void uploadedFileIsServedAtItsUrl() throws Exception {
        signIn("13700000021");
        File f = File.createTempFile("photo", ".png");
        // Arbitrary bytes written to a temporary file; the download below must return them
        // exactly.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(f.toPath(), bytes);
        // A one-element array, so the listener lambda can store the reply for the wait below.
        JSONObject[] reply = new JSONObject[1];
        BasePresenter presenter = new BasePresenter();
        presenter.setMessageView(null, (tag, json) -> reply[0] = json);
        presenter.getupload("1001", f.getPath());
        until(() -> reply[0] != null);
        // The fullurl from the upload reply is fetched with a plain OkHttpClient, outside the
        // app's own request code.
        String url = reply[0].getJSONObject("data").getString("fullurl");
        assertArrayEquals(bytes, new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes());
    }

    @Test
    public void nullMapValuesAreDropped() {
        JSONObject[] reply = new JSONObject[1];
        BasePresenter presenter = new BasePresenter();
        presenter.setMessageView(null, (tag, json) -> reply[0] = json);
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        // HashMap takes a null value; the presenter must leave city out of the request rather than
        // send it.
        map.put("city", null);
        presenter.getjobList("jobList", map);
        until(() -> reply[0] != null);
        assertEquals(1, reply[0].getIntValue("code"));
        // The Integer 1 reaches the backend as the string "1".
        assertEquals("1", server.backend.last("jobList").p.get("page"));
        assertFalse(server.backend.last("jobList").p.containsKey("city"));
    }
}
