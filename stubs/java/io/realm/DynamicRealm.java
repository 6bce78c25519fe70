// Stand-in for Realm's schema-level handle used by migrations.
package io.realm;

public class DynamicRealm {

    public RealmSchema getSchema() {
        return new RealmSchema();
    }

    public void deleteAll() {
        Realm.deleteAllData();
    }
}
