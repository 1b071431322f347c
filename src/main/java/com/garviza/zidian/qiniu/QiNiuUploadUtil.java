/*
 * Uploads one local image file to Qiniu cloud storage under a given key, using an upload token the
 * caller obtains beforehand. Upload settings are rebuilt on every call, and the result reaches the
 * caller only through the supplied completion handler.
 */
package com.garviza.zidian.qiniu;

import android.net.Uri;
import android.text.TextUtils;

import com.garviza.zidian.base.net.UrlContents;
import com.garviza.zidian.utils.ZbbBuilder;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

/**
 * 七牛工具类
 *
 */
public class QiNiuUploadUtil {

    /**
     * 七牛上传图片功能
     *
     * @param imgFile-图片路径
     * @param finalFileName- 图片名称
     * @param token-上传时需要的七牛token
     * @param completionHandler-上传结果
     */
    public static void uploadImg(String imgFile, String finalFileName, String token, UpCompletionHandler completionHandler) {

        // Files larger than the 1 MB threshold are sent in 512 KB chunks, so a 3 MB image goes up
        // as six chunks, while smaller files go in one request.
        Configuration.Builder builder = new Configuration.Builder()
                .chunkSize(512 * 1024)  //分片上传时，每片的大小
                .putThreshhold(1024 * 1024)  // 启用分片上传阀值
                .connectTimeout(10) // 链接超时，单位秒
                .useHttps(true)    // 是否使用https上传域名
                        .responseTimeout(60); //服务器响应超时，单位秒
        // The SERVER environment uploads to the host of its upload domain, with that domain's scheme.
        if (ZbbBuilder.getEnvironment() == ZbbBuilder.EnvironmentState.SERVER && !TextUtils.isEmpty(ZbbBuilder.getServerUrl())) {
            Uri upload = Uri.parse(UrlContents.BASE_Upload_QiNiu_URL);
            // getEncodedAuthority keeps any port with the host, so the fixed zone targets exactly
            // that address; useHttps here overrides the true set above with the URL's own scheme.
            builder.zone(new FixedZone(new String[]{upload.getEncodedAuthority()})).useHttps("https".equals(upload.getScheme()));
        }
        Configuration config = builder.build();

        // A new manager is built from this call's config, so settings never carry over between
        // uploads.
        UploadManager uploadManager = new UploadManager(config);

        // put returns before the upload finishes; success or failure arrives later through
        // completionHandler.
        uploadManager.put(imgFile, finalFileName, token,
                completionHandler, null);

    }
}
