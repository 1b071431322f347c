package com.garviza.zidian.ui.view;

import com.garviza.zidian.ui.model.WordDetailModel2;

/**
 * View of FontDetailPresenter2.
 */
public interface IFontDetailView2 {

    /**
     * One character's detail.
     */
    void wordDetailResult(WordDetailModel2 model);
}
