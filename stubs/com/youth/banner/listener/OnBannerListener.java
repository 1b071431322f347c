// Stand-in for the banner library's OnBannerListener.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the index of the tapped picture in the banner's image list. */
    void OnBannerClick(int position);
}
