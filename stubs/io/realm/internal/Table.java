/*
 * Stand-in for io.realm.internal.Table (Realm Java 10.18). Its methods are native, as in Realm, and
 * librealm-jni.so does not exist here: the in-memory store keeps objects instead of tables, and the
 * generated proxies name this class only to compile.
 */
package io.realm.internal;

import io.realm.exceptions.RealmPrimaryKeyConstraintException;

/**
 * A native table of one model class.
 */
public class Table {

    /** What the find methods answer when no row matches. */
    public static final long NO_MATCH = -1;

    private Table() {
    }

    public native long getNativePtr();

    public native String getName();

    public native UncheckedRow getUncheckedRow(long objKey);

    public native long findFirstString(long columnKey, String value);

    public native long findFirstNull(long columnKey);

    public native void setString(long columnKey, long objKey, String value, boolean isDefault);

    public native void setLong(long columnKey, long objKey, long value, boolean isDefault);

    public native void setBoolean(long columnKey, long objKey, boolean value, boolean isDefault);

    public native void setLink(long columnKey, long objKey, long value, boolean isDefault);

    public native void setNull(long columnKey, long objKey, boolean isDefault);

    public static native void nativeSetString(long nativeTablePtr, long columnKey, long objKey, String value, boolean isDefault);

    public static native void nativeSetLong(long nativeTablePtr, long columnKey, long objKey, long value, boolean isDefault);

    public static native void nativeSetBoolean(long nativeTablePtr, long columnKey, long objKey, boolean value, boolean isDefault);

    public static native void nativeSetLink(long nativeTablePtr, long columnKey, long objKey, long value, boolean isDefault);

    public static native void nativeSetNull(long nativeTablePtr, long columnKey, long objKey, boolean isDefault);

    public static native void nativeNullifyLink(long nativeTablePtr, long columnKey, long objKey);

    public static native long nativeFindFirstString(long nativeTablePtr, long columnKey, String value);

    public static native long nativeFindFirstNull(long nativeTablePtr, long columnKey);

    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new RealmPrimaryKeyConstraintException("Value already exists: " + value);
    }
}
