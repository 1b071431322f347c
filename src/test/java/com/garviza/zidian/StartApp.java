package com.garviza.zidian;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.garviza.zidian.ui.main.Activity.StartPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start with Robolectric as its host (README): starts the stand-in server, opens the
 * launcher activity, taps on to the main screen, prints what each screen shows and writes a
 * screenshot of each into target/. Not part of the normal test run (its name is no test's name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * NATIVE graphics mode on the class makes root.draw put real pixels into the screenshots.
     */
    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + AppTestSupport.useStandInServer());
        Activity startPage = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        show("start page", startPage, "target/start-page.png");

        // The tap is expected to start the next screen; otherwise getNextStartedActivity is null
        // and the next line fails.
        startPage.findViewById(R.id.iv_start_page_back).performClick();
        Intent next = shadowOf(startPage).getNextStartedActivity();
        // Whatever class the start page launched is built with its own intent, so any extras it
        // passes still arrive.
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // the version check's answer and the home banner it names
        long end = System.currentTimeMillis() + 3000;
        // This waits a fixed 3 s rather than on a condition, with the main looper idled every 10
        // ms so answers get shown.
        AppTestSupport.waitFor(() -> System.currentTimeMillis() > end);
        show("main screen", main, "target/main-screen.png");
    }

    private static void show(String name, Activity activity, String png) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): "
                + AppTestSupport.shownTexts(root));
        // createBitmap throws on a zero width or height, so the decor view must have been laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png);
    }
}
