/*
 * Read-only holder for a server reply: a message, a status code, a payload of type T, a paging
 * total and a page value also typed T, exposed only through getters.
 */
package com.garviza.zidian.base.json;

import java.io.Serializable;

public class BaseResponseData<T> implements Serializable {

    private String msg;//详情消息
    /**
     * Starts at -1, so a reply that carries no code never equals the success code 200.
     */
    private int code = -1;//服务器自定义code
    private T data;
    private int total;//分页总量
    private T page;
    private boolean success;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public T getPage() {
        return page;
    }

    @Override
    public String toString() {
        // Only the message, code and payload are printed; total, page and success are left out.
        return "BaseResponseData{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
