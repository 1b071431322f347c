/*
 * Holds the character detail reply that FontDetailPresenter2 checks by code and then passes whole
 * to the view. Its layout follows WordDetailModel, but several types differ: interpretation is
 * Object, and a top-level int wordType is added. WordDefBean carries withWord and antonym as
 * single strings, plus wordType, a String wordId, writeEssentials and wordUrl. WordToneBean uses
 * Strings for consonant and vowel and an Object for overallVowel, and WordStrokeBean does not
 * extend ZbbBaseModel. No getter here replaces null, so any reference field can come back null.
 */
package com.garviza.zidian.ui.model;

import com.garviza.zidian.base.json.ZbbBaseModel;

import java.util.List;

public class WordDetailModel2 extends ZbbBaseModel {

    /**
     * FontDetailPresenter2 shows this text in a toast when code is not CODE_200.
     */
    private String msg;
    private String wordPic;
    private Object wordPuzzles;
    /**
     * Object rather than String, so unlike WordDetailModel there is no empty-string fallback;
     * callers check for null and for the type themselves.
     */
    private Object interpretation;
    private String wordPicGif;
    /**
     * An int at this level, while WordDefBean.wordType is a String; the two are separate fields
     * and are not kept in step.
     */
    private int wordType;
    /**
     * An int here but a String inside WordDefBean, so comparing the two needs a conversion.
     */
    private int wordId;
    private WordDefBean wordDef;
    private List<WordToneBean> wordTone;
    private List<WordStrokeBean> wordStroke;
    private List<String> wordGroup;
    /**
     * FontDetailPresenter2 compares this with UrlContents.CODE_200 before touching any other
     * field; it stays 0 if it is never set.
     */
    private int code;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getWordPic() {
        return wordPic;
    }

    public void setWordPic(String wordPic) {
        this.wordPic = wordPic;
    }

    public Object getWordPuzzles() {
        return wordPuzzles;
    }

    public void setWordPuzzles(Object wordPuzzles) {
        this.wordPuzzles = wordPuzzles;
    }

    public int getWordType() {
        return wordType;
    }

    public void setWordType(int wordType) {
        this.wordType = wordType;
    }

    public Object getInterpretation() {
        return interpretation;
    }

    public void setInterpretation(Object interpretation) {
        this.interpretation = interpretation;
    }

    public int getWordId() {
        return wordId;
    }

    public void setWordId(int wordId) {
        this.wordId = wordId;
    }

    public String getWordPicGif() {
        return wordPicGif;
    }

    public void setWordPicGif(String wordPicGif) {
        this.wordPicGif = wordPicGif;
    }

    public WordDefBean getWordDef() {
        return wordDef;
    }

    public void setWordDef(WordDefBean wordDef) {
        this.wordDef = wordDef;
    }

    /**
     * The list getters return the stored list itself and not a copy, so edits through it change
     * this model.
     */
    public List<WordToneBean> getWordTone() {
        return wordTone;
    }

    public void setWordTone(List<WordToneBean> wordTone) {
        this.wordTone = wordTone;
    }

    public List<WordStrokeBean> getWordStroke() {
        return wordStroke;
    }

    public void setWordStroke(List<WordStrokeBean> wordStroke) {
        this.wordStroke = wordStroke;
    }

    public List<String> getWordGroup() {
        return wordGroup;
    }

    public void setWordGroup(List<String> wordGroup) {
        this.wordGroup = wordGroup;
    }

    /**
     * Definition block. withWord and antonym are single strings here, so any splitting into
     * several words is left to the caller.
     */
    public static class WordDefBean  extends ZbbBaseModel{

        private String wordUnicode;
        private String wordName;
        private int structType;
        private int strokeCount;
        private int status;
        private String structureName;
        private String radicals;
        private String withWord;
        private String antonym;
        private String wordType;
        private String wordId;
        /**
         * Object here, while WordRulerModel holds writeEssentials as a String.
         */
        private Object writeEssentials;
        private String wordUrl;

        public String getWordUnicode() {
            return wordUnicode;
        }

        public void setWordUnicode(String wordUnicode) {
            this.wordUnicode = wordUnicode;
        }

        public String getWordName() {
            return wordName;
        }

        public void setWordName(String wordName) {
            this.wordName = wordName;
        }

        public int getStructType() {
            return structType;
        }

        public void setStructType(int structType) {
            this.structType = structType;
        }

        public int getStrokeCount() {
            return strokeCount;
        }

        public void setStrokeCount(int strokeCount) {
            this.strokeCount = strokeCount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getWriteEssentials() {
            return writeEssentials;
        }

        public void setWriteEssentials(Object writeEssentials) {
            this.writeEssentials = writeEssentials;
        }

        public String getRadicals() {
            // Returned as stored, so it can be null; WordDetailModel's version substitutes an
            // empty string.
            return radicals;
        }

        public void setRadicals(String radicals) {
            this.radicals = radicals;
        }

        public String getWithWord() {
            return withWord;
        }

        public void setWithWord(String withWord) {
            this.withWord = withWord;
        }

        public String getAntonym() {
            return antonym;
        }

        public void setAntonym(String antonym) {
            this.antonym = antonym;
        }

        public String getStructureName() {
            return structureName;
        }

        public void setStructureName(String structureName) {
            this.structureName = structureName;
        }

        public String getWordType() {
            return wordType;
        }

        public void setWordType(String wordType) {
            this.wordType = wordType;
        }

        public String getWordId() {
            return wordId;
        }

        public void setWordId(String wordId) {
            this.wordId = wordId;
        }

        /**
         * Returned as stored, with no check on its form.
         */
        public String getWordUrl() {
            return wordUrl;
        }

        public void setWordUrl(String wordUrl) {
            this.wordUrl = wordUrl;
        }
    }

    /**
     * Tone entry. consonant and vowel are Strings here but Object in WordDetailModel, and
     * overallVowel is the other way round.
     */
    public static class WordToneBean extends ZbbBaseModel{

        private String wordUnicode;
        private String consonant;
        private String vowel;
        private int multitoneId;
        private String wholeSyllable;
        private int wholeType;
        private int tone;
        /**
         * Kept as a String, so it needs parsing before any numeric use.
         */
        private String frequency;
        private Object overallVowel;
        private Object compoundVowel;

        public String getWordUnicode() {
            return wordUnicode;
        }

        public void setWordUnicode(String wordUnicode) {
            this.wordUnicode = wordUnicode;
        }

        public String getConsonant() {
            return consonant;
        }

        public void setConsonant(String consonant) {
            this.consonant = consonant;
        }

        public String getVowel() {
            return vowel;
        }

        public void setVowel(String vowel) {
            this.vowel = vowel;
        }

        public int getMultitoneId() {
            return multitoneId;
        }

        public void setMultitoneId(int multitoneId) {
            this.multitoneId = multitoneId;
        }

        public String getWholeSyllable() {
            return wholeSyllable;
        }

        public void setWholeSyllable(String wholeSyllable) {
            this.wholeSyllable = wholeSyllable;
        }

        public int getWholeType() {
            return wholeType;
        }

        public void setWholeType(int wholeType) {
            this.wholeType = wholeType;
        }

        public int getTone() {
            return tone;
        }

        public void setTone(int tone) {
            this.tone = tone;
        }

        public String getFrequency() {
            return frequency;
        }

        public void setFrequency(String frequency) {
            this.frequency = frequency;
        }

        public Object getOverallVowel() {
            return overallVowel;
        }

        public void setOverallVowel(Object overallVowel) {
            this.overallVowel = overallVowel;
        }

        public Object getCompoundVowel() {
            return compoundVowel;
        }

        public void setCompoundVowel(Object compoundVowel) {
            this.compoundVowel = compoundVowel;
        }
    }

    /**
     * The only nested class here that does not extend ZbbBaseModel; it holds just two plain
     * values.
     */
    public static class WordStrokeBean {

        /**
         * Stored as received, and list order is not checked against it.
         */
        private int strokeSeq;
        private String strokeTypeSign;

        public String getStrokeTypeSign() {
            return strokeTypeSign;
        }

        public void setStrokeTypeSign(String strokeTypeSign) {
            this.strokeTypeSign = strokeTypeSign;
        }

        public int getStrokeSeq() {
            return strokeSeq;
        }

        public void setStrokeSeq(int strokeSeq) {
            this.strokeSeq = strokeSeq;
        }
    }
}
