/*
 * Stand-in for the maker's own library (com.shulin.tool): the server's reply envelope,
 * a code, a message and the data, as the app reads them.
 */
package com.shulin.tool.bean;

public class Bean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
