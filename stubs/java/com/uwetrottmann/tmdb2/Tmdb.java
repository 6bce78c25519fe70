// Stand-in for tmdb-java (the served versions lack the members the app calls): the movie look-up
// on Retrofit, asked of the backend address with the movie database's path shape
// (3/movie/{id}?api_key=...&language=...&append_to_response=...).
package com.uwetrottmann.tmdb2;

import android.os.Handler;
import android.os.Looper;

import com.uwetrottmann.tmdb2.services.MoviesService;

import kmobile.library.network.base.BaseNetwork;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Tmdb {

    private final String apiKey;

    public Tmdb(String apiKey) {
        this.apiKey = apiKey;
    }

    public MoviesService moviesService() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    HttpUrl url = chain.request().url().newBuilder().addQueryParameter("api_key", apiKey).build();
                    return chain.proceed(chain.request().newBuilder().url(url).build());
                })
                .build();
        // Requests go to the app's backend address plus 3/, not to tmdb-java's fixed movie
        // database host, and every call builds a new client and Retrofit.
        return new Retrofit.Builder()
                .baseUrl(BaseNetwork.getBaseUrl() + "3/")
                .client(client)
                // as on Android, calls answer on the main thread
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(MoviesService.class);
    }
}
