/*
 * Contract for binding a presenter to a view of type V and releasing it.
 */
package com.garviza.zidian.base.presenter;

public interface  Presenter<V> {
    void attachView(V view);

    void detachView();
}
