package com.garviza.zidian.base.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.garviza.zidian.base.presenter.Presenter;

/**
 * Description :带 presenter 的基础 Activity, 布局由子类自己设置
 */
public abstract class BaseActivity<P extends Presenter> extends AppCompatActivity {

    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 子类的 onCreate 在 super 返回后继续, 这时 presenter 已经存在
        presenter = createPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // detachView clears the view and ends the running requests, so no answer reaches the
        // destroyed activity.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * Called once in onCreate; null is allowed, as onDestroy checks for it.
     */
    protected abstract P createPresenter();
}
