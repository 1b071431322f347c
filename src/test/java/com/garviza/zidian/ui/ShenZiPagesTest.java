/*
 * Tests the 生字 tab of MainActivity (pager item 2): a ShenZiFragment that holds its own ViewPager
 * with two child pages, switched through a tab strip. Each test seeds or reads the SaveDate list
 * that LYSpUtil stores as JSON under bean_list. It opens the tab with openShenZiTab, then acts on
 * the current child page through page(). Pagers scroll only as frames are drawn, so settle draws
 * the window repeatedly while advancing the looper, and most helpers call it after acting.
 * controller is kept so backFromDetail can cycle the activity's lifecycle as if returning from the
 * detail screen.
 */
package com.garviza.zidian.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.garviza.zidian.AppTestSupport;
import com.garviza.zidian.R;
import com.garviza.zidian.ui.main.Activity.MainActivity;
import com.garviza.zidian.ui.main.Activity.ZbbFontCompat2Activity;
import com.garviza.zidian.ui.main.fragment.ShenZiFragment;
import com.garviza.zidian.ui.model.SaveDate;
import com.garviza.zidian.utils.LYSpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 生字 tab of the main screen: its 生字 (search and recorded words) and 统计 (review counts) pages. */
@RunWith(RobolectricTestRunner.class)
public class ShenZiPagesTest {

    /**
     * Kept beyond setup so backFromDetail can drive pause, stop, restart, start and resume on the
     * same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        // Done before any activity is built, since pages set up during setup() may query the
        // server.
        AppTestSupport.useStandInServer();
    }

    @Test
    public void searchOnAFreshInstallOpensTheDetailAndRecordsTheWordWithItsTime() {
        openShenZiTab();
        // With no records, the list page shows the empty-state text 暂无数据 beside both tab titles.
        assertTrue(shown().containsAll(Arrays.asList("生字", "统计", "暂无数据")));

        search("人");
        // A found character opens the detail screen with its code point as the word_unicode extra.
        assertOpensDetailOf("u4eba");
        List<SaveDate> saved = saved();
        assertEquals(1, saved.size());
        assertEquals("人", saved.get(0).getSearch());
        // A new record starts with a review count of zero.
        assertEquals(0, saved.get(0).getNumber());
        String time = saved.get(0).getTime();
        // The recorded time has the shape yyyy-MM-dd HH:mm:ss.
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // Back from the detail screen: the list shows the word; a second search is appended.
        backFromDetail();
        assertTrue(shown().containsAll(Arrays.asList("生字：人", "搜索时间：" + time)));
        search("大");
        assertOpensDetailOf("u5927");
        // Index 1: the new record is appended after the first one instead of replacing it.
        assertEquals("大", saved().get(1).getSearch());
        backFromDetail();
        List<String> texts = shown();
        // Rows keep the order of the records, oldest first.
        assertTrue(texts.indexOf("生字：人") < texts.indexOf("生字：大"));
    }

    @Test
    public void tappingARecordedWordCountsItShowsItsStrokeGifAndRefreshesTheCounts() {
        // Seeds two records before the activity exists, so the pages read them when first created;
        // 大 starts with a count of 2.
        seed(new SaveDate("2024-03-01 08:00:00", "人", 0), new SaveDate("2024-03-02 09:00:00", "大", 2));
        openShenZiTab();
        assertTrue(shown().containsAll(Arrays.asList(
                "生字：人", "搜索时间：2024-03-01 08:00:00", "生字：大", "搜索时间：2024-03-02 09:00:00")));

        // Tapping row 1 (大) raises its count from 2 to 3 and leaves 人 at 0.
        tapRow(1);
        assertEquals(3, saved().get(1).getNumber());
        assertEquals(0, saved().get(0).getNumber());
        assertShowsGif();

        // Event 4005 has already refreshed the 统计 page, which was not resumed since.
        tab(1);
        assertTrue(shown().containsAll(Arrays.asList("复习次数：0次", "复习次数：3次")));
    }

    @Test
    public void statisticsPageShowsCountsAndATapCountsAgainWhileSwipesDoNotTurnThePage() {
        seed(new SaveDate("2024-03-01 08:00:00", "人", 0), new SaveDate("2024-03-02 09:00:00", "大", 2));
        openShenZiTab();
        // The inner pager of the 生字 tab, not the main screen's vp_main.
        ViewPager pager = shenZi().getView().findViewById(R.id.vp_study_course);
        // A left drag would turn to page 1 if swiping paged; the item staying 0 shows it does not.
        swipeLeft(pager);
        assertEquals(0, pager.getCurrentItem());

        // Only the tab strip turns the page.
        tab(1);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(shown().containsAll(Arrays.asList("生字：人", "复习次数：0次", "生字：大", "复习次数：2次")));
        // A right drag from page 1 likewise leaves the pager on page 1.
        swipeRight(pager);
        assertEquals(1, pager.getCurrentItem());

        // Row 0 on the statistics page is 人; its count goes from 0 to 1, and the list shows the
        // new count at once.
        tapRow(0);
        assertEquals(1, saved().get(0).getNumber());
        assertTrue(shown().contains("复习次数：1次"));
        assertShowsGif();
    }

    @Test
    public void badInputAndUnknownCharactersToast() {
        openShenZiTab();
        search("abc");
        assertEquals("输入内容格式有误", ShadowToast.getTextOfLatestToast());
        search("人1");
        // "人1" mixes a digit with a character and raises a second toast, bringing the count to 2.
        assertEquals(2, ShadowToast.shownToastCount());
        search("  ");
        // Input of only spaces shows no further toast, so the count stays 2.
        assertEquals(2, ShadowToast.shownToastCount());
        settle();
        // None of the three inputs started the detail screen or wrote a record: bean_list is still
        // unset.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(LYSpUtil.getSaveStringData("bean_list"));

        search("火"); // a character the server lacks
        // The not-found toast follows the server's reply, so it is polled for.
        AppTestSupport.waitFor(() -> "没找到你要的字哦".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
        settle();
        assertTrue(shown().contains("生字：火")); // the record shows at once
        tapRow(0); // the recorded character has a code, which the detail look-up doesn't know
        // The look-up toast also arrives asynchronously, hence the wait.
        AppTestSupport.waitFor(() -> "没有找到该字".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void openShenZiTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The shenzi tab selects main pager item 2, which is checked after settle lets the slide
        // finish.
        main.findViewById(R.id.tv_main_bottom_view_shenzi).performClick();
        settle();
        assertEquals(2, main.<ViewPager>findViewById(R.id.vp_main).getCurrentItem());
    }

    /** Lets the pagers' smooth scrolls run: a device draws frames, which advances them. */
    private void settle() {
        // One window-sized bitmap canvas is reused for every frame.
        View decor = main.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // 40 frames of 16 ms, 640 ms of looper time in all, each followed by a draw so the scroll
        // advances.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    private ShenZiFragment shenZi() {
        // Index 2 is the fragment behind the third bottom tab.
        return (ShenZiFragment) main.getSupportFragmentManager().getFragments().get(2);
    }

    /** The visible page of the 生字 tab. */
    private View page() {
        ViewPager pager = shenZi().getView().findViewById(R.id.vp_study_course);
        // Child fragments are indexed by page, so the inner pager's current item picks the visible
        // page's fragment.
        return shenZi().getChildFragmentManager().getFragments().get(pager.getCurrentItem()).getView();
    }

    private List<String> shown() {
        return AppTestSupport.shownTexts(shenZi().getView());
    }

    private void tab(int index) {
        // The tab layout's first child is the strip holding one view per tab, so strip child i is
        // tab i.
        ViewGroup strip = (ViewGroup) shenZi().getView().<ViewGroup>findViewById(R.id.tl_study).getChildAt(0);
        strip.getChildAt(index).performClick();
        settle();
    }

    private void search(String text) {
        // page() is evaluated on each line, so both lookups hit the page that is current at call
        // time.
        page().<EditText>findViewById(R.id.et_sarch_font_lib).setText(text);
        page().findViewById(R.id.tv_to_search_word).performClick();
    }

    private void tapRow(int position) {
        ViewGroup list = page().findViewById(R.id.rv_search_result);
        // position indexes the list's laid-out child views.
        list.getChildAt(position).performClick();
        settle();
    }

    private void assertOpensDetailOf(String unicode) {
        // One-element array so the lambda can keep the Intent it finds; each
        // getNextStartedActivity call consumes one, so it must not be fetched again.
        Intent[] next = new Intent[1];
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(ZbbFontCompat2Activity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(unicode, next[0].getStringExtra("word_unicode"));
    }

    private void backFromDetail() {
        // Running pause through resume again mimics returning from the detail screen, so the pages
        // go through their resume handling.
        controller.pause().stop().restart().start().resume();
        settle();
    }

    private void assertShowsGif() {
        // The stroke picture appears in a dialog; waits until the latest dialog is showing.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView gif = dialog.findViewById(R.id.iv_word_pic);
        // The picture loads asynchronously; it counts as shown once the ImageView holds a
        // GifDrawable.
        AppTestSupport.waitFor(() -> gif.getDrawable() instanceof GifDrawable);
    }

    private void swipeLeft(View view) {
        drag(view, view.getWidth() * 0.9f, view.getWidth() * 0.1f);
    }

    private void swipeRight(View view) {
        drag(view, view.getWidth() * 0.1f, view.getWidth() * 0.9f);
    }

    private void drag(View view, float fromX, float toX) {
        long down = SystemClock.uptimeMillis();
        float y = view.getHeight() - 10; // below the rows, which take a drag along them for a tap
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, y, 0));
        // Ten moves spaced by 10 ms of looper time, with event times taken from the advanced
        // clock; e.g. a width of 1000 dragged from 900 to 100 moves 80 px per step.
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, y, 0));
        // Lets any scroll the drag started run to its end before the page is checked.
        settle();
    }

    private static void seed(SaveDate... words) {
        // Overwrites bean_list with the given records as a JSON array, in argument order.
        LYSpUtil.saveStringData("bean_list", new Gson().toJson(Arrays.asList(words)));
    }

    private static List<SaveDate> saved() {
        // The TypeToken gives Gson the generic List<SaveDate> type, which a plain class literal
        // cannot express.
        return new Gson().fromJson(LYSpUtil.getSaveStringData("bean_list"), new TypeToken<List<SaveDate>>() {
        }.getType());
    }
}
