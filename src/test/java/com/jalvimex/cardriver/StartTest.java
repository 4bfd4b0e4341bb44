package com.jalvimex.cardriver;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.jalvimex.cardriver.activity.LoginActivity;

import org.junit.Test;

/** Jobs 1 and 2: the splash opens the main screen, which sends a signed-out user to the login screen. */
public class StartTest extends AppTest {

    @Test
    public void splashCountsDownIntoMainScreen() {
        StartPageActivity splash = start(StartPageActivity.class);
        until(() -> splash.isFinishing());
        follow(splash, MainActivity.class);
    }

    @Test
    public void skipOpensMainScreenAtOnce() {
        StartPageActivity splash = start(StartPageActivity.class);
        click(splash, R.id.skip_btn);
        follow(splash, MainActivity.class);
    }

    @Test
    public void freshInstallReachesLoginScreen() {
        MainActivity main = start(MainActivity.class);
        until(() -> started(main, LoginActivity.class) != null);
    }

    @Test
    public void storedUserStaysOnMainScreen() {
        signIn("13700000001");
        MainActivity main = start(MainActivity.class);
        settle();
        assertNull(started(main, LoginActivity.class));
        LoginActivity login = start(LoginActivity.class);
        follow(login, MainActivity.class);
    }
}
