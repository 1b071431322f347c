package com.garviza.zidian.ui.model;

/**
 * One recorded word, kept as Gson JSON in prefs "bean_list".
 */
public class SaveDate {

    // 搜索时间
    private String time;
    // 搜索的字
    private String search;
    // 复习次数
    private int number;

    /**
     * Gson stores the field names as keys, so renaming a field loses it for entries already saved.
     */
    public SaveDate(String time, String search, int number) {
        this.time = time;
        this.search = search;
        this.number = number;
    }

    public String getTime() {
        return time;
    }

    public String getSearch() {
        return search;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Only number changes after construction.
     */
    public void setNumber(int number) {
        this.number = number;
    }
}
