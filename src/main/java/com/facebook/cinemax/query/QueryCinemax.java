/*
 * Fetches a look-up answer with OkHttp off the main thread and hands the result back on it.
 * queryDetail reports progress first, builds the URL from the base URL and sends the request
 * asynchronously. It then posts either the parsed detail or null through a main-looper handler.
 */
package com.facebook.cinemax.query;

import android.os.Handler;
import android.os.Looper;

import com.facebook.cinemax.model.CinemaxDetail;

import java.io.IOException;

import kmobile.library.base.MyApplication;
import kmobile.library.network.base.BaseNetwork;
import kmobile.library.utils.Log;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Looks a movie up on the backend (GET cinemax/{id}?key={drive key}) for its files.
 */
public class QueryCinemax {
    /**
     * One client is shared by all look-ups, so its connection pool and threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public interface Callback {
        void inProgress();

        /**
         * The answer, or null when the look-up failed.
         */
        void onResponse(CinemaxDetail detail);
    }

    /**
     * Call from the main thread; the callback runs there too.
     */
    public static void queryDetail(String cinemaxId, String driveApiKey, Callback callback) {
        callback.inProgress();
        // HttpUrl.get throws on a malformed base URL. addPathSegment encodes the id, so an id
        // containing a slash stays one segment.
        HttpUrl url = HttpUrl.get(BaseNetwork.getBaseUrl()).newBuilder()
                .addPathSegment("cinemax").addPathSegment(cinemaxId)
                .addQueryParameter("key", driveApiKey)
                .build();
        Handler main = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(e);
                main.post(() -> callback.onResponse(null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status is reported as null, just like a network failure, so callers
                // cannot tell the two apart.
                CinemaxDetail detail = response.isSuccessful()
                        ? MyApplication.getGson().fromJson(response.body().string(), CinemaxDetail.class) : null;
                response.close();
                // The body is parsed and the response closed on the OkHttp thread, so the callback
                // on the main thread does no I/O.
                main.post(() -> callback.onResponse(detail));
            }
        });
    }
}
