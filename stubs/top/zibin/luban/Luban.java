// Stand-in for Luban: compresses one picture into a smaller JPEG, only the members this app calls.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Decodes the picture scaled down (longer side at most {@value #MAX_SIDE} px) and writes it as a
 * JPEG of quality {@value #QUALITY} into a new file in the target dir. The work runs on a background thread; the listener hears on the main thread.
 */
public final class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "luban");
            t.setDaemon(true);
            return t;
        }
    });

    private final Context mContext;
    private String mPath;
    /**
     * Defaults to 0, so every non-empty picture is compressed; the library's builder starts at 100
     * KB.
     */
    private int mIgnoreKb;
    private String mTargetDir;
    private OnCompressListener mListener;

    private Luban(Context context) {
        mContext = context.getApplicationContext();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        // Each call replaces the path, so only the last picture is compressed; the library's load
        // collects every path given and compresses each one.
        mPath = path;
        return this;
    }

    /** Pictures no larger than kb kilobytes are handed back as they are. */
    public Luban ignoreBy(int kb) {
        mIgnoreKb = kb;
        return this;
    }

    /** Where the compressed file goes; the app's cache dir when not set. */
    public Luban setTargetDir(String targetDir) {
        mTargetDir = targetDir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        mListener = listener;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        final OnCompressListener listener = mListener;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                File result = null;
                Throwable error = null;
                try {
                    result = compress();
                } catch (Throwable t) {
                    error = t;
                }
                final File file = result;
                final Throwable e = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onSuccess(file);
                        }
                    }
                });
            }
        });
    }

    private File compress() throws IOException {
        if (TextUtils.isEmpty(mPath)) {
            throw new IllegalArgumentException("no picture to compress");
        }
        File source = new File(mPath);
        if (!source.isFile()) {
            throw new IOException("no such picture: " + mPath);
        }
        if (source.length() <= mIgnoreKb * 1024L) {
            return source;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not a picture: " + mPath);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = decode(options);
        if (bitmap == null) {
            throw new IOException("cannot decode: " + mPath);
        }

        // Falls back to the app's internal cache dir; the library defaults to a luban_disk_cache
        // folder inside the external cache dir.
        File dir = TextUtils.isEmpty(mTargetDir) ? mContext.getCacheDir() : new File(mTargetDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = File.createTempFile("luban_", ".jpg", dir);
        boolean written = false;
        OutputStream os = new FileOutputStream(out);
        try {
            written = bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } finally {
            os.close();
            bitmap.recycle();
            if (!written) {
                out.delete();
            }
        }
        if (!written) {
            throw new IOException("cannot encode " + mPath);
        }
        return out;
    }

    private Bitmap decode(BitmapFactory.Options options) throws IOException {
        InputStream in = new FileInputStream(mPath);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
