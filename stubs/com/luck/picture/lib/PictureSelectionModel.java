// Stand-in for PictureSelector's PictureSelectionModel: only the option calls this app makes.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * The system gallery does the picking, so the options of the library's own picker screen
 * (grid, preview, camera button, animation, sound, crop, compression) have nothing to set and
 * only keep the chain going.
 */
public class PictureSelectionModel {
    private final Activity mActivity;
    private final int mMimeType;
    private int mMaxSelectNum = 9;
    private int mSelectionMode = PictureConfig.MULTIPLE;
    private boolean mGif = true;

    PictureSelectionModel(Activity activity, int mimeType) {
        mActivity = activity;
        mMimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        mSelectionMode = selectionMode;
        return this;
    }

    /** false leaves GIFs out of an image pick. */
    public PictureSelectionModel isGif(boolean gif) {
        mGif = gif;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float sizeMultiplier) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    /** Opens the system gallery; the activity gets the result under requestCode. */
    public void forResult(int requestCode) {
        // Single mode or a max of 1 asks the gallery for one item. Otherwise the gallery is only
        // told to allow several items, with no limit. sMaxCount trims the result afterwards:
        // maxSelectNum 3 with five picked keeps three. The library's own picker instead stops the
        // user at the limit.
        boolean multiple = mSelectionMode != PictureConfig.SINGLE && mMaxSelectNum > 1;
        PictureSelector.sMimeType = mMimeType;
        PictureSelector.sMaxCount = multiple ? mMaxSelectNum : 1;

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        boolean video = mMimeType == PictureMimeType.ofVideo();
        intent.setType(video ? "video/*" : "image/*");
        if (!video && !mGif && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES,
                    new String[]{"image/jpeg", "image/png", "image/webp", "image/bmp"});
        }
        if (multiple) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        mActivity.startActivityForResult(intent, requestCode);
    }
}
