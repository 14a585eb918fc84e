/*
 * Stand-in for io.realm.RealmList (Realm Java 10.18), used by the in-memory object store.
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.RandomAccess;

/**
 * The list type of model fields. Lists inside stored objects are managed: the store made them when
 * it copied the object in, and they hold stored objects.
 */
public class RealmList<E> extends AbstractList<E> implements RandomAccess {

    final List<E> items;
    /** Set by the store for the lists of the objects it keeps. */
    boolean managed;

    public RealmList() {
        items = new ArrayList<>();
    }

    @SafeVarargs
    public RealmList(E... objects) {
        if (objects == null) {
            throw new IllegalArgumentException("The objects argument cannot be null");
        }
        items = new ArrayList<>(Arrays.asList(objects));
    }

    /**
     * A list over a native OsList, as the generated proxies build it. The in-memory store keeps
     * plain lists and never creates proxies, and there is no native core here.
     */
    public RealmList(Class<E> clazz, OsList osList, BaseRealm realm) {
        throw new UnsupportedOperationException("RealmList over a native OsList: the in-memory store has no native core");
    }

    public boolean isManaged() {
        return managed;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E set(int location, E object) {
        return items.set(location, object);
    }

    @Override
    public void add(int location, E object) {
        items.add(location, object);
        modCount++;
    }

    @Override
    public E remove(int location) {
        modCount++;
        return items.remove(location);
    }

    @Override
    public void clear() {
        modCount++;
        items.clear();
    }
}
