// Stand-in for Realm's io.realm.RealmQuery (see Realm for why Realm is stood in for).
package io.realm;

/**
 * A query over the stored objects of one class.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** Every stored object of the class, in the order they were added. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(clazz, realm.findAll(clazz));
    }
}
