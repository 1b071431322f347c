/*
 * Loads images into ImageViews through Glide, with one shared instance reached by getInstance.
 * Each display variant builds a RequestOptions (disk cache strategy, crop, rounded corners, circle
 * or blur transform), and most hand it to showImageView(context, url, imageView, options), which
 * drops the load for a null context or a destroyed Activity and then calls Glide.
 * showBlurImageView repeats that guard and calls Glide itself. Overloads with fewer arguments fill
 * in defaults and delegate to the fuller overload. The value of type T is handed straight to
 * Glide's load.
 */
package com.garviza.zidian.utils.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garviza.zidian.utils.DensityUtil2;

/***
 * 图片加载工具类
 */
public class GlideImageUtil<T> {
    private static final String TAG = "GlideImageUtil";
    /**
     * Created lazily by getInstance on the first call and reused after that; the class keeps no
     * per-call state.
     */
    private static GlideImageUtil instance;

    public static GlideImageUtil getInstance() {
        if (instance == null)
            instance = new GlideImageUtil();
        return instance;
    }

    /*****图片加载到ImageView*********/
    public void showImageToImageView(Context context, T url,ImageView imageView){
        // RESOURCE keeps only the decoded, transformed result on disk; unlike the two-int
        // overload, no centerCrop is added here.
        showImageView(context, url,imageView, new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate());
    }

    /*****显示图片***********/
    public void showImageView(Context context, T url, ImageView imageView) {
        // Passes 0 for both resource ids, so this ends in the centerCrop options built below.
        showImageView(context,url, imageView, 0, 0);
    }

    /******显示相同大小的图片*********/
    @SuppressLint("NewApi")
    public void showImageView(Context context, T url, ImageView imageView, int placeHolderResId, int errorResId) {
        // Builds RESOURCE disk caching, no crossfade animation and centerCrop, then delegates to
        // the options overload.
        showImageView(context,url, imageView, new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().centerCrop());
    }

    /******显示给定RequestOptions的图片*********/
    @SuppressLint("NewApi")
    public void showImageView(Context context, T url, ImageView imageView, RequestOptions options) {
        // Glide.with refuses a destroyed Activity, so the load is dropped instead; an Activity
        // that is only finishing still passes this check.
        if (context == null || (context instanceof Activity && ((Activity) context).isDestroyed()))
            return;
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /***圆角图片**/
    @SuppressLint("NewApi")
    public void showRoundImageView(Context context, T url, ImageView imageView) {
        // Defaults to a 4 dp corner radius.
        showRoundImageView(context, url, imageView, 4);
    }
    /***圆角图片***/
    @SuppressLint("NewApi")
    public void showRoundImageView(Context context, T url, ImageView imageView, int roundSize) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped
        // bitmap; roundSize is in dp, converted by DensityUtil2.dip2px, and must give a positive
        // pixel radius because RoundedCorners rejects zero.
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DensityUtil2.dip2px(context, roundSize)));
        showImageView(context, url, imageView, options);
    }

    /***圆形图片**/
    @SuppressLint("NewApi")
    public void showCircleImageView(Context context, T url, ImageView imageView) {
        // Zero border width and zero colour are passed on to CircleTransform.
        showCircleImageView(context, url, imageView, 0, 0);
    }
    /***圆形图片***/
    @SuppressLint("NewApi")
    public void showCircleImageView(Context context, T url, ImageView imageView, int borderWidth, int borderColor) {
        // DiskCacheStrategy.NONE means circle images are fetched and transformed again rather than
        // read back from disk.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().transforms(new CircleTransform(borderWidth, borderColor));
        showImageView(context, url, imageView, options);
    }

    /***模糊图片***/
    @SuppressLint("NewApi")
    public void showBlurImageView(Context context, T url, ImageView imageView) {
        // Defaults: blur radius 40, shrink factor 1.
        showBlurImageView(context, url, imageView, 40, 1);
    }

    /***模糊图片 带模糊级别，缩放倍数***/
    @SuppressLint("NewApi")
    public void showBlurImageView(Context context, T url, ImageView imageView, int blurRadius, int shrinkFactor) {
        // Same destroyed-context guard as the options overload, needed here because this method
        // calls Glide directly.
        if (context == null || (context instanceof Activity && ((Activity) context).isDestroyed()))
            return;
        // bitmapTransform makes GlideBlurTransformer the only transformation, and no disk cache
        // strategy is set.
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new GlideBlurTransformer(context, blurRadius, shrinkFactor))).into(imageView);
    }

    /***圆角Gif图片***/
    @SuppressLint("NewApi")
    public void showRoundGifImageView(Context context, T url, ImageView imageView, int roundSize) {
        // Builds the same options as showRoundImageView.
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DensityUtil2.dip2px(context, roundSize)));
        showImageView(context, url, imageView, options);
    }

}
