/*
 * Stand-in for io.realm.RealmResults (Realm Java 10.18), on top of the in-memory object store
 * (RealmStore).
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.function.Predicate;

/**
 * The stored objects a query found. The results are live: after a write to the store they show
 * the query's answer at that moment. Iterating goes over the objects present when the iteration
 * starts, so deleting while iterating is safe.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final BaseRealm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions;
    private final List<String> sortFields;
    private final List<Sort> sortOrders;
    private List<E> rows;
    private long rowsVersion;

    RealmResults(BaseRealm realm, Class<E> clazz, List<Predicate<Object>> conditions, List<String> sortFields, List<Sort> sortOrders) {
        this.realm = realm;
        this.clazz = clazz;
        this.conditions = conditions;
        this.sortFields = sortFields;
        this.sortOrders = sortOrders;
    }

    private List<E> rows() {
        long version = realm.store.version();
        if (rows == null || version != rowsVersion) {
            rows = realm.store.select(clazz, conditions, sortFields, sortOrders);
            rowsVersion = version;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    @Override
    public ListIterator<E> listIterator(int index) {
        return new ArrayList<>(rows()).listIterator(index);
    }

    /**
     * The first object; throws IndexOutOfBoundsException when there is none.
     */
    public E first() {
        List<E> current = rows();
        if (current.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return current.get(0);
    }

    /**
     * The last object; throws IndexOutOfBoundsException when there is none.
     */
    public E last() {
        List<E> current = rows();
        if (current.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return current.get(current.size() - 1);
    }

    /**
     * The same objects sorted by fieldName, ascending.
     */
    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    /**
     * The same objects sorted by fieldName alone.
     */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        RealmStore.model(clazz).field(fieldName);
        List<String> fields = new ArrayList<>();
        fields.add(fieldName);
        List<Sort> orders = new ArrayList<>();
        orders.add(sortOrder);
        return new RealmResults<>(realm, clazz, conditions, fields, orders);
    }

    /**
     * Deletes these objects from the store; needs a write transaction. False when there were
     * none.
     */
    public boolean deleteAllFromRealm() {
        realm.checkIfValid();
        List<E> current = new ArrayList<>(rows());
        if (current.isEmpty()) {
            return false;
        }
        realm.store.checkInTransaction();
        for (E object : current) {
            realm.store.delete(object);
        }
        return true;
    }
}
