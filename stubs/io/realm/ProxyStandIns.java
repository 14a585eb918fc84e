/*
 * Part of the in-memory stand-in for Realm Java 10.18: what the stand-in proxies (the
 * *RealmProxy classes under stubs/io/realm, standing in for the ones Realm's annotation processor
 * generates) hand their static helpers on to.
 */
package io.realm;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The proxies' copy, insert and detach helpers, done by the in-memory store on the model objects.
 */
final class ProxyStandIns {

    private ProxyStandIns() {
    }

    static <E extends RealmModel> E copyOrUpdate(Realm realm, E object, boolean update) {
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    /**
     * Stores object (updating the stored one with the same primary key when update is set and the
     * class has one) and returns its row key.
     */
    static long insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache, boolean update) {
        Long known = cache.get(object);
        if (known != null) {
            return known;
        }
        realm.checkIfValid();
        boolean byKey = update && RealmStore.model(object.getClass()).primaryKey != null;
        long key = realm.store.keyOf(realm.store.copyIn(object, byKey, new IdentityHashMap<>()));
        cache.put(object, key);
        return key;
    }

    static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache, boolean update) {
        while (objects.hasNext()) {
            insert(realm, objects.next(), cache, update);
        }
    }

    /**
     * An unmanaged copy of a stored object, following links for the levels left below maxDepth.
     */
    static <E extends RealmModel> E detachedCopy(E object, int currentDepth, int maxDepth) {
        if (object == null || currentDepth > maxDepth) {
            return null;
        }
        RealmStore store = RealmStore.storeOf(object);
        if (store == null) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return store.copyOut(object, 0, maxDepth - currentDepth, new IdentityHashMap<>());
    }

    static UnsupportedOperationException noJsonImport(Class<?> clazz) {
        return new UnsupportedOperationException("The in-memory store does not import JSON: " + clazz.getName());
    }
}
