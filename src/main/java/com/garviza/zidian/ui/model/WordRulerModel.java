/*
 * Holds one character's data behind getters only, with no setters or constructors beyond the
 * default, so only code that writes fields directly can fill it. The fields match
 * WordDetailModel2.WordDefBean by name but not by type: writeEssentials is a String, radicals an
 * Object, and wordType and wordId are ints.
 */
package com.garviza.zidian.ui.model;

import com.garviza.zidian.base.json.ZbbBaseModel;

public class WordRulerModel  extends ZbbBaseModel {

    private String wordUnicode;
    private String wordName;
    private int structType;
    private int strokeCount;
    private int status;
    private String writeEssentials;
    private String structureName;
    /**
     * Typed Object, so callers check for null and for the runtime type before using it.
     */
    private Object radicals;
    private int wordType;
    /**
     * An int here, while the field of the same name is a String in WordDetailModel2.WordDefBean,
     * so comparisons need a conversion.
     */
    private int wordId;
    private String wordUrl;

    public String getWordUnicode() {
        return wordUnicode;
    }

    public String getWordName() {
        return wordName;
    }

    public int getStructType() {
        return structType;
    }

    public int getStrokeCount() {
        return strokeCount;
    }

    public int getStatus() {
        return status;
    }

    public String getWriteEssentials() {
        return writeEssentials;
    }

    public String getStructureName() {
        return structureName;
    }

    public Object getRadicals() {
        return radicals;
    }

    public int getWordType() {
        return wordType;
    }

    public int getWordId() {
        return wordId;
    }

    public String getWordUrl() {
        return wordUrl;
    }

}
