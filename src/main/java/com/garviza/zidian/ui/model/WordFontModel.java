/*
 * Models a reply that nests a WordBean under word. The WordBean has a wordModel describing the
 * character (Unicode, name, id, font name) and a list of standardWord entries, each with a
 * collection id, font name, type, collection value and URL. Most fields have only getters;
 * setWordId, setWordName and setCollection are the only setters.
 */
package com.garviza.zidian.ui.model;

import com.garviza.zidian.base.json.ZbbBaseModel;

import java.util.List;

public class WordFontModel extends ZbbBaseModel {

    /**
     * There is no setter and no default, so getWord can return null; check it before reading
     * nested fields.
     */
    private WordBean word;

    public WordBean getWord() {
        return word;
    }

 /**
  * Unlike the classes nested inside it, this class does not extend ZbbBaseModel.
  */
 public static class WordBean {


     private WordModelBean wordModel;

     /**
      * Returned as stored, so it may be null or empty.
      */
     private List<StandardWordBean> standardWord;


     public WordModelBean getWordModel() {
         return wordModel;
     }


     public List<StandardWordBean> getStandardWord() {
         return standardWord;
     }

     public static class WordModelBean  extends ZbbBaseModel{

         private String wordUnicode;
         private String wordName;
         private String wordId;
         private String fontName;
        public String getWordUnicode() {
            return wordUnicode;
        }

         public String getFontName() {
             return fontName;
         }

         public String getWordId() {
            return wordId;
        }

        public void setWordId(String wordId) {
            this.wordId = wordId;
        }

        public String getWordName() {
            return wordName;
        }

        public void setWordName(String wordName) {
            this.wordName = wordName;
        }
    }


        public static class StandardWordBean  extends ZbbBaseModel{

            private String collectionId;
            private String wordFontName;
            private int wordType;
            /**
             * The only StandardWordBean field with a setter, so it is the one value callers can
             * change in place after parsing; every holder of the same list sees that change.
             */
            private int collection;

            public String getWordUrl() {
                return wordUrl;
            }

            /**
             * Declared after its getter, it is an ordinary field with no setter.
             */
            private String wordUrl;


            public int getWordType() {
                return wordType;
            }

            public int getCollection() {
                return collection;
            }

            public void setCollection(int collection) {
                this.collection = collection;
            }

            public String getCollectionId() {
                return collectionId;
            }


            public String getWordFontName() {
                return wordFontName;
            }
        }
    }
}
