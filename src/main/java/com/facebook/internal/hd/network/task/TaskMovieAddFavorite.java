/*
 * Adds a movie to favorites: a RequestMovieAddFavorite is stored under the BaseParam type with a
 * token header, and onExecute sends a blocking addFavorite call.
 */
package com.facebook.internal.hd.network.task;

import com.facebook.internal.hd.network.adapter.MoviesService;
import com.facebook.internal.hd.network.request.BaseParam;
import com.facebook.internal.hd.network.request.RequestMovieAddFavorite;
import com.facebook.internal.hd.network.response.ResponseMovieAddFavorite;

import kmobile.library.network.base.BaseNetwork;
import kmobile.library.network.base.HttpHeader;
import kmobile.library.network.task.BaseTask;

import retrofit2.Response;
import retrofit2.Retrofit;

public class TaskMovieAddFavorite extends BaseTask<BaseParam, Response, ResponseMovieAddFavorite> {

    /**
     * Accepting RequestMovieAddFavorite while the task is typed on BaseParam requires it to be a
     * BaseParam subtype; onExecute sees it only as BaseParam.
     */
    public TaskMovieAddFavorite(RequestMovieAddFavorite param) {
        super(new HttpHeader(BaseNetwork.getToken()));
        setData(param);
    }

    @Override
    public Class<?> clazzResponse() {
        return ResponseMovieAddFavorite.class;
    }

    /**
     * Only linkRequest is sent; the result is typed ResponseMovieAddFavorite.
     */
    @Override
    protected Response onExecute(Retrofit retrofit, BaseParam param, String linkRequest) throws Exception {
        return retrofit.create(MoviesService.class)
                .addFavorite(linkRequest)
                .execute();
    }
}
