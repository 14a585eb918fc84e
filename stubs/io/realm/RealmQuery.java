/*
 * Stand-in for io.realm.RealmQuery (Realm Java 10.18), on top of the in-memory object store
 * (RealmStore).
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/**
 * Conditions on the fields of one model class, and an optional sort. Conditions are combined with
 * "and". Field names are the model's Java field names.
 */
public class RealmQuery<E extends RealmModel> {

    private final BaseRealm realm;
    private final Class<E> clazz;
    private final RealmStore.ModelInfo info;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();

    RealmQuery(BaseRealm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.info = RealmStore.model(clazz);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Byte value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Short value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Float value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> lessThan(String fieldName, int value) {
        return less(fieldName, value);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return less(fieldName, value);
    }

    public RealmQuery<E> lessThan(String fieldName, float value) {
        return less(fieldName, value);
    }

    public RealmQuery<E> lessThan(String fieldName, double value) {
        return less(fieldName, value);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return less(fieldName, value);
    }

    /**
     * Sorts the results by fieldName, ascending.
     */
    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    /**
     * Sorts the results by fieldName; a later sort orders the objects that tie on the earlier
     * ones.
     */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        info.field(fieldName);
        sortFields.add(fieldName);
        sortOrders.add(sortOrder);
        return this;
    }

    /**
     * The matching objects. The results follow later writes to the store.
     */
    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(realm, clazz, new ArrayList<>(conditions), new ArrayList<>(sortFields), new ArrayList<>(sortOrders));
    }

    /**
     * The first matching object, or null.
     */
    public E findFirst() {
        realm.checkIfValid();
        List<E> found = realm.store.select(clazz, conditions, sortFields, sortOrders);
        return found.isEmpty() ? null : found.get(0);
    }

    private RealmQuery<E> equal(String fieldName, Object value) {
        final Field field = info.field(fieldName);
        conditions.add(object -> RealmStore.valuesEqual(info.read(field, object), value));
        return this;
    }

    private RealmQuery<E> less(String fieldName, Object value) {
        final Field field = info.field(fieldName);
        conditions.add(object -> {
            Object fieldValue = info.read(field, object);
            return fieldValue != null && RealmStore.compareValues(fieldValue, value) < 0;
        });
        return this;
    }
}
