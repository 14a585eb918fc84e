package com.hn.d.valley.realm

import android.content.Context
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The app's Realm helper. Each call opens the default Realm, runs inside one write transaction
 * (joining the one already open on this thread, so the helpers can be nested) and closes the Realm
 * again.
 */
object RRealm {

    private var appRealm: Realm? = null

    /**
     * Prepares Realm; called once by the Application.
     */
    @JvmStatic
    fun init(context: Context) {
        Realm.init(context)
    }

    /**
     * The Realm kept open for the app's lifetime, for results that are used later.
     */
    @JvmStatic
    @Synchronized
    fun realm(): Realm {
        val realm = appRealm
        if (realm == null || realm.isClosed) {
            return Realm.getDefaultInstance().also { appRealm = it }
        }
        return realm
    }

    /**
     * A new Realm; the caller closes it.
     */
    @JvmStatic
    fun getRealmInstance(): Realm = Realm.getDefaultInstance()

    /**
     * Runs [transaction] inside a write transaction.
     */
    @JvmStatic
    fun exe(transaction: Realm.Transaction) {
        val realm = Realm.getDefaultInstance()
        try {
            if (realm.isInTransaction) {
                transaction.execute(realm)
            } else {
                realm.executeTransaction(transaction)
            }
        } finally {
            realm.close()
        }
    }

    /**
     * Runs [onRealm] with the Realm, inside a write transaction, so it may query and write.
     */
    @JvmStatic
    fun where(onRealm: (Realm) -> Unit) {
        exe(Realm.Transaction { onRealm(it) })
    }

    /**
     * Stores a copy of [obj]; a class with a primary key replaces the stored object with the same
     * key.
     */
    @JvmStatic
    fun save(obj: RealmModel?) {
        if (obj == null) {
            return
        }
        exe(Realm.Transaction { copyIn(it, obj) })
    }

    /**
     * Stores a copy of every object of [list].
     */
    @JvmStatic
    fun save(list: Iterable<RealmModel>?) {
        if (list == null) {
            return
        }
        exe(Realm.Transaction { realm -> list.forEach { copyIn(realm, it) } })
    }

    /**
     * Deletes every stored object of [obj]'s class, then stores [obj]: it becomes the only one.
     */
    @JvmStatic
    fun saveAndDelete(obj: RealmModel) {
        exe(Realm.Transaction {
            val copy = if (RealmObject.isManaged(obj)) it.copyFromRealm(obj) else obj
            it.delete(obj.javaClass)
            copyIn(it, copy)
        })
    }

    /**
     * Deletes every stored object of [cls].
     */
    @JvmStatic
    fun delete(cls: Class<out RealmModel>) {
        exe(Realm.Transaction { it.delete(cls) })
    }

    /**
     * Hands [onResult] a copy of the first stored object of [cls], or null when there is none.
     */
    @JvmStatic
    fun <T : RealmModel> get(cls: Class<T>, onResult: (T?) -> Unit) {
        exe(Realm.Transaction { realm ->
            val first = realm.where(cls).findFirst()
            onResult(if (first == null) null else realm.copyFromRealm(first))
        })
    }

    private fun copyIn(realm: Realm, obj: RealmModel) {
        if (hasPrimaryKey(obj.javaClass)) {
            realm.copyToRealmOrUpdate(obj)
        } else {
            realm.copyToRealm(obj)
        }
    }

    private fun hasPrimaryKey(cls: Class<*>): Boolean =
        cls.declaredFields.any { it.isAnnotationPresent(PrimaryKey::class.java) }
}
