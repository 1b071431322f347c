package com.garviza.zidian.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.garviza.zidian.R;
import com.garviza.zidian.base.presenter.BasePresenter;
import com.garviza.zidian.ui.view.ISquareView;

/**
 * BaseFragment with a presenter, handled as in BaseMvpListFragment but without the list.
 */
public abstract class BaseMvpFragment<P extends BasePresenter>
        extends BaseFragment<BasePresenter<ISquareView>> {

    protected P presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter is created before super.onCreate, so initViews can already use it.
        presenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first, then the presenter drops its view and its running requests.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    public View getEmptyView() {
        // Inflated with no parent, so the root's layout params are dropped; every call returns a
        // new view.
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_list_empty, null);
    }

    /**
     * Called once per onCreate; null is allowed, as onDestroy checks for it.
     */
    protected abstract P createPresenter();
}
