// Stand-in for Realm's io.realm.RealmConfiguration (see RealmObject for why Realm is stood in for).
package io.realm;

/**
 * Names the store a Realm opens. Built with {@link Builder}; the default name is "default.realm".
 */
public class RealmConfiguration {

    private static final String DEFAULT_REALM_NAME = "default.realm";

    private final String realmFileName;

    private RealmConfiguration(Builder builder) {
        this.realmFileName = builder.fileName;
    }

    public String getRealmFileName() {
        return realmFileName;
    }

    public static class Builder {

        private String fileName = DEFAULT_REALM_NAME;

        public Builder() {
        }

        /**
         * Accepted: the in-memory store keeps no schema between runs, so no migration is ever
         * needed and there is nothing to delete for one.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
