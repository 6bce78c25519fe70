// Stand-in for Realm's model base class (Realm cannot run on a desktop JVM): models extend it and
// mark their primary key field with @PrimaryKey.
package io.realm;

public abstract class RealmObject {
}
