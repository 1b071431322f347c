// Stand-in for PictureSelector's PictureSelector: picks through the system gallery, only what this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static final String TAG = "PictureSelector";

    /** What the last gallery request asked for; the result is read against it. */
    static Context sAppContext;
    static int sMimeType = PictureMimeType.ofImage();
    static int sMaxCount = Integer.MAX_VALUE;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        sAppContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, mimeType);
    }

    /**
     * The files picked in the gallery, each copied into the app's cache dir, at most as many as
     * were asked for; empty when nothing was picked.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        // The library reads the picked list from the intent alone. This stub returns an empty list
        // unless create ran earlier in the process, because it needs a context to copy the files.
        if (data == null || sAppContext == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        File dir = new File(sAppContext.getCacheDir(), "picture_selector");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create " + dir);
            return result;
        }
        // The cap set by the most recent forResult drops extra picks in clip order, so with a cap
        // of 3 and five URIs only the first three that copy successfully are kept. A URI that
        // fails to copy does not use up a slot.
        for (int i = 0; i < uris.size() && result.size() < sMaxCount; i++) {
            Uri uri = uris.get(i);
            File out = new File(dir, "pick_" + System.currentTimeMillis() + "_" + i + "." + extensionOf(uri));
            if (copy(sAppContext.getContentResolver(), uri, out)) {
                result.add(new LocalMedia(out.getAbsolutePath()));
            }
        }
        return result;
    }

    private static String extensionOf(Uri uri) {
        String ext = null;
        String type = sAppContext.getContentResolver().getType(uri);
        if (type != null) {
            ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        }
        if (TextUtils.isEmpty(ext)) {
            ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        }
        if (TextUtils.isEmpty(ext)) {
            ext = sMimeType == PictureMimeType.ofVideo() ? "mp4" : "jpg";
        }
        return ext;
    }

    private static boolean copy(ContentResolver resolver, Uri uri, File out) {
        InputStream in = null;
        OutputStream os = null;
        try {
            in = resolver.openInputStream(uri);
            if (in == null) {
                return false;
            }
            os = new FileOutputStream(out);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
            return true;
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "cannot copy " + uri, e);
            out.delete();
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(os);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                // nothing left to do
            }
        }
    }
}
