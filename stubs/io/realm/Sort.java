// Stand-in for Realm's io.realm.Sort (see RealmObject for why Realm is stood in for).
package io.realm;

/**
 * Sort order of RealmResults.sort.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
