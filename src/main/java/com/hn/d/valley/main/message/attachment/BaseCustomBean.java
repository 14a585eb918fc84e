/*
 * Pairs a payload of any type with an int type tag; only the payload has a getter.
 */
package com.hn.d.valley.main.message.attachment;

public class BaseCustomBean<T> {

    T data;
    int type;

    public BaseCustomBean(T t, int type) {
        this.data = t;
        this.type = type;
    }

    public T getBean() {
        return data;
    }
}
