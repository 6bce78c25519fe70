/*
 * Writes a list of Movix records into the Realm store as MovixSearchRealm entries by serialising
 * the list to JSON with DBGenerator's Gson. The work runs synchronously: saveOrUpdateMovix is
 * evaluated before Single.just receives its result, so execute blocks the calling thread until the
 * save finishes.
 */
package com.facebook.internal.hd.helper;

import com.facebook.internal.hd.dao.realm.MovixSearchRealm;
import com.facebook.internal.hd.dao.realm.config.DBGenerator;
import com.facebook.internal.hd.network.model.Movix;

import io.reactivex.Single;

import java.util.List;

import kmobile.library.realm.RealmDAO;

public class MovixDatabaseHelper {
    public MovixDatabaseHelper(List<Movix> movixList) {
        // Single.just takes an already computed value, so the save happens here on the caller's
        // thread; the subscription only consumes the constant true.
        Single.just(saveOrUpdateMovix(movixList))
                .subscribe();
    }

    public static void execute(List<Movix> movixList) {
        new MovixDatabaseHelper(movixList);
    }

    public static boolean saveOrUpdateMovix(List<Movix> movixList) {
        // A null or empty list skips opening the DAO entirely.
        if (movixList != null && movixList.size() > 0) {
            RealmDAO<MovixSearchRealm> realmDAO = new RealmDAO<>(MovixSearchRealm.class);
            realmDAO.saveOrUpdateAll(DBGenerator.gson.toJson(movixList));
            // The DAO is closed right after the batch write.
            realmDAO.close();
        }
        // Returns true whether or not anything was written.
        return true;
    }
}
