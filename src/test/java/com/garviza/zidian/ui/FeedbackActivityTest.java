/*
 * Robolectric tests of the feedback screen against the local server that AppTestSupport starts.
 * They cover picking a reason, typing text, adding photos from the camera or the gallery,
 * uploading them, and reordering, deleting and browsing them in the grid. They also cover
 * submitting and being refused. The admin endpoints let a test make the server refuse uploads or
 * feedback and read back what it recorded, and tearDown resets them. open must run first in each
 * test, since the helpers work through the fields it sets.
 */
package com.garviza.zidian.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garviza.zidian.AppTestSupport;
import com.garviza.zidian.R;
import com.garviza.zidian.ui.adapter.SelectPhotoAdapter;
import com.garviza.zidian.ui.adapter.SelectPhotoAdapter.SelectPhotoItem;
import com.garviza.zidian.ui.main.Activity.FeedBackResultActivity;
import com.garviza.zidian.ui.main.Activity.FeedbackActivity;
import com.garviza.zidian.ui.main.Activity.MainActivity;
import com.garviza.zidian.ui.main.Activity.TakePhotoActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackActivityTest {

    /**
     * Set by open and read by the helpers that tap or inspect the screen.
     */
    private FeedbackActivity activity;
    private RecyclerView grid;
    private SelectPhotoAdapter photos;

    @Before
    public void setUp() {
        AppTestSupport.useStandInServer();
    }

    @After
    public void tearDown() {
        // The server lives for the whole JVM, so recorded feedback and refusals must be cleared
        // before the next test.
        AppTestSupport.admin("admin/reset", "{}");
    }

    @Test
    public void mineRowOpensFeedbackThatSendsReasonTextAndPhoto() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_bottom_view_mine).performClick();
        // Lets the mine tab's content appear before its feedback row is looked up.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.rl_mine_feedback).performClick();
        open(shadowOf(main).getNextStartedActivity());

        RecyclerView reasons = activity.findViewById(R.id.rv_feed_reason);
        assertEquals(Arrays.asList("缺陷问题", "使用问题", "改进意见", "投诉反馈"), AppTestSupport.shownTexts(reasons));
        // A reason counts as selected when its text is white; the first one is selected on
        // opening.
        assertEquals(Arrays.asList(true, false, false, false), selectedReasons(reasons));
        reasons.getChildAt(2).findViewById(R.id.rl_feed_reason).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(false, false, true, false), selectedReasons(reasons));

        this.<TextView>view(R.id.et_feedback_words).setText("字太小了");
        // The counter shows the length of the four-character text against a limit of 200.
        assertEquals("4/200", this.<TextView>view(R.id.tv_feedback_words_count).getText().toString());

        File photo = picture("camera.png");
        addByCamera(photo);
        // One photo plus the add slot.
        assertEquals(2, grid.getChildCount());
        assertEquals(photo.getPath(), photos.getNormalPhotoList().get(0).getPath());
        waitForUploads(1);
        SelectPhotoItem sent = photos.getUploadPhotoList().get(0);
        File compressed = new File(sent.getCompressPath());
        assertNotEquals(photo, compressed);
        // The file sent is a separate, smaller compressed copy; this can be checked because
        // picture writes noisy PNGs that stay large.
        assertTrue(compressed.isFile() && compressed.length() < photo.length());
        assertTrue(sent.getServerPath().endsWith(".jpg"));

        view(R.id.tv_update_feedback).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // The activity finishes once the server has accepted the feedback, and the progress dialog
        // is gone by then.
        AppTestSupport.waitFor(activity::isFinishing);
        assertFalse(progress.isShowing());
        JsonObject recorded = onlyFeedback();
        // The third reason, selected at index 2, is recorded as backType 2.
        assertEquals(2, recorded.get("backType").getAsInt());
        assertEquals("字太小了", recorded.get("backContent").getAsString());
        // With a single photo, the enclosure is just that photo's server path.
        assertEquals(sent.getServerPath(), recorded.get("backEnclosure").getAsString());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedBackResultActivity.class.getName(), next.getComponent().getClassName());
        FeedBackResultActivity result = Robolectric.buildActivity(FeedBackResultActivity.class, next).setup().get();
        result.findViewById(R.id.tv_feedback_finish).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void submitAsksForTextThenForAnUploadedPhotoAndShowsARefusal() throws Exception {
        open(null);
        View submit = view(R.id.tv_update_feedback);
        // Text made only of whitespace counts as no text.
        this.<TextView>view(R.id.et_feedback_words).setText("  ");
        submit.performClick();
        assertEquals("请填写一下反馈内容再提交吧～", ShadowToast.getTextOfLatestToast());
        this.<TextView>view(R.id.et_feedback_words).setText("看不清");
        submit.performClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        // Neither missing input reaches the server: no dialog has been shown at all.
        assertEquals(null, ShadowDialog.getLatestDialog());

        // a refused upload shows its mask and is not sent
        AppTestSupport.admin("admin/upload", "{\"refuse\":\"bad token\"}");
        // The refusal just set stays until the empty upload setting below, so this photo's upload
        // fails.
        addByCamera(picture("lost.png"));
        AppTestSupport.waitFor(() -> grid.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_photo_iv_error_mask).isShown());
        submit.performClick();
        // A photo whose upload failed does not count, so the photo prompt comes again and no
        // progress dialog opens.
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        AppTestSupport.admin("admin/upload", "{}");

        addByCamera(picture("refused.png"));
        // The failed photo never enters the upload list, so the count is 1.
        waitForUploads(1);
        // The server now refuses feedback with this message, which the screen must show as its
        // toast.
        AppTestSupport.admin("admin/feedback", "{\"refuse\":\"系统维护中\"}");
        submit.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        AppTestSupport.waitFor(() -> !progress.isShowing());
        // Idles once more so anything posted as the dialog closed runs before the toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals("系统维护中", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A refused submission keeps the screen open and leaves nothing recorded.
        assertEquals(0, feedback().size());
    }

    @Test
    public void galleryFillsTheSlotsLeftAndTheGridDeletesReordersAndBrowses() throws Exception {
        open(null);
        addByCamera(picture("a.png"));
        // chooser opens the bottom sheet from the add slot; its middle entry opens the gallery.
        TextView album = chooser().findViewById(R.id.tv_dialog_mid);
        assertEquals("从相册选择", album.getText().toString());
        album.performClick();
        IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        assertEquals("image/*", gallery.intent.getType());
        assertTrue(gallery.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        ClipData picked = null;
        // Five images are picked although only three slots are free; which three are kept is not
        // checked.
        for (String name : new String[] {"b.png", "c.png", "d.png", "e.png", "f.png"}) {
            ClipData.Item item = new ClipData.Item(Uri.fromFile(picture(name)));
            if (picked == null) {
                picked = new ClipData("picked", new String[] {"image/png"}, item);
            } else {
                picked.addItem(item);
            }
        }
        Intent data = new Intent();
        data.setClipData(picked);
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, data);
        ShadowLooper.idleMainLooper();
        // three slots were left: four photos and no add slot
        assertEquals(4, photos.getItemCount());
        assertEquals(4, photos.getNormalPhotoList().size());
        // All four photos must finish uploading before the grid is reordered.
        waitForUploads(4);
        List<String> before = paths();

        drag(0, 1);
        // Dragging the first photo onto the second swaps the two.
        assertEquals(Arrays.asList(before.get(1), before.get(0), before.get(2), before.get(3)), paths());
        // Position 1 now holds the photo that started first.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_photo_iv_delete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(before.get(1), before.get(2), before.get(3)), paths());
        // Three photos remain, so the add slot comes back and the count stays 4.
        assertEquals(4, photos.getItemCount());

        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_photo_iv_source).performClick();
        ShadowLooper.idleMainLooper();
        Dialog browser = ShadowDialog.getLatestDialog();
        assertTrue(browser.isShowing());
        // Tapping the second photo opens a browser showing position 2 of 3.
        assertEquals("2/3", ((TextView) browser.findViewById(R.id.tv_position)).getText().toString());

        this.<TextView>view(R.id.et_feedback_words).setText("三张图");
        view(R.id.tv_update_feedback).performClick();
        AppTestSupport.waitFor(activity::isFinishing);
        List<String> keys = new ArrayList<>();
        for (SelectPhotoItem item : photos.getNormalPhotoList()) {
            keys.add(item.getServerPath());
        }
        // The enclosure joins the server paths with commas in the grid's current order, after the
        // swap and the delete.
        assertEquals(String.join(",", keys), onlyFeedback().get("backEnclosure").getAsString());
    }

    @Test
    public void aMovedVideoIsTheOneItsDeleteRemoves() throws Exception {
        open(null);
        // A fresh adapter built with true takes the grid's place and holds the photo and video
        // items added below.
        SelectPhotoAdapter media = new SelectPhotoAdapter(activity, true);
        grid.setAdapter(media);
        SelectPhotoItem photo = SelectPhotoItem.newInstance(picture("p.png").getPath(), true);
        photo.setType(SelectPhotoItem.TYPE_PHOTO);
        media.addPhotoItem(photo);
        SelectPhotoItem video = SelectPhotoItem.newInstance(picture("v.png").getPath(), true);
        video.setType(SelectPhotoItem.TYPE_VIDEO);
        media.addVideoItem(video);
        ShadowLooper.idleMainLooper();

        // Going by the test name, position 2 holds the video after the two additions; it is moved
        // to the front.
        media.itemMove(2, 0);
        // Runs a second of looper time so the move settles before the view holder at position 0 is
        // looked up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_photo_iv_delete).performClick();
        List<Integer> types = new ArrayList<>();
        for (SelectPhotoItem item : media.mSelectPhotoItemList) {
            types.add(item.getType());
        }
        // Deleting at 0 must remove the moved video, not the item first placed there, leaving the
        // photo and both add slots.
        assertEquals(Arrays.asList(SelectPhotoItem.TYPE_PHOTO, SelectPhotoItem.TYPE_OPERATION_ADD_PHOTO,
                SelectPhotoItem.TYPE_OPERATION_ADD_VIDEO), types);
    }

    @Test
    public void takePhotoHandsTheCameraAFileAndReturnsItsPath() throws Exception {
        TakePhotoActivity take = Robolectric.buildActivity(TakePhotoActivity.class).setup().get();
        // On opening, TakePhotoActivity at once asks the camera for a picture written to a content
        // Uri of the app's file provider.
        IntentForResult camera = shadowOf(take).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.garviza.zidian.fileprovider", output.getAuthority());
        // The camera returns no data; the returned path comes from the file the activity created
        // beforehand.
        shadowOf(take).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertTrue(take.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(take).getResultCode());
        File back = new File(shadowOf(take).getResultIntent().getStringExtra("photo_back"));
        assertEquals(take.getExternalFilesDir(Environment.DIRECTORY_PICTURES), back.getParentFile());
        // The Uri path is the provider's pictures path plus the file name, so it must resolve to
        // this file in the external pictures directory.
        assertEquals("/pictures/" + back.getName(), output.getPath());
    }

    private void open(Intent intent) {
        // intent is the one the mine row started, or null for tests that open the screen directly.
        activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        grid = view(R.id.rv_feedback_img);
        photos = (SelectPhotoAdapter) grid.getAdapter();
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V view(int id) {
        // The cast is unchecked, so a wrong view type only fails where the result is assigned or
        // used.
        return (V) activity.findViewById(id);
    }

    private static List<Boolean> selectedReasons(RecyclerView reasons) {
        List<Boolean> selected = new ArrayList<>();
        for (int i = 0; i < reasons.getChildCount(); i++) {
            TextView text = reasons.getChildAt(i).findViewById(R.id.tv_feed_reason);
            // Selection is read from the text colour; only laid-out children are seen, so all four
            // reasons must be on screen.
            selected.add(text.getCurrentTextColor() == Color.WHITE);
        }
        return selected;
    }

    /** Taps the add slot; the bottom chooser that opens. */
    private Dialog chooser() {
        // The add slot is the last item, so this works only while the grid still shows one.
        grid.findViewHolderForAdapterPosition(photos.getItemCount() - 1).itemView
                .findViewById(R.id.item_photo_iv_source).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    private void addByCamera(File photo) {
        // The top entry of the chooser is the camera. The TakePhotoActivity it starts is answered
        // with the given file as its photo_back extra, the same extra TakePhotoActivity itself
        // returns.
        chooser().findViewById(R.id.tv_dialog_top).performClick();
        IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TakePhotoActivity.class.getName(), camera.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("photo_back", photo.getAbsolutePath()));
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the Qiniu SDK has answered the handler of each photo (its cloud can't be reached). */
    private void waitForUploads(int count) {
        // The check is for an exact size, so a count that overshoots waits until waitFor's
        // ten-second timeout fails the test.
        AppTestSupport.waitFor(() -> photos.getUploadPhotoList().size() == count);
    }

    private List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (SelectPhotoItem item : photos.getNormalPhotoList()) {
            paths.add(item.getPath());
        }
        return paths;
    }

    /** Long-presses the photo at from and drags it onto the one at to (to the right). */
    private void drag(int from, int to) {
        View source = grid.findViewHolderForAdapterPosition(from).itemView;
        View target = grid.findViewHolderForAdapterPosition(to).itemView;
        float x = source.getLeft() + source.getWidth() / 2f;
        float y = source.getTop() + source.getHeight() / 2f;
        // Moves the source's right edge past the target's right edge by a fifth of the source's
        // width. With 100-pixel-wide neighbours 100 apart, dx is 120, covered in five 24-pixel
        // steps.
        float dx = target.getRight() - source.getRight() + source.getWidth() * 0.2f;
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // A second of looper time with the finger down makes the touch a long press, which starts
        // the drag.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int i = 1; i <= 5; i++) {
            long now = SystemClock.uptimeMillis();
            grid.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_MOVE, x + dx * i / 5, y, 0));
            ShadowLooper.idleMainLooper();
        }
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_UP, x + dx, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private File picture(String name) throws IOException {
        int w = 400, h = 300;
        int[] pixels = new int[w * h];
        // Seeded from the name, so a given name always gives the same 400x300 image of opaque
        // random colours; such noise keeps the PNG large.
        Random random = new Random(name.hashCode());
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xff000000 | random.nextInt(0x1000000);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static JsonArray feedback() {
        // A GET, since the body is null: the server's list of recorded feedback.
        return JsonParser.parseString(AppTestSupport.admin("admin/feedback", null)).getAsJsonArray();
    }

    private static JsonObject onlyFeedback() {
        JsonArray all = feedback();
        assertEquals(1, all.size());
        return all.get(0).getAsJsonObject();
    }
}
