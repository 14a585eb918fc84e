/*
 * Stand-in for io.realm.internal.OsList (Realm Java 10.18). Its methods are native, as in Realm,
 * and librealm-jni.so does not exist here: the in-memory store keeps RealmLists of objects, and the
 * generated proxies name this class only to compile.
 */
package io.realm.internal;

/**
 * A list column of a native row.
 */
public class OsList {

    private final long nativePtr;

    public OsList(UncheckedRow row, long columnKey) {
        nativePtr = nativeCreate(row, columnKey);
    }

    private static native long nativeCreate(UncheckedRow row, long columnKey);

    public native int size();

    public native void addRow(long objKey);

    public native void setRow(long pos, long objKey);

    public native void removeAll();
}
