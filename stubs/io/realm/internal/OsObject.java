/*
 * Stand-in for io.realm.internal.OsObject (Realm Java 10.18). Its methods are native, as in Realm,
 * and librealm-jni.so does not exist here: the generated proxies name this class only to compile.
 */
package io.realm.internal;

/**
 * Creates rows in a native table.
 */
public final class OsObject {

    private OsObject() {
    }

    public static native long createRow(Table table);

    public static native long createRowWithPrimaryKey(Table table, long primaryKeyColumnKey, Object primaryKeyValue);
}
