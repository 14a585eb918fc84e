/*
 * Stand-in for io.realm.Realm (Realm Java 10.18): an in-memory object store with the API the app
 * calls. Realm itself is native (librealm-jni.so) and needs its Gradle bytecode transformer, so it
 * cannot run here. The data lives in RealmStore for the life of the process.
 */
package io.realm;

import android.content.Context;

import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * An open instance of the default store. Writes (copyToRealm, copyToRealmOrUpdate, delete,
 * deleteFromRealm, changing stored objects) belong inside a write transaction; one thread at a
 * time holds it, other writers wait.
 */
public class Realm extends BaseRealm {

    /** The name of the store getDefaultInstance opens. */
    public static final String DEFAULT_REALM_NAME = "default.realm";

    private static Context applicationContext;

    private final RealmSchema schema = new RealmSchema();

    /**
     * A block of work run inside one write transaction.
     */
    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmStore store) {
        super(store);
    }

    /**
     * Keeps the application context, as Realm does before its first use; the in-memory store
     * also works without it.
     */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * A new instance of the default store; close it when done.
     */
    public static Realm getDefaultInstance() {
        return new Realm(RealmStore.open(DEFAULT_REALM_NAME));
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Stores a copy of object (and of the objects it links to) and returns the stored copy.
     * Throws when its primary key value is already stored.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkIfValid();
        return store.copyIn(object, false, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        checkIfValid();
        List<E> stored = new ArrayList<>();
        IdentityHashMap<Object, Object> copies = new IdentityHashMap<>();
        for (E object : objects) {
            stored.add(store.copyIn(object, false, copies));
        }
        return stored;
    }

    /**
     * Like copyToRealm, but an object whose primary key value is already stored overwrites the
     * stored one. Only for classes with a primary key.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkIfValid();
        checkHasPrimaryKey(object);
        return store.copyIn(object, true, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkIfValid();
        List<E> stored = new ArrayList<>();
        IdentityHashMap<Object, Object> copies = new IdentityHashMap<>();
        for (E object : objects) {
            checkHasPrimaryKey(object);
            stored.add(store.copyIn(object, true, copies));
        }
        return stored;
    }

    /**
     * An unmanaged copy of a stored object and everything it links to.
     */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return copyFromRealm(realmObject, Integer.MAX_VALUE);
    }

    /**
     * An unmanaged copy that follows links down to maxDepth levels.
     */
    public <E extends RealmModel> E copyFromRealm(E realmObject, int maxDepth) {
        checkIfValid();
        checkMaxDepth(maxDepth);
        checkValidObject(realmObject);
        return store.copyOut(realmObject, 0, maxDepth, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        return copyFromRealm(realmObjects, Integer.MAX_VALUE);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects, int maxDepth) {
        checkIfValid();
        checkMaxDepth(maxDepth);
        if (realmObjects == null) {
            return new ArrayList<>(0);
        }
        List<E> copies = new ArrayList<>();
        IdentityHashMap<Object, Object> cache = new IdentityHashMap<>();
        for (E object : realmObjects) {
            checkValidObject(object);
            copies.add(store.copyOut(object, 0, maxDepth, cache));
        }
        return copies;
    }

    /**
     * Runs transaction inside a write transaction: committed when it returns, dropped when it
     * throws.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /**
     * Deletes every stored object of clazz; needs a write transaction.
     */
    public void delete(Class<? extends RealmModel> clazz) {
        checkIfValid();
        store.checkInTransaction();
        store.deleteAll(clazz);
    }

    @Override
    public RealmSchema getSchema() {
        return schema;
    }

    /**
     * A new stored object of clazz, as the generated proxies create one.
     */
    <E extends RealmModel> E createObjectInternal(Class<E> clazz, boolean acceptDefaultValue, List<String> excludeFields) {
        checkIfValid();
        return store.create(clazz, null, false);
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        checkIfValid();
        return store.create(clazz, primaryKeyValue, true);
    }

    /**
     * The native table of a model class; the in-memory store keeps objects instead.
     */
    Table getTable(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException("No native tables in the in-memory store: " + clazz.getName());
    }

    private void checkHasPrimaryKey(RealmModel object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (RealmStore.model(object.getClass()).primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass().toString());
        }
    }

    private void checkValidObject(RealmModel object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        if (!store.contains(object)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    private static void checkMaxDepth(int maxDepth) {
        if (maxDepth < 0) {
            throw new IllegalArgumentException("maxDepth must be > 0. It was: " + maxDepth);
        }
    }
}
