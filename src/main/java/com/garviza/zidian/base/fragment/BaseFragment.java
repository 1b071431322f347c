/*
 * Support-library fragment base that inflates getLayoutId into a root view kept across view
 * re-creation, binds ButterKnife to it, and then hands it to initViews. The binding is released in
 * onDestroy.
 */
package com.garviza.zidian.base.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garviza.zidian.base.presenter.BasePresenter;
import com.garviza.zidian.ui.view.ISquareView;

public abstract class BaseFragment<S extends BasePresenter<ISquareView>> extends Fragment {

    private ViewGroup mView;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation happens only for a nonzero layout id and only when no root view exists yet.
        // Later onCreateView calls reuse the same root and run binding and initViews on it again.
        if (getLayoutId() != 0 && mView == null) {
            mView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
        }
        // The unbinder is replaced on every call, so only the latest binding is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this, mView);
        initViews(mView, savedInstanceState);
        return mView;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View rootView, Bundle savedInstanceState);

    @Override
    public void onDestroy() {
        // The unbinder is null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public interface notification {
        void sentNotification(int type);
    }

}
