package com.garviza.zidian.ui.view;

import com.garviza.zidian.ui.model.CheckVersionBean;

/**
 * View of MainPresenter.
 */
public interface IMainView {

    /**
     * The version check answer.
     */
    void getVersion(CheckVersionBean.InfoBean bean);
}
