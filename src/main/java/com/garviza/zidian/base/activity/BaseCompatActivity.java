package com.garviza.zidian.base.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garviza.zidian.EventBusUtil.EventBusUtil;
import com.garviza.zidian.EventBusUtil.EventMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * Description :基础 Activity: 读取路由参数, 设置布局, 绑定控件, 按需注册 EventBus
 */
public abstract class BaseCompatActivity extends AppCompatActivity {

    /**
     * 路由参数: 通过路由打开时为 intent 的 data Uri 上的 query 参数, 否则为空
     */
    protected Map<String, String> mParams = new HashMap<>();

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mParams is filled before initIntentData, so subclasses can already read the route
        // parameters there.
        initParams(getIntent());
        initIntentData(getIntent());
        setContentView(getLayoutResId());
        // 控件在 initView 之前绑定
        unbinder = ButterKnife.bind(this);
        // Registered after binding, so receiveEvent can already use the bound views.
        if (isRegisterEventBus()) {
            initEventBus();
        }
        initView(savedInstanceState);
    }

    /**
     * 把 data Uri 的 query 参数读入 mParams (值已做 Uri 解码)
     */
    private void initParams(Intent intent) {
        Uri uri = intent == null ? null : intent.getData();
        // 非层级的 Uri (如 mailto:) 没有 query 参数
        if (uri == null || !uri.isHierarchical()) {
            return;
        }
        for (String key : uri.getQueryParameterNames()) {
            // A key repeated in the query keeps only its first value, since getQueryParameter
            // returns the first.
            mParams.put(key, uri.getQueryParameter(key));
        }
    }

    /**
     * 注册 EventBus, 重复调用不会重复注册
     */
    protected void initEventBus() {
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        // 未注册时 unregister 什么也不做
        EventBusUtil.unregister(this);
        // unbinder stays null when onCreate ended before ButterKnife.bind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /**
     * 收到事件后在主线程交给 receiveEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage event) {
        // A null event is dropped, so receiveEvent never gets null.
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * 读取 intent 里的数据, 在 setContentView 之前调用
     */
    protected void initIntentData(Intent intent) {
    }

    /**
     * 是否注册 EventBus, 默认不注册
     */
    protected boolean isRegisterEventBus() {
        // Read once in onCreate; subclasses return true to get receiveEvent calls.
        return false;
    }

    /**
     * 处理 EventBus 事件, 子类按需重写
     */
    protected void receiveEvent(EventMessage event) {
    }

    protected abstract int getLayoutResId();

    /**
     * Runs last in onCreate, after binding and EventBus registration; savedInstanceState is null
     * on a fresh start.
     */
    protected abstract void initView(Bundle savedInstanceState);
}
