/*
 * Glide transformation that blurs a bitmap in plain Java. shrink first averages each
 * shrinkFactor-sized block of source pixels into one pixel. Two calls of blurRowsTransposed then
 * box-blur the rows and then the columns of that smaller image. The result stays at the shrunken
 * size, and both constructor values form the disk cache key, equals and hashCode.
 */
package com.garviza.zidian.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Blur: the bitmap is scaled down by shrinkFactor (block average), then box blurred with radius,
 * all in Java over the pixels.
 */
public class GlideBlurTransformer extends BitmapTransformation {

    private static final String ID = "com.garviza.zidian.utils.glide.GlideBlurTransformer";

    private final int radius;
    private final int shrinkFactor;

    /**
     * The blur needs no context; the parameter matches the callers.
     */
    public GlideBlurTransformer(Context context, int radius, int shrinkFactor) {
        // Clamped so a negative radius means no blur and a factor below 1 cannot divide by zero in
        // transform.
        this.radius = Math.max(0, radius);
        this.shrinkFactor = Math.max(1, shrinkFactor);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int srcWidth = toTransform.getWidth();
        int srcHeight = toTransform.getHeight();
        // Integer division drops the remainder: a 1000x750 source with factor 4 gives 250x187, and
        // source rows 748 and 749 fall in no block. Math.max keeps one pixel when the source is
        // narrower than the factor.
        int width = Math.max(1, srcWidth / shrinkFactor);
        int height = Math.max(1, srcHeight / shrinkFactor);

        int[] pixels = shrink(toTransform, srcWidth, srcHeight, width, height);
        // the radius is in pixels of the scaled bitmap
        int r = Math.min(radius, Math.max(width, height));
        if (r > 0) {
            int[] temp = new int[pixels.length];
            // rows, written transposed; then the former columns, transposed back
            blurRowsTransposed(pixels, temp, width, height, r);
            // Both passes read contiguous rows, and the second writes back into pixels, so
            // setPixels below gets the original row-major layout; temp is only scratch.
            blurRowsTransposed(temp, pixels, height, width, r);
        }

        // Sized to the shrunken width x height, not to outWidth x outHeight.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Scales down by averaging each block of shrinkFactor x shrinkFactor source pixels.
     */
    private int[] shrink(Bitmap source, int srcWidth, int srcHeight, int width, int height) {
        int[] out = new int[width * height];
        int f = shrinkFactor;
        // One band of up to shrinkFactor source rows is read per output row and reused; it never
        // needs more rows than the source has.
        int bandRows = Math.min(f, srcHeight);
        int[] band = new int[srcWidth * bandRows];
        for (int y = 0; y < height; y++) {
            int top = y * f;
            int rows = Math.max(1, Math.min(f, srcHeight - top));
            source.getPixels(band, 0, srcWidth, 0, top, srcWidth, rows);
            for (int x = 0; x < width; x++) {
                int left = x * f;
                int cols = Math.max(1, Math.min(f, srcWidth - left));
                int sa = 0, sr = 0, sg = 0, sb = 0;
                for (int j = 0; j < rows; j++) {
                    int base = j * srcWidth + left;
                    for (int i = 0; i < cols; i++) {
                        int p = band[base + i];
                        // The unsigned shift keeps alpha in 0..255; the other channels are masked
                        // after a signed shift.
                        sa += p >>> 24;
                        sr += (p >> 16) & 0xff;
                        sg += (p >> 8) & 0xff;
                        sb += p & 0xff;
                    }
                }
                int n = rows * cols;
                // Each channel is averaged on its own and truncated, so it stays in 0..255 and
                // fits its byte.
                out[y * width + x] = ((sa / n) << 24) | ((sr / n) << 16) | ((sg / n) << 8) | (sb / n);
            }
        }
        return out;
    }

    /**
     * Box blur of each row of in (w x h, edges clamped), written transposed into out (h x w).
     */
    private static void blurRowsTransposed(int[] in, int[] out, int w, int h, int r) {
        // The window sum is always divided by 2r+1, even at the edges, where clamping repeats the
        // edge pixel: with r 2 and row a,b,c,d,e the first window is a,a,a,b,c.
        int div = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[row + Math.min(Math.max(i, 0), w - 1)];
                sa += p >>> 24;
                sr += (p >> 16) & 0xff;
                sg += (p >> 8) & 0xff;
                sb += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                // Transposed write: row y, column x of the input lands at row x, column y of the
                // h-wide output.
                out[x * h + y] = ((sa / div) << 24) | ((sr / div) << 16) | ((sg / div) << 8) | (sb / div);
                // slide the window one pixel to the right
                int pIn = in[row + Math.min(x + r + 1, w - 1)];
                // Adding the pixel r+1 ahead and dropping the one r behind moves the sum to the
                // next window in constant time; in the example above, going from x 0 to 1 adds d
                // and drops a, giving a,a,b,c,d.
                int pOut = in[row + Math.max(x - r, 0)];
                sa += (pIn >>> 24) - (pOut >>> 24);
                sr += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                sg += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                sb += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + "_" + shrinkFactor).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideBlurTransformer) {
            GlideBlurTransformer other = (GlideBlurTransformer) o;
            return radius == other.radius && shrinkFactor == other.shrinkFactor;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (ID.hashCode() * 31 + radius) * 31 + shrinkFactor;
    }
}
