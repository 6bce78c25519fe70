/*
 * Fetches Movix records by id through TaskMovixByIds and reacts to the outcome. A successful
 * response with a non-null result is first stored through MovixDatabaseHelper. Only when the
 * request came from SplashScreenActivity is it then announced on the default EventBus as a
 * MovixByDeepLinkEventBus; an error from that source posts an ERROR event with a null list. Each
 * result, error and next item is forwarded to the optional RequestCallback when one is given.
 */
package com.facebook.internal.hd.helper;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.internal.hd.callback.RequestCallback;
import com.facebook.internal.hd.eventbus.MovixByDeepLinkEventBus;
import com.facebook.internal.hd.network.request.RequestMovixByIds;
import com.facebook.internal.hd.network.response.ResponseMovix;
import com.facebook.internal.hd.network.task.TaskMovixByIds;
import com.facebook.internal.hd.ui.activities.SplashScreenActivity;

import io.reactivex.disposables.CompositeDisposable;

import kmobile.library.eventbus.EnumEventBus;
import kmobile.library.utils.Log;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class TaskGetMovixByIdHelper {
    public static void execute(@NonNull Context context, @NonNull RequestMovixByIds request,
                               @Nullable String sourceName,
                               @Nullable RequestCallback<RequestMovixByIds, Response, ResponseMovix> requestCallback) {
        CompositeDisposable disposables = new CompositeDisposable();
        TaskMovixByIds taskMovixByIds = new TaskMovixByIds(request);
        disposables.add(taskMovixByIds.start(taskMovixByIds.new SimpleObserver() {
            @Override
            public void onReceiveResult(RequestMovixByIds request, Response response) throws Exception {
                super.onReceiveResult(request, response);
                if (response.isSuccessful()) {
                    ResponseMovix responseMovix = getResponseObject();
                    if (responseMovix != null && responseMovix.getResult() != null && responseMovix.getResult() != null) {
                        // The database save runs synchronously and before the event is posted, so
                        // subscribers to the SUCCESS event can already find these records in
                        // Realm.
                        MovixDatabaseHelper.execute(responseMovix.getResult());

                        // sourceName must equal SplashScreenActivity's simple class name; a null
                        // or empty name skips the event.
                        if (!TextUtils.isEmpty(sourceName) && sourceName.equals(SplashScreenActivity.class.getSimpleName())) {
                            EventBus.getDefault().post(new MovixByDeepLinkEventBus(EnumEventBus.SUCCESS, responseMovix.getResult()));
                        }
                    }
                }
                // The callback runs even for unsuccessful HTTP responses, receiving whatever
                // getResponseObject returns.
                if (requestCallback != null) {
                    requestCallback.onReceiveResult(request, response, getResponseObject());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e(e);
                // Splash-originated requests get an ERROR event with a null list, telling the
                // deep-link flow that the fetch failed.
                if (!TextUtils.isEmpty(sourceName) && sourceName.equals(SplashScreenActivity.class.getSimpleName())) {
                    EventBus.getDefault().post(new MovixByDeepLinkEventBus(EnumEventBus.ERROR, null));
                }
                if (requestCallback != null) {
                    requestCallback.onError(e);
                }
            }

            @Override
            public void onNext(Response response) {
                if (requestCallback != null) {
                    requestCallback.onNext(response, getResponseObject());
                }
            }
        }));
    }
}
