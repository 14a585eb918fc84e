/*
 * Global event bus on RxJava 1: post wraps a tag and a payload into an event on one shared
 * subject, and toObservable filters that stream by tag and payload type.
 */
package com.hn.d.valley.utils;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 按 tag 发送事件的事件总线 (RxJava)
 */
public class RBus {

    /**
     * SerializedSubject lets post be called from several threads; PublishSubject hands subscribers
     * only the events posted after they subscribe, with no replay.
     */
    private static final Subject<Event, Event> BUS = new SerializedSubject<>(PublishSubject.<Event>create());

    /**
     * 发送事件
     */
    public static void post(String tag, Object event) {
        BUS.onNext(new Event(tag, event));
    }

    /**
     * 接收 tag 上类型为 type 的事件
     */
    public static <T> Observable<T> toObservable(final String tag, final Class<T> type) {
        return BUS.filter(new Func1<Event, Boolean>() {
            @Override
            public Boolean call(Event event) {
                // A null payload never matches, since isInstance(null) is false.
                return event.tag.equals(tag) && type.isInstance(event.data);
            }
        }).map(new Func1<Event, T>() {
            @Override
            public T call(Event event) {
                return type.cast(event.data);
            }
        });
    }

    private static class Event {
        final String tag;
        final Object data;

        Event(String tag, Object data) {
            this.tag = tag;
            this.data = data;
        }
    }
}
