package com.garviza.zidian.base.presenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the presenters: holds the view and the running requests, which end on detachView.
 */
public class BasePresenter<V> implements Presenter<V> {

    protected V mView;
    private CompositeDisposable mCompositeDisposable;

    public BasePresenter(V view) {
        this.mView = view;
    }

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            // A disposed CompositeDisposable disposes anything added later at once, so
            // addSubscribe starts a fresh one, e.g. after attachView.
            mCompositeDisposable = null;
        }
    }

    /**
     * Runs the request on the io thread and hands its result to the observer on the main thread.
     */
    protected <T> void addSubscribe(Observable<T> observable, ResourceObserver<T> observer) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // The observer itself is the disposable kept, so detachView cancels both the request and
        // its delivery.
        mCompositeDisposable.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }
}
