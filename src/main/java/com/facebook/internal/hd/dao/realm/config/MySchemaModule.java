/*
 * Declares a Realm library module that includes all Realm model classes.
 */
package com.facebook.internal.hd.dao.realm.config;

import io.realm.annotations.RealmModule;

@RealmModule(allClasses = true,library = true)
public class MySchemaModule {
}
