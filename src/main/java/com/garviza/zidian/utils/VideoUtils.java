/*
 * Media helpers for three jobs: grabbing a frame from a video through MediaMetadataRetriever,
 * opening the app's image viewer dialog on a list of paths, and starting PictureSelector to pick
 * one video or images. The pickers return through the calling Activity's onActivityResult under
 * the given or a fixed request code. createVideoThumbnail takes NETWORK or LOCAL to choose how the
 * source is opened. Both frame methods release the retriever in finally, so its native resources
 * are freed on every path.
 */
package com.garviza.zidian.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.garviza.zidian.base.dialog.ImageBrowseDialog;
import com.garviza.zidian.ui.adapter.SelectPhotoAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Function:视频工具类
 *
 */
public final class VideoUtils {

    /**
     * NETWORK and LOCAL are the type values that createVideoThumbnail accepts.
     */
    public static final int NETWORK = 401;
    public static final int LOCAL = 402;
    public static final int PICK_VIDEO_REQUEST_CODE = 403;

    /**
     * 视频压缩的接口
     **/
    public interface VideoCompressListener {
        void onStart();

        void onProgress(float percent);

        void onSuccess(String outfile);

        void onFail();
    }

    /**
     * 根据url获取视频的第一屏图片
     * @param url
     * @return
     */
    public static Bitmap getFirstBitmap(String url) {
        //视频信息封装类
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        // Failures in setDataSource or getFrameAtTime are not caught here and reach the caller.
        // The time argument is in microseconds, and OPTION_CLOSEST_SYNC takes the sync frame
        // nearest to 1 µs.
        try {
            //设置获取哪个视频的帧
            mmr.setDataSource(url);
            //获取第一帧图片
            return mmr.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } finally {
            try {
                // Release failures are ignored so they can't replace the result or an exception
                // already in flight.
                mmr.release();
            } catch (Exception ex) {

            }
        }
    }
    /**
     * 获取视频的第一帧
     * @param videoPath
     * @param type
     * @return
     */
    public static Bitmap createVideoThumbnail(String videoPath, int type) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            // NETWORK uses the overload that takes request headers, here an empty map. Any type
            // other than NETWORK or LOCAL sets no source, so the frame fetch fails and null is
            // returned.
            if (type == NETWORK) {
                retriever.setDataSource(videoPath, new HashMap());
            } else if (type == LOCAL) {
                retriever.setDataSource(videoPath);
            }
            // Without a time argument the retriever picks a representative frame, not necessarily
            // the first.
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {

            }
        }
        // Null means the source could not be opened or decoded, since all exceptions above are
        // swallowed.
        return bitmap;
    }

    /**
     * 图片浏览
     *
     * @param activity
     * @param list
     * @param position
     */
    public static void scaleImageBrowse(Activity activity, List<LocalMedia> list, int position) {
        List<String> paths = new ArrayList<>();
        for (LocalMedia data : list) {
            String path = data.getCompressPath();
            paths.add(path);
        }
    }

    /**
     * 图片浏览
     *
     * @param activity
     * @param list
     * @param position
     */
    public static void showSacleImage(Activity activity, List<SelectPhotoAdapter.SelectPhotoItem> list, int position) {
        // Only each item's path is passed on, in the same order, so position still indexes the
        // same entry.
        List<String> paths = new ArrayList<>();
        for (SelectPhotoAdapter.SelectPhotoItem data : list) {
            String path = data.getPath();
            paths.add(path);
        }
        scaleImage(activity, paths, position);
    }

    /**
     * 图片浏览
     *
     * @param activity
     * @param list
     * @param position
     */
    public static void scaleImage(Activity activity, List<String> list, int position) {
        // Shown on the Activity's platform fragment manager under the tag "ImageBrowseDialog".
        ImageBrowseDialog.getInstance(list, position).show(activity.getFragmentManager(), "ImageBrowseDialog");
    }



    /**
     * 选择视频
     * @param activity
     * @param requestCode
     */
    public static void pickVideo(Activity activity, int requestCode) {
        // Picks a single video from the gallery in a 4-column grid with the camera entry hidden;
        // the result returns to onActivityResult with requestCode.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .enablePreviewAudio(true)
                .isCamera(false)
                .openClickSound(false)
                .synOrAsy(true)
                .forResult(requestCode);
    }

    public static void openAlbumFile(Activity activity, int maxSelectNum) {
        // Results always come back with request code 188, which the caller's onActivityResult must
        // match; no cropping or compression is applied.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .enablePreviewAudio(true)
                .isCamera(false)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(false)
                .compress(false)
                .isGif(false)
                .openClickSound(false)
                .previewEggs(true)
                .synOrAsy(true)
                .forResult(188);
    }


}
