/*
 * Pairs a label's text with a selected flag; only the flag can change after construction.
 */
package com.garviza.zidian.ui.model;

/**
 * One selectable label, e.g. a feedback reason.
 */
public class LinkLabelBean {

    private boolean select;
    private String str;

    public LinkLabelBean(boolean select, String str) {
        this.select = select;
        this.str = str;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getStr() {
        return str;
    }
}
