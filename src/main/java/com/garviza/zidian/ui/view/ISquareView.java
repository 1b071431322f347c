package com.garviza.zidian.ui.view;

/**
 * View type of the presenters the list fragments are typed with; asks for no callbacks.
 */
public interface ISquareView {
}
