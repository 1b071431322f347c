/*
 * Tests how MainActivity reacts to the server's version answer: an update dialog, a banner image
 * with a tap action, or a toast. Each test sets that answer through AppTestSupport.admin before it
 * builds the activity. The answer arrives asynchronously, so every check polls with
 * AppTestSupport.waitFor instead of reading state right after setup. tearDown posts admin/reset so
 * that one test's settings never reach the next. The banner checks compare real pixels, which is
 * why the class runs with native graphics.
 */
package com.garviza.zidian.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.garviza.zidian.AppTestSupport;
import com.garviza.zidian.R;
import com.garviza.zidian.ui.main.Activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Version check: update dialog (MainActivity), home banner (IndexFragment; real pixels). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VersionCheckTest {

    private static final String PKG = MainActivity.APP_PACKAGE_NAME;
    /**
     * The expected data string when the update button is tapped, or when the banner is tapped and
     * the other app is not installed.
     */
    private static final String MARKET = "market://details?id=" + PKG;

    @Before
    public void setUp() {
        AppTestSupport.useStandInServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.admin("admin/reset", "{}");
    }

    @Test
    public void checkState1ShowsUpdateDialogThatOpensTheMarketPage() {
        version("\"checkState\":1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog can only appear once the version answer is back, so the test polls for it
        // instead of checking right after setup.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.update).performClick();
        assertEquals(MARKET, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void serverBannerShownAndTapOpensMarketWhenOtherAppMissing() throws Exception {
        // stand-in defaults: checkState 0, showState 1, imgUrl img/banner.png
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The path is relative to the working directory; the file is decoded so that its middle
        // pixel can be compared with what the banner ends up showing.
        byte[] png = Files.readAllBytes(Paths.get("stubs/backend/data/img/banner.png"));
        ImageView banner = waitForBanner(main, BitmapFactory.decodeByteArray(png, 0, png.length));
        // The extra 500 ms gives a dialog that was opened by mistake time to appear before the
        // assertNull below.
        long end = System.currentTimeMillis() + 500; // MainActivity's own answer
        AppTestSupport.waitFor(() -> System.currentTimeMillis() > end);
        assertNull("no update dialog for checkState 0", ShadowDialog.getLatestDialog());
        banner.performClick();
        assertEquals(MARKET, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void emptyImgUrlShowsBundledBannerAndShowState0TapOpensNothing() {
        version("\"showState\":0,\"imgUrl\":\"\"");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With an empty imgUrl the expected picture is the bundled icon_banner mipmap; with
        // showState 0 the tap must start nothing.
        waitForBanner(main, BitmapFactory.decodeResource(main.getResources(), R.mipmap.icon_banner)).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void bannerTapOpensTheOtherAppWhenInstalled() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Registering a launcher activity under PKG makes the package manager report that package
        // as installed.
        ComponentName launcher = new ComponentName(PKG, PKG + ".Launcher");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(launcher); // installs PKG too
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN/LAUNCHER filter lets a launch-intent lookup for PKG resolve to this component.
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(launcher, filter);

        ImageView banner = main.findViewById(R.id.iv_banner);
        // Only the listener is awaited, because this test checks which component the tap starts
        // and not which picture is shown.
        AppTestSupport.waitFor(banner::hasOnClickListeners);
        banner.performClick();
        assertEquals(launcher, shadowOf(main).getNextStartedActivity().getComponent());
    }

    @Test
    public void unknownChannelToastsTheServersMessage() {
        version("\"remove\":true");
        Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.waitFor(() -> ShadowToast.showedToast("渠道不存在"));
    }

    private static void version(String settings) {
        // Settings must be JSON members with no leading comma; for example "checkState":1 gives
        // {"channel":"小学生字典-Android","checkState":1}.
        AppTestSupport.admin("admin/version", "{\"channel\":\"小学生字典-Android\"," + settings + "}");
    }

    /** Waits for the answer (tap set) and the source's middle colour in the banner's middle. */
    private static ImageView waitForBanner(MainActivity main, Bitmap source) {
        ImageView banner = main.findViewById(R.id.iv_banner);
        int expected = middle(source);
        AppTestSupport.waitFor(() -> {
            // The BitmapDrawable check comes first because only a bitmap can be sampled; any other
            // drawable keeps the wait going.
            if (!banner.hasOnClickListeners() || !(banner.getDrawable() instanceof BitmapDrawable)) {
                return false;
            }
            int shown = middle(((BitmapDrawable) banner.getDrawable()).getBitmap());
            // Sums the per-channel differences; for example, shown (120,60,30) against expected
            // (125,58,33) gives 5+2+3=10, which is under 16 and passes.
            return Math.abs(Color.red(shown) - Color.red(expected)) + Math.abs(Color.green(shown) - Color.green(expected))
                    + Math.abs(Color.blue(shown) - Color.blue(expected)) < 16; // the stored copy is a JPEG
        });
        return banner;
    }

    private static int middle(Bitmap bitmap) {
        // Integer division picks the centre pixel; for a 101x51 bitmap that is (50, 25).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
