/*
 * Assigns ImageBrowseDialog's viewPager and tvPosition from views found by id under a source view,
 * requiring each to exist with the expected type. unbind nulls both fields and drops the target
 * reference.
 */
package com.garviza.zidian.base.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.zidian.R;
import com.garviza.zidian.base.lazy.PhotoViewPager;

public class ImageBrowseDialog_ViewBinding implements Unbinder {
    private ImageBrowseDialog target;

    @UiThread
    public ImageBrowseDialog_ViewBinding(ImageBrowseDialog target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", PhotoViewPager.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageBrowseDialog target = this.target;
        // The target is cleared on the first unbind, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tvPosition = null;
    }
}
