package com.garviza.zidian.ui.model;

import com.garviza.zidian.base.json.ZbbBaseModel;

/**
 * Version check answer; everything the screens read is in "info".
 */
public class CheckVersionBean extends ZbbBaseModel {

    private InfoBean info;

    /**
     * null when the answer carries no info.
     */
    public InfoBean getInfo() {
        return info;
    }

    /**
     * Unset numbers read 0, so a missing checkState or showState counts as not 1.
     */
    public static class InfoBean extends ZbbBaseModel {

        // 1: a newer version must be installed (update dialog)
        private int checkState;
        // banner image of the index page
        private String imgUrl;
        // 1: a tap on the banner opens the other app
        private int showState;

        public int getCheckState() {
            return checkState;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getShowState() {
            return showState;
        }
    }
}
