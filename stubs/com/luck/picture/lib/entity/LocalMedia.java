// Stand-in for PictureSelector's LocalMedia: only the members this app calls.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/** One picked file: its local path, and the compressed copy's path when there is one. */
public class LocalMedia implements Serializable {
    private String path;
    private String compressPath;

    public LocalMedia() {
    }

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
