package com.garviza.zidian.ui.view;

import com.garviza.zidian.ui.model.WordDetailModel2;
import com.garviza.zidian.ui.model.WordFontModel;
import com.garviza.zidian.ui.model.WordRulerModel;

/**
 * View of SearchFontPresenter.
 */
public interface ISearchFontView {

    /**
     * The looked-up character with its standard glyphs.
     */
    void setFontLibListData(WordFontModel.WordBean wordBean);

    /**
     * One character's detail.
     */
    void wordDetailResult(WordDetailModel2 model);

    /**
     * A glyph's collect state changed.
     */
    void changeCollectStatus();

    /**
     * A character's standard (ruler) data.
     */
    void wordStandard(WordRulerModel model);
}
