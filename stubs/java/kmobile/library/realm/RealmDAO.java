// Stand-in for the maker's local-database DAO: one model class, rows keyed by their "id".
package kmobile.library.realm;

import io.realm.Realm;
import io.realm.Sort;

public class RealmDAO<E> {
    private final Class<E> clazz;
    private final Realm realm = Realm.getDefaultInstance();

    public RealmDAO(Class<E> clazz) {
        this.clazz = clazz;
    }

    /** Null when there is no row with this id. */
    public E findById(String id) {
        return realm.where(clazz).equalTo("id", id).findFirst();
    }

    /** The row with the highest id, or null when there is none. */
    public E findLastSortById() {
        return realm.where(clazz).sort("id", Sort.DESCENDING).findFirst();
    }

    public void saveOrUpdate(E object) {
        realm.copyToRealmOrUpdate(object);
    }

    /** Stores each object of the JSON array; fields it leaves out keep their stored values. */
    public void saveOrUpdateAll(String jsonArray) {
        realm.createOrUpdateAllFromJson(clazz, jsonArray);
    }

    public void close() {
        realm.close();
    }
}
