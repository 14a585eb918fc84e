/*
 * Stand-in for io.realm.internal.objectstore.OsObjectBuilder (Realm Java 10.18). Its methods are
 * native, as in Realm, and librealm-jni.so does not exist here: the generated proxies name this
 * class only to compile.
 */
package io.realm.internal.objectstore;

import io.realm.ImportFlag;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.io.Closeable;
import java.util.Set;

/**
 * Collects the field values of a new or updated native row.
 */
public class OsObjectBuilder implements Closeable {

    private final long builderPtr;

    public OsObjectBuilder(Table table, Set<ImportFlag> flags) {
        builderPtr = nativeCreateBuilder(table);
    }

    private static native long nativeCreateBuilder(Table table);

    public native void addString(long columnKey, String val);

    public native void addInteger(long columnKey, Byte val);

    public native void addInteger(long columnKey, Short val);

    public native void addInteger(long columnKey, Integer val);

    public native void addInteger(long columnKey, Long val);

    public native void addBoolean(long columnKey, Boolean val);

    public native void addFloat(long columnKey, Float val);

    public native void addDouble(long columnKey, Double val);

    public native void addNull(long columnKey);

    public native void addObject(long columnKey, RealmModel val);

    public native <T extends RealmModel> void addObjectList(long columnKey, RealmList<T> list);

    public native void addStringList(long columnKey, RealmList<String> list);

    public native UncheckedRow createNewObject();

    public native void updateExistingTopLevelObject();

    @Override
    public native void close();
}
