/*
 * Stand-in for io.realm.BaseRealm (Realm Java 10.18), on top of the in-memory object store
 * (RealmStore). The native parts (sharedRealm, tables) do not exist here; the generated proxies
 * name them only to compile.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Row;

import java.io.Closeable;
import java.util.Collections;
import java.util.List;

/**
 * One open instance of a store: transactions and closing. Instances of the same name share the
 * same data; a write transaction belongs to the thread that began it.
 */
public abstract class BaseRealm implements Closeable {

    /** Handed to a generated proxy while it is constructed. */
    static final ThreadLocal<RealmObjectContext> objectContext = new ThreadLocal<RealmObjectContext>() {
        @Override
        protected RealmObjectContext initialValue() {
            return new RealmObjectContext();
        }
    };

    final long threadId;
    /** The native shared Realm; the in-memory store has none. */
    final OsSharedRealm sharedRealm = null;
    final RealmStore store;
    private boolean closed;

    BaseRealm(RealmStore store) {
        this.store = store;
        this.threadId = Thread.currentThread().getId();
    }

    public String getPath() {
        return store.name;
    }

    /**
     * The store keeps no frozen versions.
     */
    public boolean isFrozen() {
        return false;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Whether this thread is inside a write transaction of this store.
     */
    public boolean isInTransaction() {
        checkIfValid();
        return store.isInTransaction();
    }

    public void beginTransaction() {
        checkIfValid();
        store.beginTransaction();
    }

    public void commitTransaction() {
        checkIfValid();
        store.commitTransaction();
    }

    /**
     * Drops every change made since beginTransaction.
     */
    public void cancelTransaction() {
        checkIfValid();
        store.cancelTransaction();
    }

    @Override
    public void close() {
        closed = true;
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public abstract RealmSchema getSchema();

    /**
     * The stored object of clazz with the given row key, as the generated proxies follow a link.
     */
    <E extends RealmModel> E get(Class<E> clazz, long rowKey, boolean acceptDefaultValue, List<String> excludeFields) {
        checkIfValid();
        return store.byKey(clazz, rowKey);
    }

    /**
     * What a generated proxy reads while it is constructed: its Realm, row and column layout.
     */
    public static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public List<String> getExcludeFields() {
            return excludeFields == null ? Collections.<String>emptyList() : excludeFields;
        }

        public void clear() {
            realm = null;
            row = null;
            columnInfo = null;
            acceptDefaultValue = false;
            excludeFields = null;
        }
    }
}
