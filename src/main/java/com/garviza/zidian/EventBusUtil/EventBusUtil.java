/*
 * Wraps the default EventBus so every caller registers, unregisters and posts through one place;
 * BaseCompatActivity registers and unregisters with it, and its MAIN-thread onEventBusCome
 * subscriber receives the EventMessage objects that sendEvent posts.
 */
package com.garviza.zidian.EventBusUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Description :EventBus 的简单封装, 全部走默认总线 EventBus.getDefault()
 */
public class EventBusUtil {

    /**
     * 注册订阅者; 已注册时不再重复注册, 否则 EventBus 会抛异常
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * 取消注册; 未注册的对象直接忽略
     */
    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * 发送事件
     */
    public static void sendEvent(EventMessage event) {
        // Reaches every subscriber registered for EventMessage at this moment.
        EventBus.getDefault().post(event);
    }
}
