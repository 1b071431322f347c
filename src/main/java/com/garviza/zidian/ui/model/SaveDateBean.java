/*
 * Wraps a list of SaveDate entries behind getSaveDate and setSaveDate.
 */
package com.garviza.zidian.ui.model;

import java.util.ArrayList;

public class SaveDateBean {

    private ArrayList<SaveDate> saveDate;
    private ArrayList<SaveDate> mStudents;

    /**
     * Both constructors leave saveDate null; only setSaveDate fills it.
     */
    public SaveDateBean(){}
    public SaveDateBean(ArrayList<SaveDate> students) {
        mStudents = students;
    }

    public ArrayList<SaveDate> getSaveDate() {
        return saveDate;
    }

    public void setSaveDate(ArrayList<SaveDate> saveDate) {
        this.saveDate = saveDate;
    }

}
