/*
 * Stand-in for io.realm.RealmObject (Realm Java 10.18), on top of the in-memory object store
 * (RealmStore). Realm itself is native and needs its Gradle bytecode transformer, so it cannot run
 * here.
 */
package io.realm;

/**
 * Base class of the model classes. An object is managed once the store keeps it (copyToRealm, or
 * the objects a query returns); a deleted object is no longer valid.
 */
public abstract class RealmObject implements RealmModel {

    /** Set by the store when it deletes this object (or drops it in a cancelled transaction). */
    transient boolean realm$deleted;

    public final boolean isManaged() {
        return isManaged(this);
    }

    public final boolean isValid() {
        return isValid(this);
    }

    public final boolean isFrozen() {
        return isFrozen(this);
    }

    /**
     * Removes this object from the store; needs a write transaction.
     */
    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return RealmStore.storeOf(object) != null || isDeleted(object);
    }

    /**
     * Unmanaged objects are always valid; managed ones until they are deleted.
     */
    public static <E extends RealmModel> boolean isValid(E object) {
        return object != null && !isDeleted(object);
    }

    /**
     * The store keeps no frozen versions.
     */
    public static <E extends RealmModel> boolean isFrozen(E object) {
        return false;
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        RealmStore store = RealmStore.storeOf(object);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.delete(object);
    }

    private static boolean isDeleted(RealmModel object) {
        return object instanceof RealmObject && ((RealmObject) object).realm$deleted;
    }
}
