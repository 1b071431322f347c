/*
 * Gives BaseCompatActivity a presenter for the screen's lifetime: createPresenter runs once per
 * onCreate, and detachView runs only after the base teardown.
 */
package com.garviza.zidian.base.activity;

import android.os.Bundle;

import com.garviza.zidian.base.presenter.Presenter;

/**
 * Description :带 presenter 的 BaseCompatActivity
 */
public abstract class BaseMvpCompatActivity<P extends Presenter> extends BaseCompatActivity {

    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // presenter 在 super.onCreate 之前创建, initView 里就可以使用
        presenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The base teardown unregisters EventBus and unbinds views first.
        super.onDestroy();
        // createPresenter may return null; then nothing is detached.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    protected abstract P createPresenter();
}
