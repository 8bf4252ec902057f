// Stand-in for Realm's io.realm.RealmObject. The served Realm needs its bytecode transformer and
// a native library, which this build cannot run; this in-memory Realm needs neither.
package io.realm;

/**
 * Base class of the stored model classes. It declares no fields, so serialising a model sees only
 * the model's own fields.
 */
public abstract class RealmObject {
}
