/*
 * Factory overloads for Glide RequestOptions. The shorter overloads fill in defaults of 0 and
 * funnel into getOptions(context, placeholder, error) or the five-argument size variant. Corner
 * overloads add CenterCrop (or FitCenter) followed by RoundedCorners, with a dp radius converted
 * by DensityUtil.dp2px.
 */
package com.garviza.zidian.utils.glide;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garviza.zidian.utils.DensityUtil;

public class RequestOptionsUtil {

    public static RequestOptions getOptions(Context context) {
        return getOptions(context, 0, 0);
    }

    /**
     * imageSize needs at least two entries, width at index 0 and height at index 1; a null or
     * shorter array throws.
     */
    public static RequestOptions getOptions(Context context, int[] imageSize) {
        return getOptions(context, imageSize, 0);
    }

    public static RequestOptions getOptions(Context context, int[] imageSize, int cornerNum) {
        return getOptions(context, 0, 0, imageSize, cornerNum);
    }

    public static RequestOptions getOptions(Context context, int placeholder, int error) {
        return new RequestOptions().placeholder(placeholder).error(error);
    }

    public static RequestOptions getOptions(int placeholder, int error, int cornerNum) {
        return new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(cornerNum)));
    }

    /**
     * A cornerNum of 0 skips RoundedCorners, whose constructor rejects a radius that is not
     * positive. Example: imageSize {200, 100} with cornerNum 0 gives override(200, 100) only.
     */
    public static RequestOptions getOptions(Context context, int placeholder, int error, int[] imageSize, int cornerNum) {
        if (cornerNum == 0) {
            return new RequestOptions().override(imageSize[0], imageSize[1]);
        } else {
            return new RequestOptions().override(imageSize[0], imageSize[1]).transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(cornerNum)));
        }
    }

    public static RequestOptions getOptions(Context context, int placeholder, int error, int[] imageSize, int cornerNum, boolean fitCenter) {
        if (cornerNum == 0) {
            return new RequestOptions().override(imageSize[0], imageSize[1]);
        } else {
            // Like the overload above but scales with FitCenter, so the whole image stays visible
            // before the corners are rounded.
            return new RequestOptions().override(imageSize[0], imageSize[1]).transforms(new FitCenter(), new RoundedCorners(DensityUtil.dp2px(cornerNum)));
        }
    }

    /**
     * There is no zero check here, so cornerNum must convert to a positive pixel radius.
     */
    public static RequestOptions getOptions(int cornerNum) {
        return new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(cornerNum)));
    }
}
