// Stand-in for Realm's io.realm.Realm: a small in-memory store. The served Realm needs its
// bytecode transformer and a native library, which this build cannot run.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Objects kept in memory per configuration name, for the life of the process. Writes are made in
 * a transaction: copyToRealm collects the objects and commitTransaction adds them to the store,
 * after which queries of their class return them in the order they were added. Unlike the served
 * Realm, copyToRealm keeps the object it is given rather than a managed copy.
 */
public class Realm {

    /** Stored objects by configuration name. */
    private static final Map<String, List<RealmObject>> STORES = new HashMap<>();

    private final String name;
    private List<RealmObject> transaction;

    private Realm(String name) {
        this.name = name;
    }

    /** Nothing to load: the store lives in memory. */
    public static void init(Context context) {
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration.getRealmFileName());
    }

    /** Drops every object stored under the configuration's name. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        synchronized (STORES) {
            STORES.remove(configuration.getRealmFileName());
        }
        return true;
    }

    public void beginTransaction() {
        if (transaction != null) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        transaction = new ArrayList<>();
    }

    /** Adds the objects copied since beginTransaction to the store. */
    public void commitTransaction() {
        checkInTransaction();
        synchronized (STORES) {
            List<RealmObject> store = STORES.get(name);
            if (store == null) {
                store = new ArrayList<>();
                STORES.put(name, store);
            }
            store.addAll(transaction);
        }
        transaction = null;
    }

    /** Drops the objects copied since beginTransaction. */
    public void cancelTransaction() {
        checkInTransaction();
        transaction = null;
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        transaction.add(object);
        return object;
    }

    public <E extends RealmObject> List<E> copyToRealm(Iterable<E> objects) {
        checkInTransaction();
        List<E> copied = new ArrayList<>();
        for (E object : objects) {
            transaction.add(object);
            copied.add(object);
        }
        return copied;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** The committed objects of exactly this class, in the order they were added. */
    <E extends RealmObject> List<E> findAll(Class<E> clazz) {
        List<E> found = new ArrayList<>();
        synchronized (STORES) {
            List<RealmObject> store = STORES.get(name);
            if (store != null) {
                for (RealmObject object : store) {
                    if (object.getClass() == clazz) {
                        found.add(clazz.cast(object));
                    }
                }
            }
        }
        return found;
    }

    private void checkInTransaction() {
        if (transaction == null) {
            throw new IllegalStateException("Changing the Realm is only allowed inside a transaction");
        }
    }
}
