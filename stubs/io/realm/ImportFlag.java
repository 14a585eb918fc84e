/*
 * Stand-in for io.realm.ImportFlag (Realm Java 10.18); the generated proxies and the mediator pass
 * it along.
 */
package io.realm;

/**
 * Options of copyToRealm/copyToRealmOrUpdate.
 */
public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
