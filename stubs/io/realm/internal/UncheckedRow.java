/*
 * Stand-in for io.realm.internal.UncheckedRow (Realm Java 10.18). Its methods are native, as in
 * Realm, and librealm-jni.so does not exist here: the in-memory store never creates rows, and the
 * generated proxies name this class only to compile.
 */
package io.realm.internal;

/**
 * A row of a native table.
 */
public class UncheckedRow implements Row {

    private UncheckedRow() {
    }

    @Override
    public native long getObjectKey();

    @Override
    public native Table getTable();

    @Override
    public native String getString(long columnKey);

    @Override
    public native long getLong(long columnKey);

    @Override
    public native boolean getBoolean(long columnKey);

    @Override
    public native float getFloat(long columnKey);

    @Override
    public native double getDouble(long columnKey);

    @Override
    public native long getLink(long columnKey);

    @Override
    public native boolean isNullLink(long columnKey);

    @Override
    public native OsList getModelList(long columnKey);

    @Override
    public native boolean isNull(long columnKey);

    @Override
    public native void setString(long columnKey, String value);

    @Override
    public native void setLong(long columnKey, long value);

    @Override
    public native void setBoolean(long columnKey, boolean value);

    @Override
    public native void setFloat(long columnKey, float value);

    @Override
    public native void setDouble(long columnKey, double value);

    @Override
    public native void setLink(long columnKey, long value);

    @Override
    public native void nullifyLink(long columnKey);

    @Override
    public native void setNull(long columnKey);
}
