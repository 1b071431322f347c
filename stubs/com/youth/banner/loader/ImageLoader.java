// Stand-in for the banner library's ImageLoader: the app subclasses it to load each picture.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    /** Loads path (whatever the banner's image list holds) into imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
