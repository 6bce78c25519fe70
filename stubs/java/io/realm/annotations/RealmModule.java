// Stand-in for Realm's schema-module annotation.
package io.realm.annotations;

public @interface RealmModule {
    boolean library() default false;

    boolean allClasses() default false;
}
