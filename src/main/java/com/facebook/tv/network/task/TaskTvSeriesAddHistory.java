/*
 * Network task that reports an episode's watch position to the server. DetailAnimeFragment builds
 * it when the player hands back a last position, and posts a history event only if the parsed
 * ResponseMovieAddHistory reports success.
 */
package com.facebook.tv.network.task;

import com.facebook.internal.hd.network.adapter.MoviesService;
import com.facebook.internal.hd.network.request.RequestMovieAddHistory;
import com.facebook.internal.hd.network.response.ResponseMovieAddHistory;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.network.base.HttpHeader;
import kmobile.library.network.task.BaseTask;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Records how far the user watched an episode (id) of a series (movieId).
 */
public class TaskTvSeriesAddHistory extends BaseTask<RequestMovieAddHistory, Response, ResponseMovieAddHistory> {

    public TaskTvSeriesAddHistory(RequestMovieAddHistory param) {
        // The auth header takes the token as it stands at construction time.
        super(new HttpHeader(BaseNetwork.getToken()));
        setData(param);
    }

    @Override
    public Class<?> clazzResponse() {
        return ResponseMovieAddHistory.class;
    }

    /**
     * Only linkRequest reaches addHistory; execute() makes the call synchronously and returns the
     * unparsed Response to the base task.
     */
    @Override
    protected Response onExecute(Retrofit retrofit, RequestMovieAddHistory param, String linkRequest) throws Exception {
        return retrofit.create(MoviesService.class)
                .addHistory(linkRequest)
                .execute();
    }
}
