/*
 * Checks the launch path. The splash either counts down or is skipped into MainActivity.
 * MainActivity sends a user with nothing stored to LoginActivity and keeps a stored one. The last
 * test recreates the main screen and checks that its container holds one child and that
 * BaseActivity's static allActivity collection no longer holds the old instance.
 */
package com.jalvimex.cardriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.jalvimex.cardriver.activity.LoginActivity;
import com.jalvimex.cardriver.base.BaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collection;

/** Jobs 1 and 2: the splash opens the main screen, which sends a signed-out user to the login screen. */
public class StartTest extends AppTest {

    @Test
    public void splashCountsDownIntoMainScreen() {
        StartPageActivity splash = start(StartPageActivity.class);
        // A finishing splash is the sign that the countdown has ended.
        until(() -> splash.isFinishing());
        follow(splash, MainActivity.class);
    }

    @Test
    public void skipOpensMainScreenAtOnce() {
        StartPageActivity splash = start(StartPageActivity.class);
        // skip_btn opens the main screen without waiting for the countdown.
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
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        // settle lets pending work run, so a login redirect would already have been started before
        // the check.
        settle();
        assertNull(started(main, LoginActivity.class));
        c.recreate(); // as on rotation: one hall fills the container, and the old screen is let go
        assertEquals(1, ((ViewGroup) c.get().findViewById(R.id.contenLayout)).getChildCount());
        // allActivity is a private static field, so it is read by reflection.
        Collection<?> open = ReflectionHelpers.getStaticField(BaseActivity.class, "allActivity");
        assertFalse(open.contains(main));
        LoginActivity login = start(LoginActivity.class);
        // Opening login while signed in goes straight on to the main screen.
        follow(login, MainActivity.class);
    }
}
