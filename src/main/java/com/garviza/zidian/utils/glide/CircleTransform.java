/*
 * Glide bitmap transformation that crops the centred square of the source and paints it as a
 * circle on a transparent ARGB_8888 bitmap taken from Glide's pool, optionally ringed by a border.
 * The two constructor values drive the drawing and also feed the disk cache key, equals and
 * hashCode, so Glide's caches keep results with different borders apart.
 */
package com.garviza.zidian.utils.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Circle crop of the centre square, with an optional border ring (0 width: no ring).
 */
public class CircleTransform extends BitmapTransformation {

    private static final String ID = "com.garviza.zidian.utils.glide.CircleTransform";

    private final int borderWidth;
    private final int borderColor;

    public CircleTransform(int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Side of the largest centred square; e.g. a 300x200 source gives size 200, left 50, top
        // 0. outWidth and outHeight are not used, so the result is always size x size.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int left = (toTransform.getWidth() - size) / 2;
        int top = (toTransform.getHeight() - size) / 2;

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // The corners outside the circle stay transparent, so the bitmap must be flagged as having
        // alpha.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        float radius = size / 2f;

        // 图片: the centre square, painted through a circle
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifts the source so the centre square's corner lands at the canvas origin.
        matrix.setTranslate(-left, -top);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        canvas.drawCircle(radius, radius, radius, paint);

        // 边框: a ring inside the circle's edge
        if (borderWidth > 0) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            // A stroke is centred on its circle, so shrinking the radius by half the width keeps
            // the whole ring inside the bitmap: size 200 and width 4 draw at radius 98, covering
            // 96 to 100.
            canvas.drawCircle(radius, radius, radius - borderWidth / 2f, borderPaint);
        }
        // Detaches the canvas from the bitmap that is returned.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Built from the same fields that equals compares, so the cache key changes exactly when
        // equality does.
        messageDigest.update((ID + borderWidth + "_" + borderColor).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CircleTransform) {
            CircleTransform other = (CircleTransform) o;
            return borderWidth == other.borderWidth && borderColor == other.borderColor;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (ID.hashCode() * 31 + borderWidth) * 31 + borderColor;
    }
}
