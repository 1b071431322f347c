/*
 * An RxJava ResourceObserver whose onNext and onComplete do nothing and whose onError turns each
 * failure into a single toast message; subclasses override only the callbacks they need.
 */
package com.garviza.zidian.base.presenter;

import com.hjq.toast.ToastUtils;
import com.garviza.zidian.utils.NetUtils;

import io.reactivex.observers.ResourceObserver;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

//子类都可以用BaseObserver重写的onError方法
public abstract class BaseObserver<T> extends ResourceObserver<T> {
    @Override
    public void onNext(T baseModels) {
    }

    @Override
    public void onError(Throwable e) {
        // Connectivity is checked first, so with no network every error shows the network message,
        // whatever its type.
        if (!NetUtils.isConnected()) {
            ToastUtils.show("网络连接出错,请检查网络");
            return;
        }
        if(e instanceof ConnectException
                ||e instanceof UnknownHostException) {
            ToastUtils.show("连接错误,请稍后再试");
            return;
        }
        // Timeouts such as SocketTimeoutException extend InterruptedIOException; this test must
        // stay ahead of the general IOException one, or they would get the generic message.
        if(e instanceof InterruptedIOException){
            ToastUtils.show("连接超时,请稍后再试");
            return;
        }
        if(e instanceof HttpException){
            ToastUtils.show("服务器竟然累倒了");
            return;
        }
        if(e instanceof IOException){
            ToastUtils.show("服务器访问异常,请稍后再试");
            return;
        }

        // Anything not matched above ends here, for example a RuntimeException thrown while
        // parsing a response.
        ToastUtils.show("未知异常,请稍后再试");
    }

    @Override
    public void onComplete() {

    }
}
