/*
 * Sends a favorite request for one Movix item kept in Realm, on the IntentService worker thread.
 * start() puts the id in the "Movix_ID" extra. onHandleIntent looks the item up by that id and
 * builds a RequestMovixFavorite from its Movix. It then starts TaskMovixFavorite with a
 * FavoriteObserver.
 */
package com.facebook.internal.hd.services;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.internal.hd.dao.realm.MovixSearchRealm;
import com.facebook.internal.hd.network.request.RequestMovixFavorite;
import com.facebook.internal.hd.network.task.TaskMovixFavorite;

import io.reactivex.disposables.CompositeDisposable;

import javax.annotation.Nonnull;

import kmobile.library.base.BaseIntentService;
import kmobile.library.realm.RealmDAO;
import kmobile.library.utils.Log;

public class MovixFavoriteIntentService extends BaseIntentService {

	public MovixFavoriteIntentService() {
		super(MovixFavoriteIntentService.class.getName());
	}

	public static void start(Context context, @Nonnull String movixId) {
		Intent intent = new Intent(context, MovixFavoriteIntentService.class);
		intent.putExtra("Movix_ID", movixId);
		context.startService(intent);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Log.i("LOG >> intent : " + intent);
		if (intent != null) {
			String movixId = intent.getStringExtra("Movix_ID");
			// A null intent, an empty id or no Realm record for the id ends the call without a
			// request.
			if (!TextUtils.isEmpty(movixId)) {
				RealmDAO<MovixSearchRealm> realmDAO = new RealmDAO<>(MovixSearchRealm.class);
				MovixSearchRealm movixRealm = realmDAO.findById(movixId);
				if (movixRealm != null) {
					CompositeDisposable compositeDisposable = new CompositeDisposable();

					RequestMovixFavorite requestModel = new RequestMovixFavorite(movixRealm.getMovix());
					TaskMovixFavorite task = new TaskMovixFavorite(requestModel);
					// The container is local to this call and is not disposed in this method.
					compositeDisposable.add(task.start(new FavoriteObserver(this, task)));
				}
			}
		}
	}
}
