/*
 * Stand-in for io.realm.exceptions.RealmPrimaryKeyConstraintException (Realm Java 10.18), thrown by
 * the in-memory store.
 */
package io.realm.exceptions;

/**
 * copyToRealm was given an object whose primary key value is already stored.
 */
public class RealmPrimaryKeyConstraintException extends RealmException {

    public RealmPrimaryKeyConstraintException(String detailMessage) {
        super(detailMessage);
    }
}
