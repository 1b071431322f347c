package com.garviza.zidian.ui.view;

/**
 * View of FeedbackPresenter.
 */
public interface IFeedbackView {

    /**
     * The feedback was recorded.
     */
    void feedBackResult();

    /**
     * The feedback could not be sent.
     */
    void feedFailed();
}
