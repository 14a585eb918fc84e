/*
 * Stand-in for io.realm.internal.OsSharedRealm (Realm Java 10.18), the native shared Realm. It does
 * not exist in the in-memory store (BaseRealm.sharedRealm is null); the generated proxies name it
 * only to compile.
 */
package io.realm.internal;

/**
 * A native Realm file opened by one or more instances.
 */
public final class OsSharedRealm {

    private OsSharedRealm() {
    }

    public native VersionID getVersionID();

    /**
     * A version of the data.
     */
    public static final class VersionID implements Comparable<VersionID> {
        public final long version;
        public final long index;

        VersionID(long version, long index) {
            this.version = version;
            this.index = index;
        }

        @Override
        public int compareTo(VersionID another) {
            return version != another.version ? Long.compare(version, another.version) : Long.compare(index, another.index);
        }

        @Override
        public boolean equals(Object object) {
            return object instanceof VersionID && compareTo((VersionID) object) == 0;
        }

        @Override
        public int hashCode() {
            return 31 * Long.hashCode(version) + Long.hashCode(index);
        }
    }
}
