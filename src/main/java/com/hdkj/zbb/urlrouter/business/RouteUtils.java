/*
 * Static helpers that URL-encode and decode strings as UTF-8 with URLEncoder and URLDecoder. Null
 * passes through, and when a call throws, the input is returned unchanged.
 */
package com.hdkj.zbb.urlrouter.business;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Description :路由参数的编码与解码 (URL 编码, UTF-8)
 */
public class RouteUtils {

    private static final String CHARSET = "UTF-8";

    /**
     * 编码路由参数, decodeStr 可还原
     */
    public static String encodeStr(String str) {
        if (str == null) {
            return null;
        }
        try {
            return URLEncoder.encode(str, CHARSET);
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }

    /**
     * 还原 encodeStr 编码过的路由参数; 无法解码时原样返回
     */
    public static String decodeStr(String str) {
        if (str == null) {
            return null;
        }
        try {
            return URLDecoder.decode(str, CHARSET);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return str;
        }
    }
}
