package com.garviza.zidian.EventBusUtil;

/**
 * Description :EventBus 传递的事件, 由 code 区分 (如 4002 切换页面, 4003 回复, 4005 刷新生字统计)
 *
 * @param <T> 事件可携带的数据类型
 */
public class EventMessage<T> {

    /**
     * Set only by the constructor; there is no setter.
     */
    private int code;

    public EventMessage(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
