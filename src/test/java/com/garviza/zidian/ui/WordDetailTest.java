/*
 * Tests ZbbFontCompat2Activity. The screen is started with a WORD_UNICODE extra, fetches that word
 * from the server chosen in setUp, and fills text rows, a GIF and a RecyclerView of readings.
 * open() waits until the list has cells, taken as the sign that the answer was applied; start()
 * alone is used where only a toast or finishing is checked. The reading test follows
 * ShadowMediaPlayer instances through loading and playing across pause and resume. tearDown resets
 * RxJavaPlugins because one test installs a global assembly hook that would otherwise affect later
 * tests.
 */
package com.garviza.zidian.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.garviza.zidian.AppTestSupport;
import com.garviza.zidian.R;
import com.garviza.zidian.ui.main.Activity.ZbbFontCompat2Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The word detail screen (ZbbFontCompat2Activity) and its error toasts. */
@RunWith(RobolectricTestRunner.class)
public class WordDetailTest {

    @Before
    public void setUp() {
        AppTestSupport.useStandInServer();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void showsTheWordAndPlaysTheTappedReading() {
        ActivityController<ZbbFontCompat2Activity> screen = open("u5927"); // 大
        ZbbFontCompat2Activity detail = screen.get();
        // The labels, spacing and trailing double spaces are part of how the screen formats each
        // row, so the strings must match exactly.
        assertEquals(Arrays.asList("汉字:   大", "笔画:   3", "部首:   大", "巨  ", "小  ", "大小  大家  高大  大夫  "),
                texts(detail, R.id.tv_word_text, R.id.tv_word_bihua, R.id.tv_word_bushou, R.id.tv_synonyms,
                        R.id.tv_aynonyms, R.id.tv_word_cizu));
        ImageView gif = detail.findViewById(R.id.iv_word_pic);
        AppTestSupport.waitFor(() -> gif.getDrawable() instanceof GifDrawable);
        RecyclerView cells = detail.findViewById(R.id.rv_search_result);
        assertEquals(2, cells.getChildCount());
        // The second cell holds the reading that is tapped below.
        assertEquals("dài", ((TextView) cells.getChildAt(1).findViewById(R.id.tv_word_pinyin1)).getText().toString());

        String url = "http://media.wordbook.example/audio/dai4.mp3"; // the media host + the tone's path
        // Registers a 1000 ms duration and a 300 ms preparation delay for the URL; without this
        // entry the shadow player would reject the data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 300));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records the shadow of every MediaPlayer created from here on, so each tap's player can
        // be checked by index.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE); // as a device does
            players.add(shadow);
        });
        View reading = cells.getChildAt(1).findViewById(R.id.pingying);
        reading.performClick();
        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource(url), players.get(0).getDataSource());
        // the tap returns while the sound loads; it plays once loaded
        assertEquals(ShadowMediaPlayer.State.PREPARING, players.get(0).getState());
        // Idling for the 300 ms preparation delay lets the prepare finish, after which the player
        // must be started.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        // leaving the screen while a sound loads keeps it silent; back on it, a tap plays again
        reading.performClick();
        screen.pause();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // The second tap's player was still loading at pause time and must not have started after
        // its delay ran out.
        assertNotEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
        screen.resume();
        reading.performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // A third player means each tap creates a new one; it starting after resume shows that the
        // pause did not leave playback off.
        assertEquals(3, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(2).getState());
    }

    @Test
    public void wordWithoutSynonymsOrAntonymsHidesThoseRows() {
        ZbbFontCompat2Activity detail = open("u4eba").get(); // 人
        // A null marks a row that is not shown, so both rows must be hidden for 人.
        assertEquals(Arrays.asList(null, null), texts(detail, R.id.tv_synonyms, R.id.tv_aynonyms));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_search_result)).getChildCount());
    }

    @Test
    public void noUnicodeClosesTheScreen() {
        // A null extra means no unicode reaches the screen, which must finish during setup.
        assertTrue(start(null).get().isFinishing());
    }

    @Test
    public void unknownWordAndUnreachableServerToast() {
        // start is used instead of open because the list never fills for a word the server lacks.
        start("u706b"); // 火: not in the server's data
        AppTestSupport.waitFor(() -> ShadowToast.showedToast("没有找到该字"));

        // The base URL is fixed per sandbox: the Retrofit call fails as OkHttp fails a refused connection.
        RxJavaPlugins.setOnObservableAssembly(o -> o.getClass().getName().startsWith("retrofit2.")
                ? Observable.error(new ConnectException("Failed to connect to /127.0.0.1:1")) : o);
        // The hook now turns each Observable whose class is in retrofit2 into an error at
        // assembly, so the same request for 人 that fills the screen above fails here.
        start("u4eba");
        AppTestSupport.waitFor(() -> ShadowToast.showedToast("连接错误,请稍后再试"));
    }

    private static ActivityController<ZbbFontCompat2Activity> start(String unicode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZbbFontCompat2Activity.class)
                .putExtra(ZbbFontCompat2Activity.WORD_UNICODE, unicode);
        return Robolectric.buildActivity(ZbbFontCompat2Activity.class, intent).setup();
    }

    private static ActivityController<ZbbFontCompat2Activity> open(String unicode) {
        ActivityController<ZbbFontCompat2Activity> screen = start(unicode);
        // Cells in the list mark the server answer as applied, so the text rows are read only
        // after this.
        AppTestSupport.waitFor(() -> ((RecyclerView) screen.get().findViewById(R.id.rv_search_result)).getChildCount() > 0);
        return screen;
    }

    /** The texts of the views with the ids, those on screen only. */
    private static List<String> texts(ZbbFontCompat2Activity detail, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            TextView view = detail.findViewById(id);
            // isShown is also false when an ancestor is hidden, so the text of a hidden row is
            // never returned.
            texts.add(view.isShown() ? view.getText().toString() : null);
        }
        return texts;
    }
}
