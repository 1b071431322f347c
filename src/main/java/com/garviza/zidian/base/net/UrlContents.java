/*
 * Holds the endpoint paths, reply codes, page size and host addresses for the network layer. Most
 * addresses are picked once, when the class loads, from ZbbBuilder's environment. A later change
 * of environment therefore does not change BaseUrl or the upload fields.
 */
package com.garviza.zidian.base.net;

import android.text.TextUtils;

import com.garviza.zidian.utils.ZbbBuilder;

/**
 * urls
 */
public class UrlContents {

    //登录
    public static final String LOGIN = "/tategrid/code/wluser/app/login";

    //请求成功code
    public static final int CODE_200 = 200;

    public static final int CODE_406 = 406;

    public static final int MAX_PAGE_SIZE = 10;

    /**
     * 基础url
     */
    public static final String BaseUrl= getEnvironment();

    public static final String FontLibTestUrl = "http://upload-test.example";
    /**
     * 字库外网url
     * 访问库url
     */
    public static final String FontLibUrl = "http://library.example/";

    /**
     * 基础url模型拼接
     */
    private static String getEnvironment() {
        if (ZbbBuilder.getEnvironment() == ZbbBuilder.EnvironmentState.PRE) {
            // FontLibUrl is a compile-time constant, so its value is ready here even though
            // BaseUrl is initialized before FontLibUrl is declared.
            return FontLibUrl + "dict/";
        } else if (ZbbBuilder.getEnvironment() == ZbbBuilder.EnvironmentState.TEST) {
            return "http://api-test.example/" + "dicttest/";
        } else if (ZbbBuilder.getEnvironment() == ZbbBuilder.EnvironmentState.SERVER) {
            // A null or empty server URL falls back to the library host plus "dict/". The custom
            // URL is used exactly as given, with nothing appended.
            if (!TextUtils.isEmpty(ZbbBuilder.getServerUrl())) {
                return ZbbBuilder.getServerUrl();
            } else {
                return FontLibUrl + "dict/";
            }
        } else {
            // Any state other than PRE, TEST or SERVER gets this default host.
            return "https://app.example/";
        }
    }

    /**
     * 基础H5url模型拼接
     */
    private static String getEnvironmentH5() {
        // PRE and TEST share one H5 address; every other state gets the other one.
        if (ZbbBuilder.getEnvironment() == ZbbBuilder.EnvironmentState.PRE) {
            return "http://h5-pre.example/mall-web";
        } else if (ZbbBuilder.getEnvironment() == ZbbBuilder.EnvironmentState.TEST) {
            return "http://h5-pre.example/mall-web";
        } else {
            return "https://h5.example/mall-web";
        }
    }

    /**
     * 基础url模型拼接
     */
    private static String getEnvironmentPic() {
        // Same choice as getEnvironment, except that TEST and the default state use their own
        // picture hosts.
        if (ZbbBuilder.getEnvironment() == ZbbBuilder.EnvironmentState.PRE) {
            return FontLibUrl + "dict/";
        } else if (ZbbBuilder.getEnvironment() == ZbbBuilder.EnvironmentState.TEST) {
            return "http://pic-test.example/";
        } else if (ZbbBuilder.getEnvironment() == ZbbBuilder.EnvironmentState.SERVER) {
            if (!TextUtils.isEmpty(ZbbBuilder.getServerUrl())) {
                return ZbbBuilder.getServerUrl();
            } else {
                return FontLibUrl + "dict/";
            }
        } else {
            return "https://service.example/";
        }
    }

    /**
     * 七牛上传域名根，图片的拼接。
     */
    public static final String BASE_QiNiu_URL = getEnvironmentQiNiu();

    private static String getEnvironmentQiNiu() {
        // Only TEST yields "imgtest"; PRE and all other states yield "img", a bare name rather
        // than a full address.
        if (ZbbBuilder.getEnvironment() == ZbbBuilder.EnvironmentState.PRE) {
            return "img";
        } else if (ZbbBuilder.getEnvironment() == ZbbBuilder.EnvironmentState.TEST) {
            return "imgtest";
        } else {
            return "img";
        }
    }

    /**
     * 七牛文件上传domain
     */
    public static final String BASE_Upload_QiNiu_URL = getEnvironmentUploadQiNiu();

    private static String getEnvironmentUploadQiNiu() {
        // PRE, TEST and the default all use the test upload host with a slash added. SERVER
        // follows the same server-URL fallback as getEnvironment.
        if (ZbbBuilder.getEnvironment() == ZbbBuilder.EnvironmentState.PRE) {
            return FontLibTestUrl+"/";
        } else if (ZbbBuilder.getEnvironment() == ZbbBuilder.EnvironmentState.TEST) {
            return FontLibTestUrl+"/";
        } else if (ZbbBuilder.getEnvironment() == ZbbBuilder.EnvironmentState.SERVER) {
            if (!TextUtils.isEmpty(ZbbBuilder.getServerUrl())) {
                return ZbbBuilder.getServerUrl() ;
            } else {
                return FontLibUrl + "dict/";
            }
        } else {
            return FontLibTestUrl+"/";
        }
    }

}
