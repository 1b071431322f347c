/*
 * Holds one character's detail reply as parsed data: a status code and message, picture links, an
 * interpretation, a definition block, and lists of tone entries, strokes and word groups, with
 * nested static classes for the definition, tone and stroke entries. Getters return fields as
 * stored, except getInterpretation and WordDefBean.getRadicals, which turn null into an empty
 * string so the text can be shown without a null check. wordId has a getter but no setter, so only
 * code that writes fields directly can fill it.
 */
package com.garviza.zidian.ui.model;

import com.garviza.zidian.base.json.ZbbBaseModel;

import java.util.List;

public class WordDetailModel extends ZbbBaseModel {

    private int wordId;
    /**
     * Status and message sit on the same object as the word data, so one parse yields both.
     */
    private String msg;
    private int code;
    /**
     * Typed Object, so any JSON shape is accepted; callers have to check the runtime type before
     * casting.
     */
    private Object wordPuzzles;
    /**
     * The field may be null; read it through getInterpretation to get an empty string instead.
     */
    private String interpretation;
    private String wordPic;
    private String wordPicGif;
    private WordDefBean wordDef;
    /**
     * One WordToneBean per entry, kept in the order received; the field may be null.
     */
    private List<WordToneBean> wordTone;
    private List<WordStrokeBean> wordStroke;
    /**
     * A list of plain strings that getWordGroup returns as stored, possibly null.
     */
    private List<String> wordGroup;

    public int getWordId() {
        return wordId;
    }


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

    public Object getWordPuzzles() {
        return wordPuzzles;
    }

    public void setWordPuzzles(Object wordPuzzles) {
        this.wordPuzzles = wordPuzzles;
    }

    public String getInterpretation() {
        return interpretation==null?"":interpretation;
    }

    public void setInterpretation(String interpretation) {
        this.interpretation = interpretation;
    }

    public String getWordPic() {
        return wordPic;
    }

    public void setWordPic(String wordPic) {
        this.wordPic = wordPic;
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
     * The list getters return the stored list itself, so changes made through the returned list
     * show up in the model.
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
     * Definition block for the character. Here withWord and antonym are lists of strings, whereas
     * WordDetailModel2.WordDefBean types them as single strings.
     */
    public static class WordDefBean extends ZbbBaseModel{

        private String wordUnicode;
        private String wordName;
        /**
         * structType is an int and structureName a String, and each is set on its own; nothing
         * here keeps them in step.
         */
        private int structType;
        private int strokeCount;
        private int status;
        private String structureName;
        private String radicals;
        private List<String> withWord;

        public List<String> getWithWord() {
            return withWord;
        }

        /**
         * Declared between the withWord accessors, it is an ordinary field like the rest.
         */
        private List<String> antonym;

        public void setWithWord(List<String> withWord) {
            this.withWord = withWord;
        }

        public List<String> getAntonym() {
            return antonym;
        }

        public void setAntonym(List<String> antonym) {
            this.antonym = antonym;
        }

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

        public String getStructureName() {
            return structureName;
        }

        public void setStructureName(String structureName) {
            this.structureName = structureName;
        }

        public String getRadicals() {
            // Null becomes an empty string, as in getInterpretation; the other WordDefBean getters
            // return null as stored.
            return radicals==null?"":radicals;
        }

        public void setRadicals(String radicals) {
            this.radicals = radicals;
        }
    }

    /**
     * One tone entry. consonant, vowel and compoundVowel are Object, so they hold whatever the
     * parser produced, while wholeSyllable and overallVowel are Strings.
     */
    public static class WordToneBean extends ZbbBaseModel {

        private String wordUnicode;
        private Object consonant;
        private Object vowel;
        private int multitoneId;
        private String wholeSyllable;
        private int wholeType;
        /**
         * A plain int, and nothing here limits its range.
         */
        private int tone;
        /**
         * Kept as a String rather than a number, so callers must parse it before doing arithmetic.
         */
        private String frequency;
        private String overallVowel;
        private Object compoundVowel;





        public String getWordUnicode() {
            return wordUnicode;
        }

        public void setWordUnicode(String wordUnicode) {
            this.wordUnicode = wordUnicode;
        }

        public Object getConsonant() {
            return consonant;
        }

        public void setConsonant(Object consonant) {
            this.consonant = consonant;
        }

        public Object getVowel() {
            return vowel;
        }

        public void setVowel(Object vowel) {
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

        public String getOverallVowel() {
            return overallVowel;
        }

        public void setOverallVowel(String overallVowel) {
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
     * Pairs strokeSeq with a strokeTypeSign. A list of these keeps the order in which it was
     * received, and nothing here sorts it by strokeSeq.
     */
    public static class WordStrokeBean extends ZbbBaseModel {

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
