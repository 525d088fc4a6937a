/*
 * Fields are set only by the constructors; with the one-argument constructor, getData returns
 * null.
 */
package com.ellalin.android.common.event;

/**
 * EventBus 传递的事件：code 区分事件，data 为可选的附带数据。
 */
public class Event<T> {

    private int code;
    private T data;

    public Event(int code) {
        this.code = code;
    }

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
