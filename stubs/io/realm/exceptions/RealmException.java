/*
 * Stand-in for io.realm.exceptions.RealmException (Realm Java 10.18), thrown by the in-memory store.
 */
package io.realm.exceptions;

/**
 * A failed store operation.
 */
public class RealmException extends RuntimeException {

    public RealmException(String detailMessage) {
        super(detailMessage);
    }

    public RealmException(String detailMessage, Throwable exception) {
        super(detailMessage, exception);
    }
}
