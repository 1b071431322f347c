// Stand-in for PictureSelector's photoview OnViewTapListener.
package com.luck.picture.lib.photoview;

import android.view.View;

public interface OnViewTapListener {
    /** x and y are the tap's position within the view. */
    void onViewTap(View view, float x, float y);
}
