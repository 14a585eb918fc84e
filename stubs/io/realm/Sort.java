/*
 * Stand-in for io.realm.Sort (Realm Java 10.18), used by the in-memory object store.
 */
package io.realm;

/**
 * Sort order of query results.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
