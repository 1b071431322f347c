/*
 * Checks the pixels that GlideImageUtil and GlideUtils produce when they load a PNG from the cache
 * dir into an ImageView: a circle crop, a blur and rounded corners. Each test draws its own
 * bitmap, saves it, attaches the view with a fixed size, starts the load and waits for a
 * BitmapDrawable before sampling pixels. Native graphics mode gives the bitmaps real pixel data to
 * compare.
 */
package com.garviza.zidian.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garviza.zidian.AppTestSupport;
import com.garviza.zidian.utils.glide.GlideImageUtil;
import com.garviza.zidian.utils.glide.GlideUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Circle, blur and rounded images as the app shows them: GlideImageUtil and GlideUtils loading a picture file into a view. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideImageUtilTest {

    @Test
    public void circleCutsTheCornersAndBlurMixesStripes() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // black and white stripes, 2 px wide
        Bitmap stripes = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                // Dividing x by 2 makes columns 0–1 black, 2–3 white, 4–5 black and so on, so any
                // blur pulls neighbouring columns towards grey.
                stripes.setPixel(x, y, (x / 2) % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        File file = new File(activity.getCacheDir(), "stripes.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            stripes.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FrameLayout frame = new FrameLayout(activity);
        ImageView circle = new ImageView(activity);
        ImageView blur = new ImageView(activity);
        frame.addView(circle, new FrameLayout.LayoutParams(100, 100));
        frame.addView(blur, new FrameLayout.LayoutParams(100, 100));
        // The views are attached with fixed 100 px sizes so that Glide has a target size to load
        // into.
        activity.setContentView(frame, new ViewGroup.LayoutParams(-1, -1));

        GlideImageUtil.getInstance().showCircleImageView(activity, file, circle);
        GlideImageUtil.getInstance().showBlurImageView(activity, file, blur);
        AppTestSupport.waitFor(() -> circle.getDrawable() instanceof BitmapDrawable
                && blur.getDrawable() instanceof BitmapDrawable);

        Bitmap round = ((BitmapDrawable) circle.getDrawable()).getBitmap();
        // (2,2) lies outside the circle inscribed in the square and so must be fully transparent;
        // the same holds 3 px in from the opposite corner.
        assertEquals(0, Color.alpha(round.getPixel(2, 2)));
        assertEquals(0, Color.alpha(round.getPixel(round.getWidth() - 3, round.getHeight() - 3)));
        // The centre columns must keep their source colours exactly: 48 and 49 are black, 50 and
        // 51 white.
        for (int x = 48; x < 52; x++) {
            assertEquals(stripes.getPixel(x, 50), round.getPixel(x, 50));
        }

        Bitmap blurred = ((BitmapDrawable) blur.getDrawable()).getBitmap();
        for (int x = 40; x < 60; x++) {
            int gray = Color.red(blurred.getPixel(x, 50));
            // Grey between 100 and 155 means black and white columns were averaged; an unblurred
            // pixel would read 0 or 255.
            assertTrue("pixel " + x + " is " + gray, gray > 100 && gray < 155);
        }
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void cornersAreRoundedByTheirDpOnce() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap black = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        black.eraseColor(Color.BLACK);
        File file = new File(activity.getCacheDir(), "black.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            black.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(100, 100));

        GlideUtils.loadCornersPic(file, view, 2);
        AppTestSupport.waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
        // 2 dp at density 3 is a 6 px radius: the corner pixel is cut, one 2 px in is not
        Bitmap rounded = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(0, Color.alpha(rounded.getPixel(0, 0)));
        // The centre of (2,2) is about 4.95 px from the arc centre (6,6), inside the 6 px radius;
        // if the radius were applied twice, at 18 px, that pixel would be cut as well.
        assertEquals(255, Color.alpha(rounded.getPixel(2, 2)));
    }
}
