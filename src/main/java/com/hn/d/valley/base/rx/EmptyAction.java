/*
 * No-op Action0 for places where an RxJava action is required but nothing should happen.
 */
package com.hn.d.valley.base.rx;

import rx.functions.Action0;

public class EmptyAction implements Action0 {
    public static EmptyAction build() {
        return new EmptyAction();
    }

    @Override
    public void call() {

    }
}
