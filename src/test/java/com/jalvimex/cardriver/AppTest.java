package com.jalvimex.cardriver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvimex.cardriver.bean.UserInfor;
import com.luck.picture.lib.tools.DoubleUtils;

import backend.Backend;
import backend.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.util.function.BooleanSupplier;

/** Runs the app under Robolectric against the backend replacement, started in-process on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Server server;

    @Before
    public void startServer() throws Exception {
        // Click guards are static: ButterKnife's debounce (a test that failed mid-click must not disable the next
        // one's clicks) and PictureSelector's 800 ms double-tap guard (a previous test's pick must not swallow one).
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        server = Server.start(0);
        System.setProperty("cardriver.server", "http://127.0.0.1:" + server.getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private NetworkInfo network;

    /** Takes the device offline: it reports no network, and the server's address reaches nothing. */
    protected void offline() {
        network = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        System.setProperty("cardriver.server", "http://127.0.0.1:1/");
    }

    protected void online() {
        shadowOf(connectivity()).setActiveNetworkInfo(network);
        System.setProperty("cardriver.server", "http://127.0.0.1:" + server.getPort() + "/");
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Runs the main looper until cond holds (replies arrive on OkHttp's threads); fails after 10 s. */
    protected static void until(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets pending replies arrive for a moment. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) until(() -> true);
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    /** The first intent from started for cls since the last look, skipping others (permission requests). */
    protected static Intent started(Activity from, Class<?> cls) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        return null;
    }

    /** Starts the cls screen that from has opened. */
    protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = started(from, cls);
        if (next == null) throw new AssertionError(cls.getSimpleName() + " was not opened");
        return start(cls, next);
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Calls an endpoint of the backend directly, as another client would. */
    protected JSONObject call(String name, String token, String... kv) {
        Backend.Req r = new Backend.Req();
        r.token = token;
        r.base = "http://127.0.0.1:" + server.getPort();
        for (int i = 0; i < kv.length; i += 2) r.p.put(kv[i], kv[i + 1]);
        return server.backend.handle(name, r);
    }

    /** Registers mobile with password pass on the backend and returns the login reply's userinfo. */
    protected JSONObject register(String mobile, String pass) {
        call("code", null, "mobile", mobile, "event", "register");
        call("register", null, "mobile", mobile, "type", "2", "password", pass, "captcha", server.backend.smsCode(mobile, "register"));
        return call("loginpass", null, "mobile", mobile, "type", "2", "password", pass).getJSONObject("data").getJSONObject("userinfo");
    }

    /** Signs a new user in as the login screen does: the reply's userinfo stored as the one UserInfor row. */
    protected String signIn(String mobile) {
        JSONObject info = register(mobile, "secret123");
        LitePal.deleteAll(UserInfor.class);
        JSON.parseObject(info.toString(), UserInfor.class).save();
        return info.getString("token");
    }
}
