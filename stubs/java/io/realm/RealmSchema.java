// Stand-in for Realm's schema. The stand-in store keeps whole objects as JSON, so a model's
// fields are its Java fields and adding a field needs no change to stored data.
package io.realm;

public class RealmSchema {

    public ObjectSchema get(String className) {
        return new ObjectSchema();
    }

    public static class ObjectSchema {
        public ObjectSchema addField(String fieldName, Class<?> fieldType) {
            return this;
        }
    }
}
