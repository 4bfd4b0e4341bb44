/*
 * Walks the launch path from splash to main to login with native graphics on a fixed 360x640dp
 * xhdpi screen, saving each screen as a PNG through shot. shot lays the decor view out itself and
 * draws it into a bitmap. A file with the same name is overwritten on each run.
 */
package com.jalvimex.cardriver;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jalvimex.cardriver.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start: the app from its launcher screen against the backend replacement, following the screens it
 * reaches and saving a screenshot of each under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTour extends AppTest {

    @Test
    public void tour() throws Exception {
        StartPageActivity splash = start(StartPageActivity.class);
        shot(splash, "1-start");
        until(splash::isFinishing);
        MainActivity main = follow(splash, MainActivity.class);
        // Lets the main screen's pending work land before it is drawn.
        settle();
        shot(main, "2-main");
        until(() -> started(main, LoginActivity.class) != null);
        shot(start(LoginActivity.class), "3-login");
    }

    static void shot(Activity a, String name) throws Exception {
        settle();
        View v = a.getWindow().getDecorView();
        // 720x1280 px is 360x640 dp at xhdpi's 2x density, matching the Config qualifiers.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
        Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // mkdirs returns false when the directory already exists; the result is ignored.
        new File("target/screens").mkdirs();
        try (FileOutputStream o = new FileOutputStream("target/screens/" + name + ".png")) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
