/*
 * Drives the search page of MainActivity (SearchFragment on pager item 1): text goes into the
 * input, the search button is tapped, and the results list, the saved history and the started
 * detail activity are checked. open builds a new MainActivity and stores it and the fragment's
 * view in fields that search and the assertions read, so each test calls open first. Results
 * arrive asynchronously, so tests poll with AppTestSupport.waitFor before reading rows. History is
 * read back through LYSpUtil, both as the search-history list and as the JSON array of SaveDate
 * under bean_list.
 */
package com.garviza.zidian.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garviza.zidian.AppTestSupport;
import com.garviza.zidian.R;
import com.garviza.zidian.ui.main.Activity.MainActivity;
import com.garviza.zidian.ui.main.Activity.ZbbFontCompat2Activity;
import com.garviza.zidian.ui.main.fragment.SearchFragment;
import com.garviza.zidian.ui.model.SaveDate;
import com.garviza.zidian.utils.LYSpUtil;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 查字 tab (SearchFragment, page 1 of MainActivity) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    private MainActivity main;
    private View page;

    @Before
    public void setUp() {
        AppTestSupport.useStandInServer();
    }

    @Test
    public void searchedCharacterShowsGlyphRowsIsRecordedAndRowOpensDetail() {
        open();
        search("人");
        RecyclerView rows = page.findViewById(R.id.rv_search_result);
        // Waits until two rows are laid out and the first row's glyph image has loaded, since
        // results and images arrive after the click returns.
        AppTestSupport.waitFor(() -> rows.isShown() && rows.getChildCount() == 2
                && ((ImageView) rows.getChildAt(0).findViewById(R.id.iv_font_word)).getDrawable() != null);
        // Both rows carry the same hint text; texts reads it from each child in order.
        assertEquals(Arrays.asList("点击查看详情", "点击查看详情"), texts(rows, R.id.tv_collect_word_type));
        assertEquals(Collections.singletonList("人"), LYSpUtil.getSearchHistory());
        // bean_list holds a JSON array of SaveDate; one search of 人 gives a single entry whose
        // search field is 人, checked together as "1 人".
        SaveDate[] saved = new Gson().fromJson(LYSpUtil.getSaveStringData("bean_list"), SaveDate[].class);
        assertEquals("1 人", saved.length + " " + saved[0].getSearch());

        rows.getChildAt(0).findViewById(R.id.rl_item_font_word).performClick();
        // The detail Intent carries the character as a lower-case code point: 人 is U+4EBA, passed
        // as u4eba.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ZbbFontCompat2Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("u4eba", detail.getStringExtra(ZbbFontCompat2Activity.WORD_UNICODE));
    }

    /** gaps.md fault 2: the tags show the refreshed history and a tag searches its own word. */
    @Test
    public void clearIconShowsRefreshedHistoryAndTagSearchesItsWord() {
        // Seeds history before the page opens, so the tags start with an older entry.
        LYSpUtil.saveSearchHistory("人");
        open();
        search("大");
        RecyclerView rows = page.findViewById(R.id.rv_search_result);
        // 大 yields three result rows.
        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 3);

        // Clearing the input also empties the adapter and shows the history tags in place of the
        // results.
        page.findViewById(R.id.iv_clear_input_text).performClick();
        assertTrue(((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty());
        ViewGroup tags = page.findViewById(R.id.id_flowlayout);
        assertTrue(tags.isShown());
        // The newest search comes first: 大 was searched after the seeded 人.
        assertEquals(Arrays.asList("大", "人"), texts(tags, R.id.tv_name));

        // Child 1 is the 人 tag.
        tags.getChildAt(1).performClick();
        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2); // 人 has two glyphs, 大 three
        SaveDate[] saved = new Gson().fromJson(LYSpUtil.getSaveStringData("bean_list"), SaveDate[].class);
        assertEquals("人", saved[saved.length - 1].getSearch()); // the tapped word is recorded
    }

    @Test
    public void wrongInputAndUnknownCharacterToast() {
        open();
        // Latin letters are rejected with a toast and leave no history entry.
        search("abc");
        assertEquals("输入内容格式有误", ShadowToast.getTextOfLatestToast());
        assertTrue(LYSpUtil.getSearchHistory().isEmpty());

        search("大");
        RecyclerView rows = page.findViewById(R.id.rv_search_result);
        // Waits for 大's three rows so the next search starts from a known list.
        AppTestSupport.waitFor(() -> rows.getChildCount() == 3);
        search("火");
        // A character the server has no glyphs for only toasts; the earlier list is not cleared.
        AppTestSupport.waitFor(() -> "没找到你要的字哦".equals(ShadowToast.getTextOfLatestToast()));
        // 大's rows stay on screen and still open 大
        rows.getChildAt(0).findViewById(R.id.rl_item_font_word).performClick();
        // 大 is U+5927, hence u5927.
        assertEquals("u5927", shadowOf(main).getNextStartedActivity().getStringExtra(ZbbFontCompat2Activity.WORD_UNICODE));
    }

    private void open() {
        // Builds a new activity on each call; the fields then point at that instance.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The study tab selects pager item 1, where SearchFragment sits.
        main.findViewById(R.id.tv_main_bottom_view_study).performClick();
        // Found by type rather than index, so the lookup does not depend on fragment order.
        page = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchFragment).findFirst().get().getView();
        // the pager's smooth scroll needs drawn frames: the page is checked by the pager's item
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
    }

    private void search(String text) {
        ((EditText) page.findViewById(R.id.et_sarch_font_lib)).setText(text);
        page.findViewById(R.id.tv_to_search_word).performClick();
    }

    /**
     * Reads the text of the TextView with the given id inside each direct child of group, in child
     * order.
     */
    private static List<String> texts(ViewGroup group, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
