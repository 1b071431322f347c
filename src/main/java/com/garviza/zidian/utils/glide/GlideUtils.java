/*
 * Static one-call Glide loaders that take the request context from the target ImageView (or an
 * explicit Context for loadCirclePic), take base options from RequestOptionsUtil, then add cache,
 * placeholder and error settings before loading.
 */
package com.garviza.zidian.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    /**
     * num is a corner radius in dp, which RequestOptionsUtil.getOptions(int) turns into CenterCrop
     * plus RoundedCorners; the transformed result is disk cached.
     */
    public static void loadCornersPic(Object uri, ImageView imageView, int num) {
        Glide.with(imageView.getContext()).load(uri).apply(RequestOptionsUtil.getOptions(num)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate()).into(imageView);
    }

    /**
     * Crops to a circle and bypasses both memory and disk caches, so every call loads fresh.
     */
    public static void loadCirclePic(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()
            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(imageView);
    }

    /**
     * The base options set placeholder and error to resource id 0; with no disk caching, the
     * source is fetched again on every load that misses the memory cache.
     */
    public static void loadImg2View(Object uri, ImageView imageView){
        Glide.with(imageView.getContext())
                .load(uri)
                .apply(RequestOptionsUtil.getOptions(imageView.getContext())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontAnimate())
                .into(imageView);
    }

    /**
     * placeholder is applied as the error drawable, replacing the 0 set by the base options, so it
     * shows only when the load fails.
     */
    public static void loadImg2View(Object uri, ImageView imageView, int placeholder){
        Glide.with(imageView.getContext())
                .load(uri)
                .apply(RequestOptionsUtil.getOptions(imageView.getContext())
                    .error(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontAnimate())
                .into(imageView);
    }

    /**
     * Rounded corners as in loadCornersPic, plus a drawable shown while loading and a separate one
     * shown on failure.
     */
    public static void loadLiveCornersPic(Object uri, ImageView imageView, int num, int placeholder, int error) {
        Glide.with(imageView.getContext()).load(uri).apply(RequestOptionsUtil.getOptions(num)
                .placeholder(placeholder).error(error).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate()).into(imageView);
    }
}
