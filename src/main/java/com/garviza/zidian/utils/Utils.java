/*
 * Two string helpers: an MD5 hex digest and a comma joiner for lists of strings.
 */
package com.garviza.zidian.utils;

import java.security.MessageDigest;
import java.util.List;

public class Utils {
    /**
     * 用MD5加密，此加密为32位加密
     *
     * @param origin 字符串原文
     * @return md5加密后的字符串
     */
    public static String md5Encode(String origin) {
        MessageDigest md5 = null;
        StringBuffer hexValue = new StringBuffer();
        try {
            //获取
            md5 = MessageDigest.getInstance("MD5");
            //获取字节,更新摘要
            md5.update(origin.getBytes());
            //哈希计算
            byte[] digest = md5.digest();
            //加密后字节
            for (int i = 0; i < digest.length; i++) {
                //字节低8位
                int val = ((int) digest[i]) & 0xff;
                // Integer.toHexString drops leading zeros, so values under 16 get a "0" first. A
                // byte 0x0a becomes "0a", and a full digest gives 32 lowercase hex chars.
                if (val < 16) {
                    hexValue.append("0");
                }
                //字节转自字符串  int转为16进制的string.
                hexValue.append(Integer.toHexString(val));
            }
        } catch (Exception e) {
        }
        // Any exception, including one from a null origin, is swallowed and yields "".
        return hexValue.toString();
    }
    /**
     * 将list里面的数据集合，转换成字符串，用“，”分隔
     */
    public static String listToString(List list) {
        // Returns null, not "", for a null or empty list. Elements must be Strings or the cast
        // throws; ["a","b","c"] becomes "a,b,c".
        if (list == null || list.size() == 0) {
            return null;
        }
        String[] strings=new String[list.size()];
        for (int i=0;i<=list.size()-1;i++){
            strings[i]= (String) list.get(i);
        }
        String longString = "";
        for (int i = 0; i <= strings.length - 1; i++) {
            longString = i < strings.length - 1 ? longString + strings[i] + "," : longString + strings[i];
        }
        return longString;
    }
}
