// Stand-in for PictureSelector's PictureConfig: only the constants this app uses.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** One item may be picked. */
    public static final int SINGLE = 1;
    /** Several items may be picked, up to maxSelectNum. */
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
