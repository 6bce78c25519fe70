/*
 * Network task that sends one favourite toggle for a series. The constructor fixes the auth header
 * and the request data, then the base task drives onExecute and treats the reply as a
 * ResponseMovieAddFavorite, whose isResult() DetailAnimeFragment checks before flipping its flag.
 */
package com.facebook.tv.network.task;

import com.facebook.internal.hd.network.adapter.MoviesService;
import com.facebook.internal.hd.network.request.RequestMovieAddFavorite;
import com.facebook.internal.hd.network.response.ResponseMovieAddFavorite;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.network.base.HttpHeader;
import kmobile.library.network.task.BaseTask;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Adds a series to the user's favourites (id = the series' id), or removes it.
 */
public class TaskTvSeriesAddFavorite extends BaseTask<RequestMovieAddFavorite, Response, ResponseMovieAddFavorite> {

    public TaskTvSeriesAddFavorite(RequestMovieAddFavorite param) {
        // The token is read once, when the task is built, not when it runs.
        super(new HttpHeader(BaseNetwork.getToken()));
        setData(param);
    }

    @Override
    public Class<?> clazzResponse() {
        return ResponseMovieAddFavorite.class;
    }

    /**
     * param is not read here; the call is made from linkRequest alone, and Retrofit's execute()
     * runs it synchronously and returns the raw Response.
     */
    @Override
    protected Response onExecute(Retrofit retrofit, RequestMovieAddFavorite param, String linkRequest) throws Exception {
        return retrofit.create(MoviesService.class)
                .addFavorite(linkRequest)
                .execute();
    }
}
