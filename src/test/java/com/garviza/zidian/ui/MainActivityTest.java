/*
 * Drives MainActivity under Robolectric and checks its bottom bar, its main ViewPager, its
 * back-press handling and the home page's tiles. setUp builds and resumes a new activity before
 * each test, and tearDown takes it down. The main and pager fields are looked up once there and
 * used by every test. selectedTab asserts that exactly one tab in TABS is marked. swipe feeds a
 * synthetic drag to the activity and drains the main looper. The home page test subscribes a
 * Replies object on the app's event bus to see the event a tile tap produces.
 */
package com.garviza.zidian.ui;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.garviza.zidian.AppTestSupport;
import com.garviza.zidian.EventBusUtil.EventBusUtil;
import com.garviza.zidian.EventBusUtil.EventMessage;
import com.garviza.zidian.R;
import com.garviza.zidian.ui.main.Activity.MainActivity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen (bottom bar, pager, back) and the home page's tiles (IndexFragment). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Tab view ids in pager order, so a tab's index here equals the page it should select;
     * selectedTab relies on this to compare with getCurrentItem.
     */
    private static final int[] TABS = {R.id.tv_main_bottom_view_square, R.id.tv_main_bottom_view_study,
            R.id.tv_main_bottom_view_shenzi, R.id.tv_main_bottom_view_mine};

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private ViewPager pager;

    /** Records the events the main screen answers with. */
    public static class Replies {
        /**
         * Event codes in arrival order; the home page test clears this before each tile so a code
         * from an earlier tile cannot satisfy the check.
         */
        final List<Integer> codes = new ArrayList<>();

        /**
         * Registered with EventBusUtil only during the tile test; every EventMessage posted while
         * it is registered lands here.
         */
        @Subscribe
        public void on(EventMessage message) {
            codes.add(message.getCode());
        }
    }

    @Before
    public void setUp() {
        // Must run before the activity is built, since setup() creates the fragments that may
        // query the server.
        AppTestSupport.useStandInServer();
        // setup() takes the activity through create, start, resume and visible, so views and
        // fragments exist when findViewById runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        pager = main.findViewById(R.id.vp_main);
    }

    @After
    public void tearDown() {
        // Destroys the activity so fragments created by one test do not linger into the next.
        controller.pause().stop().destroy();
    }

    @Test
    public void bottomBarSwitchesPagesAndMarksTheTappedTab() {
        // The sequence revisits pages and returns to 0 from several places, so each tab is checked
        // when reached and when left; e.g. from page 3, tapping tab 0 must move the pager to item
        // 0 and mark only the first tab.
        for (int page : new int[]{1, 2, 3, 0, 2, 0}) {
            main.findViewById(TABS[page]).performClick();
            assertEquals(page, pager.getCurrentItem());
            assertEquals("tab " + page, page, selectedTab());
        }
    }

    @Test
    public void swipingDoesNotChangePages() {
        // A drag from 0.9 to 0.1 of the width would normally turn to page 1; the pager staying on
        // 0 shows that dragging does not page.
        swipe(0.9f, 0.1f);
        assertEquals(0, pager.getCurrentItem());
        main.findViewById(TABS[1]).performClick();
        // Repeated from page 1 in the other direction, so neither direction moves the pager.
        swipe(0.1f, 0.9f);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void backToastsOnceThenSendsTheTaskBackWithinTwoSeconds() throws Exception {
        // The first press only shows the toast and records the time in MainActivity's private
        // exitTime field.
        main.onBackPressed();
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        // more than 2 s later a press only toasts again
        Field exitTime = MainActivity.class.getDeclaredField("exitTime");
        exitTime.setAccessible(true);
        exitTime.setLong(main, System.currentTimeMillis() - 2100);
        // Clears recorded toasts so the next assertion can only pass on a toast from this second
        // press.
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(main).isTaskMovedToBack());

        // This press comes within two seconds of the previous one, so the task goes to the back
        // while the activity is not finished.
        main.onBackPressed();
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }

    @Test
    public void homePageShowsItsTitleAndEachTileOpensTheSearchPage() {
        // Fragment 0 of the support manager is the home page, created during setup.
        View home = main.getSupportFragmentManager().getFragments().get(0).getView();
        assertTrue(AppTestSupport.shownTexts(home).contains("小学字典"));
        Replies replies = new Replies();
        EventBusUtil.register(replies);
        try {
            // Each id is a tile on the home page; the loop checks that every one leads to the same
            // result.
            for (int tile : new int[]{R.id.ll_search, R.id.iv_bishun, R.id.iv_duying, R.id.iv_fanyici, R.id.iv_ciyu}) {
                // Returns to the home tab first, because the previous tile moved the pager to page
                // 1 and the tile must be visible for isShown to pass.
                main.findViewById(TABS[0]).performClick();
                replies.codes.clear();
                assertTrue(home.findViewById(tile).isShown());
                home.findViewById(tile).performClick();
                // Runs posted work and event delivery before the pager and the reply codes are
                // checked.
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(1, pager.getCurrentItem());
                assertEquals(1, selectedTab());
                // contains tolerates other events posted alongside 4003.
                assertTrue(replies.codes.contains(4003));
            }
        } finally {
            // Unregistered in finally so a failed assertion does not leave replies subscribed.
            EventBusUtil.unregister(replies);
        }
    }

    /** The one selected tab; fails when none or several are marked. */
    private int selectedTab() {
        // Collects every selected index rather than stopping at the first, so a tab left marked
        // from before is caught by the size check.
        List<Integer> selected = new ArrayList<>();
        for (int i = 0; i < TABS.length; i++) {
            if (main.findViewById(TABS[i]).isSelected()) {
                selected.add(i);
            }
        }
        assertEquals("selected tabs " + selected, 1, selected.size());
        return selected.get(0);
    }

    /** A finger drag across the pager from one fraction of its width to another. */
    private void swipe(float fromX, float toX) {
        long down = SystemClock.uptimeMillis();
        // The drag runs along the vertical middle; x positions are fractions of the width, so the
        // gesture scales with whatever size Robolectric lays out.
        float y = pager.getHeight() / 2f;
        float w = pager.getWidth();
        main.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, w * fromX, y, 0));
        // Ten MOVE events 10 ms apart at evenly spaced x; e.g. fromX 0.9, toX 0.1 and width 1000
        // give x = 820, 740, … down to 100.
        for (int i = 1; i <= 10; i++) {
            float x = w * (fromX + (toX - fromX) * i / 10);
            main.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // UP comes 110 ms after DOWN, after the last move at 100 ms.
        main.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, w * toX, y, 0));
        // Runs any scroll or click work the gesture posted before the caller checks the page.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
