/*
 * Stand-in for io.realm.RealmModel (Realm Java 10.18). Realm itself is native (librealm-jni.so) and
 * needs its Gradle bytecode transformer, so this project runs on an in-memory object store instead;
 * see Realm.java.
 */
package io.realm;

/**
 * Marks a class whose objects the store keeps. Models usually extend {@link RealmObject}.
 */
public interface RealmModel {
}
