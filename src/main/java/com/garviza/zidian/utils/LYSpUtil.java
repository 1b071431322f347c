/*
 * Wraps one private SharedPreferences file for the app. It holds a comma-joined, most-recent-first
 * search history capped at eight entries, the login fields, the environment settings that
 * ZbbBuilder reads, and generic typed get and save helpers. Every method reopens the same file
 * through getSharedPreferences, which needs LangYuApplication.getInstance() to return the running
 * application. Writes through apply() return before the disk write and those through commit()
 * block until it ends, but either way later reads in the process see the new value at once.
 * Clearing a string key stores "" rather than removing it, so readers should test with
 * TextUtils.isEmpty, not for null.
 */
package com.garviza.zidian.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garviza.zidian.base.LangYuApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class LYSpUtil {
    /**
     * 存储文件和key常量
     */
    public static final String ZBB_COOKIE = "zbb_cookie";
    public static final String ZBB_BEAN = "bean";
    public static final String ZBB_BEAN_LIST = "bean_list";
    /**
     * Name of the preferences file that every method shares; the other constants are keys inside
     * it.
     */
    public static final String ZBB_SHAREDPREFERENCES = "zbb_sharedpreferences";

    public static final String LY_LONGITUDE = "longitude";  // 地址
    public static final String LY_LATITUDE = "latitude";  // 地址
    public static final String ZBB_SEARCH_HISTROY = "zbb_search_histroy";  // 搜索记录
    public static final String ZBB_MAIN_FIRST = "zbb_main_first";  // 是否是第一次使用app
    public static final String ZBB_FIRST = "zbb_first";  // 是否是第一次使用app
    public static final String ZBB_ACCOUNT_HEAD = "zbb_account_head";  // 登录用户真实姓名|昵称|头像|token
    public static final String ZBB_ACCOUNT_NAME = "zbb_account_name";  // 登录用户真实姓名|昵称|头像|token
    public static final String ZBB_ACCOUNT_TOKEN = "zbb_account_token";  // 登录用户真实姓名|昵称|头像|token
    public static final String ZBB_H5_SERVER_ENVIRONMENT_URL = "serverEnvironmentUrl";  // 动态环境切换地址
    /**
     * Holds the int 0 to 3 that ZbbBuilder maps to its app environment.
     */
    public static final String ZBB_APP_ENVIRONMENT_STATE = "APPEnvironmentState";  // 动态环境切换状态
    /**
     * Holds the int 0 to 2 that ZbbBuilder maps to its H5 environment.
     */
    public static final String ZBB_H5_ENVIRONMENT_STATE = "H5EnvironmentState";  // H5动态环境切换状态
    public static final String ZBB_H5_ENVIRONMENT_PARAM = "H5EnvironmentParam";  // H5动态环境切换地址参数

    public static SharedPreferences getSharedPreferences() {
        // Opened in MODE_PRIVATE, so only this app can read the file.
        return LangYuApplication.getInstance()
                .getSharedPreferences(ZBB_SHAREDPREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * 保存搜索历史
     */
    public static void saveSearchHistory(String str) {
        // Null or empty queries are not recorded.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        SharedPreferences sp = getSharedPreferences();
        String storedHistory = sp.getString(ZBB_SEARCH_HISTROY, "");
        // Entries are split on commas, so a query containing a comma comes back as several
        // entries. An empty stored string splits into one empty element, so the list is never
        // empty here.
        String strs[] = storedHistory.split(",");
        List<String> historyList = new ArrayList<>(Arrays.asList(strs));
        int size = 8;
        String longString = "";
        SharedPreferences.Editor editor = sp.edit();
        if (historyList.size() > 0) {
            for (int i = 0; i < historyList.size(); i++) {
                // Only the first equal entry is removed, so a repeated query moves to the front
                // instead of appearing twice.
                if (str.equals(historyList.get(i))) {
                    historyList.remove(i);
                    break;
                }
            }
            historyList.add(0, str);
            // At most one entry is added per call, so dropping the last one keeps the list at
            // eight.
            if (historyList.size() > size) {
                historyList.remove(historyList.size() - 1);
            }
            // Each entry gets a trailing comma. On a first save of "a" the list is ["a", ""] and
            // the stored text becomes "a,,", which reads back as ["a"] because split drops
            // trailing empty strings.
            for (int j = 0; j < historyList.size(); j++) {
                longString += historyList.get(j) + ",";
            }
            editor.putString(ZBB_SEARCH_HISTROY, longString);
            editor.apply();
        } else {
            editor.putString(ZBB_SEARCH_HISTROY, str+",");
            editor.apply();
        }


    }

    public static List<String> getSearchHistory() {
        SharedPreferences sp = getSharedPreferences();
        String storedHistory = sp.getString(ZBB_SEARCH_HISTROY, "");
        String strs[] = storedHistory.split(",");
        List<String> historyList = new ArrayList<>(Arrays.asList(strs));
        // An empty store splits into [""]; clearing it makes "no history" an empty list rather
        // than one blank entry.
        if (historyList.size() == 1 && historyList.get(0).equals("")) {
            historyList.clear();
        }
        return historyList;
    }

    public static void clearHistroySearch() {
        SharedPreferences sp = getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(ZBB_SEARCH_HISTROY, "");
        editor.apply();
    }

    /**
     * 清除某种类型数据
     *
     * @param str 要清除的key
     */
    public static void clearSaveStringData(String str) {
        SharedPreferences sp = getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        // Writes "" instead of removing the key, so getSaveStringData then returns "" rather than
        // null.
        editor.putString(str, "");
        editor.apply();
    }

    /**
     * 清除某种类型数据
     *
     * @param str 要清除的key
     */
    public static void clearSaveStringSetData(String str) {
        SharedPreferences sp = getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        // A null set makes the editor remove the key, so getSaveSetData returns null afterwards.
        editor.putStringSet(str, null);
        editor.apply();
    }

    /**
     * 保存数据
     */
    public static void saveStringSetData(String key, Set<String> set) {
        SharedPreferences sp = getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putStringSet(key, set);
        editor.apply();
    }

    /**
     * 获得保存的数据
     */
    public static Set<String> getSaveSetData(String key) {
        SharedPreferences sp = getSharedPreferences();
        // Returns null when nothing is stored. The returned set belongs to SharedPreferences and
        // must not be modified in place.
        return sp.getStringSet(key, null);
    }

    /**
     * 保存数据
     */
    public static void saveStringData(String name, String value) {
        SharedPreferences sp = getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(name, value);
        // commit() writes synchronously, and its boolean result is ignored here.
        editor.commit();
    }

    /**
     * 获得保存的数据
     */
    public static String getSaveStringData(String name) {
        SharedPreferences sp = getSharedPreferences();
        return sp.getString(name, null);
    }

    /**
     * 保存数据
     */
    public static void saveIntData(String name, int value) {
        SharedPreferences sp = getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(name, value);
        editor.commit();
    }

    public static void saveLongData(String name, long value) {
        SharedPreferences sp = getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(name, value);
        editor.commit();
    }

    /**
     * 保存数据
     */
    public static void saveDoubleData(String key, double value) {
        SharedPreferences sp = getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        // SharedPreferences has no double type, so the raw IEEE 754 bits are stored as a long.
        // Read the value back only with getsaveDoubleData, because getSaveLongData returns the bit
        // pattern: 1.0 comes back as 4607182418800017408.
        editor.putLong(key, Double.doubleToRawLongBits(value));
        editor.commit();
    }

    /**
     * 获得保存的数据
     */
    public static double getsaveDoubleData(String key, double value) {
        SharedPreferences sp = getSharedPreferences();
        // value is the default, returned when nothing is stored under key.
        return Double.longBitsToDouble(sp.getLong(key, Double.doubleToRawLongBits(value)));
    }

    /**
     * 获得保存的数据
     */
    public static int getSaveIntData(String key, int defValue) {
        SharedPreferences sp = getSharedPreferences();
        return sp.getInt(key, defValue);
    }

    /**
     * 获得保存的数据
     */
    public static long getSaveLongData(String key, long defValue) {
        SharedPreferences sp = getSharedPreferences();
        return sp.getLong(key, defValue);
    }

    /**
     * Clears the three account keys together. Because the token becomes "", SystemUIUtils.isLogin
     * then reports logged out.
     */
    public static void userLogout() {
        clearSaveStringData(LYSpUtil.ZBB_ACCOUNT_NAME);
        clearSaveStringData(LYSpUtil.ZBB_ACCOUNT_HEAD);
        clearSaveStringData(LYSpUtil.ZBB_ACCOUNT_TOKEN);
    }

}
