/*
 * Robolectric tests of the launch flow: the start page shows its banner and hands over to
 * MainActivity, which opens on its home tab. Each test builds activities through the full setup
 * lifecycle after setUp points the app at the server chosen by AppTestSupport. The skip-icon path
 * and the banner-tap path share assertOpensMain, which reads the recorded next start and the
 * finishing flag.
 */
package com.garviza.zidian.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garviza.zidian.AppTestSupport;
import com.garviza.zidian.R;
import com.garviza.zidian.ui.main.Activity.MainActivity;
import com.garviza.zidian.ui.main.Activity.StartPageActivity;
import com.garviza.zidian.ui.main.fragment.IndexFragment;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartPageActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.useStandInServer();
    }

    @Test
    public void skipIconAndBannerTapOpenTheMainScreen() {
        StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        Banner banner = start.findViewById(R.id.banner);
        assertTrue(banner.isShown());

        start.findViewById(R.id.iv_start_page_back).performClick();
        assertOpensMain(start);

        // A fresh start page is built because the first one is already finishing after the skip
        // tap.
        StartPageActivity again = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        again.<Banner>findViewById(R.id.banner).performClick();
        assertOpensMain(again);
    }

    @Test
    public void mainScreenComesUpWithFourTabsAndTheHomePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vp_main);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // Fragment 0 must be the IndexFragment, which matches current item 0 checked above.
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof IndexFragment);
        assertTrue(main.findViewById(R.id.tv_main_bottom_view_square).isSelected());
        assertTrue(AppTestSupport.shownTexts(main.findViewById(R.id.zmbv_main_bottom_view))
                .containsAll(java.util.Arrays.asList("首页", "查字", "生字", "我的")));
        // Finding the title inside fragment 0's view proves that the home page was laid out, not
        // only created.
        View title = main.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.tv_mine_title_name);
        assertTrue(title.isShown());
    }

    private static void assertOpensMain(StartPageActivity start) {
        // getNextStartedActivity returns null when nothing was started, so the next line would
        // throw NullPointerException rather than fail an assertion.
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }
}
