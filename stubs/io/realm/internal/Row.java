/*
 * Stand-in for io.realm.internal.Row (Realm Java 10.18): a row of a native table, as the generated
 * proxies read and write their fields. The in-memory store keeps objects, not rows, and never
 * creates proxies; this interface is here for the proxies to compile.
 */
package io.realm.internal;

/**
 * Field access by column key.
 */
public interface Row {

    long getObjectKey();

    Table getTable();

    String getString(long columnKey);

    long getLong(long columnKey);

    boolean getBoolean(long columnKey);

    float getFloat(long columnKey);

    double getDouble(long columnKey);

    long getLink(long columnKey);

    boolean isNullLink(long columnKey);

    OsList getModelList(long columnKey);

    boolean isNull(long columnKey);

    void setString(long columnKey, String value);

    void setLong(long columnKey, long value);

    void setBoolean(long columnKey, boolean value);

    void setFloat(long columnKey, float value);

    void setDouble(long columnKey, double value);

    void setLink(long columnKey, long value);

    void nullifyLink(long columnKey);

    void setNull(long columnKey);
}
