/*
 * Stand-in for io.realm.RealmSchema (Realm Java 10.18). The in-memory store keeps objects, not
 * native tables, so it has no column layout; the generated proxies ask for one only to compile.
 */
package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * The schema of a Realm instance.
 */
public class RealmSchema {

    RealmSchema() {
    }

    /**
     * The native column layout of a model class; the in-memory store has none.
     */
    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException("No native column layout in the in-memory store: " + clazz.getName());
    }
}
