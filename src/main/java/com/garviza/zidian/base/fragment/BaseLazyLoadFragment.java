package com.garviza.zidian.base.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.garviza.zidian.R;
import com.garviza.zidian.base.presenter.BasePresenter;
import com.garviza.zidian.ui.view.ISquareView;

/**
 * Base of BaseLazyLoadMvpListFragment: the layout and bindings of BaseFragment, plus the empty view
 * and the presenter factory that the list variant fills in.
 */
public abstract class BaseLazyLoadFragment extends BaseFragment<BasePresenter<ISquareView>> {

    public View getEmptyView() {
        // Inflated with no parent, so the root's layout params are dropped; every call returns a
        // new view.
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_list_empty, null);
    }

    protected abstract BasePresenter createPresenter();
}
