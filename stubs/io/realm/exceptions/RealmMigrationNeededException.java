// Stand-in for Realm's io.realm.exceptions.RealmMigrationNeededException (see io.realm.RealmObject
// for why Realm is stood in for).
package io.realm.exceptions;

/**
 * Thrown by the served Realm when the stored schema differs from the code's. The in-memory
 * stand-in keeps no schema between runs, so it never throws it.
 */
public class RealmMigrationNeededException extends RuntimeException {
}
