// Stand-in for PictureSelector's LocalMedia: only the members this app calls.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/** One picked file: its local path; the picker makes no compressed copy, so that path stays null. */
public class LocalMedia implements Serializable {
    private String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return null;
    }
}
