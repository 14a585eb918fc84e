/*
 * Part of the in-memory stand-in for Realm Java 10.18 (io.realm). Realm is native
 * (librealm-jni.so) and needs its Gradle bytecode transformer, so it cannot run here; this store
 * keeps the model objects themselves, in memory, for the life of the process.
 */
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Predicate;

/**
 * The data behind all Realm instances of one name: the stored (managed) objects per model class,
 * one write transaction at a time, and a version that changes with every write.
 * <p>
 * copyToRealm stores a copy of the object graph: linked objects and list elements are stored in
 * their own class too, as Realm keeps them in their own tables. Queries hand out the stored
 * objects, so changing them inside a transaction changes the stored data; copyFromRealm hands out
 * copies. Fields marked {@link Ignore}, static or transient are not kept.
 */
final class RealmStore {

    private static final Map<String, RealmStore> STORES = new LinkedHashMap<>();
    private static final Map<Class<?>, ModelInfo> MODELS = new ConcurrentHashMap<>();

    final String name;
    private final Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
    /** Every stored object, with its row key. */
    private final IdentityHashMap<RealmModel, Long> keys = new IdentityHashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private long nextKey;
    /**
     * Unlike Realm, whose data version moves only when a write transaction commits, this counter
     * also goes up on each add and delete inside a transaction and on a cancel. Live results
     * compare against it, so they re-run their query after each of these steps.
     */
    private volatile long version;
    private Snapshot snapshot;

    private RealmStore(String name) {
        this.name = name;
    }

    static RealmStore open(String name) {
        synchronized (STORES) {
            RealmStore store = STORES.get(name);
            if (store == null) {
                store = new RealmStore(name);
                STORES.put(name, store);
            }
            return store;
        }
    }

    /**
     * The store that keeps this object, or null when it is unmanaged (or deleted).
     */
    static RealmStore storeOf(RealmModel object) {
        if (object == null) {
            return null;
        }
        synchronized (STORES) {
            for (RealmStore store : STORES.values()) {
                if (store.contains(object)) {
                    return store;
                }
            }
        }
        return null;
    }

    synchronized boolean contains(RealmModel object) {
        return keys.containsKey(object);
    }

    long version() {
        return version;
    }

    // ---------------------------------------------------------------- transactions

    void beginTransaction() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + name + ".");
        }
        writeLock.lock();
        snapshot = new Snapshot();
    }

    void commitTransaction() {
        checkInTransaction();
        snapshot = null;
        version++;
        writeLock.unlock();
    }

    /**
     * Puts back the data as it was when the transaction began: objects added since are dropped
     * (and no longer valid), deleted ones return, changed fields get their old values.
     */
    void cancelTransaction() {
        checkInTransaction();
        snapshot.restore();
        snapshot = null;
        version++;
        writeLock.unlock();
    }

    boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // ---------------------------------------------------------------- writes

    /**
     * Stores a copy of object and of everything it links to; objects this store already keeps
     * are used as they are. With update, an object whose primary key is already stored has its
     * stored copy overwritten instead; without it, that is an error.
     */
    <E extends RealmModel> E copyIn(E object, boolean update, Map<Object, Object> copies) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return copyObjectIn(object, update, copies);
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E copyObjectIn(E object, boolean update, Map<Object, Object> copies) {
        if (contains(object)) {
            return object;
        }
        Object done = copies.get(object);
        if (done != null) {
            return (E) done;
        }
        ModelInfo info = model(object.getClass());
        E target = null;
        if (info.primaryKey != null) {
            Object key = info.read(info.primaryKey, object);
            target = (E) findByPrimaryKey(info, key);
            if (target != null && !update) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + key + " .");
            }
        }
        if (target == null) {
            target = (E) info.newInstance();
            add(target);
        }
        copies.put(object, target);
        for (Field field : info.fields) {
            info.write(field, target, copyValueIn(info.read(field, object), update, copies));
        }
        return target;
    }

    private Object copyValueIn(Object value, boolean update, Map<Object, Object> copies) {
        if (value instanceof RealmModel) {
            return copyObjectIn((RealmModel) value, update, copies);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object item : (RealmList<?>) value) {
                list.items.add(copyValueIn(item, update, copies));
            }
            list.managed = true;
            return list;
        }
        return copyPlain(value);
    }

    /**
     * A new stored object of clazz with its constructor's values (and the given primary key).
     */
    <E extends RealmModel> E create(Class<E> clazz, Object primaryKeyValue, boolean withPrimaryKey) {
        checkInTransaction();
        ModelInfo info = model(clazz);
        E object = clazz.cast(info.newInstance());
        if (withPrimaryKey) {
            if (info.primaryKey == null) {
                throw new RealmException("'" + clazz.getSimpleName() + "' does not have a primary key defined");
            }
            if (findByPrimaryKey(info, primaryKeyValue) != null) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + primaryKeyValue + " .");
            }
            info.write(info.primaryKey, object, primaryKeyValue);
        }
        add(object);
        return object;
    }

    private synchronized void add(RealmModel object) {
        List<RealmModel> table = tables.get(object.getClass());
        if (table == null) {
            table = new ArrayList<>();
            tables.put(object.getClass(), table);
        }
        table.add(object);
        keys.put(object, ++nextKey);
        if (object instanceof RealmObject) {
            ((RealmObject) object).realm$deleted = false;
        }
        version++;
    }

    /**
     * The row key of a stored object.
     */
    synchronized long keyOf(RealmModel object) {
        Long key = keys.get(object);
        if (key == null) {
            throw new IllegalArgumentException("Object not managed by Realm.");
        }
        return key;
    }

    /**
     * Finds the object by scanning every stored object and comparing keys and classes, where Realm
     * looks an object up directly by its key.
     */
    synchronized <E extends RealmModel> E byKey(Class<E> clazz, long key) {
        for (Map.Entry<RealmModel, Long> entry : keys.entrySet()) {
            if (entry.getValue() == key && entry.getKey().getClass() == clazz) {
                return clazz.cast(entry.getKey());
            }
        }
        throw new IllegalArgumentException("No " + clazz.getSimpleName() + " with row key " + key + ".");
    }

    void delete(RealmModel object) {
        checkInTransaction();
        synchronized (this) {
            if (keys.remove(object) == null) {
                return;
            }
            List<RealmModel> table = tables.get(object.getClass());
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) == object) {
                    table.remove(i);
                    break;
                }
            }
            if (object instanceof RealmObject) {
                ((RealmObject) object).realm$deleted = true;
            }
            version++;
        }
    }

    void deleteAll(Class<?> clazz) {
        for (RealmModel object : rows(clazz)) {
            delete(object);
        }
    }

    // ---------------------------------------------------------------- reads

    synchronized List<RealmModel> rows(Class<?> clazz) {
        List<RealmModel> table = tables.get(clazz);
        return table == null ? new ArrayList<RealmModel>() : new ArrayList<>(table);
    }

    /**
     * The stored objects of clazz that pass every condition, in storing order, or sorted by the
     * given fields (the first field first).
     */
    @SuppressWarnings("unchecked")
    <E extends RealmModel> List<E> select(Class<E> clazz, List<Predicate<Object>> conditions, List<String> sortFields, List<Sort> sortOrders) {
        List<E> result = new ArrayList<>();
        for (RealmModel object : rows(clazz)) {
            boolean matches = true;
            for (Predicate<Object> condition : conditions) {
                if (!condition.test(object)) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                result.add((E) object);
            }
        }
        if (!sortFields.isEmpty()) {
            ModelInfo info = model(clazz);
            Comparator<Object> comparator = null;
            for (int i = 0; i < sortFields.size(); i++) {
                final Field field = info.field(sortFields.get(i));
                Comparator<Object> byField = (a, b) -> compareValues(info.read(field, a), info.read(field, b));
                if (sortOrders.get(i) == Sort.DESCENDING) {
                    byField = byField.reversed();
                }
                comparator = comparator == null ? byField : comparator.thenComparing(byField);
            }
            Collections.sort(result, comparator);
        }
        return result;
    }

    /**
     * Finds the object by scanning every stored object of the class and comparing primary key
     * values, where Realm looks the key up through the index it keeps on primary key fields.
     */
    private RealmModel findByPrimaryKey(ModelInfo info, Object key) {
        for (RealmModel object : rows(info.type)) {
            if (valuesEqual(info.read(info.primaryKey, object), key)) {
                return object;
            }
        }
        return null;
    }

    /**
     * An unmanaged copy of a stored object, following links down to maxDepth levels (deeper links
     * and lists of objects are left null). Objects reached twice are copied once.
     */
    @SuppressWarnings("unchecked")
    <E extends RealmModel> E copyOut(E object, int depth, int maxDepth, Map<Object, Object> copies) {
        if (object == null || depth > maxDepth) {
            return null;
        }
        Object done = copies.get(object);
        if (done != null) {
            return (E) done;
        }
        ModelInfo info = model(object.getClass());
        E copy = (E) info.newInstance();
        copies.put(object, copy);
        for (Field field : info.fields) {
            Object value = info.read(field, object);
            if (value instanceof RealmModel) {
                value = depth < maxDepth ? copyOut((RealmModel) value, depth + 1, maxDepth, copies) : null;
            } else if (value instanceof RealmList) {
                value = copyListOut((RealmList<?>) value, depth, maxDepth, copies);
            } else {
                value = copyPlain(value);
            }
            info.write(field, copy, value);
        }
        return copy;
    }

    private RealmList<Object> copyListOut(RealmList<?> list, int depth, int maxDepth, Map<Object, Object> copies) {
        RealmList<Object> copy = new RealmList<>();
        for (Object item : list) {
            if (item instanceof RealmModel) {
                if (depth >= maxDepth) {
                    return null;
                }
                copy.add(copyOut((RealmModel) item, depth + 1, maxDepth, copies));
            } else {
                copy.add(copyPlain(item));
            }
        }
        return copy;
    }

    private static Object copyPlain(Object value) {
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    // ---------------------------------------------------------------- values

    /**
     * Field values as queries compare them: numbers by value whatever their boxed type.
     */
    static boolean valuesEqual(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return compareValues(a, b) == 0;
        }
        return Objects.equals(a, b);
    }

    /**
     * Orders field values as Realm sorts them: null first, numbers by value, strings, booleans
     * (false first) and dates in their natural order.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (isIntegral(a) && isIntegral(b)) {
                return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        throw new IllegalArgumentException("Values of " + a.getClass().getSimpleName() + " and "
                + b.getClass().getSimpleName() + " cannot be compared");
    }

    private static boolean isIntegral(Object value) {
        return value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte;
    }

    // ---------------------------------------------------------------- model classes

    static ModelInfo model(Class<?> type) {
        ModelInfo info = MODELS.get(type);
        if (info == null) {
            info = new ModelInfo(type);
            MODELS.put(type, info);
        }
        return info;
    }

    /**
     * The kept fields of a model class, its primary key and its no-argument constructor.
     */
    static final class ModelInfo {
        final Class<?> type;
        final List<Field> fields = new ArrayList<>();
        final Field primaryKey;
        private final Map<String, Field> byName = new HashMap<>();
        private final Constructor<?> constructor;

        ModelInfo(Class<?> type) {
            if (!RealmModel.class.isAssignableFrom(type)) {
                throw new IllegalArgumentException(type.getName() + " is not part of the schema for this Realm.");
            }
            this.type = type;
            Field key = null;
            List<Class<?>> hierarchy = new ArrayList<>();
            for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                hierarchy.add(0, c);
            }
            for (Class<?> c : hierarchy) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                            || field.isAnnotationPresent(Ignore.class) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                    byName.put(field.getName(), field);
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        key = field;
                    }
                }
            }
            primaryKey = key;
            try {
                constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new RealmException(type.getName() + " needs a constructor without arguments.", e);
            }
        }

        Field field(String name) {
            Field field = byName.get(name);
            if (field == null) {
                throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + type.getSimpleName() + "'.");
            }
            return field;
        }

        Object newInstance() {
            try {
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RealmException("Could not create an object of " + type.getName(), e);
            }
        }

        Object read(Field field, Object object) {
            try {
                return field.get(object);
            } catch (IllegalAccessException e) {
                throw new RealmException("Could not read " + field, e);
            }
        }

        void write(Field field, Object object, Object value) {
            try {
                if (value == null && field.getType().isPrimitive()) {
                    return;
                }
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new RealmException("Could not write " + field, e);
            }
        }
    }

    // ---------------------------------------------------------------- rollback

    /**
     * What a transaction may change: which objects are stored, and their kept fields (list
     * contents included).
     */
    private final class Snapshot {
        private final Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
        private final IdentityHashMap<RealmModel, Long> keys;
        private final IdentityHashMap<RealmModel, Object[]> values = new IdentityHashMap<>();
        private final IdentityHashMap<RealmList<?>, List<Object>> lists = new IdentityHashMap<>();
        private final long nextKey;

        Snapshot() {
            synchronized (RealmStore.this) {
                for (Map.Entry<Class<?>, List<RealmModel>> entry : RealmStore.this.tables.entrySet()) {
                    tables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                }
                keys = new IdentityHashMap<>(RealmStore.this.keys);
                nextKey = RealmStore.this.nextKey;
                for (RealmModel object : keys.keySet()) {
                    ModelInfo info = model(object.getClass());
                    Object[] row = new Object[info.fields.size()];
                    for (int i = 0; i < row.length; i++) {
                        row[i] = info.read(info.fields.get(i), object);
                        if (row[i] instanceof RealmList) {
                            lists.put((RealmList<?>) row[i], new ArrayList<Object>(((RealmList<?>) row[i]).items));
                        }
                    }
                    values.put(object, row);
                }
            }
        }

        @SuppressWarnings("unchecked")
        void restore() {
            synchronized (RealmStore.this) {
                for (RealmModel object : RealmStore.this.keys.keySet()) {
                    if (!keys.containsKey(object) && object instanceof RealmObject) {
                        ((RealmObject) object).realm$deleted = true;
                    }
                }
                RealmStore.this.tables.clear();
                RealmStore.this.tables.putAll(tables);
                RealmStore.this.keys.clear();
                RealmStore.this.keys.putAll(keys);
                RealmStore.this.nextKey = nextKey;
                for (Map.Entry<RealmModel, Object[]> entry : values.entrySet()) {
                    ModelInfo info = model(entry.getKey().getClass());
                    Object[] row = entry.getValue();
                    for (int i = 0; i < row.length; i++) {
                        info.write(info.fields.get(i), entry.getKey(), row[i]);
                    }
                    if (entry.getKey() instanceof RealmObject) {
                        ((RealmObject) entry.getKey()).realm$deleted = false;
                    }
                }
                for (Map.Entry<RealmList<?>, List<Object>> entry : lists.entrySet()) {
                    List<Object> items = (List<Object>) entry.getKey().items;
                    items.clear();
                    items.addAll(entry.getValue());
                }
            }
        }
    }
}
