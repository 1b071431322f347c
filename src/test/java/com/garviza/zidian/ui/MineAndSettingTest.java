/*
 * Checks the 我的 tab of MainActivity and the SettingActivity screen: which activity each row
 * starts, and which url a started WebH5CompatActivity loads. Robolectric records started
 * activities instead of launching them. assertStarted reads the next recorded Intent, and
 * openedPage builds the web screen from that Intent. Each test builds its own activities. The mine
 * tab test also has to release the click debounce, which is shared across tests.
 */
package com.garviza.zidian.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import com.garviza.zidian.AppTestSupport;
import com.garviza.zidian.R;
import com.garviza.zidian.ui.main.Activity.FeedbackActivity;
import com.garviza.zidian.ui.main.Activity.MainActivity;
import com.garviza.zidian.ui.main.Activity.SettingActivity;
import com.garviza.zidian.ui.main.Activity.WebH5CompatActivity;
import com.garviza.zidian.ui.main.fragment.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineAndSettingTest {

    @Before
    public void setUp() {
        // Runs before any activity is built, so pages created during setup() see the server
        // AppTestSupport prepares.
        AppTestSupport.useStandInServer();
    }

    @Test
    public void mineTabRowsOpenSettingsAndFeedback() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_bottom_view_mine).performClick();
        // The pager slides to the tab as frames are drawn; draw one after the slide's time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = main.getWindow().getDecorView();
        // Drawing the whole decor view into an off-screen bitmap advances the pager's slide the
        // way a frame does on a device.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        // Index 3 is the fourth page, matching the mine tab's position in the bottom bar.
        Fragment shown = main.getSupportFragmentManager().getFragments().get(3);
        assertTrue(shown instanceof MineFragment);
        View mine = shown.getView();
        assertTrue(AppTestSupport.shownTexts(mine).containsAll(Arrays.asList("我的", "意见反馈", "设置")));

        mine.findViewById(R.id.rl_mine_setting).performClick();
        // Each getNextStartedActivity call consumes one recorded start, so the feedback check
        // below sees only the second tap's Intent.
        assertStarted(main, SettingActivity.class);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's debounce lets the next tap through
        mine.findViewById(R.id.rl_mine_feedback).performClick();
        assertStarted(main, FeedbackActivity.class);
        // The debounce flag is static: re-enable it for the next test too.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void privacyRowShowsThePrivacyPage() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(AppTestSupport.shownTexts(setting.getWindow().getDecorView()).contains("设置"));
        // On this screen the view with id rl_mine_feedback is the row expected to open the privacy
        // page.
        setting.findViewById(R.id.rl_mine_feedback).performClick();
        assertEquals("https://file.wordbook.example/privacy-xxszd-android.html", openedPage(setting));
    }

    @Test
    public void serviceRowShowsTheServicePageAndBackIconCloses() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Here the view with id rl_mine_setting is the row expected to open the service page.
        setting.findViewById(R.id.rl_mine_setting).performClick();
        assertEquals("https://file.wordbook.example/service-xxszd-android.html", openedPage(setting));

        assertFalse(setting.isFinishing());
        // The title's back icon finishes the activity instead of starting another screen.
        setting.findViewById(R.id.iv_title_back).performClick();
        assertTrue(setting.isFinishing());
    }

    /** Starts the web page screen that the activity asked for and returns the url its WebView loads. */
    private static String openedPage(SettingActivity setting) {
        // Fails unless the activity started WebH5CompatActivity, and hands its Intent on so the
        // extras it carries reach the web screen.
        Intent intent = assertStarted(setting, WebH5CompatActivity.class);
        WebH5CompatActivity web = Robolectric.buildActivity(WebH5CompatActivity.class, intent).setup().get();
        assertFalse(web.isFinishing());
        // The shadow of the screen's WebView records the last url passed to it.
        WebView webView = WebH5CompatActivityTest.webViewOf(web);
        return shadowOf(webView).getLastLoadedUrl();
    }

    private static Intent assertStarted(android.app.Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Compares against the class name of the Intent's component, so only an explicit Intent
        // for that class passes.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
