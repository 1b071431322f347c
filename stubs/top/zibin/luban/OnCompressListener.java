// Stand-in for Luban's OnCompressListener.
package top.zibin.luban;

import java.io.File;

/** Called on the main thread. */
public interface OnCompressListener {
    /** Compression is about to start. */
    void onStart();

    /** file is the compressed picture (the source itself when it was under the ignoreBy size). */
    void onSuccess(File file);

    void onError(Throwable e);
}
