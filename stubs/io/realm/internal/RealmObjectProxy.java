/*
 * Stand-in for io.realm.internal.RealmObjectProxy (Realm Java 10.18). The in-memory store never
 * creates proxies; the generated proxies under src/main/java/io/realm implement it to compile.
 */
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

/**
 * What every generated proxy offers.
 */
public interface RealmObjectProxy extends RealmModel {

    void realm$injectObjectContext();

    ProxyState realmGet$proxyState();

    /**
     * A detached copy made at a given depth, as createDetachedCopy caches it.
     */
    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
