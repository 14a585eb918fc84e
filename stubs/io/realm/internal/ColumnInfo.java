/*
 * Stand-in for io.realm.internal.ColumnInfo (Realm Java 10.18): the column keys a generated proxy
 * reads its fields through. Kept in Java: the keys come from the Java schema (OsObjectSchemaInfo).
 */
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the Java field names of a model class to their columns.
 */
public abstract class ColumnInfo {

    private final Map<String, ColumnDetails> columns;
    private final boolean mutable;

    protected ColumnInfo(int mapSize) {
        this(mapSize, true);
    }

    private ColumnInfo(int mapSize, boolean mutable) {
        this.columns = new HashMap<>(mapSize);
        this.mutable = mutable;
    }

    protected ColumnInfo(ColumnInfo src, boolean mutable) {
        this(src == null ? 0 : src.columns.size(), mutable);
        if (src != null) {
            columns.putAll(src.columns);
        }
    }

    public final boolean isMutable() {
        return mutable;
    }

    /**
     * The column key of a field, or -1 when the class has no such field.
     */
    public long getColumnKey(String javaFieldName) {
        ColumnDetails details = columns.get(javaFieldName);
        return details == null ? -1 : details.columnKey;
    }

    public ColumnDetails getColumnDetails(String javaFieldName) {
        return columns.get(javaFieldName);
    }

    /**
     * Takes over every column of src.
     */
    public void copyFrom(ColumnInfo src) {
        if (!mutable) {
            throw new UnsupportedOperationException("Attempt to modify an immutable ColumnInfo");
        }
        if (src == null) {
            throw new NullPointerException("Attempt to copy null ColumnInfo");
        }
        columns.clear();
        columns.putAll(src.columns);
        copy(src, this);
    }

    protected abstract ColumnInfo copy(boolean mutable);

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);

    /**
     * Records the column of javaName (the property columnName of the class's schema) and returns
     * its key.
     */
    protected final long addColumnDetails(String javaName, String columnName, OsObjectSchemaInfo objectSchemaInfo) {
        Property property = objectSchemaInfo.getProperty(columnName);
        columns.put(javaName, new ColumnDetails(property));
        return property.getColumnKey();
    }

    /**
     * A column's key, type and, for links, the linked class.
     */
    public static final class ColumnDetails {
        public final long columnKey;
        public final RealmFieldType columnType;
        public final String linkedClassName;

        ColumnDetails(Property property) {
            this.columnKey = property.getColumnKey();
            this.columnType = property.getType();
            this.linkedClassName = property.getLinkedObjectName();
        }
    }
}
